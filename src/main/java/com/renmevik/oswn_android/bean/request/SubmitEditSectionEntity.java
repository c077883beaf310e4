/*
 * Holds an edit submission: content, a document ID, the latest version ID, a paraCode, a subtitle
 * ID, a video URL and two int flags. Only isAutoVote and videoUrl can be read back.
 */
package com.renmevik.oswn_android.bean.request;

public class SubmitEditSectionEntity {
    /**
     content	新内容或者视频标题 ,
     id	文档id ,
     isAutoVote	是否自动点赞 0 不点赞 1 自动点赞 (integer, optional),
     isHidden	是否隐藏词条 00 不显示 01 匿名 0 显示 (integer, optional),
     maxVerId	最新版本id ,
     paraCode	自定义编号 ,
     subtitleId	小标题id ,
     videoUrl	视频资源链接
     */
    private String content;
    private String id;
    /**
     * Per the class comment, 0 means no automatic like and 1 means an automatic like; the default
     * is 0.
     */
    private int isAutoVote;
    private int isHidden;
    private String maxVerId;
    private String paraCode;
    private String subtitleId;
    private String videoUrl;

    public int getIsAutoVote() {
        return isAutoVote;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAutoVote(int isAutoVote) {
        this.isAutoVote = isAutoVote;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public void setMaxVerId(String maxVerId) {
        this.maxVerId = maxVerId;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    /**
     * Returns this, as setVideoUrl does, so the two can be chained, for example
     * entity.setSubtitleId(sid).setVideoUrl(url). The other setters return void.
     */
    public SubmitEditSectionEntity setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
        return this;
    }

    public SubmitEditSectionEntity setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }
}
