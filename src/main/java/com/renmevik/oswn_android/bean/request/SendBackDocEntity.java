/*
 * Write-only holder for sending a document back or cancelling that: three IDs, a remark and an int
 * type.
 */
package com.renmevik.oswn_android.bean.request;

public class SendBackDocEntity {
    /**
     actId	(string)活动ID ,
     id	(string)评分ID ,
     itemId	(string,)邀请ID,
     remark	(string,)退回原因,
     type	(integer)标识 1退回 0 取消退回
     */

    private String actId;
    private String id;
    private String itemId;
    private String remark;
    /**
     * Per the class comment, 1 sends back and 0 cancels. As an int it is 0 if never set.
     */
    private int type;

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns this so the remark can be chained. The other setters return void.
     */
    public SendBackDocEntity setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }
}
