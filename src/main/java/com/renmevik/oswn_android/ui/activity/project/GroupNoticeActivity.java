/*
 * Shows a project's notice page in a NoticeScrollWebView, loading a URL built from the project id.
 * Admins also see an edit button that opens the editor for a result, and any RESULT_OK that comes
 * back closes this screen. The page calls back through handlerJs, and a quoteEvent opens a group,
 * article or event, or a file viewer. Touch callbacks from the web view move the top layout or
 * finish the screen, and the other scroll callbacks only log.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.NoticeScrollWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.layout.NoticeRelativeLayout;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import callback.JsBridgeHandler;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目公告
 */
public class GroupNoticeActivity extends BaseActivity implements JsBridgeHandler, NoticeScrollWebView.ScrollListener, NoticeScrollWebView.TouchListener, NoticeScrollWebView.ScanScrollListener {

    /**
     * Intent key for the admin flag; a missing value reads as false.
     */
    public static final String KEY_IS_ADMAIN = "is_admin";

    @BindView(R.id.wv_content)
    NoticeScrollWebView mWebView;
    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rl_total)
    RelativeLayout mTotalLayout;
    /**
     * 关闭
     */
    @BindView(R.id.rl_top_move)
    NoticeRelativeLayout mTopMove;
    /**
     * 编辑按钮
     */
    @BindView(R.id.but_redact)
    ImageView mRedact;


    private String noticeUrl;
    private String projectId;
    private boolean isAdmin;
    private int scrollState;

    @Override
    protected int getContentView() {
        return R.layout.activity_group_notice;
    }

    @Override
    protected void initData() {
        super.initData();
        // The edit button shows only for admins and is removed from layout otherwise.
        isAdmin = getIntent().getBooleanExtra(KEY_IS_ADMAIN, false);
        projectId = getIntent().getStringExtra("intent_key_item_id");
        if (isAdmin) {

            mRedact.setVisibility(View.VISIBLE);
        } else {
            mRedact.setVisibility(View.GONE);
        }
        noticeUrl = OswnRequest.buildUrl("msvr://", "/projects/mobile/local/" + projectId + "/notice");
        AppWebViewClient appWebViewClient = new AppWebViewClient(this);
        appWebViewClient.setupWebView(mWebView, mEmptyLayout);
        mWebView.setWebViewClient(appWebViewClient);
        mWebView.loadUrl(noticeUrl);
        mEmptyLayout.setOnLayoutClickListener(this::onEmptyLayoutClick);
        mWebView.setScanScrollChangedListener(this);
        mWebView.setScrollListener(this);
        mWebView.setOnTouchLinstenter(this);
    }


    /**
     * Retrying from the error layout shows the loading state and loads noticeUrl again.
     */
    private void onEmptyLayoutClick(View view) {
        mEmptyLayout.setErrorType(2);
        mWebView.loadUrl(noticeUrl);
    }

    /**
     * The request code isn't checked, so any RESULT_OK closes the screen; here only the editor,
     * started with code 100, is launched for a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Returns false when the URL gives no protocol parameters; otherwise it sends the code and
     * data values on and reports the URL as handled.
     */
    @Override
    public boolean handlerJs(String url) {
        Map<String, String> params = MediaUrlUtils.parseProtocolParams(url);
        if (null == params) return false;
        dispatchJsEvent(params.get("code"), params.get("data"));
        return true;
    }

    private void dispatchJsEvent(String code, String data) {
        switch (code) {
            // data is JSON with id and type. Types 1, 2 and 3 open a group, article or event;
            // types 10 and 20 show a not-supported toast. Any other type, such as 5, is treated as
            // a file: its title is decoded twice, its url gets an https prefix, and both go with
            // size and fileType to the file viewer. Parse errors are only printed.
            case "quoteEvent": {
                //打开引用的链接
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String nid = jsonObject.optString("id");
                    int type = jsonObject.optInt("type");
                    if (type == 1) {
                        AppRouter.openGroup(nid);
                    } else if (type == 2) {
                        AppRouter.openArticle(nid);
                    } else if (type == 3) {
                        AppRouter.openEvent(nid);
                    } else if (type == 10) {
                        ToastUtils.showToast("暂不支持查看");
                    } else if (type == 20) {
                        ToastUtils.showToast("暂不支持查看");
                    } else {
                        String url = jsonObject.optString("url");
                        long size = jsonObject.optLong("size");
                        String fileType = jsonObject.optString("fileType");
                        String title = jsonObject.optString("title");
                        title = UrlUtils.decodeTwice(title);
                        GroupFileResponseData responseData = new GroupFileResponseData();
                        responseData.setId(nid).setAttachName(title).setAttachType(fileType)
                                .setAttachSize(size).setWebPath(MediaUrlUtils.addHttpsPrefix(url));
                        GroupFileOpenActivity.startOpenFileActivity(responseData);
                        //打开文件
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * 返回 修改
     */
    @OnClick({R.id.rl_top_move, R.id.but_redact})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_redact: {
                Intent intent = new Intent();
                intent.putExtra("intent_key_item_id", projectId);
                intent.putExtra("is_empty", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.GroupNoticeRedact", intent, 100);
                break;
            }
            case R.id.iv_left_icon:
            case R.id.rl_top_move: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    /**
     * The web view is destroyed before super.onDestroy, while the activity is still whole.
     */
    @Override
    public void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }


    /**
     * Called by the web view's touch listener to close the screen.
     */
    @Override
    public void onFinsh() {
        finish();
    }


    /**
     * Passes the vertical offset, truncated to int, to the top layout. The null check covers
     * callbacks that arrive after unbind has cleared the field.
     */
    @Override
    public void onMove(float offsety) {
        if (mTopMove != null) {
            mTopMove.setATouch((int) offsety);
        }
    }


    /**
     * The remaining scroll callbacks only log the values they get.
     */
    @Override
    public void scrollHeight(int height) {
        Log.e("WebViewHeight", "" + height);
    }

    @Override
    public void onScrolledToBottom() {
        //已经滑动到底部
        Log.e("WebViewBottom", "bottom");
    }

    @Override
    public void onScrolledToTop() {
        //已经滑动到顶部
        Log.e("WebViewTop", "top");
    }

    @Override
    public void onPageEnd(int l, int t, int oldl, int oldt) {
        Log.e("WebViewEnd", l + "/" + t + "//" + oldl + "/" + oldt);
    }

    @Override
    public void onPageTop(int l, int t, int oldl, int oldt) {
        Log.e("WebViewTop", l + "/" + t + "//" + oldl + "/" + oldt);
    }


}
