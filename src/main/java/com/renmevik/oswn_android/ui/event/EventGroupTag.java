/*
 * Carries a comment or reply click as a Message2, holding its what code plus six values. The
 * values are set once in the constructor and only read through getters.
 */
package com.renmevik.oswn_android.ui.event;

import com.fenmeren.app.Message2;

/**
 * 点击评论或回复时发出：要回复的评论、被回复的用户和这条评论在列表中的位置
 */
public class EventGroupTag extends Message2 {

    private String itemName;
    private String itemId;
    private String userId;
    private String formValue;
    private String extra;
    /**
     * An int position; like the other fields, only the constructor writes it.
     */
    private int index;

    /**
     * @param itemName  被回复的一级评论id
     * @param itemId    被回复的用户id
     * @param userId    一级评论的用户id
     * @param formValue 被回复的用户昵称
     * @param extra     被回复的评论或回复的id
     * @param index     一级评论在列表中的位置
     */
    public EventGroupTag(int what, String itemName, String itemId, String userId, String formValue,
                         String extra, int index) {
        super(what);
        this.itemName = itemName;
        this.itemId = itemId;
        this.userId = userId;
        this.formValue = formValue;
        this.extra = extra;
        this.index = index;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFormValue() {
        return formValue;
    }

    public String getExtra() {
        return extra;
    }

    public int getIndex() {
        return index;
    }
}
