/*
 * Mutable holder of the text and image addresses used to draw a share poster: titles, names,
 * picture and path URLs, and an int type. Every setter only stores its argument, so a caller fills
 * just the fields its poster needs and the rest stay null.
 */
package com.renmevik.oswn_android.bean.response;

public class SharePosterCustomBean {
    private String shareProPicUrl;
    private String imageUrl;
    /**
     * Primitive int, so a poster whose type was never set reads as 0 rather than null, and a
     * reader cannot tell an unset type from an explicit 0.
     */
    private int type;
    private String title;
    private String articleImg;
    private String shareProjectName;
    private String firstMgrName;
    private String creatorName;
    private String pathUrl;

    public String getShareProPicUrl() {
        return shareProPicUrl;
    }

    public void setShareProPicUrl(String shareProPicUrl) {
        this.shareProPicUrl = shareProPicUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public void setArticleImg(String articleImg) {
        this.articleImg = articleImg;
    }

    public String getShareProjectName() {
        return shareProjectName;
    }

    public void setShareProjectName(String shareProjectName) {
        this.shareProjectName = shareProjectName;
    }

    public String getFirstMgrName() {
        return firstMgrName;
    }

    public void setFirstMgrName(String firstMgrName) {
        this.firstMgrName = firstMgrName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }
}
