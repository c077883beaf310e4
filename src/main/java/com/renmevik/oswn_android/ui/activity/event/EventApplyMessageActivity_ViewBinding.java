/*
 * Connects the activity's layout to its fields and click handler: it looks up the sort label, the
 * field list, the title row and the scroll view and stores them on the activity. It routes clicks
 * from the sort label, close icon, add row and OK button to click(). unbind reverses this and
 * clears the views and listeners.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventApplyMessageActivity_ViewBinding implements Unbinder {
    private EventApplyMessageActivity target;

    private View viewTvSort;
    private View viewIvFinish;
    private View viewLlAddApplyInfo;
    private View viewTvOk;

    @UiThread
    public EventApplyMessageActivity_ViewBinding(EventApplyMessageActivity target) {
        // With no source view given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventApplyMessageActivity_ViewBinding(final EventApplyMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once with the quoted description when the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'click'");
        target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        viewTvSort = view;
        // The debouncing listener ignores repeat taps that come right after one another, so a
        // double tap on OK or sort is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mLayAdd = Utils.findRequiredViewAsType(source, R.id.lay_add, "field 'mLayAdd'", LinearLayout.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mSvEventApply = Utils.findRequiredViewAsType(source, R.id.sv_event_apply, "field 'mSvEventApply'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'click'");
        viewIvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_apply_info, "method 'click'");
        viewLlAddApplyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EventApplyMessageActivity target = this.target;
        // The target is cleared first, so a second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSort = null;
        target.mLayAdd = null;
        target.mLlTitle = null;
        target.mSvEventApply = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        viewTvSort.setOnClickListener(null);
        viewTvSort = null;
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewLlAddApplyInfo.setOnClickListener(null);
        viewLlAddApplyInfo = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
