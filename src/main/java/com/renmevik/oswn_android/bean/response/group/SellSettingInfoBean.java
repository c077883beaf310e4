/*
 * Holds the distribution settings of one item: open flag, three commission percentages,
 * lock-period tier and item type. The setters return this so calls can be chained, and clone gives
 * a separate copy to edit without changing the original.
 */
package com.renmevik.oswn_android.bean.response.group;

/**
 * 分销设置
 */
public class SellSettingInfoBean implements Cloneable {
    //分销项目or文档Id
    private String itemId;

    /**
     *
     * 分销开放性【0 未开启,1 已开启】
     */
    private int salesOpen;

    /**
     * 佣金设置.
     */
    /**
     * 一级分佣比例 0-100.
     */
    private int firstScale;

    /**
     * 二级分佣比例 0-100.
     */
    private int secondScale;

    /**
     * 三级分佣比例 0-100.
     */
    private int thirdScale;


    /**
     * 符合条件自动绑定时锁定期【档位】：0-无，1-3个月，2-6个月，3-1年
     */
    private int bindMode;

    /**
     * 分销标识【0 项目，1 文档】
     */
    private int itemType;

    @Override
    public SellSettingInfoBean clone() {
        // Object.clone copies fields shallowly; every field here is a primitive or an immutable
        // String, so the copy shares no mutable state.
        try {
            return (SellSettingInfoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // This line runs only if super.clone throws. Because the class implements Cloneable,
        // Object.clone does not throw, so callers get a copy.
        return null;
    }

    public int getBindMode() {
        return bindMode;
    }

    public int getFirstScale() {
        return firstScale;
    }

    /**
     * The id is stored in itemId; getId and setId are its only accessors.
     */
    public String getId() {
        return itemId;
    }

    public int getSalesOpen() {
        return salesOpen;
    }

    public int getSecondScale() {
        return secondScale;
    }

    public int getThirdScale() {
        return thirdScale;
    }

    public SellSettingInfoBean setBindMode(int bindMode) {
        this.bindMode = bindMode;
        return this;
    }

    public SellSettingInfoBean setFirstScale(int firstScale) {
        this.firstScale = firstScale;
        return this;
    }

    public SellSettingInfoBean setId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public SellSettingInfoBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public SellSettingInfoBean setSalesOpen(int salesOpen) {
        this.salesOpen = salesOpen;
        return this;
    }

    public SellSettingInfoBean setSecondScale(int secondScale) {
        this.secondScale = secondScale;
        return this;
    }

    public SellSettingInfoBean setThirdScale(int thirdScale) {
        this.thirdScale = thirdScale;
        return this;
    }

}
