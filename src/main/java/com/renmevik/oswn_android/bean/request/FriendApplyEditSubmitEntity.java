/*
 * Carries the submission for editing a friend application or invitation: the target item id, the
 * entry info of both sides as string maps, and an int item type.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.Map;

public class FriendApplyEditSubmitEntity {
    /** miu/活动/团队 id*/
    private String itemId;
    /** 操作者包含miu id等信息
     (0, "MIU好友模板"), (1, "团队好友模板"),(2, "活动好友报名")*/
    private Map<String,String> enterInfo;
    /** 被操作者报名miu id等信息
     (0, "MIU好友模板"), (1, "团队好友模板"),(2, "活动好友报名")*/
    private Map<String,String> taEnterInfo;
    /** 类型 (0, "MIU好友申请"), (1, "MIU好友邀请"),(2,团队好友申请), (3, "团队好友邀请")*/
    private int itemType;

    /**
     * The getters return the stored maps themselves and the setters keep the caller's map, so
     * changes made to a map after it is set show up in this object.
     */
    public Map<String, String> getEnterInfo() {
        return enterInfo;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public Map<String, String> getTaEnterInfo() {
        return taEnterInfo;
    }

    public void setEnterInfo(Map<String, String> enterInfo) {
        this.enterInfo = enterInfo;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * itemType is not checked here; any int is stored as given.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTaEnterInfo(Map<String, String> taEnterInfo) {
        this.taEnterInfo = taEnterInfo;
    }
}
