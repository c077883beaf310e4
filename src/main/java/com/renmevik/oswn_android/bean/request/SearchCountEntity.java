/*
 * Write-only holder for one keywords string, which stays null if never set.
 */
package com.renmevik.oswn_android.bean.request;

public class SearchCountEntity {
    /**
     keywords	关键字，不传查所有 (string, optional)
     */

    private String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
