/*
 * Holds one directory-list entry (paraId, level, content and needExtend), read and written through
 * plain getters and setters that check nothing.
 */
package com.renmevik.oswn_android.bean.response;

public class ProjDirectoryListInfoEntity {
    private String paraId;
    /**
     * level is a primitive int, so an entry whose level was never set reads as 0.
     */
    private int level;
    private String content;
    /**
     * Defaults to false until setNeedExtend is called.
     */
    private boolean needExtend;

    public String getParaId() {
        return paraId;
    }

    public void setParaId(String paraId) {
        this.paraId = paraId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNeedExtend() {
        return needExtend;
    }

    public void setNeedExtend(boolean needExtend) {
        this.needExtend = needExtend;
    }
}
