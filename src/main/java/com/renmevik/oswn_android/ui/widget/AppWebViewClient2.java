/*
 * A WebView client that sets up the web view, sends the session token as a cookie when each page
 * starts loading, and decides where each link goes. Bridge links go to the JS handler, recognised
 * content links open native screens, one fixed download link opens in an external app, and any
 * other URL loads in the WebView. The host must call applyWebSettings on the WebView itself.
 */
package com.renmevik.oswn_android.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.utils.UrlUtils;

import callback.JsBridgeHandler;

public class AppWebViewClient2 extends WebViewClient {

    /**
     * Receives every link containing the bridge marker; its result becomes the override decision.
     */
    private JsBridgeHandler jsHandler;

    /**
     * Used only to start the external view intent for the download link.
     */
    private Activity activity;

    public AppWebViewClient2(JsBridgeHandler jsHandler, Activity activity) {
        this.jsHandler = jsHandler;
        this.activity = activity;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void applyWebSettings(WebView wv) {
        WebSettings lSettings = wv.getSettings();
        lSettings.setAllowContentAccess(true);
        lSettings.setDatabaseEnabled(true);
        lSettings.setDomStorageEnabled(true);
        lSettings.setAppCacheEnabled(true);
        lSettings.setSaveFormData(false);
        lSettings.setUseWideViewPort(true);
        lSettings.setLoadWithOverviewMode(true);
        lSettings.setJavaScriptEnabled(true);
        // The mixed content setter exists only from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


    }


    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Built again on every page start, so it carries whatever token the session holds at that
        // moment.
        String cookieStr = "X-Authorization=" + SessionManager.getInstance().getToken();
        // The cookie is scoped to this exact URL and is set only when parseWebUrl yields a
        // non-empty result for it.
        if (!TextUtils.isEmpty(UrlUtils.parseWebUrl(url))) {
            cookieManager.setCookie(url, cookieStr);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The checks run in order and the first match wins, so a URL matching several patterns is
        // handled by the earliest branch.
        if (url.contains("protocol://android")) {
            return jsHandler.handlerJs(url);
        } else if (!TextUtils.isEmpty(UrlUtils.parseArticleId(url))) {
            AppRouter.openArticle(UrlUtils.parseArticleId(url));
            return true;
        } else if (!TextUtils.isEmpty(UrlUtils.parseGroupId(url))) {
            AppRouter.openGroup(UrlUtils.parseGroupId(url));
            return true;
        } else if (!TextUtils.isEmpty(UrlUtils.parseEventId(url))) {
            AppRouter.openEvent(UrlUtils.parseEventId(url));
            return true;
        } else if (!TextUtils.isEmpty(UrlUtils.parseUserId(url))) {
            AppRouter.openUserCenter(UrlUtils.parseUserId(url));
            return true;
        } else if (!TextUtils.isEmpty(UrlUtils.parseEditArticleId(url))) {
            AppRouter.openEditArticle(UrlUtils.parseEditArticleId(url));
            return true;
        } else if (url.equals("http://download.example/apk/app.apk")) {
            // Hand the APK download link over to an external app
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }
        // False lets the WebView load the URL itself.
        return false;
    }
}
