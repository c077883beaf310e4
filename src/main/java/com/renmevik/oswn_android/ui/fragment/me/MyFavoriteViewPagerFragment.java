/*
 * Three favourites tabs (project, article, activity), all showing MyFavoriteFragment and differing
 * only in the catalog. The operate icon is hidden and the tabs are fixed width. The argument
 * "page" picks the opening tab, and click finishes the host activity.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;

/**
 * 我的收藏：项目、文章、活动三页，打开时选中参数 "page" 给出的那一页
 */
public class MyFavoriteViewPagerFragment extends BaseViewPagerFragment {

    // Its binding sits in this package, so it fills this field rather than the base's protected one.
    TabLayout mTabNav;
    ImageView mIvOperate;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mIvOperate.setVisibility(View.GONE);
        // This fixes the tab mode on this class's mTabNav, the one the existing note says the
        // binding fills.
        mTabNav.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void showInitialPage() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives page 0. An index past the last tab is clamped by ViewPager, so
            // "page" = 7 opens the activity tab.
            mBaseViewPager.setCurrentItem(args.getInt("page", 0));
        }
    }

    @Override
    protected TabInfo[] createTabs() {
        // The order is the one MyFavoriteActivity counts in: project, article, activity.
        return new TabInfo[]{
                new TabInfo(getString(R.string.me_119), MyFavoriteFragment.class, createBundle(MyFavoriteFragment.CATALOG_RESULT)),
                new TabInfo(getString(R.string.me_120), MyFavoriteFragment.class, createBundle(MyFavoriteFragment.CATALOG_ARTICLE)),
                new TabInfo(getString(R.string.me_159), MyFavoriteFragment.class, createBundle(MyFavoriteFragment.CATALOG_EVENT)),
        };
    }

    private Bundle createBundle(int requestCatalog) {
        Bundle bundle = new Bundle();
        // The key is a literal here, and MyFavoriteFragment must read the catalog under the same
        // string.
        bundle.putInt("bundle_key_request_catalog", requestCatalog);
        return bundle;
    }

    void click() {
        // The null check covers a call made after the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
