/*
 * Shows a web page from the url extra in a WebView and acts on commands the page sends through the
 * JsBridgeHandler callback. Before each load or reload, synCookies puts the session token into an
 * X-Authorization cookie for the page address with app=1 appended. Commands can log in, open the
 * login screen, open project screens or reload. needReloadOnLogin records whether the page asked
 * for login, and a later LoginEvent reloads the page only in that case. Back presses walk the
 * WebView history before leaving the activity.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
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
import com.renmevik.oswn_android.bean.ShareEntity;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;

import callback.JsBridgeHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebViewActivity extends BaseTitleActivity implements JsBridgeHandler {

  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.error_layout)
  EmptyLayout mErrorLayout;
  @BindView(R.id.wv_content)
  WebView mWvContent;

  /**
   * Taken from the url extra. Loading and cookie syncing use it with ?app=1 appended, while the
   * share link uses it as given.
   */
  private String url;
  private boolean needReloadOnLogin;

  @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
  void click(View v) {
    switch (v.getId()) {
      case R.id.iv_left_icon:
        finish();
        break;
      case R.id.tv_right_title:
        shareContent();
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
    return R.string.common_share;
  }

  @Override
  protected void initData() {
    super.initData();
    url = getIntent().getStringExtra("url");
    String title = getIntent().getStringExtra("title");
    mTvTitle.setText(title);
    // Tapping the error layout sets error type 2 and reruns initData, which syncs the cookie,
    // builds a new client and loads the page again.
    mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mErrorLayout.setErrorType(2);
        initData();
      }
    });

    // The cookie is stored before loadUrl so the first request already carries it.
    synCookies(this, url + "?app=1");
    AppWebViewClient webViewClient = new AppWebViewClient(this);
    webViewClient.setupWebView(mWvContent, mErrorLayout);

    mWvContent.setWebViewClient(webViewClient);
    mWvContent.loadUrl(url + "?app=1");
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    // onCreateView runs for each inflated view, so the isRegistered check keeps this activity from
    // being registered with EventBus more than once.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return super.onCreateView(name, context, attrs);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  private void shareContent() {
    ShareEntity shareEntity = new ShareEntity();
    //设置分享内容
    shareEntity.setContent("提升教育教学能力，培养未来好老师。您想体验互联网协作不断优化作品的惊喜吗？您想过关斩将通向胜利赢得丰厚大奖与荣誉吗？");
    shareEntity.setTitle("首届“启明杯”互联网+集体备课教学设计大赛等你来战！");
    // 设置网页地址
    shareEntity.setUrl(url);

    ShareHelper.buildCopyLinkShareActionWithThumb(this, shareEntity, R.mipmap.kaiwenbei).open();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back goes to the previous page while the WebView has history. Only from its first page does
    // back reach the activity.
    if (mWvContent != null && keyCode == KeyEvent.KEYCODE_BACK && mWvContent.canGoBack()) {
      mWvContent.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean handlerJs(String url) {
    Map<String, String> jsData = MediaUrlUtils.parseProtocolParams(url);
    // A url that MediaUrlUtils cannot parse gives false, reporting the url as not handled.
    if (jsData == null) return false;
    String code = jsData.get("code");
    String data = jsData.get("data");
    handleJsCode(code, data);
    return true;
  }

  private void handleJsCode(String code, String data) {
    // Unknown codes match no case and are ignored. In every JSON case, data that fails to parse
    // only prints the stack trace and the command is dropped.
    switch (code) {
      case "loginData":
        // A login started from the page's own credentials does not reload the page afterwards.
        needReloadOnLogin = false;
        try {
          JSONObject jsonObject = new JSONObject(data);
          String userName = jsonObject.optString("phone");
          String pass = jsonObject.getString("password");
          LoginHelper.loginWithPassword(userName, pass, false);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case "needLogin":
        // Set whether or not data is true, so the next successful login reloads the page.
        needReloadOnLogin = true;
        try {
          JSONObject object = new JSONObject(data);
          boolean needLogin = object.optBoolean("data");
          if (needLogin) {
            LoginHelper.navigateToLogin(false);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case "creatProject":
        try {
          JSONObject object = new JSONObject(data);
          boolean creatProject = object.optBoolean("data");
          if (creatProject) {
            ActivityRouter.getInstance().startActivity(".ui.activity.project.CreateProject");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case "openProject":
        try {
          JSONObject object = new JSONObject(data);
          String projectId = object.optString("data");
          AppRouter.openGroup(projectId);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case "backHome":
        // 刷新
        synCookies(this, url + "?app=1");
        mWvContent.reload();
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void userLogin(LoginHelper.LoginEvent event) {
    // The cookie is refreshed on every such event, but the page reloads only after a needLogin
    // request.
    if (event.what == 1) {
      // 登录成功刷新页面
      synCookies(this, url + "?app=1");
      if (needReloadOnLogin) {
        mWvContent.reload();
      }
    }
  }

  /**
   * Enables cookies and stores the token cookie for the given url, so callers pass the same
   * address they load.
   */
  public static void synCookies(Context context, String url) {
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
  }
}
