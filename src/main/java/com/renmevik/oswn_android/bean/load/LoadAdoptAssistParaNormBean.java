/*
 * Carries the ids and type string for a count request about a paragraph: adopt type, id, paragraph
 * code, revise id, subtitle id and a fold flag. The values are plain fields with no validation;
 * the strings start null and the flag starts false.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

/**
 * 获取采纳、投票、新增的数量参数bean
 */
@Keep
public class LoadAdoptAssistParaNormBean {

    private String adoptType;
    private String id;
    private String paraCode;
    private String reviseId;
    private String subtitleId;
    private boolean isHasFold;

    public String getAdoptType() {
        return adoptType;
    }

    public String getId() {
        return id;
    }

    public String getParaCode() {
        return paraCode;
    }

    public String getReviseId() {
        return reviseId;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    /**
     * The accessor pair for isHasFold is isIsHasFold/setIsHasFold, which keeps the field's is
     * prefix, so bean-style lookup sees a property named isHasFold.
     */
    public boolean isIsHasFold() {
        return isHasFold;
    }

    public void setAdoptType(String type) {
        this.adoptType = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHasFold(boolean isHasFold) {
        this.isHasFold = isHasFold;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    public void setReviseId(String reviseId) {
        this.reviseId = reviseId;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }

}
