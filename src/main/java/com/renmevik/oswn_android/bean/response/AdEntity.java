/*
 * Read-only holder for an advert's ID, image, link URL and creation time, with getters only.
 */
package com.renmevik.oswn_android.bean.response;

public class AdEntity {

    private String id;
    private String advertImg;
    private String advertUrl;
    private long createTime;

    public String getAdvertImg() {
        return advertImg;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }
}
