/*
 * Shows a bottom sheet with three share targets and reports the chosen one to an optional
 * AffirmCallback before dismissing. setupViews wires the rows. onResume sizes and anchors the
 * window each time the fragment resumes. setListener supplies the callback, which lives only in a
 * field and is lost on recreation.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renmevik.oswn_android.R;

import callback.AffirmCallback;

public class ShareFileDialog extends DialogFragment {

    /**
     * Receives 1, 2 or 3 from the Weixin, QQ and email rows. These codes differ from
     * ShareDialog's, where QQ sends 4.
     */
    private AffirmCallback<Integer> listener;

    private void setupViews(View view) {

        LinearLayout llWeixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout llQQ = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout llEmail = (LinearLayout) view.findViewById(R.id.ll_email);

        TextView tvChange = (TextView) view.findViewById(R.id.tv_change);

        // The change text only dismisses the sheet, without calling the listener.
        tvChange.setOnClickListener(this::onChangeClick);
        llWeixin.setOnClickListener(this::onWeixinClick);
        llQQ.setOnClickListener(this::onQqClick);
        llEmail.setOnClickListener(this::onEmailClick);

    }

    private void onWeixinClick(View v) {
        if (null != listener) {
            listener.onAffirm(1);
        }
        dismiss();
    }

    private void onQqClick(View v) {
        if (null != listener) {
            listener.onAffirm(2);
        }
        dismiss();
    }

    private void onEmailClick(View v) {
        if (null != listener) {
            listener.onAffirm(3);
        }
        dismiss();
    }

    public static ShareFileDialog newInstance() {

        Bundle args = new Bundle();
        ShareFileDialog fragment = new ShareFileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_fragment_share_file, container, false);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Height comes from the picker_height dimension, width fills the screen, and gravity pins
        // the window to the bottom. Doing this in onResume reapplies it every time the dialog
        // returns to the foreground.
        int height = getResources().getDimensionPixelSize(R.dimen.picker_height);
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);
    }

    private void onChangeClick(View v) {
        dismiss();
    }

    public void setListener(AffirmCallback<Integer> listener) {
        this.listener = listener;
    }
}
