/*
 * A deprecated fragment that only gives its base title screen the app name as title, icon id 0 and
 * the test layout; its click and tab-reselect callbacks are empty, so it reacts to nothing.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.inf.OnTabReselectListener;
import com.renmevik.oswn_android.ui.fragment.BaseTitleFragment;

@Deprecated
public class ExploreFragment extends BaseTitleFragment
        implements View.OnClickListener, OnTabReselectListener {

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected int getIconResId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.test;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTabReselect() {

    }
}
