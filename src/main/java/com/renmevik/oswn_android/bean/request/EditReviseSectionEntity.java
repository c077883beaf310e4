/*
 * Holds the parameters for editing one section's revision entry: ids, content, a paragraph code, a
 * hidden flag, a page number and a subtitle id. They are plain fields with no validation.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 编辑 文档修改历史 传参实体
 */
public class EditReviseSectionEntity {
    private String id;
    private String content;
    private String paraCode;
    private int isHidden;
    private int page;
    private String subtitleId;
    private String reviseId;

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

    public String getReviseId() {
        return reviseId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    public void setReviseId(String reviseId) {
        this.reviseId = reviseId;
    }

    /**
     * The only setter here that returns this. subtitleId has no getter, so it can be written but
     * not read back. The void setters can follow it in a chain, but only as the last call.
     */
    public EditReviseSectionEntity setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
        return this;
    }
}
