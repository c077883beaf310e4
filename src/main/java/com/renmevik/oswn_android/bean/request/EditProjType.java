/*
 * Holds a record's id, projectName and type, plus two levels of classification, each kept as an id
 * and a name. The id and name of a level are set separately and nothing keeps them consistent, so
 * a caller that changes firstClassId must also update firstClassName, and likewise for the second
 * level, or the pair will disagree. All fields are strings and default to null.
 */
package com.renmevik.oswn_android.bean.request;

public class EditProjType {
    private String id;
    private String projectName;
    private String type;
    private String firstClassId;
    private String firstClassName;
    private String secondClassId;
    private String secondClassName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstClassId() {
        return firstClassId;
    }

    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    public String getFirstClassName() {
        return firstClassName;
    }

    public void setFirstClassName(String firstClassName) {
        this.firstClassName = firstClassName;
    }

    public String getSecondClassId() {
        return secondClassId;
    }

    public void setSecondClassId(String secondClassId) {
        this.secondClassId = secondClassId;
    }

    public String getSecondClassName() {
        return secondClassName;
    }

    public void setSecondClassName(String secondClassName) {
        this.secondClassName = secondClassName;
    }
}
