/*
 * Holds sign-up settings: an open flag, a start and end time, a group view mode, a judges flag, an
 * audit flag and a list of form items described by the nested ConfigsBean. Every field goes in
 * through a plain setter and out through a plain getter. The list is stored and returned as the
 * same reference, so a caller that changes it after calling setConfigs also changes what
 * getConfigs returns. Each ConfigsBean describes one form item with ids, name, type, two order
 * fields, a custom flag, a value, a description, a content length and int flags.
 */
package com.renmevik.oswn_android.bean;

import java.util.List;

/**
 * 描述：报名设置实体类
 */

public class SetSignUpBean {

    /**
     * The open and audit flags are kept as Strings, so callers test them by comparing text.
     */
    private String enterOpen;
    private long enterStartTime;
    private long enterEndTime;
    private int groupViewModel;
    private String judgesOpen;
    private String enterIsAudit;
    /**
     * configs is null until setConfigs runs, so readers must handle a null list as well as an
     * empty one.
     */
    private List<ConfigsBean> configs;

    public List<ConfigsBean> getConfigs() {
        return configs;
    }

    public long getEnterEndTime() {
        return enterEndTime;
    }

    public String getEnterIsAudit() {
        return enterIsAudit;
    }

    public String getEnterOpen() {
        return enterOpen;
    }

    public long getEnterStartTime() {
        return enterStartTime;
    }

    public int getGroupViewModel() {
        return groupViewModel;
    }

    public String getJudgesOpen() {
        return judgesOpen;
    }

    public void setConfigs(List<ConfigsBean> configs) {
        this.configs = configs;
    }

    public void setEnterEndTime(long enterEndTime) {
        this.enterEndTime = enterEndTime;
    }

    public void setEnterIsAudit(String enterIsAudit) {
        this.enterIsAudit = enterIsAudit;
    }

    public void setEnterOpen(String enterOpen) {
        this.enterOpen = enterOpen;
    }

    public void setEnterStartTime(long enterStartTime) {
        this.enterStartTime = enterStartTime;
    }

    public void setGroupViewModel(int groupViewModel) {
        this.groupViewModel = groupViewModel;
    }

    public void setJudgesOpen(String judgesOpen) {
        this.judgesOpen = judgesOpen;
    }

    /**
     * The class is static, so items can be created and filled without an instance of the outer
     * class.
     */
    public static class ConfigsBean {

        private String id;
        private String itemId;
        private String itemType;
        private String itemName;
        /**
         * groupOrder is an int, while actFormItemOrder is a String. Sorting on the String compares
         * text, so "10" comes before "9", whereas ints 9 and 10 sort as expected.
         */
        private int groupOrder;
        private String actFormDefId;
        private String actFormItemOrder;
        private String isCustom;
        private String actFormItemValue;
        private String actFormItemDesc;
        /**
         * contentLength is text and must be parsed before it is used as a number.
         */
        private String contentLength;
        /**
         * must, ifGroup and identityType are int codes that start at zero. Nothing in this class
         * assigns meaning to particular values.
         */
        private int must;

        private int ifGroup;
        private int identityType;

        public String getActFormDefId() {
            return actFormDefId;
        }

        public String getActFormItemDesc() {
            return actFormItemDesc;
        }

        public String getActFormItemOrder() {
            return actFormItemOrder;
        }

        public String getActFormItemValue() {
            return actFormItemValue;
        }

        public String getContentLength() {
            return contentLength;
        }

        public int getGroupOrder() {
            return groupOrder;
        }

        public String getId() {
            return id;
        }

        public int getIdentityType() {
            return identityType;
        }

        public int getIfGroup() {
            return ifGroup;
        }

        public String getIsCustom() {
            return isCustom;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemType() {
            return itemType;
        }

        public int getMust() {
            return must;
        }

        public void setActFormDefId(String actFormDefId) {
            this.actFormDefId = actFormDefId;
        }

        public void setActFormItemDesc(String actFormItemDesc) {
            this.actFormItemDesc = actFormItemDesc;
        }

        public void setActFormItemOrder(String actFormItemOrder) {
            this.actFormItemOrder = actFormItemOrder;
        }

        public void setActFormItemValue(String actFormItemValue) {
            this.actFormItemValue = actFormItemValue;
        }

        public void setContentLength(String contentLength) {
            this.contentLength = contentLength;
        }

        public void setGroupOrder(int groupOrder) {
            this.groupOrder = groupOrder;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentityType(int identityType) {
            this.identityType = identityType;
        }

        public void setIfGroup(int ifGroup) {
            this.ifGroup = ifGroup;
        }

        public void setIsCustom(String isCustom) {
            this.isCustom = isCustom;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setMust(int must) {
            this.must = must;
        }
    }
}
