/*
 * Shows a help page in a WebView before the user creates an event, with a back button and a create
 * button. initData hides the title bar and places the back icon below the status bar. It then sets
 * the session token as a cookie for the page URL and loads the page through AppWebViewClient2.
 * handlerJs, the JsBridgeHandler callback, reads the code and data parameters of a URL, and
 * dispatchJsAction opens a group or an image gallery. The activity stays on the EventBus from
 * onCreate to onDestroy and closes itself when a new event has been created.
 */
package com.renmevik.oswn_android.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient2;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.Nullable;

import callback.JsBridgeHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEventTipActivity extends BaseTitleActivity implements JsBridgeHandler {
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_event_tip;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate so the subscription already exists while the base class
        // sets up the screen; the isRegistered check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createEventSuccess(RequestCodes.PlainEvent plainEvent) {
        // Only code CODE_NEW_EVENT_CREATED, posted once an event is created, closes this tip page.
        if (plainEvent.what == RequestCodes.CODE_NEW_EVENT_CREATED) {
            finish();
        }
    }

    @Override
    protected void initData() {
        hideTitleBar();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvBack.getLayoutParams();
        // The title bar is hidden, so the back icon is pushed down by the status bar height to
        // keep it clear of the status bar.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        mIvBack.setLayoutParams(layoutParams);
        String url = OswnRequest.buildUrl("msvr://","/m/activities/create-help");
        // The cookie is set before loadUrl so the first request for the page already carries it.
        synCookies(url);
        AppWebViewClient2 webViewClient = new AppWebViewClient2(this, this);
        webViewClient.applyWebSettings(mWvContent);
        mWvContent.setWebViewClient(webViewClient);
        mWvContent.loadUrl(url);
        super.initData();
    }

    /**
     * Enables cookies, then sets X-Authorization=<token> on the given URL, with the token read
     * from SessionManager at call time.
     */
    public static void synCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String spiderCookie = "X-Authorization=" + SessionManager.getInstance().getToken();
        cookieManager.setCookie(url, spiderCookie);
    }

    @OnClick({R.id.iv_back, R.id.bt_create})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_create:
                // Starts event creation by route name and leaves this page open;
                // createEventSuccess closes it later.
                ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateEvent");
                break;
        }
    }

    @Override
    public boolean handlerJs(String eventUrl) {
        Map<String, String> urlParams = MediaUrlUtils.parseProtocolParams(eventUrl);
        // A URL that parseProtocolParams cannot read returns false, reporting it as not handled.
        // Any other URL counts as handled, even if its code matches no action.
        if (null == urlParams) {
            return false;
        }
        String code = urlParams.get("code");
        String jsonData = urlParams.get("data");
        dispatchJsAction(code, jsonData);
        return true;
    }

    private void dispatchJsAction(String code,String jsonData){
        try{
            // data must itself be a JSON object; a parse failure is only printed and the action is
            // dropped. openProject passes the object's data field to AppRouter.openGroup.
            // openBigImg shows the normalised imgSrc in the image gallery. Any other code does
            // nothing.
            JSONObject json = new JSONObject(jsonData);
            switch (code){
                case "openProject":
                    AppRouter.openGroup(json.optString("data"));
                    break;
                case "openBigImg":
                    ImageGalleryActivity.show(CreateEventTipActivity.this, MediaUrlUtils.normalizeImageUrl(MediaUrlUtils.normalizeImageUrl(json.optString("imgSrc"))));
                    break;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
