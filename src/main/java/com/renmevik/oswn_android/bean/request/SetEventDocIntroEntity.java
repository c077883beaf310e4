/*
 * Nests an article (id, intro, title) under an activity ID, giving the two-level shape shown in
 * the class comment. The outer object holds only a reference to an ArticleBean, which callers
 * build and fill separately. The article stays null until setArticle is called.
 */
package com.renmevik.oswn_android.bean.request;

public class SetEventDocIntroEntity {

    /**
     actId : 131a07bfff7547ee8e16315f5d44bc3e
     article : {"id":"131a07bfff7547ee8e16315f5d44bc3e","intro":"手动阀是大哥哥给额外群","title":"asdfsfsdfsd"}
     */

    private String actId;
    private ArticleBean article;

    public String getActId() {
        return actId;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    /**
     * Static nested class, so an article can be created with new
     * SetEventDocIntroEntity.ArticleBean(). SetEventDocNatureEntity has its own ArticleBean with
     * different fields, so imports must name the right outer class.
     */
    public static class ArticleBean {
        /**
         * id : 131a07bfff7547ee8e16315f5d44bc3e
         * intro : 手动阀是大哥哥给额外群
         * title : asdfsfsdfsd
         */

        private String id;
        private String intro;
        private String title;

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
