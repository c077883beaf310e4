/*
 * Shows an event's notice page in a WebView and answers the requests that the page sends to native
 * code. readArguments stores the event id, and initData then builds the page URL from it, sets the
 * session token as a cookie and gives an AppWebViewClient this fragment as its JsBridgeHandler.
 * handlerJs splits each bridge URL into a code and a data string, and handleJsCall acts on them:
 * it opens other screens, shows dialogs, the directory popup or the top-position pickers, and some
 * of these call back into the page through javascript: URLs. Login and account EventBus events set
 * the cookie again and reload the page. The WebView is paused and resumed along with the fragment
 * and destroyed in onDestroy.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.EventDetailDirEntity;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.AccountOperationActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.EventDetailDirAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;

import callback.JsBridgeHandler;
import json.GsonHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>活动详情</p >
 */
public class EventDetailFragment extends BaseFragment implements JsBridgeHandler, BaseListAdapter.AdapterHost {
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;
    /**
     * Set from the argument bundle. If the key is absent it stays null, and the string
     * concatenation in initData then puts "null" into the URL path.
     */
    private String eventId;
    /**
     * Kept after initData so that the cookie can be set again for the same URL when a login or
     * account event arrives.
     */
    private String webUrl;

    /**
     * data is a JSON object in text form, and each case parses it on its own. A JSONException is
     * only printed, so malformed data makes the call do nothing, and a code that matches no case
     * is ignored. code must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private void handleJsCall(String code, String data) {
        JSONObject json;
        switch (code) {
            case "openProject"://打开项目
                try {
                    json = new JSONObject(data);
                    // optString returns an empty string, not null, when the key is absent, so the
                    // router always receives a non-null id.
                    AppRouter.openGroup(json.optString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getUserInfo"://用户信息
                try {
                    json = new JSONObject(data);
                    AppRouter.openUserCenter(json.optString("userId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isLogin"://确认是否登录
                try {
                    json = new JSONObject(data);
                    // optBoolean returns false when "login" is absent, so a missing flag also
                    // shows the login prompt.
                    if (!json.optBoolean("login")) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "openArticle"://打开文章
                try {
                    json = new JSONObject(data);
                    AppRouter.openArticle(json.optString("articleId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "openMenu"://打开目录菜单
                try {
                    json = new JSONObject(data);
                    // menuArray holds a JSON array as a nested string and is parsed a second time
                    // with Gson. Gson failures are caught by the inner catch, so a bad menu shows
                    // no popup and doesn't reach the outer handler.
                    if (json.optBoolean("openMenu")) {
                        final String menuArray = json.optString("menuArray");
                        try {
                            List<EventDetailDirEntity> items = GsonHelper.getGson().fromJson(menuArray, new TypeToken<List<EventDetailDirEntity>>() {
                            }.getType());
                            // 显示目录列表
                            showDirPop(items);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "subjectOrder"://设置专题顶置
                try {
                    json = new JSONObject(data);
                    // optInt gives 0 when the key is absent, and the picker is then asked for
                    // index -1. For example, subjectNum 3 selects index 2, the third entry.
                    int topNum = json.optInt("subjectNum");
                    showSubjectTopPicker(topNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "indexOrder"://设置首页顶置
                try {
                    json = new JSONObject(data);
                    int topNum = json.optInt("indexNum");
                    showHomeTopPicker(topNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isRealNameAuth"://是否实名认证
                try {
                    json = new JSONObject(data);
                    if (!json.optBoolean("realName")) {
                        DialogUtils.buildAlertDialog(
                                getContext(),
                                getString(R.string.user_010),
                                getString(R.string.user_011),
                                getString(R.string.common_cancel),
                                getString(R.string.article_021),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppRouter.openBindPhone();
                                    }
                                }).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "quoteEvent"://打开引用内容
                try {
                    json = new JSONObject(data);
                    String id = json.optString("id");
                    int type = json.optInt("type");//内容类型:1--项目，2--文章，3--活动
                    // Types 1, 2 and 3 open a project, an article and an event. Types 10 and 20
                    // only show a toast. Any other value, including 0 when "type" is absent, is
                    // treated as a file attachment and opened from its url, size, fileType and
                    // title.
                    if (type == 1) {
                        AppRouter.openGroup(id);
                    } else if (type == 2) {
                        AppRouter.openArticle(id);
                    } else if (type == 3) {
                        AppRouter.openEvent(id);
                    } else if (type == 10) {
                        ToastUtils.showToast("暂不支持查看");
                    } else if (type == 20) {
                        ToastUtils.showToast("暂不支持查看");
                    } else {
                        String url = json.optString("url");
                        long size = json.optLong("size");
                        String fileType = json.optString("fileType");
                        // The title is URL-decoded twice, so a title encoded twice by the page
                        // arrives as plain text.
                        String title = UrlUtils.decodeTwice(json.optString("title"));
                        GroupFileResponseData fileEntity = new GroupFileResponseData();
                        fileEntity.setId(id)
                                .setAttachName(title)
                                .setAttachType(fileType)
                                .setAttachSize(size)
                                .setWebPath(MediaUrlUtils.addHttpsPrefix(url));
                        // The entity is built only from the fields read above, so an absent size
                        // is 0 and an absent fileType is an empty string.
                        GroupFileOpenActivity.startOpenFileActivity(fileEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "openMiniCodePage":
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment becomes visible again. It calls the page's level2BottomBtnClose
        // and closeCommentInput functions, and the null check skips this once onDestroy has
        // cleared the web view.
        if (!hidden) {
            if (mWvContent != null) {
                mWvContent.loadUrl("javascript:level2BottomBtnClose();");
                mWvContent.loadUrl("javascript:closeCommentInput();");
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // This must run before initData, because the page URL is built from eventId.
        eventId = bundle.getString("intent_key_event_id");
        super.readArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail_content;
    }

    @Override
    protected void initData() {
        webUrl = OswnRequest.buildUrl("msvr://",
                "/m/activities/notice/v3/" + eventId);
        // The cookie is set before the first loadUrl so that the first request already carries the
        // session token.
        syncCookie(webUrl);
        AppWebViewClient client = new AppWebViewClient(this);
        // setupWebView receives the error layout as well, so the client can show it for the page.
        client.setupWebView(mWvContent, mErrorLayout);
        mWvContent.setWebViewClient(client);
        mWvContent.loadUrl(webUrl);
        // The load listener only ends the pull-to-refresh spinner that onRefresh starts with
        // reload.
        client.setLoadListener(new AppWebViewClient.LoadFinishListener() {
            // 页面加载完成后调用
            @Override
            public void loadFinish() {
                // 停止刷新效果
                if (mSwLayout.isRefreshing()) {
                    mSwLayout.setRefreshing(false);
                }
            }
        });
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWvContent.reload();
            }
        });
        super.initData();
    }

    @Override
    public View getScrollableView() {
        return mWvContent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice. The check matters because
        // onCreateView can run again for the same instance, and registration is undone only in
        // onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Date getSystemTime() {
        // Always returns null, so this fragment supplies no system time.
        return null;
    }

    /**
     * 显示目录弹窗
     */
    private void showDirPop(final List<EventDetailDirEntity> items) {
        // The popup is shown at the bottom of rootView first and filled afterwards by appendItems.
        // A tap at position p sends item p's proId to the page's menuListJump function as a quoted
        // string argument.
        CustomListPop pop = new CustomListPop(getContext());
        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        EventDetailDirAdapter adapter = new EventDetailDirAdapter(this);
        pop.setAdapter(adapter);
        pop.setOnPopItemClickListener(new CustomListPop.OnPopItemClickListener() {
            @Override
            public void popItemClickListener(int position) {
                // 调用H5方法
                mWvContent.loadUrl("javascript:menuListJump('" + items.get(position).getProId() + "')");
            }
        });
        adapter.appendItems(items);
    }

    /**
     * 设置首页顶置
     */
    private void showHomeTopPicker(int topNum) {
        // Ten home positions. The incoming topNum is 1-based (1 to 10) and maps to picker index
        // topNum - 1. A choice at index p is sent and echoed back as p + 1; for example, index 4
        // becomes position 5.
        String[] itemGroupNames2 = {"首页位置1", "首页位置2", "首页位置3", "首页位置4", "首页位置5"
                , "首页位置6", "首页位置7", "首页位置8", "首页位置9", "首页位置10"};

        WheelPicker2<String> picker = new WheelPicker2<>(getActivity(), Arrays.asList(itemGroupNames2));
        picker.setSelectedIndex(topNum - 1);
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        picker.setHeight(DensityUtils.dpToPx(232));

        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(final int position, String item) {
                SetHomeTopEntity mSetHomeTopEntity = new SetHomeTopEntity();
                mSetHomeTopEntity.setItemId(eventId);
                // Item type 3 is the same code that quoteEvent uses for an event.
                mSetHomeTopEntity.setItemType(3);
                mSetHomeTopEntity.setTopNum(position + 1);
                ApiRequests2.setHomeTop(mSetHomeTopEntity)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object data) {
                                // The request finishes asynchronously, so the web view may already
                                // be destroyed and nulled by then. The check skips the page update
                                // in that case.
                                if (mWvContent != null) {
                                    mWvContent.loadUrl("javascript:setHomeStick(" + (position + 1) + ")");
                                }
                                super.onSuccess(request, data);
                            }
                        })
                        .execute();
            }
        });
        picker.show();
    }

    private void showLoginDialog() {
        // The listener passed here opens the login screen with navigateToLogin(false). The other
        // button only closes the dialog.
        DialogUtils.buildAlertDialog(
                getContext(),
                getString(R.string.common_tip),
                getString(R.string.login_023),
                getString(R.string.login_024),
                getString(R.string.common_un_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }

    /**
     * 设置专题顶置
     */
    private void showSubjectTopPicker(int topNum) {
        // Five topic positions, mapped the same way as the home picker: topNum 1 to 5 maps to
        // index 0 to 4, and the result is sent as index + 1.
        String[] itemGroupNames2 = {"专题位置1", "专题位置2", "专题位置3", "专题位置4", "专题位置5"};

        WheelPicker2<String> picker = new WheelPicker2<>(getActivity(), Arrays.asList(itemGroupNames2));
        picker.setSelectedIndex(topNum - 1);
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        picker.setHeight(DensityUtils.dpToPx(232));

        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(final int position, String item) {
                SetHomeTopEntity mSetHomeTopEntity = new SetHomeTopEntity();
                mSetHomeTopEntity.setItemId(eventId);
                mSetHomeTopEntity.setItemType(3);
                mSetHomeTopEntity.setTopNum(position + 1);
                // This sends the same SetHomeTopEntity shape as the home picker, but through
                // setTagTop, and on success it calls the page's setSubjectStick instead of
                // setHomeStick.
                ApiRequests2.setTagTop(mSetHomeTopEntity).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        if (mWvContent != null) {
                            mWvContent.loadUrl("javascript:setSubjectStick(" + (position + 1) + ")");
                        }
                        super.onSuccess(request, data);
                    }
                }).execute();
            }
        });
        picker.show();
    }

    /**
     * h5请求native的回调
     */
    @Override
    public boolean handlerJs(String url) {
        // Returns false, leaving the URL unhandled, when parseProtocolParams yields null.
        // Otherwise the parsed code and data are dispatched and true is returned.
        Map<String, String> paramsMaps = MediaUrlUtils.parseProtocolParams(url);
        if (paramsMaps == null) {
            return false;
        }
        String code = paramsMaps.get("code");
        String data = paramsMaps.get("data");
        handleJsCall(code, data);
        return true;
    }

    @Override
    public void onDestroyView() {
        // This undoes the registration made in onCreateView, so the events stop reaching a
        // fragment that has no view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // BaseFragment keeps the view when the pager rebuilds its pages, so the web view ends with
        // the fragment, after which onPause and onResume no longer run.
        if (mWvContent != null) {
            // Clearing the field afterwards lets the null checks in onHiddenChanged and the HTTP
            // callbacks skip the destroyed view.
            mWvContent.destroy();
            mWvContent = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadOnAccountChange(AccountOperationActivity.CommentNumEvent event) {
        // Only what == 1 triggers the refresh, and other values are ignored. The cookie is set
        // before reload so the reloaded page sees the current token.
        if (event.what == 1) {
            // 重新同步cookie并刷新页面
            syncCookie(webUrl);
            mWvContent.reload();
        }
    }

    /**
     * 手动同步h5 需要设置acceptCookie(true)才可以同步h5
     */
    public static void syncCookie(String url) {
        // setAcceptCookie(true) is needed before setCookie has any effect for the WebView. The
        // cookie value is the current session token, under the name X-Authorization.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url,
                "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    @Override
    public void onPause() {
        super.onPause();
        mWvContent.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // Same steps as reloadOnAccountChange, taken after a login event whose what is 1.
        if (event.what == 1) {
            // 重新登录后同步cookie并刷新页面
            syncCookie(webUrl);
            mWvContent.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWvContent.onResume();
    }

    /**
     * The fragment is returned without arguments. eventId, and so the page URL, comes only from a
     * bundle that carries "intent_key_event_id".
     */
    public static EventDetailFragment newInstance() {
        return new EventDetailFragment();
    }
}
