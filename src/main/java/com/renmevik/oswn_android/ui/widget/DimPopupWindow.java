/*
 * Shows an inflated layout as a focusable popup that dims the host activity while it is open. The
 * constructor inflates the content and sizes the window. toggle either shows the popup at the
 * bottom-right of the parent, lowering the activity window's alpha to 0.5, or dismisses it.
 * dismiss restores the alpha to 1, so every close path that goes through dismiss undoes the
 * dimming.
 */
package com.renmevik.oswn_android.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

public class DimPopupWindow extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Activity activity;
    private int statusBarHeight;
    public DimPopupWindow(Activity activity){
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.test, null);
        setupWindow(activity);
        init();
    }

    private void setupWindow(Activity context){
        int[] size = ScreenUtils.getScreenSize(context);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        setContentView(contentView);
        // Example: on a 1080x1920 screen with a 72-pixel status bar, the popup is 972 wide and
        // 1848 tall.
        setWidth((int)(0.9 * size[0]));
        setHeight(size[1] - statusBarHeight);
        setAnimationStyle(R.style.pop_anim_style);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A transparent background keeps the popup's own window see-through while the activity
        // behind it is dimmed.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    private void init() {

    }
    public void toggle(View parent){
        if (!isShowing()){
            WindowManager.LayoutParams params = activity.getWindow()
                    .getAttributes();
            params.alpha = 0.5f;
            activity.getWindow().setAttributes(params);
            showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        }else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Alpha is restored after super.dismiss, on the window of the activity captured at
        // construction.
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
