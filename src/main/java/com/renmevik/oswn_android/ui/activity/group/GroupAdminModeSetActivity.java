/*
 * Hosts a WebView that loads the group's management-mode page with the session token set as a
 * cookie, and takes commands from that page through two routes: protocol addresses passed to
 * handlerJs, and the JsBridge object exposed to the page's script. These commands update the
 * shared currentPage and totalPages counters and refresh the page label. A settingParaId command
 * opens GroupAdminModeSettingActivity for the chosen paragraph. Tapping the page bar opens a wheel
 * picker bounded by those counters, and the picked page is sent back into the page through its
 * jumpPage function.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import callback.JsBridgeHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模式更多设置
 */
public class GroupAdminModeSetActivity extends BaseTitleFinishActivity implements JsBridgeHandler {


    @BindView(R.id.wv_content)
    WebView mWebView;

    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.ll_page)
    LinearLayout mPage;

    @BindView(R.id.tv_page_count)
    TextView mPageCount;
    /**
     * 圈子id
     */
    private String itemId;

    /**
     * 是否分页
     */
    private boolean isPage;

    /**
     * 当前页数
     */
    private int currentPage = 1;

    /**
     * 总页数
     */
    private int totalPages = 1;

    /**
     * Packs the group id, paging flag and page count into extras under the keys initData reads
     * back, then asks the router to open the screen by its path.
     */
    public static void startGroupAdminModeSetActivity(String groupId, boolean isPage, int allPage) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", groupId);
        intent.putExtra("key_is_page", isPage);
        intent.putExtra("key_all_page", allPage);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupAdminModeSet", intent);
    }


    /**
     * Sets an X-Authorization cookie holding the current session token for the given URL, so
     * requests the WebView makes to that address carry the token.
     */
    public static void synCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    /**
     * Returns false only when the address yields no protocol parameters. Any parsed address
     * returns true, even when its data is not valid JSON; the exception is printed and no command
     * runs.
     */
    @Override
    public boolean handlerJs(String address) {
        Map<String, String> params = MediaUrlUtils.parseProtocolParams(address);
        if (params == null) {
            return false;
        }

        String code = params.get("code");
        String data = params.get("data");
        try {
            dispatchJsCommand(code, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Each command's data is a JSON object string. For example, {"allPage":5} under changeSubtitle
     * sets totalPages to 5, and {"data":3} under getCurrentPage2 sets currentPage to 3 and
     * refreshes the label. A missing key makes optInt return 0. This changeSubtitle route leaves
     * currentPage and the label unchanged, unlike JsBridge.changeSubtitle.
     */
    private void dispatchJsCommand(String code,String data) throws JSONException {
        if (code.equals("settingParaId")) {
            JSONObject dataJson = new JSONObject(data);
            String paraId = dataJson.optString("paraId");
            GroupAdminModeSettingActivity.startAdminSettingActivity(itemId,paraId);
        } else if (code.equals("changeSubtitle")) {
            JSONObject dataJson = new JSONObject(data);
            totalPages = dataJson.optInt("allPage");
        } else if(code.equals("getCurrentPage2")) {
            JSONObject dataJson = new JSONObject(data);
            currentPage = dataJson.optInt("data");
            updatePageCountAsync();
        }
    }

    private void showPagePicker() {
        WheelPicker wheelPicker = new WheelPicker(this);
        wheelPicker.setWidth(DensityUtils.dpToPx(getResources(), 180.0F));
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setCycleDisabled(true);
        wheelPicker.setTopLineVisible(false);
        wheelPicker.setOffset(2);
        // Offers pages 1 to totalPages in steps of 1, with the current page preselected.
        wheelPicker.setRange(1, totalPages, 1);
        wheelPicker.setSelectedItem(currentPage);
        wheelPicker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number obj) {
                // Stores the pick first so the jumpPage script and the later label refresh both
                // use the same number.
                currentPage = obj.intValue();

                GroupAdminModeSetActivity.this.mWebView.evaluateJavascript(
                        "javascript:jumpPage(" + currentPage + ")",
                        value -> onJumpDone(value)
                );
            }

            // Runs after the page has evaluated jumpPage, so the label changes only once the page
            // has been asked to move.
            private void onJumpDone(String value) {
                updatePageCountAsync();
            }
        });
        wheelPicker.show();
    }

    @OnClick({R.id.ll_page})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_page) {
            showPagePicker();
        }
    }

    private void updatePageCount() {
        mPageCount.setText(getString(R.string.project_012, currentPage));
    }

    /**
     * Posts the label update to the view's queue so it runs on the UI thread, as required when it
     * is reached from JavascriptInterface methods, which WebView calls on a background thread.
     */
    private void updatePageCountAsync() {
        mPageCount.post(this::updatePageCount);
    }

    @Override
    protected void initData() {
        super.initData();
        itemId = getIntent().getStringExtra("intent_key_item_id");
        isPage = getIntent().getBooleanExtra("key_is_page", false);
        mPage.setVisibility(View.VISIBLE);
        String url = OswnRequest.buildUrl("msvr://", "/projects/mobile/management-mode/" + itemId);
        AppWebViewClient appWebViewClient = new AppWebViewClient(this);
        appWebViewClient.setupWebView(mWebView, mEmptyLayout);
        mWebView.setWebViewClient(appWebViewClient);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Registers the bridge under handlerAssistData before loadUrl, so the page can call its
        // methods from its first load.
        mWebView.addJavascriptInterface(new JsBridge(), "handlerAssistData");
        // The cookie is set before loadUrl so the first request already carries the token.
        synCookies(url);
        mWebView.loadUrl(url);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_admin_mode_web_view;
    }

    /**
     * Methods called by the page's script as handlerAssistData.<method>(...). They run on a
     * WebView background thread, so they only change fields and post the label update.
     * Integer.valueOf throws NumberFormatException on a non-numeric string.
     */
    private class JsBridge {
        @JavascriptInterface
        public void changeSubtitle(String content) {
            // A new page total resets the view to page 1; for example, content "8" gives
            // totalPages 8 and the label shows page 1.
            currentPage = 1;
            totalPages = Integer.valueOf(content);
            updatePageCountAsync();
        }

        @JavascriptInterface // 注意，必须要设置上这个注解，不然无法使用。
        public void getCurrentPage2(String data) {
            currentPage =  Integer.valueOf(data);
            updatePageCountAsync();
        }
    }
}
