/*
 * Static toast helpers that can be called from any thread: each finds the current top activity
 * through ActivityRouter and, when it is a BaseActivity, shows the message through it on the UI
 * thread. When there is no top activity or it is another type, the message is dropped without
 * error. The resource-id overloads first resolve the text through the application context.
 */
package com.renmevik.oswn_android.ui.widget;

import android.app.Activity;
import android.os.Looper;
import androidx.annotation.StringRes;
import android.text.TextUtils;

import app.ContextHolder;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.widget.TopToast;
import com.renmevik.oswn_android.ui.activity.BaseActivity;

public class Toast {

    public static void normalShow(final String message) {
        final Activity activity = ActivityRouter.getInstance().getTopActivity();
        if (activity instanceof BaseActivity) {
            // Already on the main thread, the toast shows at once; otherwise it is posted with
            // runOnUiThread and shows later.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                ((BaseActivity) activity).toast(message);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) activity).toast(message);
                    }
                });
            }
        }
    }

    public static void normalShow(@StringRes int resid) {
        normalShow(ContextHolder.getInstance().getApplication().getString(resid));
    }

    public static void show(final String message) {
        // Unlike normalShow, null or empty text is skipped here before the activity is looked up.
        if (!TextUtils.isEmpty(message)) {
            final Activity activity = ActivityRouter.getInstance().getTopActivity();
            if (activity instanceof BaseActivity) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    ((BaseActivity) activity).toast(message);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) activity).toast(message);
                        }
                    });
                }
            }
        }
    }

    public static void show(@StringRes int resid) {
        show(ContextHolder.getInstance().getApplication().getString(resid));
    }

    /**
     * 显示确定 自定义位置列表
     */
    public static void showTopNotify(final String message, final int gravity, final int xOffset, final int yOffset) {
        final Activity activity = ActivityRouter.getInstance().getTopActivity();
        if (activity instanceof BaseActivity) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // Top notices go through the library's TopToast singleton, not SimpleToast, with
                // the activity as context and the caller's gravity and offsets.
                TopToast.shareInstance().topToastShow(activity, message, gravity, xOffset, yOffset);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TopToast.shareInstance().topToastShow(activity, message, gravity, xOffset, yOffset);
                    }
                });
            }
        }
    }

    /**
     * 显示确定 自定义位置列表
     */
    public static void showTopNotify(@StringRes int message, final int gravity, final int xOffset, final int yOffset) {
        showTopNotify(ContextHolder.getInstance().getApplication().getString(message), gravity, xOffset, yOffset);
    }
}
