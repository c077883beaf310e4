/*
 * Empty placeholder tab: it inflates R.layout.test, ignores keywords passed to setKeyword and
 * never reads the Context given to newInstance, so it loads no data.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;

import listener.KeywordSearchable;

public class DiscoveryPlaceholderFragment extends BaseFragment implements KeywordSearchable {

    public static Fragment newInstance(Context context) {
        return new DiscoveryPlaceholderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test;
    }

    @Override
    public void setKeyword(String keyword) {

    }
}
