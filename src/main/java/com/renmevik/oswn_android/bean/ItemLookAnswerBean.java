/*
 * Holds one name and value pair of strings; both setters return this, so a caller can build it in
 * one expression as new ItemLookAnswerBean().setName(n).setValue(v).
 */
package com.renmevik.oswn_android.bean;

public class ItemLookAnswerBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public ItemLookAnswerBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public ItemLookAnswerBean setValue(String value) {
        this.value = value;
        return this;
    }
}
