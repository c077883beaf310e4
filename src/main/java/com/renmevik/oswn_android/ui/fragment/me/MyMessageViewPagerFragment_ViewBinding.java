/*
 * Binds MyMessageViewPagerFragment's tab bar and operate-list icon on top of
 * BaseViewPagerFragment_ViewBinding, with no click handlers. The base binding is constructed first
 * from the same root, and unbind clears the two fields and then calls the base unbind.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

import butterknife.internal.Utils;

import androidx.annotation.UiThread;

public class MyMessageViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
    private MyMessageViewPagerFragment target;

    @UiThread
    public MyMessageViewPagerFragment_ViewBinding(MyMessageViewPagerFragment target,
                                                  View source) {
        // The base binding is built first from the same target and root.
        super(target, source);
        this.target = target;

        // Required, type-checked lookups: a missing id or a wrong view class throws during
        // construction.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
        target.mIvOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyMessageViewPagerFragment target = this.target;
        // Nulling target first makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mIvOperate = null;

        // Base teardown happens only after this subclass's fields are cleared.
        super.unbind();
    }
}
