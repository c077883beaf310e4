/*
 * Collects project fields for an edit request through setters only. No getters are provided, so
 * the values cannot be read back through methods here. Each setter stores its argument as given,
 * which means unset strings stay null and isComment stays zero.
 */
package com.renmevik.oswn_android.bean;

import java.util.List;

/**
 * 描述：编辑项目提交的基础信息表单
 */

public class UpdateProjInfoEntity {

    private String id;
    private String projectName;
    private String originName;
    private String projectIntro;
    private String isSecreted;
    private String userId;
    private String type;
    private int isComment;
    private List<ProjSimpleRuleEntity> rules;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsSecreted(String isSecreted) {
        this.isSecreted = isSecreted;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setProjectIntro(String projectIntro) {
        this.projectIntro = projectIntro;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Despite its name, setRuleValue writes the rules field. It keeps the list reference, so later
     * changes to the caller's list also show up here.
     */
    public void setRuleValue(List<ProjSimpleRuleEntity> rules) {
        this.rules = rules;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
