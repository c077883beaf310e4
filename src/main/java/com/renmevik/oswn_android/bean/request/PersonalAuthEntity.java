/*
 * Holds seven string values: a name, three image URLs, a phone number, an ID number and an SMS
 * code. Each value has a plain getter and setter with no checks. Callers can fill the fields in
 * any order. isNotEmpty is the only logic, and callers use it to confirm that every field is
 * present before using the object.
 */
package com.renmevik.oswn_android.bean.request;

import android.text.TextUtils;

public class PersonalAuthEntity {
    private String operName;
    private String idCardUrl;
    private String idCardUrl2;
    private String idCardUrl3;
    private String operPhone;
    private String idCardNo;
    private String smsCode;

    /**
     * Returns true only when all seven fields are non-null and non-empty, because
     * TextUtils.isEmpty treats null and zero-length strings alike. A field that was never set
     * therefore fails the check. Whitespace-only values count as present, since nothing is
     * trimmed. For example, if every field is set except smsCode (still null), the OR chain
     * becomes true at its last term and the negation returns false.
     */
    public boolean isNotEmpty() {
        return !(TextUtils.isEmpty(operName)
                || TextUtils.isEmpty(idCardUrl)
                || TextUtils.isEmpty(idCardUrl2)
                || TextUtils.isEmpty(idCardUrl3)
                || TextUtils.isEmpty(operPhone)
                || TextUtils.isEmpty(idCardNo)
                || TextUtils.isEmpty(smsCode));
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardUrl() {
        return idCardUrl;
    }

    public String getIdCardUrl2() {
        return idCardUrl2;
    }

    public String getIdCardUrl3() {
        return idCardUrl3;
    }

    public String getOperName() {
        return operName;
    }

    public String getOperPhone() {
        return operPhone;
    }

    public String getSmsCode() {
        return smsCode;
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

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
