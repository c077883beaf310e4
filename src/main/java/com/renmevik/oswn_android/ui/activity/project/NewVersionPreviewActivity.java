/*
 * Shows a web preview of a project's pending version in a WebView and lets the user either publish
 * it or leave and discard it. initData builds the preview URL from the intent extras, puts the
 * session token into a cookie for that URL and then loads the page. The back key and the left icon
 * both open a leave-confirmation dialog; confirming it finishes the screen and sends a cancel
 * request for the item. The right title opens a publish-confirmation dialog; on success it closes
 * related project and group screens, opens the group and shows a toast chosen by the response.
 * Links from the page's JS bridge are parsed into a code and a data string, and quote events are
 * routed by their type to a group, article, event or file viewer.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import androidx.annotation.NonNull;

import callback.JsBridgeHandler;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewVersionPreviewActivity extends BaseTitleActivity implements JsBridgeHandler {

    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * Item id from the intent; it goes into the preview URL, the cancel and generate requests, and
     * the group opened after publishing.
     */
    private String itemId;
    private int previewType;
    private boolean secret;//default false
    private ProjExtraInfoEntity projExtraInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_version_preview;
    }

    @Override
    protected int getTitleRes() {
        return R.string.project_detail_013;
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
        return R.string.common_submit;
    }

    @Override
    protected void initData() {
        super.initData();
        this.itemId = getIntent().getStringExtra("intent_key_item_id");
        // Defaults to 2 when the launching intent carries no status extra.
        this.previewType = getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, 2);
        this.secret = getIntent().getBooleanExtra("isSecret", false);
        this.projExtraInfo = (ProjExtraInfoEntity) getIntent().getSerializableExtra("extra");

        final String sortType = getIntent().getStringExtra("sortType");

        // sortType is put into the query string as it is, with no encoding.
        String url = OswnRequest.buildUrl("msvr://", "/m/projects/" + itemId + "/version-preview?type=" + sortType);

        // Tapping the error layout sets error type 2 and reruns all of initData, so the extras are
        // read again, the cookie is reset and the page loads again.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorLayout.setErrorType(2);
                initData();
            }
        });
        // The cookie must be set before loadUrl so that the first page request already carries the
        // token.
        this.synCookies(url);
        AppWebViewClient webViewClient = new AppWebViewClient(this);
        webViewClient.setupWebView(this.mWvContent, this.mErrorLayout);
        this.mWvContent.setWebViewClient(webViewClient);
        this.mWvContent.loadUrl(url);
    }

    /**
     * Stores the current session token under the X-Authorization cookie name for the given URL and
     * turns cookie acceptance on.
     */
    private static void synCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is cleared so no later
        // call reaches a destroyed view.
        mWvContent.destroy();
        mWvContent = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mWvContent.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mWvContent.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and not passed to super, so leaving always goes through the
        // confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackConfirm();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showBackConfirm() {
        // The listener is bound only to the confirm button; cancelling just closes the dialog and
        // keeps the screen open.
        DialogUtils.buildAlertDialog(this, getString(R.string.common_confirm_back), getString(R.string.common_confirm), getString(R.string.common_cancel), getString(R.string.project_version_010), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                discardDraft();
            }
        }).show();
    }

    private void discardDraft() {
        // Runs without a listener, so neither success nor failure of the cancel request is seen
        // here.
        ApiRequests2.cancelMobileVersion(this.itemId).execute();
    }

    private void showPublishConfirm() {
        DialogUtils.buildAlertDialog(this, getString(R.string.common_confirm_info), getString(R.string.common_confirm), getString(R.string.common_cancel), getString(R.string.project_version_005), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                publishVersion();
            }
        }).show();
    }

    /**
     * Sends the generate-versions request for itemId; all follow-up work happens in the success
     * callback.
     */
    private void publishVersion() {
        HttpRequest httpRequest = ApiRequests2.generateVersions(itemId);

        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                super.onSuccess(httpRequest, o);

                // The first pass closes project detail and group detail screens. The second pass
                // closes management, generation and preview screens, this one included.
                List<Activity> list = ActivityRouter.getInstance().getActivities();
                for (Activity activity : list) {
                    if (activity instanceof ProjectDetailV2Activity || activity instanceof GroupDetailsActivity) {
                        activity.finish();
                    }
                }

                for (Activity activity : list) {
                    if (activity instanceof ProjManagementActivity || activity instanceof GenerateNewVersionActivity || activity instanceof NewVersionPreviewActivity) {
                        activity.finish();
                    }
                }

                // Opened only after the old screens are finished, with the create flag set to
                // true.
                AppRouter.openGroupWithCreateFlag(itemId, true);


                // The response is cast to a JSONObject. needFirstMgr inside datas selects the
                // toast: true gives project_version_007, while false or a missing key gives 008,
                // because optBoolean returns false when the key is absent.
                JSONObject jsonObject = (JSONObject) o;
                JSONObject jsonObject1 = jsonObject.optJSONObject("datas");
                boolean needManagerAppr = jsonObject1.optBoolean("needFirstMgr");

                if (needManagerAppr) {
                    ToastUtils.showToastRes(R.string.project_version_007);
                } else {
                    ToastUtils.showToastRes(R.string.project_version_008);
                }
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException e, @NonNull Object o) {
                super.onFailure(httpRequest, e, o);
            }
        });


        httpRequest.execute();
    }

    /**
     * Both title-bar buttons are bound here: the left icon leads to the leave confirmation and the
     * right title leads to the publish confirmation.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                showBackConfirm();
                break;
            case R.id.tv_right_title:
                showPublishConfirm();
                break;
        }
    }

    @Override
    public boolean handlerJs(String url) {

        // A null map means the URL is not a bridge call, and false is returned so the caller
        // handles it. Any parsed URL is consumed and returns true.
        Map<String, String> localParams = MediaUrlUtils.parseProtocolParams(url);
        if (localParams != null) {
            String code = localParams.get("code");
            String result = localParams.get("data");

            handleQuoteEvent(code, result);
            return true;
        }
        return false;
    }

    private void handleQuoteEvent(String code, String result) {
        switch (code) {
            case "quoteEvent":
                try {
                    JSONObject attribute = new JSONObject(result);
                    String id = attribute.optString("id");
                    int quoteType = attribute.optInt("type");
                    // Type 1 opens a group, 2 an article and 3 an event. Types 10 and 20 only show
                    // a toast, and every other value is treated as a file attachment.
                    if (quoteType == 1) {
                        AppRouter.openGroup(id);
                    } else if (quoteType == 2) {
                        AppRouter.openArticle(id);
                    } else if (quoteType == 3) {
                        AppRouter.openEvent(id);
                    } else if (quoteType == 10) {
                        ToastUtils.showToast("暂不支持查看");
                    } else if (quoteType == 20) {
                        ToastUtils.showToast("暂不支持查看");
                    } else {
                        // For example, type 5 builds a GroupFileResponseData from id, url, size,
                        // fileType and a title that has been URL-decoded twice, with an https
                        // prefix added to the path.
                        String filePath = attribute.optString("url");
                        long size = attribute.optLong("size");
                        String fileType = attribute.optString("fileType");
                        String title = attribute.optString("title");
                        title = UrlUtils.decodeTwice(title);
                        GroupFileResponseData responseData = new GroupFileResponseData();
                        responseData.setId(id).setAttachName(title).setAttachType(fileType)
                                .setAttachSize(size).setWebPath(MediaUrlUtils.addHttpsPrefix(filePath));
                        GroupFileOpenActivity.startOpenFileActivity(responseData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
