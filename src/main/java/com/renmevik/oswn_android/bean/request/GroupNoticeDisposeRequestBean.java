/*
 * Collects one person's answers to a group notice: fixed contact fields, gender, an entry flag and
 * twenty free-form custom items. Fields are filled either through typed fluent setters or by name
 * through setValues, which skips null and the text "null". Custom items 7 to 20 have no getter or
 * setter of their own and are written only by setValues. gender is a boxed Integer, so it can stay
 * null until a value arrives.
 */
package com.renmevik.oswn_android.bean.request;

public class GroupNoticeDisposeRequestBean {
    /**
     * Ten of these fields sort between customItem1 and customItem2 only by name; the numbering,
     * not the order here, is what setValues keys on.
     */
    private String customItem1;
    private String customItem10;
    private String customItem11;
    private String customItem12;
    private String customItem13;
    private String customItem14;
    private String customItem15;
    private String customItem16;
    private String customItem17;
    private String customItem18;
    private String customItem19;
    private String customItem2;
    private String customItem20;
    private String customItem3;
    private String customItem4;
    private String customItem5;
    private String customItem6;
    private String customItem7;
    private String customItem8;
    private String customItem9;
    /**
     * Boxed so that "never set" stays null rather than 0; setValues only fills it from an Integer.
     */
    private Integer gender;
    /**
     * Primitive int, so it defaults to 0 and cannot be written through setValues.
     */
    private int isEntry;
    private String mail;
    private String name;
    private String notifyId;
    private String phone;
    private String qq;
    private String wechat;

    public String getCustomItem1() {
        return this.customItem1;
    }

    public String getCustomItem2() {
        return this.customItem2;
    }

    public String getCustomItem3() {
        return this.customItem3;
    }

    public String getCustomItem4() {
        return this.customItem4;
    }

    public String getCustomItem5() {
        return this.customItem5;
    }

    public String getCustomItem6() {
        return this.customItem6;
    }

    /**
     * The value is unboxed from an Integer field; an unset gender reads as 0.
     */
    public int getGender() {
        return this.gender == null ? 0 : this.gender;
    }

    public int getIsEntry() {
        return this.isEntry;
    }

    public String getMail() {
        return this.mail;
    }

    public String getName() {
        return this.name;
    }

    public String getNotifyId() {
        return this.notifyId;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getQq() {
        return this.qq;
    }

    public String getWechat() {
        return this.wechat;
    }

    public GroupNoticeDisposeRequestBean setCustomItem1(String customItem1) {
        this.customItem1 = customItem1;
        return this;
    }

    public GroupNoticeDisposeRequestBean setCustomItem2(String customItem2) {
        this.customItem2 = customItem2;
        return this;
    }

    public GroupNoticeDisposeRequestBean setCustomItem3(String customItem3) {
        this.customItem3 = customItem3;
        return this;
    }

    public GroupNoticeDisposeRequestBean setCustomItem4(String customItem4) {
        this.customItem4 = customItem4;
        return this;
    }

    public GroupNoticeDisposeRequestBean setCustomItem5(String customItem5) {
        this.customItem5 = customItem5;
        return this;
    }

    public GroupNoticeDisposeRequestBean setCustomItem6(String customItem6) {
        this.customItem6 = customItem6;
        return this;
    }

    /**
     * Wraps the int into the boxed field, so after this call the field is no longer null.
     */
    public GroupNoticeDisposeRequestBean setGender(int i) {
        this.gender = Integer.valueOf(i);
        return this;
    }

    public GroupNoticeDisposeRequestBean setIsEntry(int isEntry) {
        this.isEntry = isEntry;
        return this;
    }

    public GroupNoticeDisposeRequestBean setMail(String mail) {
        this.mail = mail;
        return this;
    }

    public GroupNoticeDisposeRequestBean setName(String name) {
        this.name = name;
        return this;
    }

    public GroupNoticeDisposeRequestBean setNotifyId(String notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public GroupNoticeDisposeRequestBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public GroupNoticeDisposeRequestBean setQq(String qq) {
        this.qq = qq;
        return this;
    }

    public GroupNoticeDisposeRequestBean setWechat(String wechat) {
        this.wechat = wechat;
        return this;
    }

    /**
     * Writes the field whose name equals str, taking obj from a loosely typed source. Null obj and
     * the exact String "null" are skipped, leaving the field unchanged. The keys gender, mail and
     * name are type-checked and silently ignore a mismatched type. All other keys cast directly,
     * so a non-String obj there throws ClassCastException. Example: ("gender", 1) stores 1,
     * ("gender", "1") is ignored, and ("qq", 5) throws.
     */
    public void setValues(String str, Object obj) {
        // Comparing with "null" catches the string form of a missing value; a String "null" is
        // skipped, while a non-String obj never equals it and continues to the switch.
        if (obj != null && !obj.equals("null")) {
            // Keys match exactly and case-sensitively, so "Phone" or "customitem1" fall through to
            // the default branch and change nothing.
            switch (str) {
                case "customItem1":
                    this.customItem1 = (String) obj;
                    return;
                case "customItem2":
                    this.customItem2 = (String) obj;
                    return;
                case "customItem3":
                    this.customItem3 = (String) obj;
                    return;
                case "customItem4":
                    this.customItem4 = (String) obj;
                    return;
                case "customItem5":
                    this.customItem5 = (String) obj;
                    return;
                case "customItem6":
                    this.customItem6 = (String) obj;
                    return;
                case "customItem7":
                    this.customItem7 = (String) obj;
                    return;
                case "customItem8":
                    this.customItem8 = (String) obj;
                    return;
                case "customItem9":
                    this.customItem9 = (String) obj;
                    return;
                case "customItem10":
                    this.customItem10 = (String) obj;
                    return;
                case "customItem11":
                    this.customItem11 = (String) obj;
                    return;
                case "customItem12":
                    this.customItem12 = (String) obj;
                    return;
                case "customItem13":
                    this.customItem13 = (String) obj;
                    return;
                case "customItem14":
                    this.customItem14 = (String) obj;
                    return;
                case "customItem15":
                    this.customItem15 = (String) obj;
                    return;
                case "customItem16":
                    this.customItem16 = (String) obj;
                    return;
                case "customItem17":
                    this.customItem17 = (String) obj;
                    return;
                case "customItem18":
                    this.customItem18 = (String) obj;
                    return;
                case "customItem19":
                    this.customItem19 = (String) obj;
                    return;
                case "customItem20":
                    this.customItem20 = (String) obj;
                    return;
                // Only a boxed Integer is accepted; a Long, a Double or numeric text leaves gender
                // as it was.
                case "gender":
                    if (obj instanceof Integer) {
                        this.gender = (Integer) obj;
                        return;
                    }
                    return;
                case "wechat":
                    this.wechat = (String) obj;
                    return;
                case "qq":
                    this.qq = (String) obj;
                    return;
                // Unlike wechat, qq and phone, mail and name check the type before assigning, so a
                // wrong type is dropped instead of throwing.
                case "mail":
                    if (obj instanceof String) {
                        this.mail = (String) obj;
                        return;
                    }
                    return;
                case "name":
                    if (obj instanceof String) {
                        this.name = (String) obj;
                        return;
                    }
                    return;
                case "phone":
                    this.phone = (String) obj;
                    return;
                // Unknown keys, including isEntry and notifyId, are ignored without error.
                default:
                    return;
            }
        }
    }
}
