/*
 * Connects SearchRelatedProjActivity's @BindView fields and its cancel click handler to views in a
 * layout, and undoes that in unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument one searches any given root, so the layout must already be set when
 * either runs. Each lookup throws if the id is missing or the view has a different type, and the
 * message names the field. unbind may be called once; a second call throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity;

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

public class SearchRelatedProjActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SearchRelatedProjActivity target;

    /**
     * Kept so that unbind can detach the click listener from the cancel button.
     */
    private View cancelView;

    @UiThread
    public SearchRelatedProjActivity_ViewBinding(SearchRelatedProjActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchRelatedProjActivity_ViewBinding(final SearchRelatedProjActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.nav_multiply_title_bar, "field 'titleBar'", MultiplyTitleBar.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mViewSearch = Utils.findRequiredViewAsType(source, R.id.view_searcher, "field 'mViewSearch'", SearchView.class);
        target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_mag_icon, "field 'mSearchIcon'", ImageView.class);
        target.mLayoutEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mLayoutEditFrame'", LinearLayout.class);
        target.mViewSearchEditor = Utils.findRequiredViewAsType(source, R.id.search_src_text, "field 'mViewSearchEditor'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
        // double tap calls onClickCancel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchRelatedProjActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer references the bound views.
        target.titleBar = null;
        target.mLlTitle = null;
        target.mLayoutTab = null;
        target.mViewPager = null;
        target.mViewSearch = null;
        target.mSearchIcon = null;
        target.mLayoutEditFrame = null;
        target.mViewSearchEditor = null;
        target.mRecyclerView = null;


        // The cancel listener holds the activity, so it is removed before the view reference is
        // dropped.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
