package com.renmevik.oswn_android.ui.activity.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import callback.AffirmCallback;
import callback.JsBridgeHandler;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.ProjectRuleEntity;
import com.renmevik.oswn_android.bean.load.LoadAssistVoteBean;
import com.renmevik.oswn_android.bean.request.GroupRequestGradeBase;
import com.renmevik.oswn_android.bean.request.group.ShellAddPersonBean;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.NextOrLastEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.comments.AllCommentsListActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDocDetailActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;
import com.fenmeren.net.NetworkUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import androidx.annotation.Nullable;

import java.util.List;
import json.GsonHelper;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 小组详情（评分）Activity页面
 */
public class GroupDetailsScoreActivity extends BaseActivity implements
        JsBridgeHandler, BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {

    /**
     * Static handle to a live instance, so other screens can reach or finish it; it is not set or
     * cleared in this file.
     */
    public static GroupDetailsScoreActivity instance;

    private int projectType;
    private int commentCount;
    private String extraInfo;
    private SharePopup popupWindow;
    private int pageIndex;
    private int applyStatusCode;

    //===赛事文档跳转到小组时需要的参数
    private String scoreId;
    private String eventName;
    private boolean canEdit;
    private boolean canScore;
    private String ifScore;
    private String status;
    private int totalScore;
    private String eventId;//赛事Id
    private int docType;

    private List<DirectoryListEntity> directoryList;
    private long lastClickTime; // 用于处理按钮快速连击
    private long lastLoadTimestamp;
    private long loadEndTime;
    private DirectoryPreviewAdapter directoryAdapter;
    private IWXAPI wxApi;
    private String appName;
    private boolean canEditMedia; // 是否在权限列表里,可以增删改编辑
    private int listPosition;
    private boolean isApplyActor; // 是否可以创建副本
    private ProjectBaseInfoEntity projectInfo;

    @BindView(R.id.ll_multiply)
    LinearLayout mLlMultiply;
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;
    @BindView(R.id.but_set_dir)
    Button mSetDir;
    @BindView(R.id.tv_dot_comment_num)
    TextView mTvCommentCount;
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;

    private int voteCount; // 投票数量
    private String actId;
    boolean forceSubtitle; // 强制提取字幕
    private boolean isLiked; // 是否喜欢/投票
    private boolean commentEnabled; // 是否打开评论
    private String itemId;//文档id
    private String salesUserId;
    String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private int identity = 0;
    private int videoDuration = 0;
    private int permissionRequestCode = 1;

    // 跳转到版本预览页面
    private void openVersionPreview() {
        // Version checks must not show the default error toast, because onError below turns
        // specific result codes into their own screens or messages.
        OswnRequest request = ApiRequests2.checkVersion(itemId);
        request.setShowErrorToast(false);
        request.setListener(new HttpCallback() {

            @Override
            public void onSuccess(HttpRequest httpRequest, Object data) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_item_id", itemId);
                intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
                // Secrecy is passed as a boolean and is true only when getIsSecreted() returns
                // exactly 1.
                intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                intent.putExtra("sortType", "notAdd");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", intent);
            }

            @Override
            public void onError(HttpRequest loader, MSHttpException ex, @Nullable Object data) {
                // When the request fails without a parsed result, nothing is shown to the user.
                if (loader.getResult() != null) {
                    String errorCode = loader.getResult().code;
                    if (!TextUtils.isEmpty(errorCode)) {
                        // Code 000311 opens the GenerateNewVersion screen instead of a toast.
                        // 000312 and 000313 map to fixed string resources, and any other code
                        // shows the exception message.
                        if (errorCode.equals("000311")) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", itemId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
                            intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", intent);

                        } else if (errorCode.equals("000312")) {
                            ToastUtils.showToastRes(R.string.project_version_006);

                        } else if (errorCode.equals("000313")) {
                            ToastUtils.showToastRes(R.string.project_version_009);

                        } else {
                            ToastUtils.showToast(ex.getMessage());
                        }
                    } else {
                        ToastUtils.showToast(ex.getMessage());
                    }

                }
            }

        });
        request.execute();

    }

    /**
     * 处理投票相关
     *
     * @param tag
     * @param data
     */
    private void handleVote(String tag, String data) {
        switch (tag) {
            case "activityVote":
                // Both vote kinds stop at the login dialog before any request is sent, so guests
                // never reach the server.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                ProjectRequests.postActivityVote(data).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object data) {
                        callGroupPublicJs("activityVote", data.toString());
                        onVoteClick();
                    }
                }).execute();
                break;
            case "assistVote":
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }

                // The page's own projectId is replaced with itemId before the bean is serialized.
                // The captured json string is what the confirm dialog later posts, so changes to
                // the bean after this line are not sent.
                LoadAssistVoteBean bean = createGsonHtml().fromJson(data, LoadAssistVoteBean.class);
                bean.setProjectId(itemId);
                String json = GsonHelper.getGson().toJson(bean);
                // Permission to vote is checked first, and the confirm dialog appears only if that
                // check succeeds.
                ProjectRequests.checkVoteAuth(bean.getProjectId(), bean.getParaId())
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest httpRequest, Object data) {
                                DialogUtils.buildConfirmCancelDialog(getContext(), "确定进行投票？", (dialog, which) -> {
                                    ProjectRequests.postReviseDecide(json).setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest httpRequest, Object data) {
                                            callGroupPublicJs("assistVote", data.toString());
                                        }
                                    }).execute();
                                }, (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();
                            }
                        }).execute();
                break;
        }
    }

    /**
     * 进入次页面时，根据项目id,权限，预览状态跳转到各个页面
     */
    private void checkAndOpenProject() {

        /**
         * 请求存储权限
         */
        requestStoragePermission();

        // The storage permission request above runs before any early return, so it is asked for on
        // every path, including offline.
        boolean hasNetwork = NetworkUtils.isNetworkConnected(); // 是否有网络

        if (!hasNetwork) {
            // Page 1 is used when there is no network, and also at the end when forceSubtitle is
            // false.
            setCurrentPage(1);
            return;
        }

        if (!SessionManager.getInstance().isLoggedIn()) {
            /**
             * 游客状态打开
             */
            setCurrentPage(2);
            return;
        }

        // Cache deletion runs on a background executor while page 2 is shown at once, so the page
        // does not wait for the delete to finish.
        if (isApplyActor && canEditMedia) {
            AppExecutors.getInstance().execute(this::deleteGroupCache);
            setCurrentPage(2);
            return;
        }

        if (projectInfo.getSubtitleOpen() != 1) {
            // An explicit false in projectStates skips the database lookup. A null entry means no
            // state is known, and the code falls through to the cache check.
            if (OSWNApplication.projectUpdateStates.get(itemId) != null && !OSWNApplication.projectUpdateStates.get(itemId).booleanValue()) {
                setCurrentPage(2);
                return;
            }
            ProjBaseInfoDBEntity entify = (ProjBaseInfoDBEntity) OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao()
                    .queryBuilder().where(ProjBaseInfoDBEntityDao.Properties.Id.eq(itemId)).unique();
            // With no cached row, page 2 is shown and an update check for this single project is
            // started with this activity as the callback.
            if (entify == null) {
                setCurrentPage(2);
                ProjectCacheManager.getInstance().checkSingleProjectUpdate(itemId, false, this);
                return;
            }
            checkProjectChanged(entify);
        }
        // Reached when subtitles are open or after checkProjectChanged. forceSubtitle switches the
        // page from 1 to 2.
        setCurrentPage(forceSubtitle ? 2 : 1);
    }

    // 保存项目新增加的salesUserId
    private void saveSalesUserId() {
        // A null or empty salesUserId sends no request.
        if (!TextUtils.isEmpty(salesUserId)) {
            ShellAddPersonBean position = new ShellAddPersonBean();
            position.setSalesUserId(salesUserId);
            // Item type 1 is passed unchanged, together with itemId, as the sales-customer target.
            position.setItemType(1);
            position.setItemId(itemId);

            ProjectMarketApi.addMarketSalesCustomers(position)
                    .setShowLoading(false) // 隐藏进度框
                    .setListener(new HttpCallback() {

                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object data) {
                            super.onSuccess(httpRequest, data);
                        }
                    }).execute();
        }
    }

    // 申请sd卡读写权限
    private void requestStoragePermission() {
        // The request is only made when at least one of the two storage permissions is missing.
        // The result comes back through the EasyPermissions callbacks with permissionRequestCode.
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            EasyPermissions.requestPermissions(this, "开问需要您的存储权限，以为您提供更好的体验", permissionRequestCode, storagePermissions);

        }
    }


    /**
     * 调用页面的voteCallback，用于反馈处理结果
     *
     * @param result
     */
    private void callVoteCallback(String result) {
        if (mWvContent != null) {
            // JSONObject.quote turns the result into an escaped JS string literal, so quotes or
            // newlines in it cannot break the generated call.
            mWvContent.loadUrl("javascript:voteCallback(" + JSONObject.quote(result) + ")");
        }
    }

    /**
     * 获取分享信息并显示分享弹窗
     */
    private void showSharePopup() {

        OswnRequest request = ApiRequests2.getProjectShareMessages(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object data) {
                if (data != null) {
                    // The generic TypeToken keeps the NewShareEntity type for getDatas(), which
                    // the cast below relies on.
                    BaseResponseEntity responseEntity = (BaseResponseEntity) GsonHelper.getGson().fromJson(data.toString(),
                            new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                            }.getType());
                    popupWindow.setShareData(2, ((NewShareEntity) responseEntity.getDatas()).setId(itemId));
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    // The window is dimmed to 40% opacity while the share popup is showing.
                    params.alpha = 0.4f;
                    getWindow().setAttributes(params);
                    popupWindow.setDismissable(true);
                    popupWindow.showAtLocation(mLlMultiply, Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onError(HttpRequest loader, MSHttpException ex, @Nullable Object data) {
                ToastUtils.showToastRes(R.string.error_tip_033);
            }
        });
        request.execute();

    }

    private void confirmDeleteDirectory() {
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                getString(R.string.common_confirm), getString(R.string.common_cancel),
                getString(R.string.proj_management_072), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OswnRequest request = ApiRequests2.getProjectDirectories(itemId);
                        request.setShowLoading(true);
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest httpRequest, Object data) {
                                BaseResponseListEntity<DirectoryListEntity> responseEntity = GsonHelper.getGson().fromJson(data.toString(),
                                        new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {
                                        }.getType());
                                //结构更新
                                directoryAdapter.clearData();
                                // The adapter is refilled first, then the field is pointed at the
                                // new list. Later calls to showDirectoryPopup read this new list.
                                directoryAdapter.appendItems(responseEntity.getDatas());
                                directoryList.clear();
                                directoryList = responseEntity.getDatas();
                            }
                        });
                        request.execute();

                    }
                }).show();
    }

    /**
     * 调用js方法
     *
     * @param functionName 方法名
     * @param result       方法参数
     */
    private void callJsFunction(String functionName, String result) {
        // The argument is quoted and escaped in the same way as in callVoteCallback. The function
        // name is inserted as is.
        evaluateScript("javascript:" + functionName + "(" + JSONObject.quote(result) + ");");
    }

    /**
     * 提交段落评分
     *
     * @param gradeNum 分数
     * @param reviseId 段落id
     */
    private void submitGrade(int gradeNum, String reviseId) {
        GroupRequestGradeBase base = new GroupRequestGradeBase();
        // The grade is sent as a string built from the int, for example 5 becomes "5".
        base.setGradeNum("" + gradeNum).setReviseId(reviseId).setProId(itemId);
        HttpRequest request = ProjectApi.submitParagraphGrade(base);
        // When submitParagraphGrade returns null, nothing is sent and no message is shown.
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object data) {
                    super.onSuccess(httpRequest, data);
                    ToastUtils.showToast("评分成功");
                    if (mWvContent != null) {
                        // reviseId is quoted as a JS string literal. gradeNum is an int, so it is
                        // placed inside single quotes directly, for example
                        // setParaGradeNum("r1",'5').
                        mWvContent.evaluateJavascript("javascript:setParaGradeNum(" + JSONObject.quote(reviseId) + ",'" + gradeNum + "');", null);
                    }
                }

                @Override
                public void onError(HttpRequest loader, MSHttpException ex, @Nullable Object data) {
                    super.onError(loader, ex, data);
                    ToastUtils.showToast(ex.getMessage());
                }
            }).execute();
        }
    }

    /**
     * 调用groupPublic.js公共方法
     *
     * @param functionName 方法名
     * @param result       方法参数
     */
    private void callGroupPublicJs(String functionName, String result) {
        // This is the same quoting as callJsFunction, but the call is scoped to the groupPublicObj
        // object in the page.
        evaluateScript("javascript:groupPublicObj." + functionName + "(" + JSONObject.quote(result) + ");");
    }

    /**
     * 设置页面显示
     *
     * @param flag
     * @param isAdmin
     */
    private void setPageVisibility(boolean flag, boolean isAdmin) {
        mLlPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        mSetDir.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    /**
     * 调用js实现的方法
     *
     * @param function
     */
    private void evaluateScript(String function) {
        if (mWvContent != null) {
            mWvContent.evaluateJavascript(function, result -> {
                // Every script evaluated here returns its result to onEmptyEvent.
                onEmptyEvent(result);
            });
        }
    }

    /**
     * 跳转到小组评论页
     */
    private void openComments(String reviseId, boolean isLinked, int commentCount) {
        if (SessionManager.getInstance().isLoggedIn()) {
            HttpRequest request = ApiRequests2.isFirstManager(itemId);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest loader, Object data) {
                    // This assumes the response is a JSONObject with a "datas" object. The result
                    // flag defaults to false when the key is missing.
                    JSONObject json = (JSONObject) data;
                    JSONObject dataJson = json.optJSONObject("datas");
                    boolean canMange = dataJson.optBoolean("result");

                    Intent intent1 = new Intent();
                    intent1.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, canEditMedia);
                    intent1.putExtra("intent_key_item_id", itemId);
                    intent1.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
                    // The user counts as first manager if the server says so or if the project has
                    // setSwitch enabled.
                    boolean isFiristMage = canMange || projectInfo.isSetSwitch();
                    intent1.putExtra("isFirstManager", isFiristMage);
                    intent1.putExtra("commentCount", commentCount);  // 评论数量
                    intent1.putExtra("isCommentOpen", commentEnabled);
                    intent1.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isLinked);
                    ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent1);
                }
            });
            request.execute();
        } else {
            // Guests are never first manager. They get the activity's own commentCount rather than
            // the parameter, and no revise id or group flag.
            Intent intent1 = new Intent();
            intent1.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, canEditMedia);
            intent1.putExtra("intent_key_item_id", itemId);
            intent1.putExtra("isFirstManager", false);
            intent1.putExtra("commentCount", this.commentCount);  // 评论数量
            intent1.putExtra("isCommentOpen", commentEnabled);
            ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent1);
        }


    }

    /**
     * 设置项目评论数量
     *
     * @param number
     */
    private void setCommentCount(int number) {
        // A count of zero or less hides the badge, but its text is still updated.
        boolean flag = number > 0;
        mTvCommentCount.setVisibility(flag ? View.VISIBLE : View.GONE);
        mTvCommentCount.setText(String.valueOf(number));
    }

    /**
     * 判断项目管理员是否可以新建图文点评
     *
     * @return 管理员是否可新建点评
     */
    private boolean isManagerNoApprove() {
        boolean manager_no_approve = false;
        // When several rules match, the last one decides. With no matching rule, the result is
        // false.
        for (ProjectRuleEntity entity : projectInfo.getRules()) {
            // The rule counts as configured only when its value is exactly "1".
            if (entity.getItemCode().equals("2") && entity.getRuleCode().equals("mgr_no_approve")) {
                manager_no_approve = entity.getRuleValue().equals("1");// 已配置
            }
        }

        return manager_no_approve;
    }

    /**
     * 打开目录预览Pop
     */
    private void showDirectoryPopup(View view) {
        CustomListPop customListPop = new CustomListPop(this);
        customListPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // A new adapter is created on each open, and this replaces the one confirmDeleteDirectory
        // refreshes.
        directoryAdapter = new DirectoryPreviewAdapter(this);
        directoryAdapter.setSelectable(false);
        customListPop.setAdapter(directoryAdapter);
        customListPop.setOnPopItemClickListener(this);
        directoryAdapter.appendItems(directoryList);
        // The set-directory entry is shown only to users who are neither applying managers nor
        // first-admin-and-common.
        boolean showSetDir = !projectInfo.isApplyManager() && !projectInfo.isFirstAdminMakeAndCommon();
        customListPop.getSetDirView().setVisibility(showSetDir ? View.VISIBLE : View.GONE);
        customListPop.getSetDirView().setOnClickListener(v -> openDirectory(v));
    }

    /**
     * 跳转到上一篇或下一篇文档
     *
     * @param direction "pre"为上一篇，否则为下一篇
     */
    private void openNextOrLastDoc(String direction) {
        // Any value other than "pre" asks for the next document.
        ApiRequests2.getNextOrLastDoc(eventId, scoreId, direction).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object data) {
                BaseResponseEntity responseEntity = (BaseResponseEntity) GsonHelper.getGson().fromJson(data.toString(),
                        new TypeToken<BaseResponseEntity<NextOrLastEntity>>() {
                        }.getType());
                // Null datas means there is no neighbour in that direction. The toast text depends
                // on which direction was requested.
                if (responseEntity.getDatas() != null) {
                    NextOrLastEntity entity = (NextOrLastEntity) responseEntity.getDatas();
                    // The fields are overwritten before navigating, so this instance now refers to
                    // the new document.
                    itemId = entity.getItemId();
                    docType = entity.getType();
                    scoreId = entity.getScoreId();
                    status = entity.getStatus();
                    ifScore = entity.getIfScore();
                    totalScore = entity.getTotalScore();
                    // Type 1 documents reopen this group score screen through AppRouter. Other
                    // types go to EventDocDetail.
                    if (docType == 1) {
                        AppRouter.openGroupDetailsScore(itemId, false, false, "", applyStatusCode,
                                scoreId, eventName, ifScore, status, totalScore, canEdit, canScore, eventId, docType);
                    } else {
                        // Any open EventDocDetail is finished before a new one starts, and this
                        // screen is finished after it, so neither stacks up.
                        Activity docActivity = EventDocDetailActivity.instance;
                        if (docActivity != null) {
                            docActivity.finish();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("docType", docType);
                        intent.putExtra("intent_key_item_id", itemId);
                        intent.putExtra("intent_key_event_id", eventId);
                        intent.putExtra("watchProjectAuthType", 0);
                        intent.putExtra("scoreType", 1);
                        intent.putExtra("intent_key_score_id", scoreId);
                        intent.putExtra("intent_key_event_name", eventName);
                        intent.putExtra("ifScore", ifScore);
                        intent.putExtra("status", status);
                        intent.putExtra("totalScore", totalScore);
                        // Only isCanScore depends on ifScore. isEdit is true only when status is
                        // "Y".
                        if (ifScore.equals("Y")) {
                            intent.putExtra("isCanScore", true);
                            intent.putExtra("isEdit", status.equals("Y"));
                        } else {
                            intent.putExtra("isCanScore", false);
                            intent.putExtra("isEdit", status.equals("Y"));
                        }
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.EventDocDetail", intent);
                        finish();
                    }
                } else if (direction.equals("pre")) {
                    ToastUtils.showToast("已经是第一篇了");
                } else {
                    ToastUtils.showToast("已经是最后一篇了");
                }
            }
        }).execute();
    }

}
