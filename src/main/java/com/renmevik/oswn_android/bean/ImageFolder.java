/*
 * Groups Image objects under a folder name and a path, with albumPath kept as a separate string.
 * Equality and hash code use only the path, so two folders with the same path but different names
 * or image lists are equal, and a null path equals another null path.
 */
package com.renmevik.oswn_android.bean;

import java.util.ArrayList;
import java.util.Objects;

/** A folder of images; folders are the same when their paths are (the picker groups images by it). */
public class ImageFolder {
    /**
     * Starts empty, so a new folder can take images at once; setImages replaces the list object
     * itself rather than its contents.
     */
    private ArrayList<Image> images = new ArrayList<>();
    private String name;
    private String path;
    private String albumPath;

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageFolder && Objects.equals(path, ((ImageFolder) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
