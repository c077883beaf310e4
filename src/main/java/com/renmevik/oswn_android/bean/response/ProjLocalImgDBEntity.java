/*
 * Plain row object for the proj_local_img table. ProjLocalImgDBEntityDao builds it from cursor
 * columns and reads url, the primary key, and projId back when binding.
 */
package com.renmevik.oswn_android.bean.response;

/**
 * An image of a project cached on this device, keyed by its address.
 */
public class ProjLocalImgDBEntity {

    private String url;
    private String projId;

    public ProjLocalImgDBEntity() {
    }

    /**
     * The DAO uses this constructor when reading a row, passing the columns in table order.
     */
    public ProjLocalImgDBEntity(String url, String projId) {
        this.url = url;
        this.projId = projId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }
}
