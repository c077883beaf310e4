/*
 * A dialog pinned to the top of the screen at full width that offers six notice-type rows and a
 * close icon. Tapping a row reports a fixed code from 1 to 6 through the callback given to
 * setCallback. Tapping the close icon dismisses the dialog. The window is shaped twice: gravity
 * and width are set in onCreateView before inflation, then width, height and background are set
 * again in onResume once the dialog is showing. A row tap does not dismiss the dialog, so whoever
 * receives the code decides whether to close it.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.renmevik.oswn_android.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import callback.AffirmCallback;

/**
 * @Description : 创建各种种类的通知
 */
public class CreateNoticeDialogFragment extends DialogFragment {
    /**
     * Stays null until setCallback is called; until then a row tap reports nothing.
     */
    private AffirmCallback callback;

    public static CreateNoticeDialogFragment newInstance() {
        Bundle args = new Bundle();
        CreateNoticeDialogFragment fragment = new CreateNoticeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the layout is inflated, so the window is already pinned to the top and
        // stretched across the screen when the content is attached.
        setWindowLayout();
        View view = inflater.inflate(R.layout.activity_create_group_notice, container, false);
        setupViewAndClickListener(view);
        return view;
    }

    private void setWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;//设置对话框置顶显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void setupViewAndClickListener(View view) {
        // Each row maps to one code in the handlers below. For example, ll_create_notice gives 1,
        // ll_pay_notice gives 4 and ll_gather_pay_notice gives 6.
        view.findViewById(R.id.iv_left_icon).setOnClickListener(v -> onCloseClick(v));
        view.findViewById(R.id.ll_create_notice).setOnClickListener(v -> onCreateNoticeClick(v));
        view.findViewById(R.id.ll_apply_notice).setOnClickListener(v -> onApplyNoticeClick(v));
        view.findViewById(R.id.ll_gather_notice).setOnClickListener(v -> onGatherNoticeClick(v));
        view.findViewById(R.id.ll_pay_notice).setOnClickListener(v -> onPayNoticeClick(v));
        view.findViewById(R.id.ll_apply_pay_notice).setOnClickListener(v -> onApplyPayNoticeClick(v));
        view.findViewById(R.id.ll_gather_pay_notice).setOnClickListener(v -> onGatherPayNoticeClick(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width and height are applied again here, after the dialog is shown, so the window keeps
        // full width and wraps its content height.
        this.getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);// 解决上下有空白
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void onCreateNoticeClick(View v) {
        notifyChoice(1);
    }

    private void onApplyNoticeClick(View v) {
        notifyChoice(2);
    }

    private void onGatherNoticeClick(View v) {
        notifyChoice(3);
    }

    private void onPayNoticeClick(View v) {
        notifyChoice(4);
    }

    private void onApplyPayNoticeClick(View v) {
        notifyChoice(5);
    }

    private void onGatherPayNoticeClick(View v) {
        notifyChoice(6);
    }

    public void setCallback(AffirmCallback callback) {
        this.callback = callback;
    }

    /**
     * The null check drops taps made before a callback is set instead of failing.
     */
    private void notifyChoice(int type) {
        if (callback != null) {
            callback.onAffirm(type);
        }
    }
}
