/*
 * Holds seven string fields for one share entry, all null until set. Only setId returns this for
 * chaining, while every other setter is void, so setId can start a chain but any of the other
 * setters ends it.
 */
package com.renmevik.oswn_android.bean;

public class NewShareEntity {
    private String id;
    private String url;
    private String title;
    private String summary;
    private String pic;
    private String miniPath;
    private String miniUsername;

    public String getId() {
        return id;
    }

    /**
     * Returns this so new NewShareEntity().setId(id) works as an expression; because the remaining
     * setters return nothing, they must be called as separate statements.
     */
    public NewShareEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public String getMiniUsername() {
        return miniUsername;
    }

    public void setMiniUsername(String miniUsername) {
        this.miniUsername = miniUsername;
    }
}
