/*
 * Binds MyFollowedProjViewPagerFragment's tab bar and operate-list icon on top of
 * BaseViewPagerFragment_ViewBinding, with no click handlers. The base binding is constructed first
 * from the same root, and unbind nulls the two fields before delegating to the base.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

import butterknife.internal.Utils;

import androidx.annotation.UiThread;

public class MyFollowedProjViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
    private MyFollowedProjViewPagerFragment target;

    @UiThread
    public MyFollowedProjViewPagerFragment_ViewBinding(MyFollowedProjViewPagerFragment target,
                                                       View source) {
        // The base constructor runs first, receiving the same target and root view.
        super(target, source);
        this.target = target;

        // Both lookups are required and type-checked; a missing id or wrong class throws during
        // construction.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
        target.mIvOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyFollowedProjViewPagerFragment target = this.target;
        // A second unbind fails at this check, before either field or the base binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mIvOperate = null;

        // Delegates the rest of the teardown to the base after this class's fields are nulled.
        super.unbind();
    }
}
