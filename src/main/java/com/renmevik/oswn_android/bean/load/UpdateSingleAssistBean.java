/*
 * Request body for loading slices of one para, carrying paraCode, proId, a page number, a type
 * string and two int settings. Every field has a plain getter and setter.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

@Keep
public class UpdateSingleAssistBean {
    /**
     * paraCode : str
     * proId : str
     * page : 0
     * type : str
     * identity : 0
     * reviseOrder : 0
     */

    private String paraCode;
    private String proId;
    /**
     * A primitive int defaults to 0, so a page left unset is sent as 0, not left out.
     */
    private int page;
    private String type;
    /**
     * identity and reviseOrder are ints; no setter checks their range, so any int is stored.
     */
    private int identity;
    private int reviseOrder;

    public String getParaCode() {
        return paraCode;
    }

    public String getProId() {
        return proId;
    }

    public int getPage() {
        return page;
    }

    public String getType() {
        return type;
    }

    public int getIdentity() {
        return identity;
    }

    public int getReviseOrder() {
        return reviseOrder;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setReviseOrder(int reviseOrder) {
        this.reviseOrder = reviseOrder;
    }
}
