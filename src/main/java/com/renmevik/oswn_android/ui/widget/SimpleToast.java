/*
 * Shows short custom-layout toasts through a lazily created shared instance, with one Toast object
 * for the fixed top-offset style and one for the caller-positioned style. Each call inflates a
 * fresh layout, sets it on the reused Toast, shows it and hands back the inner TextView, so the
 * public methods set the text just after show.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmeren.utils.DisplayUtils;
import com.renmevik.oswn_android.R;

/**
 * 消息提醒view
 */
public class SimpleToast {

    private static SimpleToast TopToastInstance;

    private android.widget.Toast toast;
    private android.widget.Toast mTopToast;

    private SimpleToast() {

    }

    /**
     * 单例
     */
    public static SimpleToast shareInstance() {
        // Created on the first call and held in a static field that is never cleared.
        if (TopToastInstance == null) {
            TopToastInstance = new SimpleToast();
        }

        return TopToastInstance;
    }


    public void ToastShow(Context context,@NonNull String tvString){
        TextView tv = configToast(context);
        tv.setText(tvString);

    }

    public void ToastShow(Context context,@StringRes int resid){
        TextView tv = configToast(context);
        tv.setText(resid);
    }


    private TextView configToast(Context context){
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.lay_toast_tips, null);
        // The Toast is built once with the first caller's context and reused, so a new call
        // replaces the view on the same Toast object rather than making another.
        if (toast == null) {
            toast = new android.widget.Toast(context);
        }
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_tips);
        // Anchored to the top with a fixed 140 px downward offset.
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();

        return tv;
    }

    /**
     * xy偏移显示。
     * @param context context
     * @param message message
     * @param gravity Gravity
     * @param xOffset xOffset
     * @param yOffset yOffset
     */
    public void topToastShow(Context context, String message, int gravity, int xOffset, int yOffset) {
        TextView textView = configTopToast(context, gravity, xOffset, yOffset);
        textView.setText(message);
    }

    /**
     * 配置顶部提示消息。
     *
     */
    private TextView configTopToast(Context context, int gravity, int xOffset, int yOffset) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.widget_top_toast_tips, null);
        if (mTopToast == null) {
            mTopToast = new android.widget.Toast(context);
        }
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_tips);
        // The text view is stretched to the full screen width from DisplayUtils, so the message
        // spans the screen whatever gravity the caller passes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DisplayUtils.getScreenWidth();
        tv.setLayoutParams(layoutParams);
        mTopToast.setGravity(gravity, xOffset, yOffset);
        mTopToast.setDuration(android.widget.Toast.LENGTH_SHORT);
        mTopToast.setView(toastRoot);
        mTopToast.show();

        return tv;
    }
}
