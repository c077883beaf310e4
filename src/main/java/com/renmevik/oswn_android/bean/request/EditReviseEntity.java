/*
 * Holds content, an id and a videoUrl as three independent strings; each setter overwrites its
 * field, and each getter returns the stored value, null if it was never set.
 */
package com.renmevik.oswn_android.bean.request;

public class EditReviseEntity {
    private String content;
    private String id;
    private String videoUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
