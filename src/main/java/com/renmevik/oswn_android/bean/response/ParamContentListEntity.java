/*
 * Holds a projectId with its image list and paragraph list; both lists are stored as passed, not
 * copied, and read null until their setter runs.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class ParamContentListEntity {
    private List<String> imgList;
    private String projectId;
    /**
     * Each element is a CommonParagraphContentEntity carrying content, id and videoUrl.
     */
    private List<CommonParagraphContentEntity> paraList;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<CommonParagraphContentEntity> getParaList() {
        return paraList;
    }

    public void setParaList(List<CommonParagraphContentEntity> paraList) {
        this.paraList = paraList;
    }
}
