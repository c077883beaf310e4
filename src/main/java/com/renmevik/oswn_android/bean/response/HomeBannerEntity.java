/*
 * One home banner with a type code, an id, a link and an image string, all set and read through
 * plain accessors.
 */
package com.renmevik.oswn_android.bean.response;

public class HomeBannerEntity {
    /**
     * Reads 0 until set; the class gives no meaning to any value.
     */
    private int type;
    private String id;
    private String link;
    private String image;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
