/*
 * Holds content, an optional ID, a standard code, a subtitle ID and a video URL for saving a
 * standard entry, with chained setters and no getters.
 */
package com.renmevik.oswn_android.bean.request.group;

public class GroupStandardAddBean {
    /**
     * content : <p>水电费</p>
     * id : 主键，公众号传id则修改，不传则新增
     * paraCode : 标准代码
     * subtitleId : 子标题ID
     * videoUrl : 影音url
     */

    private String content;
    private String id;
    private String paraCode;
    private String subtitleId;
    private String videoUrl;

    public GroupStandardAddBean setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The comment above says that passing an ID edits that entry. Leaving it null creates a new
     * one.
     */
    public GroupStandardAddBean setId(String id) {
        this.id = id;
        return this;
    }

    public GroupStandardAddBean setParaCode(String paraCode) {
        this.paraCode = paraCode;
        return this;
    }

    public GroupStandardAddBean setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
        return this;
    }

    public GroupStandardAddBean setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }
}
