/*
 * Shows custom toasts through one process-wide instance. Each call inflates a fresh layout and
 * reuses the toast object of its kind, tips or top, which is created on first use with that first
 * call's context. The toast is shown and its message TextView returned, so the public methods set
 * the text after show has been called.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmeren.utils.DisplayUtils;
import com.renmevik.oswn_android.R;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class ToastHelper {
    /**
     * Created lazily and kept for the singleton's lifetime; later calls swap a new view onto the
     * same Toast instead of creating another.
     */
    private Toast tipsToast;
    private Toast topToast;

    private static ToastHelper instance;

    /**
     * 创建toast
     *
     * @param context Context
     * @return TextView
     */
    private TextView createTipsView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.lay_toast_tips_new, null);
        if (tipsToast == null) {
            tipsToast = new Toast(context);
        }
        TextView toastTip = view.findViewById(R.id.toast_tips);
        tipsToast.setDuration(Toast.LENGTH_SHORT);
        tipsToast.setView(view);
        tipsToast.show();
        return toastTip;
    }

    private TextView createTopView(Context context, int gravity, int xOffset, int yOffset) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.widget_top_toast_tips, null);
        if (topToast == null) {
            topToast = new Toast(context);
        }
        TextView toastTip = view.findViewById(R.id.toast_tips);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The text view is stretched to the full screen width so the top toast spans the screen.
        lp.width = DisplayUtils.getScreenWidth();
        toastTip.setLayoutParams(lp);
        //设置吐司的显示位置
        topToast.setGravity(gravity, xOffset, yOffset);
        topToast.setDuration(Toast.LENGTH_SHORT);
        topToast.setView(view);
        topToast.show();
        return toastTip;
    }

    public static ToastHelper getInstance() {
        // Created on first call; the private constructor makes this the only way to obtain an
        // instance.
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void showTipsRes(Context context, @StringRes int stringId) {
        // setText runs after show, and the text still appears because it changes the view the
        // toast displays.
        createTipsView(context).setText(stringId);
    }

    public void showTips(Context context, @NonNull String text) {
        createTipsView(context).setText(text);
    }

    public void showTopTips(Context context, String text, int gravity, int xOffset, int yOffset) {
        createTopView(context, gravity, xOffset, yOffset).setText(text);
    }

    private ToastHelper() {
    }
}
