/*
 * Describes one form item in the configList of CreateGroupNoticeBean. Each setter returns the
 * instance, so an item can be built in one chained expression such as new
 * CreateGroupNoticeFromBean().setFormDefId(id).setMust(1).
 */
package com.renmevik.oswn_android.bean.request;

public class CreateGroupNoticeFromBean {

    private String customName;
    private String customType;
    private String formDefId;
    private String formItemDesc;
    private String formItemValue;
    /**
     * Has only a setter, so its value cannot be read back through this class. It is 0 until set,
     * while the String fields start as null.
     */
    private int must;

    public String getCustomName() {
        return customName;
    }

    public String getCustomType() {
        return customType;
    }

    public String getFormDefId() {
        return formDefId;
    }

    public String getFormItemDesc() {
        return formItemDesc;
    }

    public String getFormItemValue() {
        return formItemValue;
    }

    public CreateGroupNoticeFromBean setCustomName(String customName) {
        this.customName = customName;
        return this;
    }

    public CreateGroupNoticeFromBean setCustomType(String customType) {
        this.customType = customType;
        return this;
    }

    public CreateGroupNoticeFromBean setFormDefId(String formDefId) {
        this.formDefId = formDefId;
        return this;
    }

    public CreateGroupNoticeFromBean setFormItemDesc(String formItemDesc) {
        this.formItemDesc = formItemDesc;
        return this;
    }

    public CreateGroupNoticeFromBean setFormItemValue(String formItemValue) {
        this.formItemValue = formItemValue;
        return this;
    }

    public CreateGroupNoticeFromBean setMust(int must) {
        this.must = must;
        return this;
    }
}
