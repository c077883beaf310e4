/*
 * Gets the status bar height through TitleBar and sets an edge-to-edge window with a transparent
 * bar. Also tests whether raw touch points land on views and whether an activity class heads or
 * tops one of the app's tasks.
 */
package com.renmevik.oswn_android.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renmevik.oswn_android.ui.widget.TitleBar;

import java.util.List;

/**
 * Status bar height and colour, and hit tests of touches against views.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // The height comes from TitleBar, so both classes report the same value.
        return TitleBar.getStatusBarHeight(context.getResources());
    }

    /**
     * Lets the content run under a transparent status bar with dark icons.
     */
    public static void setStatusBarTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because setStatusBarColor has no effect while it is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window must draw the system bar background for the transparent colour to apply.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The layout flags let the content start under the bar, and the light-bar flag turns its
        // icons dark.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Whether the screen point (rawX, rawY) falls on the view.
     */
    public static boolean isTouchInView(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The edges count as inside; raw coordinates are screen coordinates, the same space as
        // getLocationOnScreen.
        return rawX >= location[0] && rawX <= location[0] + view.getWidth()
                && rawY >= location[1] && rawY <= location[1] + view.getHeight();
    }

    /**
     * Whether an activity of the class is in one of this app's tasks.
     */
    public static boolean isActivityRunning(Context context, Class<?> activityClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's own tasks.
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // Only the base and top activity of each task are compared, so an activity that sits
            // in the middle of a stack is not found.
            if (info.baseActivity != null && info.baseActivity.getClassName().equals(activityClass.getName())) {
                return true;
            }
            if (info.topActivity != null && info.topActivity.getClassName().equals(activityClass.getName())) {
                return true;
            }
        }
        return false;
    }
}
