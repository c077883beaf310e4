/*
 * One message entry with the sender (senderId, nickname, avatar), a createTime, the hasAttentioned
 * flag, a template string and the NoticeDatasEntity items it refers to. Everything is set and read
 * through plain accessors; nothing here fills the template or orders the items.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class MessageBodyEntity {
    private String id;
    private String avatar;
    private long createTime;
    private String nickname;
    private String senderId;
    /**
     * Reads false until set.
     */
    private boolean hasAttentioned;
    private String template;
    /**
     * Stored as given, not copied. The items carry orderIndex values, but no code here sorts them,
     * so the list keeps the order it was given in.
     */
    private List<NoticeDatasEntity> noticeDatas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public boolean isHasAttentioned() {
        return hasAttentioned;
    }

    public void setHasAttentioned(boolean hasAttentioned) {
        this.hasAttentioned = hasAttentioned;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public List<NoticeDatasEntity> getNoticeDatas() {
        return noticeDatas;
    }

    public void setNoticeDatas(List<NoticeDatasEntity> noticeDatas) {
        this.noticeDatas = noticeDatas;
    }
}
