/*
 * Holds one selectable item as flat fields: int status and flag values, string ids and names, the
 * cascadeCode and cascadeName pair, the actProId and actProName pair, and twenty customType
 * strings. Every field has a getter and setter that store and return the value unchanged; nothing
 * checks ranges, links fields or derives one from another. Fields start as 0 or null and keep that
 * value until their setter runs.
 */
package com.renmevik.oswn_android.bean.response;

public class SelectDocEntity {
    /**
     * auditStatus, ifContributed, type, isSecreted and canEdit are ints, not booleans or enums, so
     * any integer supplied is kept, and an unset one reads as 0.
     */
    private int auditStatus;
    private int ifContributed;
    /**
     * typeTag is a string held beside the int type; nothing here keeps the two consistent.
     */
    private String typeTag;
    private int type;
    /**
     * id is a plain string with no uniqueness or format check.
     */
    private String id;
    private String name;
    private int isSecreted;
    /**
     * appName and remark are stored as given, null included.
     */
    private String appName;
    private int canEdit;
    private String remark;
    private String actProId;
    /**
     * cascadeCode and cascadeName are separate strings; setting one leaves the other as it was.
     */
    private String cascadeCode;
    private String cascadeName;
    /**
     * actProId and actProName, like the cascade pair, are set independently, so one can be filled
     * while the other is still null.
     */
    private String actProName;
    /**
     * The twenty customType fields are numbered slots with identical handling. Each is null until
     * its own setter is called, and the class offers no indexed access, so code that loops over
     * them must call each getter by name.
     */
    private String customType1;
    private String customType2;
    private String customType3;
    private String customType4;
    private String customType5;
    private String customType6;
    private String customType7;
    private String customType8;
    private String customType9;
    private String customType10;
    private String customType11;
    private String customType12;
    private String customType13;
    private String customType14;
    private String customType15;
    private String customType16;
    private String customType17;
    private String customType18;
    private String customType19;
    private String customType20;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Returns the stored int as is; a caller that reads it as a flag must decide how to treat
     * values other than 0 and 1.
     */
    public int getIfContributed() {
        return ifContributed;
    }

    public void setIfContributed(int ifContributed) {
        this.ifContributed = ifContributed;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads 0 both when never set and when explicitly set to 0.
     */
    public int getIsSecreted() {
        return isSecreted;
    }

    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * canEdit is only stored and returned; nothing in this class acts on its value.
     */
    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getActProId() {
        return actProId;
    }

    public void setActProId(String actProId) {
        this.actProId = actProId;
    }

    public String getCascadeCode() {
        return cascadeCode;
    }

    public void setCascadeCode(String cascadeCode) {
        this.cascadeCode = cascadeCode;
    }

    public String getCascadeName() {
        return cascadeName;
    }

    public void setCascadeName(String cascadeName) {
        this.cascadeName = cascadeName;
    }

    public String getActProName() {
        return actProName;
    }

    public void setActProName(String actProName) {
        this.actProName = actProName;
    }

    /**
     * Each customType getter returns only its own field; for example, customType1 and customType10
     * share nothing.
     */
    public String getCustomType1() {
        return customType1;
    }

    public void setCustomType1(String customType1) {
        this.customType1 = customType1;
    }

    public String getCustomType2() {
        return customType2;
    }

    public void setCustomType2(String customType2) {
        this.customType2 = customType2;
    }

    public String getCustomType3() {
        return customType3;
    }

    public void setCustomType3(String customType3) {
        this.customType3 = customType3;
    }

    public String getCustomType4() {
        return customType4;
    }

    public void setCustomType4(String customType4) {
        this.customType4 = customType4;
    }

    public String getCustomType5() {
        return customType5;
    }

    public void setCustomType5(String customType5) {
        this.customType5 = customType5;
    }

    public String getCustomType6() {
        return customType6;
    }

    public void setCustomType6(String customType6) {
        this.customType6 = customType6;
    }

    public String getCustomType7() {
        return customType7;
    }

    public void setCustomType7(String customType7) {
        this.customType7 = customType7;
    }

    public String getCustomType8() {
        return customType8;
    }

    public void setCustomType8(String customType8) {
        this.customType8 = customType8;
    }

    public String getCustomType9() {
        return customType9;
    }

    public void setCustomType9(String customType9) {
        this.customType9 = customType9;
    }

    public String getCustomType10() {
        return customType10;
    }

    public void setCustomType10(String customType10) {
        this.customType10 = customType10;
    }

    public String getCustomType11() {
        return customType11;
    }

    public void setCustomType11(String customType11) {
        this.customType11 = customType11;
    }

    public String getCustomType12() {
        return customType12;
    }

    public void setCustomType12(String customType12) {
        this.customType12 = customType12;
    }

    public String getCustomType13() {
        return customType13;
    }

    public void setCustomType13(String customType13) {
        this.customType13 = customType13;
    }

    public String getCustomType14() {
        return customType14;
    }

    public void setCustomType14(String customType14) {
        this.customType14 = customType14;
    }

    public String getCustomType15() {
        return customType15;
    }

    public void setCustomType15(String customType15) {
        this.customType15 = customType15;
    }

    public String getCustomType16() {
        return customType16;
    }

    public void setCustomType16(String customType16) {
        this.customType16 = customType16;
    }

    public String getCustomType17() {
        return customType17;
    }

    public void setCustomType17(String customType17) {
        this.customType17 = customType17;
    }

    public String getCustomType18() {
        return customType18;
    }

    public void setCustomType18(String customType18) {
        this.customType18 = customType18;
    }

    public String getCustomType19() {
        return customType19;
    }

    public void setCustomType19(String customType19) {
        this.customType19 = customType19;
    }

    public String getCustomType20() {
        return customType20;
    }

    /**
     * This is the last slot: there is no customType21, so this class has nowhere to hold a
     * twenty-first value.
     */
    public void setCustomType20(String customType20) {
        this.customType20 = customType20;
    }
}
