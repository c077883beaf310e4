/*
 * Carries a single tip string, conTips, with a getter and setter and no other logic.
 */
package com.renmevik.oswn_android.bean.response;

public class GetTitleRemarkEntity {

    /**
     * conTips	string	是
     */
    private String conTips;

    public String getConTips() {
        return conTips;
    }

    public void setConTips(String conTips) {
        this.conTips = conTips;
    }
}
