/*
 * Counters and flags for one project: like, comment, vote, revise and notify counts, and page and
 * directory counts. It also holds the booleans voting, userVoted and like, and the int codes
 * isComment, showDirectory and reviseVote. Each field has a plain getter and setter, and nothing
 * keeps one field consistent with another, such as commentCount with isComment.
 */
package com.renmevik.oswn_android.bean.response;

public class ProjCommentsInfoEntity {
    /**
     * Counters read 0 until set, and the setters take any int, so a negative value passes through
     * unchanged.
     */
    private int likeNum;
    private int commentCount;
    /**
     * An int, not a boolean, so readers compare it with a number; its values are not interpreted
     * here.
     */
    private int isComment;
    private boolean voting;
    private boolean userVoted;
    private int actiVoteNum;
    /**
     * Null until set; nothing here ties it to voting or actiVoteNum.
     */
    private String actId;
    /**
     * Its getter is isLike, while likeNum is a separate count; setting one does not change the
     * other.
     */
    private boolean like;
    private int reviseNewsCount;
    private int projectNotifyCount;
    private int showDirectory;
    /**
     * pageCount and directoryCount are independent ints, and showDirectory is a separate code that
     * nothing here derives from directoryCount.
     */
    private int pageCount;
    private int directoryCount;
    private int reviseVote;

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public boolean isVoting() {
        return voting;
    }

    public void setVoting(boolean voting) {
        this.voting = voting;
    }

    public boolean isUserVoted() {
        return userVoted;
    }

    public void setUserVoted(boolean userVoted) {
        this.userVoted = userVoted;
    }

    public int getActiVoteNum() {
        return actiVoteNum;
    }

    public void setActiVoteNum(int actiVoteNum) {
        this.actiVoteNum = actiVoteNum;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getReviseNewsCount() {
        return reviseNewsCount;
    }

    public void setReviseNewsCount(int reviseNewsCount) {
        this.reviseNewsCount = reviseNewsCount;
    }

    public int getProjectNotifyCount() {
        return projectNotifyCount;
    }

    public void setProjectNotifyCount(int projectNotifyCount) {
        this.projectNotifyCount = projectNotifyCount;
    }

    public int getShowDirectory() {
        return showDirectory;
    }

    public void setShowDirectory(int showDirectory) {
        this.showDirectory = showDirectory;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getDirectoryCount() {
        return directoryCount;
    }

    public void setDirectoryCount(int directoryCount) {
        this.directoryCount = directoryCount;
    }

    public int getReviseVote() {
        return reviseVote;
    }

    public void setReviseVote(int reviseVote) {
        this.reviseVote = reviseVote;
    }
}
