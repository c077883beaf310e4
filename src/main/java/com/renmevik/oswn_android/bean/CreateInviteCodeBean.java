/*
 * Collects the parameters for creating invite codes: how many to create, an effective time and an
 * expiry time, a title, and the item and its type. Every setter returns this, so a request is
 * built as one chain of calls.
 */
package com.renmevik.oswn_android.bean;

public class CreateInviteCodeBean {

    /**
     * codeNum : 100
     * invEffTime : 当前开始有效日期
     * invExpTime : 当前结束有效日期
     * invTitle : 邀请码标题
     * itemId : 活动id
     */

    private int codeNum;
    /**
     * Both times are longs, and the class accepts any pair, including an expiry earlier than the
     * start.
     */
    private long invEffTime;
    private long invExpTime;
    private String invTitle;
    private String itemId;
    private int itemType; //实力圈：3

    public int getCodeNum() {
        return codeNum;
    }

    public long getInvEffTime() {
        return invEffTime;
    }

    public long getInvExpTime() {
        return invExpTime;
    }

    public String getInvTitle() {
        return invTitle;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * No bound is checked, so a count of 0 or a negative count is stored as given.
     */
    public CreateInviteCodeBean setCodeNum(int codeNum) {
        this.codeNum = codeNum;
        return this;
    }

    public CreateInviteCodeBean setInvEffTime(long invEffTime) {
        this.invEffTime = invEffTime;
        return this;
    }

    public CreateInviteCodeBean setInvExpTime(long invExpTime) {
        this.invExpTime = invExpTime;
        return this;
    }

    public CreateInviteCodeBean setInvTitle(String invTitle) {
        this.invTitle = invTitle;
        return this;
    }

    public CreateInviteCodeBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public CreateInviteCodeBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }
}
