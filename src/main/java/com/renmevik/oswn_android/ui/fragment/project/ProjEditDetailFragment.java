/*
 * Shows a project section's revise-list web page in a WebView and turns commands sent from the
 * page into native actions. Bundle arguments and the session user id make up the page URL, and the
 * session token is stored as a cookie before the load and again after login or revision-submitted
 * events. AppWebViewClient is given this fragment as its bridge handler: handlerJs parses a
 * protocol URL into a code and data, and handleJsCommand acts on them. When it is hosted in
 * ProjEditDetailViewPagerFragment, the fragment also registers as that parent's mode listener, and
 * each mode change runs showRevise in the page.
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
 * 项目内容修订详情页.
 * 加载内部网页.
 */
public class ProjEditDetailFragment extends BaseFragment implements JsBridgeHandler, ProjEditDetailViewPagerFragment.ModeListener {
    @BindView(R.id.wv_content)
    WebView mWvContent;

    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * These arguments are read in readArguments and used only to build the URL in initData.
     */
    private String paragraphId;
    private String versionId;
    private String roleType; //用户角色
    /**
     * When the key is absent, getInt returns 0 and the URL carries status=0.
     */
    private int status; //项目状态
    private String accountType;//用户类型
    private String itemId;


    /**
     * Stored so the event handlers can re-apply the cookie for the loaded address before they
     * reload.
     */
    private String url;

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing string key gives null, which concatenation writes into the URL as "null".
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
        return R.layout.lay_proj_edit_detail_content;
    }

    /**
     * Turns cookies on and stores "X-Authorization=" plus the current token as a cookie for the
     * given URL.
     */
    public static void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    @Override
    protected void initData() {
        super.initData();
        // Example: versionId v1, paragraphId p2, user u3 and the other values r, 0, a, i give base
        // + "v1/p2?userId=u3&roleType=r&status=0&accountType=a&projId=i". No value is URL-encoded.
        url = OswnRequest.buildUrl("msvr://", "/projects/m/revise-list/")
                + versionId + "/" + paragraphId + "?userId=" + SessionManager.getInstance().getUserId() + "&roleType=" + roleType
                + "&status=" + status + "&accountType=" + accountType + "&projId=" + itemId;
        // Setting the cookie before loadUrl lets the first page request carry the token.
        syncCookie(url);

        AppWebViewClient viewClient = new AppWebViewClient(this);

        viewClient.setupWebView(mWvContent, mErrorLayout);
        mWvContent.setWebViewClient(viewClient);
        mWvContent.loadUrl(url);

        // This runs on each initData, including retries, so the same listener is set again each
        // time. Without a ProjEditDetailViewPagerFragment parent, onModeChanged is never wired up.
        if(getParentFragment() instanceof ProjEditDetailViewPagerFragment){
            ((ProjEditDetailViewPagerFragment)getParentFragment()).setModeListener(this);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Retry path: the layout is set to state 2 and initData runs again, rebuilding the URL,
        // cookie and client.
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
        // Returns false when parseProtocolParams gives null. Otherwise it returns true, even if
        // the code is not one handled below.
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
        // A null code makes the String switch throw NullPointerException. Codes not listed here do
        // nothing.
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
                // Posts a RevisionRefreshEvent with value 1 and leaves this WebView as it is.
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
                    // Decoded twice and then HTML-unescaped: "a%2520b" becomes "a%20b", then "a
                    // b". Exception is caught because decode can throw
                    // UnsupportedEncodingException or IllegalArgumentException.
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
                    // optBoolean falls back to false, so the freeze toast needs an explicit true.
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
                    // A missing login key counts as not logged in and opens the login dialog.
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
        // The check keeps EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(EditReloadEvent reloadEvent) {
        switch (reloadEvent.what) {
            case EditReloadEvent.RELOAD:
                if (mWvContent != null) {
                    // The reload is posted to the WebView's queue, so it runs after the current
                    // event dispatch has finished.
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
            // Only what == 1 is handled; the new token is written as a cookie before the page
            // reloads.
            case 1:
                syncCookie(url);
                mWvContent.reload();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editRevise(RequestCodes.PlainEvent event) {
        switch (event.what) {
            // Only event code CODE_SECTION_REVISION_SUBMITTED triggers the cookie refresh and reload.
            case RequestCodes.CODE_SECTION_REVISION_SUBMITTED:
                syncCookie(url);
                mWvContent.reload();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWvContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWvContent.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and set to null, and then EventBus delivery stops. reload
        // checks for null, but userLogin and onModeChanged do not.
        mWvContent.destroy();
        mWvContent = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reload request for this edit page, kept separate from the add page's ReloadEvent so each
     * subscriber receives only its own events.
     */
    public static class EditReloadEvent extends Message2 {
        public static final int RELOAD = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface EditReloadType {}

        public EditReloadEvent(int what) {
            super(what);
        }
    }

    @Override
    public void onModeChanged(String mode) {
        // Example: mode "all" loads javascript:showRevise('all'). The mode is inserted without
        // escaping, so it must not contain a single quote.
        mWvContent.loadUrl("javascript:showRevise('"+mode+"')");
    }
}
