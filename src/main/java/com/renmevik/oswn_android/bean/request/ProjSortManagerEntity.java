/*
 * Holds one entry of a manager ordering: id, itemId, nickname and orderIndex; SortManagerEntity
 * keeps a list of these. orderIndex is a string, so comparing entries by it sorts as text, for
 * example "10" before "9", unless the value is converted to a number first.
 */
package com.renmevik.oswn_android.bean.request;

public class ProjSortManagerEntity {
    private String id;
    private String itemId;
    private String nickname;
    private String orderIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }
}
