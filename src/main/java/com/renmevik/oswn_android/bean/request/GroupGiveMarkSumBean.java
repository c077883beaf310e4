/*
 * Fluent request for giving a grade to a project. gradeNum and isGrade are ints that stay 0 if
 * never set. Only proId can be read back through a getter.
 */
package com.renmevik.oswn_android.bean.request;

public class GroupGiveMarkSumBean {
    private int gradeNum;
    private int isGrade;
    private String proId;

    public String getProId() {
        return this.proId;
    }

    public GroupGiveMarkSumBean setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
        return this;
    }

    /**
     * An int rather than a boolean, so the caller chooses which numbers count as graded.
     */
    public GroupGiveMarkSumBean setIsGrade(int isGrade) {
        this.isGrade = isGrade;
        return this;
    }

    public GroupGiveMarkSumBean setProId(String proId) {
        this.proId = proId;
        return this;
    }
}
