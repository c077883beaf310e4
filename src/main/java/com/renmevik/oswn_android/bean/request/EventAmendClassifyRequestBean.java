/*
 * Holds a classification-change submission: an id, an update type, two custom type values, a
 * cascade code and a remark. Only the setters for cascadeCode, remark and updateType return the
 * instance, and those three fields have no getters. The id and custom type fields use void setters
 * with matching getters.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 修改信息提交 分类信息实体
 */
public class EventAmendClassifyRequestBean {
    private String id;
    private String updateType;
    private String customType1;
    private String customType2;
    private String cascadeCode;
    private String remark;

    public String getCustomType1() {
        return customType1;
    }

    public String getCustomType2() {
        return customType2;
    }

    public String getId() {
        return id;
    }

    public EventAmendClassifyRequestBean setCascadeCode(String cascadeCode) {
        this.cascadeCode = cascadeCode;
        return this;
    }

    public void setCustomType1(String customType1) {
        this.customType1 = customType1;
    }

    public void setCustomType2(String customType2) {
        this.customType2 = customType2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EventAmendClassifyRequestBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public EventAmendClassifyRequestBean setUpdateType(String updateType) {
        this.updateType = updateType;
        return this;
    }
}
