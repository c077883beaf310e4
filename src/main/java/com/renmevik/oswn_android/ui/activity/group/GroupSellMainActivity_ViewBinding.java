/*
 * Connects GroupSellMainActivity's tab layout, pager and first-time hint views to the layout by
 * id, and clears them in unbind. It attaches no click listeners, because the activity sets those
 * itself in showFirstIdes.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;

import androidx.annotation.UiThread;

public class GroupSellMainActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
    private GroupSellMainActivity target;

    @UiThread
    public GroupSellMainActivity_ViewBinding(GroupSellMainActivity target) {
        // The window's decor view is the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupSellMainActivity_ViewBinding(GroupSellMainActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_sell_top, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
        target.mBgFirst = Utils.findRequiredViewAsType(source, R.id.rl_bg_first, "field 'mBgFirst'", RelativeLayout.class);
        target.mFirstTopHint = Utils.findRequiredViewAsType(source, R.id.tv_first_hint, "field 'mFirstTopHint'", TextView.class);
        target.mFirstOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mFirstOk'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupSellMainActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the five fields so the activity keeps no views after unbind, then lets the base
        // binding clean up.
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mBgFirst = null;
        target.mFirstTopHint = null;
        target.mFirstOk = null;

        super.unbind();
    }
}
