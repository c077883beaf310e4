/*
 * Shows a full-width hint popup, inflated from popup_spread_hint, with a message text, a close
 * image and a confirm text. The constructor inflates the views before attaching clicks, because
 * the listeners need the found views. Both the close and confirm clicks go through dismissPopup,
 * which closes the popup even when the dismissable flag is false. Other code calling dismiss() is
 * ignored while that flag is false. Every real close sets the host activity's window alpha back to
 * 1.
 */
package com.renmevik.oswn_android.ui.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

public class SpreadHintPopup extends PopupWindow {
    /**
     * Host activity. It is used for inflation, and its window alpha is reset on close.
     */
    private Activity activity;
    private View contentView;
    private TextView hintText;
    private ImageView closeButton;
    private TextView confirmButton;
    /**
     * Only affects dismiss(); the two buttons call dismissPopup and close the popup regardless of
     * this flag.
     */
    private boolean dismissable = true;

    public SpreadHintPopup(Activity context) {
        super(context);
        this.activity = context;

        initViews();
        setListeners();
        setupPopup();
    }

    private void setListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        // Confirm does the same as close: it only closes the popup and calls no listener.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_spread_hint, null);
        hintText = contentView.findViewById(R.id.tv_hint);
        closeButton = contentView.findViewById(R.id.img_close);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
    }

    private void setupPopup() {
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A fully transparent background, so that only the hint layout's drawing shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs only after an actual close, so the window alpha is not reset while
                // dismiss() is being blocked.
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
        // Null or empty text is ignored, so the layout's existing hint stays.
        if (!TextUtils.isEmpty(text))
            hintText.setText(text);
    }

    public void dismissPopup() {
        super.dismiss();
    }

    public View getRootView() {
        // Returns the inflated layout, the same view that was given to setContentView.
        return contentView;
    }

    public void onHintShown() {

    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public interface SpreadHintListener {
        void onClose();

        void onConfirm();

        void onText(String text);
    }
}
