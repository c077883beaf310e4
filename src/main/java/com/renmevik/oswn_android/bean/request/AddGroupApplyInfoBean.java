/*
 * A request body filled by chaining: each setter stores its value and returns this, so new
 * AddGroupApplyInfoBean().setId(a).setProNickname(b) sets two fields in one expression. There are
 * no getters.
 */
package com.renmevik.oswn_android.bean.request;

public class AddGroupApplyInfoBean {
    private String id;
    private String proNickname;
    private String proReason;
    private String projectImgUrl;

    public AddGroupApplyInfoBean setId(String id) {
        this.id = id;
        return this;
    }

    public AddGroupApplyInfoBean setProNickname(String proNickname) {
        this.proNickname = proNickname;
        return this;
    }

    public AddGroupApplyInfoBean setProReason(String proReason) {
        this.proReason = proReason;
        return this;
    }

    public AddGroupApplyInfoBean setProjectImgUrl(String projectImgUrl) {
        this.projectImgUrl = projectImgUrl;
        return this;
    }
}
