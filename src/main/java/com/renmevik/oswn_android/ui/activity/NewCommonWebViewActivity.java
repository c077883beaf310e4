/*
 * Hosts a WebView that loads the url and title passed in the launching intent, after putting the
 * session token into a cookie for that url. Calls coming from the page arrive as strings in
 * handlerJs. Each is split into a command and a data string, and dispatchJsCall maps the command
 * to native navigation, login dialogs, a login attempt or an EventBus post. The activity registers
 * on the EventBus before creation and unregisters on destroy. A login event re-syncs the cookie
 * and reloads the page, which is why the url read in initData is kept in a field.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.me.MySellActivity;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient2;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import androidx.annotation.NonNull;

import callback.JsBridgeHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCommonWebViewActivity extends BaseTitleActivity implements JsBridgeHandler {


    /**
     * Set to null in onDestroy, so nothing may touch it after the activity is destroyed.
     */
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String url;

    /**
     * Only the left icon is bound here, and clicking it just closes the page.
     */
    @OnClick({R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected int getTitleRes() {
        return 0;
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
    protected void initData() {
        super.initData();
        // Kept in a field because userLogin reuses it to set the cookie again before reloading.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        // The cookie is written before loadUrl so that the first request already carries the
        // token.
        synCookies(url);
        AppWebViewClient2 appWebViewClient = new AppWebViewClient2(this, this);
        // Settings and client are applied before loadUrl so that the first load already uses them.
        appWebViewClient.applyWebSettings(mWvContent);
        mWvContent.setWebViewClient(appWebViewClient);
        mWvContent.loadUrl(url);
    }

    /**
     * Static so it can be called without an instance. The cookie is set only when
     * UrlUtils.parseWebUrl gives a non-empty result for the url. Its value is the token prefixed
     * with "X-Authorization=".
     */
    public static void synCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (!TextUtils.isEmpty(UrlUtils.parseWebUrl(url))) {
            cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
        }
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // Registering before super.onCreate lets the activity receive events from the start. The
        // isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mWvContent = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // Only events whose what equals 1 refresh the cookie and reload the page. Any other value
        // is ignored.
        if (event.what == 1) {
            synCookies(url);
            mWvContent.reload();
        }
    }


    @Override
    public boolean handlerJs(String jsCall) {
        // A null map returns false so the caller treats the string as not handled. Any parsed call
        // returns true, even if its command matches no case below.
        Map<String, String> paramMap = MediaUrlUtils.parseProtocolParams(jsCall);
        if (null == paramMap) {
            return false;
        }
        String cmd = paramMap.get("code");
        String params = paramMap.get("data");
        dispatchJsCall(cmd, params);
        return true;
    }

    private void dispatchJsCall(String cmd, String params) {
        // A command that matches no case does nothing.
        switch (cmd) {

            case "toMyPromotion":
            MySellActivity.startMySell();
            break;

            case "needLogin":
                try {
                    JSONObject obJ = new JSONObject(params);
                    // optBoolean gives false when the field is missing or not boolean, so the
                    // dialog appears only for an explicit true. Malformed JSON is logged and no
                    // dialog is shown.
                    boolean canLogin = obJ.optBoolean("data");
                    if (canLogin){

                        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.login_023),
                                getString(R.string.login_024), getString(R.string.common_un_login),
                                NewCommonWebViewActivity::onNeedLoginDialogClick).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isLogin":
                // Unlike needLogin, this shows the dialog every time and ignores params.
                DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), NewCommonWebViewActivity::onIsLoginDialogClick).show();
                break;
            case "openBigImg":
                try {
                    JSONObject imgJson = new JSONObject(params);
                    String mImgSrc = imgJson.optString("imgSrc");
                    // 去掉 android 图片地址前缀
                    if (mImgSrc.contains("android")) {
                        // Only this exact prefix is removed. A source that contains "android"
                        // elsewhere passes through unchanged.
                        mImgSrc = mImgSrc.replace("http://androidimg/", "");
                    }
                    ImageGalleryActivity.show(this, mImgSrc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
                case "openArticle":
                    try {
                        JSONObject articleJson = new JSONObject(params);
                        String articleId = articleJson.optString("articleId");
                        AppRouter.openArticle(articleId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "backToActivity":
                    // The activity is finished first, then the DocumentSelectEvent with
                    // CODE_EVENT_DOC_SUBMITTED is posted for subscribers elsewhere.
                    finish();
                    EventBus.getDefault().post(new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_DOC_SUBMITTED));
                    break;
                case "openProject": // 打开圈子
                    try {
                        JSONObject articleJson = new JSONObject(params);
                        // The group id is read from the "data" field, not from a named id field.
                        String projectId = articleJson.optString("data");
                        AppRouter.openGroup(projectId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "bindTel":
                    AppRouter.openBindPhone();
                    break;
                case "toDetail":
                    try {
                        JSONObject detailJson = new JSONObject(params);
                        String itemId = detailJson.optString("itemId");
                        // getInt throws when itemType is missing or not numeric, so nothing opens
                        // in that case. For example, {"itemId":"5","itemType":2} opens event 5,
                        // type 1 opens a group, and any other type does nothing.
                        int itemType = detailJson.getInt("itemType");
                        if (itemType == 1) {
                            AppRouter.openGroup(itemId);
                        } else if (itemType == 2) {
                            AppRouter.openEvent(itemId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "loginData":
                    try {
                        JSONObject loginData = new JSONObject(params);
                        String phone = loginData.optString("phone");
                        // password is read with getString, so a call without it is logged and no
                        // login is attempted. phone may be absent.
                        String password = loginData.getString("password");
                        LoginHelper.loginWithPassword(phone, password, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
        }
    }

    /**
     * Neither handler looks at which or dialog, so every button it is attached to leads to the
     * login screen.
     */
    private static void onIsLoginDialogClick(DialogInterface dialog, int which) {
        LoginHelper.navigateToLogin(false);
    }

    private static void onNeedLoginDialogClick(DialogInterface dialog, int which) {
        LoginHelper.navigateToLogin(false);
    }

}
