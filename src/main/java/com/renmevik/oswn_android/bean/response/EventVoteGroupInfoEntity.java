/*
 * Describes one vote group form item with the same fields as the sign-up form item, but every
 * private field here has a setter, so an instance can be built entirely on the client. Only the
 * two public lists, tempValues and optionValueList, lack accessors and are read and written
 * directly.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.ArrayList;
import java.util.List;

public class EventVoteGroupInfoEntity {

    private String actFormItemDesc;
    private String actFormItemOrder;
    private String actFormItemValue;
    private String id;
    private String isCustom;
    private String itemId;
    private String itemName;
    private String itemType;
    /**
     * An int rather than a boolean, and 0 until set.
     */
    private int must;
    /**
     * Raw ArrayList with no element type; it starts null and nothing here creates it.
     */
    public ArrayList tempValues;
    /**
     * transient, so Java serialization skips these Bundle objects; it also starts null.
     */
    public transient ArrayList<android.os.Bundle> optionValueList ;
    /**
     * setOptionValues stores the caller's list reference, so later changes to that list show
     * through getOptionValues.
     */
    private List<String> optionValues;

    public String getActFormItemDesc() {
        return actFormItemDesc;
    }

    public String getActFormItemOrder() {
        return actFormItemOrder;
    }

    public String getActFormItemValue() {
        return actFormItemValue;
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

    public String getItemType() {
        return itemType;
    }

    public int getMust() {
        return must;
    }

    public List<String> getOptionValues() {
        return optionValues;
    }

    public void setActFormItemDesc(String actFormItemDesc) {
        this.actFormItemDesc = actFormItemDesc;
    }

    public void setActFormItemOrder(String actFormItemOrder) {
        this.actFormItemOrder = actFormItemOrder;
    }

    public void setActFormItemValue(String actFormItemValue) {
        this.actFormItemValue = actFormItemValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCustom(String isCustom) {
        this.isCustom = isCustom;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setOptionValues(List<String> optionValues) {
        this.optionValues = optionValues;
    }
}
