package com.renmevik.oswn_android.bean.request;

/**
 * A request body for an article: seven fields, each filled by its own setter, with no getters and
 * no validation.
 */
public class CreateArticleWithVideoEntity {
    /**
     * 文章封面图例如：图片1,图片2,图片3…
     */
    private String articleImg;
    /**
     * 文章简要内容
     */

    private String content;
    /**
     * 一级分类id
     */

    private String firstClassId;

    /**
     * ID
     */

    private String id;
    /**
     * 是否隐藏:1表示隐藏，0表示不隐藏
     */

    private int isSecreted;
    /**
     * 二级分类id
     */

    private String secondClassId;

    /**
     * 标题
     */
    private String title;

    /**
     * The caller joins the image entries into one string; this setter neither splits nor checks
     * it.
     */
    public void setArticleImg(String articleImg) {
        this.articleImg = articleImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any int; only 1 and 0 have a stated meaning, and nothing here rejects other values.
     */
    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
    }

    public void setSecondClassId(String secondClassId) {
        this.secondClassId = secondClassId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
