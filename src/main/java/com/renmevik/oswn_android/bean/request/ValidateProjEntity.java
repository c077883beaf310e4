/*
 * Write-only holder for a project name and intro; the class itself checks neither.
 */
package com.renmevik.oswn_android.bean.request;

public class ValidateProjEntity {
    private String projectIntro;
    private String projectName;

    public void setProjectIntro(String projectIntro) {
        this.projectIntro = projectIntro;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
