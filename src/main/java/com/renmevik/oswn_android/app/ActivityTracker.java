/*
 * Maps the target "webview", in any letter case, to the activity name "webViewActivity", and
 * leaves every other target to ActivityRouter's own resolution.
 */
package com.renmevik.oswn_android.app;

import android.content.Context;

import com.fenmeren.app.ActivityRouter;

public class ActivityTracker extends ActivityRouter {
    @Override
    protected String resolveActivityName(Context context, String realTarget, String info) {
        // 映射 android 活动
        if ("webview".equalsIgnoreCase(realTarget))
            return "webViewActivity";
        return super.resolveActivityName(context, realTarget, info);
    }
}
