/*
 * Holds subscription parameters: an app ID, an open ID, an item ID with an int item type, and a
 * list of template IDs. Every field has a plain getter and setter. The list is stored and returned
 * by reference, so changing it after setTemplateIdList also changes this object.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

public class WechatSubscribeTwoEntity {

    /**
     * appid : <WECHAT_APP_ID>
     * itemId : 0f6f8bb00e0642618719bb5686bb52d7
     * itemType : 3
     * openid : <OPENID>
     * templateIdList : [""]
     */

    private String appid;
    private String itemId;
    /**
     * The class comment's sample uses 3; no other values are defined here.
     */
    private int itemType;
    private String openid;
    private List<String> templateIdList;

    public String getAppid() {
        return appid;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getOpenid() {
        return openid;
    }

    public List<String> getTemplateIdList() {
        return templateIdList;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setTemplateIdList(List<String> templateIdList) {
        this.templateIdList = templateIdList;
    }
}
