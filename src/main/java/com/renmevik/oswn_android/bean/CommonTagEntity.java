/*
 * A Serializable holder that pairs an int tag value with its display name; until they are set, the
 * two are 0 and null.
 */
package com.renmevik.oswn_android.bean;

public class CommonTagEntity implements java.io.Serializable {
    private int tagValue;
    private String tagName;

    public int getTagValue() {
        return tagValue;
    }

    public void setTagValue(int tagValue) {
        this.tagValue = tagValue;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
