/*
 * Describes one selectable bind option with an id, a drawable resource id for its picture and a
 * name, built through chained setters; isSelect tracks whether it is currently picked.
 */
package com.renmevik.oswn_android.bean.response.group;

import androidx.annotation.DrawableRes;

public class GroupBindInfoBean {
    private int id;
    /**
     * Lets Android lint flag code that treats a non-drawable int as this field.
     */
    @DrawableRes
    private int imgUser;
    private String name;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public int getImgUser() {
        return imgUser;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public GroupBindInfoBean setId(int id) {
        this.id = id;
        return this;
    }

    public GroupBindInfoBean setImgUser(int imgUser) {
        this.imgUser = imgUser;
        return this;
    }

    public GroupBindInfoBean setName(String name) {
        this.name = name;
        return this;
    }

    public GroupBindInfoBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }
}
