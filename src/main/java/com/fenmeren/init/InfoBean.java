/*
 * Mutable holder for one manifest module: the asset it comes from, the folder it unpacks to, plus
 * config and sign text. ParseInfo.getInfo fills it through the setters, and
 * InitUnpackResource.init reads src to open the asset and dest to build both the target folder and
 * the temporary zip name.
 */
package com.fenmeren.init;

public class InfoBean {
    private String src;
    private String dest;
    private String config;
    private String sign;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public InfoBean() {
    }

    public InfoBean(String src, String dest, String config, String sign) {
        this.src = src;
        this.dest = dest;
        this.config = config;
        this.sign = sign;
    }
}
