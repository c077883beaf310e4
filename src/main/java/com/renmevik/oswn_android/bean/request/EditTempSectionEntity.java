/*
 * Holds a paragraph code and content. Both fields have setters but no getters, and both start as
 * null.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 编辑 文档修改历史 传参实体
 */
public class EditTempSectionEntity {
    private String paraCode;
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }
}
