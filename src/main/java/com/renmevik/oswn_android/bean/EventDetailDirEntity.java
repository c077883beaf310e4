/*
 * Read-only pair of a pro id and a pro name, with getters only.
 */
package com.renmevik.oswn_android.bean;

public class EventDetailDirEntity {
    private String proId;
    private String proName;

    public String getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }
}
