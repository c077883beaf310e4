/*
 * Holds two string ids, lastParaId and maxVerId, through plain getters and setters; both stay null
 * until set.
 */
package com.renmevik.oswn_android.bean.response;

public class ProjLastSectionEntity {
    private String lastParaId;
    private String maxVerId;

    public String getLastParaId() {
        return lastParaId;
    }

    public void setLastParaId(String lastParaId) {
        this.lastParaId = lastParaId;
    }

    public String getMaxVerId() {
        return maxVerId;
    }

    public void setMaxVerId(String maxVerId) {
        this.maxVerId = maxVerId;
    }
}
