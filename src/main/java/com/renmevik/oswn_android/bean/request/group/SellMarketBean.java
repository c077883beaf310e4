/*
 * Holds a sales status for an item and a sales user, set through chained setters and without
 * getters.
 */
package com.renmevik.oswn_android.bean.request.group;

public class SellMarketBean {

    /**
     * auditStatus : 0
     * itemId : string
     * itemType : 0
     * salesUserId : string
     */

    private int auditStatus;//销售状态，3：成功 2：失败
    private String itemId;
    private int itemType;
    private String salesUserId;

    /**
     * The field comment gives 3 as success and 2 as failure. Any other int is accepted unchecked,
     * and an unset field is 0.
     */
    public SellMarketBean setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
        return this;
    }

    public SellMarketBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public SellMarketBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public SellMarketBean setSalesUserId(String salesUserId) {
        this.salesUserId = salesUserId;
        return this;
    }
}
