package com.renmevik.oswn_android.bean.response;

/**
 * One of the user's documents offered for submission to an event: the manuscript fields of
 * EventDocListEntity, plus whether it is already submitted, whether it may still be edited, and
 * the mini-program it came from.
 */
public class SelectDocEntity extends EventDocListEntity {

    private int ifContributed;   //是否已投稿，1 是
    private int canEdit;         //是否可修改，1 是
    private String appName;      //来源小程序名称

    public int getIfContributed() {
        return ifContributed;
    }

    public void setIfContributed(int ifContributed) {
        this.ifContributed = ifContributed;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
