/*
 * Read-only holder for an article's linked activity and the viewer's state toward it. It has the
 * act ID, the vote count, the comment and like counts, and flags for attention, comment, linked
 * activity, favorite, like, the user's own vote and ongoing voting. It has getters only, so an
 * unset boolean reads false and an unset count reads 0.
 */
package com.renmevik.oswn_android.bean.response;

public class ArticleInfoEntity {

    /**
     * actId : b7e8d19fc0a043f89ef0d8b6d8148a0f
     * actiVoteNum : 3
     * commentCount : 352
     * isAttention : true
     * isComment : false
     * isContActivity : true
     * isFavorite : false
     * isLike : false
     * isUserVoted : false
     * isVoting : true
     * likeNum : 155
     */

    private boolean isVoting;//活动投票中
    private boolean isAttention;
    private boolean isComment;
    private boolean isContActivity;
    private boolean isFavorite;
    private boolean isLike;
    private boolean isUserVoted;
    /**
     * The activity's vote count. It is kept apart from likeNum and commentCount, which count
     * reactions to the article.
     */
    private int actiVoteNum;
    private int commentCount;
    private int likeNum;
    private String actId;

    public String getActId() {
        return actId;
    }

    public int getActiVoteNum() {
        return actiVoteNum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isComment() {
        return isComment;
    }

    public boolean isContActivity() {
        return isContActivity;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isUserVoted() {
        return isUserVoted;
    }

    /**
     * Per the field comment, true while the activity's vote is running. isUserVoted is a separate
     * flag, so both can be true at once.
     */
    public boolean isVoting() {
        return isVoting;
    }
}
