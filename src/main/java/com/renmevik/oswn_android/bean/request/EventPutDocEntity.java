/*
 * Describes one project in a contribution: item id, two custom type values, a cascade code and
 * name, a remark and an int type. EventSubmitDocListEntity carries a list of these.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 活动投稿请求Bean
 */

public class EventPutDocEntity {
    private String itemId;
    private String customType1;
    private String customType2;
    private String cascadeCode;
    private String cascadeName;
    private String remark;
    /**
     * type has no getter here and stays 0 unless setType is called.
     */
    private int type;

    public String getCascadeCode() {
        return cascadeCode;
    }

    public String getCascadeName() {
        return cascadeName;
    }

    /**
     * setCascadeCode, setCascadeName and setRemark return this and can be chained; setCustomType1,
     * setCustomType2, setItemId and setType return void.
     */
    public EventPutDocEntity setCascadeCode(String cascadeCode) {
        this.cascadeCode = cascadeCode;
        return this;
    }

    public EventPutDocEntity setCascadeName(String cascadeName) {
        this.cascadeName = cascadeName;
        return this;
    }

    public void setCustomType1(String customType1) {
        this.customType1 = customType1;
    }

    public void setCustomType2(String customType2) {
        this.customType2 = customType2;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public EventPutDocEntity setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
