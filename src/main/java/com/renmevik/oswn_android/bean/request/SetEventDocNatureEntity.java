/*
 * Nests an article id and an isSecreted int under an activity ID, following the field list in the
 * class comment. The article object is built and set separately and stays null until then.
 */
package com.renmevik.oswn_android.bean.request;

public class SetEventDocNatureEntity {

    /**
     actId	 : (string)活动场次id
     article	 : (object, optional),
     id	(string, )
     isSecreted	(integer, optional)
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
     * A separate type from the ArticleBean in SetEventDocIntroEntity despite the same simple name;
     * this one carries only id and isSecreted.
     */
    public static class ArticleBean {
        /**
         * id : 0f6f8bb00e0642618719bb5686bb52d7
         * isSecreted : 0
         */

        private String id;
        /**
         * Plain int, so an article whose flag was never set carries 0, as in the sample.
         */
        private int isSecreted;

        public String getId() {
            return id;
        }

        public int getIsSecreted() {
            return isSecreted;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsSecreted(int isSecreted) {
            this.isSecreted = isSecreted;
        }
    }
}
