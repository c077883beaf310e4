/*
 * Shows a project section's add-list web page in a WebView and turns commands sent from the page
 * into native actions. Bundle arguments and the session user id are joined into the page URL. The
 * session token is written as a cookie before the first load, and again when login or
 * revision-submitted events arrive, so that each reload is sent with the current token.
 * AppWebViewClient is given this fragment as its JsBridgeHandler; handlerJs splits a protocol URL
 * into a code and a data string, and handleJsCommand dispatches on the code. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy, after the WebView has been
 * destroyed.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.Nullable;

import callback.JsBridgeHandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目目录添加内容
 * 加载内部网页.
 */
public class ProjAddDetailFragment extends BaseFragment implements JsBridgeHandler {
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;


    /**
     * paragraphId and versionId form the path part of the page URL; the remaining fields become
     * its query parameters.
     */
    private String paragraphId;
    private String versionId;
    private String roleType; //用户角色
    /**
     * getInt returns 0 when the key is missing, so a missing status appears as status=0 in the
     * URL.
     */
    private int status; //项目状态
    private String accountType;//用户类型
    private String itemId;

    /**
     * Kept after initData so the login and revision handlers can re-sync the cookie for the same
     * address before they reload.
     */
    private String url;

    @Override
    protected void readArguments(Bundle bundle) {
        // getString returns null for a missing key, and string concatenation then writes the text
        // "null" into the URL.
        paragraphId = bundle.getString("paragraphId");
        versionId = bundle.getString("versionId");
        roleType = bundle.getString("roleType");
        status = bundle.getInt(ProjDetailViewPagerFragment.KEY_PROJ_STATUS);
        accountType = bundle.getString("accountType");
        itemId = bundle.getString("intent_key_item_id");
        super.readArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_proj_add_detail_content;
    }

    /**
     * Turns cookies on and stores the current session token as an X-Authorization cookie for the
     * given URL. Example: token abc gives the cookie X-Authorization=abc.
     */
    public static void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    @Override
    protected void initData() {
        super.initData();

        // Example: versionId v1, paragraphId p2, user u3, roleType r, status 0, accountType a and
        // itemId i produce base + "v1/p2?userId=u3&roleType=r&status=0&accountType=a&projId=i". No
        // value is URL-encoded.
        url = OswnRequest.buildUrl("msvr://", "/projects/m/add-list/")
                + versionId + "/" + paragraphId + "?userId=" + SessionManager.getInstance().getUserId() + "&roleType=" + roleType + "&status=" + status + "&accountType=" + accountType + "&projId=" + itemId;
        // The cookie has to be set before loadUrl so that the first request already carries the
        // token.
        syncCookie(url);

        AppWebViewClient viewClient = new AppWebViewClient(this);
        viewClient.setupWebView(mWvContent, mErrorLayout);
        mWvContent.setWebViewClient(viewClient);
        // Each call to initData builds a new client and loads the URL again, and the retry click
        // depends on this.
        mWvContent.loadUrl(url);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Tapping the error layout sets its state to 2 and then runs initData again, which
        // rebuilds the URL, the cookie and the client.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                initData();
            }
        });
    }

    @Override
    public boolean handlerJs(String url) {
        // Returns false only when parseProtocolParams yields null. Otherwise it returns true after
        // dispatching, even when the code is not recognised.
        Map<String, String> urlParams = MediaUrlUtils.parseProtocolParams(url);
        if (urlParams == null) {
            return false;
        }

        handleJsCommand(urlParams.get("code"), urlParams.get("data"));
        return true;
    }

    /**
     * 处理js传值
     */
    private void handleJsCommand(String code, String data) {
        // code must not be null, because a switch on a null String throws NullPointerException.
        // Codes not listed below are ignored.
        switch (code) {
            case "openBigImg"://查看原图
                try {
                    //{'imgSrc':'图片路径'}
                    JSONObject jsonObject = new JSONObject(data);
                    String imgSrc = jsonObject.optString("imgSrc");
                    ImageGalleryActivity.show(getActivity(), MediaUrlUtils.normalizeImageUrl(imgSrc));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "refresh"://刷新当前页
                // Does not reload this page. It posts a RevisionRefreshEvent with value 1 for
                // whichever subscriber handles it.
                EventBus.getDefault().post(new ProjDetailContentFragment.RevisionRefreshEvent(1));
                break;
            case "getUserInfo":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    AppRouter.openUserCenter(jsonObject.optString("userId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "editRevise":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String id = jsonObject.optString("id");
                    String content = jsonObject.optString("content");
                    // The content is URL-decoded twice and then HTML-unescaped. Example: "a%2520b"
                    // becomes "a%20b", then "a b". The catch takes Exception because decode can
                    // also throw UnsupportedEncodingException or IllegalArgumentException.
                    String url = URLDecoder.decode(content, "utf-8");
                    String url2 = URLDecoder.decode(url, "utf-8");
                    String content2 = StringEscapeUtils.unescapeHtml3(url2);

                    Intent intent = new Intent();
                    intent.putExtra("intent_key_revise_id", id);
                    intent.putExtra("content", content2);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.EditRevise", intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "freeze":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optBoolean gives false when the key is missing, so the toast appears only
                    // for an explicit true.
                    boolean isOpen = jsonObject.optBoolean("freeze");
                    if (isOpen){
                        ToastUtils.showToastRes(R.string.project_039);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "isLogin"://判断是否登录
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing login key reads as false, so the login dialog is shown in that
                    // case too.
                    boolean login = jsonObject.optBoolean("login");
                    if (!login){
                        LoginHelper.showLoginRequiredDialog(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, and this check prevents that
        // when onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ReloadEvent reloadEvent) {
        switch (reloadEvent.what) {
            case ReloadEvent.RELOAD:
                if (mWvContent != null) {
                    // Posting delays the reload to the WebView's message queue instead of running
                    // it inside the event callback.
                    mWvContent.post(new Runnable() {
                        @Override public void run() {
                            mWvContent.reload();
                        }
                    });
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        switch (event.what) {
            // Only what == 1 is handled. The cookie is re-synced with the new token before the
            // reload so the page loads as the logged-in user.
            case 1:
                syncCookie(url);
                // Unlike reload, this handler does not check mWvContent for null.
                mWvContent.reload();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editRevise(RequestCodes.PlainEvent event) {
        switch (event.what) {
            // Only event code CODE_SECTION_REVISION_SUBMITTED is handled here. Other PlainEvent codes are ignored.
            case RequestCodes.CODE_SECTION_REVISION_SUBMITTED:
                syncCookie(url);
                mWvContent.reload();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the fragment.
        mWvContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWvContent.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and set to null before unregistering, so the null checks in
        // reload guard against any event that still arrives.
        mWvContent.destroy();
        mWvContent = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Event that asks the page to reload itself; RELOAD (1) is the only value the subscriber acts
     * on.
     */
    public static class ReloadEvent extends Message2 {
        public static final int RELOAD = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface ReloadType {}

        public ReloadEvent(int what) {
            super(what);
        }
    }
}
