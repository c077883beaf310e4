package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.response.CheckCanEditSectionResponse;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.ProjLastSectionEntity;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.ProjDirectoryActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.dialog.GroupInviteDialog;
import com.renmevik.oswn_android.ui.dialog.UpdateDialog;
import com.renmevik.oswn_android.ui.fragment.activity.SearchVoteDocFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import androidx.annotation.Nullable;

import callback.AffirmCallback;
import callback.JsBridgeHandler;
import java.lang.reflect.Type;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import json.GsonHelper;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen that shows a group document in a WebView with scoring, like, vote and section-editing
 * actions. The interfaces let it act as the JS bridge handler, adapter host, popup listener,
 * permission callback, page-load listener and a confirm/cancel callback with an Integer result.
 */
public class GroupDetailsScoreActivity extends BaseActivity implements JsBridgeHandler,
        BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener,
        EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {
    private static String CLASS_NAME = "com.renmevik.oswn_android.ui.activity.group.GroupDetailsScoreActivity";
    private int permissionRequestCode = 1;
    public static GroupDetailsScoreActivity instance;
    String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.but_set_dir)
    Button mSetDir;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_share)
    LinearLayout mSort;
    @BindView(R.id.ll_multiply)
    LinearLayout mLlMultiply;
    @BindView(R.id.tv_page_count)
    TextView mTvPageCount;
    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeTitle;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;
    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;
    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;
    @BindView(R.id.ll_group_notice)
    LinearLayout mNotice;
    @BindView(R.id.tv_dot_notice_num)
    TextView mGroupNoticeNum;
    @BindView(R.id.ll_revisions)
    LinearLayout mRevisions;
    @BindView(R.id.tv_dot_revisions_num)
    TextView mTvRevisionNum;
    @BindView(R.id.tv_dot_comment_num)
    TextView mTvCommentCount;
    @BindView(R.id.tv_dot_like_num)
    TextView mTvLikeCount;
    @BindView(R.id.tv_dot_vote_num)
    TextView mTvVoteNum;
    @BindView(R.id.tv_tail_input)
    TextView mTvTailInput;
    @BindView(R.id.ll_content)
    LinearLayout mButtomContent;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;
    @BindView(R.id.img_float_view)
    ImageView imgFloatView;
    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_apply_bind)
    RelativeLayout mApplyBind;
    @BindView(R.id.iv_bottom_close)
    ImageView mBottomClose;
    private boolean isSecreted;
    private boolean isSetSwitch;
    private ProjectBaseInfoEntity projectInfo;
    private int pageCount;

    private String itemId;
    private String eventId;
    private String actId;
    private String appId;
    private String appName;
    private int pageIndex;
    private boolean isLiked;
    private int directoryCount;
    private List<DirectoryListEntity> directoryList;
    private boolean hasChanged;
    private boolean isApplyActor;
    private String assistId;
    /**
     * Local asset page loaded into the WebView. It lives inside the APK, so it is available
     * without network access.
     */
    private String defaultUrl = "file:///android_asset/localstorage-official/index.html";
    private String url;


    boolean hasStoragePermission;
    private MediaPlayerManager audioPlayer;
    private boolean canEditMedia;
    private boolean canEdit;
    private boolean firstManager;
    private int projectType;
    private DirectoryPreviewAdapter directoryAdapter;
    private boolean canScore;
    private boolean isPageTop;
    /**
     * Paging counters start at 1, not 0, so a document with a single page still reports one page.
     */
    private int totalPages = 1;
    private int currentPage = 1;
    private int projectType2 = 0;
    private boolean ifScore;
    private int likeCount;
    private int commentCount;
    private int voteCount;
    private boolean isCheckedChanged;
    private int itemTypeCode;
    private int contentCode;
    private String subtitleId;
    private int authMode;
    private int directoryMode;
    private LoadBaseInfoBean baseInfo;
    private String status;
    private IWXAPI wxApi;
    private int assistIndex;
    private int errorTipCount;
    private LoadGroupCanVisitBean.DatasBean canVisitData;
    private long lastClickTime;
    private Integer lastPageIndex;
    private int identity = 0;
    private String salesUserId;
    private String scoreId;
    private int applyStatusCode;
    private boolean isCreateStandard;
    private long loadEndTime;
    private String jumpParaId;
    private boolean isSetLastParaId;
    private long lastLoadTimestamp;
    private boolean isCheckedDir;
    private boolean canCommentAdmin;
    private String subtitleTitle;
    private String commentId;
    private int totalScore;
    private boolean isAdminModel;
    private int endModel;
    /**
     * Comments start enabled and stay so until something turns them off.
     */
    private boolean commentEnabled = true;
    private SharePopup sharePopup;
    private int sectionCount;
    private int scoreCount;
    private int maxScore;
    private int scoreType;
    private int retryCount = 0;
    private String paraId;
    private String versionId;
    private String roleType;
    private String accountType;
    private String shareTitle = "";
    private String scoreContent = "";

    /**
     * The directory screen gets the current subtitle id and title only when the project has
     * subtitles switched on (getSubtitleOpen() == 1). Any other value opens the plain directory
     * without subtitle data.
     */
    private void openDirectory(View view) {
        if (projectInfo.getSubtitleOpen() == 1) {
            GroupChildTitleData titleData = new GroupChildTitleData();
            titleData.setId(subtitleId).setTitle(subtitleTitle);
            ProjDirectoryActivity.startProjDirectory(itemId, directoryMode, true, titleData);
        } else {
            ProjDirectoryActivity.startProjDirectory(itemId, directoryMode, false);
        }
    }

    /**
     * likeState 0 means the user has just liked the item: the icon turns deep and the count goes
     * up. 1 means the like was removed and the count goes down. Any other value leaves the icon
     * and count alone, but isLiked is still flipped below.
     */
    private void updateLikeState(int likeState) {
        if (likeState == 0) {
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like_deep));
            likeCount++;
            mTvLikeTitle.setText(R.string.comment_008);
        } else if (likeState == 1) {
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like));
            likeCount--;
            mTvLikeTitle.setText(R.string.comment_005);
        }
        // The page script decides its own direction from whether the button carries the "active"
        // class. It does not read likeState, so the web counter and the native counter only stay
        // in step while both start from the same state.
        isLiked = !isLiked;
        // toggles the like marker and count inside the page
        String like = "\tvar zanNum=parseInt($(\".dz-num\").html());\n" +
                "\tif($(\".dz-ico-btn\").hasClass(\"active\")==true){\n" +
                "\t\tzanNum--;\n" +
                "\t\t$(\".dz-ico-btn\").removeClass(\"active\");\n" +
                "\t\t$(\".dz-num\").html(zanNum);\n" +
                "\t}else{\n" +
                "\t\tzanNum++;\n" +
                "\t\t$(\".dz-num\").html(zanNum);\n" +
                "\t\t$(\".dz-ico-btn\").addClass(\"active\");\n" +
                "\t}";
        mWvContent.loadUrl("javascript:" + like);
        // Counts are pushed to the badge after the local change. For example, likeCount 4 becomes
        // 5 on a like and returns to 4 on an unlike.
        setLikeCount(likeCount);
        // Fire-and-forget request with no listener. The UI above has already changed whether or
        // not the server accepts it, and the type argument is always 1.
        ApiRequests2.likeArticle(itemId, 1).execute();
    }

    /**
     * Choosing update switches the WebView to page 2 before reloading, so the refreshed content
     * opens on that page rather than the current one. Closing does nothing.
     */
    private void showUpdateDialog() {
        final UpdateDialog dialog = new UpdateDialog();
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                setCurrentPage(2);
                loadWebContent();
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * The invite dialog for a newly created standard is shown once. Clearing the field and the
     * intent extra stops it reappearing when the activity is rebuilt from the same intent.
     */
    private void refreshBindButtons() {
        if (isCreateStandard) {
            isCreateStandard = false;
            getIntent().putExtra("group_is_create_standard", false);
            GroupInviteDialog dialog = GroupInviteDialog.newInstance(1);
            dialog.setListener(new AffirmCallback<Integer>() {
                @Override
                public void onAffirm(Integer integer) {
                    // Only result 1 leads on to the share popup. Other results just close the
                    // dialog.
                    if (integer == 1) {
                        showSharePopup();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(getSupportFragmentManager(), "first");
        }
        // The bind-student banner is shown only to a class parent who has not yet set a student.
        // In every other case it is hidden, which also clears it after a refresh.
        if (projectInfo.getIsClassParent() == 1 && projectInfo.getIsSetStudent() == 0) {
            mApplyBind.setVisibility(View.VISIBLE);
            mApplyBind.setOnClickListener(view -> openClassApply(view));
            mBottomClose.setOnClickListener(view -> hideApplyBind(view));
        } else {
            mApplyBind.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the section editor for the given paragraph. Visitors who are not logged in get a login
     * prompt instead. The server revisability check runs only when the user may edit media and is
     * an applying actor. Otherwise the editor opens at once with isNeedSendMsg false.
     */
    private void openSectionEditor(String id, String maxVerId, String roleType, String
            accountType, int showType, int verType, boolean isSecreted, String subtitleId) {
        if (SessionManager.getInstance().isLoggedIn()) {
            // The intent is filled before the async check because the callback captures it and
            // only adds the media and message flags afterwards.
            Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", id);
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("intent_sub_title_id", subtitleId);
            intent.putExtra("intent_key_version_id", maxVerId);
            intent.putExtra("roleType", roleType);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
            intent.putExtra("accountType", accountType);
            intent.putExtra("currentWebPage", showType);
            intent.putExtra("showType", verType);
            intent.putExtra("isFirstManager", firstManager);
            intent.putExtra("isSetSwitch", isSetSwitch);
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));
            if (canEditMedia && isApplyActor) {
                HttpRequest request = ApiRequests2.isProjectRevisable(itemId);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        Type type = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> responseEntity = GsonHelper.getGson().fromJson(response.toString(), type);
                        // A response without data opens nothing and shows nothing.
                        if (responseEntity.getDatas() != null) {
                            // If the server says the section is revisable, isNeedSendMsg is set to
                            // true.
                            if (responseEntity.getDatas().isRevisable()) {
                                intent.putExtra("isNeedSendMsg", true);
                                // canEditMedia is always true inside this branch, so the condition
                                // reduces to isSecreted && firstManager. In that case video and
                                // audio are both forced on. Otherwise the project's own flags
                                // (value 1) decide.
                                if (isSecreted && (firstManager || !canEditMedia)) {
                                    intent.putExtra("isVideo", true);
                                    intent.putExtra("isAudio", true);
                                    ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditorSecreted", intent);
                                } else {
                                    intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                                    intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                                    ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditorSecreted", intent);
                                }
                            } else {
                                // If the section is not revisable, an unauthenticated account is
                                // sent to phone binding. An authenticated one sees the apply
                                // dialog only when approval is needed. Otherwise nothing happens.
                                if (!responseEntity.getDatas().isAuth()) {
                                    DialogUtils.buildAlertDialog(GroupDetailsScoreActivity.this, getString(R.string.user_010), getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.project_026), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppRouter.openBindPhone();
                                        }
                                    }).show();
                                } else {
                                    if (responseEntity.getDatas().isNeedApprove()) {
                                        showApplyDialog();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(HttpRequest request, MSHttpException httpException, @Nullable Object response) {
                        super.onError(request, httpException, response);
                    }
                });
                request.execute();
            } else {
                intent.putExtra("isNeedSendMsg", false);
                // The same media rule applies here, but canEditMedia may be false on this path.
                // For example, isSecreted true with canEditMedia false forces both flags on even
                // when the user is not the first manager.
                if (isSecreted && (firstManager || !canEditMedia)) {
                    intent.putExtra("isVideo", true);
                    intent.putExtra("isAudio", true);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditorSecreted", intent);
                } else {
                    intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                    intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditorSecreted", intent);
                }
            }
        } else {
            DialogUtils.buildAlertDialog(
                    this,
                    getString(R.string.common_tip),
                    getString(R.string.login_023),
                    getString(R.string.login_024),
                    getString(R.string.common_un_login),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            LoginHelper.navigateToLogin(false);

                        }
                    }).show();
        }
    }

    /**
     * Casts a vote of type 1 for the current item in this activity. The library's own toast is
     * turned off so the error codes below can show specific messages.
     */
    private void voteActivity() {
        ActivityVoteEntity voteEntity = new ActivityVoteEntity();
        voteEntity.setActId(actId);
        voteEntity.setItemId(itemId);
        voteEntity.setType(1);
        ApiRequests2.voteActivity(voteEntity).setShowLoading(true).setShowToast(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // Marks the state as changed so leaving the screen can report it. The vote count
                // goes up by one locally instead of being reloaded.
                isCheckedChanged = true;
                mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                voteCount++;
                mTvVOteLabel.setText(R.string.vote_002);
                setVoteCount(voteCount);
                EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(80012, itemId));
                callVoteCallback(actId);
            }

            @Override
            public void onError(HttpRequest request, MSHttpException httpException, @Nullable Object response) {
                // Code 000452 and code 000461 have their own messages. Any other code shows the
                // exception text. If there is no result or no code, no message is shown at all.
                if (request.getResult() != null && request.getResult().code != null) {
                    String code = request.getResult().code;
                    if (code.equals("000452")) {
                        ToastUtils.showToastRes(R.string.project_045);
                    } else if (code.equals("000461")) {
                        ToastUtils.showToastRes(R.string.project_046);
                    } else {
                        ToastUtils.showToast(httpException.getMessage());
                    }
                }
            }
        }).execute();
    }

    /**
     * Older editor entry point. It leaves the media flags and the final open to
     * fetchAndOpenEditSection, passing whether the server said the section is revisable. When the
     * check is skipped it passes false.
     */
    @Deprecated
    private void openSectionEditorLegacy(String id, String maxVerId, String roleType, String
            accountType, int showType) {
        if (SessionManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", id);
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("intent_key_version_id", maxVerId);
            intent.putExtra("roleType", roleType);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
            intent.putExtra("accountType", accountType);
            intent.putExtra("showType", showType);
            if (canEditMedia && isApplyActor) {
                HttpRequest request = ApiRequests2.isProjectRevisable(itemId);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        Type type = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> responseEntity = GsonHelper.getGson().fromJson(response.toString(), type);
                        if (responseEntity.getDatas() != null) {
                            if (responseEntity.getDatas().isRevisable()) {
                                fetchAndOpenEditSection(true, intent, id);
                            } else {
                                if (!responseEntity.getDatas().isAuth()) {
                                    DialogUtils.buildAlertDialog(GroupDetailsScoreActivity.this, getString(R.string.user_010), getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.project_026), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppRouter.openBindPhone();
                                        }
                                    }).show();
                                } else {
                                    if (responseEntity.getDatas().isNeedApprove()) {
                                        showApplyDialog();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(HttpRequest request, MSHttpException httpException, @Nullable Object response) {
                        super.onError(request, httpException, response);
                    }
                });
                request.execute();
            } else {
                fetchAndOpenEditSection(false, intent, id);
            }
        } else {
            DialogUtils.buildAlertDialog(
                    this,
                    getString(R.string.common_tip),
                    getString(R.string.login_023),
                    getString(R.string.login_024),
                    getString(R.string.common_un_login),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            LoginHelper.navigateToLogin(false);

                        }
                    }).show();
        }
    }

    /**
     * Asks the server for the last paragraph and keeps its id in assistId before opening the
     * editor on it. Role, account type and subtitle are passed empty and both page modes as 0.
     */
    private void openLastSection() {
        ApiRequests2.getLastParaId(itemId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<ProjLastSectionEntity> lastSectionEntity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<ProjLastSectionEntity>>() {
                }.getType());
                // When there is no last paragraph in the response, nothing is opened.
                if (lastSectionEntity.getDatas() != null) {
                    ProjLastSectionEntity entity = lastSectionEntity.getDatas();
                    assistId = entity.getLastParaId();
                    openSectionEditor(entity.getLastParaId(), entity.getMaxVerId(), "", "", 0, 0, isSecreted, "");
                }
            }
        }).execute();
    }

    /**
     * Without subtitles, the admin mode screen opens only if the current version has body rows
     * (rowCount > 0). A missing rowCount reads as 0 and shows the "no body content" toast. With
     * subtitles on, the screen opens without this check.
     */
    private void openAdminModeSet() {
        if (projectInfo.getSubtitleOpen() == 0) {
            ProjectApi.getProjectView(projectInfo.getMaxVerId(), itemId).setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        JSONObject jsonObj = object.optJSONObject("datas");
                        int rowCount = jsonObj.optInt("rowCount");
                        if (rowCount > 0) {
                            // Whether the page bar is visible tells the admin screen if the
                            // document is paged. pageCount is passed along with it.
                            GroupAdminModeSetActivity.startGroupAdminModeSetActivity(itemId, mLlPage.getVisibility() == View.VISIBLE, pageCount);
                        } else {
                            ToastUtils.showToast("暂无正文内容");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).execute();
        } else {
            GroupAdminModeSetActivity.startGroupAdminModeSetActivity(itemId, mLlPage.getVisibility() == View.VISIBLE, pageCount);
        }

    }
}
