/*
 * Provides the common web view layout and exposes its WebView as the scrollable view. The class
 * itself loads no URL.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;

/**
 * <p>活动详情评价</p >
 */
public class EventDetailRaterFragment extends BaseFragment {
    @BindView(R.id.wv_content)
    WebView mWvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    public View getScrollableView() {
        return mWvContent;
    }
}
