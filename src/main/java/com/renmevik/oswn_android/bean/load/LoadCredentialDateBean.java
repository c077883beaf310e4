/*
 * Holds the data for refreshing certificate dates: a code string, a system time string and a list
 * of DatasBean entries, one per certificate. The outer object and each DatasBean are filled
 * through setters and read through getters. @Keep on both classes keeps their names and members
 * intact through code shrinking.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 刷新证书日期
 */
@Keep
public class LoadCredentialDateBean {
    private String code;
    private String sysTime;
    /**
     * datas stays null until setDatas runs, and getDatas returns the same list object rather than
     * a copy, so changes made through it affect this bean.
     */
    private List<DatasBean> datas;

    public String getCode() {
        return code;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * A static nested class, so entries can be created without an enclosing
     * LoadCredentialDateBean.
     */
    @Keep
    public static class DatasBean {
        private String actId;
        private String certificateNo;
        /**
         * grantTime is a long, whereas the outer class keeps sysTime as a String.
         */
        private long grantTime;
        private String headContent;
        private String id;
        /**
         * ifShowQr, status, styleType and templetType are int codes stored as given; templetType
         * keeps that spelling in the field and in both accessors, so renaming any of them changes
         * the property name.
         */
        private int ifShowQr;
        private String officialSeal;
        private String prizeContent;
        private String prizeId;
        private String prizeName;
        private int status;
        private int styleType;
        private int templetType;

        public String getActId() {
            return actId;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public long getGrantTime() {
            return grantTime;
        }

        public String getHeadContent() {
            return headContent;
        }

        public String getId() {
            return id;
        }

        public int getIfShowQr() {
            return ifShowQr;
        }

        public String getOfficialSeal() {
            return officialSeal;
        }

        public String getPrizeContent() {
            return prizeContent;
        }

        public String getPrizeId() {
            return prizeId;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public int getStatus() {
            return status;
        }

        public int getStyleType() {
            return styleType;
        }

        public int getTempletType() {
            return templetType;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
        }

        public void setGrantTime(long grantTime) {
            this.grantTime = grantTime;
        }

        public void setHeadContent(String headContent) {
            this.headContent = headContent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIfShowQr(int ifShowQr) {
            this.ifShowQr = ifShowQr;
        }

        public void setOfficialSeal(String officialSeal) {
            this.officialSeal = officialSeal;
        }

        public void setPrizeContent(String prizeContent) {
            this.prizeContent = prizeContent;
        }

        public void setPrizeId(String prizeId) {
            this.prizeId = prizeId;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        public void setTempletType(int templetType) {
            this.templetType = templetType;
        }
    }
}
