/*
 * Plain holder for a message request: a message id, a long message time and the receiving user's
 * id, each with a getter and a setter.
 */
package com.renmevik.oswn_android.bean.request;

public class GetMsgEntity {
    private String id;
    private long msgTime;
    private String receiveUserId;

    public String getId() {
        return this.id;
    }

    public long getMsgTime() {
        return this.msgTime;
    }

    public String getReceiveUserId() {
        return this.receiveUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stored as given; a never-set value stays 0.
     */
    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
