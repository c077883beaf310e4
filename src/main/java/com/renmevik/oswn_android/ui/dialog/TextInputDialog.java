/*
 * A text-entry dialog with cancel and affirm actions. Affirm passes the raw field text to the
 * AffirmCallback and leaves the dialog open. Cancel calls the callback's onCancel and then
 * dismisses.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renmevik.oswn_android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.AffirmCallback;

public class TextInputDialog extends DialogFragment {

    /**
     * Raw-typed callback; both onAffirm and onCancel are used.
     */
    private AffirmCallback callback;

    public static TextInputDialog newInstance() {
        Bundle args = new Bundle();
        TextInputDialog fragment = new TextInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(AffirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_notice_user_guide, container, false);

        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvAffirm = view.findViewById(R.id.tv_affirm);
        // Captured by the affirm lambda so the text is read when the button is tapped.
        final EditText edAmil = view.findViewById(R.id.ed_amil);

        tvCancel.setOnClickListener(this::onCancelClick);
        tvAffirm.setOnClickListener(v -> onAffirmClick(edAmil, v));
    }

    /**
     * The text is sent untrimmed and unchecked, and the dialog is not dismissed here, so repeated
     * taps call onAffirm again.
     */
    private void onAffirmClick(EditText edAmil, View view) {
        if (callback != null)
            callback.onAffirm(edAmil.getText().toString());
    }

    /**
     * onCancel runs before dismiss; with no callback set, the dialog still closes.
     */
    private void onCancelClick(View view) {
        if (callback != null)
            callback.onCancel();
        dismiss();
    }
}
