package com.renmevik.oswn_android.ui.activity.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjAddBookmarkEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDocDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.EventScoreDetailActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import androidx.annotation.Nullable;

import params.ItemParams;
import events.DynamicWebEvent;
import callback.AffirmCallback;
import callback.JsBridgeHandler;
import json.GsonHelper;
import com.google.gson.reflect.TypeToken;
import java.util.LinkedList;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class GroupDetailsScoreActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {

    @BindView(R.id.ll_multiply)//主体的线性布局
    LinearLayout mLlMultiply;
    @BindView(R.id.tv_title)//多人协作的标题
    TextView mTvTitle;
    @BindView(R.id.wv_proj_detail_content)//多人协作的webView主体内容
    ScrollListenerWebView mWvContent;
    @BindView(R.id.tv_score)//分数的底部按钮
    TextView tvScore;

    public static GroupDetailsScoreActivity instance;
    private static String CLASS_NAME = GroupDetailsScoreActivity.class.getName();
    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    private LoadGroupCanVisitBean.DatasBean canVisitData;

    private String appId;
    private String appName;
    private String itemId;
    private String status;
    private String scoreId;
    private String eventName;
    private String ifScore;
    private boolean canScore, canEdit;
    private int applyStatusCode;
    private int pageIndex;
    private int watchAuthType;
    private int totalScore;
    private String eventId;
    private int docType;
    private IWXAPI wxApi;
    private SharePopup popupWindow;
    private int pageCount;
    private long lastClickTime;
    private boolean isApplyActor;
    private boolean canEditMedia;
    private boolean hasStoragePermission;
    boolean forceSubtitle;
    String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private int selectedIndex = 0;

    public static class ProjectInfoEvent extends Message2 {
        private ProjectBaseInfoEntity projectInfo;

        public ProjectInfoEvent(int what, ProjectBaseInfoEntity projectInfo) {
            super(what);
            this.projectInfo = projectInfo;
        }

        public ProjectBaseInfoEntity getProjectInfo() {
            return projectInfo;
        }
    }

    private ProjectBaseInfoEntity projectInfo;
    private String salesUserId;
    private String assistId;
    private int assistIndex;
    private Integer lastPageIndex;
    private int currentPage = 1;
    private String projectName;
    private int commentCount;
    private String url;
    private long loadEndTime;
    private boolean isCreateStandard, isCheckedChanged;
    private boolean isAdminMode, isLiked;
    private int voteCount;
    private boolean firstManager;
    private LoadBaseInfoBean baseInfo;
    private boolean busy;
    private String audioSrc;
    private int audioState;
    private long lastLoadTimestamp;

    @OnClick({R.id.but_set_dir, R.id.iv_left_icon, R.id.tv_next, R.id.tv_last, R.id.ll_group_notice, R.id.ll_comments, R.id.ll_vote, R.id.iv_refresh, R.id.ll_like, R.id.iv_icon, R.id.tv_tail_input, R.id.ll_revisions, R.id.ll_page, R.id.ll_share, R.id.tv_score})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_score://评分按钮
                Intent intent = new Intent();
                intent.putExtra("intent_key_score_id", scoreId);
                intent.putExtra("intent_key_event_name", eventName);
                intent.putExtra("intent_key_event_id", eventId);
                // Only the exact value "Y" enables scoring; null or any other value opens the
                // score screen read-only for scoring. In both branches editability depends only on
                // status being "Y".
                if (ifScore != null && ifScore.equals("Y")) {
                    intent.putExtra("isCanScore", true);
                    intent.putExtra("isEdit", "Y".equals(status) ? true : false);//如果评分可见 可编辑
                } else {
                    intent.putExtra("isCanScore", false);
                    intent.putExtra("isEdit", "Y".equals(status) ? true : false);//如果评分可见 可编辑
                }
                // The target is opened by route name through ActivityRouter, not by class, so
                // these extras must match what that route reads.
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventScoreDetail", intent);
                break;
            case R.id.iv_refresh:
                initData();
                break;
            case R.id.ll_comments:
                openComments(null, false, commentCount);
                break;
            case R.id.ll_vote:
                // vote activity
                if (SessionManager.c().l()) {
                    voteActivity();
                } else {
                    this.showLoginDialog();
                }
                break;
            case R.id.iv_icon:
                this.showSharePopup();
                break;
            case R.id.but_set_dir:
                if (isProjectMissing()) return;
                this.showDirectoryPopup(v);
                break;
            case R.id.ll_page:
                this.showPagePicker();
                break;
            case R.id.ll_like:
                if (SessionManager.c().l()) {
                    // A like is one-way here; a second tap only shows a toast and never un-likes.
                    if (isLiked) {
                        ToastUtils.showToastRes(R.string.project_detail_016);
                    } else {
                        this.updateLikeState(0);
                    }
                } else {
                    this.showLoginDialog();
                }
                break;
            case R.id.tv_next:
                loadNeighborDoc("next");
                break;
            case R.id.tv_last:
                loadNeighborDoc("pre");
                break;
            case R.id.ll_group_notice:
                if (isProjectMissing()) return;
                this.routeByAdminRole();
                break;
            case R.id.iv_left_icon:
                // This screen finishes first, then any open EventDocDetailActivity, so going back
                // skips past the event document screen too.
                finish();
                if (EventDocDetailActivity.instance != null) {
                    EventDocDetailActivity.instance.finish();
                }
                break;
            case R.id.ll_revisions:
                if (SessionManager.c().l()) {
                    openDynamicWebList();
                } else {
                    this.showLoginDialog();
                }
                break;
            case R.id.ll_share:
                if (SessionManager.c().l()) {
                    if (isProjectMissing()) return;
                    openGroupInfoDialogFragment();
                } else {
                    this.showLoginDialog();
                }
                break;
            case R.id.tv_tail_input:
                //投稿
                if (projectType == 3) {
                    ToastUtils.showToastRes(R.string.project_039);
                } else {
                    if (SessionManager.c().l()) {
                        if (isProjectMissing()) return;
                        // Marks the next 80028 revise event as following a submission, so that
                        // handler reloads to the last page.
                        busy = true;
                        openLastSection();
                    } else {
                        this.showLoginDialog();
                    }
                }
                break;
        }
    }

    //加入收藏
    public void doAddBookmark(final int pageIndex) {
        ProjAddBookmarkEntity entity = new ProjAddBookmarkEntity();
        entity.setPageIndex(pageIndex);
        entity.setProId(itemId);
        // projectInfo must already be loaded; until one of the project requests succeeds it is
        // null.
        entity.setVersionId(projectInfo.getMaxVerId());

        HttpRequest request = ApiRequests2.addBookmark(entity);
        // The request may be null, and then no bookmark is sent and no message is shown.
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object responseData) {
                    JSONObject result = (JSONObject) responseData;
                    ToastUtils.showToast(result.optString("message"));
                }
            });
            request.execute();
        }
    }

    //先校验认证状态，通过后再申请
    public void doApply(String role, boolean status) {
        HttpRequest request = ApiRequests2.checkRealnameAuth();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object responseData) {
                JSONObject jsonObject = (JSONObject) responseData;
                JSONObject result = jsonObject.optJSONObject("datas");
                // Assumes the response always contains "datas"; if it is absent, optJSONObject
                // returns null and this line throws.
                if (result.optBoolean("result")) {
                    // Only a verified account goes on to the role change. Otherwise the dialog
                    // sends the user to bind a phone.
                    confirmRoleChange(role, status);
                } else {

                    DialogUtils.buildAlertDialog(GroupDetailsScoreActivity.this,
                            getString(R.string.user_010),
                            getString(R.string.user_011),
                            getString(R.string.common_cancel),
                            getString(R.string.user_009),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppRouter.openBindPhone();
                                }
                            }).show();
                }
            }

            @Override
            public void onError(HttpRequest request, MSHttpException ex, @Nullable Object response) {
                super.onError(request, ex, response);
            }
        });
        request.execute();
    }

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicWebRefresh(DynamicWebEvent event) {
        // 80100 hands the callback id and function name back to the page's appCallbackAggregate.
        // The arguments are read but not passed on. 80101 calls the named JS function with the
        // arguments and then refreshes project data.
        if (event.getCode() == 80100) {
            String jsCallback = event.getFunctionName();
            String str = event.getCallbackId() + "";
            event.getArgs();
            // Both values are put inside single quotes with no escaping, so a quote in either
            // value ends the JS string literal early.
            mWvContent.evaluateJavascript("javascript:appCallbackAggregate('" + str + "','" + jsCallback + "');", null);
        } else if (event.getCode() == 80101) {
            callJsFunction(event.getArgs(), event.getFunctionName());
            refreshProjectData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editChildTitle(RequestCodes.PlainEvent event) {
        // 80090 refreshes project info and role flags, then reloads the page and the directory.
        // 80092 only replaces projectInfo and reloads the base url, so the role flags keep their
        // old values.
        if (event.what == 80090) {
            ApiRequests2.getMobileProject(itemId)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object responseData) {
                            if (responseData != null) {
                                BaseResponseEntity header = GsonHelper.getGson().fromJson(responseData.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                }.getType());
                                projectInfo = (ProjectBaseInfoEntity) header.getDatas();
                                isApplyActor = projectInfo.isApplyActor();
                                canEditMedia = projectInfo.isApplyManager();
                                firstManager = projectInfo.isFirstMgr();
                                synCookies(url);
                                mWvContent.reload();
                                loadDirectoryList();
                            }
                        }
                    }).execute();
        }

        if (event.what == 80092) {
            ApiRequests2.getMobileProject(itemId)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object responseData) {
                            if (responseData != null) {
                                BaseResponseEntity header = GsonHelper.getGson().fromJson(responseData.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                }.getType());
                                projectInfo = (ProjectBaseInfoEntity) header.getDatas();
                                synCookies(url);
                                mWvContent.loadUrl(url);

                            }
                        }
                    }).execute();
        }
    }

    //修订时刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editRevise(RequestCodes.PlainEvent event) {
        if (event.what == 80028) {
            if (mWvContent != null && !TextUtils.isEmpty(assistId)) {
                // Posting to the WebView runs the reload after pending view work, on the UI
                // thread.
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // busy is set only when the tail input opens the last section. In that
                        // case the whole page reloads and jumps to the last page; otherwise only
                        // the assist list inside the page is refreshed through JavaScript.
                        if (busy) {
                            busy = false;
                            pageIndex = 1;
                            // lastPageIndex and currentPage both take pageCount, so the view lands
                            // on the final page. pageIndex resets to 1 for the next load.
                            lastPageIndex = pageCount;
                            // Cookies are synced before loadUrl so the reloaded page carries the
                            // current session. The same order is kept in the other reload paths.
                            synCookies(url);
                            mWvContent.loadUrl(url);
                            setPageCount(pageCount);
                            currentPage = pageCount;
                            setTitle(projectName);
                        } else {
                            String url = "javascript:showAssistList('" + assistId + "'," + assistIndex + ",1)";
                            mWvContent.evaluateJavascript(url, null);
                        }
                    }
                });
            }
            // The project detail reloads on every 80028 event, even when the WebView or assistId
            // check above skips the page refresh.
            loadProjectDetail();
        }
    }

    //修改评分分数之后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventScoreDetailActivity.ScoreEvent event) {
        if (event.what == 80006) {
            // The 80006 score update uses the same styling as the initial scored state in
            // initData, so both paths look alike.
            tvScore.setBackgroundResource(R.drawable.bg_d6_r22_hollow);
            tvScore.setTextColor(getResources().getColor(R.color.color_333));
            tvScore.setText(event.getScore() + "");

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectInfoEvent event) {
        // This is a sticky event, so it can arrive on registration before or after a network load.
        // The null check keeps a project already loaded from being replaced by an older sticky
        // copy.
        if (event.what == 80015 && projectInfo == null) {
            projectInfo = event.getProjectInfo();
        }

    }

    //js 调用 java
    @Override
    public boolean handlerJs(String jsUrl) {
        Log.d(CLASS_NAME, "handlerJs: " + jsUrl);

        Map<String, String> map = MediaUrlUtils.parseProtocolParams(jsUrl);
        // Returns false when the url cannot be parsed as a bridge protocol, so the caller can
        // handle it some other way. Any parsed url is passed to both handlers and reported as
        // handled.
        if (map == null) return false;
        String code = map.get("code");
        String data = map.get("data");

        // Both handlers get every code; each is expected to ignore codes it does not handle. code
        // and data may be null if the keys are absent.
        this.handleJsEvent(code, data);
        this.handleVote(code, data);
        return true;
    }

    //用来控制隐藏标题
    public void hideTitle() {
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    private int projectType;

    @Override
    protected void initData() {
        // The static instance is overwritten on every initData call, including the refresh button,
        // so it points to the latest screen of this type.
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        lastLoadTimestamp = System.currentTimeMillis();
        // Defaults to 0 when the extra is absent.
        lastClickTime = getIntent().getLongExtra("testTime", 0);
        mLlMultiply.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        // The id is written both to this screen and to the shared ItemParams, so the last screen
        // to initialise wins.
        ItemParams.itemId = itemId = getIntent().getStringExtra("intent_key_item_id");
        ItemParams.type = 1;
        forceSubtitle = getIntent().getBooleanExtra("group_is_web", false);
        isCreateStandard = getIntent().getBooleanExtra("group_is_create_standard", false);
        hasStoragePermission = EasyPermissions.hasPermissions(this, storagePermissions);
        isAdminMode = getIntent().getBooleanExtra("key_is_admin_mode", false);

        salesUserId = getIntent().getStringExtra("key_sales_user_id");
        // group_visit is required: without it canVisitData is null and the next line throws.
        canVisitData = getIntent().getParcelableExtra("group_visit");

        appId = canVisitData.getAppid();
        appName = canVisitData.getAppName();

        applyStatusCode = getIntent().getIntExtra("scoreType", 0);

        //评分
        scoreId = getIntent().getStringExtra("intent_key_score_id");
        eventName = getIntent().getStringExtra("intent_key_event_name");
        ifScore = getIntent().getStringExtra("ifScore");
        status = getIntent().getStringExtra("status");
        canScore = getIntent().getBooleanExtra("isCanScore", false);
        canEdit = getIntent().getBooleanExtra("isEdit", false);
        watchAuthType = getIntent().getIntExtra("watchProjectAuthType", 0);
        totalScore = getIntent().getIntExtra("totalScore", 0);
        eventId = getIntent().getStringExtra("intent_key_event_id");
        docType = getIntent().getIntExtra("docType", -1);
        // The bottom score bar shows only when scoreType is exactly 1.
        if (applyStatusCode == 1) {
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }
        // A "Y" status shows the saved total in the hollow style. Any other status keeps the
        // filled button style and leaves the text unchanged.
        if (status != null && status.equals("Y")) {
            tvScore.setBackgroundResource(R.drawable.bg_d6_r22_hollow);
            tvScore.setTextColor(getResources().getColor(R.color.color_333));
            tvScore.setText(totalScore + "");

        } else {
            tvScore.setBackgroundResource(R.drawable.bg_387eff_r21);
            tvScore.setTextColor(getResources().getColor(R.color.white));
        }

        //设置右上角的返回首页按钮
        int s = 0;
        LinkedList<Activity> stack = ActivityRouter.getInstance().getActivities();
        // Walks the activity stack from the top down, counting consecutive detail screens of this
        // type or ArticleDetailActivity. The loop stops at the first other activity, so only an
        // unbroken run counts. Example: four of these stacked on one ArticleDetailActivity gives s
        // = 5 and shows the home button.
        while (stack.size() != 0) {
            // pollLast removes entries from the list returned by getActivityStack; whether that
            // changes the router's own stack depends on whether the router returns its live list.
            Activity activity = stack.pollLast();
            if (activity instanceof GroupDetailsScoreActivity || activity instanceof ArticleDetailActivity) {
                s++;
                // The home button is set up exactly once, when the fifth consecutive detail screen
                // is reached, and the walk stops there.
                if (s == 5) {
                    setupHomeButton();
                    break;

                }
            } else {
                break;
            }
        }
        popupWindow = new SharePopup(this);
        loadWebContent();
        setScrollListener();
        // A logged-in session loads the full mobile project and takes the event name from it. A
        // guest gets the share data only, and the event name is left as passed in.
        if (!TextUtils.isEmpty(SessionManager.c().h())) {//如果已经登录
            ApiRequests2.getMobileProject(itemId)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object responseData) {
                            if (responseData != null) {
                                BaseResponseEntity header = GsonHelper.getGson().fromJson(responseData.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                }.getType());
                                projectInfo = (ProjectBaseInfoEntity) header.getDatas();
                                eventName = projectInfo.getProjectName();
                                bindProjectInfo();
                            }
                        }
                    }).execute();
        } else {//未登录
            ApiRequests2.getShareUrl(itemId)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object responseData) {
                            if (responseData != null) {
                                BaseResponseEntity header = GsonHelper.getGson().fromJson(responseData.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                }.getType());
                                projectInfo = (ProjectBaseInfoEntity) header.getDatas();
                                bindProjectInfo();

                            }
                        }
                    }).execute();

        }
        rlFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(audioSrc)) return;
                Intent intent = new Intent(GroupDetailsScoreActivity.this, AudioPlayerActivity.class);
                intent.putExtra("mProjName", projectName);
                intent.putExtra("audioSrc", audioSrc);
                intent.putExtra("playerStatus", audioState);
                // A negative request code means no result is delivered back, so this works like a
                // plain start.
                startActivityForResult(intent, -1);
            }
        });

    }

}
