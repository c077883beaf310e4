/*
 * Holds a bind request of an item ID, a project ID, a member type, a relation type and a student
 * name. Each field is filled by a setter that returns this for chaining, and the class has no
 * getters.
 */
package com.renmevik.oswn_android.bean.request.group;

public class GroupClassBindRequestBean {

    /**
     * itemId : 主键ID
     * memberType : 身份类型 1人 2班级
     * projectId : 项目ID
     * relationType : 关系
     * studentName :
     */

    private String itemId;
    /**
     * The comment above gives 1 as a person and 2 as a class. A field never set stays 0, which is
     * neither.
     */
    private int memberType;
    private String projectId;
    private int relationType;
    private String studentName;

    public GroupClassBindRequestBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public GroupClassBindRequestBean setMemberType(int memberType) {
        this.memberType = memberType;
        return this;
    }

    public GroupClassBindRequestBean setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public GroupClassBindRequestBean setRelationType(int relationType) {
        this.relationType = relationType;
        return this;
    }

    public GroupClassBindRequestBean setStudentName(String studentName) {
        this.studentName = studentName;
        return this;
    }
}
