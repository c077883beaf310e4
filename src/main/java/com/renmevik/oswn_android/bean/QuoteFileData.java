/*
 * Describes a quoted file (id, URL, title, size in bytes, progress percentage and two type
 * strings), filled through chained setters that each return this; the class has no getters.
 */
package com.renmevik.oswn_android.bean;

/**
 * @Desc 引用文件实体类
 */
public class QuoteFileData {

    private String id;
    private String url;
    private String title;
    private long size; //文件大小byte
    private int precent; // 0-100
    private String type;
    private String fileType;

    public QuoteFileData() {
    }

    public QuoteFileData setId(String id) {
        this.id = id;
        return this;
    }

    public QuoteFileData setUrl(String url) {
        this.url = url;
        return this;
    }

    public QuoteFileData setTitle(String title) {
        this.title = title;
        return this;
    }

    public QuoteFileData setSize(long size) {
        this.size = size;
        return this;
    }

    /**
     * Stored as given with no clamping, so values outside 0-100 are kept.
     */
    public QuoteFileData setPrecent(int precent) {
        this.precent = precent;
        return this;
    }

    public QuoteFileData setType(String type) {
        this.type = type;
        return this;
    }

    public QuoteFileData setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }
}
