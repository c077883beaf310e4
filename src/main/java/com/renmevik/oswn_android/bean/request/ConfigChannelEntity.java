/*
 * A request body with one ArrayList of tag id strings, stored by reference.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.ArrayList;

public class ConfigChannelEntity {
    /**
     * 频道id
     */

    private ArrayList<String> tagIds;

    public void setTagIds(ArrayList<String> tagIds) {
        this.tagIds = tagIds;
    }
}
