/*
 * Carries two booleans with getters only and no setters. Both stay false unless something outside
 * this class assigns them.
 */
package com.renmevik.oswn_android.bean.response;

public class EventDetailTagSwitchEntity {

    /**
     * ifHasPubProject : 是否有公开发表的活动作品，true表示有 false表示无
     * ifHasRater :  活动是否有评委，true表示有 false表示无
     */

    private boolean ifHasPubProject;
    private boolean ifHasRater;

    public boolean isIfHasPubProject() {
        return ifHasPubProject;
    }

    public boolean isIfHasRater() {
        return ifHasRater;
    }
}
