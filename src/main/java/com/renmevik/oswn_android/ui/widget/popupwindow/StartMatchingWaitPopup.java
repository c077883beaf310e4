/*
 * Shows a full-width waiting popup, inflated from popup_start_matching_wait, with a close image
 * and a cancel text, and both simply close it. The constructor inflates the views, attaches both
 * clicks, then configures the window, and each step uses the views from the step before it. The
 * listener passed to setListener is reached only through the confirmation dialog built in
 * showConfirmDialog. Outside code can close the popup only through dismiss(), which honours the
 * dismissable flag. Every real close sets the host window alpha back to 1.
 */
package com.renmevik.oswn_android.ui.widget.popupwindow;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.DialogUtils;

public class StartMatchingWaitPopup extends PopupWindow {
    private Activity activity;
    private View contentView;
    private ImageView closeButton;
    private RelativeLayout rootLayout;
    private TextView cancelText;
    /**
     * While this is false, dismiss() does nothing. The close and cancel clicks still close the
     * popup, because they use dismissPopup.
     */
    private boolean dismissable = true;
    private String matchName;
    /**
     * Optional. manualMatch is skipped while it is null.
     */
    private MatchingWaitListener listener;

    public StartMatchingWaitPopup(Activity context, String matchName) {
        super(context);
        this.activity = context;
        this.matchName = matchName;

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

        // Cancel behaves the same as the close image and sends no callback.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_start_matching_wait, null);
        closeButton = contentView.findViewById(R.id.img_close);
        rootLayout = contentView.findViewById(R.id.rl_all);
        cancelText = contentView.findViewById(R.id.tv_cancel);
    }

    private void setupPopup() {
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A fully transparent background, so that only the waiting layout's drawing shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    private void showConfirmDialog() {
        // The title argument is empty. The labels and the message come from string resources, and
        // the click listener forwards to manualMatch only when a listener has been set.
        DialogUtils.buildAlertDialog(activity, "", activity.getString(R.string.common_confirm),
                activity.getString(R.string.common_cancel),
                activity.getString(R.string.friend_matching_affirm_hint),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (listener != null)
                            listener.manualMatch();
                    }
                }).show();
    }

    @Override
    public void dismiss() {
        if (dismissable) {
            super.dismiss();
        }
    }

    public void setMatchStats(int matchDegree, int participationCount, int twainCount) {

    }

    /**
     * Private, so only this class's own click handlers can close the popup regardless of
     * dismissable.
     */
    private void dismissPopup() {
        super.dismiss();
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public void setListener(MatchingWaitListener listener) {
        this.listener = listener;
    }

    public interface MatchingWaitListener {
        void manualMatch();
    }
}
