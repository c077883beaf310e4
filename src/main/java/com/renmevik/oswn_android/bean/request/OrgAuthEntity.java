/*
 * Collects an organization authorization form: the operator's name, phone, id-card number, three
 * id-card image URLs, an SMS code, an org number and org data. isNotEmpty reports whether the
 * required fields are filled, and plain getters and setters expose every field.
 */
package com.renmevik.oswn_android.bean.request;

import android.text.TextUtils;

public class OrgAuthEntity {
    private String idCardNo;
    private String idCardUrl;
    private String idCardUrl2;
    private String idCardUrl3;
    private String operName;
    private String operPhone;
    private String orgData;
    private String orgNo;
    private String smsCode;

    /**
     * True only when all eight listed fields are non-null and non-empty; orgData is not checked,
     * so it may stay null. The && chain stops at the first empty field.
     */
    public boolean isNotEmpty() {
        return !TextUtils.isEmpty(this.operName) && !TextUtils.isEmpty(this.idCardUrl) && !TextUtils.isEmpty(this.idCardUrl2) && !TextUtils.isEmpty(this.idCardUrl3) && !TextUtils.isEmpty(this.operPhone) && !TextUtils.isEmpty(this.idCardNo) && !TextUtils.isEmpty(this.smsCode) && !TextUtils.isEmpty(this.orgNo);
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public String getIdCardUrl() {
        return this.idCardUrl;
    }

    public String getIdCardUrl2() {
        return this.idCardUrl2;
    }

    public String getIdCardUrl3() {
        return this.idCardUrl3;
    }

    public String getOperName() {
        return this.operName;
    }

    public String getOperPhone() {
        return this.operPhone;
    }

    public String getOrgData() {
        return this.orgData;
    }

    public String getOrgNo() {
        return this.orgNo;
    }

    public String getSmsCode() {
        return this.smsCode;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardUrl(String idCardUrl) {
        this.idCardUrl = idCardUrl;
    }

    public void setIdCardUrl2(String idCardUrl2) {
        this.idCardUrl2 = idCardUrl2;
    }

    public void setIdCardUrl3(String idCardUrl3) {
        this.idCardUrl3 = idCardUrl3;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public void setOperPhone(String operPhone) {
        this.operPhone = operPhone;
    }

    /**
     * Optional for isNotEmpty, which skips this field.
     */
    public void setOrgData(String orgData) {
        this.orgData = orgData;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
