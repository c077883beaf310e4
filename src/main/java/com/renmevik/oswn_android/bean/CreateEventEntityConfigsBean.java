/*
 * Describes one configurable item of an activity form, with a getter and setter for each field. It
 * holds the item's ids, name, description and type, its order within the form and within a group,
 * a content length, an identity type and a custom flag. Every field, including orders, length and
 * flags, is kept as a String. Numeric use therefore needs parsing, and ordering by these fields
 * compares text rather than numbers.
 */
package com.renmevik.oswn_android.bean;

public class CreateEventEntityConfigsBean {
    private String actFormDefId;
    private String id;
    /**
     * Stored as text, so sorting on it directly puts 10 before 9, because "10" is less than "9" in
     * string order.
     */
    private String actFormItemOrder;
    /**
     * A flag kept as a String; compare it with equals, since == on strings tests identity.
     */
    private String ifGroup;
    /**
     * A String even though it names a length; Integer.parseInt on text that is not a number would
     * throw NumberFormatException.
     */
    private String contentLength;
    private String identityType;
    private String isCustom;
    private String itemId;
    private String itemType;
    /**
     * Kept as text like actFormItemOrder, with the same string-ordering effect.
     */
    private String groupOrder;
    private String itemName;
    private String actFormItemDesc;

    public String getActFormDefId() {
        return actFormDefId;
    }

    public String getActFormItemDesc() {
        return actFormItemDesc;
    }

    public String getActFormItemOrder() {
        return actFormItemOrder;
    }

    public String getContentLength() {
        return contentLength;
    }

    public String getGroupOrder() {
        return groupOrder;
    }

    public String getId() {
        return id;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getIfGroup() {
        return ifGroup;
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

    public void setActFormDefId(String actFormDefId) {
        this.actFormDefId = actFormDefId;
    }

    public void setActFormItemDesc(String actFormItemDesc) {
        this.actFormItemDesc = actFormItemDesc;
    }

    public void setActFormItemOrder(String actFormItemOrder) {
        this.actFormItemOrder = actFormItemOrder;
    }

    public void setContentLength(String contentLength) {
        this.contentLength = contentLength;
    }

    public void setGroupOrder(String groupOrder) {
        this.groupOrder = groupOrder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setIfGroup(String ifGroup) {
        this.ifGroup = ifGroup;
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
}
