/*
 * Holds one entry of a group notice message list: ids, kind, read status, creator avatar and
 * nickname, content, create and update times, and the expired, hasUpdate and isSecreted flags.
 * getStatusString turns expired and status into a display label. The chained setters let an entry
 * be built or changed field by field.
 */
package com.renmevik.oswn_android.bean.response.group;

public class GroupNoticeMessageBean {
    private String id;
    private String projectId;
    //1 通知 2报名 3收表
    private int type;
    //0 为读  1 为阅读
    private int status;
    //创建者头像
    private String avatar;
    private String creatorId;
    private String title;
    //内容
    private String content;
    //创建者昵称
    private String nickname;
    private long createTime;
    //更新时间
    private long updateTime;
    private boolean expired;
    private boolean hasUpdate;
    private int isSecreted;

    /**
     * Checks run in order: an expired entry whose status is not 1 is "未处理" before status itself is
     * examined, so expired with status 0 gives "未处理", not "待处理". Otherwise 0 maps to "待处理", 1 to
     * "已处理", and any other value, e.g. 2, falls back to "未处理". The same expired-and-not-1 rule
     * leads getButtomSelect in GroupNoticeDetailsBean.
     */
    public String getStatusString() {
        if (expired && status != 1) {
            return "未处理";
        }
        if (status == 0) {
            return "待处理";
        }
        else if (status == 1) {
            return "已处理";
        }
        return "未处理";
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getId() {
        return id;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    /**
     * Setters cover only some fields; updateTime, createTime, expired, hasUpdate and isSecreted
     * have getters only.
     */
    public GroupNoticeMessageBean setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GroupNoticeMessageBean setContent(String content) {
        this.content = content;
        return this;
    }

    public GroupNoticeMessageBean setCreatorId(String creatorId) {
        this.creatorId = creatorId;
        return this;
    }

    public GroupNoticeMessageBean setId(String id) {
        this.id = id;
        return this;
    }

    public GroupNoticeMessageBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public GroupNoticeMessageBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public GroupNoticeMessageBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public GroupNoticeMessageBean setType(int type) {
        this.type = type;
        return this;
    }
}
