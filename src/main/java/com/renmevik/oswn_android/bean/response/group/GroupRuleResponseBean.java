/*
 * Holds a group's rule settings: a rule type, two first-manager ints and a list of
 * ProjectRuleEntity. The three finder methods scan rules in list order and return the first entry
 * whose item type, item code and rule code match fixed values, or null when none does. The two
 * name methods turn the first-manager ints into display labels. rules must be set before any
 * finder is called.
 */
package com.renmevik.oswn_android.bean.response.group;

import com.renmevik.oswn_android.bean.ProjectRuleEntity;

import java.util.ArrayList;

public class GroupRuleResponseBean {
    private int ruleType;

    private int firstMgrActor;

    private int firstMgrVote;

    private ArrayList<ProjectRuleEntity> rules;

    /**
     * Matches item type 1, item code 2 and rule code "mgr_no_approve"; it differs from
     * getActorScaleEntity only in the rule code.
     */
    public ProjectRuleEntity getActorApprove() {
        for (ProjectRuleEntity entity : rules) {
            // Integer.valueOf compared with == against an int literal unboxes, so this is a
            // numeric comparison, not an identity comparison.
            if (Integer.valueOf(entity.getItemType()) == 1
                    && Integer.valueOf(entity.getItemCode()) == 2
                    && "mgr_no_approve".equals(entity.getRuleCode())) {
                return entity;
            }
        }

        return null;
    }
    public ProjectRuleEntity getActorScaleEntity() {
        for (ProjectRuleEntity entity : rules) {
            if (Integer.valueOf(entity.getItemType()) == 1
                    && Integer.valueOf(entity.getItemCode()) == 2
                    && "mgr_scale_rule".equals(entity.getRuleCode())) {
                return entity;
            }
        }

        return null;
    }
    /**
     * Same as getActorScaleEntity, but with item code 1 instead of 2.
     */
    public ProjectRuleEntity getVoteScaleEntity() {
        for (ProjectRuleEntity entity : rules) {
            if (Integer.valueOf(entity.getItemType()) == 1
                    && Integer.valueOf(entity.getItemCode()) == 1
                    && "mgr_scale_rule".equals(entity.getRuleCode())) {
                return entity;
            }
        }

        return null;
    }

    /**
     * Only 0 maps to "无"; every other value, e.g. 1 or 2, reads "必须同意".
     */
    public String getFirstActorName() {

        if (firstMgrActor == 0) {
            return "无";
        }

        return "必须同意";
    }

    public int getFirstMgrActor() {
        return firstMgrActor;
    }

    public int getFirstMgrVote() {
        return firstMgrVote;
    }
    /**
     * Three labels: 0 gives "无", 1 gives "必须同意", and any other value gives "有一票通过权", so an
     * unexpected 5 shows the last label.
     */
    public String getFirstMgrVoteName() {
        if (firstMgrVote == 0) {
            return "无";
        }
        if (firstMgrVote == 1) {
            return "必须同意";
        }
        return "有一票通过权";
    }

    public int getRuleType() {
        return ruleType;
    }

    public ArrayList<ProjectRuleEntity> getRules() {
        return rules;
    }

    public GroupRuleResponseBean setFirstMgrActor(int firstMgrActor) {
        this.firstMgrActor = firstMgrActor;
        return this;
    }

    public GroupRuleResponseBean setFirstMgrVote(int firstMgrVote) {
        this.firstMgrVote = firstMgrVote;
        return this;
    }

    public GroupRuleResponseBean setRuleType(int ruleType) {
        this.ruleType = ruleType;
        return this;
    }

    public GroupRuleResponseBean setRules(ArrayList<ProjectRuleEntity> rules) {
        this.rules = rules;
        return this;
    }
}
