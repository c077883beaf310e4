/*
 * Built once with all three values; after that only the picked state changes, through setSelected,
 * so a list can toggle choices in place while each choice's text stays fixed.
 */
package com.renmevik.oswn_android.bean;

/**
 * One choice of a choice field in a sign-up form: its index as a string, its text, and whether it
 * is picked.
 */
public class EventSignUpChoiceItemBean {

    private String id;
    private String name;
    private boolean selected;

    public EventSignUpChoiceItemBean(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
