/*
 * Shows a web page in a WebView, with the user's session token sent along as a cookie. initData
 * reads the page address from the "url" extra and writes the token cookie for that address. It
 * then attaches an AppWebViewClient2, which also receives this activity as its JsBridgeHandler,
 * and loads the page. The cookie is written before loadUrl so that the first request already
 * carries it. Back presses step through the WebView history first and close the activity only when
 * there is nothing left to go back to.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient2;

import callback.JsBridgeHandler;

public class ScoreStoreActivity extends BaseTitleActivity implements JsBridgeHandler {
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String url;

    private void synCookies(String url) {
        // android 同步Cookies
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Sends the token under the X-Authorization cookie name, scoped to the same url that is
        // loaded afterwards.
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    @OnClick(R.id.iv_left_icon)
    void click(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        url = getIntent().getStringExtra("url");
        synCookies(url);

        AppWebViewClient2 client=new AppWebViewClient2(this,this);
        client.applyWebSettings(mWvContent);
        mWvContent.setWebViewClient(client);
        mWvContent.loadUrl(url);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvContent.canGoBack()) {
            // Before each step back the cache mode is switched, so earlier pages come from cache
            // when they are there. The setting then stays in place for the rest of the WebView's
            // life.
            mWvContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWvContent.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_134;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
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
    public boolean handlerJs(String jsData) {
        // Handles no bridge messages: every call returns false.
        return false;
    }
}
