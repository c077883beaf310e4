/*
 * Shows a non-cancelable prompt with close, cancel and update actions, built on the framework
 * DialogFragment rather than the androidx one. Close and cancel both call onClose, and update
 * calls onUpdate. Every button dismisses afterwards, whether or not a listener is set.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renmevik.oswn_android.R;

public class UpdateDialog extends DialogFragment {

    /**
     * Null until setListener is called; each click handler checks it before use.
     */
    private UpdateListener listener;

    private void setupViews(View view) {
        // With this dialog not cancelable, buttons are the only way out; each dismisses it, with or
        // without a listener.
        setCancelable(false);
        view.findViewById(R.id.dialog_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.tv_update).setOnClickListener(this::onUpdateClick);
    }

    /**
     * Behaves exactly like onCancelClick: both report onClose before dismissing.
     */
    private void onCloseClick(View v) {
        if (null != listener) {
            listener.onClose();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        if (null != listener) {
            listener.onClose();
        }
        dismiss();
    }

    private void onUpdateClick(View v) {
        if (null != listener) {
            listener.onUpdate();
        }
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Applied in onAttach so the style is set before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_fragment_group, container, false);

        setupViews(rootView);
        return rootView;
    }

    /**
     * Not saved across recreation; a recreated dialog has a null listener and its buttons only close it.
     */
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the two outcomes: onClose covers both the close icon and the cancel text, and
     * onUpdate covers the update text.
     */
    public interface UpdateListener {

        void onClose();

        void onUpdate();
    }
}
