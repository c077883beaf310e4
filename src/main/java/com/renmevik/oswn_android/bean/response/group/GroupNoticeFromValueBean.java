/*
 * Holds form answers: fixed contact fields, a nullable Integer gender and twenty customItem slots.
 * getValue maps a field-name string to the matching field, which lets a caller read answers by key
 * instead of calling one getter per field. Typed getters exist for the fixed fields and for
 * customItem1 to customItem6 only, so customItem7 to customItem20 are reachable only through
 * getValue. The class is Serializable, matching its use as the entryInfo of
 * GroupNoticeDetailsBean.
 */
package com.renmevik.oswn_android.bean.response.group;

import java.io.Serializable;

public class GroupNoticeFromValueBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String qq;
    private String mail;
    private String wechat;
    /**
     * Integer rather than int, so an absent gender can stay null; getValue returns it boxed as it
     * is.
     */
    private Integer gender;
    private String customItem1;
    private String customItem2;
    private String customItem3;
    private String customItem4;
    private String customItem5;
    private String customItem6;
    private String customItem7;
    private String customItem8;
    private String customItem9;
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
    private String customItem20;

    /**
     * Looks a key up by exact, case-sensitive string match, e.g. "customItem7" returns customItem7
     * and "phone" returns phone. Keys that are not listed, including "id", fall through to null,
     * as do listed fields that are unset, so a null result does not tell the two cases apart. The
     * key must be non-null, since a switch on a null String throws NullPointerException. Case
     * order has no effect; customItem6 placed before customItem5 changes nothing.
     */
    public Object getValue(String key) {
        switch (key) {
            case "gender":
                return gender;
            case "customItem1":
                return customItem1;
            case "customItem2":
                return customItem2;
            case "customItem3":
                return customItem3;
            case "customItem4":
                return customItem4;
            case "customItem6":
                return customItem6;
            case "customItem5":
                return customItem5;
            case "customItem7":
                return customItem7;
            case "customItem8":
                return customItem8;
            case "customItem9":
                return customItem9;
            case "wechat":
                return wechat;
            case "customItem10":
                return customItem10;
            case "customItem11":
                return customItem11;
            case "customItem12":
                return customItem12;
            case "customItem13":
                return customItem13;
            case "customItem14":
                return customItem14;
            case "customItem15":
                return customItem15;
            case "customItem16":
                return customItem16;
            case "customItem17":
                return customItem17;
            case "customItem18":
                return customItem18;
            case "customItem19":
                return customItem19;
            case "customItem20":
                return customItem20;
            case "qq":
                return qq;
            case "mail":
                return mail;
            case "name":
                return name;
            case "phone":
                return phone;
        }
        return null;
    }

    public String getCustomItem1() {
        return customItem1;
    }

    public String getCustomItem2() {
        return customItem2;
    }

    public String getCustomItem3() {
        return customItem3;
    }

    public String getCustomItem4() {
        return customItem4;
    }

    public String getCustomItem5() {
        return customItem5;
    }

    public String getCustomItem6() {
        return customItem6;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }
}
