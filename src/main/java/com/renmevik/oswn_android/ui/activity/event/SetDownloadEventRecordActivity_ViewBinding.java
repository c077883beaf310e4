/*
 * Connects SetDownloadEventRecordActivity's views and clicks. The constructor looks up each
 * required view under the source root, assigns the five annotated fields, and routes clicks on the
 * audit row, left icon, right title and submit button to target.click. Each of those four
 * clickable views is kept in its own field, so unbind can detach its listener later. unbind clears
 * the fields and listeners; it may run once, and a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetDownloadEventRecordActivity_ViewBinding implements Unbinder {
    private SetDownloadEventRecordActivity target;

    private View viewManuscriptAudit;

    @UiThread
    public SetDownloadEventRecordActivity_ViewBinding(SetDownloadEventRecordActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetDownloadEventRecordActivity_ViewBinding(final SetDownloadEventRecordActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.rl_manuscript_audit, "field 'rlManuscriptAudit' and method 'click'");
        target.rlManuscriptAudit = Utils.castView(view, R.id.rl_manuscript_audit, "field 'rlManuscriptAudit'", RelativeLayout.class);
        viewManuscriptAudit = view;
        // The debouncing listener ignores a click that arrives while another one is still being
        // handled. This keeps a quick double tap from opening the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.drawableManuscriptAudit = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_audit, "field 'drawableManuscriptAudit'", DrawableTextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // This view has no field in the activity; it only forwards clicks, so it is kept just for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetDownloadEventRecordActivity target = this.target;
        // target also marks whether binding is active: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlManuscriptAudit = null;
        target.drawableManuscriptAudit = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etRemark = null;

        // Detaching listeners stops the views from calling back into an activity whose fields are
        // now cleared.
        viewManuscriptAudit.setOnClickListener(null);
        viewManuscriptAudit = null;
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }

    /**
     * These fields have no initializers and are set in the constructor, so where they are declared
     * makes no difference.
     */
    private View viewLeftIcon;
    private View viewRightTitle;
    private View viewSubmit;
}
