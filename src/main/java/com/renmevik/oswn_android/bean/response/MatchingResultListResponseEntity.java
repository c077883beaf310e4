package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class MatchingResultListResponseEntity {
    private List<DatasBean> datas;
    private ExtendMapBean extendMap;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public ExtendMapBean getExtendMap() {
        return extendMap;
    }

    public void setExtendMap(ExtendMapBean extendMap) {
        this.extendMap = extendMap;
    }

    public static class DatasBean {
        private String id;
        private String cpId;
        private String roundId;
        private String userId;
        private String taId;
        private List<MatchingResultListEntity.TaEnterJson> taEnterJson;
        private String title;
        private String content;
        private long createTime;
        private int degree;
        private String taAvatar;
        private String taNickname;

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

        public String getTaId() {
            return taId;
        }

        public void setTaId(String taId) {
            this.taId = taId;
        }

        public List<MatchingResultListEntity.TaEnterJson> getTaEnterJson() {
            return taEnterJson;
        }

        public void setTaEnterJson(List<MatchingResultListEntity.TaEnterJson> taEnterJson) {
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
    }

    public static class ExtendMapBean {
        private int resultTemplateType;
        private String nickname;

        public int getResultTemplateType() {
            return resultTemplateType;
        }

        public void setResultTemplateType(int resultTemplateType) {
            this.resultTemplateType = resultTemplateType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
