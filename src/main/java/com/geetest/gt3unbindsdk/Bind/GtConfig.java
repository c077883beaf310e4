package com.geetest.gt3unbindsdk.Bind;

import java.net.CookieManager;

/**
 * Mutable holder of request settings. Setters do no checking, so null or empty values are stored
 * and returned unchanged.
 */
public class GtConfig {
    private String protocol;
    private String gt;
    private String challenge;
    private String apiServer;
    private boolean enabled;
    private boolean dismissible;
    private int timeout;
    private String extraParams;
    private String cookie;
    private CookieManager cookieManager;
    private CookieManager webCookieManager;
    private String language;
    private String product;
    private String staticServers;

    public String getProtocol() {
        return this.protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getGt() {
        return this.gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return this.challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getApiServer() {
        return this.apiServer;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDismissible() {
        return this.dismissible;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getCookie() {
        return this.cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public CookieManager getCookieManager() {
        return this.cookieManager;
    }

    public CookieManager getWebCookieManager() {
        return this.webCookieManager;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getProduct() {
        return this.product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getStaticServers() {
        return this.staticServers;
    }
}
