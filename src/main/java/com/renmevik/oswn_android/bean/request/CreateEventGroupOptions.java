/*
 * Describes one form or option entry of an event, with String and int fields and plain getters and
 * setters. clone gives a field-by-field copy so an entry can be used as a template. setMust is the
 * only setter that returns this, so a copy can be changed in the same expression, for example
 * template.clone().setMust(1).
 */
package com.renmevik.oswn_android.bean.request;

/**
 * Implementing Cloneable is what lets super.clone() in clone copy the object instead of throwing
 * CloneNotSupportedException.
 */
public class CreateEventGroupOptions implements Cloneable {
    private String actFormDefId;
    private String actFormItemDesc;
    private int actFormItemOrder;
    private String actFormItemValue;
    private String customName;
    private String customType;
    private String groupOrder;
    private String id;
    private int identityType;
    private int ifGroup;      // 0: 默认值 不是投票类型 1: 是投票类型
    private String itemId;
    private int must;
    private int optionType;   // 0: 不是投票项 1: 投票类型
    private String tag;

    /**
     * A shallow copy. Every field is a String or an int, and Strings cannot change, so a copy
     * shares no state with its source that either one can change.
     */
    @Override
    public CreateEventGroupOptions clone() {
        // Because this class implements Cloneable, Object.clone does not throw here, and the catch
        // path is not reached for this class.
        try {
            return (CreateEventGroupOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // If cloning ever failed, the caller would get a new instance with every field at its
        // default value instead of a copy.
        return new CreateEventGroupOptions();
    }

    public String getActFormDefId() {
        return actFormDefId;
    }

    public String getActFormItemDesc() {
        return actFormItemDesc;
    }

    public int getActFormItemOrder() {
        return actFormItemOrder;
    }

    public String getActFormItemValue() {
        return actFormItemValue;
    }

    public String getCustomName() {
        return customName;
    }

    public String getCustomType() {
        return customType;
    }

    public String getGroupOrder() {
        return groupOrder;
    }

    public String getId() {
        return id;
    }

    public int getIdentityType() {
        return identityType;
    }

    public int getIfGroup() {
        return ifGroup;
    }

    public String getItemId() {
        return itemId;
    }

    public int getMust() {
        return must;
    }

    public int getOptionType() {
        return optionType;
    }

    public String getTag() {
        return tag;
    }

    public void setActFormDefId(String actFormDefId) {
        this.actFormDefId = actFormDefId;
    }

    public void setActFormItemDesc(String actFormItemDesc) {
        this.actFormItemDesc = actFormItemDesc;
    }

    public void setActFormItemOrder(int actFormItemOrder) {
        this.actFormItemOrder = actFormItemOrder;
    }

    public void setActFormItemValue(String actFormItemValue) {
        this.actFormItemValue = actFormItemValue;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public void setGroupOrder(String groupOrder) {
        this.groupOrder = groupOrder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public void setIfGroup(int ifGroup) {
        this.ifGroup = ifGroup;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns this so a call can be chained, for example clone().setMust(1); the other setters
     * return void.
     */
    public CreateEventGroupOptions setMust(int must) {
        this.must = must;
        return this;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
