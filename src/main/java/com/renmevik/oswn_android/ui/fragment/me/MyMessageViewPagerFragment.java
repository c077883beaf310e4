/*
 * Builds a two-tab pager whose pages are MyReadedMsgFragment and MyHandledFragment, with the tab
 * titles taken from string resources and no arguments passed to either page. After the base setup,
 * initView hides the operate icon and sets the tab strip to fixed tabs that fill the width, on a
 * white background, 38dp high.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;

public class MyMessageViewPagerFragment extends BaseViewPagerFragment {


    @BindView(R.id.iv_operate_list)
    ImageView mIvOperate;
    @BindView(R.id.tab_nav)
    TabLayout mTabLayout;

    @Override
    protected TabInfo[] createTabs() {
        return new TabInfo[]{
                new TabInfo(getString(R.string.me_024), MyReadedMsgFragment.class, null),
                new TabInfo(getString(R.string.me_025), MyHandledFragment.class, null),

        };
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mIvOperate.setVisibility(View.GONE);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));

        // New layout params fill the width and fix the height at 38dp converted to pixels; these
        // replace any params the tab strip had before.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = DensityUtils.dpToPx(38.0f);
        mTabLayout.setLayoutParams(layoutParams);
        mTabLayout.requestLayout();
    }

}
