/*
 * Pairs a notice image's web address with its local file path through chained setters; both paths
 * start as null until they are set.
 */
package com.renmevik.oswn_android.bean;

/**
 * ================================================
 * 说明: 编辑通知上传后需要返回的url地址和 页面上显示的地址
 * ================================================
 */
public class EditNoticeInfoData {

    // 通知图片的网络链接地址
    private String mWebImgPath;
    
    // 通知图片在本地的地址，用于编辑的时候 加载图片
    private String mLocalImgPath;

    public String getLocalImgPath() {
        return mLocalImgPath;
    }

    public String getWebImgPath() {
        return mWebImgPath;
    }

    /**
     * Returns this, so both paths can be set in one chain, such as
     * setLocalImgPath(a).setWebImgPath(b).
     */
    public EditNoticeInfoData setLocalImgPath(String localImgPath) {
        mLocalImgPath = localImgPath;
        return this;
    }

    public EditNoticeInfoData setWebImgPath(String webImgPath) {
        mWebImgPath = webImgPath;
        return this;
    }
}
