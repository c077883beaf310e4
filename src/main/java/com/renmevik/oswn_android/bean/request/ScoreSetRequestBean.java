/*
 * Describes a scoring setup: a judges flag, a round count and a list of scoring items, each with a
 * name, a description and an int value. The outer class and the nested item class both implement
 * Serializable. Java serialization of an instance therefore also writes its list, which works only
 * if every element and the list implementation are serializable. The flag starts as "N" rather
 * than null, so an object that was never configured still carries a value.
 */
package com.renmevik.oswn_android.bean.request;

import java.io.Serializable;
import java.util.List;

public class ScoreSetRequestBean implements Serializable {
    /**
     * judgesScoreOpen : N
     * roundNum : 2
     * scoreConfigs : [{"itemDesc":"222222222","itemName":"最具魅力奖","itemValue":20},{"itemDesc":"创新奖钱多一些","itemName":"创新奖","itemValue":10},{"itemDesc":"创新奖钱多一些","itemName":"创新奖","itemValue":10},{"itemDesc":"创新奖钱多一些","itemName":"创新奖","itemValue":10},{"itemDesc":"创新奖钱多一些","itemName":"创新奖","itemValue":10},{"itemDesc":"创新奖钱多一些","itemName":"创新奖","itemValue":10},{"itemDesc":"创新奖钱多一些","itemName":"创新奖","itemValue":10},{"itemDesc":"创新奖钱多一些","itemName":"创新奖","itemValue":10},{"itemDesc":"创新奖钱多一些","itemName":"创新奖","itemValue":10},{"itemDesc":"创新奖钱多一些","itemName":"创新奖","itemValue":10}]
     */

    private String judgesScoreOpen = "N";
    private int roundNum;
    /**
     * Stored and returned by reference, so a caller that edits the list it passed in also changes
     * this object. ArrayList satisfies the serializable requirement that the outer object needs.
     */
    private List<ScoreConfigsBean> scoreConfigs;

    public String getJudgesScoreOpen() {
        return judgesScoreOpen;
    }

    public int getRoundNum() {
        return roundNum;
    }

    public List<ScoreConfigsBean> getScoreConfigs() {
        return scoreConfigs;
    }

    public void setJudgesScoreOpen(String judgesScoreOpen) {
        this.judgesScoreOpen = judgesScoreOpen;
    }

    public void setRoundNum(int roundNum) {
        this.roundNum = roundNum;
    }

    public void setScoreConfigs(List<ScoreConfigsBean> scoreConfigs) {
        this.scoreConfigs = scoreConfigs;
    }

    /**
     * Static nested class, so items can be built without an outer instance. It implements
     * Serializable itself because each element of scoreConfigs is written along with the outer
     * object.
     */
    public static class ScoreConfigsBean implements Serializable {
        /**
         * itemDesc : 222222222
         * itemName : 最具魅力奖
         * itemValue : 20
         */

        private String itemDesc;
        private String itemName;
        /**
         * Plain int, so an item whose value was never set reads as 0.
         */
        private int itemValue;

        public String getItemDesc() {
            return itemDesc;
        }

        public String getItemName() {
            return itemName;
        }

        public int getItemValue() {
            return itemValue;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemValue(int itemValue) {
            this.itemValue = itemValue;
        }
    }
}
