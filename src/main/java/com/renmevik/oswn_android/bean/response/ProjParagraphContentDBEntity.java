/*
 * Plain row object for the proj_paragraph_content table, filled and read by
 * ProjParagraphContentDBEntityDao with id as the primary key. setContent and setVideoUrl return
 * the entity itself, so they can be chained, for example entity.setContent(text).setVideoUrl(url);
 * the other setters return nothing.
 */
package com.renmevik.oswn_android.bean.response;

/**
 * The content of one paragraph of a project cached on this device.
 */
public class ProjParagraphContentDBEntity {

    private String id;
    private String projectId;
    private String content;
    private String videoUrl;

    public ProjParagraphContentDBEntity() {
    }

    /**
     * The argument order matches the table columns, which the DAO's readEntity relies on when it
     * passes them positionally.
     */
    public ProjParagraphContentDBEntity(String id, String projectId, String content, String videoUrl) {
        this.id = id;
        this.projectId = projectId;
        this.content = content;
        this.videoUrl = videoUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns this. Callers that ignore the result, such as the DAO's readEntity, are unaffected.
     */
    public ProjParagraphContentDBEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public ProjParagraphContentDBEntity setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }
}
