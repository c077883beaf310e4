/*
 * Group details with basic project fields and a list of managers, exposed through getters and
 * setters.
 */
package com.renmevik.oswn_android.bean.response.group;

import java.util.ArrayList;

public class GroupInviteGroupResponseBean {

    private String id;
    private String projectName;
    private String firstImage;
    private String projectIntro;
    /**
     * Kept as a String here, while GroupListResponseBean stores involverNum as an int, so code
     * moving values between them must convert.
     */
    private String involverNum;
    private int readNum;
    private int isSecreted;
    private int status;
    private String appid;
    private String appName;
    /**
     * Nothing initializes this list, so it stays null unless it is set or filled from data.
     */
    private ArrayList<Managers> managers;

    public String getAppName() {
        return appName;
    }

    public String getAppid() {
        return appid;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getId() {
        return id;
    }

    public String getInvolverNum() {
        return involverNum;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public ArrayList<Managers> getManagers() {
        return managers;
    }

    public String getProjectIntro() {
        return projectIntro;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getStatus() {
        return status;
    }

    /**
     * These two setters return void, unlike the others, so they end a chain rather than continue
     * it.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public GroupInviteGroupResponseBean setFirstImage(String firstImage) {
        this.firstImage = firstImage;
        return this;
    }

    public GroupInviteGroupResponseBean setInvolverNum(String involverNum) {
        this.involverNum = involverNum;
        return this;
    }

    public GroupInviteGroupResponseBean setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
        return this;
    }

    public GroupInviteGroupResponseBean setManagers(ArrayList<Managers> managers) {
        this.managers = managers;
        return this;
    }

    public GroupInviteGroupResponseBean setProjectIntro(String projectIntro) {
        this.projectIntro = projectIntro;
        return this;
    }

    public GroupInviteGroupResponseBean setProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public GroupInviteGroupResponseBean setReadNum(int readNum) {
        this.readNum = readNum;
        return this;
    }

    public GroupInviteGroupResponseBean setStatus(int status) {
        this.status = status;
        return this;
    }


    /**
     * Manager entry read through getters only; GroupListResponseBean.ManagersBean has the same
     * three fields plus accountType and gender.
     */
    public static class Managers{

        private String id;
        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
