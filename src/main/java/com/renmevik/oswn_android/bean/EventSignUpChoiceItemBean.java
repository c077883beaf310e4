package com.renmevik.oswn_android.bean;

public class EventSignUpChoiceItemBean {
    private boolean selected;
    private String name;

    public EventSignUpChoiceItemBean() {
    }

    public EventSignUpChoiceItemBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
