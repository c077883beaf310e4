/*
 * Bundles a group id with five flags for editing a group. The flags are admin status, whether
 * video and audio meetings may be switched off, and whether each one is currently off. Every
 * setter returns this, so all the values can be filled in one chained expression.
 */
package com.renmevik.oswn_android.bean;

/**
 * ================================================
 * 说明: 群组需要编辑时 传参用的bean
 * ================================================
 */
public class EditGroupInfoBean {

    // 群id
    private String mGroupId;

    // 是否为管理员
    private boolean mIsGroupAdmin;

    // 是否允许禁止视频会议
    private boolean mIsActorVideo;

    // 是否允许禁止音频会议
    private boolean mIsActorAudio;

    // 是否目前禁止了视频会议
    private boolean mIsVideo;

    // 是否目前禁止了音频会议
    private boolean mIsAudio;

    public String getGroupId() {
        return mGroupId;
    }

    public boolean isActorAudio() {
        return mIsActorAudio;
    }

    public boolean isActorVideo() {
        return mIsActorVideo;
    }

    public boolean isAudio() {
        return mIsAudio;
    }

    public boolean isGroupAdmin() {
        return mIsGroupAdmin;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    /**
     * Sets only the permission flag; the current audio state in mIsAudio is a separate field and
     * is not changed here.
     */
    public EditGroupInfoBean setActorAudio(boolean actorAudio) {
        mIsActorAudio = actorAudio;
        return this;
    }

    public EditGroupInfoBean setActorVideo(boolean actorVideo) {
        mIsActorVideo = actorVideo;
        return this;
    }

    /**
     * Records the current disabled state independently of the permission flag, so a value can be
     * stored even when switching is not allowed.
     */
    public EditGroupInfoBean setAudio(boolean audio) {
        mIsAudio = audio;
        return this;
    }

    public EditGroupInfoBean setGroupAdmin(boolean groupAdmin) {
        mIsGroupAdmin = groupAdmin;
        return this;
    }

    public EditGroupInfoBean setGroupId(String groupId) {
        mGroupId = groupId;
        return this;
    }

    public EditGroupInfoBean setVideo(boolean video) {
        mIsVideo = video;
        return this;
    }
}
