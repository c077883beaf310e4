/*
 * Holds a single fileUrl string, which is null until setFileUrl stores a value.
 */
package com.renmevik.oswn_android.bean.response;

public class UploadAuthPicEntity {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
