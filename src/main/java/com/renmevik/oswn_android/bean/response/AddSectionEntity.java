/*
 * Holds one section's content, its paraCode and a page number, filled through setters; page reads
 * 0 and the strings read null until set.
 */
package com.renmevik.oswn_android.bean.response;

public class AddSectionEntity {
    private String content;
    private String paraCode;
    private int page;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParaCode() {
        return paraCode;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
