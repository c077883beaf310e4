/*
 * Holds an item ID, an item type and a list of user IDs for a batch invite request.
 */
package com.renmevik.oswn_android.bean.request.group;

import java.util.ArrayList;

public class ProjectBatchInviteShell {

    /**
     * itemId : string
     * itemType : 0
     * userIdList : ["string"]
     */


    private String itemId;
    private int itemType;
    private ArrayList<String> userIdList;

    /**
     * setItemId and setUserIds return void, so only setItemType can take part in a chain.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public ProjectBatchInviteShell setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * Stores the list under the field userIdList, not userIds, and keeps the caller's list by
     * reference.
     */
    public void setUserIds(ArrayList<String> userIds) {
        this.userIdList = userIds;
    }
}
