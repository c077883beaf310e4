package com.renmevik.oswn_android.bean.response;

public class AddSectionEntity {
    private String content;
    private boolean paraCode;
    private int page;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getParaCode() {
        return paraCode;
    }

    public void setParaCode(boolean paraCode) {
        this.paraCode = paraCode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
