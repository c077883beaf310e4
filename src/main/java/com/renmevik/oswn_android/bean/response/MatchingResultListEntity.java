/*
 * Holds one matching result in the form the screens use. Its fields mirror
 * MatchingResultListResponseEntity.DatasBean, except that taEnterJson is a list of TaEnterJson
 * rows instead of a JSON string. It adds resultTemplateType and nickName, which that response
 * carries once in its ExtendMapBean. Each TaEnterJson row reports its layout through getItemType,
 * the MultiItemEntity hook that multi-type adapters of the com.chad.library adapter library call
 * for every row. Both classes are Serializable, so a whole result, answers included, can be
 * written out as one object.
 */
package com.renmevik.oswn_android.bean.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One friend-matching result as the result screens show it: the matched person (ta), the answers
 * they entered, the result text, and the template and nickname that the list response carries for
 * all results.
 */
public class MatchingResultListEntity implements Serializable {

    private String id;
    private String cpId;
    private String roundId;
    private String userId;
    private String taId;
    /**
     * Null until setTaEnterJson; the list is stored without copying, so a change to the caller's
     * list also changes this result.
     */
    private List<TaEnterJson> taEnterJson;
    private String title;
    private String content;
    private long createTime;
    private int degree;
    private int resultTemplateType;
    /**
     * nickName is the user's own nickname, while taNickname and taAvatar describe the matched
     * person.
     */
    private String nickName;
    private String taAvatar;
    private String taNickname;

    public void setId(String id) {
        this.id = id;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTaId() {
        return taId;
    }

    public void setTaId(String taId) {
        this.taId = taId;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<TaEnterJson> getTaEnterJson() {
        return taEnterJson;
    }

    public void setTaEnterJson(List<TaEnterJson> taEnterJson) {
        this.taEnterJson = taEnterJson;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getResultTemplateType() {
        return resultTemplateType;
    }

    public void setResultTemplateType(int resultTemplateType) {
        this.resultTemplateType = resultTemplateType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTaAvatar() {
        return taAvatar;
    }

    public void setTaAvatar(String taAvatar) {
        this.taAvatar = taAvatar;
    }

    public String getTaNickname() {
        return taNickname;
    }

    public void setTaNickname(String taNickname) {
        this.taNickname = taNickname;
    }

    /**
     * One answer of the matched person: the field name, its type and the value entered.
     */
    public static class TaEnterJson implements MultiItemEntity, Serializable {

        /**
         * type has no getter; only getItemType reads it, turning it into a layout number.
         */
        private String name;
        private String type;
        private String value;

        /**
         * Picks the row layout from the type, as the form does: text 0, select 1, checkbox 2,
         * image 3, video 4, audio 5; any other type is shown as text.
         */
        @Override
        public int getItemType() {
            // Each test calls equals on the literal, so a null type falls through to 0 instead of
            // throwing. Matching is exact and case-sensitive: "checkbox" gives 2, but "Checkbox"
            // gives 0 and is laid out as text.
            if ("select".equals(type)) return 1;
            if ("checkbox".equals(type)) return 2;
            if ("image".equals(type)) return 3;
            if ("video".equals(type)) return 4;
            if ("audio".equals(type)) return 5;
            return 0;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
