/*
 * Wraps a single url string, which stays null until setUrl stores one.
 */
package com.renmevik.oswn_android.bean.request;

public class ImageUrlEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
