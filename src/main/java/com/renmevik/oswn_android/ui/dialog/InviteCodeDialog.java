/*
 * A code-entry dialog built on the framework's android.app.DialogFragment. It inflates a layout
 * with an input, a close icon and a submit button. Submit hands the typed text to the
 * AffirmCallback only when it is at least 16 characters long; otherwise it shows a toast. The
 * dialog stays open after a valid submit, and only the close icon dismisses it here.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import callback.AffirmCallback;

public class InviteCodeDialog extends DialogFragment {

    /**
     * Receives the entered code; with no callback set, a valid submit has no effect.
     */
    private AffirmCallback<String> callback;

    public static InviteCodeDialog newInstance() {
        Bundle args = new Bundle();
        InviteCodeDialog fragment = new InviteCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Setting the style in onAttach puts it in place before onCreate builds the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_pay_invite_code, container, false);

        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        // The EditText is captured by the submit lambda so the text is read at click time, not at
        // binding time.
        final EditText edInviteCode = view.findViewById(R.id.ed_invite_code);

        view.findViewById(R.id.iv_close_pay).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.but_invite_code_pay).setOnClickListener(v -> onSubmitClick(edInviteCode, v));
    }

    private void onSubmitClick(EditText edInviteCode, View view) {
        String code = edInviteCode.getText().toString();
        // Any text of 16 or more characters passes; for example, 15 characters shows the toast and
        // 20 are passed on unchanged, with no trimming.
        if (!TextUtils.isEmpty(code) && code.length() >= 16) {
            if (callback != null) {
                callback.onAffirm(code);
            }
        } else {
            ToastUtils.showToast("请输入16位密码");
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Set this before the user submits; the field is read on each submit click.
     */
    public void setCallback(AffirmCallback<String> callback) {
        this.callback = callback;
    }
}
