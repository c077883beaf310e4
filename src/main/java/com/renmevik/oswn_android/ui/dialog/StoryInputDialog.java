/*
 * A dialog for typing a story with a live character counter. setupWindow centres a wrap-content
 * window before the layout is inflated. A TextWatcher rewrites the counter after every edit.
 * Confirm dismisses and then passes the trimmed text to the AffirmCallback, while close only
 * dismisses.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renmevik.oswn_android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.AffirmCallback;

/**
 * 事件审核故事弹窗
 */
public class StoryInputDialog extends DialogFragment {
    /**
     * Receives the trimmed text on confirm; it is optional.
     */
    private AffirmCallback<String> callback;

    public static StoryInputDialog newInstance() {
        Bundle args = new Bundle();
        StoryInputDialog fragment = new StoryInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置窗口
     */
    private void setupWindow() {
        // Called from onCreateView, so getDialog() must already return the dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupWindow();
        View view = inflater.inflate(R.layout.dialog_event_audit_story_fragment, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        final EditText edContent = view.findViewById(R.id.ed_content);
        final TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvClose = view.findViewById(R.id.ev_close);
        final TextView tvNum = view.findViewById(R.id.tv_num);

        // Only afterTextChanged does work; the other two watcher methods are required by the
        // interface.
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length including spaces, so "ab " shows 3 while confirm sends
                // "ab".
                tvNum.setText(getString(R.string.event_199,s.length()));
            }
        });

        tvClose.setOnClickListener(this::onCloseClick);
        tvOk.setOnClickListener(v -> onConfirmClick(edContent, v));

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * There is no length or empty check, so an empty field is delivered as an empty string.
     */
    private void onConfirmClick(EditText edContent, View view) {

        dismiss();

        if (callback != null)
            callback.onAffirm(edContent.getText().toString().trim());
    }

    /**
     * Fluent setter returning this for chaining after newInstance.
     */
    public StoryInputDialog setCallback(AffirmCallback<String> callback) {
        this.callback = callback;
        return this;
    }
}
