/*
 * Binds MyFavoriteViewPagerFragment on top of BaseViewPagerFragment_ViewBinding: a tab bar, an
 * operate-list icon, and a debounced click on iv_operate_back. The base binding is set up first
 * with the same root. unbind reverses this once, clearing the two fields and the back listener
 * before delegating to the base binding.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

import androidx.annotation.UiThread;

public class MyFavoriteViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
    private MyFavoriteViewPagerFragment target;

    /**
     * Held only so unbind can detach the back view's listener; the fragment has no field for this
     * view.
     */
    private View viewIvOperateBack;

    @UiThread
    public MyFavoriteViewPagerFragment_ViewBinding(final MyFavoriteViewPagerFragment target,
                                                   View source) {
        super(target, source);
        this.target = target;

        target.mTabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabNav'", TabLayout.class);
        target.mIvOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
        // The back view is looked up only as a View, since it is needed only for its click and not
        // as a field.
        View view = Utils.findRequiredView(source, R.id.iv_operate_back, "method 'click'");
        viewIvOperateBack = view;
        // Debounced: a click that arrives before the previous click's main-thread re-enable post
        // has run is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is discarded; the fragment's click method takes no arguments.
                target.click();
            }
        });
    }

    @Override
    public void unbind() {
        MyFavoriteViewPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabNav = null;
        target.mIvOperate = null;

        // The listener captures the fragment, so it is removed to keep the view from holding the
        // fragment.
        viewIvOperateBack.setOnClickListener(null);
        viewIvOperateBack = null;

        // Base teardown comes last, after this class's own references are gone.
        super.unbind();
    }
}
