/*
 * Shape of the raw matching-result list reply as a parser fills it: a list of DatasBean, one per
 * matched person, and one ExtendMapBean shared by all of them. Every class here has only getters,
 * so values arrive only when a parser writes the fields directly. A field missing from the reply
 * stays null or 0. Building MatchingResultListEntity rows means combining each DatasBean with the
 * ExtendMapBean's resultTemplateType and nickname, and parsing taEnterJson from text.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

/**
 * The reply of the friend-matching result list: one DatasBean per matched person, and in
 * extendMap the result template and the user's nickname.
 */
public class MatchingResultListResponseEntity {

    /**
     * Null, not empty, when the reply has no datas field, so check for null before iterating.
     */
    private List<DatasBean> datas;
    /**
     * Null when the reply has no extendMap, so reading the template or nickname needs a null check
     * first.
     */
    private ExtendMapBean extendMap;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public ExtendMapBean getExtendMap() {
        return extendMap;
    }

    public static class ExtendMapBean {
        private int resultTemplateType;
        private String nickname;

        public int getResultTemplateType() {
            return resultTemplateType;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class DatasBean {
        private String id;
        private String cpId;
        private String roundId;
        private String userId;
        private String taId;
        /**
         * The matched person's answers, as a JSON array in a string.
         */
        private String taEnterJson;
        private String title;
        private String content;
        private long createTime;
        private int degree;
        private String taAvatar;
        private String taNickname;

        public String getId() {
            return id;
        }

        public String getCpId() {
            return cpId;
        }

        public String getRoundId() {
            return roundId;
        }

        public String getUserId() {
            return userId;
        }

        public String getTaId() {
            return taId;
        }

        public String getTaEnterJson() {
            return taEnterJson;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDegree() {
            return degree;
        }

        public String getTaAvatar() {
            return taAvatar;
        }

        public String getTaNickname() {
            return taNickname;
        }
    }
}
