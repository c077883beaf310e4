package com.renmevik.oswn_android.ui.activity.group;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.ProjectRuleEntity;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.request.GroupRequestGradeBase;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.comments.AllCommentsListActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.DynamicWebListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import androidx.annotation.Nullable;

import callback.AffirmCallback;
import callback.JsBridgeHandler;
import java.util.Arrays;
import java.util.List;
import json.GsonHelper;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;
import com.fenmeren.net.NetworkUtils;

public class GroupDetailsActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener,
        AffirmCallback<Integer> {

    private String LOCAL_INDEX_URL = "file:///android_asset/localstorage-official/index.html";
    private static String TAG = GroupDetailsActivity.class.getName();
    @BindView(R.id.rl_float_view) RelativeLayout rlFloatView;
    @BindView(R.id.img_float_view) ImageView imgFloatView;

    @BindView(R.id.iv_home) ImageView mIvHome;
    @BindView(R.id.tv_page_count)
    TextView mTvPageCount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;
    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeTitle;
    @BindView(R.id.tv_tail_input)
    TextView mTvTailInput;
    @BindView(R.id.iv_bottom_close)
    ImageView mBottomClose;
    @BindView(R.id.tv_dot_like_num)
    TextView mTvLikeCount;
    @BindView(R.id.tv_dot_comment_num)
    TextView mTvCommentCount;
    @BindView(R.id.tv_dot_revisions_num)
    TextView mTvRevisionNum;
    @BindView(R.id.tv_dot_vote_num)
    TextView mTvVoteNum;
    @BindView(R.id.tv_dot_notice_num)
    TextView mGroupNoticeNum;
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;
    @BindView(R.id.ll_content)
    LinearLayout mButtomContent;
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.ll_multiply)
    LinearLayout mLlMultiply;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;
    @BindView(R.id.ll_share)
    LinearLayout mSort;
    @BindView(R.id.ll_group_notice)
    LinearLayout mNotice;
    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;
    @BindView(R.id.ll_revisions)
    LinearLayout mRevisions;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.rl_apply_bind)
    RelativeLayout mApplyBind;
    @BindView(R.id.ll_nav)
    LinearLayout mLlNav;
    @BindView(R.id.but_set_dir)
    Button mSetDir;
    private IWXAPI wxApi;
    private String title;
    private long startTime;
    private long endTime;
    private boolean hasDataLoaded;
    private int height;
    private boolean isLiked;
    private boolean isLoaded;
    private boolean isFirstLoad = true;
    private boolean firstLoad;
    private boolean commentOpen;
    private boolean applyManager;
    private boolean applyActor;
    private boolean hasStoragePermission;
    private boolean firstManager;
    private boolean isSetSwitch;
    private boolean hasChanged;
    private String audioSrc;
    private ProjectBaseInfoEntity projectInfo;
    private DirectoryPreviewAdapter directoryAdapter;
    private List<DirectoryListEntity> directoryList;
    private boolean isAdminMode;
    private SharePopup popupWindow;
    private int errorTipCount;
    private int commentCount;
    private int projectType = 0;
    private Integer jumpParaId;
    private int jumpMode;
    private String jumpParaKey;
    private int pageCount;
    private String appId;
    private String appName;
    private int itemType;
    private LoadBaseInfoBean baseInfo;
    private int revisionCount, commentOffset;
    private LoadGroupCanVisitBean.DatasBean groupSetting;
    private String groupId;
    private String subtitleId;
    private String groupTitle;
    private int identity = 0;
    private int voteCount;
    private long lastLoadTime;
    private String salesUserId;
    private String contentUrl;
    private int assistType;
    boolean initialized;
    private String assistCode;
    private int floatViewPosition;
    private String audioUrl = "";
    private int videoDuration = 0;
    private String audioTitle = "";
    private int audioState;
    private int directoryCount, directoryMode;
    private int audioPosition;
    private boolean isPlaying;
    private MediaPlayerManager audioPlayer;
    private boolean hasPendingSave;
    private String actId;
    private int currentPage = 1;
    private int count;
    private int pageStep = 1;
    private String commentId;
    String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private int permissionRequestCode = 1;

    /**
     * Picks the page to show from the network, login and local cache state.
     */
    private void checkStateAndLoad() {
        // The storage request is raised first on every call and does not hold up page selection;
        // the result arrives later through the EasyPermissions callbacks.
        requestStoragePermission();
        // The branches run in priority order. No network always gives page 1, even when a local
        // record exists.
        if (!NetworkUtils.isNetworkConnected()) {
            selectPage(1);
        } else if (!SessionManager.getInstance().isLoggedIn()) {
            // A guest never reaches the cache checks below, so nothing is read from the local
            // database for a guest.
            selectPage(2);
        } else if (applyActor && applyManager) {
            // When both apply flags are set, the local record is cleared on a background executor
            // and the page switches at once. The clearing may still be running when page 2 is
            // shown.
            AppExecutors.getInstance().execute(this::clearLocalRecord);
            selectPage(2);
        } else {
            // An open subtitle skips the cache lookup entirely. Page 2 is chosen only after
            // `initialized` is set.
            if (projectInfo.getSubtitleOpen() == 1) {
                selectPage(initialized ? 2 : 1);
            } else if (OSWNApplication.projectUpdateStates.get(groupId) != null
                    && !OSWNApplication.projectUpdateStates.get(groupId)) {
                selectPage(2);
            } else {
                ProjBaseInfoDBEntity projBaseInfoDBEntity = null;
                // When the DAO session or the DAO is missing, the record stays null and the group
                // is handled as having no download record.
                if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
                    ProjBaseInfoDBEntityDao projBaseInfoDBEntityDao = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao();
                    // `unique()` expects at most one row per group id.
                    projBaseInfoDBEntity = projBaseInfoDBEntityDao.queryBuilder()
                            .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(groupId)).unique();
                }
                // 不存在下载记录index为2，否则检查版本
                if (projBaseInfoDBEntity == null) {
                    // With no record, page 2 is shown right away, and a single update check is
                    // started with this activity passed in as the listener.
                    selectPage(2);
                    ProjectCacheManager.getInstance().checkSingleProjectUpdate(groupId, false, this);
                } else {
                    // The change check runs before the page is chosen, so any state it sets in the
                    // same pass can affect `initialized`.
                    checkProjectChanged(projBaseInfoDBEntity);
                    selectPage(initialized ? 2 : 1);
                }
            }
        }
    }

    private void callVoteCallback(String id) {
        if (mWvContent != null) {
            // The id is placed between single quotes inside the script, so an id containing a
            // quote would end the JS string early.
            mWvContent.loadUrl("javascript:voteCallback('" + id + "')");
        }
    }

    /**
     * 申请权限
     */
    private void requestStoragePermission() {
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            // The same request code is used for both storage permissions, and the callbacks are
            // told apart by that code.
            EasyPermissions.requestPermissions(this, "开问需要您的存储权限，以为您提供更好的体验", permissionRequestCode, storagePermissions);
        }
    }

    private void showSetDirDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.common_confirm), getString(R.string.common_cancel), getString(R.string.proj_management_072), (dialog, which) -> {
            OswnRequest oswnRequest = ApiRequests2.setDefaultDirectory(groupId);
            oswnRequest.setShowLoading(true);
            oswnRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    // The server answer becomes the new directory list. The adapter is emptied and
                    // refilled, and the field is pointed at the new list.
                    BaseResponseListEntity<DirectoryListEntity> base = (BaseResponseListEntity<DirectoryListEntity>) GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {}.getType());
                    directoryAdapter.clearData();
                    directoryAdapter.appendItems(base.getDatas());
                    // The old list is cleared before the field is reassigned. Any other holder of
                    // the old list reference will see it emptied.
                    directoryList.clear();
                    directoryList = base.getDatas();
                }
            });
            oswnRequest.execute();
        }).show();
    }

    /**加载分享的网络信息*/
    private void loadShareInfo() {
        OswnRequest oswnRequest = ApiRequests2.getProjectShareMessages(groupId);
        oswnRequest.setShowLoading(true);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result != null) {
                    BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<NewShareEntity>>() {}.getType());
                    // The popup opens only when it exists and the response carries share data.
                    // Otherwise a successful request shows nothing.
                    if (popupWindow != null && entity != null && entity.getDatas() != null) {
                        // Share type 2 is passed together with the share entity, which is stamped
                        // with this group's id.
                        popupWindow.setShareData(2, ((NewShareEntity) entity.getDatas()).setId(groupId));
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        // The window is dimmed to 40% opacity before the popup appears. Restoring
                        // it is left to whoever dismisses the popup.
                        lp.alpha = 0.4f;
                        getWindow().setAttributes(lp);
                        popupWindow.setDimEnabled(true);
                        popupWindow.showAtLocation(mLlMultiply, Gravity.BOTTOM, 0, 0);
                    }
                }
            }

            @Override
            public void onError(HttpRequest request, MSHttpException e, @Nullable Object result) {
                ToastUtils.showToastRes(R.string.error_tip_033);
            }
        });
        oswnRequest.execute();
    }

    private void gradeRevision(int score, String reviseId) {
        GroupRequestGradeBase request = new GroupRequestGradeBase();
        // The score is sent as a decimal string. For example, a score of 4 goes out as "4".
        request.setGradeNum(score + "").setReviseId(reviseId).setProId(groupId);
        HttpRequest theBack = ProjectApi.gradeParagraph(request);
        // If `gradeParagraph` returns null, no request is sent and the user gets no feedback.
        if (theBack != null) {
            theBack.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    ToastUtils.showToast("评分成功");
                    if (mWvContent != null) {
                        // The page is updated only after the server accepts the grade, so the
                        // shown score never runs ahead of the server.
                        mWvContent.evaluateJavascript("javascript:setParaGradeNum('" + reviseId + "','" + score + "');", null);
                    }
                }

                @Override
                public void onError(HttpRequest request, MSHttpException e, @Nullable Object result) {
                    super.onError(request, e, result);
                    ToastUtils.showToast(e.getMessage());
                }
            }).execute();
        }
    }

    private void callJsFunction(String functionName, String id) {
        // The id is wrapped in single quotes. For example, functionName "f" with id "7" becomes
        // `javascript:f('7');`.
        evaluateJs("javascript:" + functionName + "('" + id + "');");
    }

    private void updateNavVisibility(boolean showPage, boolean showSetDir) {
        mLlPage.setVisibility(showPage ? View.VISIBLE : View.GONE);
        mSetDir.setVisibility(showSetDir ? View.VISIBLE : View.GONE);
    }

    private void callGroupPublicObj(String functionName, String id) {
        evaluateJs("javascript:groupPublicObj." + functionName + "('" + id + "');");
    }

    private void evaluateJs(String script) {
        if (mWvContent != null) {
            // The script result is passed to `ignoreString`, so callers of `evaluateJs` get
            // nothing back from the page.
            mWvContent.evaluateJavascript(script, (value) -> ignoreString(value));
        }
    }

    private void updateCommentCount(int count) {
        // A count of zero or below hides the badge, but the text is still set, so it holds that
        // value if the badge is shown later.
        mTvCommentCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvCommentCount.setText(String.valueOf(count));
    }

    private void openCommentsList(String reviseId, boolean isCommentGroup, int count) {
        if (SessionManager.getInstance().isLoggedIn()) {
            // For a logged-in user the comment screen opens only after the first-manager check
            // returns. If that request fails, nothing opens.
            HttpRequest httpRequest = ApiRequests2.checkFirstManager(groupId);
            httpRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    JSONObject json = (JSONObject) result;
                    boolean isFirstManager;
                    JSONObject data = json.optJSONObject("datas");
                    // A missing "result" key reads as false.
                    isFirstManager = data.optBoolean("result");
                    Intent intent = new Intent();
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, applyManager);
                    intent.putExtra("intent_key_item_id", groupId);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
                    // The manager flag passed on is true when either the server says so or the
                    // project's set switch is on.
                    intent.putExtra("isFirstManager", isFirstManager || projectInfo.isSetSwitch());
                    intent.putExtra("commentCount", count);
                    intent.putExtra("isCommentOpen", commentOpen);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isCommentGroup);
                    ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
                }
            });
            httpRequest.execute();
        } else {
            // The guest path skips the server check and always sends false. It passes the stored
            // `commentCount` rather than the `count` argument and sends no revise id or group
            // flag.
            Intent intent = new Intent();
            intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, applyManager);
            intent.putExtra("intent_key_item_id", groupId);
            intent.putExtra("isFirstManager", false);
            intent.putExtra("commentCount", commentCount);
            intent.putExtra("isCommentOpen", commentOpen);
            ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
        }
    }

    private void showDirectoryPopup(View parent) {
        final CustomListPop pop = new CustomListPop(this);
        // The popup is shown before its adapter is attached, and a new adapter replaces the field
        // on every call. Later refreshes in `showSetDirDialog` therefore update only the most
        // recently opened popup.
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        directoryAdapter = new DirectoryPreviewAdapter(this);
        directoryAdapter.setShowHeader(false);
        pop.setAdapter(directoryAdapter);
        pop.setOnPopItemClickListener(this);
        // The items come from `directoryList` as it stands when the popup opens.
        directoryAdapter.appendItems(directoryList);
        // The set-directory entry is hidden when either manager condition holds and shown
        // otherwise.
        boolean isHide = projectInfo.isApplyManager() || projectInfo.isFirstAdminMakeAndCommon();
        pop.getSetDirView().setVisibility(isHide ? View.GONE : View.VISIBLE);
        pop.getSetDirView().setOnClickListener((view) -> openProjectDirectory(view));
    }

    /**判断是否开启 mgr_no_approve 规则*/
    private boolean hasNoApproveRule() {
        boolean isSetting = false;
        List<ProjectRuleEntity> list = projectInfo.getRules();
        // Every rule is checked and the last matching one wins. An empty list gives false, and a
        // matching rule counts as on only when its value is exactly "1".
        for (ProjectRuleEntity entity : list) {
            if (entity.getItemCode().equals("2") && entity.getRuleCode().equals("mgr_no_approve")) {
                isSetting = entity.getRuleValue().equals("1");
            }
        }
        return isSetting;
    }

    private void initHomeButton() {
        mIvHome.setVisibility(View.VISIBLE);
        mIvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home closes every activity through `LoginHelper` instead of finishing just this
                // one.
                LoginHelper.finishAllActivities();
            }
        });
    }

    private void openDynamicWebList() {
        Intent intent = new Intent(this, DynamicWebListActivity.class);
        intent.putExtra("intent_key_item_id", groupId);
        intent.putExtra("isFirstManager", firstManager);
        intent.putExtra("isSetSwitch", isSetSwitch);
        intent.putExtra("projectType", projectType);
        intent.putExtra("identity", identity);
        intent.putExtra("mCurrentSubtitleId", subtitleId);
        intent.putExtra("baseInfoBean", baseInfo);
        intent.putExtra("mBaseInfo", projectInfo);
        startActivity(intent);
    }

    private void showHomeTopPicker(int index) {
        // There are ten fixed slots, and the labels are shown to the user as they are.
        String[] topArray = {"首页位置1", "首页位置2", "首页位置3", "首页位置4", "首页位置5",
                "首页位置6", "首页位置7", "首页位置8", "首页位置9", "首页位置10"};
        WheelPicker2 picker = new WheelPicker2<>(this, Arrays.asList(topArray));
        // `index` is 1-based and the picker is 0-based. For example, slot 3 selects picker index
        // 2.
        picker.setSelectedIndex(index - 1);
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        picker.setLabelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        picker.setHeight((int) DensityUtils.dpToPx(232.0F));
        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int position, Object item) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(groupId);
                entity.setItemType(1);
                // The picker position goes back to 1-based before it is sent. For example,
                // position 0 is sent as slot 1.
                entity.setTopNum(position + 1);
                ApiRequests2.setHomeTop(entity).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        int pos = position + 1;
                        // The page hears about the new slot only after the server call succeeds.
                        mWvContent.loadUrl("javascript:setHomeStick(" + pos + ")");
                        super.onSuccess(request, result);
                    }
                }).execute();
            }
        });
        picker.show();
    }

    @Deprecated
    private void openEditSection(final boolean isNeedSendMsg, final Intent intent, String para) {
        HttpRequest httpRequest = ApiRequests2.getParagraphImage(para);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                JSONObject json = (JSONObject) result;
                JSONObject object = json.optJSONObject("datas");
                String editContent = object.optString("content");
                intent.putExtra("isNeedSendMsg", isNeedSendMsg);
                intent.putExtra("editContent", editContent);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditSection", intent);
            }
        });
        httpRequest.execute();
    }

    private void updateLikeCount(int count) {
        mTvLikeCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvLikeCount.setText(String.valueOf(count));
    }

    /** 加载项目信息
     * @param type 0：打开项目管理 其他：打开项目信息 */
    private void loadProjectInfo(final int type) {
        OswnRequest oswnRequest = ApiRequests2.getMobileProject(groupId);
        oswnRequest.setShowLoading(true);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result != null) {
                    // The response is parsed with the callback's own `getType()`.
                    BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), getType());
                    if (type == 0) {
                        // For type 0 the freshly loaded entity is posted before the management
                        // screen opens, so listeners receive it first.
                        EventBus.getDefault().post(new ProjectDetailV2Activity.ProjectEvent(80015, (ProjectBaseInfoEntity) entity.getDatas()));
                        ProjManagementActivity.startActivity(itemType, groupId, firstManager);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", groupId);
                        intent.putExtra("key_sales_user_id", salesUserId);
                        // Any other type posts the `projectInfo` already held by this activity
                        // instead of the one just loaded, and the response data is not used on
                        // this path.
                        EventBus.getDefault().post(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ShowProjectInfo", intent);
                    }
                } else {
                    // A null result shows a generic error, while network errors are ignored
                    // without any message.
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }
            @Override
            public void onError(HttpRequest request, MSHttpException e, @Nullable Object result) {
            }
        }).execute();
    }
}
