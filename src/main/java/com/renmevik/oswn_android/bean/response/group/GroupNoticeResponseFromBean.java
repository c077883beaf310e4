/*
 * Describes one form item of a notice: its name, description, required flag, length limit, custom
 * flag, item type string and the answer held in myValue. It implements MultiItemEntity, so a
 * multi-type list adapter from the BaseRecyclerViewAdapterHelper library can ask getItemType which
 * row layout to use. That value comes from multiItemType, which is set separately, not from the
 * itemType string. Being Serializable lets it travel inside GroupNoticeDetailsBean.
 */
package com.renmevik.oswn_android.bean.response.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class GroupNoticeResponseFromBean implements MultiItemEntity,Serializable {
    private int must;
    private String itemId;
    private String formItemDesc;
    private int contentLength;
    private String isCustom;
    private String formItemValue;
    private String id;
    private String itemName;
    private String itemType;
    /**
     * The answer is kept as a plain Object, so it can hold text or a number such as the Integer
     * gender code that isGenderMan compares with 1.
     */
    private Object myValue;
    /**
     * Layout selector for the adapter; it stays 0 until setMultiItemType is called.
     */
    private int multiItemType;
    @Override
    public int getItemType() {
        return multiItemType;
    }

    /**
     * Ignores null and the literal string "null" and keeps the previous value, so
     * setMyValue("abc") followed by setMyValue("null") leaves "abc". Anything else, including an
     * empty string, replaces the value. Returns this for chaining.
     */
    public GroupNoticeResponseFromBean setMyValue(Object myValue) {
        if (myValue != null && !myValue.equals("null")) {
            this.myValue = myValue;
        }
        return this;
    }

    public int getContentLength() {
        return contentLength;
    }

    public String getFormItemDesc() {
        return formItemDesc;
    }

    public String getFormItemValue() {
        return formItemValue;
    }

    public String getId() {
        return id;
    }

    public String getIsCustom() {
        return isCustom;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getMust() {
        return must;
    }

    /**
     * The string item type is exposed under this name because getItemType is taken by
     * MultiItemEntity and returns the int layout type.
     */
    public String getMyItemType() {
        return itemType;
    }

    public Object getMyValue() {
        return myValue;
    }

    /**
     * Uses Object.equals against the boxed Integer 1, so the result is true only when myValue is
     * an Integer equal to 1; a String "1" or a Long 1 gives false. myValue must be set before
     * calling.
     */
    public boolean isGenderMan() {
        return myValue.equals(1);
    }

    public GroupNoticeResponseFromBean setContentLength(int contentLength) {
        this.contentLength = contentLength;
        return this;
    }

    public GroupNoticeResponseFromBean setFormItemDesc(String formItemDesc) {
        this.formItemDesc = formItemDesc;
        return this;
    }

    public GroupNoticeResponseFromBean setFormItemValue(String formItemValue) {
        this.formItemValue = formItemValue;
        return this;
    }

    public GroupNoticeResponseFromBean setIsCustom(String isCustom) {
        this.isCustom = isCustom;
        return this;
    }

    public GroupNoticeResponseFromBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public GroupNoticeResponseFromBean setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public GroupNoticeResponseFromBean setItemType(String itemType) {
        this.itemType = itemType;
        return this;
    }

    public void setMultiItemType(int multiItemType) {
        this.multiItemType = multiItemType;
    }
}
