package com.renmevik.oswn_android.bean.response;

public class ProjExtraInfoEntity implements java.io.Serializable {
    private String actor;
    private String manager;
    private boolean adminAndActor;

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public boolean isAdminAndActor() {
        return adminAndActor;
    }

    public void setAdminAndActor(boolean adminAndActor) {
        this.adminAndActor = adminAndActor;
    }
}
