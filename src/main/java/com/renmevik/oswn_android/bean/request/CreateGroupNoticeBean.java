/*
 * Collects the fields of a group-notice request: title, content, expiry, type, send mode, project
 * id, a list of form items and a list of user ids. Every setter returns the instance, so the whole
 * bean can be built in one chained expression. Fields stay null or 0 until they are set, and
 * nothing is validated.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.ArrayList;

public class CreateGroupNoticeBean {

    /**
     * Has a setter but no getter, so the id can be written but not read back through this class.
     */
    private String id;
    private String title;
    private String content;
    private long expireTime;
    private int expireTimeType;
    private int type;
    private int sendModel;
    private String projectId;
    /**
     * Both lists are stored by reference. setConfigList and setUserIdList keep the caller's list,
     * and the getters return that same object, so a later change made through either side shows in
     * the bean. Both lists are null until set.
     */
    private ArrayList<CreateGroupNoticeFromBean> configList;
    private ArrayList<String> userIdList;

    public ArrayList<CreateGroupNoticeFromBean> getConfigList() {
        return configList;
    }

    public String getContent() {
        return content;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getExpireTimeType() {
        return expireTimeType;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getSendModel() {
        return sendModel;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getUserIdList() {
        return userIdList;
    }

    public CreateGroupNoticeBean setConfigList(ArrayList<CreateGroupNoticeFromBean> configList) {
        this.configList = configList;
        return this;
    }

    public CreateGroupNoticeBean setContent(String content) {
        this.content = content;
        return this;
    }

    public CreateGroupNoticeBean setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public CreateGroupNoticeBean setExpireTimeType(int expireTimeType) {
        this.expireTimeType = expireTimeType;
        return this;
    }

    public CreateGroupNoticeBean setId(String id) {
        this.id = id;
        return this;
    }

    public CreateGroupNoticeBean setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public CreateGroupNoticeBean setSendModel(int sendModel) {
        this.sendModel = sendModel;
        return this;
    }

    public CreateGroupNoticeBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public CreateGroupNoticeBean setType(int type) {
        this.type = type;
        return this;
    }

    public CreateGroupNoticeBean setUserIdList(ArrayList<String> userIdList) {
        this.userIdList = userIdList;
        return this;
    }
}
