/*
 * Holds the paragraph, project and revise ids for a vote request, with a getter and setter for
 * each.
 */
package com.renmevik.oswn_android.bean.load;

/**
 * 投票辅助参数
 */
public class LoadAssistVoteBean {
    /**
     * Three String ids declared on one line; each stays null until its setter runs.
     */
    private String paraId,projectId,reviseId;
    private int reviseType;
    private int voteType;

    public String getParaId() {
        return paraId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getReviseId() {
        return reviseId;
    }

    public void setParaId(String paraId) {
        this.paraId = paraId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setReviseId(String reviseId) {
        this.reviseId = reviseId;
    }
}
