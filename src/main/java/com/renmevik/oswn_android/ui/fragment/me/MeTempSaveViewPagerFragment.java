/*
 * Three pages of temporarily saved items, all showing MeTempSaveFragment and differing only in the
 * catalog passed to each. The operate and back icons are hidden and the tabs share the width
 * equally. On open, the argument "page" selects the starting tab.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;

/**
 * 我的暂存：暂存的项目、追加内容、待审核的项目三页，打开时选中参数 "page" 给出的那一页
 */
public class MeTempSaveViewPagerFragment extends BaseViewPagerFragment {

    /**
     * This field is separate from the inherited mTabNav, and fixed mode is applied to this one.
     */
    TabLayout mTabLayout;
    ImageView mIvOperate;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mIvOperate.setVisibility(View.GONE);
        mIvBack.setVisibility(View.GONE);
        // Fixed mode splits the width evenly among the three tabs instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void showInitialPage() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing "page" gives 0. ViewPager clamps out-of-range values, so "page" = 5 with
            // three tabs shows the last tab. With no arguments the pager stays on tab 0.
            mBaseViewPager.setCurrentItem(args.getInt("page", 0));
        }
    }

    @Override
    protected TabInfo[] createTabs() {
        // The order is the one MyTempSaveActivity picks the page in: projects, revises, unaudited.
        return new TabInfo[]{
                new TabInfo(getString(R.string.me_temp_save_project), MeTempSaveFragment.class, createBundle(MeTempSaveFragment.CATALOG_TEMP_SAVE_CREATE_PROJ)),
                new TabInfo(getString(R.string.me_temp_save_add), MeTempSaveFragment.class, createBundle(MeTempSaveFragment.CATALOG_TEMP_SAVE_ADD)),
                new TabInfo(getString(R.string.me_temp_save_auditing), MeTempSaveFragment.class, createBundle(MeTempSaveFragment.CATALOG_TEMP_AUDITING)),
        };
    }

    /**
     * The catalog under BUNDLE_KEY_REQUEST_CATALOG is the only thing that tells the three
     * MeTempSaveFragment instances apart.
     */
    private Bundle createBundle(int requestCatalog) {
        Bundle bundle = new Bundle();
        bundle.putInt(MeTempSaveFragment.BUNDLE_KEY_REQUEST_CATALOG, requestCatalog);
        return bundle;
    }
}
