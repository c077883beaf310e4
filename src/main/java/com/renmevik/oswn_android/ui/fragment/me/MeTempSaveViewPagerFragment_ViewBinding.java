/*
 * Binds the tab bar and the operate-list icon of MeTempSaveViewPagerFragment on top of
 * BaseViewPagerFragment_ViewBinding. The base binding runs first with the same root, and unbind
 * clears this class's two fields before handing the remaining teardown to the base.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class MeTempSaveViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
    private MeTempSaveViewPagerFragment target;

    @UiThread
    public MeTempSaveViewPagerFragment_ViewBinding(MeTempSaveViewPagerFragment target,
                                                   View source) {
        // The base constructor receives the same target and root and runs before this class's
        // lookups.
        super(target, source);
        this.target = target;

        // tab_nav must exist under source and be a TabLayout, or construction throws.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
        target.mIvOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
    }

    @Override
    public void unbind() {
        MeTempSaveViewPagerFragment target = this.target;
        // A repeated unbind throws here before the base binding is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mIvOperate = null;

        // Called last, so the base binding is torn down only after this subclass's own fields are
        // cleared.
        super.unbind();
    }
}
