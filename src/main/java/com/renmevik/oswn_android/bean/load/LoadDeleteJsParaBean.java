/*
 * Groups the ids and type string used for a paragraph operation: paragraph, edit, project,
 * subtitle, user and version ids plus an adopt count. The setters return void and store values as
 * given, with no validation.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

@Keep
public class LoadDeleteJsParaBean {

    private String paraId;
    /**
     * adoptNum is a boxed Integer, so getAdoptNum can return null, and callers that unbox it to
     * int must handle that case.
     */
    private Integer adoptNum;
    private String editId;
    private String proId;
    private String subtitleId;
    private String type;
    private String userId;
    private String versionId;

    public Integer getAdoptNum() {
        return adoptNum;
    }

    public String getEditId() {
        return editId;
    }

    public String getParaId() {
        return paraId;
    }

    public String getProId() {
        return proId;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setEditId(String editId) {
        this.editId = editId;
    }

    public void setParaId(String paraId) {
        this.paraId = paraId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

}
