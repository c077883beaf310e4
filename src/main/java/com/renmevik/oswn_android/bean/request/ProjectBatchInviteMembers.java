/*
 * Write-only holder that pairs one item ID with a list of user IDs; the list reference is stored
 * as given.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.ArrayList;

public class ProjectBatchInviteMembers {

    private String itemId;
    private ArrayList<String> userIds;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
    }
}
