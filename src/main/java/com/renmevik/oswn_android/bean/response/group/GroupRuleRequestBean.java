/*
 * Collects rule settings through setters that return this: user id, id, rule type, the
 * firstMgrActor and firstMgrVote ints, and a list of ProjSimpleRuleEntity. Each value is read back
 * through its own getter. GroupRuleResponseBean carries the same ruleType and firstMgr fields.
 */
package com.renmevik.oswn_android.bean.response.group;

import com.renmevik.oswn_android.bean.ProjSimpleRuleEntity;

import java.util.ArrayList;

public class GroupRuleRequestBean {
    private String userId;
    private String id;
    private int ruleType;

    private int firstMgrActor;

    private int firstMgrVote;

    private ArrayList<ProjSimpleRuleEntity> rules;

    public int getFirstMgrActor() {
        return firstMgrActor;
    }

    public int getFirstMgrVote() {
        return firstMgrVote;
    }

    public String getId() {
        return id;
    }

    public int getRuleType() {
        return ruleType;
    }

    public ArrayList<ProjSimpleRuleEntity> getRules() {
        return rules;
    }

    public String getUserId() {
        return userId;
    }

    public GroupRuleRequestBean setFirstMgrActor(int firstMgrActor) {
        this.firstMgrActor = firstMgrActor;
        return this;
    }

    public GroupRuleRequestBean setFirstMgrVote(int firstMgrVote) {
        this.firstMgrVote = firstMgrVote;
        return this;
    }

    public GroupRuleRequestBean setId(String id) {
        this.id = id;
        return this;
    }

    public GroupRuleRequestBean setRuleType(int ruleType) {
        this.ruleType = ruleType;
        return this;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getRules.
     */
    public GroupRuleRequestBean setRules(ArrayList<ProjSimpleRuleEntity> rules) {
        this.rules = rules;
        return this;
    }

    public GroupRuleRequestBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
