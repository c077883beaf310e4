/*
 * Maps the type "webview", in any letter case, to the class name "webViewActivity" and leaves
 * every other type to the parent's mapping.
 */
package com.renmevik.oswn_android.app;

import android.content.Context;

import com.fenmeren.app.ActivityManager;

public class AppActivityManager extends ActivityManager {

    @Override
    protected String getClassNameByType( Context context, String type, String action ) {
        if ("webview".equalsIgnoreCase(type)) {
            return "webViewActivity";
        }
        return super.getClassNameByType(context, type, action);
    }
}
