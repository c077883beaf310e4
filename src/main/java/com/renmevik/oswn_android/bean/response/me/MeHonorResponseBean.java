/*
 * Holds one honor record: activity id, record id, image URL, publish time and user id. Every
 * setter returns the same instance, so a record can be filled in one chained expression.
 */
package com.renmevik.oswn_android.bean.response.me;

public class MeHonorResponseBean {
    private String actId;
    private String id;
    private String imgUrl;
    /**
     * Stored as an int, so it has the range of a 32-bit signed value.
     */
    private int pubTime;
    private String userId;

    public MeHonorResponseBean() {
    }

    public String getActId() {
        return actId;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPubTime() {
        return pubTime;
    }


    public String getUserId() {
        return userId;
    }

    /**
     * Returns this so calls chain, for example new MeHonorResponseBean().setActId(a).setId(b).
     */
    public MeHonorResponseBean setActId(String actId) {
        this.actId = actId;
        return this;
    }

    public MeHonorResponseBean setId(String id) {
        this.id = id;
        return this;
    }

    public MeHonorResponseBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public MeHonorResponseBean setPubTime(int pubTime) {
        this.pubTime = pubTime;
        return this;
    }

    public MeHonorResponseBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
