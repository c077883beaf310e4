/*
 * One node of a region tree with a numeric code, a name and child nodes of the same type. The
 * setters return this for chaining.
 */
package com.renmevik.oswn_android.bean.response.event;

import java.util.ArrayList;

/**
 * 省市区
 */

public class ThreeData {


    /**
     * name : 北京市
     * code : 110000
     * children : [{"code":110101,"name":"东城区"}]
     */

    private ArrayList<ThreeData> children;
    private int code;
    private String name;



    /**
     * Null on nodes built without children, such as the district entries in the sample that have
     * no children key, so check it before iterating.
     */
    public ArrayList<ThreeData> getChildren() {
        return children;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public ThreeData setChildren(ArrayList<ThreeData> children) {
        this.children = children;
        return this;
    }

    public ThreeData setCode(int code) {
        this.code = code;
        return this;
    }

    public ThreeData setName(String name) {
        this.name = name;
        return this;
    }
}
