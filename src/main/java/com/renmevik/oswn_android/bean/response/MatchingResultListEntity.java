package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class MatchingResultListEntity {
    private int resultTemplateType;
    private String title;
    private String content;
    private String taNickname;
    private String taAvatar;
    private String taId;
    private List<TaEnterJson> taEnterJson;
    private String id;
    private String cpId;
    private String roundId;
    private String userId;
    private long createTime;
    private int degree;
    private String nickName;

    public int getResultTemplateType() {
        return resultTemplateType;
    }

    public void setResultTemplateType(int resultTemplateType) {
        this.resultTemplateType = resultTemplateType;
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

    public String getTaNickname() {
        return taNickname;
    }

    public void setTaNickname(String taNickname) {
        this.taNickname = taNickname;
    }

    public String getTaAvatar() {
        return taAvatar;
    }

    public void setTaAvatar(String taAvatar) {
        this.taAvatar = taAvatar;
    }

    public String getTaId() {
        return taId;
    }

    public void setTaId(String taId) {
        this.taId = taId;
    }

    public List<TaEnterJson> getTaEnterJson() {
        return taEnterJson;
    }

    public void setTaEnterJson(List<TaEnterJson> taEnterJson) {
        this.taEnterJson = taEnterJson;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public static class TaEnterJson {
        private String name;
        private int type;
        private String value;
        private int itemType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
