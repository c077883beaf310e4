/*
 * Builds a bottom-right popup from the test layout, sized to nearly fill the screen, and dims the
 * host activity's window while it is open. showPopupWindow toggles it, showing when hidden and
 * dismissing when shown, and dismiss puts the window alpha back to 1.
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

public class PwProjPage extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Activity context;
    private int statusHeight;



    public PwProjPage(Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.test, null);
        initPop(context);
        initView();
    }

    /**
     * Width is 90% of the real screen width and height is the full height less the status bar,
     * e.g. 1080 x 2340 with an 80 px bar gives 972 x 2260.
     */
    private void initPop(Activity context) {
        int[] screenSize = ScreenUtils.getRealScreenSize(context);
        statusHeight = StatusBarUtils.getStatusBarHeight(context);
        setContentView(contentView);
        setWidth((int) (screenSize[0] * 0.9));
        setHeight(screenSize[1] - statusHeight);
        setAnimationStyle(R.style.pop_anim_style);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent drawable gives the popup a background without adding any visible
        // color.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Overriding here means every path that goes through dismiss() undoes the dimming set in
        // showPopupWindow.
        super.dismiss();
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            // Dims the whole host window on each show; dismiss() restores it.
            lp.alpha = 0.5f;
            context.getWindow().setAttributes(lp);
            showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
