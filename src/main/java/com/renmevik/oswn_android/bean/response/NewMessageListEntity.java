/*
 * One row of a message list with msgType, msgContent, receiveUserId, nickname and an unread count,
 * set and read through plain accessors.
 */
package com.renmevik.oswn_android.bean.response;

public class NewMessageListEntity {
    /**
     * A raw int; the class gives no meaning to its values.
     */
    private int msgType;
    private String msgContent;
    private String receiveUserId;
    private String nickname;
    /**
     * Reads 0 until set, and the setter accepts any int, negatives included, with no check.
     */
    private int unReadNum;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
