/*
 * Pairs a content string with an id; both default to null and are stored exactly as passed.
 */
package com.renmevik.oswn_android.bean.request;

public class EventNoticeSubmitBean {
    private String content;
    private String id;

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
}
