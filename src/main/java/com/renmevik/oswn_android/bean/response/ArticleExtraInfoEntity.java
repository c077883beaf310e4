/*
 * Read-only holder for an article's comment and like counts and its isComment, isFavorite and
 * isLike flags. Unset ints read 0 and unset booleans read false.
 */
package com.renmevik.oswn_android.bean.response;

public class ArticleExtraInfoEntity {

    /**
     * commentCount : 0
     * isComment : false
     * isFavorite : false
     * isLike : false
     * likeNum : 0
     */

    private int commentCount;
    private boolean isComment;
    private boolean isFavorite;
    private boolean isLike;
    private int likeNum;

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isComment() {
        return isComment;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isLike() {
        return isLike;
    }
}
