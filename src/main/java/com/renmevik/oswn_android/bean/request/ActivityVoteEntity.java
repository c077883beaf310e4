/*
 * A request body with setters and no getters; its three fields are read only by code that accesses
 * them directly, not through methods here.
 */
package com.renmevik.oswn_android.bean.request;

public class ActivityVoteEntity {
    /*活动ID*/
    private String actId;
    /*投票项ID*/
    private String itemId;
    /*投票类型:0 赞成，1反对*/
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
