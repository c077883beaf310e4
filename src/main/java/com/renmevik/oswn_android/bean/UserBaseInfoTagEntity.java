/*
 * Holds a tag's value, id, name and an int show flag, and is Serializable so a whole instance can
 * be passed as one object.
 */
package com.renmevik.oswn_android.bean;

public class UserBaseInfoTagEntity implements java.io.Serializable {
    private String value;
    private String id;
    private int show;
    private String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored int unchanged rather than a boolean, so callers must compare the number
     * themselves.
     */
    public int isShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
