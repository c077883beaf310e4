/*
 * Read-only holder for three edit-permission flags about a section; with no setters or
 * constructor, each field stays false unless filled reflectively.
 */
package com.renmevik.oswn_android.bean.response;

public class CheckCanEditSectionResponse {
    /**
     * 是否已认证
     */
    private boolean isAuth;
    /**
     * 是否需要审批
     */
    private boolean needApprove;
    /**
     * 当前段落是否可修改
     */
    private boolean revisable;

    public boolean isAuth() {
        return isAuth;
    }

    public boolean isNeedApprove() {
        return needApprove;
    }

    public boolean isRevisable() {
        return revisable;
    }

}
