package com.renmevik.oswn_android.bean.response;

/**
 * How many activities, articles and works the user has saved.
 */
public class FavoritesCountEntity {

    /**
     * favoriteActivityCount	int	是		活动个数
     * favoriteArticleCount	int	是		文章个数
     * favoriteProjectCount	int	是		作品个数
     */

    private int favoriteActivityCount;
    private int favoriteArticleCount;
    private int favoriteProjectCount;


    public int getFavoriteActivityCount() {
        return favoriteActivityCount;
    }

    public int getFavoriteArticleCount() {
        return favoriteArticleCount;
    }

    public int getFavoriteProjectCount() {
        return favoriteProjectCount;
    }

}
