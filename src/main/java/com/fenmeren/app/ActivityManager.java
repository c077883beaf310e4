/*
 * Connects the getClassNameByType hook to ActivityRouter. resolveActivityName is final and
 * forwards to getClassNameByType, which by default calls back into the router's suffix rule. So a
 * subclass changes resolution only by overriding getClassNameByType.
 */
package com.fenmeren.app;

import android.content.Context;

/**
 * The router under the name that AppActivityManager extends: a route ("type") resolves through
 * {@link #getClassNameByType}. Start screens through {@link ActivityRouter#getInstance()}.
 */
public class ActivityManager extends ActivityRouter {

    protected String getClassNameByType(Context context, String type, String action) {
        return super.resolveActivityName(context, type, action);
    }

    @Override
    protected final String resolveActivityName(Context context, String realTarget, String info) {
        return getClassNameByType(context, realTarget, info);
    }
}
