/*
 * Collects parameters for fetching extra project information for a web page; it has setters but no
 * getters. The Integer fields stay null until set, which keeps an unset value apart from 0.
 */
package com.renmevik.oswn_android.bean.response;

/**
 * 本地作品，获取项目额外信息的请求参数
 */
public class LocalProjExtraInfoForWebEntity {

    /**
     * H5内域名
     */
    private String domain;

    /**
     * 进入内容详情
     */
    private Integer isJump;

    /**
     * 要进入内容的id
     */
    private String jumpParaId;

    /**
     * 当前登录用户ID
     */
    private String userId;

    /**
     * 当前的账号类型
     */
    private Integer accountType;
    /**
     * 需要跳转到的页码
     */
    private Integer page;
    /**
     * Defaults to 1; setType returns this so it can be chained, unlike the other setters.
     */
    private int type = 1;

    /**
     * Has no setter, so it stays "https" for every instance.
     */
    private String httpType = "https";

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIsJump(Integer isJump) {
        this.isJump = isJump;
    }

    public void setJumpParaId(String jumpParaId) {
        this.jumpParaId = jumpParaId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public LocalProjExtraInfoForWebEntity setType(int type) {
        this.type = type;
        return this;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
