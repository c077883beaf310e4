/*
 * Connects each of the seven clickable views in the notice-selection layout to the activity's
 * single onClick handler, and disconnects them in unbind. The views are looked up once in the
 * constructor and kept in fields, so unbind can clear their listeners without another lookup.
 * Every listener is debouncing, so rapid repeat taps are filtered before onClick sees them. unbind
 * may run only once after construction, and a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CreateGroupNoticeSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set for the lifetime of the binding; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private CreateGroupNoticeSelectActivity target;

    /**
     * Each of these fields holds one bound view only so unbind can detach its listener and drop
     * the reference.
     */
    private View viewLeftIcon;
    private View viewCreateNotice;
    private View viewApplyNotice;
    private View viewGatherNotice;
    private View viewPayNotice;
    private View viewApplyPayNotice;
    private View viewGatherPayNotice;

    /**
     * Uses the window's decor view as the search root, so the ids are looked up across the whole
     * window content.
     */
    @UiThread
    public CreateGroupNoticeSelectActivity_ViewBinding(CreateGroupNoticeSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGroupNoticeSelectActivity_ViewBinding(final CreateGroupNoticeSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout,
        // instead of returning null, so each later setOnClickListener has a view to work on.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        viewLeftIcon = view;
        // Each listener forwards the tapped view unchanged, and onClick tells the rows apart only
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_create_notice, "method 'onClick'");
        viewCreateNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_apply_notice, "method 'onClick'");
        viewApplyNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gather_notice, "method 'onClick'");
        viewGatherNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_notice, "method 'onClick'");
        viewPayNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_apply_pay_notice, "method 'onClick'");
        viewApplyPayNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gather_pay_notice, "method 'onClick'");
        viewGatherPayNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws instead of doing nothing, because the view fields below are
        // already null and would fail anyway.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The listeners are anonymous classes that capture the activity, so removing them and
        // nulling each field stops the views from keeping the activity reachable.
        target = null;

        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
        viewCreateNotice.setOnClickListener(null);
        viewCreateNotice = null;
        viewApplyNotice.setOnClickListener(null);
        viewApplyNotice = null;
        viewGatherNotice.setOnClickListener(null);
        viewGatherNotice = null;
        viewPayNotice.setOnClickListener(null);
        viewPayNotice = null;
        viewApplyPayNotice.setOnClickListener(null);
        viewApplyPayNotice = null;
        viewGatherPayNotice.setOnClickListener(null);
        viewGatherPayNotice = null;
    }
}
