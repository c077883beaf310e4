/*
 * One message with sender id, avatar, text, id, two timestamps (msgTime and dateTime) and an error
 * flag, all set and read through plain accessors.
 */
package com.renmevik.oswn_android.bean.response;

public class MessageContentEntity {
    private String sendUserId;
    private String msgContent;
    private long msgTime;
    private String avatar;
    private String id;
    /**
     * msgTime and dateTime are separate longs that nothing here keeps in step, so setting one
     * leaves the other unchanged.
     */
    private long dateTime;
    /**
     * Reads false until setError(true), so an entity built without setting it reports no error.
     */
    private boolean error;

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
