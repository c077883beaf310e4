/*
 * Shows a version-release page in a WebView and lets the user follow or unfollow that version from
 * a popup on the title bar. initData reads the version id from the launching intent and builds the
 * page URL from it. It stores the session token as a cookie for that URL, then loads the page
 * through an AppWebViewClient that also drives the error layout. Calls from the page's JavaScript
 * arrive in handlerJs, which splits the URL into a code and data and opens either another page or
 * an image viewer. Between onCreate and onDestroy the activity is registered with EventBus, so
 * page-turn events are passed into the page's turnPage function.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.fragment.me.MyFavoriteFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.NonNull;

import callback.JsBridgeHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/> 版本正式发布页面
 */

public class ReleaseVersionActivity extends BaseTitleActivity implements JsBridgeHandler {
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    /**
     * Rebuilt on every tap of the right title, so the item listener dismisses the menu that was
     * last shown.
     */
    private OptionPopupWindow popupMenu;

    private String versionId;

    /**
     * Starts false and changes only from the server reply in followVersion. It decides the label
     * of the popup's single item.
     */
    private boolean isFollowed;

    private void showPopupMenu(View view) {
        popupMenu = OptionPopupWindow.create(this);
        // The label is project_015 when followed and project_014 otherwise, the same two strings
        // followVersion writes into the right title.
        String followString = getString(isFollowed ? R.string.project_015 : R.string.project_014);
        popupMenu.addItem(new OptionPopupWindow.OptionItem(followString, "2131624351", 0, R.mipmap.proj_detail_follow));
        popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu holds one item, so position 0 is the follow toggle. Any click dismisses
                // the menu.
                if (position == 0) {
                    followVersion();
                }
                popupMenu.dismiss();
            }
        });
        popupMenu.setAnchorView(view);
        // A negative offset of 5 dp, converted to pixels, pulls the popup up toward its anchor.
        popupMenu.setVerticalOffset(-DensityUtils.dpToPx(5.0F));
        popupMenu.show();
    }

    /**
     * 点击关注版本
     */
    private void followVersion() {
        // The server reply decides the new state rather than the local flag. A datas.type of "0"
        // means the version is now followed, and any other value means it is not.
        HttpRequest request = ApiRequests2.favoriteProjectVersion(versionId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // Both branches post RefreshEvent(1), so favorites lists can reload whichever way
                // the toggle went.
                if (((JSONObject)response).optJSONObject("datas").optString("type").equals("0")) {
                    isFollowed = true;
                    EventBus.getDefault().post(new MyFavoriteFragment.RefreshEvent(1));
                    mTvRightTitle.setText(getString(R.string.project_015));
                    ToastUtils.showToastRes(R.string.project_016);
                } else {
                    isFollowed = false;
                    EventBus.getDefault().post(new MyFavoriteFragment.RefreshEvent(1));
                    mTvRightTitle.setText(getString(R.string.project_014));
                    ToastUtils.showToastRes(R.string.project_017);
                }
            }
        });
        request.execute();
    }

    // 处理js通过schame发送过来的调用
    private void handleJsCall(String code, String data) {
        // The data is JSON text whose "data" field is the page number, for example {"data":3}
        // gives pageNum 3. optInt yields 0 when the field is missing.
        if (code.equals("getPageNum")) {
            try {
                JSONObject object = new JSONObject(data);
                int pageNum = object.optInt("data");
                Intent intent = new Intent();
                intent.putExtra("pageNum", pageNum);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjShowPage", intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The image URL from imgSrc is normalized before it is handed to the gallery.
        if (code.equals("openBigImg")) {
            try {
                JSONObject object = new JSONObject(data);
                String url = MediaUrlUtils.normalizeImageUrl(object.optString("imgSrc"));
                ImageGalleryActivity.show(this, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the cookie "X-Authorization=<session token>" for the given URL so the WebView's
     * requests to it carry the session. initData calls it before loadUrl so the first request
     * already has the cookie.
     */
    public static void synCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String value = "X-Authorization=" + SessionManager.getInstance().getToken();
        cookieManager.setCookie(url, value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(ProjDetailContentFragment.PageEvent event) {
        // Only events with what == 1 are acted on. The script runs from the WebView's message
        // queue, and an intArg of 3 becomes javascript:turnPage(3).
        if (event.what == 1) {
            mWvContent.post(new Runnable() {
                @Override
                public void run() {
                    mWvContent.loadUrl("javascript:turnPage(" + event.intArg + ")");
                }
            });
        }
    }
    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering before teardown stops page events from reaching a destroyed WebView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_icon) {
            finish();
        } else if (id == R.id.tv_right_title) {
            showPopupMenu(view);
        }
    }

    @Override
    public boolean handlerJs(String url) {
        // Returns false when the URL does not parse as a protocol call, so it is left unhandled
        // here. It returns true once the code and data have been dispatched.
        Map<String, String> paramMap = MediaUrlUtils.parseProtocolParams(url);
        if (paramMap == null) {
            return false;
        }
        handleJsCall(paramMap.get("code"), paramMap.get("data"));
        return true;
    }

    @Override
    protected int getTitleRes() {
        return R.string.project_013;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_release_version;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        // The right title starts with the not-followed text. followVersion swaps it after each
        // reply.
        return R.string.project_014;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        // The same versionId feeds both the page URL and the follow request.
        versionId = getIntent().getStringExtra("versionId");

        // 跳转H5界面
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout sets error type 2 and re-runs initData, which rebuilds
                // the client and reloads the page.
                mErrorLayout.setErrorType(2);
                initData();
            }
        });
        // The page URL is this base plus the version id.
        String baseUrl = OswnRequest.buildUrl("msvr://", "/projects/m/release/");
        String url = baseUrl + versionId;
        synCookies(url);
        AppWebViewClient webViewClient = new AppWebViewClient(this);
        webViewClient.setupWebView(mWvContent, mErrorLayout);
        mWvContent.setWebViewClient(webViewClient);
        mWvContent.loadUrl(url);
    }
}
