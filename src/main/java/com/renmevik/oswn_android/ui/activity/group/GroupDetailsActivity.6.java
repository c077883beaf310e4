package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppEvents;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjAddBookmarkEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadAssistVoteBean;
import com.renmevik.oswn_android.bean.request.group.ShellAddPersonBean;
import com.renmevik.oswn_android.http.AppHttp;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.project.LookMainBodyActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjFunctionListActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.Nullable;

import callback.AffirmCallback;
import callback.JsBridgeHandler;
import event.WebCallbackEvent;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import json.GsonHelper;
import com.google.gson.reflect.TypeToken;

public class GroupDetailsActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {
    private static String TAG = "com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity";

    public static class ProjectDetailEvent extends Message2 {
        private ProjectBaseInfoEntity projectInfo;

        public ProjectDetailEvent(int i, ProjectBaseInfoEntity projectBaseInfoEntity) {
            super(i);
            this.projectInfo = projectBaseInfoEntity;
        }

        public ProjectBaseInfoEntity getProjectInfo() {
            return projectInfo;
        }
    }
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;

    private String contentUrl;
    private boolean firstLoad;
    private int jumpMode;
    private Integer jumpParaId;
    private String jumpParaId2;
    private long endTime;
    private int videoDuration;
    private long startTime;
    private String commentId;
    private boolean applyManager;
    private boolean applyActor;
    private String title;
    private String groupTitle;
    private String groupId;
    private boolean firstManager;
    private int identity = 0;
    private String audioUrl;
    private int audioState = 0;
    private int downloadState = 0;
    private String audioSrc;
    private int errorTipCount;
    private int commentCount, commentCount2, commentCount3;
    boolean initialized;
    private int assistType;
    private boolean hasPendingSave, hasDataLoaded;
    private boolean isAdminMode;

    private int currentPage = 1;
    private ProjectBaseInfoEntity projectInfo;
    private String assistCode = "";
    private String salesUserId;
    private int itemType;

    /**
     * 投票
     *            type  assistVote 或 activityVote
     *            code  数据
     */
    private void handleVote(String type, String code) {
        // A null type throws a NullPointerException here, because switch on a String calls
        // hashCode. Codes other than the two vote kinds fall through silently.
        switch (type) {
            case "assistVote":
                if (SessionManager.getInstance().isLoggedIn()) {
                    // The vote body's project id is always replaced with this group's id before it
                    // is serialized. The serialized voteJson is captured now and sent only after
                    // the permission check succeeds and the user confirms.
                    LoadAssistVoteBean voteBean = createGsonHtml().fromJson(code, LoadAssistVoteBean.class);
                    voteBean.setProjectId(groupId);
                    String voteJson = GsonHelper.getGson().toJson(voteBean);

                    // Two steps: the vote permission is checked first, and only on success is the
                    // confirm dialog shown. The vote is posted only when the user confirms, and
                    // its response is passed back to the page.
                    ProjectRequests.checkVoteAuth(voteBean.getProjectId(), voteBean.getParaId())
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    DialogUtils.buildConfirmCancelDialog(GroupDetailsActivity.this.getContext(), "确定进行投票？", (dialog, which) ->
                                                    ProjectRequests.postReviseDecide(voteJson).setListener(new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(HttpRequest request, Object response) {
                                                            callGroupPublicObj("assistVote", response.toString());
                                                        }
                                                    }).execute(), (dialog, which) -> dialog.dismiss())
                                            .show();
                                }
                            }).execute();
                } else {
                    showLoginDialog();
                }
                break;
            case "activityVote":
                if (SessionManager.getInstance().isLoggedIn()) {
                    ProjectRequests.postActivityVote(code)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    callGroupPublicObj("activityVote", response.toString());
                                    // The page is updated with the server response before the
                                    // local vote handling runs.
                                    addVote();
                                }
                            }).execute();
                } else {
                    showLoginDialog();
                }
                break;
        }
    }

    /**
     * 打开版本预览
     */
    private void openVersionPreview() {
        OswnRequest oswnRequest = AppHttp.checkVersion(groupId);
        oswnRequest.setShowErrorToast(false);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object response) {
                // The preview opens with sortType "notAdd". The GenerateNewVersion path in onError
                // does not set this extra.
                Intent intent = new Intent();
                intent.putExtra("intent_key_item_id", groupId);
                intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
                // Dereferences projectInfo, so this assumes the project detail has already
                // arrived, either through the sticky event or a refresh.
                intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                intent.putExtra("sortType", "notAdd");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", intent);

            }

            @Override
            public void onError(HttpRequest request, MSHttpException exception, @Nullable Object response) {
                // When the failed request has no result, no toast is shown here, and error toasts
                // were turned off on the request above.
                if (request.getResult() != null) {
                    String errorCode = request.getResult().code;
                    if (!TextUtils.isEmpty(errorCode)) {
                        // Error code 000311 is not treated as a failure. It leads to the screen
                        // that generates a new version. Only 000312 and 000313 have dedicated
                        // messages.
                        if (errorCode.equals("000311")) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", groupId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
                            intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", intent);
                        } else if (errorCode.equals("000312")) {
                            ToastUtils.showToastRes(R.string.project_version_006);
                        } else if (errorCode.equals("000313")) {
                            ToastUtils.showToastRes(R.string.project_version_009);
                        } else {
                            ToastUtils.showToast(exception.getMessage());
                        }
                    } else {
                        ToastUtils.showToast(exception.getMessage());
                    }
                }
            }
        });
        oswnRequest.execute();
    }

    private void addSalesPerson() {
        // Skipped when no sales user id is set. The request is sent with the loading indicator off
        // and the result is not used.
        if (!TextUtils.isEmpty(salesUserId)) {
            ShellAddPersonBean shellAddPersonBean = new ShellAddPersonBean();
            shellAddPersonBean.setSalesUserId(salesUserId);
            shellAddPersonBean.setItemType(1);
            shellAddPersonBean.setItemId(groupId);
            ProjectMarketApi.addMarketSalesCustomers(shellAddPersonBean).setShowLoading(false).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                }
            }).execute();
        }
    }

    /**
     * 定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpDetailLocation(LookMainBodyActivity.ParaEventMessage paraEventMessage) {
        if (paraEventMessage.what == 2) {
            jumpMode = 1;
            jumpParaId = paraEventMessage.getPage();
            jumpParaId2 = paraEventMessage.getParaId();
            String subId = paraEventMessage.getSubId();
            // The page number is placed inside single quotes directly rather than through
            // toJsString. It is an Integer, so a null page renders as 'null'.
            mWvContent.evaluateJavascript("javascript:searchParaPosition(" + toJsString(jumpParaId2) + ",'" + jumpParaId + "'," + toJsString(subId) + ");", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(ProjDetailContentFragment.CommentCountEvent commentCountEvent) {
        if (commentCountEvent.what == 1) {
            int count = commentCountEvent.getCount();
            // The compound assignment updates the field first, then passes the new total. For
            // example, 5 stored plus 2 added shows 7.
            updateCommentCount(commentCount += count);
        } else if (commentCountEvent.what == 2) {
            int count = commentCountEvent.getCount();
            // Nothing stops the count from dropping below zero if the removal is larger than the
            // current count.
            updateCommentCount(commentCount -= count);
        } else if (commentCountEvent.what == 3) {
            if (mWvContent != null) {
                int count = commentCountEvent.getCount();
                commentCount2 += count;
                // The paragraph counter commentCount2 is shared across paragraphs and paired with
                // the current commentId. Events 3 and 4 assume commentId and commentCount2 refer
                // to the same paragraph.
                mWvContent.evaluateJavascript("javascript:setParaCommentEvent(" + toJsString(commentId) + ",'" + commentCount2 + "');", null);
            }
        } else if (commentCountEvent.what == 4) {
            if (mWvContent != null) {
                int count = commentCountEvent.getCount();
                commentCount2 -= count;
                mWvContent.evaluateJavascript("javascript:setParaCommentEvent(" + toJsString(commentId) + ",'" + commentCount2 + "');", null);
            }
        }
    }

    /**
     * 功能改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeIntroStatus(ProjFunctionListActivity.FunctionChangedEvent functionChangedEvent) {
        if (functionChangedEvent.what == 1) {
            switch (functionChangedEvent.getType()) {
                case 0:
                    loadCommentsInfo();
                    break;
                case 1:
                case 2:
                case 3:
                    mWvContent.reload();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(ProjDetailContentFragment.PageEvent pageEvent) {
        if (pageEvent.what == 1) {
            // Posted to the view's queue so the page turn runs after any pending WebView work.
            // Page 1 hides the title; every other page shows it.
            mWvContent.post(new Runnable() {
                @Override
                public void run() {
                    mWvContent.loadUrl("javascript:turnPage(" + pageEvent.intArg + ")");
                    if (pageEvent.intArg == 1) {
                        hideTitle();
                    } else {
                        setTitle(title);
                    }
                }
            });
        } else if (pageEvent.what == 2) {
            // The error tip is shown at most once per activity instance, because errorTipCount
            // only ever grows.
            if (itemType == 3 && errorTipCount == 0) {
                ToastUtils.showToastRes(R.string.error_tip_025);
                errorTipCount++;
            }
        }
    }

    /**
     * 修订数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRevisionNum(ProjDetailContentFragment.ContentRefreshEvent contentRefreshEvent) {
        if (contentRefreshEvent.what == 1) {
            if (mWvContent != null && !TextUtils.isEmpty(groupTitle)) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // The trailing 1 is passed as the list page argument, so the assist list
                        // is refreshed from its first page.
                        mWvContent.evaluateJavascript("javascript:refreshAssistList(" + toJsString(groupTitle) + "," + assistType + ",1)", null);
                    }
                });
            }
            loadCommentsInfo();
        } else if (contentRefreshEvent.what == 2) {
            mWvContent.loadUrl("javascript:changeNoticeState('1')");
        } else if (contentRefreshEvent.what == 3) {
            mWvContent.loadUrl("javascript:changeNoticeState('0')");
        }
    }

    /**
     * 需要绑定的视图 点击事件
     */
    @OnClick({R.id.but_set_dir, R.id.iv_left_icon, R.id.iv_icon, R.id.ll_revisions, R.id.ll_group_notice, R.id.tv_tail_input, R.id.ll_vote, R.id.iv_refresh, R.id.ll_share, R.id.ll_comments, R.id.ll_like, R.id.ll_page})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_tail_input:
                if (itemType == 3) {
                    ToastUtils.showToastRes(R.string.project_039);
                    return;
                }
                if (SessionManager.getInstance().isLoggedIn()) {
                    // checkDataLoaded returning true blocks the action. hasDataLoaded is then set
                    // so that the next 80028 revise event reloads the page at commentCount3
                    // instead of showing the assist list.
                    if (checkDataLoaded()) return;
                    hasDataLoaded = true;
                    loadLastSection();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_icon:
                loadShareInfo();
                break;
            case R.id.ll_page:
                showPageNumPicker();
                break;
            case R.id.but_set_dir:
                if (checkDataLoaded()) return;
                showDirectoryPopup(view);
                break;
            case R.id.ll_share:
                if (SessionManager.getInstance().isLoggedIn()) {
                    if (checkDataLoaded()) return;
                    openGroupInfoDialogFragment();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_vote:
                if (SessionManager.getInstance().isLoggedIn()) {
                    submitVote();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_like:
                if (SessionManager.getInstance().isLoggedIn()) {
                    // While firstLoad is set, liking is refused with a message instead of being
                    // sent.
                    if (firstLoad) {
                        ToastUtils.showToastRes(R.string.project_detail_016);
                        return;
                    }
                    toggleLike(0);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_comments:
                openCommentsList(null, false, commentCount);
                break;
            case R.id.ll_revisions:
                if (SessionManager.getInstance().isLoggedIn()) {
                    openDynamicWebList();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_refresh:
                initData();
                break;
            case R.id.ll_group_notice:
                if (checkDataLoaded()) return;
                checkAdminAndOpen();
                break;
        }
    }


    /**
     * 添加书签
     *
     * @param pageNumber 页码
     */
    public void doAddBookmark(int pageNumber) {
        ProjAddBookmarkEntity projAddBookmarkEntity = new ProjAddBookmarkEntity();
        projAddBookmarkEntity.setPageIndex(pageNumber);
        projAddBookmarkEntity.setProId(groupId);
        // Dereferences projectInfo, so it must be loaded first. The bookmark is tied to the
        // project's newest version id.
        projAddBookmarkEntity.setVersionId(projectInfo.getMaxVerId());
        HttpRequest request = AppHttp.addBookmark(projAddBookmarkEntity);
        // When AppHttp returns no request, nothing is sent and nothing is shown.
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    JSONObject responseJson = (JSONObject) response;
                    ToastUtils.showToast(responseJson.optString("message"));
                }
            });
            request.execute();
        }
    }

    /**
     * 申请
     */
    public void doApply(String userId, boolean bool) {
        final HttpRequest request = AppHttp.checkRealnameAuth();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                JSONObject jsonObject = (JSONObject) response;
                JSONObject datasObject = jsonObject.optJSONObject("datas");
                // optJSONObject returns null when "datas" is missing, in which case this line
                // throws a NullPointerException.
                boolean b = datasObject.optBoolean("result");
                if (b) {
                    changeMemberRole(userId, bool);
                } else {
                    DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.user_010),
                            getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.user_009), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppRouter.openRealNameAuth();
                        }
                    }).show();
                }
            }

            @Override
            public void onError(HttpRequest request, MSHttpException exception, @Nullable Object response) {
                super.onError(request, exception, response);
            }
        });
        request.execute();
    }

    /**
     * 动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicWebRefresh(WebCallbackEvent refresh) {
        // Type 80100 forwards the raw data together with the numeric id to the page's aggregate
        // callback. The result of getCode is read but not used.
        if (refresh.getType() == 80100) {
            String json = refresh.getData();
            int id = refresh.getId();
            refresh.getCode();
            mWvContent.evaluateJavascript("javascript:appCallbackAggregate('" + id + "'," + toJsString(json) + ");", null);
        } else if (refresh.getType() == 80101) {
            callJsFunction(refresh.getCode(), refresh.getData());
            // Type 80101 calls the page function named by the code, then refreshes the subtitle
            // state.
            refreshSubtitleState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editChildTitle(AppEvents.PlainEvent plainEvent) {
        switch (plainEvent.what) {
            case 80090:
                // Event 80090 also refreshes the role flags and reloads both the page and the
                // directory. Event 80092 only resets projectInfo and reloads the page from
                // contentUrl.
                AppHttp.getMobileProject(groupId).setShowLoading(false).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        if (response != null) {
                            BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(response
                                    .toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                            }.getType());
                            projectInfo = entity.getDatas();
                            applyActor = projectInfo.isApplyActor();
                            applyManager = projectInfo.isApplyManager();
                            firstManager = projectInfo.isFirstMgr();

                            // Cookies are synced before each reload so the page request carries
                            // the current session.
                            synCookies(contentUrl);
                            mWvContent.reload();
                            loadDirectory();
                        }
                    }
                }).execute();
                break;
            case 80092:
                AppHttp.getMobileProject(groupId).setShowLoading(false).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        if (response != null) {
                            BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(response
                                    .toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                            }.getType());
                            projectInfo = entity.getDatas();

                            synCookies(contentUrl);
                            mWvContent.loadUrl(contentUrl);
                        }
                    }
                }).execute();
                break;
        }
    }

    /**
     * 修订
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editRevise(AppEvents.PlainEvent reviseEvent) {
        if (reviseEvent.what == 80028) {
            if (mWvContent != null && !TextUtils.isEmpty(groupTitle)) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is a one-shot flag: it is cleared here so that only the first
                        // revise event after a tail-input load jumps to page commentCount3. Later
                        // events show the assist list instead.
                        if (hasDataLoaded) {
                            hasDataLoaded = false;
                            jumpMode = 1;
                            jumpParaId = commentCount3;
                            synCookies(contentUrl);
                            mWvContent.loadUrl(contentUrl);
                            setPageCount(commentCount3);
                            currentPage = commentCount3;
                            setTitle(title);
                        } else {
                            String url = "javascript:showAssistList(" + toJsString(groupTitle) + "," + assistType + ",1)";
                            mWvContent.evaluateJavascript(url, null);
                        }
                    }
                });
            }
            loadCommentsInfo();
        }
    }

    /**
     * 项目详情
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(GroupDetailsActivity.ProjectDetailEvent projectDetailEvent) {
        if (projectDetailEvent.what == 80015) {
            // Sticky event: the first delivered project info wins. Once projectInfo is set, from
            // this event or from a refresh in editChildTitle, later sticky deliveries are ignored
            // so they cannot overwrite newer data.
            if (projectInfo != null) return;
            projectInfo = projectDetailEvent.getProjectInfo();
        }
    }

    @Override
    public boolean handlerJs(String url) {
        Log.d(TAG, "handlerJs: " + url);

        // A null map means the url is not a bridge call, and returning false leaves it to the
        // WebView's normal handling. Otherwise the "code" and "data" parameters go to both
        // onJsEvent and handleVote, so a code such as "assistVote" is seen by both handlers.
        Map<String, String> stringMap = MediaUrlUtils.parseProtocolParams(url);
        if (stringMap == null) return false;
        String redirectJson = stringMap.get("code");
        String json = stringMap.get("data");
        onJsEvent(redirectJson, json);
        handleVote(redirectJson, json);
        return true;
    }

    /**
     * 隐藏标题
     */
    public void hideTitle() {
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wraps any value as a quoted JavaScript string literal, so quotes, backslashes and line
     * breaks in ids or titles cannot break out of the generated script. A null value becomes the
     * four-character literal "null" in quotes, not JavaScript null, because String.valueOf turns
     * it into that text first.
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }
}
