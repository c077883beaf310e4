/*
 * Builds a three-tab pager, and every tab is a SelectQuoteFragment. Each tab gets its own bundle
 * whose catalog value differs, so each page can tell which list it shows. It uses its own layout,
 * and initData hides the back and operate icons, removes the tab strip's padding and sets fixed
 * tabs.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;

public class QuoteMyFacoriteViewPagerFramgnet extends BaseViewPagerFragment {


    @BindView(R.id.iv_operate_back)
    ImageView mBack;
    @BindView(R.id.tab_nav)
    TabLayout mTabNav;
    @BindView(R.id.iv_operate_list)
    ImageView mIvOperate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quote_my_favorite;
    }

    @Override
    protected void initData() {
        super.initData();
        mBack.setVisibility(View.GONE);
        mTabNav.setPadding(0, 0, 0, 0);
        mIvOperate.setVisibility(View.GONE);
        mTabNav.setTabMode(TabLayout.MODE_FIXED);
        // The gravity value is passed as a literal number rather than a TabLayout constant.
        mTabNav.setTabGravity(17);
    }

    @Override
    protected TabInfo[] createTabs() {
        return new TabInfo[]{
                new TabInfo(getString(R.string.me_119), SelectQuoteFragment.class, createBundle(48)),
                new TabInfo(getString(R.string.me_120), SelectQuoteFragment.class, createBundle(49)),
                new TabInfo(getString(R.string.me_159), SelectQuoteFragment.class, createBundle(50)),
        };
    }


    /**
     * Wraps the given catalog value under the key "bundle_key_request_catalog", one new bundle per
     * call.
     */
    protected Bundle createBundle(int requestCatalog) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_request_catalog", requestCatalog);

        return bundle;
    }
}
