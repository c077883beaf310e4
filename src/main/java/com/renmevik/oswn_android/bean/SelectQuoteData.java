/*
 * Builds a selectable item with an id, title, image and type. Each setter returns this so the
 * calls can be chained. Only the title can be read back.
 */
package com.renmevik.oswn_android.bean;

import com.renmevik.oswn_android.utils.MediaUrlUtils;

public class SelectQuoteData {

    private String id;
    //题目
    private String title;
    //封面图片
    private String imgUrl;
    //类型
    private int type;

    public String getTitle() {
        return title;
    }

    public SelectQuoteData setId(String id) {
        this.id = id;
        return this;
    }

    public SelectQuoteData setImgUrl(String imgUrl) {
        // The stored URL is the result of MediaUrlUtils.normalizeImageUrl, not the raw argument.
        this.imgUrl = MediaUrlUtils.normalizeImageUrl(imgUrl);
        return this;
    }

    public SelectQuoteData setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectQuoteData setType(int type) {
        this.type = type;
        return this;
    }
}
