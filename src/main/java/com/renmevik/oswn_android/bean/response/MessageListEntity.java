package com.renmevik.oswn_android.bean.response;

public class MessageListEntity {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
