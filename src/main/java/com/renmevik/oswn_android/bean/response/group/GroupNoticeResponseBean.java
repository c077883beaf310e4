/*
 * Holds a notice text and a small image string, each read through its own getter.
 */
package com.renmevik.oswn_android.bean.response.group;

public class GroupNoticeResponseBean {
    private String smallImg;
    private String notice;

    public String getNotice() {
        return notice;
    }

    public String getSmallImg() {
        return smallImg;
    }

}
