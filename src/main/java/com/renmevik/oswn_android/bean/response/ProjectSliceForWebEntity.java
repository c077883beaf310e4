/*
 * Holds a content string and a proId through plain getters and setters; both stay null until set,
 * and nothing checks or combines them.
 */
package com.renmevik.oswn_android.bean.response;

public class ProjectSliceForWebEntity {
    private String content;
    private String proId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
