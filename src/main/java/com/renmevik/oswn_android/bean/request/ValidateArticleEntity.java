/*
 * Carries an article's title and content as two plain strings set by the caller and left null if
 * not set.
 */
package com.renmevik.oswn_android.bean.request;

public class ValidateArticleEntity {
    private String content;
    private String title;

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
}
