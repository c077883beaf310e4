/*
 * Pairs a name with a selected flag, offering three constructors for building it.
 */
package com.renmevik.oswn_android.bean;

public class TestBean {
    private boolean selected;
    private String name;

    public TestBean() {
    }

    public TestBean(String name, boolean selected) {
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

    /**
     * Sets only the name; selected keeps its default false, giving the same state as new
     * TestBean(name, false).
     */
    public TestBean(String name) {
        this.name = name;
    }
}
