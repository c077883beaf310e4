/*
 * Sets up a deprecated pager fragment that reads a project item id, hides the list icon and
 * restyles the tab strip as fixed, full-width tabs on white, 38dp high. It supplies no tab
 * definitions of its own.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;

@Deprecated
public class ProjScheduleViewPagerFragment extends BaseViewPagerFragment {

    private String itemId;

    @BindView(R.id.tab_nav)
    TabLayout mTabLayout;

    @BindView(R.id.iv_operate_list)
    ImageView mIvOperate;


    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Read after super.readArguments; the value is put into the bundles that createArgs
        // builds.
        itemId = bundle.getString("intent_key_item_id");
    }

    @Override
    protected void initView(View fragment) {
        super.initView(fragment);

        mIvOperate.setVisibility(View.GONE);
        // Fixed mode with fill gravity spreads the tabs evenly across the full width instead of
        // letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The 38dp height replaces the MATCH_PARENT height given to the constructor, and
        // requestLayout makes the new size take effect.
        layoutParams.height = DensityUtils.dpToPx(38);
        mTabLayout.setLayoutParams(layoutParams);
        mTabLayout.requestLayout();
    }

    @Override
    protected TabInfo[] createTabs() {
        return null;
    }

    private Bundle createArgs(int catalog) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_item_id", itemId);
        return bundle;
    }
}
