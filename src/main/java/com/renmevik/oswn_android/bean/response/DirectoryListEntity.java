/*
 * Read-only directory entry with a paragraph id, page, text and nesting level; with no setters,
 * its fields are filled only reflectively.
 */
package com.renmevik.oswn_android.bean.response;

public class DirectoryListEntity {

    private String paraId;
    private int page;
    private String content;
    private int level;

    public String getParaId() {
        return paraId;
    }

    public int getPage() {
        return page;
    }

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }

}
