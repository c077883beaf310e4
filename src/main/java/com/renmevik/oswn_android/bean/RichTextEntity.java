/*
 * Holds one HTML content string, which can be set but not read here.
 */
package com.renmevik.oswn_android.bean;

public class RichTextEntity {
    /**
     * HTML 文本
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
