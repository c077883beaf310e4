/*
 * Shows a page in a WebView, taking its URL and title from the launching intent. Before the page
 * loads, the session token is set as a cookie for that URL. The page can send commands through the
 * JsBridgeHandler callback, which can start a login, open a project group or open the login
 * screen. When a login succeeds, an EventBus event sets the cookie again and reloads the page.
 * Leaving by the back icon, or by Back once the page has no history left, opens the guide, login
 * or main screen and then finishes this activity.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient2;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.NonNull;

import callback.JsBridgeHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeShowAdWebViewActivity extends BaseTitleActivity implements JsBridgeHandler {

    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String mUrl;

    /**
     * Runs on the main thread because it touches the WebView. Only events whose what is 1 count
     * here; any other value leaves the page as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        if (event.what == 1) {
            // The cookie must be set again before reload, so the reloaded request carries the
            // token of the new session.
            synCookies(mUrl);
            mWvContent.reload();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras may be absent. A null URL is still passed to synCookies and loadUrl.
        mUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        // The cookie is set before loadUrl so that the first request already has the token.
        synCookies(mUrl);
        AppWebViewClient2 webViewClient = new AppWebViewClient2(this, this);
        // The client gets this activity as its JsBridgeHandler, so page-to-app commands end up in
        // handlerJs.
        webViewClient.applyWebSettings(mWvContent);
        mWvContent.setWebViewClient(webViewClient);
        mWvContent.loadUrl(mUrl);
    }

    /**
     * Stores a single cookie named X-Authorization, whose value is the current token, for the
     * given URL. It is static so other code can seed the same cookie without an instance.
     */
    public static void synCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        StringBuilder cookies = new StringBuilder();
        cookies.append("X-Authorization").append("=").append(SessionManager.getInstance().getToken());
        cookieManager.setCookie(url, cookies.toString());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        // Returns 0, which is not a valid resource id, for this and the next two title slots.
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @OnClick(R.id.iv_left_icon)
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                goToEntryPage();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handlerJs(String jsLabel) {
        // A null result from the parse means the label is not a bridge command. Returning false
        // then reports it as unhandled.
        Map<String, String> params = MediaUrlUtils.parseProtocolParams(jsLabel);
        if (params == null)
            return false;
        String jsUrlCode = params.get("code");
        String jsUrlData = params.get("data");
        // Every parsed command is reported as handled, even when its code matches no case below.
        dispatchJsCommand(jsUrlCode, jsUrlData);
        return true;
    }

    /**
     * The first argument is the command code, not JSON. Only data is parsed.
     */
    private void dispatchJsCommand(String json, String data) {
        try {
            switch (json) {
                case "loginData":
                    JSONObject dataObj = new JSONObject(data);
                    // Phone uses optString and falls back to an empty string. Password uses
                    // getString, so a missing password throws, is caught below, and no login
                    // happens.
                    LoginHelper.loginWithPassword(dataObj.optString("phone"), dataObj.getString("password"), false);
                    break;
                case "openProject":
                    JSONObject object = new JSONObject((data));
                    // The project id is nested under a second data key inside the data JSON.
                    String proId = object.optString("data");
                    AppRouter.openGroup(proId);
                    break;
                case "needLogin":
                    object = new JSONObject(data);
                    // optBoolean gives false when the key is missing, so nothing happens unless
                    // the page sends true.
                    boolean needLogin = object.optBoolean("data");
                    if (needLogin) {
                        LoginHelper.navigateToLogin(false);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWvContent.canGoBack()) {
            // Switches the cache mode before going back, so earlier pages come from cache when
            // they can. The setting stays on this WebView for later loads too.
            mWvContent.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWvContent.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        // This point is reached by Back with no page history and by any other key.
        goToEntryPage();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Picks the next screen in order: the guide if the guide flag is set, otherwise login (marked
     * to go on to home) when there is no session, otherwise main. Every branch finishes this
     * activity.
     */
    private void goToEntryPage() {
        if (SessionManager.getInstance().isNewGuide()) {
            ActivityRouter.getInstance().startActivity(".ui.activity.Guide");
            finish();
        } else {
            if (!SessionManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(HomeShowAdWebViewActivity.this, LoginActivity.class);
                intent.putExtra("isNeedToHome", true);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(HomeShowAdWebViewActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
