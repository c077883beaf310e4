package com.renmevik.oswn_android.bean.request;

/**
 * Request body submitting a revised section; same fields as the edit request apart from content.
 */
public class SubmitReviseSectionEntity {
    /**
     id	文档id ,
     isAutoVote	是否自动点赞 0 不点赞 1 自动点赞 (integer, optional),
     isHidden	是否隐藏词条 00 不显示 01 匿名 0 显示 (integer, optional),
     maxVerId	最新版本id ,
     paraCode	自定义编号,
     subtitleId	小标题id ,
     videoUrl	视频资源链接
     */
    private String id;
    private int isAutoVote;
    /**
     * Same show, anonymous or hidden coding as the edit request; as an int, 00 equals 0.
     */
    private int isHidden;
    private String maxVerId;
    private String paraCode;
    private String subtitleId;
    private String videoUrl;

    public String getId() {
        return id;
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

    public SubmitReviseSectionEntity setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
        return this;
    }

    public SubmitReviseSectionEntity setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }
}
