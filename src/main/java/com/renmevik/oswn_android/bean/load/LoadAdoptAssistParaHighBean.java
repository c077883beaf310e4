/*
 * Holds the parameters for a request about one paragraph revision, bundling project, version,
 * paragraph and revise ids with three int codes and an optional replaceRevise value. Callers fill
 * it through the setters, and the class does no checking, so each field keeps its default (0 for
 * the ints, null otherwise) until it is set. @Keep keeps the class from being renamed or stripped
 * when code shrinking runs.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

/**
 * 采纳辅助高弹出列表参数
 */
@Keep
public class LoadAdoptAssistParaHighBean {

    private int effectType;
    private int identity;
    private String paraId;
    private String projectId;
    private String reviseId;
    private int reviseType;
    private String versionId;
    /**
     * Boxed Integer rather than int, so it stays null when never set, unlike the int fields, which
     * default to 0.
     */
    private Integer replaceRevise;

    public int getEffectType() {
        return effectType;
    }

    public int getIdentity() {
        return identity;
    }

    public String getParaId() {
        return paraId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getReviseId() {
        return reviseId;
    }

    public int getReviseType() {
        return reviseType;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setParaId(String paraId) {
        this.paraId = paraId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns this so the call can be chained, e.g. new
     * LoadAdoptAssistParaHighBean().setReplaceRevise(1); the other setters return void and end a
     * chain.
     */
    public LoadAdoptAssistParaHighBean setReplaceRevise(Integer replaceRevise) {
        this.replaceRevise = replaceRevise;
        return this;
    }

    public void setReviseId(String reviseId) {
        this.reviseId = reviseId;
    }

    public void setReviseType(int reviseType) {
        this.reviseType = reviseType;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

}
