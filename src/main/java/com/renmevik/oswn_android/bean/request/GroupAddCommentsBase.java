/*
 * Extends AddCommentsEntity with a reviseId field.
 */
package com.renmevik.oswn_android.bean.request;

public class GroupAddCommentsBase extends AddCommentsEntity {
    private String reviseId;

    /**
     * Returns this typed as GroupAddCommentsBase, so a chain stays on the subclass once this
     * setter runs.
     */
    public GroupAddCommentsBase setReviseId(String reviseId) {
        this.reviseId = reviseId;
        return this;
    }
}
