package com.renmevik.oswn_android.bean.response;

public class AuthListEntity {
    private String itemName;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
