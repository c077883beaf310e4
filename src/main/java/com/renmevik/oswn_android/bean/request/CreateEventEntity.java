/*
 * The top-level request for creating an event. It bundles three geetest_ strings with an info
 * part, a list of CreateEventGroupOptions, and a rule part. Every field has a plain getter and
 * setter, so the object can be filled in any order and read back.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

public class CreateEventEntity {
    private String geetest_validate;
    private String geetest_seccode;
    private String geetest_challenge;
    private CreateEventInfoEntity actiInfo;
    /**
     * The list is stored and returned by reference, so adding items through getConfigs changes
     * this entity directly.
     */
    private List<CreateEventGroupOptions> configs;
    private CreateEventRuleEntity actiRule;

    public CreateEventInfoEntity getActiInfo() {
        return actiInfo;
    }

    public CreateEventRuleEntity getActiRule() {
        return actiRule;
    }

    /**
     * Returns null if setConfigs was never called; check for null before iterating.
     */
    public List<CreateEventGroupOptions> getConfigs() {
        return configs;
    }

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public void setActiInfo(CreateEventInfoEntity actiInfo) {
        this.actiInfo = actiInfo;
    }

    public void setActiRule(CreateEventRuleEntity actiRule) {
        this.actiRule = actiRule;
    }

    public void setConfigs(List<CreateEventGroupOptions> configs) {
        this.configs = configs;
    }

    public void setGeetest_challenge(String geetest_challenge) {
        this.geetest_challenge = geetest_challenge;
    }

    public void setGeetest_seccode(String geetest_seccode) {
        this.geetest_seccode = geetest_seccode;
    }

    public void setGeetest_validate(String geetest_validate) {
        this.geetest_validate = geetest_validate;
    }
}
