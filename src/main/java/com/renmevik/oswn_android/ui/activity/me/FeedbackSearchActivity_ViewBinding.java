/*
 * Wires a FeedbackSearchActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's package-visible fields, and hooks the cancel button to onClickCancel.
 * unbind later reverses all of it. The binding keeps the activity and the cancel view as its own
 * state so unbind can clear them, and unbind may run at most once, after which the fields are
 * null.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;

public class FeedbackSearchActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private FeedbackSearchActivity target;

    private View cancelView;

    @UiThread
    public FeedbackSearchActivity_ViewBinding(FeedbackSearchActivity target) {
        // With no source given, lookups run against the window's decor view, so the activity's
        // content view must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackSearchActivity_ViewBinding(final FeedbackSearchActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field if the id is absent or
        // the view has another type, so a layout change shows up here at bind time rather than
        // later as a null field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.nav_multiply_title_bar, "field 'titleBar'", MultiplyTitleBar.class);
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,R.id.view_pager,"field 'mViewPager'", ViewPager.class);
        target.mViewSearch = Utils.findRequiredViewAsType(source,R.id.view_searcher,"field 'mViewSearch'", SearchView.class);
        // These three ids are the ones appcompat's SearchView gives its inner magnifier icon, edit
        // frame and text field, so they resolve to parts inside mViewSearch rather than to views
        // in the activity's own layout.
        target.mSearchIcon = Utils.findRequiredViewAsType(source,R.id.search_mag_icon,"field 'mSearchIcon'", ImageView.class);
        target.mLayoutEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame,"field 'mLayoutEditFrame'", LinearLayout.class);
        target.mViewSearchEditor = Utils.findRequiredViewAsType(source, R.id.search_src_text,"field 'mViewSearchEditor'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search,"field 'mRecyclerView'", RecyclerView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title,"field 'mLlTitle'", LinearLayout.class);


        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        // The debouncing listener lets only one of a burst of rapid taps through, so onClickCancel
        // is not run twice in a row.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackSearchActivity target = this.target;
        // Clearing target before anything else makes a repeat call fail fast instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the window even if the activity
        // object stays alive.
        target.titleBar = null;
        target.mLayoutTab = null;
        target.mViewPager = null;
        target.mViewSearch= null;
        target.mSearchIcon= null;
        target.mLayoutEditFrame= null;
        target.mViewSearchEditor = null;
        target.mRecyclerView = null;
        target.mLlTitle = null;

        // Removing the listener drops the anonymous class's reference to target.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
