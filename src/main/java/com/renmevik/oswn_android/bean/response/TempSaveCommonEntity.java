/*
 * Flat holder for one temporarily saved item. It keeps ids, a version and paraCode, page and
 * status numbers, title and paragraph text, two name fields and a creation time. No method reads
 * or checks another field, so each value is exactly what its setter last stored. Strings default
 * to null and numbers to 0.
 */
package com.renmevik.oswn_android.bean.response;

public class TempSaveCommonEntity {
    private String id;
    private int status;
    private String projectId;
    private String version;
    private String paraCode;
    private int page;
    /**
     * Stored as an int, not a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int isSecreted;
    private long createTime;
    /**
     * proName and projectName are separate fields; setting one leaves the other as it was.
     */
    private String proName;
    private String paragraph;
    private String projectName;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getParaCode() {
        return paraCode;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getParagraph() {
        return paragraph;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
