/*
 * Holds the fields of one article: text content, title, intro, cover image and first class id,
 * optional video and audio details, and the two int flags isSecreted and applyPromotion. Most
 * setters are void, but the three audio setters return this so they can be chained, as in
 * entity.setAudioUrl(url).setAudioDuration(d).setAudioSize(s). All int fields default to 0, so an
 * article built without video reports a width, height and duration of 0.
 */
package com.renmevik.oswn_android.bean.request;

public class CreateArticleEntity {
    private String content;
    private String id;
    /**
     * An int code rather than a boolean; together with applyPromotion it carries whatever integer
     * the caller sets, 0 if never set.
     */
    private int isSecreted;
    private String title;
    private String articleImg;
    private String firstClassId;
    private String intro;
    private int applyPromotion;
    private String videoUrl;
    /**
     * Width, height and duration are independent ints that nothing here ties to videoUrl, so
     * setting a url leaves all three at 0 until they are set separately.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoDuration;
    private String videoImg;
    private String audioUrl;
    private int audioDuration;
    private int audioSize;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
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

    public String getFirstClassId() {
        return firstClassId;
    }

    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getApplyPromotion() {
        return applyPromotion;
    }

    public void setApplyPromotion(int applyPromotion) {
        this.applyPromotion = applyPromotion;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * Returns this so the audio details can be set in one chain; after it, the duration and size
     * setters can follow in either order.
     */
    public CreateArticleEntity setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        return this;
    }

    public CreateArticleEntity setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
        return this;
    }

    /**
     * audioSize and audioDuration are ints, so a larger value held as a long must be narrowed by
     * the caller, and anything above 2147483647 cannot be stored.
     */
    public CreateArticleEntity setAudioSize(int audioSize) {
        this.audioSize = audioSize;
        return this;
    }
}
