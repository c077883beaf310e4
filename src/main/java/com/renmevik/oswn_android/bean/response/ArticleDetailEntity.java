/*
 * Holds one article's full detail: category IDs and names, title, content, creator, times, and
 * audit and status values. It also has audio fields used for podcasts, video fields and an intro
 * for paid articles. Most fields are only read through getters. Setters exist for promotion, audit
 * status, intro, anonymity, the video flag, maximum video duration and video open. getVideoOpen
 * turns the stored string into a boolean instead of returning it as stored.
 */
package com.renmevik.oswn_android.bean.response;

public class ArticleDetailEntity {

    /**
     * 推广申请特有属性
     */
    private int applyPromotion;//推广申请 0:不推广,默认不推广 1:推广
    /**
     * 播客特有属性
     */
    private int audioCanModify;
    private int audioDuration;
    /**
     * Holds a limit alongside audioDuration. Nothing in this class compares the two.
     */
    private int audioMaxDuration;//最大
    private int audioRequired;
    private int audioSize;
    private String audioUrl;
    private int type;
    private int status;
    private String creatorId;
    private String firstClassName;
    private String secondClassName;
    private String firstClassId;//类别id
    private String secondClassId;
    private String title;
    private int auditStatus;//审核状态
    /**
     * Stored as a String, unlike the int flags around it.
     */
    private String isValid;
    private String articleImg;
    private String content;
    private String creatorName;
    private String createTime;
    private String releaseTime;
    private int isComment;
    private int videoDuration;
    private int videoHeight;
    private String videoImg;
    private String videoUrl;
    private int videoWidth;
    /**
     * Kept as the raw string. Only the exact value "Y" makes getVideoOpen return true.
     */
    private String videoOpen;
    private String id;
    /**
     * 付费特有属性
     */
    private String intro;
    //是否匿名 0:公开 1:匿名 默认匿名
    private int isSecreted;
    //播客特有属性 1:播客 0:普通文章
    private int isVideo;
    /**
     * Separate from videoDuration. Nothing here checks one against the other.
     */
    private int videoMaxDuration;

    public int getApplyPromotion() {
        return applyPromotion;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public int getAudioCanModify() {
        return audioCanModify;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public int getAudioMaxDuration() {
        return audioMaxDuration;
    }

    public int getAudioRequired() {
        return audioRequired;
    }

    public int getAudioSize() {
        return audioSize;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns a String, while ArticleListEntity keeps createTimeStamp as a long. The field is
     * declared near the end of the class.
     */
    public String getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getFirstClassId() {
        return firstClassId;
    }

    public String getFirstClassName() {
        return firstClassName;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public String getIsValid() {
        return isValid;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getSecondClassId() {
        return secondClassId;
    }

    public String getSecondClassName() {
        return secondClassName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getVideoMaxDuration() {
        return videoMaxDuration;
    }

    /**
     * Calls equals on the literal, so a null field returns false without throwing. Values such as
     * "y", "N" or "true" also give false.
     */
    public boolean getVideoOpen() {
        return "Y".equals(videoOpen);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Has no setter in this class. The field is declared at the end with a comment marking a
     * contribution.
     */
    public boolean isContributed() {
        return isContributed;
    }

    /**
     * 0 means no promotion and 1 means promotion, per the field comment. A field never set reads
     * 0.
     */
    public void setApplyPromotion(int applyPromotion) {
        this.applyPromotion = applyPromotion;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * 0 is public and 1 is anonymous, per the field comment. A field never set reads 0.
     */
    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
    }

    /**
     * 1 marks a podcast and 0 a normal article, per the field comment.
     */
    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public void setVideoMaxDuration(int videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    /**
     * Takes the raw string. Passing "Y" makes getVideoOpen return true, while passing "true" or
     * "yes" reads back as false.
     */
    public void setVideoOpen(String videoOpen) {
        this.videoOpen = videoOpen;
    }

    private String createTimeStamp;
    private boolean isContributed;//是否是投稿
}
