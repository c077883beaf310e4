/*
 * Connects ApplyAddGroupActivity's bound fields and click handler to its layout. The constructor
 * looks up each required view by id and casts it into the activity's field. It wires four views to
 * the activity's onClick through debounced listeners and keeps those views so unbind can detach
 * them. unbind nulls the fields and listeners and may run only once per binding.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ApplyAddGroupActivity_ViewBinding implements Unbinder {
    private ApplyAddGroupActivity target;

    private View rightTitleView;
    private View applyPhotoView;
    private View closeView;
    private View leftIconView;

    @UiThread
    public ApplyAddGroupActivity_ViewBinding(ApplyAddGroupActivity target) {
        // The single-argument form uses the window's decor view as the lookup root, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyAddGroupActivity_ViewBinding(final ApplyAddGroupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the description names the
        // field and method involved for that error.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mRightTitle' and method 'onClick'");
        target.mRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mRightTitle'", TextView.class);
        rightTitleView = view;
        // The debouncing listener filters rapid repeated taps, so a quick double tap on submit
        // does not start two applications.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGroupName = Utils.findRequiredViewAsType(source, R.id.ed_apply_name, "field 'mGroupName'", EditText.class);
        target.mAddGroupReason = Utils.findRequiredViewAsType(source, R.id.ed_apply_reason, "field 'mAddGroupReason'", EditText.class);
        target.mGroupNameNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_name_num, "field 'mGroupNameNum'", TextView.class);
        target.mAddGroupReasonNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason_num, "field 'mAddGroupReasonNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_apply_photo, "field 'mApplyPhoto' and method 'onClick'");
        target.mApplyPhoto = Utils.castView(view, R.id.iv_apply_photo, "field 'mApplyPhoto'", ImageView.class);
        applyPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mClose' and method 'onClick'");
        target.mClose = Utils.castView(view, R.id.iv_close, "field 'mClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back icon has a click handler but no field, so only its view is kept for unbind to
        // detach.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyAddGroupActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRightTitle = null;
        target.mGroupName = null;
        target.mAddGroupReason = null;
        target.mGroupNameNum = null;
        target.mAddGroupReasonNum = null;
        target.mApplyPhoto = null;
        target.mClose = null;

        // Removing the listeners stops the views from holding references to the activity after
        // unbind.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        applyPhotoView.setOnClickListener(null);
        applyPhotoView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
