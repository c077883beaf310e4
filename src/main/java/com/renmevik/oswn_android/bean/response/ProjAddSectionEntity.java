/*
 * One section entry with paraCode, content and proId strings and a checked flag, set and read
 * through plain accessors.
 */
package com.renmevik.oswn_android.bean.response;

public class ProjAddSectionEntity {
    private String paraCode;
    /**
     * False until setChecked(true); setChecked can turn it back off, so it holds the last value
     * set.
     */
    private boolean checked;
    private String content;
    private String proId;

    public String getParaCode() {
        return paraCode;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
