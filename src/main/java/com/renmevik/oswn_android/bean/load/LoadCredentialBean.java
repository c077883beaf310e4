/*
 * Carries the parameters for loading certificates: a project id, an activity id, a view flag and a
 * page number, read and written through plain accessors.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

/**
 * 证书加载的bean
 */
@Keep
public class LoadCredentialBean {
    private String proId;
    private int isView;
    private String actId;
    /**
     * page is an int with no range check, so 0 or negative values are stored unchanged.
     */
    private int page;

    public String getActId() {
        return actId;
    }

    public int getIsView() {
        return isView;
    }

    public int getPage() {
        return page;
    }

    public String getProId() {
        return proId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
