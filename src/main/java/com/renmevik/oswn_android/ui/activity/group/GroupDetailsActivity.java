/*
 * Displays one group's content in a WebView that loads a bundled local page, and connects that
 * page to native screens, server requests and a local project cache. Startup runs initData, which
 * reads the intent, loads the page and fetches the project; applyBaseInfo then calls initDetails,
 * and checkStateAndLoad picks a mode. The chosen mode is stored in currentPage2, and the JsBridge
 * methods later read it to decide whether page data comes from the server or from
 * ProjectCacheManager. The page talks back in two ways: URL messages go through handlerJs into
 * handleJsEvent and handleVote, and direct calls go to the JsBridge object. Most user actions need
 * projectInfo, which is null until the project fetch returns; checkDataLoaded guards them. Many
 * EventBus subscribers share the same fields and reload the page, its directory or the bottom-bar
 * counters when other screens report changes.
 */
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
import com.renmevik.oswn_android.app.ConstDefine;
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
import com.renmevik.oswn_android.http.BusinessRequestFactory;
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
import android.content.DialogInterface;
import android.text.TextUtils;
import com.renmevik.oswn_android.bean.response.ProjCommentsInfoEntity;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import java.util.ArrayList;
import android.media.MediaPlayer;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.request.CheckSingleProjectIsChangedEntity;
import com.renmevik.oswn_android.bean.response.CheckCanEditSectionResponse;
import com.renmevik.oswn_android.bean.response.WechatSubscribeOneEntity;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.ui.activity.project.ProjDirectoryActivity;
import com.renmevik.oswn_android.ui.dialog.GroupInviteDialog;
import com.renmevik.oswn_android.ui.dialog.UpdateDialog;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import java.lang.reflect.Type;
import state.AppState;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.ProjLastSectionEntity;
import com.renmevik.oswn_android.ui.fragment.activity.SearchVoteDocFragment;
import com.renmevik.oswn_android.app.RequestCodes;
import org.json.JSONException;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersCommonActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import androidx.annotation.NonNull;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import org.apache.commons.lang3.StringEscapeUtils;
import android.util.Log;
import butterknife.OnClick;
import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.bean.ProjAddBookmarkEntity;
import com.renmevik.oswn_android.bean.load.LoadAssistVoteBean;
import com.renmevik.oswn_android.bean.request.group.ShellAddPersonBean;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.project.LookMainBodyActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjFunctionListActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import event.WebEvent;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.request.group.GroupH5SeekBean;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.project.NormalAddSectionEditorSecretedActivity;
import com.renmevik.oswn_android.ui.dialog.GroupInfoSelectDialog;
import com.renmevik.oswn_android.ui.fragment.project.ProjAddDetailFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import java.util.LinkedList;
import android.content.Context;
import android.webkit.JavascriptInterface;
import com.bumptech.glide.RequestManager;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaHighBean;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaNormBean;
import com.renmevik.oswn_android.bean.load.LoadDeleteJsParaBean;
import com.renmevik.oswn_android.ui.activity.project.DirectoryPreviewActivity;
import com.renmevik.oswn_android.ui.activity.project.GroupChildTitleDirActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjUpdateRuleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailFragment;
import java.util.Date;
import com.renmevik.oswn_android.bean.load.LoadCredentialBean;
import com.renmevik.oswn_android.bean.load.LoadCredentialDateBean;
import com.renmevik.oswn_android.bean.load.LoadMainAllBean;
import com.renmevik.oswn_android.bean.load.LoadParamAndBaseInfoBean;
import com.renmevik.oswn_android.bean.load.UpdateMoreAssistResponseBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistResponseBean;
import com.renmevik.oswn_android.bean.response.LocalProjExtraInfoForWebEntity;
import com.renmevik.oswn_android.bean.response.ParagraphListForWebEntity;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.utils.UrlUtils;

/**
 * The interfaces tie this screen to the page and its dialogs: handlerJs receives page URLs,
 * popItemClickListener receives directory popup picks, onAffirm receives options from
 * GroupInfoSelectDialog, and the permission and load-finish callbacks come from EasyPermissions
 * and AppWebViewClient.
 */
public class GroupDetailsActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener,
        AffirmCallback<Integer> {

    /**
     * Bundled page loaded in every mode. loadWebContent copies it into contentUrl, and cookies are
     * set for this URL before each load.
     */
    private String LOCAL_INDEX_URL = "file:///android_asset/localstorage-official/index.html";
    /**
     * Log tag; it holds the fully qualified class name.
     */
    private static String TAG = GroupDetailsActivity.class.getName();
    /**
     * Floating audio bar. It is shown when playback starts, hidden by request code 250 or message
     * 250, and tapping it opens AudioPlayerActivity.
     */
    @BindView(R.id.rl_float_view) RelativeLayout rlFloatView;
    @BindView(R.id.img_float_view) ImageView imgFloatView;

    /**
     * Home button. It is made visible only when initData counts five stacked detail screens.
     */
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
    /**
     * WeChat API handle. initData creates and registers it, and subscribeWechatMessage sends the
     * subscribe request through it.
     */
    private IWXAPI wxApi;
    private String title;
    /**
     * startTime comes from the "testTime" intent extra and endTime is taken when initData runs.
     */
    private long startTime;
    private long endTime;
    /**
     * One-shot flag. A tail-input tap sets it. Every handleJsEvent call clears it, and so does the
     * first CODE_SECTION_REVISION_SUBMITTED event, which consumes it.
     */
    private boolean hasDataLoaded;
    /**
     * Header height in dp, taken from the first non-zero "height" sent by the page's hasSectionId
     * or isPageEnd messages. The scroll listener compares the scroll position against this value
     * minus 15.
     */
    private int height;
    /**
     * Set by the scroll listener's onPageTop and cleared by any positive scroll. While it is set
     * and the page is above the header, the title is hidden.
     */
    private boolean isLiked;
    /**
     * Holds whether the user has already voted, as reported by isUserVoted in the comment info.
     */
    private boolean isLoaded;
    private boolean isFirstLoad = true;
    /**
     * Holds the like state from the server's isLike. toggleLike flips it, and while it is true a
     * like tap only shows a toast.
     */
    private boolean firstLoad;
    /**
     * Copied to AllCommentsList. It is false when the comment info reports isComment 0.
     */
    private boolean commentOpen;
    /**
     * applyManager and applyActor are read from projectInfo. Editing goes through the server
     * isProjectRevisable check only when both are true.
     */
    private boolean applyManager;
    private boolean applyActor;
    /**
     * Decides whether cached paragraph images are rewritten in processMainData. initData sets it
     * from the current grant, and a denial for permissionRequestCode clears it.
     */
    private boolean hasStoragePermission;
    private boolean firstManager;
    private boolean isSetSwitch;
    /**
     * Set only when checkProjectChanged hears that the server copy differs. It gates the update
     * dialog and the reload of the first page in updateLocalDataSuccess.
     */
    private boolean hasChanged;
    /**
     * Last audio source sent by the page's playAudio. A tap on the float bar does nothing while
     * this is empty.
     */
    private String audioSrc;
    /**
     * Project details from getMobileProject. It is null until that request returns, and
     * checkDataLoaded blocks actions until then. Login, subtitle changes and paragraph-setting
     * saves replace it.
     */
    private ProjectBaseInfoEntity projectInfo;
    /**
     * Adapter for the directory popup. A new one is created each time the popup opens, so it is
     * null before the first opening.
     */
    private DirectoryPreviewAdapter directoryAdapter;
    /**
     * Directory entries. loadDirectory or showSetDirDialog replace the list, and
     * popItemClickListener reads it by position.
     */
    private List<DirectoryListEntity> directoryList;
    private boolean isAdminMode;
    /**
     * Share popup. initData creates it and loadShareInfo fills and shows it.
     */
    private SharePopup popupWindow;
    /**
     * Counts how often the read-only toast for PageEvent what 2 has been shown. It limits that
     * toast to once per activity.
     */
    private int errorTipCount;
    /**
     * Group-wide comment total. loadCommentsInfo sets it, and CommentCountEvent 1 or 2 adjusts it.
     */
    private int commentCount;
    private int projectType = 0;
    /**
     * Page number to jump to after a reload. getBaseInfo sends it to the page together with
     * jumpMode, where 1 requests the jump.
     */
    private Integer jumpParaId;
    private int jumpMode;
    private String jumpParaKey;
    /**
     * Total pages from the comment info. It sets the range of the page picker and the jump target
     * after a revision.
     */
    private int pageCount;
    private String appId;
    private String appName;
    /**
     * Project status from projectInfo.getStatus. Value 2 is required for editEditor and addEditor,
     * and value 3 blocks the tail input and version preview.
     */
    private int itemType;
    /**
     * Base info returned to the page's getBaseInfo call, merged with groupSetting.
     * loadCommentsInfo, loadDirectory and several bridge methods read it; it is null until the
     * page first asks.
     */
    private LoadBaseInfoBean baseInfo;
    /**
     * End model from projectInfo or ShowTypeEvent. Value 1 hides the comment entry, and it also
     * controls whether the title and page label are set in loadCommentsInfo.
     */
    private int revisionCount, commentOffset;
    /**
     * Visit settings from the required "group_visit" extra. initData reads appId and appName from
     * it, and getBaseInfo copies four values from it into baseInfo.
     */
    private LoadGroupCanVisitBean.DatasBean groupSetting;
    private String groupId;
    /**
     * Current subtitle id, set by the page's changeSubtitle message. In subtitle mode
     * loadDirectory does nothing until it is non-empty.
     */
    private String subtitleId;
    /**
     * Paragraph or section id of the last edit action. The assist-list refreshes after
     * CODE_SECTION_REVISION_SUBMITTED and RevisionRefreshEvent pass it to the page.
     */
    private String groupTitle;
    /**
     * Identity from baseInfo, copied in getBaseInfo and passed on to DynamicWebList.
     */
    private int identity = 0;
    private int voteCount;
    private long lastLoadTime;
    /**
     * Sales user id from the intent. addSalesPerson sends it before an apply dialog, and
     * ShowProjectInfo receives it.
     */
    private String salesUserId;
    /**
     * URL the WebView reloads for page jumps and refreshes; loadWebContent sets it to
     * LOCAL_INDEX_URL.
     */
    private String contentUrl;
    /**
     * Assist kind sent to the page's refreshAssistList and showAssistList: 0 after addEditor, 1
     * after editEditor, or the "type" value from editRevise.
     */
    private int assistType;
    /**
     * From the "group_is_web" extra. When true, the page takes its content from the server, and
     * the update dialog is never offered.
     */
    boolean initialized;
    private String assistCode;
    /**
     * Vote count shown in mTvVoteNum. It is set from getActiVoteNum and incremented by one on each
     * successful vote.
     */
    private int floatViewPosition;
    /**
     * URL of the prepared audio. setupPlayer compares against it to choose between pausing and
     * playing; its initial value is "", so the first call always plays.
     */
    private String audioUrl = "";
    /**
     * Playback position from CODE_FULL_VIDEO_PLAY_POSITION. It is passed back only when the same
     * video is opened again.
     */
    private int videoDuration = 0;
    /**
     * Holds the URL of the last video opened through playVideo, not a title. It is compared with
     * the next URL to decide whether videoDuration is resent.
     */
    private String audioTitle = "";
    /**
     * Player state passed to AudioPlayerActivity as playerStatus: 0 after prepare or resume, 1
     * after a pause, 2 after completion.
     */
    private int audioState;
    /**
     * directoryMode comes from getShowDirectory or DirectoryVisibilityEvent. Value 1 switches the
     * bottom navigation from page numbers to the directory button.
     */
    private int directoryCount, directoryMode;
    private int audioPosition;
    private boolean isPlaying;
    /**
     * Shared MediaPlayerManager instance. setupPlayer sets it, and onDestroy releases it and sets
     * it to null.
     */
    private MediaPlayerManager audioPlayer;
    /**
     * From "group_is_create_standard". It shows the invite dialog once; checkFirstEnterAndBind
     * then clears both this field and the intent extra.
     */
    private boolean hasPendingSave;
    /**
     * Activity id from the comment info. vote() sends it and callVoteCallback hands it to the
     * page.
     */
    private String actId;
    /**
     * Current page number, starting at 1. Picker picks, directory picks, page callbacks and
     * revision jumps update it.
     */
    private int currentPage = 1;
    private int count;
    private int pageStep = 1;
    /**
     * Id of the paragraph behind the last gradeEvent or paraCommentEvent. setParaCommentEvent
     * calls to the page use it.
     */
    private String commentId;
    /**
     * Both storage permissions are requested together, and hasPermissions checks them together.
     */
    String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private int permissionRequestCode = 1;

    /**
     * Picks the page to show from the network, login and local cache state.
     */
    private void checkStateAndLoad() {
        // Runs on every call, so each reload asks for storage access again while it is missing.
        requestStoragePermission();
        // The value given to selectPage ends up in currentPage2. Value 2 makes the bridge fetch
        // from the server, and other values read the local cache. For example, an offline device
        // gets 1 and reads cached pages, while a guest gets 2.
        if (!NetworkUtils.isNetworkConnected()) {
            selectPage(1);
        } else if (!SessionManager.getInstance().isLoggedIn()) {
            selectPage(2);
        } else if (applyActor && applyManager) {
            // When both role flags are set, the cached copy is deleted on a background executor
            // and the page is served from the server.
            AppExecutors.getInstance().execute(this::clearLocalRecord);
            selectPage(2);
        } else {
            // With subtitles open the cache record is never consulted; only the "group_is_web"
            // flag decides the mode.
            if (projectInfo.getSubtitleOpen() == 1) {
                selectPage(initialized ? 2 : 1);
            } else if (OSWNApplication.projectUpdateStates.get(groupId) != null
                    && !OSWNApplication.projectUpdateStates.get(groupId)) {
                selectPage(2);
            } else {
                ProjBaseInfoDBEntity projBaseInfoDBEntity = null;
                // A missing DAO session is treated the same as a missing record.
                if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
                    ProjBaseInfoDBEntityDao projBaseInfoDBEntityDao = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao();
                    projBaseInfoDBEntity = projBaseInfoDBEntityDao.queryBuilder()
                            .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(groupId)).unique();
                }
                // 不存在下载记录index为2，否则检查版本
                if (projBaseInfoDBEntity == null) {
                    // Without a cached record the page is served from the server while a cache
                    // build starts with needParaIds false.
                    selectPage(2);
                    ProjectCacheManager.getInstance().checkSingleProjectUpdate(groupId, false, this);
                } else {
                    // With a record, a change check starts in the background and the cached copy
                    // is shown unless the launch asked for server mode.
                    checkProjectChanged(projBaseInfoDBEntity);
                    selectPage(initialized ? 2 : 1);
                }
            }
        }
    }

    /**
     * Calls the page's voteCallback with the activity id once vote() succeeds.
     */
    private void callVoteCallback(String id) {
        if (mWvContent != null) {
            mWvContent.loadUrl("javascript:voteCallback('" + id + "')");
        }
    }

    /**
     * 申请权限
     */
    private void requestStoragePermission() {
        // The denial result comes back to onPermissionsDenied under permissionRequestCode.
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            EasyPermissions.requestPermissions(this, "开问需要您的存储权限，以为您提供更好的体验", permissionRequestCode, storagePermissions);
        }
    }

    /**
     * Asks for confirmation, then makes the server build a default directory. hasSectionId reaches
     * this when the page reports no sections, directoryMode is 1 and subtitles are off.
     */
    private void showSetDirDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.common_confirm), getString(R.string.common_cancel), getString(R.string.proj_management_072), (dialog, which) -> {
            OswnRequest oswnRequest = ApiRequests2.setDefaultDirectory(groupId);
            oswnRequest.setShowLoading(true);
            oswnRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    // The reply is parsed as a directory list, the same shape that loadDirectory
                    // reads.
                    BaseResponseListEntity<DirectoryListEntity> base = (BaseResponseListEntity<DirectoryListEntity>) GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {}.getType());
                    // The adapter exists only after the popup has been opened once, so the popup's
                    // data is replaced only in that case.
                    if (directoryAdapter != null) {
                        directoryAdapter.clearData();
                        directoryAdapter.appendItems(base.getDatas());
                    }
                    // The list field is then pointed at the new data, which popItemClickListener
                    // reads by position.
                    directoryList.clear();
                    directoryList = base.getDatas();
                }
            });
            oswnRequest.execute();
        }).show();
    }

    /**加载分享的网络信息*/
    private void loadShareInfo() {
        // Fetches share text for the group. Only a non-empty reply opens the popup, and failures
        // show an error toast.
        OswnRequest oswnRequest = ApiRequests2.getProjectShareMessages(groupId);
        oswnRequest.setShowLoading(true);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result != null) {
                    BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<NewShareEntity>>() {}.getType());
                    if (popupWindow != null && entity != null && entity.getDatas() != null) {
                        // Share type 2 is used, and the group id is written into the entity, whose
                        // setter returns the entity itself.
                        popupWindow.setShareData(2, ((NewShareEntity) entity.getDatas()).setId(groupId));
                        // Dims the window to 40% opacity behind the popup before showing it at the
                        // bottom.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 0.4f;
                        getWindow().setAttributes(lp);
                        popupWindow.setDismissable(true);
                        popupWindow.showAtLocation(mLlMultiply, Gravity.BOTTOM, 0, 0);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                ToastUtils.showToastRes(R.string.error_tip_033);
            }
        });
        oswnRequest.execute();
    }

    /**
     * Sends a paragraph grade. showWheelPicker calls it with the picked number and the id from
     * gradeEvent.
     */
    private void gradeRevision(int score, String reviseId) {
        GroupRequestGradeBase request = new GroupRequestGradeBase();
        // The score is sent as a decimal string, for example 4 becomes "4".
        request.setGradeNum(score + "").setReviseId(reviseId).setProId(groupId);
        HttpRequest theBack = ProjectApi.submitReviseGrade(request);
        // If `submitReviseGrade` returns null, no request is sent and the user gets no feedback.
        if (theBack != null) {
            theBack.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    ToastUtils.showToast("评分成功");
                    if (mWvContent != null) {
                        // On success the page's setParaGradeNum shows the new grade next to the
                        // revision.
                        mWvContent.evaluateJavascript("javascript:setParaGradeNum('" + reviseId + "','" + score + "');", null);
                    }
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                    super.onFailure(request, e, result);
                    ToastUtils.showToast(e.getMessage());
                }
            }).execute();
        }
    }

    /**
     * Every page callback in this class that takes a string payload goes through here or through
     * callGroupPublicObj.
     */
    private void callJsFunction(String functionName, String id) {
        // The id is wrapped in single quotes, its backslashes and single quotes escaped. For
        // example, functionName "f" with id "7" becomes `javascript:f('7');`.
        evaluateJs("javascript:" + functionName + "('" + String.valueOf(id).replace("\\", "\\\\").replace("'", "\\'") + "');");
    }

    /**
     * First flag shows the page navigator and second shows the set-directory button.
     * loadCommentsInfo, loadDirectory and DirectoryVisibilityEvent decide the pair.
     */
    private void updateNavVisibility(boolean showPage, boolean showSetDir) {
        mLlPage.setVisibility(showPage ? View.VISIBLE : View.GONE);
        mSetDir.setVisibility(showSetDir ? View.VISIBLE : View.GONE);
    }

    /**
     * Prefixes the function with the page's groupPublicObj namespace. For example,
     * "updateMainData" with payload x becomes javascript:groupPublicObj.updateMainData('x');.
     */
    private void callGroupPublicObj(String functionName, String id) {
        callJsFunction("groupPublicObj." + functionName, id);
    }

    /**
     * The WebView is set to null in onDestroy, so late network callbacks skip the call. The script
     * result is discarded.
     */
    private void evaluateJs(String script) {
        if (mWvContent != null) {
            mWvContent.evaluateJavascript(script, (value) -> ignoreString(value));
        }
    }

    /**
     * Zero and negative counts hide the badge, but the text is still set.
     */
    private void updateCommentCount(int count) {
        mTvCommentCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvCommentCount.setText(String.valueOf(count));
    }

    /**
     * Opens the comment list for the group, or for one paragraph when reviseId is given. The
     * bottom comment button passes null, and paraCommentEvent passes the paragraph id and its
     * count.
     */
    private void openCommentsList(String reviseId, boolean isCommentGroup, int count) {
        if (SessionManager.getInstance().isLoggedIn()) {
            // Logged-in users first ask the server whether they are the first manager; the list
            // opens only after that reply.
            HttpRequest httpRequest = ApiRequests2.isFirstManager(groupId);
            httpRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    JSONObject json = (JSONObject) result;
                    boolean isFirstManager;
                    JSONObject data = json.optJSONObject("datas");
                    // The server flag is ORed with the project's set-switch flag, so either one
                    // grants first-manager rights in the list.
                    isFirstManager = data.optBoolean("result");
                    Intent intent = new Intent();
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, applyManager);
                    intent.putExtra("intent_key_item_id", groupId);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
                    intent.putExtra("isFirstManager", isFirstManager || projectInfo.isSetSwitch());
                    intent.putExtra("commentCount", count);
                    intent.putExtra("isCommentOpen", commentOpen);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isCommentGroup);
                    ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
                }
            });
            httpRequest.execute();
        } else {
            // The guest path skips the server check and always sends false.
            Intent intent = new Intent();
            intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, applyManager);
            intent.putExtra("intent_key_item_id", groupId);
            intent.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
            intent.putExtra("isFirstManager", false);
            intent.putExtra("commentCount", count);
            intent.putExtra("isCommentOpen", commentOpen);
            intent.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isCommentGroup);
            ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
        }
    }

    /**
     * Builds a fresh popup and adapter each time, filled from the current directoryList. Item taps
     * come back through popItemClickListener.
     */
    private void showDirectoryPopup(View parent) {
        final CustomListPop pop = new CustomListPop(this);
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        directoryAdapter = new DirectoryPreviewAdapter(this);
        directoryAdapter.setLineVisible(false);
        pop.setAdapter(directoryAdapter);
        pop.setOnPopItemClickListener(this);
        directoryAdapter.appendItems(directoryList);
        // The set-directory entry is hidden for users with applyManager set or the
        // isFirstAdminMakeAndCommon flag; for others it opens the directory screen.
        boolean isHide = projectInfo.isApplyManager() || projectInfo.isFirstAdminMakeAndCommon();
        pop.getSetDirView().setVisibility(isHide ? View.GONE : View.VISIBLE);
        pop.getSetDirView().setOnClickListener((view) -> openProjectDirectory(view));
    }

    /**判断是否开启 mgr_no_approve 规则*/
    private boolean hasNoApproveRule() {
        // Scans every rule, and the last rule with item code "2" and rule code "mgr_no_approve"
        // wins. For example, [("2","mgr_no_approve","1")] gives true, a value "0" gives false, and
        // no matching rule gives false.
        boolean isSetting = false;
        List<ProjectRuleEntity> list = projectInfo.getRules();
        for (ProjectRuleEntity entity : list) {
            if (entity.getItemCode().equals("2") && entity.getRuleCode().equals("mgr_no_approve")) {
                isSetting = entity.getRuleValue().equals("1");
            }
        }
        return isSetting;
    }

    /**
     * Shown when five detail screens are stacked. Tapping it closes every activity through
     * LoginHelper.
     */
    private void initHomeButton() {
        mIvHome.setVisibility(View.VISIBLE);
        mIvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.finishAllActivities();
            }
        });
    }

    /**
     * Opens the revisions list and passes the role flags, identity, subtitle and both info
     * objects, so that screen needs no new fetch.
     */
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

    /**
     * The page sends a 1-based slot, while the picker index starts at 0. For example, indexNum 3
     * highlights the third entry, and picking index 4 sends topNum 5 and calls setHomeStick(5).
     */
    private void showHomeTopPicker(int index) {
        String[] topArray = {"首页位置1", "首页位置2", "首页位置3", "首页位置4", "首页位置5",
                "首页位置6", "首页位置7", "首页位置8", "首页位置9", "首页位置10"};
        WheelPicker2 picker = new WheelPicker2<>(this, Arrays.asList(topArray));
        picker.setSelectedIndex(index - 1);
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        picker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        picker.setHeight(DensityUtils.dpToPx(232.0F));
        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int position, Object item) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(groupId);
                entity.setItemType(1);
                entity.setTopNum(position + 1);
                ApiRequests2.setHomeTop(entity).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        int pos = position + 1;
                        if (mWvContent != null) {
                            mWvContent.loadUrl("javascript:setHomeStick(" + pos + ")");
                        }
                        super.onSuccess(request, result);
                    }
                }).execute();
            }
        });
        picker.show();
    }

    /**
     * Fetches the paragraph's content, then opens the older EditSection editor with it. Only the
     * deprecated editSection calls this.
     */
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
        // Fetches the project again with a loading indicator. Type 0 opens project management and
        // any other value opens the info view; onAffirm option 1 picks the type.
        OswnRequest oswnRequest = ApiRequests2.getMobileProject(groupId);
        oswnRequest.setShowLoading(true);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result != null) {
                    BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), getType());
                    if (type == 0) {
                        // The event is posted sticky, so the management screen receives the
                        // freshly fetched data when it registers.
                        EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, (ProjectBaseInfoEntity) entity.getDatas()));
                        ProjManagementActivity.startActivity(itemType, groupId, firstManager);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", groupId);
                        intent.putExtra("key_sales_user_id", salesUserId);
                        // This branch posts the current projectInfo rather than the fetched
                        // entity.
                        EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ShowProjectInfo", intent);
                    }
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }
            // Failures are silently dropped here.
            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
            }
        }).execute();
    }

    /**
     * True when projectInfo reports isSecreted 1. PropertyResetEvent 1 clears it.
     */
    private boolean editable;

    /**
     * Mode chosen by selectPage or loadWebContent. Value 2 makes processMainData and getBaseInfo
     * use the server.
     */
    private int       currentPage2;
    private String shareUrl;

    private boolean isFirstLaunch;

    /**
     * Offers a login prompt. Its positive action opens the login flow through LoginHelper.
     */
    private void showLoginDialog() {
        DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string
                .common_tip), getString(R
                .string.login_023), getString(R
                .string.login_024), getString
                (R.string.common_un_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginHelper.navigateToLogin(false);
            }
        }).show();
    }

    /**
     * 获取段落内容后打开视频段落编辑页
     */
    private void startEditVideoSection(boolean isNeedSendMsg, Intent intent, String paragraphId) {
        // Loads the paragraph's current content so the video editor starts with it, then opens
        // EditVideoSection.
        HttpRequest request = ApiRequests2.getParagraphImage(paragraphId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object datas) {

                JSONObject jsonObject = (JSONObject) datas;
                String content = jsonObject.optJSONObject("datas").optString("content");
                intent.putExtra("isNeedSendMsg", isNeedSendMsg);
                intent.putExtra("editContent", content);
                intent.putExtra("isFirstManager", firstManager);
                intent.putExtra("isSetSwitch", isSetSwitch);
                // The first manager, and anyone without applyManager, always get both media types.
                // Otherwise the project's isVideo and isAudio flags decide. For example,
                // applyManager true, not first manager and isVideo 0 gives isVideo false.
                if (firstManager || !applyManager) {
                    intent.putExtra("isVideo", true);
                    intent.putExtra("isAudio", true);

                } else {
                    intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                    intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);

                }
                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditVideoSection", intent);
            }
        });
        request.execute();
    }

    /**
     * 显示等级选择器
     */
    private void showWheelPicker(final String paragraphId, final int reviseLevel, boolean
            gradeNextVisible, final int gradeMax) {
        // Lets the user pick a grade from 0 to reviseLevel (the page's maxGrade). An already
        // graded paragraph starts at nowGrade, otherwise at the maximum; for example maxGrade 5
        // with isGrade false starts at 5.
        WheelPicker picker = new WheelPicker(this);
        picker.setWidth(DensityUtils.dpToPx(getResources(), 277));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCycleDisabled(true);
        picker.setShowLabel(true);
        picker.setOffset(2);
        // The range is inclusive; maxGrade 5 offers six numbers, 0 through 5.
        picker.setRange(0, reviseLevel);
        picker.setSelectedItem(gradeNextVisible ? gradeMax : reviseLevel);
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {
                // The picked number and the paragraph id from gradeEvent go to gradeRevision.
                gradeRevision(number.intValue(), paragraphId);
            }
        });
        picker.show();
    }

    /**
     * 同一音频正在播放时暂停，否则播放新的音频
     */
    private void setupPlayer(final String audioUrl) {
        // Called from JsBridge.playAudio, which the WebView runs off the main thread, so view
        // changes are posted with runOnUiThread.
        audioPlayer = MediaPlayerManager.getInstance(this.getContext());
        // Same URL while playing pauses and shows the paused icon, and audioState becomes 1. Any
        // other URL, or a stopped player, shows the float bar and starts playUrl.
        if (audioPlayer.isPlaying() && this.audioUrl.equals(audioUrl)) {
            audioState = 1;
            audioPlayer.pausePlayback();
            runOnUiThread(() -> setFloatIconFirst());
        } else {
            runOnUiThread(() -> showFloatPlayer());
            audioPlayer.playUrl(audioUrl);
        }
        // Listeners are registered again on every call. Prepare records the URL and resumes, the
        // resume listener sets state 0, completion sets state 2, and pause sets loadState.
        audioPlayer.setPreparedListener(mp -> onAudioPrepared(audioUrl, mp));
        audioPlayer.setResumeListener(() -> onAudioStopped());
        audioPlayer.setCompletionListener(mp -> onAudioCompleted(mp));
        audioPlayer.setPausedListener(() -> markInitialized());
    }

    /**
     * 显示置顶的专题选择器
     */
    private void showTopNumPicker(int position) {
        // Works like showHomeTopPicker but with five slots for the topic page. It calls setTagTop,
        // and on success the page's setSubjectStick.
        final String[] top = {"专题位置1", "专题位置2", "专题位置3", "专题位置4", "专题位置5"};
        final WheelPicker2 picker = new WheelPicker2<>(this, Arrays.asList(top));
        picker.setSelectedIndex(position - 1);
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        picker.setWidth(DensityUtils.dpToPx(232f));
        // The callback's position parameter hides the outer method argument; position 0 sends
        // topNum 1.
        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                SetHomeTopEntity setHomeTopEntity = new SetHomeTopEntity();
                setHomeTopEntity.setItemId(groupId);
                setHomeTopEntity.setItemType(1);
                setHomeTopEntity.setTopNum(position + 1);
                ApiRequests2.setTagTop(setHomeTopEntity).setListener(new HttpCallback() {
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
     * 获取评论 或者点赞数量
     */
    private void loadCommentsInfo() {
        // Both values stay 0 until baseInfo has been filled by the page's getBaseInfo call.
        int b_status = 0;
        int is_audit = 0;
        if (baseInfo != null) {
            b_status = baseInfo.getIsAudit();
            is_audit = baseInfo.getIdentity();
        }
        // The second argument is baseInfo's identity and the third is its isAudit value.
        HttpRequest request = ApiRequests2.getProjectExtendDetails(groupId, is_audit, b_status);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<ProjCommentsInfoEntity> baseResponseEntity =
                        GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<ProjCommentsInfoEntity>>() {}
                                .getType());
                if (baseResponseEntity != null) {
                    ProjCommentsInfoEntity projCommentsInfoEntity = baseResponseEntity.getDatas();
                    if (projCommentsInfoEntity != null) {
                        updateLikeCount(projCommentsInfoEntity.getLikeNum());
                        commentCount = projCommentsInfoEntity.getCommentCount();
                        // An isComment of 0 hides the comment count by showing 0 and clears
                        // commentOpen; any other value shows the real count and sets commentOpen.
                        if (projCommentsInfoEntity.getIsComment() == 0) {
                            commentOpen = false;
                            updateCommentCount(0);
                        } else {
                            commentOpen = true;
                            updateCommentCount(commentCount);
                        }
                        //点赞数据展示
                        count = projCommentsInfoEntity.getLikeNum();
                        boolean vote = projCommentsInfoEntity.isVoting();
                        // Voting and liking are exclusive: a voting project hides the like button
                        // and shows the vote count, and any other project hides the vote button.
                        if (vote) {
                            //投票
                            mLlLike.setVisibility(View.GONE);
                            isLoaded = projCommentsInfoEntity.isUserVoted();
                            floatViewPosition = projCommentsInfoEntity.getActiVoteNum();
                            // The filled icon and the second label mean the user has already
                            // voted.
                            mIvVote.setImageDrawable(projCommentsInfoEntity.isUserVoted() ? getResources()
                                    .getDrawable
                                            (R.mipmap.vote_deep) : getResources().getDrawable(R.mipmap.vote));
                            setVoteNum(floatViewPosition);
                            mTvVOteLabel.setText(projCommentsInfoEntity.isUserVoted() ? R.string.vote_002 :
                                    R.string.vote_001);
                            actId = projCommentsInfoEntity.getActId();
                        } else {
                            //点赞
                            mLlVote.setVisibility(View.GONE);
                            // The like state decides the icon, the label, and whether a later like
                            // tap is refused.
                            firstLoad = projCommentsInfoEntity.isLike();
                            mIvLike.setImageDrawable(firstLoad ? OSWNApplication.getContext().getResources()
                                            .getDrawable(
                                                    R.mipmap.like_deep) :
                                    getResources().getDrawable(R.mipmap.like));
                            count = projCommentsInfoEntity.getLikeNum();
                            mTvLikeTitle.setText(firstLoad ? R.string.comment_008 :
                                    R.string.comment_005);
                            updateLikeCount(count);
                        }

                        // Revision and notice badges are shown only for counts above zero.
                        if (projCommentsInfoEntity.getReviseNewsCount() > 0) {
                            mTvRevisionNum.setVisibility(View.VISIBLE);
                            mTvRevisionNum.setText(projCommentsInfoEntity.getReviseNewsCount() + "");
                        } else {
                            mTvRevisionNum.setVisibility(View.GONE);
                        }

                        if (projCommentsInfoEntity.getProjectNotifyCount() > 0) {
                            mGroupNoticeNum.setVisibility(View.VISIBLE);
                            mGroupNoticeNum.setText(projCommentsInfoEntity.getProjectNotifyCount() + "");
                        } else {
                            mGroupNoticeNum.setVisibility(View.GONE);
                        }
                        //获取到主项目目录信息
                        directoryMode = projCommentsInfoEntity.getShowDirectory();
                        // Directory mode triggers loadDirectory, whose reply decides the bottom
                        // buttons, so the page navigator below is not touched in that mode.
                        if (directoryMode == 1) {
                            loadDirectory();
                        }
                        //分页模式 默认显示第1页
                        mTvPageCount.setText(getString(R.string.project_012, 1));
                        pageCount = projCommentsInfoEntity.getPageCount();
                        // With end model 1 and more than one page, the title is shown at once.
                        if (pageCount > 1 && commentOffset == 1) {
                            setTitle(title);
                        }
                        directoryCount = projCommentsInfoEntity.getDirectoryCount();
                        if (directoryMode != 1) {
                            // For example, pageCount 3 in page mode shows the navigator, and with
                            // end model 1 the label is set to 3; pageCount 1 hides both buttons.
                            if (pageCount <= 1) {
                                updateNavVisibility(false, false);
                            } else {
                                updateNavVisibility(true, false);
                                if (commentOffset == 1) {
                                    setPageCount(pageCount);
                                }
                            }
                        }
                    }
                }
            }

        });
        request.execute();
    }


    /**
     * 显示投票数，为0时隐藏
     */
    private void setVoteNum(int position) {
        // Hidden at zero or below; the text is always set.
        mTvVoteNum.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        mTvVoteNum.setText(String.valueOf(position));
    }


    /**
     * 分页的时候
     */
    private void selectPage(int page) {
        // Does nothing while projectInfo is still null, apart from the toast shown by
        // checkDataLoaded.
        if (checkDataLoaded()) {
            return;
        }
        projectInfo.getSubtitleOpen();
        // Stores the mode that the bridge reads when the page next asks for data.
        currentPage2 = page;
        if (SessionManager.getInstance().isLoggedIn()) {
            // Guests skip the counter request, so their badges stay at their layout defaults.
            loadCommentsInfo();
        }
        // Installs the scroll listener again, which also hides the title.
        setupScrollListener();
    }

    /**
     * 打开分组通知列表
     */
    private void openGroupNotice() {
        // Opens the notice list as a manager view; is_manager is always true here, and
        // is_lease_manager comes from the set-switch flag.
        Intent intent = new Intent();
        intent.putExtra("is_lease_manager", projectInfo.isSetSwitch());
        intent.putExtra("is_manager", true);
        intent.putExtra("group_id", groupId);
        // A plain post, not a sticky one, so only subscribers already registered receive the
        // project info.
        EventBus.getDefault().post(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED,
                projectInfo));
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessage", intent);
    }

    /**
     * 初始化
     *
     */
    private void initDetails() {
        // Falls back to the project's own id when the intent gave none.
        if (groupId == null) {
            if (projectInfo != null) {
                groupId = projectInfo.getId();
            }
        }
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout switches it to error type 2 and reruns the mode choice.
                mErrorLayout.setErrorType(2);
                checkStateAndLoad();
            }
        });
        // Picks the mode and starts loading first, then handles the invite dialog and the
        // class-bind bar.
        checkStateAndLoad();
        checkFirstEnterAndBind();
    }

    /**
     * 报名跟参与的弹窗
     */
    private void showApplyDialog() {
        // Records the sales person before showing the prompt, even if the user then cancels.
        addSalesPerson();
        DialogUtils.buildAlertDialog(this,
                getString(R.string.common_tip),
                getString(R
                        .string.project_detail_003), getString(R.string.common_cancel), getString
                        (R.string
                                .tip_proj_007),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming applies for the "actor" role without a second confirmation.
                        doApply("actor", false);
                    }
                }).show();
    }

    /**
     * 应用基础信息
     */
    private void applyBaseInfo() {
        // Runs after the project fetch in initData. It returns when projectInfo is missing or the
        // activity is already destroyed.
        if (checkDataLoaded()) {
            return;
        }
        if (isDestroy() || isDestroyed()) {
            return;
        }
        itemType = projectInfo.getStatus();
        title = projectInfo.getProjectName();
        commentOffset = projectInfo.getEndModel();
        // End model 1 hides the comment button. The tail input is hidden in both branches.
        if (commentOffset == 1) {
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.GONE);
        } else {
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.VISIBLE);
        }

        // The role flags copied here are read later by the editing, voting and dialog paths.
        editable = projectInfo.getIsSecreted() == 1;
        applyActor = projectInfo.isApplyActor();
        applyManager = projectInfo.isApplyManager();
        firstManager = projectInfo.isFirstMgr();
        isSetSwitch = projectInfo.isSetSwitch();

        // Hands over to initDetails, which picks the display mode.
        initDetails();
    }

    /**
     * Offers pages 1 to pageCount, starting at currentPage. For example, with pageCount 4, picking
     * 3 sets jumpParaId 3, reloads the page, labels it 3 and shows the title.
     */
    private void showPageNumPicker() {
        WheelPicker picker = new WheelPicker(this);
        picker.setWidth(DensityUtils.dpToPx(getResources(), 180f));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCycleDisabled(true);
        picker.setShowLabel(false);
        picker.setOffset(2);
        picker.setRange(1, pageCount, 1);
        picker.setSelectedItem(currentPage);
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {
                // The jump is carried by jumpMode and jumpParaId, which getBaseInfo sends to the
                // page after the reload.
                jumpMode = 1;
                jumpParaId = number.intValue();
                synCookies(contentUrl);

                mWvContent.loadUrl(contentUrl);
                setPageCount(number.intValue());
                currentPage = number.intValue();
                // Page 1 hides the title and every other page shows it.
                if (number.intValue() == 1) {
                    hideTitle();
                } else {
                    setTitle(title);
                }
            }
        });
        picker.show();
    }

    /**
     * 加载目录
     *
     */
    private void loadDirectory() {
        // Subtitle mode is read from baseInfo when present, otherwise from projectInfo.
        boolean directory = false;
        if (baseInfo != null) {
            directory = (baseInfo.getSubtitleOpen() == 1);
        } else {
            directory = (projectInfo.getSubtitleOpen() == 1);
        }
        // In subtitle mode the request needs a subtitle id, so nothing is sent before the page
        // reports one through changeSubtitle.
        if (directory && TextUtils.isEmpty(subtitleId)) {
            return;
        }
        HttpRequest request =
                directory ? ProjectApi.getSubtitleDirectorys(groupId, subtitleId) :
                        ApiRequests2.getProjectDirectories(groupId);
        request.setListener(new HttpCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseListEntity<DirectoryListEntity> baseResponse =
                        GsonHelper.getGson().fromJson(response.toString(), new
                                TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {}
                                .getType());
                // Null data becomes an empty list, which hides the set-directory button.
                directoryList = new ArrayList<>();
                if (baseResponse.getDatas() != null) {
                    directoryList = baseResponse.getDatas();
                }
                directoryCount = directoryList.size();
                // The page navigator is always hidden here; the set-directory button appears only
                // when at least one entry exists.
                updateNavVisibility(false, directoryCount != 0);
            }
        });
        request.execute();
    }

    /**
     * 投票后更新投票状态
     */
    private void addVote() {
        // Marks the vote locally: filled icon, count plus one and the voted label. The page's
        // voteSuccess message and a successful activityVote call it.
        mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
        setVoteNum(++floatViewPosition);
        mTvVOteLabel.setText(R.string.vote_002);
    }



    /**
     * Copied from baseInfo's project type in getBaseInfo.
     */
    private int downloadState = 0;


    /**
     * Hands every prompt to the default WebChromeClient handling.
     */
    private class JsPromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }


    /**
     * Drives title visibility from the page's scroll position, using the header height reported by
     * the page.
     */
    private void setupScrollListener() {
        if(!isDestroy() || !isDestroyed() || mWvContent!=null){
            mWvContent.setScrollListener(new ScrollListenerWebView.ScrollListener() {
                @Override
                public void scrollHeight(int y) {
                    // For example, height 100 and a scroll of 120 dp is past 85, so the title is
                    // shown. At 50 dp the title is hidden only while the top flag is set. A height
                    // of 15 or less never takes the first branch.
                    if (DensityUtils.pxToDp(y) > height - 15 && height - 15>0) {
                        setTitle(title);
                    } else {
                        if (isLiked) {
                            hideTitle();
                        } else {
                            setTitle(title);
                        }
                    }
                    // Any downward scroll clears the top flag.
                    if (y > 0) {
                        isLiked = false;
                    }
                }

                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {

                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {
                    // Reaching the top sets the flag, so the title hides again until the user
                    // scrolls past the header.
                    isLiked = true;
                }
            });
            // Starts with the title hidden.
            hideTitle();
        }


    }

    /**
     * Sends the cached version time, max version id, update time and id so the server can compare
     * them with its copy. Only when the server reports hasChanged is the field set and a
     * single-project cache refresh started. needParaIds is passed through unchanged. A project
     * with no local record sends nothing.
     */
    private void checkProjectChanged(ProjBaseInfoDBEntity projBaseInfoDBEntity) {
        if (projBaseInfoDBEntity == null) {
            return;
        }
        CheckSingleProjectIsChangedEntity projectEntity = new CheckSingleProjectIsChangedEntity();
        projectEntity.setVersionTime(projBaseInfoDBEntity.getVersionTime());
        projectEntity.setVersionId(projBaseInfoDBEntity.getMaxVerId());
        projectEntity.setUpdateTime(projBaseInfoDBEntity.getUpdateTime());
        projectEntity.setProjectId(projBaseInfoDBEntity.getId());
        HttpRequest request = ApiRequests2.checkProjectChanged(projectEntity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // The reply's "datas" object carries both flags.
                JSONObject jsonObject = ((JSONObject) data).optJSONObject("datas");
                boolean hasChanged = jsonObject.optBoolean("hasChanged");
                boolean needParaIds = jsonObject.optBoolean("needParaIds");
                if (hasChanged) {
                    // A local variable of the same name hides the field, so the field is written
                    // through the outer instance.
                    GroupDetailsActivity.this.hasChanged = true;
                    // needParaIds from the server is forwarded to the cache refresh, and this
                    // activity is passed as the caller.
                    ProjectCacheManager.getInstance().checkSingleProjectUpdate(groupId, needParaIds, GroupDetailsActivity.this);
                }
                super.onSuccess(request, data);
            }

        });
        request.execute();

    }


    /**
     * Sets up the WebView and loads the bundled page. Page data is supplied later through the
     * bridge.
     */
    private void loadWebContent() {
        boolean isFindInDb = false;
        if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
            // 先在本地数据库中查询是否已经存在
            ProjBaseInfoDBEntity projBaseInfoDBEntityDaoUnique = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao()
                    .queryBuilder()
                    .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(groupId)).unique();
            if (projBaseInfoDBEntityDaoUnique != null) {
                // Becomes true, because the flag starts as false.
                isFindInDb = !isFindInDb;
            }
        }

        // Without a cached record the mode is forced to server, whatever selectPage chose.
        if (!isFindInDb) {
            currentPage2 = 2;
        }

        contentUrl = LOCAL_INDEX_URL;
        // The auth cookie must be set before the load so that the page's requests carry the token.
        synCookies(contentUrl);
        AppWebViewClient appWebViewClient = new AppWebViewClient(GroupDetailsActivity.this);
        appWebViewClient.setupWebView(mWvContent, mErrorLayout);
        appWebViewClient.setLoadListener(this);
        mWvContent.setWebViewClient(appWebViewClient);


        mWvContent.setWebChromeClient(new JsPromptChromeClient());
         // The page reaches JsBridge methods under the name "handlerAssistData"; renaming either
         // side breaks those calls.
         mWvContent.addJavascriptInterface(new JsBridge(), "handlerAssistData");
        mWvContent.loadUrl(contentUrl);
    }

    /**
     * Reloads the directory in every mode. Outside subtitle mode it also asks the server whether
     * the cached copy changed.
     */
    private void refreshSubtitleState() {
        // 请求一遍接口 确保章节目录数据是最新的
        loadDirectory();
        if (projectInfo.getSubtitleOpen() == 1) {
            return;
        }
        ProjBaseInfoDBEntity projBaseInfoDBEntity = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao()
                .queryBuilder()
                .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(groupId)).unique();
        checkProjectChanged(projBaseInfoDBEntity);

    }

    /**
     * Returns true, after showing a toast, while projectInfo is still null. Callers return when it
     * is true.
     */
    private boolean checkDataLoaded() {
        if (projectInfo == null) {
            ToastUtils.showToast("\u6570\u636e\u52a0\u8f7d\u4e2d...\u8bf7\u7a0d\u540e\u64cd\u4f5c");
        }
        return projectInfo == null;
    }


    /**
     * Fetches message templates and stores the list in AppState.templateIds. It then asks WeChat
     * to subscribe, using scene 1 and the first template, or "" when the list is empty.
     */
    private void subscribeWechatMessage() {
        HttpRequest request = ApiRequests2.getMiniSubscribeTemplates("1", "YOUR_WECHAT_APP_ID")
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        super.onSuccess(request, data);
                        if (data != null) {
                            Type t2 = new TypeToken<BaseResponseEntity<WechatSubscribeOneEntity>>() {
                            }.getType();
                            BaseResponseEntity<WechatSubscribeOneEntity> wechatSubscribeOne = GsonHelper.getGson().fromJson(data.toString(), t2);
                            WechatSubscribeOneEntity wechatSubscribeOneEntity = wechatSubscribeOne.getDatas();
                            if (wechatSubscribeOneEntity != null) {
                                List<String> templateIds = wechatSubscribeOneEntity.getTemplateIdList();
                                AppState.templateIds = templateIds;
                                String templateID = "";
                                if (templateIds.size() > 0) {
                                    templateID = templateIds.get(0);
                                }
                                SubscribeMessage.Req req = new SubscribeMessage.Req();
                                req.scene = Integer.valueOf("1");
                                req.templateID = templateID;
                                wxApi.sendReq(req);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object data) {
                        super.onFailure(request, e, data);

                    }
                });
        request.execute();


    }


    /**
     * Shows the float bar and loads the playing image with Glide; null views are skipped.
     */
    private void showFloatPlayerOnUi() {
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);
        }
        if (imgFloatView != null) {
            Glide.with(this)
                    .load(R.mipmap.img_audio_play)
                    .into(imgFloatView);
        }
    }

    /**
     * Prepare listener: records the now-ready URL so the next setupPlayer call can pause it, then
     * resumes playback and sets state 0.
     */
    private void onAudioPrepared(String audioUrl, MediaPlayer mp) {
        this.audioUrl = audioUrl;
        audioPlayer.resume();
        audioState = 0;
        runOnUiThread(this::showFloatPlayerOnUi);

    }

    private void showFloatPlayerAfterStop() {
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);
        }
        if (imgFloatView != null) {
            Glide.with(this)
                    .load(R.mipmap.img_audio_play)
                    .into(imgFloatView);
        }
    }

    /**
     * Resume listener: resumes playback, sets state 0 and shows the playing image.
     */
    private void onAudioStopped() {
        audioPlayer.resume();
        audioState = 0;
        runOnUiThread(this::showFloatPlayerAfterStop);
    }


    /**
     * Sets the still image used for the paused and finished states.
     */
    private void setFloatIconPaused() {
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }


    /**
     * Completion listener: sets state 2 and shows the still image.
     */
    private void onAudioCompleted(MediaPlayer mp) {
        audioState = 2;
        runOnUiThread(this::setFloatIconPaused);

    }

    /**
     * Gson normally escapes characters such as <, > and & as unicode escapes; this builder keeps
     * them literal, so HTML content reaches the page unchanged. A new instance is built on every
     * call.
     */
    public static Gson createGsonHtml() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }


    private void setFloatIconFirst() {
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }

    private void showFloatPlayer() {
        if (imgFloatView != null) {
            Glide.with(this)
                    .load(R.mipmap.img_audio_play)
                    .into(imgFloatView);
        }
    }

    /**
     * Type token for a BaseResponseEntity wrapping ProjectBaseInfoEntity, used by loadProjectInfo.
     */
    private Type getType() {
        Type t2 = new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
        return t2;
    }


    /**
     * With subtitles open, the directory opens scoped to subtitleId, and subtitleTitle is used as the
     * child title. Otherwise it opens the full directory in the same directoryMode.
     */
    private void openProjectDirectory(View view) {
        if (projectInfo.getSubtitleOpen() == 1) {
            GroupChildTitleData childTitleData2 = new GroupChildTitleData();
            // subtitleTitle is null until the page sends changeSubtitle.
            childTitleData2.setId(subtitleId).setTitle(subtitleTitle);
            ProjDirectoryActivity.startProjDirectory(groupId, directoryMode, true, childTitleData2);
        } else {
            ProjDirectoryActivity.startProjDirectory(groupId, directoryMode, false);
        }
    }

    /***
     * 喜欢
     */
    private void toggleLike(int mode) {

        // Mode 0 likes and mode 1 unlikes. For example, count 4 with mode 0 becomes 5 and the
        // badge shows 5.
        if (mode == 0) {
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like_deep));
            count++;
            mTvLikeTitle.setText(R.string.comment_008);
        } else if (mode == 1) {
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like));
            count--;
            mTvLikeTitle.setText(R.string.comment_005);
        }
        // The stored like state flips on every call, whatever the mode.
        firstLoad = !firstLoad;
        // Injected script that toggles the page's own like counter and active class, so the page
        // matches without a reload.
        mWvContent.loadUrl(new StringBuilder()
                .append("javascript:")
                .append("\tvar zanNum=parseInt($(\".dz-num\").html());\n" +
                        "\tif($(\".dz-ico-btn\").hasClass(\"active\")==true){\n" +
                        "\t\tzanNum--;\n" +
                        "\t\t$(\".dz-ico-btn\").removeClass(\"active\");\n" +
                        "\t\t$(\".dz-num\").html(zanNum);\n" +
                        "\t}else{\n" +
                        "\t\tzanNum++;\n" +
                        "\t\t$(\".dz-num\").html(zanNum);\n" +
                        "\t\t$(\".dz-ico-btn\").addClass(\"active\");\n" +
                        "\t}")
                .toString());
        updateLikeCount(count);
        // Sent without a listener, so its result is not checked.
        HttpRequest request = ApiRequests2.likeArticle(groupId, 1);
        request.execute();

    }

    /**
     * 显示 更新提示弹窗
     */
    private void showUpdateDialog() {
        // Updating switches to server mode and reloads the page; closing does nothing.
        UpdateDialog dialog = new UpdateDialog();
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                selectPage(2);
                loadWebContent();
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show(getFragmentManager(), "");
    }


    /**
     * Runs after the mode choice. It shows the invite dialog once and sets up the class-bind bar.
     */
    private void checkFirstEnterAndBind() {
        if (hasPendingSave) {
            hasPendingSave = false;
            // Clearing the intent extra too stops the refresh button, which reruns initData, from
            // showing the dialog again.
            getIntent().putExtra("group_is_create_standard", false);
            GroupInviteDialog inviteDialog = GroupInviteDialog.newInstance(1);
            inviteDialog.setListener(new AffirmCallback<Integer>() {
                @Override
                public void onAffirm(Integer data) {
                    // Option 1 opens the share popup.
                    if (data == 1) {
                        loadShareInfo();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            inviteDialog.show(getSupportFragmentManager(), "first");
        }

        // The bind bar appears for class-parent groups with no student set. Its tap opens the
        // class application, and its close button only hides it.
        if (projectInfo.getIsClassParent() == 1 && projectInfo.getIsSetStudent() == 0) {
            mApplyBind.setVisibility(View.VISIBLE);
            mApplyBind.setOnClickListener(this::openClassApply);
            mBottomClose.setOnClickListener(this::hideApplyBind);
        } else {
            mApplyBind.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the standard section editor for the page's addEditor and for the tail input. Guests
     * get a login prompt instead.
     */
    private void openSectionEditor(String sectionId, String verId, String roleType,
                                   String accountType, int startPage, int autoSave, boolean allowAudioEditor, String canReadSectionId) {

        if (SessionManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", sectionId);
            intent.putExtra("intent_key_item_id", groupId);
            intent.putExtra("intent_sub_title_id", canReadSectionId);
            intent.putExtra("intent_key_version_id", verId);
            intent.putExtra("roleType", roleType);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
            intent.putExtra("accountType", accountType);
            intent.putExtra("currentWebPage", startPage);
            intent.putExtra("showType", autoSave);
            intent.putExtra("isFirstManager", firstManager);
            intent.putExtra("isSetSwitch", isSetSwitch);
            // Posted sticky before any permission check, so it is sent even when the editor does
            // not open.
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));

            // Users with both role flags need the server's isProjectRevisable check; everyone else
            // opens the editor directly with isNeedSendMsg false.
            if (applyManager && applyActor) {
                HttpRequest reuqest = ApiRequests2.isProjectRevisable(groupId);
                reuqest.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        Type t = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> editSectionRes = GsonHelper.getGson().fromJson(data.toString(), t);
                        if (editSectionRes.getDatas() != null) {
                            // Revisable opens the editor with isNeedSendMsg true. Otherwise,
                            // missing auth offers phone binding, and a needed approval opens the
                            // apply dialog; in any other case nothing opens.
                            if (editSectionRes.getDatas().isRevisable()) {
                                intent.putExtra("isNeedSendMsg", true);
                                // Both media types are granted when allowAudioEditor is set and
                                // the user is the first manager or lacks applyManager. Otherwise
                                // the project's isVideo and isAudio flags decide.
                                if (allowAudioEditor && (firstManager || !applyManager)) {
                                    intent.putExtra("isVideo", true);
                                    intent.putExtra("isAudio", true);
                                    ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditorSecreted", intent);
                                } else {
                                    intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                                    intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                                    ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditorSecreted", intent);
                                }
                            } else {
                                // 没有权限编辑，判断是否需要绑定手机
                                if (!editSectionRes.getDatas().isAuth()) {
                                    com.renmevik.oswn_android.ui.widget.DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.user_010),
                                            getString(R.string.user_011),
                                            getString(R.string.common_cancel),
                                            getString(R.string.project_026),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    AppRouter.openBindPhone();
                                                }
                                            }).show();
                                } else {
                                    if (editSectionRes.getDatas().isNeedApprove()) {
                                        showApplyDialog();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object data) {
                        super.onFailure(request, e, data);

                    }
                });
                reuqest.execute();
            } else {
                intent.putExtra("isNeedSendMsg", false);
                if (allowAudioEditor && (firstManager || !applyManager)) {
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
            com.renmevik.oswn_android.ui.widget.DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.login_023),
                    getString(R.string.login_024), getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginHelper.navigateToLogin(false);
                        }
                    }).show();
        }
    }

    /**
     * Synchronizes a cookie to WebView
     *
     * @param url The URL that will be loaded in the WebView
     */
    private void synCookies(String url) {

        // Sets the cookie "X-Authorization=" followed by the session token for the given URL. A
        // null token is written as the text "null". It runs before every load of contentUrl.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }


    /**
     * The m-prefixed fields below are read by editSection, vote, loadLastSection and
     * openAdminModeSet.
     */
    private MediaPlayerManager mMediaPlayerManager;

    private int mDetailType;
    private String mItemId;
    private int mFromType;
    private boolean mIsLoaded;
    private int mCurrentIndex;

    private String mProjectDesc;
    private SharePopup mSharePopup;
    private long mLastClickTime;
    private boolean mHasVoted;
    private String mLastParaId;

    private boolean mIsAdmin;
    private boolean mIsDetailEdit;
    private boolean mCanEdit;
    boolean mNeedRefresh;
    private boolean mIsTeam;
    private String mShareTitle;
    private String mSubtitleId;

    /**
     * Older edit entry point that works from mItemId and mDetailType. When mIsDetailEdit and
     * mCanEdit are both set it checks isProjectRevisable first; otherwise it opens the editor
     * without the send flag.
     */
    @Deprecated
    private  void editSection(String paraId, final String versionId, String serial, String title, int type)
    {

        if (SessionManager.getInstance().isLoggedIn())
        {

            final Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", paraId);
            intent.putExtra("intent_key_item_id", mItemId);
            intent.putExtra("intent_key_version_id", versionId);
            intent.putExtra("roleType", serial);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, mDetailType);
            intent.putExtra("accountType", title);
            intent.putExtra("showType", type);
            if (mIsDetailEdit && mCanEdit)
            {
                HttpRequest request = ApiRequests2.isProjectRevisable(mItemId);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        Type beanType = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> bean = GsonHelper.getGson().fromJson(result.toString(), beanType);
                        // The if without braces covers the whole nested if-else below it.
                        if (bean.getDatas() != null)
                            if (bean.getDatas().isRevisable()) {
                                //已经是可修订的
                                openEditSection(true, intent, paraId);
                            } else {
                                // Missing auth here leads to authentication, while
                                // openSectionEditor offers phone binding.
                                if (!bean.getDatas().isAuth()) {
                                    DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.user_010), getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.project_026), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppRouter.openAuthentication();
                                        }
                                    }).show();
                                } else if (bean.getDatas().isNeedApprove()) {
                                    showApplyDialog();
                                    return;
                                }
                            }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                        super.onFailure(request, exception, result);
                    }
                });
                request.execute();
            } else {
                openEditSection(false, intent, paraId);
            }
        }
        else
        {
              DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginHelper.navigateToLogin(false);
                }
            }).show();
        }

    }

    //投票
    private void vote()
    {
        // Votes for the group in the current activity. Error toasts are turned off, so onFailure
        // chooses the message.
        ActivityVoteEntity entity = new ActivityVoteEntity();
        entity.setActId(this.actId);
        entity.setItemId(this.groupId);
        entity.setType(1);
        ApiRequests2.voteActivity(entity)
                .setShowLoading(true).setShowErrorToast(false)
                .setListener(new HttpCallback()
                {
                    @Override
                    public void onSuccess(HttpRequest request, Object result)
                    {
                        GroupDetailsActivity.this.mHasVoted = true;
                        mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                        // On success the count rises by one, VoteEvent is posted, and the page is
                        // told through voteCallback.
                        ++GroupDetailsActivity.this.floatViewPosition;
                        mTvVOteLabel.setText(R.string.vote_002);
                        setVoteNum(floatViewPosition);
                        // Other screens listening for event CODE_EVENT_PROJECT_VOTED learn that this item was voted
                        // on, so they can refresh their own copies.
                        EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(RequestCodes.CODE_EVENT_PROJECT_VOTED, groupId));

                        GroupDetailsActivity.this.callVoteCallback(GroupDetailsActivity.this.actId);
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                        // Two specific result codes map to their own strings; any other code shows
                        // the exception message. A result without a content type shows nothing.
                        if ((request.getResult() != null) && (request.getResult().contentType != null)) {
                            String code = request.getResult().contentType;
                            if (code.equals("000452")) {
                                ToastUtils.showToastRes(R.string.project_045);
                            } else if (code.equals("000461")) {
                                ToastUtils.showToastRes(R.string.project_046);
                            } else {
                                ToastUtils.showToast(exception.getMessage());
                            }
                        }
                    }
                }).execute();
    }

    // 有正文内容时才打开管理模式设置
    private void openAdminModeSet()
    {
        // Without subtitles, the screen opens only if the current version has at least one row of
        // content; a count of zero or below shows a toast. In subtitle mode it opens directly.
        if (projectInfo.getSubtitleOpen() == 0) {
            ProjectApi.getProjectView(projectInfo.getMaxVerId(), groupId)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    try {
                        JSONObject resultObj = new JSONObject(result.toString());
                        JSONObject datas = resultObj.optJSONObject("datas");
                        int totalCount = datas.optInt("rowCount");
                        if (totalCount <= 0) {
                            ToastUtils.showToast("暂无正文内容");
                            return;
                        }

                        // The second argument is true while the page navigator is visible.
                        GroupAdminModeSetActivity.startGroupAdminModeSetActivity(groupId, mLlPage.getVisibility() == View.VISIBLE, mFromType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).execute();
        } else {
            GroupAdminModeSetActivity.startGroupAdminModeSetActivity(groupId, mLlPage.getVisibility() == View.VISIBLE, mFromType);
        }
    }

    //获取最后一小节章节信息
    private void loadLastSection() {
        // Finds the last paragraph and opens the standard editor on it. The tail input uses this
        // after setting its one-shot jump flag.
        HttpRequest request = ApiRequests2.getLastParaId(this.groupId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                Type type = new TypeToken<BaseResponseEntity<ProjLastSectionEntity>>() {
                }.getType();
                BaseResponseEntity<ProjLastSectionEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(), type);

                if (responseEntity.getDatas() != null) {

                    ProjLastSectionEntity projLastSectionEntity = responseEntity.getDatas();
                    mLastParaId = projLastSectionEntity.getLastParaId();

                    // Role and account type are empty, the page and show type are 0, and mIsAdmin
                    // decides the media flags.
                    openSectionEditor(projLastSectionEntity.getLastParaId(), projLastSectionEntity.getMaxVerId(), "", "", 0, 0, mIsAdmin, "");
                }
            }
        });
        request.execute();
    }

    //加入小组
    private void joinGroup()
    {
        // Guests get the login prompt. Others are checked by the server, and users who are both
        // admin and actor open the notice list instead of applying.
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginRequiredDialog(this);
            return;
        }
        //判断是否需要走直接通过流程
        ApiRequests2.checkButtonAvailable(mItemId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                Type type = new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                }.getType();
                BaseResponseEntity<ProjExtraInfoEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(), type);
                ProjExtraInfoEntity extraInfoEntity = responseEntity.getDatas();
                if (extraInfoEntity.isAdminAndActor()) {
                    openGroupNotice();
                } else {//发起申请
                    showApplyDialog();
                }
            }
        }).execute();
    }

    //处理 请求加入操作
    private void applyJoin(String content, final String serialCode)
    {
        ProjApplyMembersEntity entity = new ProjApplyMembersEntity();
        entity.setItemId(this.groupId);
        entity.setApplyContent(content);
        entity.setItemType("1");
        entity.setTodoType(serialCode);

        HttpRequest request = ApiRequests2.applyGroupMembers(entity);
        // A null request sends nothing and gives no feedback.
        if (request == null) {
            return;
        }
        request.setListener(new HttpCallback()
        {
            @Override
            public void onSuccess(HttpRequest request, Object result)
            {
                JSONObject obj = ((JSONObject) result).optJSONObject("datas");
                int type;
                // Type 1 shows one of two toasts depending on hasNoApproveRule. The message
                // subscription only happens in the no-approve-rule case. Event CODE_GROUP_MEMBER_APPLY_SENT is then
                // posted so listeners can refresh membership state.
                if ((type = obj.optInt("type")) == 1)
                {
                    if (GroupDetailsActivity.this.hasNoApproveRule())
                    {
                        ToastUtils.showToastRes(R.string.project_040);
                        subscribeWechatMessage();
                    }
                    else
                    {
                        ToastUtils.showToastRes(R.string.project_040_1);
                    }
                    EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_MEMBER_APPLY_SENT));
                }
                else
                {
                    // Any type other than 1 shows another toast and always subscribes to messages.
                    ToastUtils.showToastRes(R.string.project_041);
                    subscribeWechatMessage();
                }
            }
        });
        request.execute();
    }


    //点击章节编辑
    private void editVideoSection(String paraId, String versionId, String subtitleId, String serialCode, String accountId, int showType, String videoUrl, String videoWidth, String videoHeight, String videoTime, String imgUrl)
    {
        // Video version of openSectionEditor, used by the page's editEditor message. It adds the
        // video extras and opens EditVideoSection after loading the paragraph's content.
        if (SessionManager.getInstance().isLoggedIn())
        {
            final Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", paraId);
            intent.putExtra("intent_key_item_id", groupId);
            intent.putExtra("intent_sub_title_id", subtitleId);
            intent.putExtra("intent_key_version_id", versionId);
            intent.putExtra("roleType", serialCode);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, mDetailType);
            intent.putExtra("accountType", accountId);
            intent.putExtra("showType", showType);
            intent.putExtra("video_url", videoUrl);
            intent.putExtra("video_width", videoWidth);
            intent.putExtra("video_height", videoHeight);
            intent.putExtra("video_time", videoTime);
            intent.putExtra("video_img", imgUrl);
            // Event CODE_PROJECT_INFO_DELIVERED is posted with the current project info before the permission check. It
            // is therefore sent on every logged-in tap, even when no editor ends up opening.
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
            //是否有编辑权限
            if (applyManager && applyActor) {
                HttpRequest request = ApiRequests2.isProjectRevisable(groupId);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        Type beanType = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> bean = GsonHelper.getGson().fromJson(result.toString(), beanType);
                        if (bean.getDatas() != null) {
                            if (bean.getDatas().isRevisable()) {//已经是可修订的
                                startEditVideoSection(true, intent, paraId);
                            } else {
                                // Missing auth leads to authentication. A needed approval opens
                                // the apply dialog, and any other refusal does nothing.
                                if (!bean.getDatas().isAuth()) {
                                    DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.user_010), getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.project_026), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppRouter.openAuthentication();
                                        }
                                    }).show();
                                } else if (bean.getDatas().isNeedApprove()) {
                                    showApplyDialog();
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                        super.onFailure(request, exception, result);
                    }
                });
                request.execute();
            } else {
                startEditVideoSection(false, intent, paraId);
            }
        }
        else
        {
            DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginHelper.navigateToLogin(false);
                }
            }).show();
        }

    }


    // 按角色提交申请，可先弹确认框
    private void applyRole(String serialCode, boolean isShowDialog) {
        // The manager role maps to type "1" with the manager strings; any other role maps to "2".
        // For example, doApply("actor", false) sends type "2" at once, without a dialog.
        String msg = "";
        String msgLabel = ""; //申请说明
        String type = "";
        if (serialCode.equals("manager")) {
            msg = getString(R.string.proj_management_029);
            msgLabel = getString(R.string.proj_management_032);
            type = "1";
        } else {
            msg = getString(R.string.proj_management_030);
            msgLabel = getString(R.string.proj_management_031); //申请说明
            type = "2";
        }
        if (isShowDialog) {
            final String torReason = msgLabel;
            final String torType = type;
            DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.common_tip), getString(R.string.common_confirm), getString(R.string.common_cancel), msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    applyJoin(torReason, torType);
                }
            }).show();
        } else {
            applyJoin(msgLabel, type);
        }
    }
    /**
     * Comment count of the paragraph from the last paraCommentEvent. CommentCountEvent 3 and 4
     * adjust it and push it back to the page.
     */
    private int commentCount2;
    /**
     * Title of the current subtitle, decoded from the page's changeSubtitle message.
     */
    private String subtitleTitle;

    /**
     * Dispatches a page message by its code; data is a JSON string or, for some codes, a
     * URL-encoded JSON string. Parse failures are printed and ignored, and a return inside a case
     * ends the call just as break would.
     */
    private void handleJsEvent(final String key, String data) {
        // Any page message clears the tail-input flag, so a message arriving between the tap and
        // the revise event cancels the jump to the last page.
        hasDataLoaded = false;
        switch (key) {
            case "indexOrder": // 首页排序--首页设置
                try {
                    JSONObject object = new JSONObject(data);
                    // A missing indexNum reads as 0.
                    int indexNum = object.optInt("indexNum");
                    showHomeTopPicker(indexNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "subjectOrder": // 添加到主题页 排序
                try {
                    JSONObject object = new JSONObject(data);
                    int subjectNum = object.optInt("subjectNum");
                    showTopNumPicker(subjectNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "playVideo": // 点击播放项目中的视频图标
                try {
                    JSONObject object = new JSONObject(data);
                    String videoUrl = object.getString("videoUrl");
                    String videoWidth = object.getString("videoWidth");
                    String videoHeight = object.getString("videoHeight");
                    if (videoUrl.contains("//") && !videoUrl.contains("http") && !videoUrl.contains("https")) {
                        if (OSWNApplication.isHttpMode()) {
                            videoUrl = videoUrl.replaceFirst("//", "http://");
                        } else {
                            videoUrl = videoUrl.replaceFirst("//", "https://");
                        }
                    }
                    // Any running audio is paused and the float icon reset before the video opens.
                    if (audioPlayer != null) {
                        audioPlayer.pausePlayback();
                        audioState = 1;
                        runOnUiThread(GroupDetailsActivity.this::resetFloatImage);
                    }
                    Intent intent = new Intent(GroupDetailsActivity.this, FullVideoPlayActivity.class);
                    intent.putExtra(FullVideoPlayActivity.KEY_URL, videoUrl);
                    intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
                    // The saved position is passed only when the same URL is opened again.
                    if (videoUrl.equals(audioTitle)) {
                        intent.putExtra("videoDuration", videoDuration);
                    }
                    startActivity(intent);
                    audioTitle = videoUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "voteSuccess": // 点赞--手机点击--切换按钮状态
                addVote();
                break;
            case "isZan": // 在手机上点赞
                try {
                    JSONObject object = new JSONObject(data);
                    boolean isZan = object.optBoolean("isZan");
                    // Only a true isZan is handled. An existing like shows a toast; otherwise the
                    // like is applied as if the bottom button were tapped.
                    if (isZan) {
                        // 投票
                        if (firstLoad) {
                            ToastUtils.showToastRes(R.string.project_detail_016);
                            return;
                        }
                        toggleLike(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getManagerList":// 点击管理员获取管理员列表
                // Guests get the login prompt and the member list does not open.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), (dialog, which) -> LoginHelper.navigateToLogin(false)).show();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "manager");
                    intent.putExtra("intent_key_item_id", groupId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                }
                break;
            case "getActorList":// 点击项目成员获取项目成员列表
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), (dialog, which) -> {
                        LoginHelper.navigateToLogin(false);
                    }).show();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "actor");
                    intent.putExtra("intent_key_item_id", groupId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                }
                break;
            case "getPageNum":
                try {
                    JSONObject object = new JSONObject(data);
                    // The page's "data" field gives the page number that is passed on.
                    int pageNum = object.optInt("data");
                    Intent intent = new Intent();
                    intent.putExtra("pageNum", pageNum);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjShowPage", intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "updatePara":// 更新段落
                // Reloads the directory and checks the cache once projectInfo is available.
                if (checkDataLoaded()) {
                    return;
                }
                refreshSubtitleState();
                break;
            case "gradeEvent": // 打分段落评论
                try {
                    JSONObject object = new JSONObject(data);
                    // getString, getInt and getBoolean throw when a key is missing; the broad
                    // catch then skips the picker.
                    commentId = object.getString("id");
                    int maxGrade = object.getInt("maxGrade");
                    boolean isGrade = object.getBoolean("isGrade");
                    int nowGrade = object.getInt("nowGrade");
                    showWheelPicker(commentId, maxGrade, isGrade, nowGrade);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "paraCommentEvent": // 准备评论段落
                try {
                    JSONObject object = new JSONObject(data);
                    // Remembers the paragraph id so later count events can update that paragraph.
                    commentId = object.getString("id");
                    commentCount2 = object.getInt("commentCount");
                    openCommentsList(commentId, true, commentCount2); // 评论--评论入口
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getUserInfo": // 点击用户查看个人中心
                try {
                    JSONObject object = new JSONObject(data);
                    String userId = object.optString("userId");
                    AppRouter.openUserCenter(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "editSection":// 修改段落
                try {
                    JSONObject object = new JSONObject(data);
                    String paragraphId = object.optString("paragraphId");
                    String versionId = object.optString("versionId");
                    String roleType = object.optString("roleType");
                    String accountType = object.optString("accountType");
                    int showType = object.optInt("showType");
                    // Remembers the paragraph id so assist-list refreshes target it.
                    groupTitle = paragraphId;
                    Intent intent = new Intent();
                    intent.putExtra("paragraphId", paragraphId);
                    intent.putExtra("versionId", versionId);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("accountType", accountType);
                    intent.putExtra("intent_key_item_id", groupId);
                    intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_EDIT);// 编辑
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);// 项目状态
                    intent.putExtra("addShowType", showType);// 显示方式
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "addSection":// 添加段落
                try {
                    JSONObject object = new JSONObject(data);
                    String paragraphId = object.optString("paragraphId");
                    String versionId = object.optString("versionId");
                    String roleType = object.optString("roleType");
                    String accountType = object.optString("accountType");
                    boolean isFirst = object.optBoolean("isFirst");
                    Intent intent = new Intent();
                    intent.putExtra("paragraphId", paragraphId);
                    intent.putExtra("versionId", versionId);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("accountType", accountType);
                    intent.putExtra("isFirst", isFirst);
                    intent.putExtra("intent_key_item_id", groupId);
                    intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "hasSectionId": // 是否有目录
                JSONObject object = null;
                try {
                    // The section flag, height and title arrive together.
                    object = new JSONObject(data);
                    boolean data2 = object.optBoolean("data");
                    // Only the first non-zero height is kept.
                    if (height == 0) {
                        height = object.optInt("height");
                    }
                    String sectionTitle = object.optString("title");
                    // The title is decoded twice. For example, "a%2520b" becomes "a%20b" and then
                    // "a b".
                    sectionTitle = URLDecoder.decode(sectionTitle, "utf-8");
                    title = URLDecoder.decode(sectionTitle, "utf-8");
                    // No sections, directory mode and subtitles off together offer to create a
                    // default directory.
                    if (data2 == false) {
                        if (directoryMode == 1 && projectInfo.getSubtitleOpen() != 1) {
                            showSetDirDialog();
                        }
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "isPageEnd": // 尾部回调
                try {
                    JSONObject objectPageEnd = new JSONObject(data);
                    // Same decoding as hasSectionId, and line breaks are removed and ends trimmed.
                    // The isPageEnd value itself is not acted on.
                    boolean isPageEnd = objectPageEnd.optBoolean("isPageEnd");
                    if (height == 0) {
                        height = objectPageEnd.optInt("height");
                    }
                    String pageTitle = objectPageEnd.optString("title");
                    pageTitle = URLDecoder.decode(pageTitle, "utf-8");
                    title = URLDecoder.decode(pageTitle, "utf-8").replaceAll("\n", "").trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "getCurrentPage":// 添加到主题页  获取页码
                // A bookmark needs the project's version id, so this waits for projectInfo.
                if (checkDataLoaded()) {
                    return;
                }
                JSONObject objectCurrentPage = null;
                try {
                    objectCurrentPage = new JSONObject(data);
                    currentPage = objectCurrentPage.optInt("data");
                    doAddBookmark(currentPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "editEditor": // 修改补充
                // Only projects with status 2 accept new assists; others get a toast.
                if (itemType != 2) {
                    ToastUtils.showToastRes(R.string.project_039);
                    return;
                }
                if (checkDataLoaded()) {
                    return;
                }
                JSONObject objectEditEditor = null;
                final String item = data;
                try {
                    // The payload is URL-decoded once before parsing. This overload of decode uses
                    // the platform default charset.
                    String s = URLDecoder.decode(item);
                    objectEditEditor = new JSONObject(s);
                    String paragraphId = objectEditEditor.optString("paragraphId");// 当前段落id
                    String versionId = objectEditEditor.optString("versionId");// 当前段落版本id
                    String subtitleId = objectEditEditor.optString("subtitleId");// 当前目录id
                    String roleType = objectEditEditor.optString("roleType");
                    String accountType = objectEditEditor.optString("accountType");
                    int showType = objectEditEditor.optInt("showType");// 显示方式
                    String videoUrl = objectEditEditor.optString("videoUrl");
                    String videoWidth = objectEditEditor.optString("videoWidth");
                    String videoHeight = objectEditEditor.optString("videoHeight");
                    String videoTime = objectEditEditor.optString("videoTime");
                    String videoImg = objectEditEditor.optString("videoImg");
                    int isSecreted = objectEditEditor.optInt("isSecreted");
                    groupTitle = paragraphId;
                    // Marks the assist as an edit for later assist-list refreshes.
                    assistType = 1;
                    editVideoSection(paragraphId, versionId, subtitleId, roleType, accountType, showType, videoUrl, videoWidth, videoHeight, videoTime, videoImg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "editRevise"://修改审校
                if (checkDataLoaded()) {
                    return;
                }
                JSONObject objectEditRevise = null;
                try {
                    objectEditRevise = new JSONObject(data);
                    String id = objectEditRevise.optString("id");// 补充id
                    // The assist type comes from the page here, rather than being fixed.
                    assistType = objectEditRevise.optInt("type");
                    groupTitle = objectEditRevise.optString("sectionId");
                    int isSecreted = objectEditRevise.optInt("isSecreted");
                    // 视频
                    String videoUrl = objectEditRevise.optString("videoUrl");// 视频url
                    String videoWidth = objectEditRevise.optString("videoWidth");// 视频width
                    String videoHeight = objectEditRevise.optString("videoHeight");// 视频height
                    String videoTime = objectEditRevise.optString("videoTime");// 视频时长
                    String videoImg = objectEditRevise.optString("videoImg");// 视频图片
                    String content = objectEditRevise.optString("content");// 文字内容
                    // The content is double-encoded like the titles, so it is decoded twice before
                    // StringEscapeUtils.unescapeHtml3 is applied.
                    content = URLDecoder.decode(content, "utf-8");
                    content = URLDecoder.decode(content, "utf-8");
                    content = StringEscapeUtils.unescapeHtml3(content);
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_revise_id", id);
                    intent.putExtra("content", content);
                    intent.putExtra("video_url", videoUrl);
                    intent.putExtra("video_width", videoWidth);
                    intent.putExtra("video_height", videoHeight);
                    intent.putExtra("video_time", videoTime);
                    intent.putExtra("video_img", videoImg);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("isFirstManager", firstManager);
                    intent.putExtra("isSetSwitch", isSetSwitch);
                    boolean isVideo, isAudio;
                    // Media flags use the same rule as startEditVideoSection.
                    if (!firstManager && applyManager) {
                        isVideo = projectInfo.getIsVideo() == 1;
                        isAudio = projectInfo.getIsAudio() == 1;
                    } else {
                        isVideo = true;
                        isAudio = true;
                    }
                    intent.putExtra("isVideo", isVideo);
                    intent.putExtra("isAudio", isAudio);
                    EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.EditReviseVideo", intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same status and load checks as editEditor. Success opens the standard editor with
            // assist type 0.
            case "addEditor":// 添加补充  需要分类型处理
                if (itemType != 2) {
                    ToastUtils.showToastRes(R.string.project_039);
                    return;
                }
                if (checkDataLoaded()) {
                    return;
                }
                JSONObject objectAddEditor = null;
                try {
                    String s = URLDecoder.decode(data);
                    objectAddEditor = new JSONObject(s);
                    String paragraphId = objectAddEditor.optString("paragraphId");// 当前段落id
                    String versionId = objectAddEditor.optString("versionId");// 当前段落版本id
                    String subtitleId = objectAddEditor.optString("subtitleId");// 当前目录id
                    String roleType = objectAddEditor.optString("roleType");
                    String accountType = objectAddEditor.optString("accountType");
                    int currentPage = objectAddEditor.optInt("currentPage");// 页码
                    int showType = objectAddEditor.optInt("showType");// 显示方式
                    int isSecreted = objectAddEditor.optInt("isSecreted");
                    groupTitle = paragraphId;
                    assistType = 0;
                    // isSecreted 1 allows the audio editor; any other value falls back to the
                    // project flags.
                    openSectionEditor(paragraphId, versionId, roleType, accountType, currentPage, showType, (isSecreted == 1) ? true : false, subtitleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The parse error toast includes the raw payload and the exception message.
                    ToastUtils.showToast("添加失败：" + data + "|||" + e.getMessage());
                }
                break;
            case "openBigImg":
                try {
                    JSONObject objectImg = new JSONObject(data);
                    String imgSrc = objectImg.optString("imgSrc");
                    if (imgSrc.contains("android")) {
                        imgSrc = imgSrc.replace("http://androidimg/", "");
                    }
                    ImageGalleryActivity.show(GroupDetailsActivity.this, imgSrc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isLogin"://是否登录
                try {
                    JSONObject object1 = new JSONObject(data);
                    boolean login = object1.optBoolean("login");
                    // Only a false login flag shows the prompt.
                    if (!login) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "changeSubtitle":
                try {
                    JSONObject object1 = new JSONObject(data);
                    // After storing the new subtitle, the directory is reloaded for it.
                    subtitleId = object1.optString("subtitleId");
                    subtitleTitle = object1.optString("title");
                    // Double decoding followed by HTML unescaping, as for the revise content.
                    subtitleTitle = URLDecoder.decode(subtitleTitle, "utf-8");
                    subtitleTitle = URLDecoder.decode(subtitleTitle, "utf-8");
                    subtitleTitle = StringEscapeUtils.unescapeHtml3(subtitleTitle);
                    loadDirectory();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "quoteEvent":
                try {
                    JSONObject object1 = new JSONObject(data);
                    String subtitleId = object1.optString("id");
                    int type = object1.optInt("type");
                    // Type 1 opens a group, 2 an article and 3 an event. Types 10 and 20 show an
                    // unsupported toast, and any other type is treated as an attachment.
                    if (type == 1) {
                        AppRouter.openGroup(subtitleId);
                    } else if (type == 2) {
                        AppRouter.openArticle(subtitleId);
                    } else if (type == 3) {
                        AppRouter.openEvent(subtitleId);
                    } else if (type == 10) {
                        ToastUtils.showToast("暂不支持查看");
                    } else if (type == 20) {
                        ToastUtils.showToast("暂不支持查看");
                    } else { // 附件
                        String url = object1.optString("url");
                        long size = object1.optLong("size");
                        String filetype = object1.optString("fileType");
                        String title = object1.optString("title");
                        // The attachment title is decoded twice, and the URL gets an https prefix
                        // before the file screen opens.
                        title = UrlUtils.decodeTwice(title);
                        GroupFileResponseData groupFileResponseData = new GroupFileResponseData();
                        groupFileResponseData.setId(subtitleId)
                                .setAttachName(title)
                                .setAttachType(filetype)
                                .setAttachSize(size)
                                .setWebPath(MediaUrlUtils.addHttpsPrefix(url));
                        GroupFileOpenActivity.startOpenFileActivity(groupFileResponseData);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "toNotice":
                try {
                    // The payload is URL-decoded before parsing, and both keys are required.
                    JSONObject object1 = new JSONObject(URLDecoder.decode(data));
                    int hasNotice = object1.getInt("hasNotice");
                    boolean manager = object1.getBoolean("manager");
                    // A manager with no notice opens the editor; a manager with a notice opens the
                    // list, as admin unless isFirstAdminMakeAndCommon is set. Non-managers get a
                    // toast when there is no notice, otherwise a read-only list.
                    if (manager) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", groupId);
                        if (hasNotice == 0) {
                            intent.putExtra("is_empty", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeRedact", intent);
                        } else {
                            intent.putExtra("is_admin", projectInfo.isFirstAdminMakeAndCommon() ? false : true);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        }
                    } else {
                        if (hasNotice == 0) {
                            ToastUtils.showToast("管理员有点懒，没有设置公告");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", groupId);
                            intent.putExtra("is_admin", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "relatePId":
                try {
                    JSONObject object1 = new JSONObject(data);
                    String relateProjId = object1.optString("pId");
                    int isSecreted = object1.optInt("isSecreted");
                    // Guests open the related group directly. Logged-in users are checked first.
                    if (SessionManager.getInstance().isLoggedIn()) {
                        ApiRequests2.checkButtonAvailable(relateProjId).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                BaseResponseEntity<ProjExtraInfoEntity> bean = null;
                                String result = response.toString();
                                bean = GsonHelper.getGson().fromJson(result, new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                                }.getType());
                                ProjExtraInfoEntity datas = bean.getDatas();
                                // Opens when isSecreted is 2, or when it is 1 and the user is not
                                // both actor "1" and manager "1". For example, isSecreted 1 with
                                // actor "1" and manager "0" opens; isSecreted 0 shows the error
                                // toast.
                                if (isSecreted == 2 || (isSecreted == 1 && !(datas.getActor().equals("1") && datas.getManager().equals("1")))) {
                                    AppRouter.openGroup(relateProjId);
                                } else {
                                    ToastUtils.showToastRes(R.string.error_tip_035);
                                }
                                super.onSuccess(request, response);
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
                                super.onFailure(request, e, response);
                            }
                        }).execute();
                    } else {
                        AppRouter.openGroup(relateProjId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getCurrentPage2":// 设置页码
                JSONObject objectGetCurrentPage = null;
                try {
                    objectGetCurrentPage = new JSONObject(data);
                    // Updates only the page label and currentPage; no reload happens.
                    currentPage = objectGetCurrentPage.optInt("data");
                    setPageCount(currentPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "OpenWinningPop"://得奖提示弹框
                String actName = "";
                String prizeNames = "";
                try {
                    JSONObject object1 = new JSONObject(data);
                    actName = object1.optString("actName");
                    // Both fields are decoded twice before the award dialog shows them.
                    actName = URLDecoder.decode(actName, "utf-8");
                    actName = URLDecoder.decode(actName, "utf-8");
                    prizeNames = object1.optString("prizeNames");
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    showAward(actName, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Carries project info to this screen. It is posted sticky, so the subscriber receives it when
     * it registers in onCreate.
     */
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
    /**
     * Paragraph id to jump to, sent to the page by getBaseInfo together with jumpParaId.
     */
    private String jumpParaId2;

    /**
     * 投票
     *            type  assistVote 或 activityVote
     *            code  数据
     */
    private void handleVote(String type, String code) {
        // handlerJs sends every code here as well, so codes other than the two vote types are
        // ignored.
        switch (type) {
            case "assistVote":
                if (SessionManager.getInstance().isLoggedIn()) {
                    // The page's payload is read with the non-escaping Gson, the project id is
                    // set, and the result is serialized again for the request.
                    LoadAssistVoteBean voteBean = createGsonHtml().fromJson(code, LoadAssistVoteBean.class);
                    voteBean.setProjectId(groupId);
                    String voteJson = GsonHelper.getGson().toJson(voteBean);

                    // The confirmation appears only after the server accepts the vote rights;
                    // confirming posts the decision and passes the reply to the page.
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
                    // The raw payload is posted unchanged. On success the page gets the reply and
                    // the local vote count goes up.
                    ProjectRequests.postActivityVote(code)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    callGroupPublicObj("activityVote", response.toString());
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
        // Checks whether a new version can be made. Error toasts are off, so onFailure routes on
        // the result code.
        OswnRequest oswnRequest = ApiRequests2.checkVersion(groupId);
        oswnRequest.setShowErrorToast(false);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object response) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_item_id", groupId);
                intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
                intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                intent.putExtra("sortType", "notAdd");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", intent);

            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object response) {
                if (request.getResult() != null) {
                    String errorCode = request.getResult().contentType;
                    if (!TextUtils.isEmpty(errorCode)) {
                        // A need-sort code opens version generation, the no-change and
                        // currently-editing codes show their messages, and anything else shows the
                        // exception text. A result with no content type also shows the exception
                        // text.
                        if (errorCode.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", groupId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
                            intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", intent);
                        } else if (errorCode.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                            ToastUtils.showToastRes(R.string.project_version_006);
                        } else if (errorCode.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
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

    /**
     * Links the sales user to this group, but only when the intent supplied one. The reply is not
     * acted on.
     */
    private void addSalesPerson() {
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
        // Only what 2 is handled. The jump fields are kept for later reloads, and the page
        // searches at once. For example, paragraph "p1", page 4 and a null subtitle give
        // searchParaPosition("p1",'4',"null").
        if (paraEventMessage.what == 2) {
            jumpMode = 1;
            jumpParaId = paraEventMessage.getPage();
            jumpParaId2 = paraEventMessage.getParaId();
            String subId = paraEventMessage.getSubId();
            mWvContent.evaluateJavascript("javascript:searchParaPosition(" + toJsString(jumpParaId2) + ",'" + jumpParaId + "'," + toJsString(subId) + ");", null);
        }
    }

    /**
     * What 1 adds and what 2 subtracts from the group total; for example, 5 with what 2 and count
     * 1 shows 4. What 3 and 4 adjust the current paragraph count and push it to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(ProjDetailContentFragment.CommentCountEvent commentCountEvent) {
        if (commentCountEvent.what == 1) {
            int count = commentCountEvent.getCount();
            updateCommentCount(commentCount += count);
        } else if (commentCountEvent.what == 2) {
            int count = commentCountEvent.getCount();
            updateCommentCount(commentCount -= count);
        } else if (commentCountEvent.what == 3) {
            if (mWvContent != null) {
                int count = commentCountEvent.getCount();
                commentCount2 += count;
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
        // Type 0 refreshes the counters, types 1 to 3 reload the page, and other types are
        // ignored.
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

    /**
     * What 1 turns the page through the WebView's message queue and shows the title on every page
     * but 1. What 2 shows the read-only toast once, for status 3 projects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(ProjDetailContentFragment.PageEvent pageEvent) {
        if (pageEvent.what == 1) {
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
    public void changeRevisionNum(ProjDetailContentFragment.RevisionRefreshEvent contentRefreshEvent) {
        // What 1 refreshes the assist list of the last edited paragraph and the counters. What 2
        // and 3 set the page's notice state to '1' and '0'.
        if (contentRefreshEvent.what == 1) {
            if (mWvContent != null && !TextUtils.isEmpty(groupTitle)) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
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
        // Routes taps on the bound bottom-bar and header views.
        switch (view.getId()) {
            case R.id.tv_tail_input:
                // Status 3 projects block the tail input with a toast.
                if (itemType == 3) {
                    ToastUtils.showToastRes(R.string.project_039);
                    return;
                }
                if (SessionManager.getInstance().isLoggedIn()) {
                    // checkDataLoaded returning true blocks the action. hasDataLoaded is then set
                    // so that the next CODE_SECTION_REVISION_SUBMITTED revise event reloads the page at pageCount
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
            // The page picker is offered without a login check.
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
            // The back icon only finishes this screen.
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_vote:
                if (SessionManager.getInstance().isLoggedIn()) {
                    vote();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_like:
                if (SessionManager.getInstance().isLoggedIn()) {
                    // An existing like cannot be undone here; a toast explains instead.
                    if (firstLoad) {
                        ToastUtils.showToastRes(R.string.project_detail_016);
                        return;
                    }
                    toggleLike(0);
                } else {
                    showLoginDialog();
                }
                break;
            // Comments open for guests too, with the group-wide count.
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
                // Reruns the whole setup: a new share popup, a page reload and a fresh project
                // fetch.
                initData();
                break;
            case R.id.ll_group_notice:
                if (checkDataLoaded()) return;
                openGroupNotice();
                break;
        }
    }


    /**
     * 添加书签
     *
     * @param pageNumber 页码
     */
    public void doAddBookmark(int pageNumber) {
        // Bookmarks the page against the project's current max version. The server's message is
        // shown as a toast.
        ProjAddBookmarkEntity projAddBookmarkEntity = new ProjAddBookmarkEntity();
        projAddBookmarkEntity.setPageIndex(pageNumber);
        projAddBookmarkEntity.setProId(groupId);
        projAddBookmarkEntity.setVersionId(projectInfo.getMaxVerId());
        HttpRequest request = ApiRequests2.addBookmark(projAddBookmarkEntity);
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
    public void doApply(String role, boolean isShowDialog) {
        // Requires real-name verification. Verified users continue to applyRole; others get a
        // dialog leading to authentication.
        final HttpRequest request = ApiRequests2.checkRealnameAuth();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                JSONObject jsonObject = (JSONObject) response;
                JSONObject datasObject = jsonObject.optJSONObject("datas");
                boolean realNameVerified = datasObject.optBoolean("result");
                if (realNameVerified) {
                    applyRole(role, isShowDialog);
                } else {
                    DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.user_010),
                            getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.user_009), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppRouter.openAuthentication();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object response) {
                super.onFailure(request, exception, response);
            }
        });
        request.execute();
    }

    /**
     * 动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicWebRefresh(WebEvent refresh) {
        // Type CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK forwards the raw data together with the numeric id to the page's aggregate
        // callback. The result of getCode is read but not used.
        if (refresh.getType() == RequestCodes.CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK) {
            String json = refresh.getData();
            int id = refresh.getId();
            refresh.getCode();
            mWvContent.evaluateJavascript("javascript:appCallbackAggregate('" + id + "'," + toJsString(json) + ");", null);
        } else if (refresh.getType() == RequestCodes.CODE_DYNAMIC_WEB_JS_CALL) {
            callJsFunction(refresh.getCode(), refresh.getData());
            // Type CODE_DYNAMIC_WEB_JS_CALL calls the page function named by the code, then refreshes the subtitle
            // state.
            refreshSubtitleState();
        }
    }

    /**
     * Three PlainEvent subscribers exist in this class, and each one filters on its own code, so
     * every PlainEvent reaches all three.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editChildTitle(RequestCodes.PlainEvent plainEvent) {
        switch (plainEvent.what) {
            case RequestCodes.CODE_GROUP_SUBTITLES_CHANGED:
                // Event CODE_GROUP_SUBTITLES_CHANGED also refreshes the role flags and reloads both the page and the
                // directory. Event CODE_PROJECT_PARAGRAPH_SETTING_SAVED only resets projectInfo and reloads the page from
                // contentUrl.
                ApiRequests2.getMobileProject(groupId).setShowLoading(false).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        if (response != null) {
                            BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(response
                                    .toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                            }.getType());
                            // Only three role flags are refreshed here; isSetSwitch keeps its
                            // earlier value.
                            projectInfo = entity.getDatas();
                            applyActor = projectInfo.isApplyActor();
                            applyManager = projectInfo.isApplyManager();
                            firstManager = projectInfo.isFirstMgr();

                            synCookies(contentUrl);
                            mWvContent.reload();
                            loadDirectory();
                        }
                    }
                }).execute();
                break;
            case RequestCodes.CODE_PROJECT_PARAGRAPH_SETTING_SAVED:
                ApiRequests2.getMobileProject(groupId).setShowLoading(false).setListener(new HttpCallback() {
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
    public void editRevise(RequestCodes.PlainEvent reviseEvent) {
        if (reviseEvent.what == RequestCodes.CODE_SECTION_REVISION_SUBMITTED) {
            // The page update needs a paragraph id. The counters refresh either way.
            if (mWvContent != null && !TextUtils.isEmpty(groupTitle)) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is a one-shot flag: it is cleared here so that only the first
                        // revise event after a tail-input load jumps to page pageCount. Later
                        // events show the assist list instead.
                        if (hasDataLoaded) {
                            hasDataLoaded = false;
                            jumpMode = 1;
                            // For example, with pageCount 6 the page reloads at page 6, the label
                            // shows 6 and currentPage becomes 6.
                            jumpParaId = pageCount;
                            synCookies(contentUrl);
                            mWvContent.loadUrl(contentUrl);
                            setPageCount(pageCount);
                            currentPage = pageCount;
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
        // A sticky delivery fills projectInfo only while it is still empty, so an earlier value
        // from the network or another event is kept.
        if (projectDetailEvent.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED) {
            if (projectInfo != null) return;
            projectInfo = projectDetailEvent.getProjectInfo();
        }
    }

    /**
     * Receives every URL the WebView client passes over and consumes those that carry bridge
     * parameters.
     */
    @Override
    public boolean handlerJs(String url) {
        Log.d(TAG, "handlerJs: " + url);

        // A null map means the url is not a bridge call, and returning false leaves it to the
        // WebView's normal handling. Otherwise the "code" and "data" parameters go to both
        // handleJsEvent and handleVote, so a code such as "assistVote" is seen by both handlers.
        Map<String, String> stringMap = MediaUrlUtils.parseProtocolParams(url);
        if (stringMap == null) return false;
        String redirectJson = stringMap.get("code");
        String json = stringMap.get("data");
        handleJsEvent(redirectJson, json);
        handleVote(redirectJson, json);
        return true;
    }

    /**
     * 隐藏标题
     */
    public void hideTitle() {
        // INVISIBLE keeps the title's space in the layout, so the header does not shift.
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Produces a double-quoted JavaScript string literal with escaping, for example a"b becomes
     * "a\"b". A null value becomes the quoted text "null".
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }//启动开始时间
    private long enStartTime;
    private int scrollOffset;

    /**
     * Runs the startup in order: the WeChat handle, intent extras, the home-button check, the
     * share popup, the page load, the scroll listener and the project fetch. groupSetting must be
     * present, because it is dereferenced at once.
     */
    @Override
    protected void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        //向微信注册appid
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        endTime = System.currentTimeMillis();
        startTime = getIntent().getLongExtra("testTime", 0);
        mLlMultiply.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        groupId = getIntent().getStringExtra("intent_key_item_id");
        // Publishes the current group and source type in shared app state.
        AppState.currentProjectId=groupId;
        AppState.sourceType =1;
        initialized = getIntent().getBooleanExtra("group_is_web", false);
        hasPendingSave = getIntent().getBooleanExtra("group_is_create_standard", false);
        hasStoragePermission = EasyPermissions.hasPermissions(this, storagePermissions);
        isAdminMode = getIntent().getBooleanExtra("key_is_admin_mode", false);
        salesUserId = getIntent().getStringExtra("key_sales_user_id");
        groupSetting = getIntent().getParcelableExtra("group_visit");
        appId = groupSetting.getAppid();
        appName = groupSetting.getAppName();
        //连续打开5个详情页时显示主页按钮
        LinkedList<Activity> activityStack = ActivityRouter.getInstance().getActivities();
        int count = 0;
        while (activityStack.size() != 0) {
            Activity activity = activityStack.pollLast();
            if (activity instanceof GroupDetailsActivity || activity instanceof ArticleDetailActivity) {
                count++;
            }else{
                break;
            }
            if (count == 5) {
                //主页按钮设置和点击事件
                initHomeButton();
                break;
            }
        }
        //分享框
        popupWindow = new SharePopup(this);
        //加载页面
        loadWebContent();
        //设置监听
        setupScrollListener();

        //获取小组基本信息
        if (!TextUtils.isEmpty(SessionManager.getInstance().getUserId())) {
            ApiRequests2.getMobileProject(groupId).setClient(com.squareup.okhttp.CacheControl.FORCE_NETWORK)
                    .setListener(new HttpCallback(){

                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            if(response!=null){
                                BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(response
                                                .toString(), new TypeToken<BaseResponseEntity
                                                <ProjectBaseInfoEntity>>() {}.getType());
                                projectInfo = entity.getDatas();
                                // applyBaseInfo starts the mode choice once the project arrives.
                                applyBaseInfo();
                            }
                        }
                    })
                    .execute();
        } else {
            ApiRequests2.getMobileProject(groupId).setClient(com.squareup.okhttp.CacheControl.FORCE_NETWORK)
                    .setListener(new HttpCallback() {

                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            if( response!=null){
                                BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson
                                        (response.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {}.getType());
                                projectInfo = entity.getDatas();
                                applyBaseInfo();
                            }
                        }
                    })
                    .execute();
        }
        rlFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens until the page has sent an audio source.
                if (TextUtils.isEmpty(audioSrc)) {
                    return;
                }
                Intent intent = new Intent(GroupDetailsActivity.this, AudioPlayerActivity.class);
                intent.putExtra("mProjName", title);
                intent.putExtra("audioSrc", audioSrc);
                intent.putExtra("playerStatus", audioState);
                startActivityForResult(intent, -1);
            }
        });

    }

    /**
     * 分享等回调返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are forwarded to the share SDK first. Only RESULT_OK results are handled
        // below.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 67:
                    mApplyBind.setVisibility(View.GONE);
                    break;
                // Code 119 is the one onAffirm passes to the group search. A result moves the page
                // to the found paragraph, adding the subtitle id only when one is set.
                case 119:
                    //选区搜索
                    if (mWvContent != null) {
                        GroupH5SeekBean h5SeekBean = data.getParcelableExtra("request_seek_data");
                        if (h5SeekBean != null) {
                            String url;
                            //字幕模式
                            if(TextUtils.isEmpty(h5SeekBean.getSubTitleId())){
                                url = "javascript:searchParaPosition('" + h5SeekBean.getId() + "','" + h5SeekBean.getPage() + "');";
                            }else {
                                url = "javascript:searchParaPosition('" + h5SeekBean.getId() + "','" + h5SeekBean.getPage() + "','" + h5SeekBean.getSubTitleId() + "');";
                            }
                            Log.d(TAG, "onActivityResult119: "+url);
                            mWvContent.evaluateJavascript(url, GroupDetailsActivity::noOpString);
                        }
                    }
                    break;
                // Code 250 hides the float bar.
                case 250:
                    //悬浮窗口返回关闭回调
                    rlFloatView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 注册事件接收，需注意在销毁时释放
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before super.onCreate, which lets a sticky ProjectDetailEvent be
        // delivered early. The guard avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters first so no events arrive during teardown, destroys the WebView, and sets it to
     * null so null-checked callbacks skip it. It then releases the player and tears down the
     * floating window.
     */
    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        mWvContent.destroy();
        mWvContent = null;
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (com.yhao.floatwindow.FloatWindow.get() != null) {
            com.yhao.floatwindow.FloatWindow.get().hide();
            com.yhao.floatwindow.FloatWindow.destroy();
        }
        super.onDestroy();
    }


    /**
     * 悬浮窗口事件
     *
     * @param titledContentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RequestCodes.TitledContentEvent titledContentEvent) {
        // Message 250 hides the float bar. Message 260 shows it and applies a play state: the
        // content holds the position and the title holds the state.
        int what = titledContentEvent.what;
        switch (what) {
            case 250:
                //点击x关闭悬浮窗口
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlFloatView.setVisibility(View.GONE);
                    }
                });
                break;
            case 260:
                //悬浮窗口展示 - 播放状态切换
                runOnUiThread(GroupDetailsActivity.this::showFloatView);
                String gotoId = titledContentEvent.getContent();
                String audioState = titledContentEvent.getTitle();
                // Both values go through Integer.valueOf, which throws on non-numeric text.
                audioPosition = Integer.valueOf(gotoId);
                this.audioState = Integer.valueOf(audioState);
                if (audioPlayer != null) {
                    // State 0 resumes with the playing image, and any other state pauses with the
                    // still image. For example, title "1" pauses.
                    if (this.audioState == 0) {
                        audioPlayer.resume();
                        runOnUiThread(GroupDetailsActivity.this::loadFloatImage);
                    } else {
                        audioPlayer.pausePlayback();
                        runOnUiThread(GroupDetailsActivity.this::setFloatImageFirst);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pauses the WebView together with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mWvContent != null)
            mWvContent.onPause();
    }

    /**
     * Only the storage request clears the permission flag.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == permissionRequestCode) {
            hasStoragePermission = false;
        }
    }

    /**
     * Resumes the WebView together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mWvContent != null)
            mWvContent.onResume();
    }

    /**
     * Opens the group options sheet; the choice comes back through onAffirm. The checks run in
     * order and the first match wins: first manager 1, set switch 2, not applyManager 3, not
     * applyActor 4, logged in 5, otherwise 6.
     */
    public void openGroupInfoDialogFragment() {

        int currentState;
        //小组状态获取
        if (projectInfo.isFirstMgr()) {
            //创建者
            currentState = 1;
        } else if (projectInfo.isSetSwitch()) {
            currentState = 2;
        } else if (!projectInfo.isApplyManager()) {
            currentState = 3;
        } else if (!projectInfo.isApplyActor()) {
            currentState = 4;
        } else if (SessionManager.getInstance().isLoggedIn()){
            currentState = 5;
        } else {
            currentState = 6;
        }

        int type ;
        // Project type 1 gives 1, otherwise a non-class-parent group gives 2 and a class parent
        // gives 3.
        if(projectInfo.getProjectType()==1){
            type = 1;
        }else if(projectInfo.getIsClassParent()==0){
            type = 2;
        }else {
            type =3;
        }

        boolean show = false ;
        if(projectInfo.getShowMarketCenter()==1){
            show = true;
        }
        GroupInfoSelectDialog dialog = GroupInfoSelectDialog.newInstance();
        //进入小组的身份以及可展示状态信息
        dialog.setOptions(currentState, type,this);
        //是否存在网上专柜以及小组是否为私密
        dialog.setShellOptions(show, projectInfo.getIsSecreted());
        dialog.show(getSupportFragmentManager(), "info");
    }

    /**
     * 目录弹窗点击，定位到对应段落
     *
     * @param position 目录位置
     */
    @Override
    public void popItemClickListener(int position) {
        // Subtitle mode moves within the loaded page through subTitleCata. Other modes reload the
        // page, and getBaseInfo then sends the jump.
        jumpMode = 1;
        jumpParaId = directoryList.get(position).getPage();
        jumpParaId2 = directoryList.get(position).getParaId();
        synCookies(contentUrl);
        if (projectInfo.getSubtitleOpen() == 1) {
            mWvContent.evaluateJavascript("javascript:subTitleCata('" + jumpParaId + "','" + jumpParaId2 + "');",
                    GroupDetailsActivity::ignoreString);
        } else {
            mWvContent.loadUrl(contentUrl);
        }
        // currentPage is updated to the entry's page before selectPage uses it, keeping paging in
        // step with the jump.
        selectPage(currentPage = directoryList.get(position).getPage());
    }

    /**
     * This overload takes a String, so calls with a String use it rather than Activity's
     * setTitle(CharSequence), and the window title is left unchanged. It shows the header title
     * view.
     */
    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    /**
     * 获赞激励
     *
     * @param name   用户名
     * @param num    获赞数
     */
    public void showAward(String name, String num) {

        // Fills the award layout with the activity name and prize names and closes on confirm;
        // tapping outside also closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_dialog_award_doc, null);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        tvContent.setText(getString(R.string.award_002, name, num));

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setView(view)
                .create();
        dialog.show();

        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }

        });

    }


    /**
     * 用户登录事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent loginEvent) {
        // After login the cookie is refreshed and the page reloaded. The project and three role
        // flags are refetched without rerunning applyBaseInfo.
        if (loginEvent.what == 1) {
            //小组的重新刷新
            synCookies(contentUrl);
            mWvContent.reload();
            ApiRequests2.getMobileProject(groupId).setClient(com.squareup.okhttp.CacheControl.FORCE_NETWORK)
                    .setListener(new HttpCallback(){
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            if(response!=null){
                                BaseResponseEntity< ProjectBaseInfoEntity > entity = GsonHelper.getGson().fromJson(response
                                                .toString(), new TypeToken<BaseResponseEntity
                                                < ProjectBaseInfoEntity >>() {}.getType());
                                projectInfo = entity.getDatas();
                                applyActor = projectInfo.isApplyActor();
                                applyManager = projectInfo.isApplyManager();
                                firstManager = projectInfo.isFirstMgr();

                            }
                        }
                    })
                    .execute();
        }
    }

    /**
     * Stores the last playback position reported by the full-screen player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent contentEvent) {
        if (contentEvent.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            // Integer.valueOf throws on non-numeric content.
            videoDuration = Integer.valueOf(contentEvent.getContent());
        }
    }

    /**
     * 重置为不可编辑状态
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.PropertyResetEvent event) {
        // What 1 clears the editable flag.
        if (event.what == 1) {
            editable = false;
        }
    }

    /**
     * 刷新网页内容
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(ProjectMembersFragment2.MembersRefreshEvent event) {
        // Reloads through the WebView's queue after a membership change.
        if (event.what == 0) {
            if (mWvContent != null) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.reload();
                    }

                });

            }

        }

    }

    /**
     * 展示模式变更后刷新网页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void secondModeChange(ProjFunctionListActivity.ShowTypeEvent event) {
        // ShowTypeEvent also reaches reload(ShowTypeEvent); each handler filters on its own code.
        if (event.what == RequestCodes.CODE_PROJECT_REVISE_ORDER_CHANGED) {
            mWvContent.reload();
        }
    }

    /**
     * 刷新网页内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ProjAddDetailFragment.ReloadEvent event) {
        // Reloads through the WebView's queue after an add.
        if (event.what == 1 ) {
            if (mWvContent != null) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.reload();
                    }
                });
            }
        }
    }

    /**
     * 重新加载页面并定位到对应段落
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRevision(ProjDetailContentFragment.RevisionShowEvent event) {
        // The jump is sent two ways: through the jump fields, which getBaseInfo sends after the
        // reload, and through an immediate searchParaPosition call.
        if (event.what == 2) {
            jumpMode = 1;
            jumpParaId = event.getPage2();
            jumpParaId2 = event.getParaId2();
            String showType = event.getRevisionType();
            synCookies(contentUrl);
            mWvContent.loadUrl(contentUrl);
            mWvContent.evaluateJavascript("javascript:searchParaPosition('" + jumpParaId2 + "','" +
                    jumpParaId + "','" + showType + "');", null);
        }
    }

    /**
     * 本地数据更新后的处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocalDataSuccess(RequestCodes.ContentEvent event) {
        // Acts on cache events only for this group, and only when a group detail screen is on top.
        switch (event.what) {
            default:
                break;
            case RequestCodes.CODE_PROJECT_CACHE_UPDATED:
                //当前页面为对应小组时处理
                if (groupId.equals(event.getContent())) {
                    if (ActivityRouter.getInstance().getTopActivity()
                            instanceof GroupDetailsActivity) {
                        // The update dialog needs a detected change, a project type other than 2,
                        // and cache mode.
                        if (hasChanged && projectInfo.getProjectType() != 2 && !initialized) {
                            showUpdateDialog();
                        }
                    }
                }
                break;

            case RequestCodes.CODE_PROJECT_RELOAD_FIRST_PAGE:
                if (groupId.equals(event.getContent())) {
                    if (ActivityRouter.getInstance().getTopActivity()
                            instanceof GroupDetailsActivity) {
                        // After a change the cached first page is selected and the page reloaded.
                        if (hasChanged) {
                            //回到第一页并重新加载页面
                            selectPage(1);
                            loadWebContent();
                        }
                    }
                }
                break;

            // Reruns the mode choice for any group; this code has no group check.
            case RequestCodes.CODE_PROJECT_DETAIL_RELOAD:
                checkStateAndLoad();
                break;
        }
    }

    /**
     * 标准模式下的增删改后通知
     *
     * @param standardContnetEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void standardAddEditDelete(NormalAddSectionEditorSecretedActivity.StandardContnetEvent standardContnetEvent) {
        // Adds the new paragraph to the page without a reload. The author's user id, avatar and
        // project nickname are attached first.
        if (standardContnetEvent.what == RequestCodes.CODE_STANDARD_PARAGRAPH_CHANGED) {
            //进行添加段落的处理
            String sort = SessionManager.getInstance().getUserId();
            CommonUserInfoEntity commonUserInfoEntity = UserInfoCache.getInstance().getUserInfo(sort);
            standardContnetEvent.setUserId(sort)
                    .setAvatar(commonUserInfoEntity.getAvatar())
                    .setNickname(projectInfo.getProNickname());
            // The JSON is passed through StringEscapeUtils.escapeEcmaScript before being placed inside the single-quoted JS
            // argument to addOneMainPara.
            String paras = StringEscapeUtils.escapeEcmaScript(GsonHelper.getGson().toJson(standardContnetEvent));
            mWvContent.loadUrl("javascript:addOneMainPara('" + paras + "')");
            //检查本地小组数据变化
            ProjBaseInfoDBEntity projBaseInfoDBEntity = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().
                    queryBuilder().where(ProjBaseInfoDBEntityDao.Properties.Id.eq(groupId)).unique();
            checkProjectChanged(projBaseInfoDBEntity);
            //检查评论数展示
            loadCommentsInfo();
        }
    }

    /**
     * Set to 1 by the player's paused listener.
     */
    private int loadState;

    /**
     * Receives evaluateJavascript results that are not needed.
     */
    private static void ignoreString(String value) {

    }

    private static void noOpString(String response) {

    }

    /**
     * Opens the class application for this group from the bind bar.
     */
    private void openClassApply(View view) {
        GroupClassApplyActivity.startClassApplyActivity(groupId);
    }

    private void hideApplyBind(View v) {
        mApplyBind.setVisibility(View.GONE);
    }

    /**
     * Shows the playing image in the float bar.
     */
    private void loadFloatImage() {
        Glide.with(this).load(R.mipmap.img_audio_play)
                .into(imgFloatView);
    }

    /**
     * Shows the still image in the float bar. Unlike setFloatIconFirst, there is no null check.
     */
    private void setFloatImageFirst() {
        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
    }

    private void resetFloatImage() {
        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
    }

    /**
     * Handles options from GroupInfoSelectDialog by number; option 6 does nothing.
     */
    @Override
    public void onAffirm(Integer integer) {
        String id = groupId;
        if (integer == 1) {
            // Users with applyManager set who are not the first manager see the info view;
            // everyone else opens management.
            if (!firstManager && applyManager) {
                loadProjectInfo(1);
            } else {
                loadProjectInfo(0);
            }
        } else if (integer == 2) {
            GroupFileActivity.startFileActivity(groupId, projectInfo.isFirstMgr() || projectInfo.isSetSwitch());
        } else if (integer == 3) {
            openAdminModeSet();
        } else if (integer == 4) {
            GroupSellFirstOpenActivity.startGroupSellFirstOpen(groupId, 1);
        } else if (integer == 5) {
            // Request code 119 matches the search branch in onActivityResult.
            GroupSeekActivity.stratGroupSeek(groupId, subtitleId, 119);
        } else if (integer == 6) {
        } else if (integer == 7) {
            // Status 3 projects cannot preview versions.
            if (itemType == 3) {
                ToastUtils.showToastRes(R.string.error_tip_025);
            } else {
                openVersionPreview();
            }
        } else if (integer == 8) {
            // Options 8 and 9 choose between subtitle screens and the plain directory or subtitle
            // setup, depending on subtitle mode.
            if (projectInfo.getSubtitleOpen() == 1) {
                GroupChildTitleDirActivity.startChildTitleDirActivity(groupId, directoryMode == 1);
            } else {
                ProjDirectoryActivity.startProjDirectory(groupId, directoryMode, false);
            }
        } else if (integer == 9) {
            if (projectInfo.getSubtitleOpen() == 1) {
                GroupChildTitleListActivity.startChildListActivity(projectInfo.getId());
            } else {
                GroupOpenChildTitleActivity.startOpenSortActivity(projectInfo.getId());
            }
        } else if (integer == 10) {
            if (!projectInfo.isApplyManager()) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_RULES, projectInfo.getRules());
                intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_IS_PRIVATE, projectInfo.getIsSecreted());
                intent.putExtra("projName", projectInfo.getProjectName());
                intent.putExtra("intent_key_item_id", id);
                intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_IS_FISRT_AMG, projectInfo.isFirstMgr());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjUpdateRule", intent);
            } else {
                GroupActorLookRuleActivity.startGroupActorLookRule();
            }
            // Event CODE_PROJECT_INFO_DELIVERED is posted on both branches, right after the route is started, carrying
            // the current projectInfo.
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
        } else if (integer == 11) {
            // Users without applyManager get the function list; others get the member view.
            // Project info is posted sticky after either launch.
            if (!projectInfo.isApplyManager()) {
                Intent intent = new Intent();
                intent.putExtra("isFirstManager", firstManager);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFunctionList", intent);
            } else {
                GroupActorSetFunctionActivity.startGroupActorSetFunction();
            }
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
        } else if (integer == 12) {
            // Options 12 and 13 open the result and schedule screens for this group.
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", id);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjResult", intent);
        } else if (integer == 13) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", id);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjSchedule", intent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjFunctionListActivity.ShowTypeEvent event) {
        // Only event CODE_PROJECT_END_MODEL_CHANGED applies. Value 1 hides the comment bar, and any other value shows it.
        // The tail input is hidden in both cases.
        if (event.what == RequestCodes.CODE_PROJECT_END_MODEL_CHANGED) {
            mWvContent.reload();
            commentOffset = event.getValue();
            if (commentOffset == 1) {
                mTvTailInput.setVisibility(View.GONE);
                mLlComments.setVisibility(View.GONE);
            } else {
                mTvTailInput.setVisibility(View.GONE);
                mLlComments.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * What 1 refetches the directory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(DirectoryPreviewActivity.DirectoryPreviewEvent event) {
        if (event.what == 1) {
            loadDirectory();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadOnMemberApplySent(RequestCodes.PlainEvent event) {
        // Only event code CODE_GROUP_MEMBER_APPLY_SENT reloads the page.
        if (event.what == RequestCodes.CODE_GROUP_MEMBER_APPLY_SENT) {
            mWvContent.reload();
        }
    }

    /**
     * What 1 reloads through the WebView's queue after an edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjEditDetailFragment.EditReloadEvent event) {
        if (event.what == 1) {
            if (mWvContent != null) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.reload();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjDetailContentFragment.DirectoryVisibilityEvent event) {
        if (event.what == 1) {
            // Directory mode 1 reloads the directory. Any other mode refreshes the navigation,
            // showing page navigation only when pageCount is above 1.
            directoryMode = event.getShowDirectory();
            if (directoryMode == 1) {
                loadDirectory();
            } else {
                // pageCount of 0 or 1 hides the page navigation.
                updateNavVisibility(pageCount > 1, false);
            }
        }
    }

    /**
     * What 1 reloads through the WebView's queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjDetailContentFragment.WebReloadEvent event) {
        if (event.what == 1) {
            if (mWvContent != null) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.reload();
                    }
                });
            }
        }
    }
    /**
     * 显示页面
     */
    private void showPageLayout() {
        mLlPage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the float bar without changing its image.
     */
    private void showFloatView() {
        rlFloatView.setVisibility(View.VISIBLE);
    }

    /**
     * 页数
     */
    private void setPageCount(int pageCount) {
        // Shows the given number in the page label; callers pass the current page, not the total.
        // The parameter hides the field of the same name.
        mTvPageCount.setText(getString(R.string.project_012, pageCount));
    }

    /**
     * Deletes this group's cached copy. checkStateAndLoad runs it on a background executor.
     */
    private void clearLocalRecord() {
        ProjectCacheManager.getInstance().deleteProjectCache(groupId);
    }

    /**
     * Called by the player's paused listener.
     */
    private void markInitialized() {
        loadState = 1;
    }

    private static void showDirSwitchToast(String obj) {
        ToastUtils.showToast("目录切换完成");
    }

    /**
     * Layout used by BaseActivity for this screen.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_project_detail_v2;
    }

    /**
     * Serves the AdapterHost contract and is used as the context for the player and dialogs.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns null, so no shared image loader is offered through AdapterHost.
     */
    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    /**
     * Returns null, so adapters get no system time from this host.
     */
    @Override
    public Date getSystemTime() {
        return null;
    }

    /**
     * Page-load finish callback; no action is taken.
     */
    @Override
    public void loadFinish() {

    }

    /**
     * Cancel from GroupInfoSelectDialog; no action is taken.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Grants are not recorded; only denials change the permission flag.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Methods the page calls directly as handlerAssistData. The WebView runs them on a background
     * thread, and results reach the page through callJsFunction or callGroupPublicObj.
     */
    private class JsBridge {

        /**
         * Votes for an assist paragraph. Success hands the reply to the page, and any failure
         * shows the already-voted toast.
         */
        @JavascriptInterface
        public void assistParaZan(String detailId) {
            Log.d(GroupDetailsActivity.TAG, "assistParaZan: ");
            ProjectRequests.postReviseVote(detailId)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            callGroupPublicObj("assistParaZan", response.toString());
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException httpException, @Nullable Object responseInfo) {
                            ToastUtils.showToast("谢谢，您已经投过票啦");
                        }
                    })
                    .execute();
        }

        /**
         * Adopts an assist. Project type 1 needs identity 2 and a high-type payload. Project type
         * 2 needs the set switch and branches on adoptType. Other types and missing rights do
         * nothing beyond a toast.
         */
        @JavascriptInterface
        public void adoptAssistPara(String data) {
            Log.d(GroupDetailsActivity.TAG, "adoptAssistPara: ");
            if (SessionManager.getInstance().isLoggedIn()) {
                if (baseInfo.getProjectType() == 1) {
                    if (baseInfo.getIdentity() != 2) {
                        ToastUtils.showToast("仅群管理者可进行采纳");
                    } else {
                        final LoadAdoptAssistParaHighBean highBean = createGsonHtml().fromJson(data, LoadAdoptAssistParaHighBean.class);
                        ProjectRequests.postUpVote(highBean)
                                .setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object response) {
                                        final BaseResponseEntity baseResponseEntity = createGsonHtml().fromJson(response.toString(), BaseResponseEntity.class);
                                        // A success code tells the page through assistAccept. One
                                        // specific code asks for confirmation and then resends
                                        // with replaceRevise 1.
                                        if (ConstDefine.NET_RESPONSE_SUCCESS.equals(baseResponseEntity.getCode())) {
                                            callJsFunction("assistAccept", response.toString());
                                        } else if ("000093".equals(baseResponseEntity.getCode())) {
                                            DialogUtils.buildConfirmCancelDialog(getContext(), getString(R.string.group_181), (dialog, which) -> acceptHighAssist(highBean, dialog, which), (dialog, which) -> dismissDialog(dialog, which)).show();
                                        }
                                    }

                                    private void acceptHighAssist(LoadAdoptAssistParaHighBean highBean, DialogInterface dialog, int which) {
                                        highBean.setReplaceRevise(1);
                                        ProjectRequests.postUpVote(highBean)
                                                .setListener(new HttpCallback() {
                                                    @Override
                                                    public void onSuccess(HttpRequest request, Object response) {
                                                        callJsFunction("assistAccept", response.toString());
                                                    }
                                                })
                                                .execute();
                                    }

                                    private void dismissDialog(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .execute();
                    }
                } else if (baseInfo.getProjectType() == 2) {
                    if (!baseInfo.isSetSwitch()) {
                        ToastUtils.showToast("仅群第一管理者及授权者可进行采纳");
                    } else {
                        final LoadAdoptAssistParaNormBean normBean = createGsonHtml().fromJson(data, LoadAdoptAssistParaNormBean.class);
                        // "delete" and other adopt types confirm first; "addmore" first fetches
                        // how many revisions are already adopted.
                        if ("delete".equals(normBean.getAdoptType())) {
                            DialogUtils.buildConfirmCancelDialog(getContext(), getString(R.string.group_182), (dialog, which) -> acceptNormAssist(normBean, dialog, which), (dialog, which) -> dialog.dismiss()).show();
                        } else if ("addmore".equals(normBean.getAdoptType())) {
                            ProjectRequests.getAdoptMoreReviseCount(normBean.getReviseId())
                                    .setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest request, Object response) {
                                            super.onSuccess(request, response);
                                            try {
                                                final int reviseCount = new JSONObject(response.toString()).optJSONObject("datas").optInt("adoptReviseCount");
                                                // Counts above 9 use one message and lower counts
                                                // another, and both show the count plus one. For
                                                // example, 9 shows 10 with group_185, and 10 shows
                                                // 11 with group_184.
                                                DialogUtils.buildConfirmCancelDialog(getContext(), getString(reviseCount > 9 ? R.string.group_184 : R.string.group_185, reviseCount + 1), (dialog, which) -> acceptMoreRevise(normBean, reviseCount, dialog, which), (dialog, which) -> dismissDialog(dialog, which)).show();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        private void acceptMoreRevise(LoadAdoptAssistParaNormBean normBean, int reviseCount, DialogInterface dialog, int which) {
                                            ProjectRequests.postAdoptRevise(normBean)
                                                    .setListener(new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(HttpRequest request, Object response) {
                                                            // The page receives the adopted count with the
                                                            // reply, for example
                                                            // {"adoptReviseCount":3,"data":<reply>}.
                                                            final String result = "{\"adoptReviseCount\":" + reviseCount + ",\"data\":" + response.toString() + "}";
                                                            callJsFunction("standardAccept", result);
                                                        }
                                                    }).execute();
                                        }

                                        private void dismissDialog(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .execute();
                        } else {
                            DialogUtils.buildConfirmCancelDialog(getContext(), getString(R.string.group_183), (dialog, which) -> acceptNormAssistRefresh(normBean, dialog, which), (dialog, which) -> dialog.dismiss()).show();
                        }
                    }
                }
            } else {
                LoginHelper.showLoginRequiredDialog(getContext());
            }

        }

        /**
         * The page receives the reply wrapped as {"data":<reply>}.
         */
        private void acceptNormAssist(LoadAdoptAssistParaNormBean normBean, DialogInterface dialog, int which) {
            ProjectRequests.postAdoptRevise(normBean)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            final String result = "{\"data\":"+response.toString()+"}";
                            callJsFunction("standardAccept", result);
                        }
                    }).execute();
        }

        /**
         * Same as acceptNormAssist, then reloads the directory and checks the cache.
         */
        private void acceptNormAssistRefresh(LoadAdoptAssistParaNormBean normBean, DialogInterface dialog, int which) {
            ProjectRequests.postAdoptRevise(normBean)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            final String result = "{\"data\":"+response.toString()+"}";
                            callJsFunction("standardAccept", result);
                            refreshSubtitleState();
                        }
                    }).execute();
        }

        /**
         * Deletes an assist after confirmation. It is allowed when the user's account type is 2,
         * or when the assist has no adoptions (null or zero or below); otherwise it shows a toast.
         */
        @JavascriptInterface
        public void deleteAssistPara(String data) {
            Log.d(GroupDetailsActivity.TAG, "deleteAssistPara: ");
            if (SessionManager.getInstance().isLoggedIn()) {
                LoadDeleteJsParaBean deleteJsParaBean = createGsonHtml().fromJson(data, LoadDeleteJsParaBean.class);
                if (UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()).getAccountType() == 2 || deleteJsParaBean.getAdoptNum() == null || deleteJsParaBean.getAdoptNum() <= 0) {
                    // The dialog names the assist with one of two labels, depending on whether its
                    // type is "add".
                    DialogUtils.buildConfirmCancelDialog(getContext(), getString(R.string.group_180, "add".equals(deleteJsParaBean.getType()) ? "发言" : "修订"), (dialog, which) -> confirmDeleteAssist(deleteJsParaBean, dialog, which), (dialog, which) -> dialog.dismiss()).show();
                } else {
                    ToastUtils.showToast("已有管理者采纳，不能删除");
                }
            } else {
                LoginHelper.showLoginRequiredDialog(getContext());
            }
        }

        private void confirmDeleteAssist(LoadDeleteJsParaBean deleteJsParaBean, DialogInterface dialog, int which) {
            ProjectRequests.deleteParagraphRevise(deleteJsParaBean)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            super.onSuccess(request, response);
                            callGroupPublicObj("deleteAssistPara", response.toString());
                        }
                    })
                    .execute();
        }

        /**
         * Exposed to the page but does nothing.
         */
        @JavascriptInterface
        public void openMiniCodePage() {}

        /**
         * Toggles whether a revision is shown. Only the first manager or a set-switch holder may
         * do this.
         */
        @JavascriptInterface
        public void toViewDynamic(String json) {
            if (!firstManager && !isSetSwitch) {
                ToastUtils.showToast("仅群第一管理者及授权者可进行操作");
                return;
            }
            Log.d(TAG, "toViewDynamic: ");

            try {
                JSONObject jsonObject = new JSONObject(json);
                int isView = jsonObject.optInt("isView");
                String proId = jsonObject.optString("pid");
                String proDynamicId = jsonObject.optString("reviseId");

                ProjectRequests.getAuditReviseView(isView, proId, proDynamicId).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("isView", String.valueOf(isView));
                            if (mWvContent != null) {
                                // The page gets the new state as a string, for example
                                // '{"isView":"1"}'.
                                mWvContent.evaluateJavascript("javascript:groupPublicObj.toViewDynamic('" + jsonObject.toString() + "');", null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
                        super.onFailure(request, e, response);
                    }
                }).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getCredentialData(String json) {
            Log.d(TAG, "getCredentialData: ");

            if (firstManager) {
                Intent intent = new Intent();
                intent.putExtra(MeHonorActivity.KEY_IS_ME, true);
                intent.putExtra(MeHonorActivity.KEY_ME_ID, SessionManager.getInstance().getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", intent);
            } else {
                LoadCredentialBean bean = createGsonHtml().fromJson(json, LoadCredentialBean.class);

                ProjectRequests.getPrizeCertificate(bean.getActId(), bean.getProId()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        LoadCredentialDateBean bean = createGsonHtml().fromJson(response.toString(), LoadCredentialDateBean.class);
                        for (int i = 0; i < bean.getDatas().size(); i++) {
                            String icon = bean.getDatas().get(i).getOfficialSeal();
                            icon = icon.replaceAll("//", "http://");
                            icon = MediaUrlUtils.fixAudioSources(icon);

                            bean.getDatas().get(i).setOfficialSeal(icon);
                        }

                        String result = createGsonHtml().toJson(bean);
                        callJsFunction("getCredentialData", result);
                    }
                })
                        .execute();
            }
        }

        /**
         * Supplies one page of content. The work runs on a background executor because the cache
         * path reads from storage.
         */
        @JavascriptInterface
        public void processMainData(String json) {
            Log.d(TAG, "processMainData: " + json);

            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        int loadMain = jsonObj.optInt("loadMain");
                        int page = jsonObj.optInt("loadPage");
                        String subtitleId = jsonObj.optString("subtitleId");

                        // Server mode applies when subtitles are open, the launch asked for the
                        // web copy, or the mode is 2; this is the same rule getBaseInfo reports to
                        // the page.
                        if (baseInfo.getSubtitleOpen() == 1 || initialized || currentPage2 == 2) {
                            ProjectRequests.getProjectView(baseInfo.getMaxVerId(), baseInfo.getId(), page, subtitleId).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    super.onSuccess(request, response);

                                    Log.d(TAG, "processMainData: " + response.toString());
                                    BaseResponseEntity<LoadMainAllBean> entity = createGsonHtml().fromJson(response.toString(), new TypeToken<BaseResponseEntity<LoadMainAllBean>>() {
                                    }.getType());
                                    LoadMainAllBean mainAllBean = entity.getDatas();
                                    // Link and audio URLs inside each slice are rewritten before
                                    // the data is sent to the page.
                                    if (mainAllBean != null && mainAllBean.getSliceList() != null) {
                                        int size = mainAllBean.getSliceList().size();
                                        for (int i = 0; i < size; i++) {
                                            LoadMainAllBean.SliceListBean sliceListBean = mainAllBean.getSliceList().get(i);
                                            if (!TextUtils.isEmpty(sliceListBean.getContent())) {
                                                String content2 = MediaUrlUtils.fixLinkProtocols(sliceListBean.getContent());
                                                content2 = MediaUrlUtils.fixAudioSources(content2);

                                                sliceListBean.setContent(content2);
                                            }
                                        }

                                        // The page count sent to the page comes from baseInfo's
                                        // max page number.
                                        if (baseInfo != null) {
                                            mainAllBean.setAllPage(baseInfo.getMaxPageNo());
                                        } else {
                                            mainAllBean.setAllPage(1);
                                        }

                                        String result = createGsonHtml().toJson(mainAllBean);

                                        callGroupPublicObj("updateMainData", result);
                                    }

                                    // loadMain 1 marks the initial load and leaves the page label
                                    // alone. Other values show the loaded page; for example,
                                    // loadPage 3 shows 3.
                                    if (loadMain != 1) {
                                        setPageCount(page);
                                    }
                                }

                                @Override
                                public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
                                    super.onFailure(request, e, response);

                                    Log.e(TAG, "onFailure: ", e);
                                }
                            }).execute();
                        } else {
                            // Paragraphs come from the local cache when not loading from the server
                            ParagraphListForWebEntity entity = ProjectCacheManager.getInstance().getParagraphPage(loadMain == 1 ? -1 : page, groupId, GroupDetailsActivity.this, hasStoragePermission);
                            if (loadMain != 1) {
                                runOnUiThread(() -> setPageCount(page));
                            }
                            // Works on a clone so that rewriting image paths leaves the cached
                            // entity unchanged.
                            ParagraphListForWebEntity entity2 = entity.clone();
                            entity2.setSliceList(
                                    hasStoragePermission ? ProjectCacheManager.getInstance().rewriteParagraphImages(entity2.getSliceList(), GroupDetailsActivity.this) : (entity2.getSliceList())
                            );

                            String result = createGsonHtml().toJson(entity2);
                            runOnUiThread(() -> callGroupPublicObj("updateMainData", result));
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Sends the page's parameters to the server and returns the reply to the page's function
         * of the same name.
         */
        @JavascriptInterface
        public void queryAllMainUserInfo(String jsonParams) {
            Log.d(TAG, "queryAllMainUserInfo: ");

            ProjectRequests.postParaInfos(jsonParams).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    callJsFunction("queryAllMainUserInfo", response.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void queryAllNumber(String jsonParams) {
            Log.d(TAG, "queryAllNumber: ");

            // Uses the max version id from baseInfo, so it depends on getBaseInfo having run.
            ProjectRequests.postSubParagraphs(baseInfo.getMaxVerId(), jsonParams).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    callJsFunction("queryAllNumber", response.toString());
                }
            }).execute();
        }

        /**
         * The page calls this first after loading. It fetches base info, merges it with
         * groupSetting, and sends it together with the parameters that control mode and jump.
         */
        @JavascriptInterface
        public void getBaseInfo() {
            Log.d(TAG, "getBaseInfo: ");
            // 获取项目基本信息
            ProjectRequests.getLocalProjectInfo(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);

                    BaseResponseEntity<LoadBaseInfoBean> entity = createGsonHtml().fromJson(response.toString(), new TypeToken<BaseResponseEntity<LoadBaseInfoBean>>() {
                    }.getType());
                    baseInfo = entity.getDatas();
                    // Set switch, notice, cost and read count come from the visit settings rather
                    // than the reply.
                    baseInfo
                            .setSetSwitch(groupSetting.isSetSwitch())
                            .setHasNotice(groupSetting.getHasNotice())
                            .setIsCost(groupSetting.getIsCost())
                            .setReadNum(groupSetting.getReadNum());

                    downloadState = baseInfo.getProjectType();
                    identity = baseInfo.getIdentity();


                    LocalProjExtraInfoForWebEntity projExtraInfoEntity = new LocalProjExtraInfoForWebEntity();
                    String userId = SessionManager.getInstance().getUserId();
                    // Guests get account type 0.
                    if (TextUtils.isEmpty(userId)) {
                        projExtraInfoEntity.setAccountType(0);
                    } else {
                        projExtraInfoEntity.setAccountType(UserInfoCache.getInstance().getUserInfo(userId).getAccountType());
                    }

                    projExtraInfoEntity.setDomain(OswnRequest.getBaseUrl());
                    // The jump values are sent as stored; nothing here resets them.
                    projExtraInfoEntity.setIsJump(jumpMode);
                    projExtraInfoEntity.setUserId(userId);
                    projExtraInfoEntity.setPage(jumpParaId);
                    projExtraInfoEntity.setJumpParaId(jumpParaId2);
                    // Type 2 tells the page to load from the server and 1 from the cache, using
                    // the same rule as processMainData.
                    projExtraInfoEntity.setType(
                            (
                                    baseInfo.getSubtitleOpen() == 1 || initialized || currentPage2 == 2
                            ) ? 2 : 1
                    );


                    if (!TextUtils.isEmpty(appName)) {
                        baseInfo.setAppName(appName);
                    }
                    LoadParamAndBaseInfoBean paramAndBaseInfoBean = new LoadParamAndBaseInfoBean();
                    paramAndBaseInfoBean.setBaseInfo(baseInfo).setParam(projExtraInfoEntity);

                    String params = createGsonHtml().toJson(paramAndBaseInfoBean);
                    Log.d(TAG, "getBaseInfo: " + params);
                    // The JSON is quoted as a string literal. Once the page has run the call, the
                    // error layout is set to type 4, whatever value comes back.
                    if (mWvContent != null) {
                        mWvContent.evaluateJavascript("javascript:groupPublicObj.updateBaseInfo(" + JSONObject.quote(params) + ");", value -> showLoadError(value));
                    }
                }

                private void showLoadError(String value) {
                    mErrorLayout.setErrorType(4);
                }
            }).execute();
        }

        /**
         * Sends the group's medical tags to the page; only the reply's datas part is forwarded.
         */
        @JavascriptInterface
        public void loadMedicalTag() {
            Log.d(TAG, "loadMedicalTag: ");
            ProjectRequests.getLocalMedicalTag(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    BaseResponseEntity entity = createGsonHtml().fromJson(response.toString(), BaseResponseEntity.class);
                    String result = createGsonHtml().toJson(entity.getDatas());
                    callGroupPublicObj("loadMedicalTag", result);
                }
            }).execute();
        }

        /**
         * Loads more revisions for a moreId, rewrites their link and audio URLs, and sends the
         * whole reply to the page.
         */
        @JavascriptInterface
        public void updateMoreAssistData(String json) {
            Log.d(TAG, "updateMoreAssistData: " + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                ProjectRequests.getMoreParaRevises(jsonObject.optString("moreId")).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);

                        UpdateMoreAssistResponseBean entity = createGsonHtml().fromJson(response.toString(), UpdateMoreAssistResponseBean.class);

                        if (entity != null && entity.getDatas() != null) {
                            int size = entity.getDatas().size();
                            UpdateMoreAssistResponseBean.DatasBean dbe;
                            for (int i = 0; i < size; i++) {
                                dbe = entity.getDatas().get(i);
                                String content = MediaUrlUtils.fixLinkProtocols(dbe.getContent());
                                content = MediaUrlUtils.fixAudioSources(content);
                                dbe.setContent(content);
                            }
                        }

                        String result = createGsonHtml().toJson(entity);

                        callGroupPublicObj("updateMoreAssistData", result);
                    }
                }).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Loads one assist with baseInfo's audit flag and rewrites slice URLs before sending.
         */
        @JavascriptInterface
        public void updateSingleAssistData(String json) {
            Log.d(TAG, "updateSingleAssistData: ");
            UpdateSingleAssistBean bean = createGsonHtml().fromJson(json, new TypeToken<UpdateSingleAssistBean>() {
            }.getType());

            ProjectRequests.getUpdateSingleAssist(bean, baseInfo.getIsAudit()).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    UpdateSingleAssistResponseBean entity = createGsonHtml().fromJson(response.toString(), UpdateSingleAssistResponseBean.class);

                    UpdateSingleAssistResponseBean.DatasBean dbe = entity.getDatas();
                    if (dbe != null && dbe.getSliceList() != null) {
                        int size = dbe.getSliceList().size();
                        UpdateSingleAssistResponseBean.DatasBean.SliceListBean slbe;
                        for (int i = 0; i < size; i++) {
                            slbe = dbe.getSliceList().get(i);
                            String content = MediaUrlUtils.fixLinkProtocols(slbe.getContent());
                            content = MediaUrlUtils.fixAudioSources(content);

                            slbe.setContent(content);
                        }
                    }

                    String result = createGsonHtml().toJson(entity);

                    callGroupPublicObj("updateSingleAssistData", result);
                }
            }).execute();
        }

        /**
         * Adds the audit flag only when it is 1, then posts the page's request unchanged and
         * returns the reply.
         */
        @JavascriptInterface
        public void renderAllContent(String json) {
            Log.d(TAG, "renderAllContent: ");
            try {
                JSONObject jsonObject = new JSONObject(json);
                int isAudit = baseInfo.getIsAudit();
                int identity = baseInfo.getIdentity();
                if (isAudit == 1) {
                    jsonObject.put("isAudit", isAudit);
                }

                ProjectRequests.postAddedParagraphs(jsonObject.toString()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);

                        // The raw response text is handed on as is; callGroupPublicObj escapes it for the page.
                        String entity = response.toString();

                        callGroupPublicObj("renderAllContent", entity);
                    }
                }).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Forwards related groups to the page.
         */
        @JavascriptInterface
        public void queryRelatedGroup() {
            Log.d(TAG, "queryRelatedGroup: ");

            ProjectRequests.getProjectRelates(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);

                    callJsFunction("queryRelatedGroup", response.toString());
                }
            }).execute();
        }

        /**
         * Guests get no reply; the page receives nothing.
         */
        @JavascriptInterface
        public void queryJoinActivities() {
            Log.d(TAG, "queryJoinActivities: ");
            if (TextUtils.isEmpty(SessionManager.getInstance().getUserId())) {
                return;
            }
            ProjectRequests.getPartakeList(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    callJsFunction("queryJoinActivities", response.toString());
                }
            }).execute();
        }

        /**
         * Like queryJoinActivities, this is skipped for guests.
         */
        @JavascriptInterface
        public void queryAdvertisement() {
            Log.d(TAG, "queryAdvertisement: ");
            if (TextUtils.isEmpty(SessionManager.getInstance().getUserId())) {
                return;
            }
            ProjectRequests.getProjectAdvert(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    callJsFunction("queryAdvertisement", response.toString());
                }
            }).execute();

        }

        /**
         * Stores the source so the float bar can open the full player, then toggles playback; a
         * missing key gives an empty source.
         */
        @JavascriptInterface
        public void playAudio(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                audioSrc = jsonObject.optString("audioSrc");
                setupPlayer(audioSrc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
