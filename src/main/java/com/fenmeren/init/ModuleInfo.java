/*
 * A plain holder for one manifest entry: the package's asset path, its destination directory
 * relative to the storage root, a config string and a sign string. The parser fills it through the
 * setters, and the four-argument constructor sets all of them at once.
 */
package com.fenmeren.init;

public class ModuleInfo {
    private String src; //模块包在assets中的路径
    private String dest;//解压目录，相对于根目录
    private String config;
    private String sign;

    public ModuleInfo() {
    }

    public ModuleInfo(String src, String dest, String config, String sign) {
        this.src = src;
        this.dest = dest;
        this.config = config;
        this.sign = sign;
    }

    public String getConfig() {
        return config;
    }

    public String getDest() {
        return dest;
    }

    public String getSign() {
        return sign;
    }

    public String getSrc() {
        return src;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
