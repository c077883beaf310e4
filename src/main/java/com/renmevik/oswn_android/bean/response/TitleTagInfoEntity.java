/*
 * Holds a tag-title entry: id, name, a fixed flag and a list of tag ids. The list is stored and
 * returned as the same object, so changing it changes this entity.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class TitleTagInfoEntity {
    private String id;
    private boolean fixed;
    private List<String> tagIds;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
