/*
 * Describes one field of an event sign-up form, with its type, order, required flag and option
 * values. Most fields have only getters, so apart from isCustom, must and optionValues they can be
 * filled only by code that writes the fields directly.
 */
package com.renmevik.oswn_android.bean.response;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EventSignUpInfoEntity {

    /**
     * actFormItemOrder	int	填与不填
     * actFormItemValue	string	选择性数据
     * id	string	唯一id
     * isCustom	string	是	是否是自定义字段
     * itemId	string	表单id
     * itemName	string	表单名
     * itemType	string	表单类型
     * must	int	是否是必填项
     * optionValues	List<String>	自定义value
     */

    private String actFormItemDesc;
    private String actFormItemOrder;
    private String actFormItemValue;
    private String id;
    private String isCustom;
    private String itemId;
    private String itemName;
    private String itemType;
    private int must;
    /**
     * Raw list with no element type, public and never set here, so callers decide what it holds.
     */
    public ArrayList tempValues;
    /**
     * transient keeps this list of Bundle objects out of Java serialization, and it starts null.
     */
    public transient ArrayList<Bundle> optionValueList;
    /**
     * Null until set, so callers reading it must check before iterating.
     */
    private List<String> optionValues;

    public String getActFormItemDesc() {
        return actFormItemDesc;
    }

    public String getActFormItemOrder() {
        return actFormItemOrder;
    }

    public String getActFormItemValue() {
        return actFormItemValue;
    }

    public String getId() {
        return id;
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

    public List<String> getOptionValues() {
        return optionValues;
    }

    public void setIsCustom(String isCustom) {
        this.isCustom = isCustom;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setOptionValues(List<String> optionValues) {
        this.optionValues = optionValues;
    }
}
