/*
 * Holds four strings for a share: content, title, url and imgUrl. Nothing is validated, so any of
 * them may be null or empty when read.
 */
package com.renmevik.oswn_android.bean;

public class ShareEntity {
    private String content;
    private String title;
    private String url;
    private String imgUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
