/*
 * Two tabs of UserActivityListFragment, one for managed events and one for joined events. Both
 * tabs get the caller's user id. The back icon finishes the host activity. When the arguments show
 * no managed events but some joined ones, the joined tab opens first.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.os.Bundle;
import android.view.View;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.activity.UserActivityListFragment;

/**
 * 我的活动：我管理的、我参与的两页活动列表；没有管理的活动而有参与的活动时先显示参与页
 */
public class MyEventListFragment extends BaseViewPagerFragment {

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The null check covers a click that arrives after the fragment has left its activity.
        mIvBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void showInitialPage() {
        Bundle args = getArguments();
        // With management = 0 and join = 3, page 1 (joined) opens. With management = 2, or with
        // both keys missing, both of which default to 0, the pager stays on page 0.
        if (args != null && args.getInt("management", 0) == 0 && args.getInt("join", 0) > 0) {
            mBaseViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected TabInfo[] createTabs() {
        // Index 1 must stay the joined tab, because showInitialPage selects it by number.
        return new TabInfo[]{
                new TabInfo(getString(R.string.me_event_manage), UserActivityListFragment.class, createBundle(UserActivityListFragment.CATALOG_MANAGE)),
                new TabInfo(getString(R.string.me_event_join), UserActivityListFragment.class, createBundle(UserActivityListFragment.CATALOG_JOIN)),
        };
    }

    private Bundle createBundle(int requestCatalog) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_request_catalog", requestCatalog);
        Bundle args = getArguments();
        // Without arguments, or without the key, the stored user id is null. Both tabs always
        // receive the same user id.
        bundle.putString("intent_key_user_id", args == null ? null : args.getString("intent_key_user_id"));
        return bundle;
    }
}
