/*
 * Holds a message text and a receiver ID, each with a getter and a setter.
 */
package com.renmevik.oswn_android.bean.request;

public class SendMessageEntity {
    /**
     msgContent	(string, optional) - 消息内容,
     receiveUserId	(string, optional) - 接收人ID
     */

    private String msgContent;
    private String receiveUserId;

    /**
     * Accessor names differ from the fields: getContent/setContent use msgContent and
     * getReceiverId/setReceiverId use receiveUserId. Anything keyed on field names sees the field
     * names, not the accessor names.
     */
    public String getContent() {
        return msgContent;
    }

    public String getReceiverId() {
        return receiveUserId;
    }

    public void setContent(String content) {
        this.msgContent = content;
    }

    public void setReceiverId(String receiverId) {
        this.receiveUserId = receiverId;
    }
}
