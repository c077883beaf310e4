/*
 * Read-only pair of a banner image link and its target link; only getters are provided.
 */
package com.renmevik.oswn_android.bean;

/**
 * 首页banner轮播图
 */
public class BannerEntity {

    private String image;//图片链接

    private String url;//跳转链接

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
