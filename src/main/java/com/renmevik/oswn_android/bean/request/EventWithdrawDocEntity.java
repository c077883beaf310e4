/*
 * Holds the fields for withdrawing a submission: an activity id, an item id and an int type. It
 * has setters only and no getters.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 撤回投稿请求
 */

public class EventWithdrawDocEntity {
    private String actId;
    private String itemId;
    private int type;

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
