/*
 * Holds one scoring rule item: an id, a name, a description, an int item value and an int score
 * number. It exposes getters only.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 评分细则
 */

public class EventScoreDetailEntity {
    private String id;
    private String itemName;
    private String itemDesc;
    private int itemValue;
    private int scoreNum;

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public int getItemValue() {
        return itemValue;
    }

    public int getScoreNum() {
        return scoreNum;
    }
}
