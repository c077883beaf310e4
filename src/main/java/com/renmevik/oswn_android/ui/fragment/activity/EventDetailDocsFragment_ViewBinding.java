/*
 * Attaches the views of the event docs layout to EventDetailDocsFragment's fields and sends taps
 * on four of them to the fragment's click method. The constructor looks up each id under source,
 * checks its type and assigns it. For each clickable view it also keeps the view in a private
 * field, so that unbind can later remove its listener. unbind may run only once: it clears the
 * target, every bound field and the four listeners, and a second call throws
 * IllegalStateException.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDetailDocsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, which sets it to null; that null is how unbind detects a
     * second call.
     */
    private EventDetailDocsFragment target;

    /**
     * These four views are kept only so unbind can remove the click listeners set on them.
     */
    private View hasSelectGroupView;
    private View groupAllView;
    private View allSubView;
    private View hintView;

    @UiThread
    public EventDetailDocsFragment_ViewBinding(final EventDetailDocsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field in the message, if
        // the id is missing from source or the view is not of the given class.
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvCount'", TextView.class);
        target.mTvPassCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_count, "field 'mTvPassCount'", TextView.class);
        target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
        target.mRr = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRr'", RecyclerRefreshLayout.class);
        target.mRlGroupContainer = Utils.findRequiredViewAsType(source, R.id.rl_group_container, "field 'mRlGroupContainer'", RelativeLayout.class);
        target.mLlSingleGroup = Utils.findRequiredViewAsType(source, R.id.ll_single_group, "field 'mLlSingleGroup'", LinearLayout.class);
        // The view is cast to RelativeLayout, so the layout must declare a RelativeLayout or one
        // of its subclasses under this id.
        target.mLlGroupInfo = Utils.findRequiredViewAsType(source, R.id.ll_group_info, "field 'mLlGroupInfo'", RelativeLayout.class);

        // The description names both the field and the click method, so a missing view produces an
        // error that names both uses.
        View view = Utils.findRequiredView(source, R.id.tv_has_select_group, "field 'mTvHasSelectGroup' and method 'click'");
        target.mTvHasSelectGroup = Utils.castView(view, R.id.tv_has_select_group,
                "field 'mTvHasSelectGroup'", TextView.class);
        hasSelectGroupView = view;
        // All four listeners call the same click method with the tapped view, so the fragment has
        // to tell the views apart from that argument. DebouncingOnClickListener drops a second tap
        // that comes before the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_group_all, "field 'mTvGroupAll' and method 'click'");
        target.mTvGroupAll = Utils.castView(view, R.id.tv_group_all,
                "field 'mTvGroupAll'", TextView.class);
        groupAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.mFlDropdownMenuContainer = Utils.findRequiredViewAsType(source, R.id.fl_dropdown_menu_container, "field 'mFlDropdownMenuContainer'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.but_all_sub, "field 'mAllSub' and method 'click'");
        target.mAllSub = Utils.castView(view, R.id.but_all_sub,
                "field 'mAllSub'", Button.class);
        allSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.mTvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'mTvTotalCash'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_hint, "field 'mHint' and method 'click'");
        target.mHint = Utils.castView(view, R.id.iv_hint,
                "field 'mHint'", ImageView.class);
        hintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.mLLThreeFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_three_filtrate, "field 'mLLThreeFiltrate'", LinearLayout.class);
        target.mTvFiltrateName = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_name, "field 'mTvFiltrateName'", TextView.class);
        target.mTvFiltrateValue = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_value, "field 'mTvFiltrateValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDetailDocsFragment target = this.target;
        // Reading the target and clearing it before anything else makes any second call fail here
        // rather than touch the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the released views be garbage-collected even while the fragment
        // object itself stays alive.
        target.mTvCount = null;
        target.mTvPassCount = null;
        target.mLlHeader = null;
        target.mRr = null;
        target.mRlGroupContainer = null;
        target.mLlSingleGroup = null;
        target.mLlGroupInfo = null;
        target.mTvHasSelectGroup = null;
        target.mTvGroupAll = null;
        target.mFlDropdownMenuContainer = null;
        target.mAllSub = null;
        target.mTvTotalCash = null;
        target.mHint = null;
        target.mLLThreeFiltrate = null;
        target.mTvFiltrateName = null;
        target.mTvFiltrateValue = null;

        // The anonymous listeners keep a reference to the fragment, so each is removed from its
        // view to break the link from view to fragment.
        hasSelectGroupView.setOnClickListener(null);
        hasSelectGroupView = null;
        groupAllView.setOnClickListener(null);
        groupAllView = null;
        allSubView.setOnClickListener(null);
        allSubView = null;
        hintView.setOnClickListener(null);
        hintView = null;
    }
}
