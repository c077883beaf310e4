/*
 * Holds an action, an itemId and an int itemType, along with code and message strings. itemType is
 * a primitive int, so an instance whose setter was never called carries 0; the string fields stay
 * null until set and are stored as given.
 */
package com.renmevik.oswn_android.bean.request;

public class ManualMatchRequestEntity {
    private String action;
    private String itemId;
    private int itemType;
    private String code;
    private String message;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
