/*
 * Shows toasts with custom inflated layouts through one lazily created shared instance. ToastShow
 * places the tips layout at the top with a fixed offset. topToastShow uses a separate layout whose
 * label spans the screen width, at a position the caller gives. Each call inflates a fresh view,
 * sets it on a reused Toast, shows it and returns the label for the caller to fill in.
 */
package com.fenmeren.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmeren.R;
import com.fenmeren.utils.DisplayUtils;

public class TopToast {

    private static TopToast TopToastInstance = null;
    /**
     * Two separate Toast objects, one per style. Each is created on first use with that call's
     * Context and reused afterwards with new views.
     */
    private Toast mTopToast;
    private Toast toast;

    private TopToast() {
    }

    public static TopToast shareInstance() {
        if (TopToastInstance == null) {
            TopToastInstance = new TopToast();
        }
        return TopToastInstance;
    }

    /**
     * The text is set on the label returned by configToast, which is the same view the shown toast
     * displays.
     */
    public void ToastShow(Context context, @NonNull String tvString) {
        TextView tv = configToast(context);
        tv.setText(tvString);
    }

    public void ToastShow(Context context, @StringRes int resid) {
        TextView tv = configToast(context);
        tv.setText(resid);
    }

    private TextView configToast(Context context) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.widget_toast_tips, null);
        if (toast == null) {
            toast = new Toast(context);
        }
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_tips);

        // Gravity TOP with x offset 0 and y offset 140 pixels from the top edge, the same for
        // every call.
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastRoot);
        toast.show();


        return tv;
    }

    /**
     * The gravity and both offsets are passed unchanged to Toast.setGravity.
     */
    public void topToastShow(Context context, String message, int gravity, int xOffset, int yOffset) {

        TextView textView = configTopToast(context, gravity, xOffset, yOffset);
        textView.setText(message);
    }

    private TextView configTopToast(Context context, int gravity, int xOffset, int yOffset) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.widget_top_toast_tips, null);
        if (mTopToast == null) {
            mTopToast = new Toast(context);
        }
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_tips);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces MATCH_PARENT with the screen width from DisplayUtils, so the label is as wide
        // as the screen.
        layoutParams.width = DisplayUtils.getScreenWidth();

        tv.setLayoutParams(layoutParams);
        mTopToast.setGravity(gravity, xOffset, yOffset);
        mTopToast.setDuration(Toast.LENGTH_LONG);
        mTopToast.setView(toastRoot);
        mTopToast.show();
        return tv;
    }
}
