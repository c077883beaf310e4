/*
 * Placeholder tab that inflates R.layout.test and ignores search keywords, so it can sit among the
 * keyword-searchable tabs without loading anything; newInstance does not use its Context argument.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;

import listener.KeywordSearchable;

public class DiscoveryBlankFragment extends BaseFragment implements KeywordSearchable {

    public static Fragment newInstance(Context context) {
        return new DiscoveryBlankFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test;
    }

    @Override
    public void setKeyword(String keyword) {
    }
}
