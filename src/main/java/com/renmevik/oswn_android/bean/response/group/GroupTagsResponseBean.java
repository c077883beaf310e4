/*
 * Holds one group tag: its id, name and icon. All three are strings stored as given and null until
 * set.
 */
package com.renmevik.oswn_android.bean.response.group;

public class GroupTagsResponseBean {
    private String name;
    private String icon;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
