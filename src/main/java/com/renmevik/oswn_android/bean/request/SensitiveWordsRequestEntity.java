/*
 * Wraps one content string, stored and returned exactly as set, and null until set.
 */
package com.renmevik.oswn_android.bean.request;

public class SensitiveWordsRequestEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
