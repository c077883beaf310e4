/*
 * A mutable record of one image: its file path, thumbnail path, name, date, id and folder name,
 * plus a select flag. No field is checked or derived; every value comes from whoever fills it in,
 * and a new Image starts unselected with every reference field null.
 */
package com.renmevik.oswn_android.bean;

public class Image {
    private String path;
    /**
     * The selection is stored on the image itself, so one Image instance shared by two lists shows
     * the same selection in both.
     */
    private boolean select;
    private String name;
    private long date;
    private int id;
    private String thumbPath;
    private String folderName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
