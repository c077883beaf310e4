/*
 * Holds one user's sign-up record for an event: identity, contact data, status codes, the
 * submitted entry fields and a few flags. Most fields are read-only, but auditStatus, isExtend,
 * hasModify, isTop, name and realHeight have setters, so those values can change on the client
 * after the record is built.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class EventSignUpUserInfoEntity {

    /**
     * id	string	否		报名id
     * actId	string	是		活动id
     * status	int	是		报名状态，0:未通过，1:审核中，2:已通过，3待定，4处理中，5已结束待邀评
     * teamId	string	否		用户可能有多个团队中的有效身份，这里取该活动关系到的团队id
     * userId	string	是		用户id
     * nickname	string	是		用户昵称
     * realHeight	int	否		用户真实身高
     * createTime	date	是		报名时间
     * avatar	string	否		成员头像
     */

    private String id;
    private String actId;
    /**
     * status and auditStatus are separate ints, and only auditStatus can be changed through a
     * setter.
     */
    private int status;
    private int auditStatus;
    private int identityType;
    private String userId;
    private String nickname;
    /**
     * createTime is a long while time is a separate String, and neither is derived from the other
     * here.
     */
    private long createTime;
    private String avatar;
    /**
     * Each CommonMapEntity is one submitted entry field; the list stays null if never filled.
     */
    private List<CommonMapEntity> entryInfos;
    /**
     * Defaults to false and changes only through setExtend.
     */
    private boolean isExtend;
    private String mail;
    private String phone;
    private String time;
    /**
     * isTop and hasModify are int codes rather than booleans, and start at 0 until set.
     */
    private int isTop;
    private String name;
    private String ifComplete;
    private int hasModify;
    private int assignProjectNum;
    /**
     * Defaults to 0, which cannot be told apart from an explicit height of 0.
     */
    private int realHeight;
    private String inviteFeedback;

    public String getActId() {
        return actId;
    }

    public int getAssignProjectNum() {
        return assignProjectNum;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<CommonMapEntity> getEntryInfos() {
        return entryInfos;
    }

    public int getHasModify() {
        return hasModify;
    }

    public String getId() {
        return id;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getIfComplete() {
        return ifComplete;
    }

    public String getInviteFeedback() {
        return inviteFeedback;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExtend() {
        return isExtend;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setExtend(boolean extend) {
        isExtend = extend;
    }

    public void setHasModify(int hasModify) {
        this.hasModify = hasModify;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }
}
