/*
 * Exposes share data (type, name, image, nickname, avatar and URL) through getters only. With no
 * setters and no value constructor, its fields stay null or zero unless they are filled outside
 * these methods.
 */
package com.renmevik.oswn_android.bean;

public class ShellShareEntity {

    private int itemType;
    private String itemName;
    private String image;
    private String nickname;
    private String avatar;
    private String url;


    public String getAvatar() {
        return avatar;
    }

    public String getImage() {
        return image;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUrl() {
        return url;
    }
}
