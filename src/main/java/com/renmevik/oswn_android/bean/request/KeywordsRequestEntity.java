/*
 * Wraps one keywords string, stored and returned unchanged, and null until set.
 */
package com.renmevik.oswn_android.bean.request;

public class KeywordsRequestEntity {
    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
