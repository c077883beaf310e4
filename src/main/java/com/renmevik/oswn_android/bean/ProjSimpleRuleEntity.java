/*
 * Plain holder of a rule id and its value, both Strings, with a getter and setter for each.
 */
package com.renmevik.oswn_android.bean;

public class ProjSimpleRuleEntity {
    private String id;
    private String ruleValue;

    public String getId() {
        return id;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }
}
