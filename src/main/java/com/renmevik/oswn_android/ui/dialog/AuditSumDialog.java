/*
 * Shows a frameless dialog that reports one count passed in at creation and closes on a confirm
 * tap. newInstance stores the count in the arguments bundle. onCreateView inflates the layout and
 * has setupViews read the count back and format it into a string resource.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renmevik.oswn_android.R;

public class AuditSumDialog extends DialogFragment {

    private void setupViews(View view) {
        // Reads the value that newInstance stored. The fragment must be built through newInstance,
        // because a fresh fragment has no arguments and getArguments() would return null.
        int sum = getArguments().getInt("sum");

        TextView tvSumAudit = (TextView) view.findViewById(R.id.tv_sum_audit);
        TextView tvAffirm = (TextView) view.findViewById(R.id.tv_affirm);

        // The count is substituted into the me_094_1 format string. A missing key would give 0,
        // the Bundle default for getInt.
        tvSumAudit.setText(getString(R.string.me_094_1, sum));

        tvAffirm.setOnClickListener(this::onConfirmClick);
    }

    public static AuditSumDialog newInstance(int sum) {
        Bundle args = new Bundle();
        args.putInt("sum", sum);
        AuditSumDialog fragment = new AuditSumDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // setStyle only takes effect if it runs before the dialog is built, which happens after
        // attach, so calling it here applies the no-frame style and theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragemnt_all_audit, container, false);

        setupViews(rootView);
        return rootView;
    }

    private void onConfirmClick(View v) {
        dismiss();
    }

}
