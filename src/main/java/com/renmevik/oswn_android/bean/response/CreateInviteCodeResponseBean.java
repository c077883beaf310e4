/*
 * Response envelope with a code, a server time kept as a String, and nested data holding a detail
 * id; every field is mutable.
 */
package com.renmevik.oswn_android.bean.response;

public class CreateInviteCodeResponseBean {

    private String code;
    private String sysTime;
    private DatasBean datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Nested payload holding only detailId, which stays null until set or filled.
     */
    public static class DatasBean {

        private String detailId;

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }
    }
}
