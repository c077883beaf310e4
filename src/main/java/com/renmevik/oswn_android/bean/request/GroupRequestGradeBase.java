/*
 * Fluent holder for a grade request on a project, with getters and chaining setters for a grade
 * number, project id and revise id. The grade is kept as a String, so no numeric range is checked
 * here.
 */
package com.renmevik.oswn_android.bean.request;

public class GroupRequestGradeBase {
    private String gradeNum;
    private String proId;
    private String reviseId;

    public String getGradeNum() {
        return this.gradeNum;
    }

    public String getProId() {
        return this.proId;
    }

    public String getReviseId() {
        return this.reviseId;
    }

    /**
     * Returns this so the three setters can be chained; a field that is not set stays null.
     */
    public GroupRequestGradeBase setGradeNum(String gradeNum) {
        this.gradeNum = gradeNum;
        return this;
    }

    public GroupRequestGradeBase setProId(String proId) {
        this.proId = proId;
        return this;
    }

    public GroupRequestGradeBase setReviseId(String reviseId) {
        this.reviseId = reviseId;
        return this;
    }
}
