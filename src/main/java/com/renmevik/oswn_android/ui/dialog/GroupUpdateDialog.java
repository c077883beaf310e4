/*
 * Shows a prompt that cannot be cancelled, whose title, text, button labels and height depend on
 * the groupType stored in the arguments. newInstance stores groupType, and initViews reads it
 * while the view is built. The update and cancel buttons report to an optional OnActionListener,
 * and all three buttons dismiss the dialog.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;

/**
 * 新版本更新提示窗
 */

public class GroupUpdateDialog extends DialogFragment {

    /**
     * Optional. When it is null, each button only dismisses.
     */
    private OnActionListener listener;

    //群组类型
    private int groupType;

    private void initViews(View v) {
        // Read here instead of in onCreate. A missing key reads as 0, which selects the else
        // branch.
        groupType = getArguments().getInt("groupType");
        // Back presses and outside touches no longer close the dialog. Only the three buttons can.
        setCancelable(false);

        //标题
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_message);
        //内容
        TextView tvContent = (TextView) v.findViewById(R.id.tv_dialog_message2);
        //取消按钮
        TextView tvOk = (TextView) v.findViewById(R.id.tv_cancel);
        //更新按钮
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_update);
        View view2 = v.findViewById(R.id.view2);
        // The cast requires view2 to sit inside a ConstraintLayout. After the height changes,
        // requestLayout makes the new height take effect.
        ConstraintLayout.LayoutParams Params = (ConstraintLayout.LayoutParams) view2.getLayoutParams();

        // Group type 1 uses the group_016 texts and a 240 dp spacer. Every other value uses the
        // group_076 texts and 210 dp.
        if (groupType == 1) {
            tvTitle.setText(R.string.group_016);
            tvContent.setText(R.string.group_016_5);
            tvOk.setText(R.string.group_018);
            tvCancel.setText(R.string.group_017);
            Params.height = DensityUtils.dpToPx(240.0F);
            view2.requestLayout();
        } else {
            tvTitle.setText(R.string.group_076);
            tvContent.setText(R.string.group_077);
            tvOk.setText(R.string.group_078);
            tvCancel.setText(R.string.group_079);
            Params.height = DensityUtils.dpToPx(210.0F);
            view2.requestLayout();
        }

        //X
        v.findViewById(R.id.dialog_close).setOnClickListener(this::onCloseClick);
        // tvOk holds the tv_cancel view and leads to onCancel. tvCancel holds tv_update and leads
        // to onUpdate.
        tvOk.setOnClickListener(this::onCancelClick);
        tvCancel.setOnClickListener(this::onUpdateClick);

    }

    /**
     * Each of the three buttons dismisses the dialog, with or without a listener from
     * setListener.
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();

    }

    private void onUpdateClick(View view) {
        if (listener != null) {
            listener.onUpdate();
        }
        dismiss();
    }

    private void dismissEmpty() {
    }

    /**
     * groupType goes into the arguments so initViews can read it back.
     */
    public static GroupUpdateDialog newInstance(int groupType) {
        Bundle args = new Bundle();
        args.putInt("groupType", groupType);
        GroupUpdateDialog dialog = new GroupUpdateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before the dialog is created, because onAttach precedes onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_versoin_fragment_group, container, false);
        initViews(view);
        return view;
    }

    /**
     * The listener is kept only on this instance, not in the arguments.
     */
    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * onUpdate comes from the tv_update button and onCancel from tv_cancel. The close button calls
     * neither.
     */
    public interface OnActionListener {
        void onUpdate();

        void onCancel();
    }
}
