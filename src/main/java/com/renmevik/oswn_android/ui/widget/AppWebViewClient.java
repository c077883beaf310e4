/*
 * Sets up a WebView and steers how it loads and navigates. When a page starts, it adds the session
 * token as a cookie and puts the EmptyLayout into its loading state; when the page finishes, it
 * posts page events, updates the layout again and calls the optional listener. URLs with a special
 * image prefix are served from the project cache folder on disk. Each navigation goes through a
 * fixed chain of checks that sends it to the JS bridge, a native screen, a real-name-checked web
 * page or the external browser. setupWebView must run before any page loads, because the page
 * callbacks use the layout it stores.
 */
package com.renmevik.oswn_android.ui.widget;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.AppPaths;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.UrlUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import callback.JsBridgeHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AppWebViewClient extends WebViewClient {
    private JsBridgeHandler jsHandler;
    /**
     * A suffix added as-is to matching URLs; no "?" or "&" is put in front of it.
     */
    private String extraParam;
    private EmptyLayout layout;
    private boolean finished = false;

    private LoadFinishListener loadListener;

    public AppWebViewClient(JsBridgeHandler jsHandler) {
        this.jsHandler = jsHandler;
    }

    public AppWebViewClient(JsBridgeHandler jsHandler, String extraParam) {
        this.jsHandler = jsHandler;
        this.extraParam = extraParam;
    }

    public void init(WebView webView, EmptyLayout layout, SwipeRefreshLayout swipeRefreshLayout) {
        setupWebView(webView, layout);
    }

    public void setupWebView(WebView webView, EmptyLayout layout) {
        this.layout = layout;
        WebSettings webSetting = webView.getSettings();
        // Fixing the zoom at 100 keeps page text the same size whatever the system font scale is.
        webSetting.setTextZoom(100);
        webSetting.setAllowContentAccess(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSaveFormData(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAppCacheEnabled(false);
        // With the app cache off as well, every load comes from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed-content modes only exist from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public void setLoadListener(LoadFinishListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Subscribers on the project and article screens get these events before the layout and
        // the listener react.
        EventBus.getDefault().post(new ProjDetailContentFragment.PageEvent(2));
        EventBus.getDefault().post(new ArticleDetailActivity.WebReloadEvent(100));
        layout.setErrorType(4);
        if (loadListener != null) {
            loadListener.loadFinish();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        String token = SessionManager.getInstance().getToken();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The token cookie is only set for URLs that UrlUtils.parseWebUrl turns into a non-empty
        // result.
        if (!TextUtils.isEmpty(UrlUtils.parseWebUrl(url))) {
            cookieManager.setCookie(url, "X-Authorization=" + token);
        }
        layout.setErrorType(2);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default implementation cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Whatever follows the prefix is used as a file path.
        if (url.contains("http://androidimg")) {
            String imgPath = url.replace("http://androidimg", "");
            try {
                // Making the path canonical removes ".." parts and symlinks before the check. For
                // example, cache/../other/a.jpg becomes other/a.jpg, fails the prefix test and
                // falls through. The added separator also turns away a sibling folder such as
                // cache2.
                File imgFile = new File(imgPath.trim()).getCanonicalFile();
                if (imgFile.getPath().startsWith(new File(AppPaths.PROJECT_CACHE_PATH).getCanonicalPath() + File.separator)) {
                    FileInputStream fin = new FileInputStream(imgFile);
                    // The WebView reads the stream it is given, and the MIME type is always
                    // image/jpg whatever the file is.
                    return new WebResourceResponse("image/jpg", "UTF-8", fin);
                }
            } catch (IOException e) {
                // If reading the file fails, the request falls through to the default handling.
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @RequiresApi(api = 21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The API 21+ callback passes the URL to the String version, so both callbacks follow the
        // same rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The checks run in order and the first match wins. The extraParam reload is checked
        // before the bridge and before the in-app routes.
        if (!TextUtils.isEmpty(extraParam) && url.contains(OswnRequest.resolveUrl("msvr://"))) {
            // Returning true after loadUrl stops the WebView from also loading the URL without the
            // suffix.
            view.loadUrl(url + extraParam);
            return true;
        }
        if (url.contains("protocol://android")) {
            // Only here does the bridge's answer decide whether the WebView loads the URL itself.
            return jsHandler.handlerJs(url);
        }

        if (!TextUtils.isEmpty(UrlUtils.parseArticleId(url))) {
            AppRouter.openArticle(UrlUtils.parseArticleId(url));
            return true;
        }
        if (!TextUtils.isEmpty(UrlUtils.parseGroupId(url))) {
            AppRouter.openGroup(UrlUtils.parseGroupId(url));
            return true;
        }
        if (!TextUtils.isEmpty(UrlUtils.parseEventId(url))) {
            AppRouter.openEvent(UrlUtils.parseEventId(url));
            return true;
        }
        if (!TextUtils.isEmpty(UrlUtils.parseUserId(url))) {
            AppRouter.openUserCenter(UrlUtils.parseUserId(url));
            return true;
        }

        if (!TextUtils.isEmpty(UrlUtils.parseEditArticleId(url))) {
            AppRouter.openEditArticle(UrlUtils.parseEditArticleId(url));
            return true;
        }

        if (url.contains("cp-entry") || url.contains("cp-result") || url.contains("survey")) {
            loadWithClientType(url);
            return true;
        }

        // Any other URL is handed off to open outside the app. As a result, the WebView only loads
        // pages on its own when the bridge returns false.
        AppRouter.openExternalUrl(url);
        return true;
    }

    /**
     * 主要是加一个clientType
     *
     * @param url
     */
    private void loadWithClientType(final String url) {
        // A user who is not logged in is sent to the login screen, and no request is made.
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginHelper.navigateToLogin(false);
            return;
        }

        ApiRequests2.checkRealnameAuth().setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                JSONObject object = (JSONObject) response;
                JSONObject o1 = object.optJSONObject("datas");
                // The real-name result is read from datas.result in the JSON response.
                boolean realnameAuth = o1.optBoolean("result");
                if (realnameAuth) {
                    // For example, .../survey?id=3 becomes .../survey?id=3&clientType=android, and
                    // .../cp-entry becomes .../cp-entry?clientType=android.
                    if (url.contains("?")) {
                        AppRouter.openWebView(url + "&clientType=android");
                    } else {
                        AppRouter.openWebView(url + "?clientType=android");
                    }
                } else {
                    // Users who fail the real-name check are sent to phone binding instead of the
                    // page.
                    AppRouter.openBindPhone();
                }
            }
        }).execute();
    }

    /**
     * Called at the end of onPageFinished, after the layout has been updated.
     */
    public interface LoadFinishListener {
        void loadFinish();
    }

}
