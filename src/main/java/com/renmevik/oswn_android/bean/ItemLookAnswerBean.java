package com.renmevik.oswn_android.bean;

/**
 * One answered field of a paid-answer sign-up: the field's name and the applicant's answer.
 */
public class ItemLookAnswerBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
