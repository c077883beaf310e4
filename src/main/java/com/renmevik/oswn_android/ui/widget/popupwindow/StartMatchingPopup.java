/*
 * Shows a full-width matching summary popup, inflated from popup_start_matching, with counts set
 * through setMatchStats and three controls. The close image only closes the popup. The cancel text
 * closes it and then calls anewMatch. The affirm text opens a confirmation dialog, whose click
 * callback calls manualMatch, and leaves the popup open. Because dismissPopup is private, outside
 * code can close the popup only through dismiss(), which does nothing while dismissable is false.
 * Every real close sets the host window alpha back to 1.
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

public class StartMatchingPopup extends PopupWindow {
    private Activity activity;
    private View contentView;
    private ImageView closeButton;
    private RelativeLayout rootLayout;
    private TextView participationText;
    private TextView matchNumText;
    private TextView matchDegreeText;
    private TextView matchTwainText;
    private TextView affirmText;
    private TextView cancelText;
    private boolean dismissable = true;
    /**
     * Given in the constructor and stored.
     */
    private String matchName;
    /**
     * Optional and set through setListener; each callback is skipped while it is null.
     */
    private MatchingActionListener listener;
    private int matchCount;
    private int participationCount;
    private int matchDegree;

    public StartMatchingPopup(Activity context, String matchName) {
        super(context);
        this.activity = context;
        this.matchName = matchName;

        initViews();
        setListeners();
        setupPopup();
    }

    private void setListeners() {
        // Closes the popup without notifying the listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        // The popup stays open while the dialog is shown. Only the dialog's callback reaches the
        // listener.
        affirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before anewMatch runs, so the listener sees it already
                // dismissed. If dismissable is false, it still closes, because dismissPopup
                // bypasses the flag.
                dismissPopup();
                if (listener != null)
                    listener.anewMatch();
            }
        });
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_start_matching, null);
        closeButton = contentView.findViewById(R.id.img_close);
        rootLayout = contentView.findViewById(R.id.rl_all);
        participationText = contentView.findViewById(R.id.tv_participation_num);
        matchNumText = contentView.findViewById(R.id.tv_match_num);
        matchDegreeText = contentView.findViewById(R.id.tv_match_degree);
        affirmText = contentView.findViewById(R.id.tv_affirm);
        cancelText = contentView.findViewById(R.id.tv_cancel);
        matchTwainText = contentView.findViewById(R.id.tv_match_twain);
    }

    private void setupPopup() {
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A fully transparent background, so that only the popup layout's drawing shows.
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

    /**
     * 显示匹对确认弹框
     */
    private void showConfirmDialog() {
        // The title argument is empty. The confirm and cancel labels and the hint message come
        // from string resources, and the single click listener calls manualMatch when a listener
        // is set.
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
        // This is the only closing path open to outside code, because dismissPopup is private.
        if (dismissable) {
            super.dismiss();
        }
    }

    /**
     * The first three values are stored in fields; twainCount is only displayed. Numbers are
     * turned into text with an empty-string concatenation, and the degree gets a percent sign, so
     * 85, 120, 40, 7 show as "85%", "120", "40" and "7".
     */
    public void setMatchStats(int matchDegree, int participationCount, int matchCount, int twainCount) {
        this.matchDegree = matchDegree;
        this.participationCount = participationCount;
        this.matchCount = matchCount;
        participationText.setText(participationCount + "");
        matchNumText.setText(matchCount + "");
        matchDegreeText.setText(matchDegree + "%");
        matchTwainText.setText(twainCount + "");
    }

    private void dismissPopup() {
        super.dismiss();
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public void setListener(MatchingActionListener listener) {
        this.listener = listener;
    }

    public interface MatchingActionListener {
        void manualMatch();

        void anewMatch();
    }
}
