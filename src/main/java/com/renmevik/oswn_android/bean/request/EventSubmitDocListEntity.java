/*
 * Wraps the list of EventPutDocEntity projects that are sent together in one request. The getter
 * and setter pass the same list reference in and out.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

/**
 * 底部对话框请求
 */

public class EventSubmitDocListEntity {

    private List<EventPutDocEntity> actiProjects;

    public List<EventPutDocEntity> getActiProjects() {
        return actiProjects;
    }

    public void setActiProjects(List<EventPutDocEntity> actiProjects) {
        this.actiProjects = actiProjects;
    }
}
