/*
 * Holds the parameters for editing a document section, together with a checked flag. The fields
 * are plain and unvalidated, and every setter returns void.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 编辑 文档修改历史 传参实体
 */
public class EditSectionEntity {
    private String id;
    private String content;
    private String paraCode;
    private String paraId;
    private int isHidden;
    private int page;
    private String reviseId;
    /**
     * maxVerId and currPage have setters but no getters, so they can be written but not read back
     * through this class.
     */
    private String maxVerId;
    private int currPage;
    /**
     * Accessed through isChecked() and setChecked(), so the setter name drops the "is" prefix. The
     * flag defaults to false.
     */
    private boolean isChecked;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public int getPage() {
        return page;
    }

    public String getParaCode() {
        return paraCode;
    }

    public String getParaId() {
        return paraId;
    }

    public String getReviseId() {
        return reviseId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public void setMaxVerId(String maxVerId) {
        this.maxVerId = maxVerId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    public void setParaId(String paraId) {
        this.paraId = paraId;
    }

    public void setReviseId(String reviseId) {
        this.reviseId = reviseId;
    }
}
