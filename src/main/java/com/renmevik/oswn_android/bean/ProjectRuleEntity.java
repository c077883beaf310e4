/*
 * Holds one project rule as Strings: name, type, item code, value code, description, value,
 * secrecy marker and id. It parcels these so ProjectBaseInfoEntity can carry its rules list.
 * writeToParcel writes the eight strings in declaration order, and the public Parcel constructor,
 * which CREATOR calls, reads them back in that order.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectRuleEntity implements Parcelable {
    private String itemName;    // 规则名称
    private String itemType;    // 规则类型 1 成员》殊荣 2 贡献者》殊荣 3 阅读者》殊荣 4 项目成员》权益 5 认证新增场景》权益
    private String itemCode;    // 规则编号
    private String ruleCode;    // value 值编号 目前包括 贡献值 和 功绩值
    private String ruleDesc;    // 描述
    /**
     * ruleValue is text, so any numeric use needs parsing by the caller; a null value survives
     * parceling as null.
     */
    private String ruleValue;   // 规则值
    /**
     * Stored as a String here, while ProjectBaseInfoEntity and ProjectListItemEntity keep
     * isSecreted as an int.
     */
    private String isSecreted;
    private String id;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemName);
        dest.writeString(this.itemType);
        dest.writeString(this.itemCode);
        dest.writeString(this.ruleCode);
        dest.writeString(this.ruleDesc);
        dest.writeString(this.ruleValue);
        dest.writeString(this.isSecreted);
        dest.writeString(this.id);
    }

    public static final Creator<ProjectRuleEntity> CREATOR = new Creator<ProjectRuleEntity>() {
        public ProjectRuleEntity createFromParcel(Parcel in) {
            return new ProjectRuleEntity(in);
        }

        public ProjectRuleEntity[] newArray(int size) {
            return new ProjectRuleEntity[size];
        }
    };

    public ProjectRuleEntity() {
    }

    /**
     * Public, unlike the protected Parcel constructors of the other beans, and it must read fields
     * in the same order that writeToParcel writes them.
     */
    public ProjectRuleEntity(Parcel in) {
        itemName = in.readString();
        itemType = in.readString();
        itemCode = in.readString();
        ruleCode = in.readString();
        ruleDesc = in.readString();
        ruleValue = in.readString();
        isSecreted = in.readString();
        id = in.readString();
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * itemType is text, so a check for type 1 must compare against "1", not the int 1.
     */
    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

    public String getIsSecreted() {
        return isSecreted;
    }

    public void setIsSecreted(String isSecreted) {
        this.isSecreted = isSecreted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
