/*
 * Holds one user's row in a notice's participant list: avatar, user id, nickname, status, isEntry,
 * an item count and an operation time. getStatusFrom builds an IsLookFrom that holds the row's
 * label and a color resource id, based on the notice type passed in. The caller must supply the
 * type, because the row does not store it.
 */
package com.renmevik.oswn_android.bean.response.group;

import com.renmevik.oswn_android.R;

public class GroupNoticeUserItemBean {
    private String avatar;
    private String userId;
    private String nickname;
    private int status;
    private int itemNum;

    private int isEntry;
    private long operTime;

    /**
     * Status 2 wins for every type and returns "未处理" at once. Otherwise type 1 reads status (0
     * "未阅读", 1 "已阅读"), type 2 reads isEntry (0 "未操作", 1 "已报名", anything else "已选择不报名"), and every
     * other type is read from status (0 "未提交", else "已提交"). Only the "已提交" branch copies isLook
     * into the result. Type 1 with status 3 matches nothing, so the value stays null and the color
     * stays 0. Every branch that sets a label uses R.color.text_color_999.
     */
    public IsLookFrom getStatusFrom(boolean isLook,int type) {
        IsLookFrom isLookFrom = new IsLookFrom();
        if (status == 2) {
            isLookFrom.setValue("未处理");
            isLookFrom.setTextColor(R.color.text_color_999);
            return isLookFrom;
        }
        if (type == 1){
        if (status == 0) {
            isLookFrom.setValue("未阅读");
            isLookFrom.setTextColor(R.color.text_color_999);
        }
        else if (status == 1) {
            isLookFrom.setValue("已阅读");
            isLookFrom.setTextColor(R.color.text_color_999);
        }
        }
      else  if (type == 2){
            if (isEntry == 0){
                isLookFrom.setValue("未操作");
                isLookFrom.setTextColor(R.color.text_color_999);
            }   else if (isEntry == 1){
                isLookFrom.setValue("已报名");
                isLookFrom.setTextColor(R.color.text_color_999);
            }   else {
                isLookFrom.setValue("已选择不报名");
                isLookFrom.setTextColor(R.color.text_color_999);
            }
        }  else {
            if (status==0){
                isLookFrom.setValue("未提交");
                isLookFrom.setTextColor(R.color.text_color_999);
            } else {
                isLookFrom.setValue("已提交");
                isLookFrom.setTextColor(R.color.text_color_999);
                isLookFrom.setLook(isLook);
            }
        }
        return isLookFrom;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsEntry() {
        return isEntry;
    }

    public int getItemNum() {
        return itemNum;
    }

    public String getNickname() {
        return nickname;
    }

    public long getOperTime() {
        return operTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public GroupNoticeUserItemBean setItemNum(int itemNum) {
        this.itemNum = itemNum;
        return this;
    }

    public static class IsLookFrom{
        private String value;
        /**
         * Holds the Android color resource id passed to setTextColor, not an ARGB color value.
         */
        private int isTextColorBlue;
        /**
         * Set only in the "已提交" case; false in every other result.
         */
        private boolean isLook;

        public int getTextColor() {
            return isTextColorBlue;
        }

        public String getValue() {
            return value;
        }

        public boolean isLook() {
            return isLook;
        }

        public IsLookFrom setLook(boolean look) {
            isLook = look;
            return this;
        }

        public IsLookFrom setTextColor(int textColor) {
            isTextColorBlue = textColor;
            return this;
        }

        public IsLookFrom setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
