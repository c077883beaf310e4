/*
 * Deprecated title fragment with the app name as its title, icon resource id 0 and the test
 * layout. Its refresh and click handlers do nothing, so it only meets the Refreshable and click
 * interfaces.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseTitleFragment;

import callback.Refreshable;

@Deprecated
public class PlaceholderFragment extends BaseTitleFragment implements View.OnClickListener, Refreshable {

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
    public void refresh() {
        //do nothing
    }

    @Override
    public void onClick(View v) {
    }
}
