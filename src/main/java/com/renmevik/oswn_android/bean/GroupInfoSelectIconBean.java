/*
 * Pairs an int icon with an int name. Both setters return this, so the two values can be set in
 * one chained call.
 */
package com.renmevik.oswn_android.bean;

public class GroupInfoSelectIconBean {
    private int icon;
    private int name;

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public GroupInfoSelectIconBean setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public GroupInfoSelectIconBean setName(int name) {
        this.name = name;
        return this;
    }
}
