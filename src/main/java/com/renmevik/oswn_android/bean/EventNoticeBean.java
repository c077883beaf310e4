/*
 * Plain Serializable holder of a notice's content, creator id, enter amount and id, all kept as
 * Strings.
 */
package com.renmevik.oswn_android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * the members breaks reading copies serialized before the change.
 */
public class EventNoticeBean implements Serializable {
    private String content;
    private String creatorId;
    private String enterAmount;
    private String id;

    public String getContent() {
        return content;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getEnterAmount() {
        return enterAmount;
    }

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setEnterAmount(String enterAmount) {
        this.enterAmount = enterAmount;
    }

    public void setId(String id) {
        this.id = id;
    }
}
