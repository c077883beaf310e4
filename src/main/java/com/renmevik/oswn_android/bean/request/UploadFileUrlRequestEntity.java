/*
 * Describes one file by url, fileName, fileSize, fileType and bucket; nothing here checks or
 * derives a value, so each field stays null, or 0 for the size, until set.
 */
package com.renmevik.oswn_android.bean.request;

public class UploadFileUrlRequestEntity {
    private String url;
    private String fileName;
    /**
     * A long, so sizes above Integer.MAX_VALUE, 2147483647, still fit.
     */
    private long fileSize;
    private String fileType;
    private String bucket;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
