/*
 * Shows a wrap-content hint popup inflated from popup_create_hint, whose message can be replaced
 * through setHintText. The constructor inflates the views before setupPopup runs, because the
 * touch listener is attached to the already inflated content view. Releasing a touch above the
 * rl_popup panel closes the popup through dismiss(), which obeys the dismissable flag, while
 * dismissPopup always closes it. Every real close sets the host activity window's alpha back to 1.
 */
package com.renmevik.oswn_android.ui.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

public class CreateHintPopup extends PopupWindow {
    /**
     * Host activity. It is used for inflation, and its window alpha is reset when the popup
     * closes.
     */
    private Activity activity;
    private View contentView;
    private TextView hintText;
    /**
     * While this is false, dismiss() does nothing, so taps above the panel and any other dismiss()
     * calls are ignored; dismissPopup still closes the popup.
     */
    private boolean dismissable = true;

    public CreateHintPopup(Activity context) {
        super(context);
        this.activity = context;

        initViews();
        initListeners();
        setupPopup();
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_create_hint, null);
        hintText = contentView.findViewById(R.id.tv_hint);
    }

    private void setupPopup() {
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A fully transparent background, so that only the inflated layout's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 点击弹框内容区域以上的位置时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top is compared with the touch y inside the content view. For
                // example, with the top at 300 px, a release at y=120 closes the popup and a
                // release at y=450 leaves it open. Returning true consumes every touch on the
                // content view.
                int height = contentView.findViewById(R.id.rl_popup).getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }

                return true;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs only after an actual close, so the window alpha is not reset while
                // dismissable blocks dismiss().
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void dismiss() {
        if (dismissable) {
            super.dismiss();
        }
    }

    public void setHintText(String text) {
        // Null or empty text is ignored, so the hint text from the layout stays as it was.
        if (!TextUtils.isEmpty(text))
            hintText.setText(text);
    }

    private void initListeners() {

    }

    public void dismissPopup() {
        super.dismiss();
    }

    public void onCreated() {
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public interface CreateHintListener {
        void onClose();

        void onConfirm();

        void onText(String text);
    }
}
