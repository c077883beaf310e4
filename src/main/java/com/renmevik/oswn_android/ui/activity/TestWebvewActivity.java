/*
 * Shows a WebView that loads one fixed page, whose URL comes from OswnRequest.buildUrl, inside a
 * swipe-to-refresh layout. Pulling down reloads whatever page the WebView currently holds.
 */
package com.renmevik.oswn_android.ui.activity;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.OswnRequest;

public class TestWebvewActivity extends BaseTitleActivity {

    @BindView(R.id.wv_content)
    WebView mWvContent;

    @BindView(R.id.sfl_layout)
    SwipeRefreshLayout msfl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_test_webvew;
    }

    @Override
    protected int getTitleRes() {
        // Zero is returned here and by the two hooks below, so this screen supplies no title, left
        // title or right title resource.
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        String url = OswnRequest.buildUrl("msvr://", "/m/activities/notice/1015187739103019008");
        mWvContent.loadUrl(url);
        // The listener only calls reload, which fetches the WebView's current page again rather
        // than rebuilding the URL.
        msfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWvContent.reload();
            }
        });
        // The base initData runs only after the page load has started and the refresh listener is
        // set.
        super.initData();
    }
}
