/*
 * Shows one group project document for scoring in a WebView that loads a local HTML page, with a
 * native bar for likes, votes, comments, the judge score and previous/next navigation. initData
 * reads the score and event extras and loads the page, then fetches project info, using a
 * different request for guests. That callback runs bindProjectInfo, initProjectView,
 * checkAndOpenProject and setCurrentPage, which choose cache mode 1 or server mode 2 and load the
 * comment, like and page counts. The page calls back through the JsBridge object and through
 * handlerJs, which sends each protocol code to both handleJsEvent and handleVote; native code
 * answers through evaluateScript, callJsFunction and callGroupPublicJs. projectInfo is null until
 * a request or a sticky event fills it, so handlers that need it check isProjectMissing, and the
 * jump fields itemTypeCode, lastPageIndex and jumpParaId are read the next time the page asks for
 * base info.
 */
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
import com.renmevik.oswn_android.app.ConstDefine;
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
import androidx.annotation.NonNull;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersCommonActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import org.apache.commons.lang3.StringEscapeUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.ProjectRuleEntity;
import com.renmevik.oswn_android.bean.load.LoadAssistVoteBean;
import com.renmevik.oswn_android.bean.request.GroupRequestGradeBase;
import com.renmevik.oswn_android.bean.request.group.ShellAddPersonBean;
import com.renmevik.oswn_android.bean.response.NextOrLastEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjParagraphContentDBEntity;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.ui.activity.comments.AllCommentsListActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDocDetailActivity;
import com.fenmeren.net.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.response.ProjCommentsInfoEntity;
import com.renmevik.oswn_android.ui.activity.project.DynamicWebListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;
import com.renmevik.oswn_android.utils.DensityUtils;
import java.util.Arrays;
import android.media.MediaPlayer;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import state.AppState;
import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.bean.request.CheckSingleProjectIsChangedEntity;
import com.renmevik.oswn_android.bean.response.WechatSubscribeOneEntity;
import com.renmevik.oswn_android.ui.activity.project.LookMainBodyActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjFunctionListActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.util.Log;
import butterknife.OnClick;
import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.bean.ProjAddBookmarkEntity;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.EventScoreDetailActivity;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import event.WebEvent;
import java.util.LinkedList;
import java.util.Map;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.request.group.GroupH5SeekBean;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.ui.activity.project.DirectoryPreviewActivity;
import com.renmevik.oswn_android.ui.activity.project.GroupChildTitleDirActivity;
import com.renmevik.oswn_android.ui.activity.project.NormalAddSectionEditorSecretedActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjUpdateRuleActivity;
import com.renmevik.oswn_android.ui.dialog.GroupInfoSelectDialog;
import com.renmevik.oswn_android.ui.fragment.project.ProjAddDetailFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.umeng.socialize.UMShareAPI;
import android.content.Context;
import android.webkit.JavascriptInterface;
import com.bumptech.glide.RequestManager;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaHighBean;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaNormBean;
import com.renmevik.oswn_android.bean.load.LoadCredentialBean;
import com.renmevik.oswn_android.bean.load.LoadCredentialDateBean;
import com.renmevik.oswn_android.bean.load.LoadDeleteJsParaBean;
import com.renmevik.oswn_android.bean.load.LoadParamAndBaseInfoBean;
import com.renmevik.oswn_android.bean.response.LocalProjExtraInfoForWebEntity;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import java.util.Date;
import com.renmevik.oswn_android.bean.load.LoadMainAllBean;
import com.renmevik.oswn_android.bean.load.UpdateMoreAssistResponseBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistResponseBean;
import com.renmevik.oswn_android.bean.response.ParagraphListForWebEntity;
import com.renmevik.oswn_android.utils.UrlUtils;

/**
 * The activity acts as the page's protocol handler, the directory popup's click target, the
 * permission callback, the WebView load listener and the AffirmCallback that receives option codes
 * from GroupInfoSelectDialog. Several EventBus subscribers take the same event type
 * (RequestCodes.PlainEvent three times, ShowTypeEvent twice), and each one checks event.what so
 * that it reacts only to its own code.
 */
public class GroupDetailsScoreActivity extends BaseActivity implements JsBridgeHandler,
        BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener,
        EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {
    /**
     * Log tag for the bridge, protocol and seek-script traces.
     */
    private static String CLASS_NAME = "com.renmevik.oswn_android.ui.activity.group.GroupDetailsScoreActivity";
    /**
     * Request code passed with the storage request; onPermissionsDenied reacts only to this code.
     */
    private int permissionRequestCode = 1;
    /**
     * Static handle to the newest instance, assigned at the start of initData.
     */
    public static GroupDetailsScoreActivity instance;
    /**
     * Both storage permissions are requested together and checked together; hasStoragePermission
     * holds the result of that check, taken in initData.
     */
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
    /**
     * True when projectInfo.getIsSecreted() is 1, set in bindProjectInfo; the openSectionEditor
     * parameter with the same name shadows this field inside that method.
     */
    private boolean isSecreted;
    /**
     * Copied from projectInfo.isSetSwitch() in bindProjectInfo; together with firstManager it
     * gates toViewDynamic, and it is forwarded to the editor and dynamic-list screens.
     */
    private boolean isSetSwitch;
    /**
     * Null until getMobileProject, getShareUrl or a sticky ProjectInfoEvent supplies it; handlers
     * that read it usually call isProjectMissing first and return when it is null.
     */
    private ProjectBaseInfoEntity projectInfo;
    /**
     * Page count from loadProjectDetail; it bounds the page picker and becomes the target page
     * when the busy path in editRevise reloads to the end.
     */
    private int pageCount;

    /**
     * Id of the shown project, read from the intent; openNextOrLastDoc replaces it when moving to
     * another document, and initProjectView takes it from projectInfo when the extra is missing.
     */
    private String itemId;
    private String eventId;
    private String actId;
    private String appId;
    private String appName;
    private int pageIndex;
    /**
     * Set from the server in loadProjectDetail and flipped by updateLikeState; while true, a
     * second like attempt only shows project_detail_016.
     */
    private boolean isLiked;
    private int directoryCount;
    /**
     * Directory entries from loadDirectoryList; popItemClickListener indexes it by popup position,
     * so it has to stay the list that showDirectoryPopup gave to the adapter.
     */
    private List<DirectoryListEntity> directoryList;
    private boolean hasChanged;
    /**
     * From projectInfo.isApplyActor(); together with canEditMedia it decides whether editing first
     * asks the server and whether checkAndOpenProject drops the local cache.
     */
    private boolean isApplyActor;
    /**
     * Paragraph whose assist list is refreshed after a revision; set by the editor-opening page
     * actions and by openLastSection, and read by changeRevisionNum and editRevise.
     */
    private String assistId;
    /**
     * Local asset page that renders the project; all content reaches it through the bridge calls
     * below.
     */
    private String defaultUrl = "file:///android_asset/localstorage-official/index.html";
    /**
     * Page url, set to defaultUrl by loadWebContent; synCookies runs for it before each load or
     * reload.
     */
    private String url;


    /**
     * Taken in initData and cleared on denial; processMainData rewrites cached paragraph images
     * only while it is true.
     */
    boolean hasStoragePermission;
    /**
     * Shared player from MediaPlayerManager, obtained on the first play request and released in
     * onDestroy.
     */
    private MediaPlayerManager audioPlayer;
    /**
     * From projectInfo.isApplyManager(); combined with isApplyActor and firstManager it selects
     * the editing route and the video/audio flags sent to editors.
     */
    private boolean canEditMedia;
    private boolean canEdit;
    /**
     * From projectInfo.isFirstMgr(); refreshed again after login and after subtitle changes.
     */
    private boolean firstManager;
    /**
     * projectInfo.getStatus(); addEditor and editEditor require 2, and 3 blocks the tail input,
     * version preview and the page-change tip.
     */
    private int projectType;
    /**
     * Adapter of the most recent directory popup; confirmDeleteDirectory refreshes it only if a
     * popup has been built.
     */
    private DirectoryPreviewAdapter directoryAdapter;
    private boolean canScore;
    /**
     * Set by onPageTop and cleared on the next positive scroll height, so the scroll listener can
     * hide the title at the top of the page.
     */
    private boolean isPageTop;
    private int totalPages = 1;
    /**
     * Last page the page reported or the user picked; it preselects the page picker and is what
     * getCurrentPage bookmarks.
     */
    private int currentPage = 1;
    /**
     * Project type copied from baseInfo in getBaseInfo and forwarded to DynamicWebListActivity; it
     * stays 0 until the page has requested base info.
     */
    private int projectType2 = 0;
    /**
     * "Y" when the judge may score; read from the intent, replaced in openNextOrLastDoc, and
     * turned into isCanScore for the score screens.
     */
    private String ifScore;
    private int likeCount;
    private int commentCount;
    /**
     * Value shown in the vote badge; seeded by loadProjectDetail for voting projects and raised
     * locally after each successful vote.
     */
    private int voteCount;
    private boolean isCheckedChanged;
    /**
     * Set to 1 whenever a page or paragraph jump is prepared; getBaseInfo sends it to the page as
     * isJump.
     */
    private int itemTypeCode;
    private int contentCode;
    private String subtitleId;
    /**
     * 1 makes the page read paragraphs from the local cache and 2 from the server; written by
     * setCurrentPage and loadWebContent, and read by getBaseInfo and processMainData.
     */
    private int authMode;
    /**
     * showDirectory flag from loadProjectDetail or a DirectoryVisibilityEvent; 1 swaps the page
     * bar for the directory button.
     */
    private int directoryMode;
    /**
     * Filled by JsBridge.getBaseInfo; null until the page asks for it, yet several bridge methods
     * and openDynamicWebList dereference it.
     */
    private LoadBaseInfoBean baseInfo;
    /**
     * "Y" shows the stored total score on tv_score and sets isEdit for the score screens.
     */
    private String status;
    /**
     * Created and registered in initData; requestSubscribeMessage sends the subscribe request
     * through it.
     */
    private IWXAPI wxApi;
    /**
     * 0 for the add flow, 1 for the edit flow, or the type sent with editRevise; passed with
     * assistId to the page's assist-list functions.
     */
    private int assistIndex;
    /**
     * Limits the projectType 3 warning in changePage to a single toast per screen.
     */
    private int errorTipCount;
    /**
     * Visit data from the group_visit extra; its switch, notice, cost and read counts are merged
     * into baseInfo in getBaseInfo.
     */
    private LoadGroupCanVisitBean.DatasBean canVisitData;
    private long lastClickTime;
    /**
     * Target page of a pending jump, sent as page in getBaseInfo; an Integer, so it stays null
     * until a jump sets it.
     */
    private Integer lastPageIndex;
    /**
     * From baseInfo.getIdentity() in getBaseInfo; forwarded to DynamicWebListActivity.
     */
    private int identity = 0;
    /**
     * Optional sales user id from the intent; saveSalesUserId records it before an apply dialog,
     * and loadProjectInfo forwards it.
     */
    private String salesUserId;
    /**
     * Score record id; opens the score screen and serves as the cursor for previous/next
     * navigation.
     */
    private String scoreId;
    /**
     * scoreType extra; only the value 1 shows the bottom score bar.
     */
    private int applyStatusCode;
    /**
     * First-open flag from the intent; refreshBindButtons consumes it once.
     */
    private boolean isCreateStandard;
    private long loadEndTime;
    /**
     * Paragraph id of a pending jump, sent to the page in getBaseInfo.
     */
    private String jumpParaId;
    private boolean isSetLastParaId;
    private long lastLoadTimestamp;
    private boolean isCheckedDir;
    private boolean canCommentAdmin;
    private String subtitleTitle;
    /**
     * Id of the paragraph the page last graded or opened comments for; changeCommentNum reuses it
     * to update that paragraph's count.
     */
    private String commentId;
    /**
     * Total shown on tv_score when status is "Y"; also forwarded when navigating.
     */
    private int totalScore;
    private boolean isAdminModel;
    /**
     * From projectInfo.getEndModel(); 1 hides the comments entry and lets loadProjectDetail show
     * the title and the page count.
     */
    private int endModel;
    /**
     * Cleared when the server reports comments as off; forwarded to the comment list as
     * isCommentOpen.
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
     * Opens the directory editor; with subtitles on (getSubtitleOpen() == 1) it also passes the
     * current subtitle id and title, so the editor works inside that subtitle.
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
     * Local like toggle: 0 sets the filled icon, adds one to likeCount and changes the label; 1
     * does the reverse; isLiked flips for any value. Both callers in this class pass 0 and only
     * while isLiked is false, so likeCount 4 becomes 5 and the badge shows 5. The server call at
     * the end has no listener, so the UI does not wait for it or react to its outcome.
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
        setLikeCount(likeCount);
        ApiRequests2.likeArticle(itemId, 1).execute();
    }

    /**
     * Update prompt for a refreshed cache; choosing update switches to server mode 2 and rebuilds
     * the WebView so the page reloads.
     */
    private void showUpdateDialog() {
        final UpdateDialog dialog = new UpdateDialog();
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                // setCurrentPage(2) has to run before loadWebContent so authMode is already 2 when
                // the reloaded page asks for base info.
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
     * Shows the invite dialog once for a newly created group, then shows the class binding banner
     * when the project is a class parent without a bound student.
     */
    private void refreshBindButtons() {
        if (isCreateStandard) {
            // Clearing both the field and the intent extra keeps the dialog from coming back when
            // initData reads the same intent again (the refresh button reruns it).
            isCreateStandard = false;
            getIntent().putExtra("group_is_create_standard", false);
            GroupInviteDialog dialog = GroupInviteDialog.newInstance(1);
            dialog.setListener(new AffirmCallback<Integer>() {
                @Override
                public void onAffirm(Integer integer) {
                    // Only the affirm value 1 opens the share popup; other values close the dialog
                    // without action.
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
        // The banner is shown only for class-parent projects with getIsSetStudent() == 0; its
        // close button only hides it for this screen.
        if (projectInfo.getIsClassParent() == 1 && projectInfo.getIsSetStudent() == 0) {
            mApplyBind.setVisibility(View.VISIBLE);
            mApplyBind.setOnClickListener(view -> openClassApply(view));
            mBottomClose.setOnClickListener(view -> hideApplyBind(view));
        } else {
            mApplyBind.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the section editor for a page action. showType goes into the extra currentWebPage and
     * verType into showType; the project info goes out as a sticky event first. Guests get the
     * login dialog instead.
     */
    private void openSectionEditor(String id, String maxVerId, String roleType, String
            accountType, int showType, int verType, boolean isSecreted, String subtitleId) {
        if (SessionManager.getInstance().isLoggedIn()) {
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
            // Sticky posting keeps the project info on the bus, so the editor receives it when it
            // registers after start.
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
            // With both role flags set, the server must confirm the project is revisable before
            // the editor opens, and isNeedSendMsg is then true; otherwise the editor opens
            // straight away with isNeedSendMsg false.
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
                                intent.putExtra("isNeedSendMsg", true);
                                // A private project with a first manager, or without canEditMedia,
                                // unlocks both video and audio; otherwise the project's own
                                // isVideo/isAudio switches apply.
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
                                // When the project is not revisable: no authorization leads to the
                                // bind-phone dialog, and an authorized user who needs approval
                                // gets the apply dialog; any other combination does nothing.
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
                    public void onFailure(HttpRequest request, MSHttpException httpException, @Nullable Object response) {
                        super.onFailure(request, httpException, response);
                    }
                });
                request.execute();
            } else {
                intent.putExtra("isNeedSendMsg", false);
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
     * Casts the user's vote for the current activity (type 1) with a loading indicator. Error
     * toasts from the request are turned off so onFailure can map the result codes itself.
     */
    private void voteActivity() {
        ActivityVoteEntity voteEntity = new ActivityVoteEntity();
        voteEntity.setActId(actId);
        voteEntity.setItemId(itemId);
        voteEntity.setType(1);
        ApiRequests2.voteActivity(voteEntity).setShowLoading(true).setShowErrorToast(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // After success the vote icon, label and badge show the voted state, other screens
                // get a VoteEvent, and the page receives voteCallback with actId.
                isCheckedChanged = true;
                mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                voteCount++;
                mTvVOteLabel.setText(R.string.vote_002);
                setVoteCount(voteCount);
                EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(RequestCodes.CODE_EVENT_PROJECT_VOTED, itemId));
                callVoteCallback(actId);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException httpException, @Nullable Object response) {
                // The two listed codes show their own string resources, and any other code shows
                // the exception message; without a result or code nothing is shown.
                if (request.getResult() != null && request.getResult().contentType != null) {
                    String code = request.getResult().contentType;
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
     * Older editing route: it has the same login and revisability gate as openSectionEditor, but
     * then loads the paragraph content through fetchAndOpenEditSection and opens EditSection.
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
                    public void onFailure(HttpRequest request, MSHttpException httpException, @Nullable Object response) {
                        super.onFailure(request, httpException, response);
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
     * Used for the tail input: asks the server for the project's last paragraph and opens the
     * editor on it, with empty role and account values and both show types 0.
     */
    private void openLastSection() {
        ApiRequests2.getLastParaId(itemId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<ProjLastSectionEntity> lastSectionEntity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<ProjLastSectionEntity>>() {
                }.getType());
                if (lastSectionEntity.getDatas() != null) {
                    ProjLastSectionEntity entity = lastSectionEntity.getDatas();
                    // Storing the id in assistId lets editRevise find a target when the submission
                    // event comes back.
                    assistId = entity.getLastParaId();
                    openSectionEditor(entity.getLastParaId(), entity.getMaxVerId(), "", "", 0, 0, isSecreted, "");
                }
            }
        }).execute();
    }

    /**
     * Opens admin mode settings. Without subtitles the project view is fetched first, and the
     * screen opens only when its rowCount is above 0; otherwise a toast says there is no content.
     * With subtitles it opens directly.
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
                            // Passes whether the page bar is visible, plus pageCount, so the
                            // settings screen knows if the content is paged.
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
    private String lastVideoUrl = "";

    /**
     * Sends a membership or manager application for this project (item type "1"). If
     * applyGroupMembers returns null, nothing is sent and nothing is shown.
     */
    private void submitMemberApply(String applyContent, String todoType) {
        ProjApplyMembersEntity projApplyMembersEntity = new ProjApplyMembersEntity();
        projApplyMembersEntity.setItemId(itemId);
        projApplyMembersEntity.setApplyContent(applyContent);
        projApplyMembersEntity.setItemType("1");
        projApplyMembersEntity.setTodoType(todoType);
        HttpRequest request = ApiRequests2.applyGroupMembers(projApplyMembersEntity);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object data) {
                    JSONObject jdaJsonObject = ((JSONObject) data).optJSONObject("datas");
                    int type = jdaJsonObject.optInt("type");
                    // Only type 1 posts the CODE_GROUP_MEMBER_APPLY_SENT event; every other value, including a missing
                    // "type" read as 0, shows project_041 and asks for the subscribe message.
                    if (type == 1) {
                        // When managers need no approval (the mgr_no_approve rule is set), the
                        // success toast is followed by the subscribe-message request; otherwise
                        // only the other toast shows.
                        if (isManagerNoApprove()) {
                            ToastUtils.showToastRes(R.string.project_040);
                            requestSubscribeMessage();
                        } else {
                            ToastUtils.showToastRes(R.string.project_040_1);
                        }
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_MEMBER_APPLY_SENT));
                    } else {
                        ToastUtils.showToastRes(R.string.project_041);
                        requestSubscribeMessage();
                    }
                }
            });
            request.execute();
        }
    }

    /**
     * 有管理权限时打开群管理，否则弹出申请
     */
    private void routeByAdminRole() {
        // Checks the user's roles on the server: admin-and-actor users go to the notice page,
        // everyone else to the apply dialog. Guests see the login-required dialog and no request
        // is made.
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginRequiredDialog(this);
            return;
        }
        ApiRequests2.checkButtonAvailable(itemId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                BaseResponseEntity<ProjExtraInfoEntity> responseEntity = GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                }.getType());
                ProjExtraInfoEntity datas = responseEntity.getDatas();
                boolean plantAutonomy = datas.isAdminAndActor();
                if (plantAutonomy) {
                    openGroupNotice();
                } else {
                    showApplyDialog();
                }
            }
        }).execute();
    }

    /**
     * "manager"：申请添加管理员；其他：申请成为剧组成员
     *
     * @param roleType 成员类型
     * @param tipHint  是否先弹出确认框
     */
    private void confirmRoleChange(String roleType, boolean tipHint) {
        String msg;
        //申请拿角色的说明
        final String applyContent;
        final String todoType;
        if (roleType.equals("manager")) { //申请添加管理员
            applyContent = getString(R.string.proj_management_032);
            msg = getString(R.string.proj_management_029);
            todoType = "1";
        } else {//申请成为剧组成员
            applyContent = getString(R.string.proj_management_031);
            msg = getString(R.string.proj_management_030);
            todoType = "2";
        }
        if (tipHint) {
            DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.common_confirm), getString(R.string.common_cancel), msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitMemberApply(applyContent, todoType);
                }
            }).show();
        } else {
            submitMemberApply(applyContent, todoType);
        }
    }

    /**
     * Opens the video-capable section editor for editEditor. Despite the parameter names, scoreId
     * is stored as intent_sub_title_id and position as roleType, and the video fields are passed
     * through unchanged. It uses the same login and revisability gate as openSectionEditor.
     */
    private void openSectionDetail(String paraId, String verId, String scoreId, String position, String accountType, int showType,
                                   String videoUrl, String videoWidth, String videoHeight, String videoTime, String videoImg) {
        if (SessionManager.getInstance().isLoggedIn()) {
            Intent data = new Intent();
            data.putExtra("intent_key_para_id", paraId);
            data.putExtra("intent_key_item_id", itemId);
            data.putExtra("intent_sub_title_id", scoreId);
            data.putExtra("intent_key_version_id", verId);
            data.putExtra("roleType", position);
            data.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
            data.putExtra("accountType", accountType);
            data.putExtra("showType", showType);

            data.putExtra("video_url", videoUrl);
            data.putExtra("video_width", videoWidth);
            data.putExtra("video_height", videoHeight);
            data.putExtra("video_time", videoTime);
            data.putExtra("video_img", videoImg);

            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
            // Only users with both role flags need the server's revisable check; everyone else
            // goes straight to content loading with isNeedSendMsg false.
            if(canEditMedia&&isApplyActor){
                HttpRequest request = ApiRequests2.isProjectRevisable(itemId);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        Type type = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {}.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> responseEntity = GsonHelper.getGson().fromJson(response.toString(), type);
                        if(responseEntity.getDatas()!=null){
                            if(responseEntity.getDatas().isRevisable()){
                                fetchAndOpenEditVideoSection(true,data,paraId);
                            }else if(!responseEntity.getDatas().isAuth()){
                                DialogUtils.buildAlertDialog(GroupDetailsScoreActivity.this, getString(R.string.user_010),
                                        getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.project_026),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppRouter.openBindPhone();
                                            }
                                        }).show();
                            }else if(responseEntity.getDatas().isNeedApprove()){//需要申请
                                showApplyDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object data) {
                        super.onFailure(request, e, data);
                    }
                });
                request.execute();
            }else{
                fetchAndOpenEditVideoSection(false,data,paraId);
            }
        } else {
            DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.login_023),
                    getString(R.string.login_024), getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginHelper.navigateToLogin(false);
                        }
                    }).show();
        }

    }
    private int audioState;
    private int pageTotal;
    private boolean isCollected;
    private boolean isJoined;
    private int commentCount2;
    private int contentHeight;
    private String projectName;
    private boolean busy;
    private int audioDuration;
    private int scrollPosition;
    private String mSubtitleId;
    private String groupName;
    private int videoDuration = 0;

    // 处理网页端通过 JsBridge 发来的事件
    private void handleJsEvent(String action, String data) {
        // Dispatches one protocol event from the page. Every page event clears the submission
        // marker set by the tail-input click, so editRevise reloads to the last page only if no
        // page event arrives in between.
        busy = false;
        switch (action) {
            case "getUserInfo":
                JSONObject json;
                try {
                    json = new JSONObject(data);
                    String userId = json.optString("userId");
                    AppRouter.openUserCenter(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "voteSuccess":
                // Updates only the native vote icon and count; no request is sent, because the
                // page itself reported the vote.
                onVoteClick();
                break;
            case "playVideo":    //播放视频
                try {
                    json = new JSONObject(data);
                    // getString throws when a key is missing, so a payload without videoUrl,
                    // videoWidth or videoHeight ends in the catch and no player opens.
                    String videoUrl = json.getString("videoUrl");
                    String videoWidth = json.getString("videoWidth");
                    String videoHeight = json.getString("videoHeight");
                    if (videoUrl.contains("//") && !videoUrl.contains("http") && !videoUrl.contains("https")) {
                        if (OSWNApplication.isHttpMode()) {
                            videoUrl = videoUrl.replaceFirst("//", "http://");
                        } else {
                            videoUrl = videoUrl.replaceFirst("//", "https://");
                        }
                    }
                    // Audio is paused and its state set to 1 before the video screen starts, so
                    // the two do not play together.
                    if (audioPlayer != null) {
                        audioPlayer.pausePlayback();
                        audioState = 1;
                        runOnUiThread(this::resetFloatIcon);
                    }
                    Intent intent = new Intent(this, FullVideoPlayActivity.class);
                    intent.putExtra(FullVideoPlayActivity.KEY_URL, videoUrl);
                    intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
                    // Only the same URL as last time passes videoDuration, the position reported
                    // by CODE_FULL_VIDEO_PLAY_POSITION, so a different video starts from the
                    // beginning.
                    if (videoUrl.equals(lastVideoUrl)) {
                        intent.putExtra("videoDuration", videoDuration);
                    }
                    startActivity(intent);

                    lastVideoUrl = videoUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "isZan":    //点赞
                try {
                    json = new JSONObject(data);
                    boolean isZan = json.optBoolean("isZan");
                    // A false isZan is ignored; a true one either warns that the user already
                    // liked or applies the like locally.
                    if (isZan) {
                        if (isLiked) {
                            ToastUtils.showToastRes(R.string.project_detail_016);
                        } else {
                            updateLikeState(0);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "addSection":    //新建章节
                try {
                    json = new JSONObject(data);
                    // Fields missing from the payload become empty strings or false through
                    // optString/optBoolean, and the editor still opens in add mode.
                    String paragraphId = json.optString("paragraphId");
                    String versionId = json.optString("versionId");
                    String roleType = json.optString("roleType");
                    String accountType = json.optString("accountType");
                    boolean isFirst = json.optBoolean("isFirst");

                    Intent intent1 = new Intent();
                    intent1.putExtra("paragraphId", paragraphId);
                    intent1.putExtra("versionId", versionId);
                    intent1.putExtra("roleType", roleType);
                    intent1.putExtra("accountType", accountType);
                    intent1.putExtra("isFirst", isFirst);
                    intent1.putExtra("intent_key_item_id", itemId);
                    intent1.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
                    intent1.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "editSection":    //编辑章节
                try {
                    json = new JSONObject(data);
                    String paragraphId = json.optString("paragraphId");
                    String versionId = json.optString("versionId");
                    String roleType = json.optString("roleType");
                    String accountType = json.optString("accountType");
                    int addShowType = json.optInt("showType");
                    // Recording the paragraph as assistId lets the revision events refresh its
                    // assist list after editing.
                    assistId = paragraphId;
                    Intent intent2 = new Intent();
                    intent2.putExtra("paragraphId", paragraphId);
                    intent2.putExtra("versionId", versionId);
                    intent2.putExtra("roleType", roleType);
                    intent2.putExtra("accountType", accountType);
                    intent2.putExtra("intent_key_item_id", itemId);
                    intent2.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_EDIT);
                    intent2.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
                    intent2.putExtra("addShowType", addShowType);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "addEditor":    //添加插详
                try {
                    // Inserting requires project status 2; other statuses show project_039 and
                    // nothing opens.
                    if (projectType != 2) {
                        ToastUtils.showToastRes(R.string.project_039);
                        return;
                    }
                    if (isProjectMissing()) {
                        return;
                    }
                    json = new JSONObject(data);
                    String paragraphId = json.optString("paragraphId");
                    String versionId = json.optString("versionId");
                    String subtitleId = json.optString("subtitleId");
                    String roleType = json.optString("roleType");
                    String accountType = json.optString("accountType");
                    int pageNum = json.optInt("currentPage");
                    int showType = json.optInt("showType");
                    int isSecreted = json.optInt("isSecreted");

                    // assistIndex 0 marks the add flow for the later
                    // refreshAssistList/showAssistList calls; isSecreted 1 from the page becomes
                    // true.
                    assistId = paragraphId;
                    assistIndex = 0;

                    openSectionEditor(paragraphId, versionId, roleType, accountType, pageNum, showType, isSecreted == 1, subtitleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("添加失败：" + data + "|||" + e.getMessage());
                }
                break;
            case "editEditor":    //编辑插详
                try {
                    if (projectType != 2) {
                        ToastUtils.showToastRes(R.string.project_039);
                        return;
                    }
                    if (isProjectMissing()) {
                        return;
                    }
                    json = new JSONObject(data);
                    String paragraphId = json.optString("paragraphId");
                    String versionId = json.optString("versionId");
                    String subtitleId = json.optString("subtitleId");
                    String roleType = json.optString("roleType");
                    String accountType = json.optString("accountType");
                    int addShowType = json.optInt("showType");
                    String videoUrl = json.optString("videoUrl");
                    String videoWidth = json.optString("videoWidth");
                    String videoHeight = json.optString("videoHeight");
                    String videoTime = json.optString("videoTime");
                    String videoImg = json.optString("videoImg");
                    int isSecreted = json.optInt("isSecreted");
                    assistId = paragraphId;
                    // assistIndex 1 marks the edit flow; the video fields reach the editor through
                    // openSectionDetail.
                    assistIndex = 1;

                    openSectionDetail(paragraphId, versionId, subtitleId, roleType, accountType, addShowType, videoUrl, videoWidth, videoHeight, videoTime, videoImg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "updatePara":  //分区标题和内容
                if (isProjectMissing()) {
                    return;
                }
                // Reloads the directory and, for projects without subtitles, compares the cached
                // version with the server.
                refreshProjectData();
                break;
            case "getCurrentPage":    //获取当前page
                if (isProjectMissing()) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(data);
                    // The page number goes into currentPage and is bookmarked immediately, with
                    // the version taken from projectInfo.
                    currentPage = obj.optInt("data");
                    doAddBookmark(currentPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "indexOrder":  //首页定位
                try {
                    JSONObject jsonNum = new JSONObject(data);
                    int indexNum = jsonNum.optInt("indexNum");
                    // The page sends a 1-based position; the picker converts it to a 0-based
                    // index.
                    showHomeTopPicker(indexNum);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case "subjectOrder":  //主题定位
                try {
                    JSONObject jsonNum = new JSONObject(data);
                    int subjectNum = jsonNum.optInt("subjectNum");
                    showSubjectTopPicker(subjectNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getActorList":  //查看演员
                // Both member lists require login; guests get the login dialog and return.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024),
                            getString(R.string.common_un_login),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                    return;
                }
                Intent intentActor = new Intent();
                intentActor.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "actor");
                intentActor.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intentActor);
                break;
            case "getManagerList":  //查看管理员
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024),
                            getString(R.string.common_un_login),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                    return;
                }
                Intent intentManager = new Intent();
                intentManager.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "manager");
                intentManager.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intentManager);
                break;
            case "getPageNum":  //跳转到章节号
                try {
                    JSONObject object = new JSONObject(data);
                    int pageNum = object.optInt("data");
                    Intent intent3 = new Intent();
                    intent3.putExtra("pageNum", pageNum);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjShowPage", intent3);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "openBigImg":  //查看大图
                try {
                    JSONObject object = new JSONObject(data);
                    String imgSrc = object.optString("imgSrc");
                    if (imgSrc.contains("android")) {
                        imgSrc = imgSrc.replace("http://androidimg/", "");
                    }
                    ImageGalleryActivity.show(GroupDetailsScoreActivity.this, imgSrc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "hasSectionId":  //传递标题高度  (部分无分区无章节)
                try {
                    json = new JSONObject(data);
                    // Only the first non-zero height is kept; the scroll listener compares scroll
                    // positions in dp against it.
                    if (contentHeight == 0) {
                        contentHeight = json.optInt("height");
                    }
                    String title = json.optString("title");
                    // The title is URL-decoded twice because it arrives double-encoded, for
                    // example "a%2520b" becomes "a%20b" and then "a b".
                    title = URLDecoder.decode(title, "utf-8");
                    title = URLDecoder.decode(title, "utf-8");
                    projectName = title;
                    boolean hasId = json.optBoolean("data");
                    // Only a page without section ids, in directory mode 1 and without subtitles,
                    // triggers the directory confirmation.
                    if (!hasId) {
                        if (directoryMode == 1 && projectInfo.getSubtitleOpen() != 1) {   //全文模式
                            confirmDeleteDirectory();
                        }
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "isPageEnd":  //传递标题高度 是否为最后一页
                try {
                    json = new JSONObject(data);
                    boolean isPageEnd = json.optBoolean("isPageEnd");
                    if (contentHeight == 0) {
                        contentHeight = json.optInt("height");
                    }
                    String title = json.optString("title");
                    title = URLDecoder.decode(title, "utf-8");
                    title = URLDecoder.decode(title, "utf-8");
                    // Line breaks are removed and the ends trimmed, because the name is shown in
                    // the single-line title.
                    projectName = title.replaceAll("\n", "").trim();

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "getCurrentPage2":  //获取分区的page
                JSONObject objPage;
                try {
                    objPage = new JSONObject(data);
                    int pageNum = objPage.optInt("data");
                    // Updates both the stored current page and the page label without reloading,
                    // since the page already changed itself.
                    currentPage = pageNum;
                    setPageCount(pageNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "OpenWinningPop":  //奖励信息
                try {
                    JSONObject prize = new JSONObject(data);
                    String newStr = prize.optString("actName");
                    // Activity name and prize names are each decoded twice before they fill the
                    // award dialog.
                    newStr = URLDecoder.decode(newStr, "utf-8");
                    newStr = URLDecoder.decode(newStr, "utf-8");
                    String prizeNames = prize.optString("prizeNames");
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    showAward(newStr, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "gradeEvent":  //点击评分
                try {
                    JSONObject optionStr;
                    optionStr = new JSONObject(data);
                    // getString/getInt/getBoolean throw on missing keys, so an incomplete grade
                    // payload opens no picker. The paragraph id is kept in commentId and becomes
                    // the grade target.
                    commentId = optionStr.getString("id");
                    int maxGrade = optionStr.getInt("maxGrade");
                    boolean isGrade = optionStr.getBoolean("isGrade");
                    int nowGrade = optionStr.getInt("nowGrade");

                    showDirectoryPicker(commentId, maxGrade, isGrade, nowGrade);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "paraCommentEvent"://章节评论
                JSONObject optionsStr;
                try {
                    optionsStr = new JSONObject(data);
                    // Stores the paragraph id and its comment count so that CommentCountEvent what
                    // 3 and 4 can push the new count back to this paragraph.
                    commentId = optionsStr.getString("id");
                    commentCount2 = optionsStr.getInt("commentCount");
                    openComments(commentId, true, commentCount2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "quoteEvent"://查看引用
                try {
                    JSONObject optionStr;
                    optionStr = new JSONObject(data);
                    String quoteId = optionStr.optString("id");
                    int type = optionStr.optInt("type");
                    // Types 1, 2 and 3 open a project, an article and an event. Types 10
                    // and 20 are not viewable. Every other type is treated as a file attachment.
                    if (type == 1) {
                        AppRouter.openGroup(quoteId);
                    } else if (type == 2) {
                        AppRouter.openArticle(quoteId);
                    } else if (type == 3) {
                        AppRouter.openEvent(quoteId);
                    } else if (type == 10) {
                        ToastUtils.showToast("暂不支持查看");
                    } else if (type == 20) {
                        ToastUtils.showToast("暂不支持查看");
                    } else {
                        String oppendKey = optionStr.optString("url");
                        long attachSize = optionStr.optLong("size");
                        String attachType = optionStr.optString("fileType");
                        String attachName = optionStr.optString("title");
                        // The attachment title is decoded twice and the stored path gets an https
                        // prefix before the file viewer opens.
                        attachName = UrlUtils.decodeTwice(attachName);
                        GroupFileResponseData data2 = new GroupFileResponseData();
                        data2.setId(quoteId)
                                .setAttachName(attachName)
                                .setAttachType(attachType)
                                .setAttachSize(attachSize)
                                .setWebPath(MediaUrlUtils.addHttpsPrefix(oppendKey));
                        GroupFileOpenActivity.startOpenFileActivity(data2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "relatePId":  //跳转活动
                try {
                    JSONObject optionsStr2;
                    optionsStr2 = new JSONObject(data);
                    String pId = optionsStr2.optString("pId");
                    int isSecreted = optionsStr2.optInt("isSecreted");
                    // Guests open the related group directly; logged-in users first get their
                    // roles on that group from the server.
                    if (SessionManager.getInstance().isLoggedIn()) {
                        ApiRequests2.checkButtonAvailable(pId).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                BaseResponseEntity entityParse = (BaseResponseEntity) GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                                }.getType());
                                ProjExtraInfoEntity projExtraInfoEntity = (ProjExtraInfoEntity) entityParse.getDatas();
                                // isSecreted 2 always opens the group. isSecreted 1 shows
                                // error_tip_035 only when actor and manager are both "1",
                                // otherwise it opens. Any other value shows the toast.
                                if (isSecreted != 2 && (isSecreted != 1 || projExtraInfoEntity.getActor().equals("1")
                                        && projExtraInfoEntity.getManager().equals("1"))) {
                                    ToastUtils.showToastRes(R.string.error_tip_035);
                                } else {
                                    AppRouter.openGroup(pId);
                                }
                                super.onSuccess(request, response);
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorResult) {
                                super.onFailure(request, e, errorResult);
                            }
                        }).execute();
                    } else {
                        AppRouter.openGroup(pId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isLogin":   //判断是否登录
                try {
                    json = new JSONObject(data);
                    boolean isLogin = json.optBoolean("login");  //true已登录 false：未登录
                    // A page that reports no login shows the login dialog; a true login flag does
                    // nothing.
                    if (!isLogin) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "changeSubtitle":   //主题定位
                try {
                    json = new JSONObject(data);
                    String subtitleId = json.optString("subtitleId");
                    String title = json.optString("title");
                    title = URLDecoder.decode(title, "utf-8");
                    title = URLDecoder.decode(title, "utf-8");
                    // The title is decoded twice and then HTML-unescaped, so entities such as
                    // "&amp;" become plain characters before it is stored.
                    title = StringEscapeUtils.unescapeHtml3(title);
                    mSubtitleId = subtitleId;
                    subtitleTitle = title;
                    loadDirectoryList();

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "editRevise":   //修改
                if (isProjectMissing()) {
                    return;
                }
                try {
                    json = new JSONObject(data);
                    String reviseId = json.optString("id");
                    // The type, section id and video fields of the revision come from the page;
                    // assistIndex and assistId are kept for the refresh after saving.
                    assistIndex = json.optInt("type");
                    assistId = json.optString("sectionId");
                    int isSecreted = json.optInt("isSecreted");
                    String videoUrl = json.optString("videoUrl");
                    String videoWidth = json.optString("videoWidth");
                    String videoHeight = json.optString("videoHeight");
                    String videoTime = json.optString("videoTime");
                    String videoImg = json.optString("videoImg");
                    String oldContent = json.optString("content");
                    // The old content is decoded twice and HTML-unescaped, so the editor starts
                    // with readable text.
                    oldContent = URLDecoder.decode(oldContent, "utf-8");
                    oldContent = URLDecoder.decode(oldContent, "utf-8");
                    String content = StringEscapeUtils.unescapeHtml3(oldContent);
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_revise_id", reviseId);
                    intent.putExtra("content", content);
                    intent.putExtra("video_url", videoUrl);
                    intent.putExtra("video_width", videoWidth);
                    intent.putExtra("video_height", videoHeight);
                    intent.putExtra("video_time", videoTime);
                    intent.putExtra("video_img", videoImg);
                    intent.putExtra("group_id", itemId);
                    intent.putExtra("isFirstManager", firstManager);
                    intent.putExtra("isSetSwitch", isSetSwitch);
                    // Only a non-first manager with canEditMedia is bound by the project's
                    // video/audio switches; everyone else may use both.
                    if (!firstManager && canEditMedia) {
                        intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                        intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                    } else {
                        intent.putExtra("isVideo", true);
                        intent.putExtra("isAudio", true);
                    }
                    EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.EditReviseVideo", intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "toNotice":   //查看公告
                try {
                    JSONObject object = new JSONObject(data);
                    int hasNotice = object.getInt("hasNotice");
                    // Managers go to the editor when there is no notice (hasNotice 0) and to the
                    // notice list otherwise, where is_admin is the negation of
                    // isFirstAdminMakeAndCommon(). Non-managers get a toast when no notice exists
                    // and a read-only list when one does. getInt/getBoolean throw on missing keys,
                    // which ends in the catch.
                    if (object.getBoolean("manager")) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", itemId);
                        if (hasNotice == 0) {
                            intent.putExtra("is_empty", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeRedact", intent);
                            return;
                        }
                        intent.putExtra("is_admin", !projectInfo.isFirstAdminMakeAndCommon());
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        return;
                    }
                    if (hasNotice == 0) {
                        ToastUtils.showToast("管理员有点懒，没有设置公告");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_item_id", itemId);
                    intent.putExtra("is_admin", false);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:

                break;
        }
    }
    private String extraInfo;
    private SharePopup popupWindow;
    private String eventName;//赛事Id
    private int docType; // 是否在权限列表里,可以增删改编辑
    private int listPosition;
    boolean forceSubtitle;

    // 跳转到版本预览页面
    private void openVersionPreview() {
        // Checks on the server whether a new version can be previewed. On success it opens the
        // preview with sortType "notAdd". Failures map result codes: a sort requirement opens
        // version generation, "no change" and "being edited" show tips, and other codes show the
        // exception message. A failure without a result shows nothing.
        OswnRequest request = ApiRequests2.checkVersion(itemId);
        // Error toasts are off because onFailure shows its own message for each code.
        request.setShowErrorToast(false);
        request.setListener(new HttpCallback() {

            @Override
            public void onSuccess(HttpRequest httpRequest, Object data) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_item_id", itemId);
                intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
                intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                intent.putExtra("sortType", "notAdd");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", intent);
            }

            @Override
            public void onFailure(HttpRequest loader, MSHttpException ex, @Nullable Object data) {
                if (loader.getResult() != null) {
                    String errorCode = loader.getResult().contentType;
                    if (!TextUtils.isEmpty(errorCode)) {
                        if (errorCode.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", itemId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
                            intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", intent);

                        } else if (errorCode.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                            ToastUtils.showToastRes(R.string.project_version_006);

                        } else if (errorCode.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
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
        // Runs after handleJsEvent for every protocol code; only "activityVote" and "assistVote"
        // do anything here, and both require login.
        switch (tag) {
            case "activityVote":
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                // The page's payload is posted as it is; the server reply goes back to
                // groupPublicObj.activityVote, and the native vote badge is raised.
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

                // The payload is parsed without HTML escaping, projectId is replaced with this
                // screen's itemId, and the result is serialised again, so the decision request
                // always names the shown project.
                LoadAssistVoteBean bean = createGsonHtml().fromJson(data, LoadAssistVoteBean.class);
                bean.setProjectId(itemId);
                String json = GsonHelper.getGson().toJson(bean);
                ProjectRequests.checkVoteAuth(bean.getProjectId(), bean.getParaId())
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest httpRequest, Object data) {
                                // The confirmation dialog appears only after the vote-permission
                                // check succeeds; the decision is posted only on confirm, and its
                                // reply goes back to groupPublicObj.assistVote.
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

        // Decides whether the page loads from the local cache (setCurrentPage(1)) or from the
        // server (2). No network: cache. Guest: server. Both role flags set: clear the cache on a
        // background thread and use the server. Without subtitles, a stored update state of false
        // or a missing cached row: server, and a missing row also starts a cache check. Otherwise
        // the cached version is compared in the background and the cache is used, unless
        // forceSubtitle selects the server. The storage permission request comes first.
        // projectInfo must already be set.
        boolean hasNetwork = NetworkUtils.isNetworkConnected(); // 是否有网络

        if (!hasNetwork) {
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

        if (isApplyActor && canEditMedia) {
            AppExecutors.getInstance().execute(this::deleteGroupCache);
            setCurrentPage(2);
            return;
        }

        if (projectInfo.getSubtitleOpen() != 1) {
            // Only an explicit false for this project forces server mode; null or true carries on
            // to the cache lookup.
            if (OSWNApplication.projectUpdateStates.get(itemId) != null && !OSWNApplication.projectUpdateStates.get(itemId).booleanValue()) {
                setCurrentPage(2);
                return;
            }
            ProjBaseInfoDBEntity entify = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao()
                    .queryBuilder().where(ProjBaseInfoDBEntityDao.Properties.Id.eq(itemId)).unique();
            if (entify == null) {
                setCurrentPage(2);
                ProjectCacheManager.getInstance().checkSingleProjectUpdate(itemId, false, this);
                return;
            }
            // The comparison runs asynchronously, so the method still falls through to cache mode
            // while the check is pending.
            checkProjectChanged(entify);
        }
        setCurrentPage(forceSubtitle ? 2 : 1);
    }

    // 保存项目新增加的salesUserId
    private void saveSalesUserId() {
        // Records the sales user as a customer of this project (item type 1) before an
        // application; an empty id sends nothing. The request shows no loading indicator.
        if (!TextUtils.isEmpty(salesUserId)) {
            ShellAddPersonBean position = new ShellAddPersonBean();
            position.setSalesUserId(salesUserId);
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
        // Requests only when a permission is missing; a denial arrives in onPermissionsDenied with
        // permissionRequestCode.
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
        // JSONObject.quote turns the value into a JavaScript string literal, for example an actId
        // of 7 gives voteCallback("7"). The call is skipped once the WebView has been destroyed.
        if (mWvContent != null) {
            mWvContent.loadUrl("javascript:voteCallback(" + JSONObject.quote(result) + ")");
        }
    }

    /**
     * 获取分享信息并显示分享弹窗
     */
    private void showSharePopup() {

        // Fetches share data and shows the popup at the bottom with the window dimmed to alpha
        // 0.4. popupWindow is created in initData, so this must not run before it; a failure shows
        // error_tip_033.
        OswnRequest request = ApiRequests2.getProjectShareMessages(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object data) {
                if (data != null) {
                    BaseResponseEntity responseEntity = (BaseResponseEntity) GsonHelper.getGson().fromJson(data.toString(),
                            new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                            }.getType());
                    popupWindow.setShareData(2, ((NewShareEntity) responseEntity.getDatas()).setId(itemId));
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.4f;
                    getWindow().setAttributes(params);
                    popupWindow.setDismissable(true);
                    popupWindow.showAtLocation(mLlMultiply, Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onFailure(HttpRequest loader, MSHttpException ex, @Nullable Object data) {
                ToastUtils.showToastRes(R.string.error_tip_033);
            }
        });
        request.execute();

    }

    /**
     * Asks for confirmation, then reloads the project's directory list and replaces both the popup
     * adapter's items (if a popup exists) and directoryList with the server result.
     */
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
                                if (directoryAdapter != null) {
                                    directoryAdapter.clearData();
                                    directoryAdapter.appendItems(responseEntity.getDatas());
                                }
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
        // Wraps the argument as one quoted string, for example ("queryAdvertisement", "{\"a\":1}")
        // gives queryAdvertisement("{\"a\":1}"), so the page has to parse the JSON text itself.
        evaluateScript("javascript:" + functionName + "(" + JSONObject.quote(result) + ");");
    }

    /**
     * 提交段落评分
     *
     * @param gradeNum 分数
     * @param reviseId 段落id
     */
    private void submitGrade(int gradeNum, String reviseId) {
        // Sends a paragraph grade, with the grade as a string. After success the page gets
        // setParaGradeNum with the quoted revise id and the grade in single quotes, for example
        // grade 8 on "r1" gives setParaGradeNum("r1",'8'). A failure shows the exception message.
        GroupRequestGradeBase base = new GroupRequestGradeBase();
        base.setGradeNum("" + gradeNum).setReviseId(reviseId).setProId(itemId);
        HttpRequest request = ProjectApi.submitReviseGrade(base);
        // When submitReviseGrade returns null, nothing is sent and no message is shown.
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object data) {
                    super.onSuccess(httpRequest, data);
                    ToastUtils.showToast("评分成功");
                    if (mWvContent != null) {
                        mWvContent.evaluateJavascript("javascript:setParaGradeNum(" + JSONObject.quote(reviseId) + ",'" + gradeNum + "');", null);
                    }
                }

                @Override
                public void onFailure(HttpRequest loader, MSHttpException ex, @Nullable Object data) {
                    super.onFailure(loader, ex, data);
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
        // Same quoting as callJsFunction, but the call goes to a method on the page's
        // groupPublicObj.
        evaluateScript("javascript:groupPublicObj." + functionName + "(" + JSONObject.quote(result) + ");");
    }

    /**
     * 设置页面显示
     *
     * @param flag
     * @param isAdmin
     */
    private void setPageVisibility(boolean flag, boolean isAdmin) {
        // flag shows the page bar, and isAdmin shows the directory button. loadDirectoryList
        // passes false and "list not empty", so directory mode hides paging and shows the button
        // only when entries exist.
        mLlPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        mSetDir.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    /**
     * 调用js实现的方法
     *
     * @param function
     */
    private void evaluateScript(String function) {
        // Scripts are skipped once onDestroy has nulled the WebView; the returned value goes to
        // onEmptyEvent, which discards it.
        if (mWvContent != null) {
            mWvContent.evaluateJavascript(function, result -> {
                onEmptyEvent(result);
            });
        }
    }

    /**
     * 跳转到小组评论页
     */
    private void openComments(String reviseId, boolean isLinked, int commentCount) {
        // Opens the comment list; a null reviseId with isLinked false means the whole project, and
        // a paragraph id with true means that paragraph. For logged-in users the first-manager
        // flag is the server's result OR projectInfo.isSetSwitch().
        if (SessionManager.getInstance().isLoggedIn()) {
            HttpRequest request = ApiRequests2.isFirstManager(itemId);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest loader, Object data) {
                    JSONObject json = (JSONObject) data;
                    JSONObject dataJson = json.optJSONObject("datas");
                    boolean canMange = dataJson.optBoolean("result");

                    Intent intent1 = new Intent();
                    intent1.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, canEditMedia);
                    intent1.putExtra("intent_key_item_id", itemId);
                    intent1.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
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
            // Guests are never first manager.
            Intent intent1 = new Intent();
            intent1.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, canEditMedia);
            intent1.putExtra("intent_key_item_id", itemId);
            intent1.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
            intent1.putExtra("isFirstManager", false);
            intent1.putExtra("commentCount", commentCount);  // 评论数量
            intent1.putExtra("isCommentOpen", commentEnabled);
            intent1.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isLinked);
            ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent1);
        }


    }

    /**
     * 设置项目评论数量
     *
     * @param number
     */
    private void setCommentCount(int number) {
        // The badge is hidden for 0 or less but the text is still set, so a count of -1 stays
        // invisible.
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
        // Scans every rule, and the last one with item code "2" and rule code "mgr_no_approve"
        // decides: value "1" gives true. No matching rule gives false. projectInfo and its rule
        // list must be non-null.
        boolean manager_no_approve = false;
        for (ProjectRuleEntity entity : projectInfo.getRules()) {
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
        // Builds a new adapter for each popup and keeps it in directoryAdapter so
        // confirmDeleteDirectory can refresh it. The set-directory entry is shown only when the
        // user is neither an applying manager nor isFirstAdminMakeAndCommon; item taps go to
        // popItemClickListener.
        CustomListPop customListPop = new CustomListPop(this);
        customListPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        directoryAdapter = new DirectoryPreviewAdapter(this);
        directoryAdapter.setLineVisible(false);
        customListPop.setAdapter(directoryAdapter);
        customListPop.setOnPopItemClickListener(this);
        directoryAdapter.appendItems(directoryList);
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
        // Asks the server for the previous ("pre") or next document in this score event, using
        // scoreId as the cursor, and copies the returned id, type, score id, status, ifScore and
        // total into the fields before routing. Without data, a toast says the first or the last
        // document has been reached.
        ApiRequests2.getNextAssignProject(eventId, scoreId, direction).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object data) {
                BaseResponseEntity responseEntity = (BaseResponseEntity) GsonHelper.getGson().fromJson(data.toString(),
                        new TypeToken<BaseResponseEntity<NextOrLastEntity>>() {
                        }.getType());
                if (responseEntity.getDatas() != null) {
                    NextOrLastEntity entity = (NextOrLastEntity) responseEntity.getDatas();
                    itemId = entity.getItemId();
                    docType = entity.getType();
                    scoreId = entity.getScoreId();
                    status = entity.getStatus();
                    ifScore = entity.getIfScore();
                    totalScore = entity.getTotalScore();
                    // Type 1 goes to the group score page with the updated fields. Any other type
                    // closes the open EventDocDetailActivity, starts a new one and finishes this
                    // screen.
                    if (docType == 1) {
                        AppRouter.openGroupScorePage(itemId, false, false, "", applyStatusCode,
                                scoreId, eventName, ifScore, status, totalScore, canEdit, canScore, eventId, docType);
                    } else {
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
                        // isCanScore is true only when ifScore is "Y"; isEdit follows status "Y"
                        // in both branches.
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
    private String audioUrl = "";
    private boolean autoPlay = true;

    private String itemId2;

    /**
     * 显示首页按钮
     */
    private void setupHomeButton() {
        // Shown only when the back stack holds a long run of detail screens (see initData); a tap
        // finishes all activities through LoginHelper.
        mIvHome.setVisibility(View.VISIBLE);
        mIvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.finishAllActivities();
            }
        });
    }


    /**
     * Opens the dynamic list with role flags and the base info. projectType2, identity and
     * baseInfo come from getBaseInfo, so before the page has requested base info they are 0 and
     * null.
     */
    private void openDynamicWebList() {
        Intent intent = new Intent(this, DynamicWebListActivity.class);
        intent.putExtra("intent_key_item_id", this.itemId);
        intent.putExtra("isFirstManager", firstManager);
        intent.putExtra("isSetSwitch", isSetSwitch);
        intent.putExtra("projectType", projectType2);
        intent.putExtra("identity", identity);
        intent.putExtra("mCurrentSubtitleId", subtitleId);
        intent.putExtra("baseInfoBean", baseInfo);
        intent.putExtra("mBaseInfo", projectInfo);
        startActivity(intent);
    }


    /**
     * Loads the paragraph's current content and opens EditSection with it as editContent;
     * needSendMsg tells the editor whether the revisable check ran.
     */
    @Deprecated
    private void fetchAndOpenEditSection(final boolean needSendMsg, final Intent intent, String paragrahId) {
        final HttpRequest request = ApiRequests2.getParagraphImage(paragrahId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                JSONObject jsonData = ((JSONObject) data).optJSONObject("datas");
                String content = jsonData.optString("content");
                intent.putExtra("isNeedSendMsg", needSendMsg);
                intent.putExtra("editContent", content);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditSection", intent);
            }
        });
        request.execute();
    }


    /**
     * Hidden for 0 or less; the text is set in every case.
     */
    private void setLikeCount(int likeNum) {
        mTvLikeCount.setVisibility(likeNum > 0 ? View.VISIBLE : View.GONE);
        mTvLikeCount.setText(String.valueOf(likeNum));
    }

    /**
     * type 0 posts the freshly fetched project info as a sticky event and opens project
     * management; any other type posts the stored projectInfo instead and opens the info screen
     * with the sales user id. A null response shows error_tip_001, and failures stay silent.
     */
    private void loadProjectInfo(final int type) {

        OswnRequest request = ApiRequests2.getMobileProject(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object json) {
                if (json != null) {
                    BaseResponseEntity<ProjectBaseInfoEntity> entity = (BaseResponseEntity<ProjectBaseInfoEntity>) GsonHelper.getGson()
                            .fromJson(json.toString(), GroupDetailsScoreActivity.this.getType());
                    if (type == 0) {//前往作品管理界面
                        EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, entity.getDatas()));
                        ProjManagementActivity.startActivity(projectType, itemId, firstManager);
                    } else {//前往展示信息界面
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", itemId);
                        intent.putExtra("key_sales_user_id", salesUserId);
                        EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ShowProjectInfo", intent);
                    }
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object response) {
            }
        }).execute();
    }

    private void showLoginDialog() {
        DialogUtils.buildAlertDialog(this,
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


    public static Gson createGsonHtml() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create();
    }


    /**
     * Like fetchAndOpenEditSection, but it also passes manager flags and media switches and opens
     * EditVideoSection. Only a non-first manager with canEditMedia is bound by the project's
     * isVideo/isAudio; all other users get both.
     */
    private void fetchAndOpenEditVideoSection(final boolean needSendMsg, final Intent intent, String paragrahId) {
        final HttpRequest request = ApiRequests2.getParagraphImage(paragrahId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                JSONObject jsonData = ((JSONObject) data).optJSONObject("datas");
                String content = jsonData.optString("content");
                intent.putExtra("isNeedSendMsg", needSendMsg);
                intent.putExtra("editContent", content);
                intent.putExtra("isFirstManager", firstManager);
                intent.putExtra("isSetSwitch", isSetSwitch);
                if (!firstManager) {
                    if (canEditMedia) {
                        intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                        intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                    } else {
                        intent.putExtra("isVideo", true);
                        intent.putExtra("isAudio", true);
                    }
                } else {
                    intent.putExtra("isVideo", true);
                    intent.putExtra("isAudio", true);
                }

                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditVideoSection", intent);
            }
        });
        request.execute();
    }

    /**
     * Grade picker for a paragraph, whatever the parameter names suggest: title is the revise id,
     * count the highest grade, hasVideo whether a grade exists and selectedIndex that grade.
     * maxGrade 10 with no grade preselects 10; an existing grade 7 preselects 7. Picking a number
     * submits it at once.
     */
    private void showDirectoryPicker(final String title, int count, boolean hasVideo, int selectedIndex) {
        WheelPicker numberWheelPicker = new WheelPicker(this);
        numberWheelPicker.setWidth(DensityUtils.dpToPx(getResources(), 277));
        numberWheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        numberWheelPicker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        numberWheelPicker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        numberWheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        numberWheelPicker.setCyclic(true);
        numberWheelPicker.setDividerEnabled(true);
        numberWheelPicker.setOffset(2);
        numberWheelPicker.setRange(0, count);
        numberWheelPicker.setSelectedItem(hasVideo ? selectedIndex : count);
        numberWheelPicker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {
                submitGrade(number.intValue(), title);
            }
        });
        numberWheelPicker.show();
    }

    //播放或暂停音频
    private void setupMediaPlayer(final String url) {
        // Toggles audio: the URL that is playing right now is paused (state 1), and any other URL
        // starts. The listeners are installed again on every call. Prepared records the URL and
        // resumes (state 0), the resume listener goes to onAudioCompleted, the completion listener
        // goes to onAudioError (state 2), and pause goes to setDefaultMode (state 1). It is called
        // from JsBridge.playAudio, which runs off the UI thread, so icon changes go through
        // runOnUiThread.
        audioPlayer = MediaPlayerManager.getInstance(getContext());
        if (audioPlayer.isPlaying() && audioUrl.equals(url)) {
            audioState = 1;
            audioPlayer.pausePlayback();
            runOnUiThread(GroupDetailsScoreActivity.this::resetFloatIcon2);
        } else {
            runOnUiThread(() -> showPlayIcon());
            audioPlayer.playUrl(url);
        }
        audioPlayer.setPreparedListener(player -> onAudioPrepared(url, player));
        audioPlayer.setResumeListener(() -> onAudioCompleted());
        audioPlayer.setCompletionListener(mediaPlayer -> onAudioError(mediaPlayer));
        audioPlayer.setPausedListener(this::setDefaultMode);

    }


    /**
     * 属性编辑专题位置
     */
    private void showSubjectTopPicker(int topNum) {
        // The page's position is 1-based and the picker index 0-based, so topNum 3 preselects
        // index 2. Picking index 4 sends topNum 5 and, after success, calls setSubjectStick(5) in
        // the page.
        String[] datas = new String[]{"专题位置1", "专题位置2", "专题位置3", "专题位置4", "专题位置5"};
        WheelPicker2<String> wheelPicker = new WheelPicker2<>(this, Arrays.asList(datas));
        wheelPicker.setSelectedIndex(topNum - 1);
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setWidth(DensityUtils.dpToPx(232));
        wheelPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object data) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(itemId);
                entity.setItemType(1);
                entity.setTopNum(index + 1);

                HttpRequest request = ApiRequests2.setTagTop(entity);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object data) {
                        String status = "javascript:setSubjectStick(" + (index + 1) + ")";
                        if (mWvContent != null) {
                            mWvContent.loadUrl(status);
                        }
                        super.onSuccess(req, data);
                    }
                }).execute();

            }
        });

        wheelPicker.show();
    }

    /**
     * 属性编辑首页位置
     */
    private void showHomeTopPicker(int topNum) {
        // Same conversion as the subject picker but over ten home positions, through setHomeTop
        // and setHomeStick.
        String[] datas = new String[]{"首页位置1", "首页位置2", "首页位置3", "首页位置4", "首页位置5", "首页位置6", "首页位置7",
                "首页位置8", "首页位置9", "首页位置10"};
        WheelPicker2<String> wheelPicker = new WheelPicker2<>(this, Arrays.asList(datas));
        wheelPicker.setSelectedIndex(topNum - 1);
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setWidth(DensityUtils.dpToPx(232));

        wheelPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object data) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(itemId);
                entity.setItemType(1);
                entity.setTopNum(index + 1);

                HttpRequest request = ApiRequests2.setHomeTop(entity);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object data) {
                        String status = "javascript:setHomeStick(" + (index + 1) + ")";
                        if (mWvContent != null) {
                            mWvContent.loadUrl(status);
                        }
                        super.onSuccess(req, data);
                    }
                }).execute();

            }
        });

        wheelPicker.show();
    }


    /**
     * Loads the counters and switches for the bottom bar, sending identity and audit status from
     * baseInfo, or 0 before base info is loaded (this local identity shadows the field). Voting
     * projects hide the like section and show the vote state; others hide the vote section and
     * show the like state. The revision and notice badges appear only for counts above 0.
     */
    private void loadProjectDetail() {
        int auditStatus = 0;
        int identity = 0;
        if (baseInfo != null) {
            auditStatus = baseInfo.getIsAudit();
            identity = baseInfo.getIdentity();
        }

        final HttpRequest request = ApiRequests2.getProjectExtendDetails(itemId, identity, auditStatus);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<ProjCommentsInfoEntity> temp = (BaseResponseEntity<ProjCommentsInfoEntity>) GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<ProjCommentsInfoEntity>>() {
                }.getType());
                if (temp != null) {
                    ProjCommentsInfoEntity commentsInfo = temp.getDatas();
                    if (commentsInfo != null) {
                        setLikeCount(commentsInfo.getLikeNum());
                        commentCount = commentsInfo.getCommentCount();
                        // With comments off the badge shows nothing, but commentCount still keeps
                        // the server count for the comment screen.
                        if (commentsInfo.getIsComment() == 0) {
                            commentEnabled = false;
                            setCommentCount(0);
                        } else {
                            commentEnabled = true;
                            setCommentCount(commentCount);
                        }

                        likeCount = commentsInfo.getLikeNum();
                        //是否投票项目
                        if (commentsInfo.isVoting()) {
                            mLlLike.setVisibility(View.GONE);
                            isCheckedChanged = commentsInfo.isUserVoted();
                            voteCount = commentsInfo.getActiVoteNum();
                            mIvVote.setImageDrawable(getResources().getDrawable(commentsInfo.isUserVoted() ? R.mipmap.vote_deep : R.mipmap.vote));
                            setVoteCount(voteCount);
                            mTvVOteLabel.setText(commentsInfo.isUserVoted() ? R.string.vote_002 : R.string.vote_001);
                            actId = commentsInfo.getActId();
                        } else {
                            mLlVote.setVisibility(View.GONE);
                            isLiked = commentsInfo.isLike();
                            mIvLike.setImageDrawable(isLiked ? OSWNApplication.getContext().getResources().getDrawable(R.mipmap.like_deep) :
                                    getResources().getDrawable(R.mipmap.like));
                            likeCount = commentsInfo.getLikeNum();
                            mTvLikeTitle.setText(isLiked ? R.string.comment_008 : R.string.comment_005);
                            setLikeCount(likeCount);
                        }
                        if (commentsInfo.getReviseNewsCount() > 0) {
                            mTvRevisionNum.setVisibility(View.VISIBLE);
                            mTvRevisionNum.setText(String.valueOf(commentsInfo.getReviseNewsCount()));
                        } else {
                            mTvRevisionNum.setVisibility(View.GONE);
                        }
                        if (commentsInfo.getProjectNotifyCount() > 0) {
                            mGroupNoticeNum.setVisibility(View.VISIBLE);
                            mGroupNoticeNum.setText(String.valueOf(commentsInfo.getProjectNotifyCount()));
                        } else {
                            mGroupNoticeNum.setVisibility(View.GONE);
                        }
                        // Directory mode 1 hands bar visibility to loadDirectoryList. Otherwise
                        // the page bar appears only for more than one page, for example pageCount
                        // 3 with endModel 1 shows the bar and the label for page 3.
                        directoryMode = commentsInfo.getShowDirectory();
                        if (directoryMode == 1) {
                            loadDirectoryList();
                        }
                        mTvPageCount.setText(getString(R.string.project_012, 1));
                        pageCount = commentsInfo.getPageCount();
                        if (pageCount > 1) {
                            if (endModel == 1) {
                                setTitle(projectName);
                            }
                        }
                        directoryCount = commentsInfo.getDirectoryCount();
                        if (directoryMode != 1) {
                            if (pageCount <= 1) {
                                setPageVisibility(false, false);
                            } else {
                                setPageVisibility(true, false);
                                if (endModel == 1)
                                    setPageCount(pageCount);
                            }
                        }
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Hidden for 0 or less; the text is set in every case.
     */
    private void setVoteCount(int voteCount) {
        mTvVoteNum.setVisibility(voteCount > 0 ? View.VISIBLE : View.GONE);
        mTvVoteNum.setText(String.valueOf(voteCount));
    }

    /**
     * Stores the load mode (1 cache, 2 server) read by getBaseInfo and processMainData, refreshes
     * the counters when online, and reinstalls the scroll listener. It does nothing while
     * projectInfo is null.
     */
    private void setCurrentPage(int authMode) {
        if (isProjectMissing()) return;
        projectInfo.getSubtitleOpen();
        this.authMode = authMode;
        if (NetworkUtils.isNetworkConnected()) {
            loadProjectDetail();
        }
        setScrollListener();
    }
    private String extraText;

    /**
     * Installed in loadWebContent; prompts are passed to the default WebChromeClient handling.
     */
    private class JsPromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(ProjDetailContentFragment.CommentCountEvent event) {
        if (event.what == 1) {
            int count = event.getCount();
            commentCount += count;
            setCommentCount(commentCount);
        } else if (event.what == 2) {
            int count = event.getCount();
            commentCount -= count;
            setCommentCount(commentCount);
        } else if (event.what == 3) {
            if (mWvContent != null) {
                int count = event.getCount();
                commentCount2 += count;
                mWvContent.evaluateJavascript("javascript:setParaCommentEvent('" + commentId + "','" + commentCount2 + "');", null);
            }
        } else if (event.what == 4 && mWvContent != null) {
            int count = event.getCount();
            commentCount2 -= count;
            mWvContent.evaluateJavascript("javascript:setParaCommentEvent('" + commentId + "','" + commentCount2 + "');", null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(ProjDetailContentFragment.PageEvent event) {
        // The page turn is posted to the WebView's queue; page 1 hides the title, and other pages
        // show the project name.
        if (event.what == 1) {

            mWvContent.post(new Runnable() {
                @Override
                public void run() {
                    mWvContent.loadUrl("javascript:turnPage(" + event.intArg + ")");

                    if (event.intArg == 1) {

                        hideTitle();
                    } else {
                        setTitle(projectName);
                    }
                }
            });
        } else if (event.what == 2) {
            // For a status-3 project the warning appears once, because errorTipCount stays above 0
            // afterwards.
            if (projectType == 3 && errorTipCount == 0) {
                ToastUtils.showToastRes(R.string.error_tip_025);
                errorTipCount += 1;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeIntroStatus(ProjFunctionListActivity.FunctionChangedEvent event) {
        // Type 0 only refreshes the counters; types 1 to 3 reload the page; other types are
        // ignored.
        if (event.what == 1) {
            int type = event.getType();
            switch (type) {
                case 0:
                    loadProjectDetail();
                    return;
                case 3:
                case 2:
                case 1:
                    mWvContent.reload();
                    return;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRevisionNum(ProjDetailContentFragment.RevisionRefreshEvent event) {
        // what 1 refreshes the assist list of the last edited paragraph (if one is known) and the
        // counters; what 2 and 3 set the page's notice state to '1' or '0'.
        if (event.what == 1) {
            if (mWvContent != null && !TextUtils.isEmpty(assistId)) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.loadUrl("javascript:" + "refreshAssistList('" + assistId + "'," + assistIndex + ",1)");
                    }
                });
            }
            loadProjectDetail();
        } else if (event.what == 2) {
            mWvContent.loadUrl("javascript:changeNoticeState('1')");
        } else if (event.what == 3) {
            mWvContent.loadUrl("javascript:changeNoticeState('0')");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpDetailLocation(LookMainBodyActivity.ParaEventMessage event) {
        // Stores the jump fields so a later reload lands on the same paragraph through
        // getBaseInfo, and asks the page to scroll there now.
        if (event.what == 2) {
            itemTypeCode = 1;
            lastPageIndex = event.getPage();
            jumpParaId = event.getParaId();
            String id = event.getSubId();
            mWvContent.evaluateJavascript("javascript:searchParaPosition('" + jumpParaId + "','" + lastPageIndex + "','"+id+"');", null);
        }
    }

    /**
     * 打开群通知页面
     */
    private void openGroupNotice() {
        // is_manager is sent as true because routeByAdminRole calls this only after the server
        // reports the user as admin and actor.
        Intent intent = new Intent();
        // The project info goes out on the event bus before the notice screen is opened, so the
        // new screen can receive it when it subscribes; the event code is CODE_PROJECT_INFO_DELIVERED.
        intent.putExtra("is_lease_manager",projectInfo.isSetSwitch());
        intent.putExtra("is_manager",true);
        intent.putExtra("group_id",itemId);
        //传递项目信息
        EventBus.getDefault()
                .post(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED,projectInfo));
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessage",intent);
    }

    private Type getType() {
        // Response type for loadProjectInfo's project request.
        Type type = new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
        return type;
    }

    private void initProjectView() {
        // Fills itemId from projectInfo when the intent did not carry it. A tap on the error
        // layout sets error type 2 and runs the open flow again. Called from bindProjectInfo each
        // time project info is bound.
        if(itemId==null ){
            if(projectInfo!=null){
                    itemId = projectInfo.getId();
            }
        }
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                checkAndOpenProject();
            }
        });
        checkAndOpenProject();
        refreshBindButtons();
    }

    private void showApplyDialog() {
        // The sales user is recorded before the dialog opens, so it is stored even when the user
        // cancels. Confirming applies as "actor" with no second confirmation.
        saveSalesUserId();
        DialogUtils.buildAlertDialog(this,
                getString(R.string.common_tip),
                getString(R.string.project_detail_003),
                getString(R.string.common_cancel),
                getString(R.string.tip_proj_007),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doApply("actor", false);
                    }
                }
        ).show();
    }

    private void bindProjectInfo() {
        // Runs when a project-info request returns; it stops while the info is still missing or
        // after the screen has been destroyed. Copies status, name, end model and role flags, then
        // starts initProjectView.
        if (isProjectMissing())
            return;
        if (isDestroy() || isDestroyed())
            return;
        projectType = projectInfo.getStatus();
        projectName = projectInfo.getProjectName();
        endModel = projectInfo.getEndModel();
        // The tail input is hidden for every end model; only the comments entry depends on it,
        // shown unless endModel is 1.
        if (endModel == 1){
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.GONE);
        }else {
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.VISIBLE);
        }
        isSecreted = projectInfo.getIsSecreted() == 1;
        isApplyActor = projectInfo.isApplyActor();
        canEditMedia = projectInfo.isApplyManager();
        firstManager = projectInfo.isFirstMgr();
        isSetSwitch = projectInfo.isSetSwitch();

        initProjectView();
    }

    private void showPagePicker() {
        // Page picker from 1 to pageCount with step 1, preselecting currentPage.
        WheelPicker picker = new WheelPicker(this);
        picker.setWidth(DensityUtils.dpToPx(getResources(), 180.0F));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        picker.setFocusTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCyclic(true);
        picker.setDividerEnabled(false);
        picker.setOffset(2);
        picker.setRange(1, pageCount, 1);//页码范围
        picker.setSelectedItem(currentPage);//当前页
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {
                // Choosing a page sets the jump fields, refreshes the cookie and reloads the base
                // page, which then requests base info with that page; the label and currentPage
                // follow, and page 1 hides the title.
                itemTypeCode = 1;
                lastPageIndex = number.intValue();
                synCookies(url);
                mWvContent.loadUrl(url);
                setPageCount(number.intValue());
                currentPage = number.intValue();

                if (number.intValue() == 1) {
                    hideTitle();
                } else {
                    setTitle(projectName);
                }

            }
        });
        picker.show();
    }


    /**
     * 获取目录列表
     */
    private void loadDirectoryList() {
        // Subtitle mode comes from baseInfo when loaded, otherwise from projectInfo. With
        // subtitles on and no subtitleId nothing is requested, because the subtitle directory
        // needs that id.
        int canSearch = 0;
        if (baseInfo != null) {
            canSearch = baseInfo.getSubtitleOpen();
        } else {
            canSearch = projectInfo.getSubtitleOpen();
        }
        boolean executeSearchDirectory = true;
        if (canSearch == 1 && TextUtils.isEmpty(subtitleId)) {
            executeSearchDirectory = false;
        }
        if (!executeSearchDirectory) {
            return;
        }
        HttpRequest request = null;
        if (canSearch == 1) {
            request = ProjectApi.getSubtitleDirectorys(itemId, subtitleId);
        } else {
            request = ApiRequests2.getProjectDirectories(itemId);
        }
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseListEntity entity = (BaseResponseListEntity) GsonHelper.getGson()
                        .fromJson(result.toString(),
                                new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {
                                }.getType());
                // A missing datas field becomes an empty list. The entry count then controls the
                // directory button, for example 4 entries hide the page bar and show the button.
                directoryList = new ArrayList<>();
                if (entity.getDatas() != null) {
                    directoryList = entity.getDatas();
                }
                directoryCount = directoryList.size();
                setPageVisibility(false, directoryCount != 0);
            }
        });
        request.execute();
    }

    private void onVoteClick() {
        // Local vote display only, used after the page or the activity-vote request reports
        // success; no request is sent here, and the count rises on every call.
        mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
        voteCount ++;
        setVoteCount(voteCount);
        mTvVOteLabel.setText(R.string.vote_002);
    }


    /**
     * 设置网页滑动的监听
     */
    private void setScrollListener() {
        // Installs the scroll listener that shows or hides the title, then hides the title.
        if (!isDestroy() || !isDestroyed() || mWvContent != null) {
            mWvContent.setScrollListener(new ScrollListenerWebView.ScrollListener() {
                @Override
                public void scrollHeight(int intHeight) {
                    // Scroll height is converted to dp and compared with contentHeight minus 15.
                    // With contentHeight 120, a scroll of 110 dp (above 105) shows the title.
                    // Lower positions hide it only while isPageTop is set, and with contentHeight
                    // still 0 only isPageTop decides.
                    if (DensityUtils.pxToDp(intHeight) > contentHeight - 15 && contentHeight
                            - 15 > 0) {
                        setTitle(projectName);
                    } else if (isPageTop) {
                        hideTitle();
                    } else {
                        setTitle(projectName);
                    }
                    // isPageTop is cleared only after the check above has used it, so the first
                    // scroll event after reaching the top can still hide the title.
                    if (intHeight > 0) {
                        isPageTop = false;
                    }
                }


                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {
                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {
                    isPageTop = true;
                }

            });
            hideTitle();
        }
    }

    /**
     * (Re)initialises the WebView and loads the base page. With no cached row for the project the
     * mode becomes 2, since there is nothing local to read. A new client and bridge object are
     * installed under the name handlerAssistData on each call, and the client's load listener sets
     * contentShown through loadFinish.
     */
    private void loadWebContent() {

        ProjBaseInfoDBEntityDao projBaseInfoDBEntityDao =
                OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao();
        ProjBaseInfoDBEntity unique = projBaseInfoDBEntityDao.queryBuilder()
                .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(itemId))
                .unique();
        if (unique == null) {
            authMode = 2;
        }
        url = defaultUrl;
        // The auth cookie has to be set before the load so the page's own requests carry the
        // token.
        synCookies(url);
        AppWebViewClient appWebViewClient = new AppWebViewClient(this);
        appWebViewClient.setupWebView(mWvContent, mErrorLayout);
        appWebViewClient.setLoadListener(this);
        mWvContent.setWebViewClient(appWebViewClient);
        mWvContent.setWebChromeClient(new JsPromptChromeClient());
        mWvContent.addJavascriptInterface(new JsBridge(), "handlerAssistData");
        mWvContent.loadUrl(url);
    }

    private void refreshProjectData() {
        //1.加载目录列表
        loadDirectoryList();

        if (projectInfo.getSubtitleOpen() == 1) {
            return;
        }
        //2.判断版本是否变化
        ProjBaseInfoDBEntityDao baseInfoDBEntityDao =
                OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao();
        ProjBaseInfoDBEntity entityObj = baseInfoDBEntityDao.queryBuilder()
                .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(itemId))
                .unique();
        checkProjectChanged(entityObj);
    }

    private void checkProjectChanged(ProjBaseInfoDBEntity entityObj) {
        // Sends the cached version time, version id and update time to the server. When it reports
        // a change, hasChanged is set and the cache manager updates this project, with needParaIds
        // passed through. A project without a cached row is skipped.
        if (entityObj == null) {
            return;
        }
        CheckSingleProjectIsChangedEntity entity = new CheckSingleProjectIsChangedEntity();
        entity.setVersionTime(entityObj.getVersionTime());
        entity.setVersionId(entityObj.getMaxVerId());
        entity.setUpdateTime(entityObj.getUpdateTime());
        entity.setProjectId(entityObj.getId());
        HttpRequest request = ApiRequests2.checkProjectChanged(entity);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                JSONObject json = (JSONObject) result;
                JSONObject json2 = json.optJSONObject("datas");
                boolean hasChanged = json2.optBoolean("hasChanged");
                boolean needParaIds = json2.optBoolean("needParaIds");
                if (hasChanged) {
                    GroupDetailsScoreActivity.this.hasChanged = true;
                    ProjectCacheManager.getInstance()
                            .checkSingleProjectUpdate(itemId, needParaIds, GroupDetailsScoreActivity.this);
                }
                super.onSuccess(request, result);
            }

        });
        request.execute();
    }

    private boolean isProjectMissing() {
        // Shows the waiting toast whenever projectInfo is null; callers return on true.
        if (projectInfo == null) {
            ToastUtils.showToast("\u6570\u636e\u52a0\u8f7d\u4e2d...\u8bf7\u7a0d\u540e\u64cd\u4f5c");
        }
        return projectInfo == null;
    }

    /**
     * 申请订阅消息
     */
    private void requestSubscribeMessage() {
        // Fetches subscribe templates, stores the list in AppState.templateIds and sends a WeChat
        // subscribe request (scene 1) for the first template, or an empty template id when the
        // list is empty. The request is sent only when datas is present.
        ApiRequests2.getMiniSubscribeTemplates("1", "YOUR_WECHAT_APP_ID")
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        if (result != null) {
                            BaseResponseEntity entity = (BaseResponseEntity)
                                    GsonHelper.getGson()
                                            .fromJson(result.toString(),
                                                    new TypeToken<BaseResponseEntity<WechatSubscribeOneEntity>>() {
                                                    }.getType());
                            String templateId = "";
                            if (entity.getDatas() != null) {
                                List<String> list = ((WechatSubscribeOneEntity) entity.getDatas()).getTemplateIdList();
                                AppState.templateIds = list;
                                if (list.size() > 0) {
                                    templateId = list.get(0);
                                }
                                SubscribeMessage.Req req = new SubscribeMessage.Req();
                                req.scene = Integer.valueOf("1");
                                req.templateID = templateId;
                                wxApi.sendReq(req);
                            }


                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request,
                                        MSHttpException e, @Nullable Object result) {
                        super.onFailure(request, e, result);
                    }
                }).execute();
    }

    private void showFloatView2() {
        // Shows the floating audio button with the playing image; each view is checked for null
        // because callbacks may arrive after views are gone.
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);
        }
        if (imgFloatView != null) {
            Glide.with(this).load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }

    private void onAudioPrepared(String url, MediaPlayer mp) {
        // Prepared listener: it records the URL so the next play request for it pauses instead,
        // starts playback and sets state 0. The icon update goes to the UI thread.
        audioUrl = url;
        audioPlayer.resume();
        audioState = 0;
        runOnUiThread(this::showFloatView2);
    }

    //播放
    private void showAudioFloatView() {
        // Same display as showFloatView2, used after the resume listener fires.
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);

        }
        if (imgFloatView != null) {
            Glide.with(this).load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }

    private void onAudioCompleted() {
        // Resume listener handler: it restarts playback and sets state 0.
        audioPlayer.resume();
        audioState = 0;
        runOnUiThread(this::showAudioFloatView);
    }

    private void synCookies(String url) {

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String value = "X-Authorization=" + SessionManager.getInstance().getToken();
        cookieManager.setCookie(url,value);
    }

    //显示播放的图标
    private void showPlayFirstIcon() {
        // Shows the idle play image.
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }

    private void onAudioError(MediaPlayer mp) {
        // Completion listener handler: state 2 and the idle icon.
        audioState = 2;
        runOnUiThread(this::showPlayFirstIcon);
    }

    private void resetFloatIcon2() {
        // Pause-path icon reset used by setupMediaPlayer.
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }

    //显示播放
    private void showPlayIcon() {
        if (imgFloatView != null) {
            Glide.with(this).load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }
    private int watchAuthType;
    private int selectedIndex = 0;

    /**
     * Carrier for project info sent to this screen; getProjectDetail takes it from the sticky bus
     * only while projectInfo is null.
     */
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
    private boolean isAdminMode;
    private String audioSrc;

    @OnClick({R.id.but_set_dir, R.id.iv_left_icon, R.id.tv_next, R.id.tv_last, R.id.ll_group_notice, R.id.ll_comments, R.id.ll_vote, R.id.iv_refresh, R.id.ll_like, R.id.iv_icon, R.id.tv_tail_input, R.id.ll_revisions, R.id.ll_page, R.id.ll_share, R.id.tv_score})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_score://评分按钮
                Intent intent = new Intent();
                intent.putExtra("intent_key_score_id", scoreId);
                intent.putExtra("intent_key_event_name", eventName);
                intent.putExtra("intent_key_event_id", eventId);
                // isCanScore depends on ifScore "Y"; isEdit follows status "Y" either way. Null
                // values count as false.
                if (ifScore != null && ifScore.equals("Y")) {
                    intent.putExtra("isCanScore", true);
                    intent.putExtra("isEdit", "Y".equals(status) ? true : false);//如果评分可见 可编辑
                } else {
                    intent.putExtra("isCanScore", false);
                    intent.putExtra("isEdit", "Y".equals(status) ? true : false);//如果评分可见 可编辑
                }
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventScoreDetail", intent);
                break;
            case R.id.iv_refresh:
                // Runs the whole setup again, including the page reload and project fetch.
                initData();
                break;
            case R.id.ll_comments:
                openComments(null, false, commentCount);
                break;
            case R.id.ll_vote:
                // vote activity
                if (SessionManager.getInstance().isLoggedIn()) {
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
                if (SessionManager.getInstance().isLoggedIn()) {
                    // Guests get the login dialog; a liked project only gets a toast, because
                    // unliking is not offered here.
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
                openNextOrLastDoc("next");
                break;
            case R.id.tv_last:
                openNextOrLastDoc("pre");
                break;
            case R.id.ll_group_notice:
                if (isProjectMissing()) return;
                this.routeByAdminRole();
                break;
            case R.id.iv_left_icon:
                // Closing also finishes the open EventDocDetailActivity, so the user does not land
                // on the document screen this one was opened from.
                finish();
                if (EventDocDetailActivity.instance != null) {
                    EventDocDetailActivity.instance.finish();
                }
                break;
            case R.id.ll_revisions:
                if (SessionManager.getInstance().isLoggedIn()) {
                    openDynamicWebList();
                } else {
                    this.showLoginDialog();
                }
                break;
            case R.id.ll_share:
                if (SessionManager.getInstance().isLoggedIn()) {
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
                    if (SessionManager.getInstance().isLoggedIn()) {
                        if (isProjectMissing()) return;
                        // Marks the next CODE_SECTION_REVISION_SUBMITTED revise event as following a submission, so that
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
        // Bookmarks the given page against the current maximum version, so projectInfo must be
        // set; the server's message is shown as a toast. A null request sends nothing.
        ProjAddBookmarkEntity entity = new ProjAddBookmarkEntity();
        entity.setPageIndex(pageIndex);
        entity.setProId(itemId);
        entity.setVersionId(projectInfo.getMaxVerId());

        HttpRequest request = ApiRequests2.addBookmark(entity);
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
        // Checks real-name verification first. Verified users continue to confirmRoleChange, where
        // status becomes the tipHint, and the rest get the bind-phone dialog.
        HttpRequest request = ApiRequests2.checkRealnameAuth();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object responseData) {
                JSONObject jsonObject = (JSONObject) responseData;
                JSONObject result = jsonObject.optJSONObject("datas");
                if (result.optBoolean("result")) {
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
            public void onFailure(HttpRequest request, MSHttpException ex, @Nullable Object response) {
                super.onFailure(request, ex, response);
            }
        });
        request.execute();
    }

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicWebRefresh(WebEvent event) {
        // CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK hands the callback id and function name back to the page's appCallbackAggregate.
        // The arguments are read but not passed on. CODE_DYNAMIC_WEB_JS_CALL calls the named JS function with the
        // arguments and then refreshes project data.
        if (event.getType() == RequestCodes.CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK) {
            // The callback id is turned into a string and the function name goes inside single
            // quotes, both passed to appCallbackAggregate.
            String jsCallback = event.getData();
            String str = event.getId() + "";
            event.getCode();
            mWvContent.evaluateJavascript("javascript:appCallbackAggregate('" + str + "','" + jsCallback + "');", null);
        } else if (event.getType() == RequestCodes.CODE_DYNAMIC_WEB_JS_CALL) {
            callJsFunction(event.getCode(), event.getData());
            refreshProjectData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editChildTitle(RequestCodes.PlainEvent event) {
        // CODE_GROUP_SUBTITLES_CHANGED refreshes project info and role flags, then reloads the page and the directory.
        // CODE_PROJECT_PARAGRAPH_SETTING_SAVED only replaces projectInfo and reloads the base url, so the role flags keep their
        // old values.
        if (event.what == RequestCodes.CODE_GROUP_SUBTITLES_CHANGED) {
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

        if (event.what == RequestCodes.CODE_PROJECT_PARAGRAPH_SETTING_SAVED) {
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
        // After a revision is saved: if the tail input started it (busy), the page reloads to the
        // last page and the label, currentPage and title follow. Otherwise the page only re-shows
        // the assist list of assistId. Both need a live WebView and a known assistId.
        if (event.what == RequestCodes.CODE_SECTION_REVISION_SUBMITTED) {
            if (mWvContent != null && !TextUtils.isEmpty(assistId)) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (busy) {
                            busy = false;
                            pageIndex = 1;
                            // With pageCount 4, lastPageIndex becomes 4, so the reloaded page asks
                            // for page 4 in getBaseInfo.
                            lastPageIndex = pageCount;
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
            // The project detail reloads on every CODE_SECTION_REVISION_SUBMITTED event, even when the WebView or assistId
            // check above skips the page refresh.
            loadProjectDetail();
        }
    }

    //修改评分分数之后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventScoreDetailActivity.ScoreEvent event) {
        if (event.what == RequestCodes.CODE_JUDGE_SCORE_SUBMITTED) {
            // The CODE_JUDGE_SCORE_SUBMITTED score update uses the same styling as the initial scored state in
            // initData, so both paths look alike.
            tvScore.setBackgroundResource(R.drawable.bg_d6_r22_hollow);
            tvScore.setTextColor(getResources().getColor(R.color.color_333));
            tvScore.setText(event.getScore() + "");

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectInfoEvent event) {
        // A sticky subscription, so an event posted before this screen existed is delivered on
        // registration; it only fills a null projectInfo and never replaces loaded data.
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED && projectInfo == null) {
            projectInfo = event.getProjectInfo();
        }

    }

    //js 调用 java
    @Override
    public boolean handlerJs(String jsUrl) {
        // Parses the protocol URL's parameters; without any it reports the URL as not handled.
        // Otherwise the same code and data go to handleJsEvent and then handleVote, and the URL
        // counts as handled.
        Log.d(CLASS_NAME, "handlerJs: " + jsUrl);

        Map<String, String> map = MediaUrlUtils.parseProtocolParams(jsUrl);
        if (map == null) return false;
        String code = map.get("code");
        String data = map.get("data");

        this.handleJsEvent(code, data);
        this.handleVote(code, data);
        return true;
    }

    //用来控制隐藏标题
    public void hideTitle() {
        // INVISIBLE keeps the title's space, so the header does not shift when it reappears.
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        lastLoadTimestamp = System.currentTimeMillis();
        lastClickTime = getIntent().getLongExtra("testTime", 0);
        mLlMultiply.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        // The project id is also published in AppState.currentProjectId, and sourceType 1 is set
        // for the rest of the app.
        AppState.currentProjectId = itemId = getIntent().getStringExtra("intent_key_item_id");
        AppState.sourceType = 1;
        forceSubtitle = getIntent().getBooleanExtra("group_is_web", false);
        isCreateStandard = getIntent().getBooleanExtra("group_is_create_standard", false);
        hasStoragePermission = EasyPermissions.hasPermissions(this, storagePermissions);
        isAdminMode = getIntent().getBooleanExtra("key_is_admin_mode", false);

        salesUserId = getIntent().getStringExtra("key_sales_user_id");
        // The group_visit extra must be present; its app id and name are read straight away, and
        // its other fields later in getBaseInfo.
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
        if (applyStatusCode == 1) {
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }
        // A visible score (status "Y") shows the total in the hollow style; otherwise the filled
        // action style is used without a number.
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
        // Counts detail screens from the newest stack entry backwards and stops at the first other
        // type; after five group-score or article screens in a row the home button appears. For
        // example, four of these on top of this one, with a different screen below, show it.
        LinkedList<Activity> stack = ActivityRouter.getInstance().getActivities();
        while (stack.size() != 0) {
            Activity activity = stack.pollLast();
            if (activity instanceof GroupDetailsScoreActivity || activity instanceof ArticleDetailActivity) {
                s++;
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
        // A non-empty token selects getMobileProject and guests get getShareUrl; both parse the
        // same entity and call bindProjectInfo, which starts the open flow. The logged-in path
        // also replaces eventName with the project name.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getToken())) {//如果已经登录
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
                // The player screen opens only after the page has asked to play something, passing
                // the current state as playerStatus.
                if (TextUtils.isEmpty(audioSrc)) return;
                Intent intent = new Intent(GroupDetailsScoreActivity.this, AudioPlayerActivity.class);
                intent.putExtra("mProjName", projectName);
                intent.putExtra("audioSrc", audioSrc);
                intent.putExtra("playerStatus", audioState);
                startActivityForResult(intent, -1);
            }
        });

    }
    private boolean contentShown;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Share results are forwarded to the share SDK first. Request code 250 hides the floating
        // audio button, 119 brings a search hit from the seek screen (opened from option 5 of
        // onAffirm), and 67 hides the bind banner.
        super.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 250:
                if (resultCode == RESULT_OK) {
                    rlFloatView.setVisibility(View.GONE);
                }
                break;
            case 119:
                if (resultCode == RESULT_OK) {
                    if (mWvContent != null) {
                        GroupH5SeekBean seekData = intent.getParcelableExtra("request_seek_data");
                        if (seekData != null) {
                            String seekScript;

                            // A hit inside a subtitle adds the subtitle id as a third argument;
                            // otherwise only id and page are sent.
                            if (!TextUtils.isEmpty(seekData.getSubTitleId())) {
                                seekScript = "javascript:searchParaPosition('" + seekData.getId() + "','" + seekData.getPage() + "','" + seekData.getSubTitleId() + "');";
                            } else {
                                seekScript = "javascript:searchParaPosition('" + seekData.getId() + "','" + seekData.getPage() + "');";
                            }
                            Log.d(CLASS_NAME, "onActivityResult119: " + seekScript);
                            mWvContent.evaluateJavascript(seekScript, result -> noOpStatic(result));
                        }
                    }
                }
                break;
            case 67:
                // 隐藏申请项目绑定
                if (resultCode == RESULT_OK) {
                    mApplyBind.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before super.onCreate, so the sticky ProjectInfoEvent can fill
        // projectInfo ahead of anything BaseActivity.onCreate runs. The isRegistered check avoids
        // the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first, so no bus handler touches the WebView after it is destroyed
        // and nulled; the null lets evaluateScript and other guarded calls skip their work.
        EventBus.getDefault().unregister(this);
        mWvContent.destroy();
        mWvContent = null;
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        //销毁
        if (com.yhao.floatwindow.FloatWindow.get() != null) {
            com.yhao.floatwindow.FloatWindow.get().hide();
            com.yhao.floatwindow.FloatWindow.destroy();
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RequestCodes.TitledContentEvent event) {
        // what 250 hides the floating audio button. what 260 sets content code and state from the
        // event, then resumes for state 0 and pauses for any other state.
        int what = event.what;
        if (what == 250) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlFloatView.setVisibility(View.GONE);
                }
            });
        } else if (what == 260) {
            runOnUiThread(() -> showFloatIconFirst());

            String content = event.getContent();  //内容
            String state = event.getTitle();
            // Both the content and the title must be decimal integer strings. Integer.valueOf
            // throws NumberFormatException on anything else, including null.
            contentCode = Integer.valueOf(content);
            audioState = Integer.valueOf(state);
            if (audioPlayer != null) {
                if (audioState == 0) {
                    audioPlayer.resume();
                    runOnUiThread(() -> loadFloatImage());

                } else {
                    audioPlayer.pausePlayback();
                    runOnUiThread(() -> resetFloatIcon());

                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen and the open EventDocDetailActivity; the method returns false
        // for every key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                //返回时关闭上一个页面
                Activity activity = EventDocDetailActivity.instance;
                if (activity != null) {
                    activity.finish();
                }
                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWvContent != null) {
            mWvContent.onPause();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the storage request code clears the flag, which stops processMainData from
        // rewriting cached images.
        if (requestCode == permissionRequestCode) {
            hasStoragePermission = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWvContent != null) {
            mWvContent.onResume();
        }
    }

    /**
     * 打开群设置弹窗界面
     */
    public void openGroupInfoDialogFragment() {
        // Opens the group options dialog. userType is the first matching role: first manager 1,
        // set switch 2, not applyManager 3, not applyActor 4, logged in 5, else 6. A user who is
        // neither first manager nor set-switch but has both apply flags and is logged in gets 5.
        // The chosen option returns through onAffirm.
        int userType;
        if (projectInfo.isFirstMgr()) {
            userType = 1;
        } else if (projectInfo.isSetSwitch()) {
            userType = 2;
        } else if (!projectInfo.isApplyManager()) {
            userType = 3;
        } else if (!projectInfo.isApplyActor()) {
            userType = 4;
        } else if (SessionManager.getInstance().isLoggedIn()) {
            userType = 5;
        } else {
            userType = 6;
        }
        int projType;
        // projType is 1 for project type 1; other types give 2 for a non-class-parent and 3 for a
        // class parent.
        if (projectInfo.getProjectType() == 1) {
            projType = 1;
        } else {
            if (projectInfo.getIsClassParent() == 0) {
                projType = 2;
            } else {
                projType = 3;
            }
        }
        boolean hasMarketCenter = projectInfo.getShowMarketCenter() == 1;
        GroupInfoSelectDialog fragment = GroupInfoSelectDialog.newInstance();
        fragment.setOptions(userType, projType, this);
        fragment.setShellOptions(hasMarketCenter, projectInfo.getIsSecreted());
        fragment.show(getSupportFragmentManager(), "info");
    }

    @Override
    public void popItemClickListener(int position) {
        itemTypeCode = 1;
        lastPageIndex = directoryList.get(position).getPage();
        jumpParaId = directoryList.get(position).getParaId();
        synCookies(url);
        if (projectInfo.getSubtitleOpen() == 1) {
            mWvContent.evaluateJavascript("javascript:subTitleCata('" + lastPageIndex + "','" + jumpParaId + "');", script -> {
                onCatalogSwitched(script);
            });
        } else {
            mWvContent.loadUrl(url);
        }
        currentPage = directoryList.get(position).getPage();
        setPageCount(currentPage);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ProjAddDetailFragment.ReloadEvent event) {
        // Reloads are posted to the WebView's queue rather than run inside the bus callback.
        switch (event.what) {
            case 1:
                if (mWvContent != null) {
                    mWvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            mWvContent.reload();
                        }
                    });
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.PropertyResetEvent event) {
        switch (event.what) {
            case 1:
                // Resets the changed marker set by checkProjectChanged after the properties screen
                // resets.
                hasChanged = false;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(ProjectMembersFragment2.MembersRefreshEvent event) {
        switch (event.what) {
            case 0:
                if (mWvContent != null) {
                    mWvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            mWvContent.reload();
                        }
                    });
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void secondModeChange(ProjFunctionListActivity.ShowTypeEvent event) {
        // Reloads the page when the revise order changes; the end-model code of the same event
        // type is handled in reload(ShowTypeEvent).
        switch (event.what) {
            case RequestCodes.CODE_PROJECT_REVISE_ORDER_CHANGED:
                mWvContent.reload();
                break;
        }
    }

    public void setTitle(String title) {
        // Makes the title visible and sets its text; skipped when views are not bound.
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    public void showAward(String first, String second) {
        // Award dialog whose text is award_002 filled with the activity name and the prize names;
        // the confirm label dismisses it.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_dialog_award_doc, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvContent.setText(getString(R.string.award_002, first, second));
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(true).setView(view).create();
        dialog.show();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onAffirm(Integer event) {

        // Option codes from GroupInfoSelectDialog. 1 opens management for a first manager or a
        // user without canEditMedia, and the info screen otherwise.
        if (event == 1) {
            if (firstManager || !canEditMedia) {
                loadProjectInfo(0);
            } else {
                loadProjectInfo(1);
            }
        } else if (event == 2) {
            // 2 opens group files; write rights go to first managers and set-switch users.
            boolean hasRight = projectInfo.isFirstMgr() || projectInfo.isSetSwitch();
            GroupFileActivity.startFileActivity(itemId, hasRight);
        } else if (event == 3) {
           openAdminModeSet();
        } else if (event == 4) {
            GroupSellFirstOpenActivity.startGroupSellFirstOpen(itemId, 1);
        } else if (event == 5) {
            // 5 opens search with request code 119, whose result comes back to onActivityResult as
            // a paragraph jump.
            GroupSeekActivity.stratGroupSeek(itemId, subtitleId, 119);
        } else if (event == 6) {
            // 6 无操作
        } else if (event == 7) {
            // 7 previews versions except for status-3 projects.
            if (projectType == 3) {
                ToastUtils.showToastRes(R.string.error_tip_025);
            } else {
             openVersionPreview();
            }
        } else if (event == 8) {
            // 8 edits the directory; with subtitles, directory mode 1 opens it in edit mode.
            if (projectInfo.getSubtitleOpen() == 1) {
                //有子标题的情况
                boolean isEdit = directoryMode == 1;
                GroupChildTitleDirActivity.startChildTitleDirActivity(itemId, isEdit);

            } else {
                //没子标题的情况
                ProjDirectoryActivity.startProjDirectory(itemId, directoryMode, false);
            }
        } else if (event == 9) {
            // 9 lists subtitles when they are on, or opens the screen for turning them on.
            if (projectInfo.getSubtitleOpen() == 1) {
                GroupChildTitleListActivity.startChildListActivity(projectInfo.getId());
            } else {
                GroupOpenChildTitleActivity.startOpenSortActivity(projectInfo.getId());
            }

        } else if (event == 10) {
            // 10 opens rule editing with the rules, privacy, name and first-manager flag for users
            // without isApplyManager, and the read-only rules screen otherwise.
            if (!projectInfo.isApplyManager()) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_RULES, projectInfo.getRules());
                intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_IS_PRIVATE, projectInfo.getIsSecreted());
                intent.putExtra("projName", projectInfo.getProjectName());
                intent.putExtra("intent_key_item_id", itemId);
                //判断是否是一管
                intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_IS_FISRT_AMG, projectInfo.isFirstMgr());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjUpdateRule", intent);

            } else {
                GroupActorLookRuleActivity.startGroupActorLookRule();
            }
            // ProjectEvent CODE_PROJECT_INFO_DELIVERED is posted whichever rules screen was opened.
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));

        } else if (event == 11) {
            // 11 opens the function list for users without isApplyManager and the actor function
            // screen otherwise.
            if (!projectInfo.isApplyManager()) {
                Intent intent = new Intent();
                intent.putExtra("isFirstManager", firstManager);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFunctionList", intent);
            } else {
                GroupActorSetFunctionActivity.startGroupActorSetFunction();
            }
            // ProjectEvent CODE_PROJECT_INFO_DELIVERED is posted here too, after either function screen is opened.
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));

        } else if (event == 12) {
            // 12 and 13 open the result and schedule screens for this project.
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjResult", intent);

        } else if (event == 13) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjSchedule", intent);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjFunctionListActivity.ShowTypeEvent event) {
        // Same visibility rule as bindProjectInfo: endModel 1 hides the comments entry, and the
        // tail input stays hidden either way; the page reloads first.
        if (event.what == RequestCodes.CODE_PROJECT_END_MODEL_CHANGED) {
            mWvContent.reload();
            endModel = event.getValue();
            if (endModel == 1) {
                mTvTailInput.setVisibility(View.GONE);
                mLlComments.setVisibility(View.GONE);
            } else {
                mTvTailInput.setVisibility(View.GONE);
                mLlComments.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(DirectoryPreviewActivity.DirectoryPreviewEvent event) {
        // Refreshes the directory after the preview screen changed it.
        if (event.what == 1) {
            loadDirectoryList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadOnMemberApplySent(RequestCodes.PlainEvent event) {
        // Posted by submitMemberApply after a successful application; reloading lets the page show
        // the new membership state.
        if (event.what == RequestCodes.CODE_GROUP_MEMBER_APPLY_SENT) {
            mWvContent.reload();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjEditDetailFragment.EditReloadEvent event) {
        switch (event.what) {
            case 1:
                if (mWvContent != null) {
                    mWvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            mWvContent.reload();
                        }
                    });
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjDetailContentFragment.DirectoryVisibilityEvent event) {
        // Directory mode 1 reloads the entries; other modes show the page bar only for more than
        // one page and hide the directory button.
        switch (event.what) {
            case 1:
                directoryMode = event.getShowDirectory();
                if (directoryMode == 1) {
                    loadDirectoryList();
                } else {
                    setPageVisibility(pageCount > 1, false);
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjDetailContentFragment.WebReloadEvent event) {
        switch (event.what) {
            case 1:
                if (mWvContent != null) {
                    mWvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            mWvContent.reload();
                        }
                    });
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocalDataSuccess(RequestCodes.ContentEvent event) {
        // Events for other projects, or arriving while another screen is on top, are ignored. A
        // cache update shows the update dialog only after the first load finished, for projects of
        // type other than 2 and without forced server mode.
        if (event.what == RequestCodes.CODE_PROJECT_CACHE_UPDATED) {
            if (itemId.equals(event.getContent()) && ActivityRouter.getInstance().getTopActivity() instanceof GroupDetailsScoreActivity) {
                if (contentShown && projectInfo.getProjectType() != 2 && !forceSubtitle) {
                    showUpdateDialog();
                }
            }
        } else if (event.what == RequestCodes.CODE_PROJECT_RELOAD_FIRST_PAGE) {
            if (itemId.equals(event.getContent()) && ActivityRouter.getInstance().getTopActivity() instanceof GroupDetailsScoreActivity) {
                // Event CODE_PROJECT_RELOAD_FIRST_PAGE reloads from page 1 and also refreshes the base info.
                if (contentShown) {
                    setCurrentPage(1);
                    loadWebContent();
                }
            }
        }else if (event.what == RequestCodes.CODE_PROJECT_DETAIL_RELOAD) {
            checkAndOpenProject();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRevision(ProjDetailContentFragment.RevisionShowEvent event) {
        // The jump fields go to the reloaded page through getBaseInfo, and the search script is
        // also evaluated right after loadUrl with the revision type as third argument.
        if (event.what == 2) {
            itemTypeCode = 1;
            lastPageIndex = event.getPage2();
            jumpParaId = event.getParaId2();
            String revisionType1 = event.getRevisionType();
            // 更新cookies
            synCookies(url);
            // 重新加载内容
            mWvContent.loadUrl(url);
            mWvContent.evaluateJavascript("javascript:searchParaPosition('" + jumpParaId + "','" + lastPageIndex + "','" + revisionType1 + "');", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void standardAddEditDelete(NormalAddSectionEditorSecretedActivity.StandardContnetEvent event) {
        if (event.what == RequestCodes.CODE_STANDARD_PARAGRAPH_CHANGED) {
            // Adds the current user's id, cached avatar and project nickname to the event before
            // it is sent to the page; the user must be in UserInfoCache, and projectInfo must be
            // set.
            String userId = SessionManager.getInstance().getUserId();
            CommonUserInfoEntity user = UserInfoCache.getInstance().getUserInfo(userId);
            event.setUserId(userId).setAvatar(user.getAvatar()).setNickname(projectInfo.getProNickname());
            // The event is serialised to JSON and passed through StringEscapeUtils.escapeEcmaScript before it is placed inside
            // a single-quoted JavaScript string literal.
            String content = StringEscapeUtils.escapeEcmaScript(GsonHelper.getGson().toJson(event));
            mWvContent.loadUrl("javascript:addOneMainPara('" + content + "')");
            ProjBaseInfoDBEntity item = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().queryBuilder()
                    .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(itemId))
                    .unique();
            // After the page shows the new paragraph, the cached version is compared with the
            // server and the counters refresh.
            checkProjectChanged(item);
            loadProjectDetail();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // After login the cookie is refreshed before the reload so the page sees the token, and
        // the role flags are fetched again because they depend on the user.
        if (event.what == 1) {
            synCookies(url);
            mWvContent.reload();
            //  重新获取用户已申请身份
            ApiRequests2.getMobileProject(itemId).setShowLoading(false).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object result) {
                    if (result != null) {
                        BaseResponseEntity<ProjectBaseInfoEntity> response = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                        }.getType());
                        projectInfo = response.getDatas();
                        isApplyActor = projectInfo.isApplyActor();
                        canEditMedia = projectInfo.isApplyManager();
                        firstManager = projectInfo.isFirstMgr();
                    }
                }
            }).execute();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent event) {
        if (event.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            // Integer.valueOf throws on content that is not a decimal integer; the value is only
            // used by the next playVideo of the same URL.
            videoDuration = Integer.valueOf(event.getContent());
        }
    }

    private void hideApplyBind(View view) {
        // Hides the class-parent binding banner for this screen.
        mApplyBind.setVisibility(View.GONE);
    }

    private void showFloatIconFirst() {
        // Shows the floating button with the idle image, used when the player screen reports a
        // state.
        rlFloatView.setVisibility(View.VISIBLE);
        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
    }

    @Override
    public void loadFinish() {
        contentShown = true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_project_detail_score;
    }

    private void loadFloatImage() {
        Glide.with(this)
                .load(R.mipmap.img_audio_play)
                .into(imgFloatView);
    }

    private void resetFloatIcon() {
        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RequestManager getImgLoader() {
        // No image loader is provided to adapters hosted by this screen.
        return null;
    }

    private static void onCatalogSwitched(String breadParams) {
        // Callback of subTitleCata; the script result is ignored and only a toast is shown.
        ToastUtils.showToast("目录切换完成");
    }

    @Override
    public Date getSystemTime() {
        // No system time is provided to adapters hosted by this screen.
        return null;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    private String lastPageStr;
    /**
     * The argument is the page number to show, for example 3 fills project_012 with 3.
     */
    private void setPageCount(int lastPageIndex) {
        mTvPageCount.setText(getString(R.string.project_012, lastPageIndex));
    }

    private void showPageLayout() {
        mLlPage.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on an AppExecutors thread from checkAndOpenProject before server mode is chosen.
     */
    private void deleteGroupCache() {
        ProjectCacheManager.getInstance().deleteProjectCache(itemId);
    }

    /**
     * Sink for evaluateScript results.
     */
    private static void onEmptyEvent(String info) {
    }

    private void setDefaultMode() {
        // Pause listener: state 1.
        audioState = 1;
    }

    /**
     * Sink for the seek script result.
     */
    private static void noOpStatic(String info) {
    }

    private void openClassApply(View v) {
        // Opens the class application screen from the binding banner.
        GroupClassApplyActivity.startClassApplyActivity(itemId);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Object exposed to the page as handlerAssistData. Its methods run on the WebView's JavaScript
     * bridge thread, not the UI thread. getBaseInfo sets baseInfo, which most other methods here
     * read, so the page has to call it first.
     */
    private class JsBridge {

        @JavascriptInterface
        public void playAudio(String audio) {
            // Stores the audio URL for the floating button and starts or toggles playback; a
            // payload that is not JSON is only logged.
            try {
                JSONObject jsonObject = new JSONObject(audio);
                audioSrc = jsonObject.optString("audioSrc");
                setupMediaPlayer(audioSrc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getBaseInfo() {
            Log.d(CLASS_NAME, "getBaseInfo: ");
            // Loads this project's base info, merges the visit data into it, stores the project
            // type and identity, and returns base info plus a param object to
            // groupPublicObj.updateBaseInfo; the script callback sets the error layout to type 4.
            ProjectRequests.getLocalProjectInfo(itemId)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object object) {
                            super.onSuccess(request, object);
                            BaseResponseEntity entity = createGsonHtml()
                                    .fromJson(object.toString(),
                                            new TypeToken<BaseResponseEntity<LoadBaseInfoBean>>() {
                                            }.getType());
                            baseInfo = (LoadBaseInfoBean) entity.getDatas();
                            baseInfo.setSetSwitch(canVisitData.isSetSwitch())
                                    .setHasNotice(canVisitData.getHasNotice())
                                    .setIsCost(canVisitData.getIsCost())
                                    .setReadNum(canVisitData.getReadNum());
                            projectType2 = baseInfo.getProjectType();
                            identity = baseInfo.getIdentity();
                            LocalProjExtraInfoForWebEntity extraInfoForWebEntity = new LocalProjExtraInfoForWebEntity();
                            String userId = SessionManager.getInstance().getUserId();
                            // Guests get account type 0; logged-in users take it from
                            // UserInfoCache, so the user's entry has to be cached.
                            if (TextUtils.isEmpty(userId)) {
                                extraInfoForWebEntity.setAccountType(0);
                            } else {
                                extraInfoForWebEntity.setAccountType(UserInfoCache.getInstance()
                                        .getUserInfo(userId).getAccountType());
                            }
                            extraInfoForWebEntity.setDomain(OswnRequest.getBaseUrl());
                            extraInfoForWebEntity.setIsJump(itemTypeCode);
                            extraInfoForWebEntity.setUserId(userId);
                            extraInfoForWebEntity.setPage(lastPageIndex);
                            extraInfoForWebEntity.setJumpParaId(jumpParaId);
                            // type 2 tells the page to load from the server when subtitles are on,
                            // server mode is forced or authMode is 2; otherwise 1. For example,
                            // subtitleOpen 0, forceSubtitle false and authMode 1 give 1.
                            int type = baseInfo.getSubtitleOpen()
                                    == 1 || forceSubtitle || authMode == 2 ? 2 : 1;
                            extraInfoForWebEntity.setType(type);
                            // The visit data's app name replaces the one from the server only when
                            // it is non-empty.
                            if (!TextUtils.isEmpty(appName)) {
                                baseInfo.setAppName(appName);
                            }
                            LoadParamAndBaseInfoBean loadParamAndBaseInfoBean = new LoadParamAndBaseInfoBean();
                            loadParamAndBaseInfoBean.setBaseInfo(baseInfo)
                                    .setParam(extraInfoForWebEntity);
                            final String json = createGsonHtml().toJson(loadParamAndBaseInfoBean);
                            Log.d(CLASS_NAME, "getBaseInfo: " + json);
                            if (mWvContent != null) {
                                mWvContent.evaluateJavascript(
                                        "javascript:groupPublicObj.updateBaseInfo(" + JSONObject.quote(json) + ");",
                                        value -> mErrorLayout.setErrorType(4)
                                );
                            }

                        }
                    })
                    .execute();
        }

        @JavascriptInterface
        public void deleteAssistPara(String data) {
            // Deletes one of the user's contributions after confirmation. Guests get the login
            // dialog, and accounts whose type is not 2 cannot delete once adoptNum is above 0.
            Log.d(CLASS_NAME, "deleteAssistPara: ");
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(getContext());
            } else {
                LoadDeleteJsParaBean bean = createGsonHtml().fromJson(data, LoadDeleteJsParaBean.class);
                if (UserInfoCache.getInstance()
                        .getUserInfo(SessionManager.getInstance().getUserId()).getAccountType() != 2) {
                    if (null != bean.getAdoptNum() && bean.getAdoptNum() > 0) {
                        ToastUtils.showToast("已有管理者采纳，不能删除");
                        return;
                    }
                }

                // The prompt names the contribution by type: "add" gets one label, any other type
                // the other.
                String op = "add".equals(bean.getType()) ? "发言" : "修订";
                String des = getString(R.string.group_180, op);
                DialogUtils.buildConfirmCancelDialog(getContext(), des,
                                (dialog, which) -> confirmDeleteAssist(bean, dialog, which),
                                (dialog, which) -> dismissDialogThree(dialog, which))
                        .show();
            }
        }

        @JavascriptInterface
        public void assistParaZan(String data) {
            // Posts the page's vote payload as it is and returns the reply to
            // groupPublicObj.assistParaZan; every failure shows the same already-voted toast.
            Log.d(CLASS_NAME, "assistParaZan: ");
            ProjectRequests.postReviseVote(data)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object object) {

                            callGroupPublicJs("assistParaZan", object.toString());
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException e,
                                              @Nullable Object tag) {
                            ToastUtils.showToast("谢谢，您已经投过票啦");
                        }
                    })
                    .execute();
        }

        @JavascriptInterface
        public void loadMedicalTag() {
            Log.d(CLASS_NAME, "loadMedicalTag: ");
            // Re-serialises only the datas part of the reply with HTML escaping off before passing
            // it to groupPublicObj.loadMedicalTag.
            ProjectRequests.getLocalMedicalTag(itemId)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object object) {
                            BaseResponseEntity list = createGsonHtml()
                                    .fromJson(object.toString(), BaseResponseEntity.class);
                            String json = createGsonHtml().toJson(list.getDatas());
                            callGroupPublicJs("loadMedicalTag", json);
                        }
                    })
                    .execute();

        }

        @JavascriptInterface
        public void adoptAssistPara(String data) {
            // Adopts a contribution. Project type 1 requires identity 2 and adopts through
            // postUpVote. Project type 2 requires the set switch and takes one of three routes by
            // adoptType. Other types do nothing.
            Log.d(CLASS_NAME, "adoptAssistPara: ");
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(getContext());
            } else {
                if (baseInfo.getProjectType() == 1) {
                    if (baseInfo.getIdentity() != 2) {
                        ToastUtils.showToast("仅群管理者可进行采纳");
                        return;
                    }
                    LoadAdoptAssistParaHighBean bean = createGsonHtml()
                            .fromJson(data, LoadAdoptAssistParaHighBean.class);
                    ProjectRequests.postUpVote(bean).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object object) {
                            BaseResponseEntity list = createGsonHtml()
                                    .fromJson(object.toString(),
                                            BaseResponseEntity.class);
                            if (ConstDefine.NET_RESPONSE_SUCCESS.equals(list.getCode())) {
                                callJsFunction("assistAccept", object.toString());
                            } else if ("000093".equals(list.getCode())) {
                                String des = getString(R.string.group_181);
                                DialogUtils.buildConfirmCancelDialog(getContext(),
                                        des, (dialog, which) -> {
                                            bean.setReplaceRevise(1);
                                            ProjectRequests.postUpVote(bean)
                                                    .setListener(new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(
                                                                HttpRequest request,
                                                                Object object) {
                                                            callJsFunction(
                                                                    "assistAccept",
                                                                    object.toString()
                                                            );
                                                        }
                                                    })
                                                    .execute();
                                        }, (dialog, which) -> dialog.dismiss())
                                        .show();
                            }
                        }
                    }).execute();
                } else if (baseInfo.getProjectType() == 2) {
                    if (!baseInfo.isSetSwitch()) {
                        ToastUtils.showToast("仅群第一管理者及授权者可进行采纳");
                        return;
                    }
                    LoadAdoptAssistParaNormBean bean = createGsonHtml()
                            .fromJson(data, LoadAdoptAssistParaNormBean.class);
                    // "delete" asks with group_182 and then adopts, "addmore" first fetches the
                    // number already adopted, and any other type asks with group_183, adopts and
                    // then refreshes project data.
                    if ("delete".equals(bean.getAdoptType())) {
                        String des = getString(R.string.group_182);
                        DialogUtils.buildConfirmCancelDialog(getContext(), des,
                                        (dialog, which) -> confirmStandardAccept(bean, dialog, which),
                                (dialog, which) -> dismissDialogOne(dialog, which))
                                .show();
                    } else if ("addmore".equals(bean.getAdoptType())) {
                        ProjectRequests.getAdoptMoreReviseCount(bean.getReviseId())
                                .setListener(new HttpCallback() {

                                    @Override
                                    public void onSuccess(HttpRequest request, Object object) {
                                        super.onSuccess(request, object);
                                        try {
                                            JSONObject jsonObject = new JSONObject(object.toString());
                                            int data = jsonObject.optJSONObject("datas")
                                                    .optInt("adoptReviseCount");
                                            String content;
                                            // The prompt states the count after adoption: 9
                                            // adopted gives group_185 with 10, and 10 gives
                                            // group_184 with 11.
                                            if (data > 9) {
                                                content = getString(R.string.group_184, data + 1);
                                            } else {
                                                content = getString(R.string.group_185, data + 1);
                                            }
                                            DialogUtils.buildConfirmCancelDialog(getContext(),
                                                            content,
                                                            (dialog, which) -> ProjectRequests.postAdoptRevise(bean)
                                                                    .setListener(new HttpCallback() {
                                                                        @Override
                                                                        public void onSuccess(
                                                                                HttpRequest request,
                                                                                Object object) {
                                                                            // The page gets the count from before adoption
                                                                            // together with the reply, for example
                                                                            // {"adoptReviseCount":9,"data":{...}}.
                                                                            String json
                                                                                    =
                                                                                    "{" + "\"adoptReviseCount\":"
                                                                                            + data + ",\"data\":" + object.toString() + "}";
                                                                            callJsFunction("standardAccept",
                                                                                    json
                                                                            );
                                                                        }
                                                                    }).execute(),
                                                            (dialog, which) -> dialog.dismiss())
                                                    .show();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .execute();
                    } else {
                        String des = getString(R.string.group_183);
                        DialogUtils.buildConfirmCancelDialog(getContext(), des,
                                        (dialog, which) -> confirmAcceptAndRefresh(bean, dialog, which),
                                (dialog, which) -> dismissDialogTwo(dialog, which))
                                .show();
                    }
                }
            }
        }

        /**
         * Adopts after confirmation and wraps the reply as {"data":...} for standardAccept.
         */
        private void confirmStandardAccept(LoadAdoptAssistParaNormBean data,
                                           DialogInterface dialog, int which) {
            ProjectRequests.postAdoptRevise(data).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object object) {
                    String json = "{\"data\":" + object.toString() + "}";
                    callJsFunction("standardAccept", json);
                }
            }).execute();
        }

        /**
         * Same as confirmStandardAccept, and then reloads the directory and checks the cached
         * version.
         */
        private void confirmAcceptAndRefresh(LoadAdoptAssistParaNormBean data,
                                             DialogInterface dialog, int which) {
            ProjectRequests.postAdoptRevise(data).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object object) {
                    String json = "{\"data\":" + object.toString() + "}";
                    callJsFunction("standardAccept", json);
                    refreshProjectData();
                }
            }).execute();
        }

        /**
         * Deletes the contribution and returns the reply to groupPublicObj.deleteAssistPara.
         */
        private void confirmDeleteAssist(LoadDeleteJsParaBean bean, DialogInterface dialog,
                                         int which) {
            ProjectRequests.deleteParagraphRevise(bean)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request,
                                              Object object) {
                            super.onSuccess(request, object);
                            callGroupPublicJs("deleteAssistPara",
                                    object.toString());
                        }
                    })
                    .execute();
        }

        @JavascriptInterface
        public void getCredentialData(String data) {
            Log.d(CLASS_NAME, "getCredentialData: ");
            // First managers open their own honor page; everyone else gets this project's
            // certificates for the activity and project ids in the payload.
            if (firstManager) {
                Intent intent = new Intent();
                intent.putExtra(MeHonorActivity.KEY_IS_ME, true);
                intent.putExtra(MeHonorActivity.KEY_ME_ID, SessionManager.getInstance().getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", intent);
            } else {
                LoadCredentialBean bean = createGsonHtml().fromJson(data, LoadCredentialBean.class);
                ProjectRequests.getPrizeCertificate(bean.getActId(), bean.getProId())
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object object) {
                                LoadCredentialDateBean dateBean = createGsonHtml()
                                        .fromJson(object.toString(),
                                                LoadCredentialDateBean.class);
                                for (int i = 0; i < dateBean.getDatas().size(); i++) {
                                    String sign = dateBean.getDatas().get(i).getOfficialSeal()
                                            .replaceAll("//", "http://");
                                    dateBean.getDatas().get(i).setOfficialSeal(MediaUrlUtils.fixAudioSources(sign));
                                }
                                final String des = createGsonHtml().toJson(dateBean);
                                callJsFunction("getCredentialData", des);
                            }
                        })
                        .execute();
            }
        }

        @JavascriptInterface
        public void processMainData(final String json) {
            Log.d(CLASS_NAME, "processMainData: " + json);
            // Loading runs on an AppExecutors thread because the cache path reads the database and
            // image files.
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject(json);
                        int loadMain = object.optInt("loadMain");
                        int loadPage = object.optInt("loadPage");
                        String subtitleId = object.optString("subtitleId");
                        // Server path for subtitle, forced or authMode 2 loading. Slice contents
                        // get their link protocols and audio sources rewritten, and allPage comes
                        // from baseInfo.getMaxPageNo(), or 1 without base info. The page label
                        // follows loadPage unless loadMain is 1.
                        if (baseInfo.getSubtitleOpen() == 1
                                || forceSubtitle
                                || authMode == 2) {
                            ProjectRequests.getProjectView(baseInfo.getMaxVerId(), baseInfo.getId(), loadPage, subtitleId)
                                    .setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest request, Object result) {
                                            super.onSuccess(request, result);
                                            Log.d(CLASS_NAME, "processMainData: " + result.toString());
                                            BaseResponseEntity<LoadMainAllBean> responseEntity = createGsonHtml().fromJson(result.toString(),
                                                    new TypeToken<BaseResponseEntity<LoadMainAllBean>>() {
                                                    }.getType());
                                            LoadMainAllBean datas = responseEntity.getDatas();
                                            if (datas != null && datas.getSliceList() != null) {
                                                int size = datas.getSliceList().size();
                                                for (int i = 0; i < size; i++) {
                                                    LoadMainAllBean.SliceListBean sliceListBean = datas.getSliceList().get(i);
                                                    if (!TextUtils.isEmpty(sliceListBean.getContent())) {
                                                        sliceListBean.setContent(MediaUrlUtils.fixAudioSources(MediaUrlUtils.fixLinkProtocols(sliceListBean.getContent())));
                                                    }
                                                }
                                                if (baseInfo != null) {
                                                    datas.setAllPage(baseInfo.getMaxPageNo());
                                                } else {
                                                    datas.setAllPage(1);
                                                }
                                                String html = createGsonHtml().toJson(datas);
                                                callGroupPublicJs("updateMainData", html);
                                            }
                                            if (loadMain != 1) {
                                                setPageCount(loadPage);
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object result) {
                                            super.onFailure(request, e, result);
                                            Log.e(CLASS_NAME, "onFailure: ", e);
                                        }
                                    }).execute();
                        } else {
                            ParagraphListForWebEntity paragraphListForWebEntity
                                    = ProjectCacheManager.getInstance().getParagraphPage(loadMain == 1 ? -1 : loadPage, itemId, GroupDetailsScoreActivity.this, hasStoragePermission);
                            if (loadMain != 1) {
                                runOnUiThread(() -> setPageCount(loadPage));
                            }
                            ParagraphListForWebEntity newParagraphListForWebEntity = paragraphListForWebEntity.clone();
                            List<ProjParagraphContentDBEntity> newParagraphs;
                            if (hasStoragePermission) {
                                newParagraphs = ProjectCacheManager.getInstance().rewriteParagraphImages(newParagraphListForWebEntity.getSliceList(),
                                        GroupDetailsScoreActivity.this);
                            } else {
                                newParagraphs = newParagraphListForWebEntity.getSliceList();
                            }
                            newParagraphListForWebEntity.setSliceList(newParagraphs);
                            String dirListStr = createGsonHtml().toJson(newParagraphListForWebEntity);
                            // Script calls go through the UI thread because WebView methods must
                            // be called from it.
                            runOnUiThread(() -> callGroupPublicJs("updateMainData", dirListStr));
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void queryAllNumber(String json) {
            Log.d(CLASS_NAME, "queryAllNumber: ");
            // Forwards the page's JSON for the current maximum version and returns the reply to
            // the page's queryAllNumber.
            ProjectRequests.postSubParagraphs(baseInfo.getMaxVerId(), json).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    callJsFunction("queryAllNumber", result.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void updateSingleAssistData(String json) {
            Log.d(CLASS_NAME, "updateSingleAssistData: ");
            // Refreshes one assist list using the audit flag from baseInfo; slice contents get
            // their links and audio sources rewritten before they go to
            // groupPublicObj.updateSingleAssistData.
            UpdateSingleAssistBean updateSingleAssistBean = createGsonHtml().fromJson(json, new TypeToken<UpdateSingleAssistBean>() {
            }.getType());
            ProjectRequests.getUpdateSingleAssist(updateSingleAssistBean, baseInfo.getIsAudit()).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    UpdateSingleAssistResponseBean updateSingleAssistResponseBean = createGsonHtml().fromJson(result.toString(), UpdateSingleAssistResponseBean.class);
                    UpdateSingleAssistResponseBean.DatasBean datas = updateSingleAssistResponseBean.getDatas();
                    if (datas != null && datas.getSliceList() != null) {
                        int size = datas.getSliceList().size();
                        for (int i = 0; i < size; i++) {
                            UpdateSingleAssistResponseBean.DatasBean.SliceListBean sliceListBean = datas.getSliceList().get(i);
                            sliceListBean.setContent(MediaUrlUtils.fixAudioSources(MediaUrlUtils.fixLinkProtocols(sliceListBean.getContent())));
                        }
                    }
                    String json = createGsonHtml().toJson(updateSingleAssistResponseBean);
                    callGroupPublicJs("updateSingleAssistData", json);
                }
            }).execute();
        }

        @JavascriptInterface
        public void queryJoinActivities() {
            Log.d(CLASS_NAME, "queryJoinActivities: ");
            // Guests are skipped and the page gets no answer.
            if (TextUtils.isEmpty(SessionManager.getInstance().getToken())) {
                return;
            }
            ProjectRequests.getPartakeList(itemId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    callJsFunction("queryJoinActivities", result.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void renderAllContent(String json) {
            Log.d(CLASS_NAME, "renderAllContent: ");
            try {
                JSONObject jsonObject = new JSONObject(json);
                int isAudit = baseInfo.getIsAudit();
                baseInfo.getIdentity();
                // isAudit is added to the page's payload only when it is 1.
                if (isAudit == 1) {
                    jsonObject.put("isAudit", isAudit);
                }
                ProjectRequests.postAddedParagraphs(jsonObject.toString()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        // The response text is passed through StringEscapeUtils.escapeJava before it reaches the page,
                        // unlike the other queries, which forward result.toString() directly.
                        String s = StringEscapeUtils.escapeJava(result.toString());
                        callGroupPublicJs("renderAllContent", s);
                    }
                }).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void queryAdvertisement() {
            Log.d(CLASS_NAME, "queryAdvertisement: ");
            // Returns the project's advertisement reply to the page's queryAdvertisement.
            ProjectRequests.getProjectAdvert(itemId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    callJsFunction("queryAdvertisement", result.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void queryAllMainUserInfo(String json) {
            Log.d(CLASS_NAME, "queryAllMainUserInfo: ");
            // Forwards the page's paragraph ids and returns the user info reply to
            // queryAllMainUserInfo.
            ProjectRequests.postParaInfos(json).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    callJsFunction("queryAllMainUserInfo", result.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void queryRelatedGroup() {
            Log.d(CLASS_NAME, "queryRelatedGroup: ");
            // Returns the related groups to the page's queryRelatedGroup.
            ProjectRequests.getProjectRelates(itemId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    callJsFunction("queryRelatedGroup", result.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void updateMoreAssistData(String json) {
            Log.d(CLASS_NAME, "updateMoreAssistData: " + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Loads further revisions for moreId, rewrites their content links and audio
                // sources, and returns them to groupPublicObj.updateMoreAssistData.
                final String moreId = jsonObject.optString("moreId");
                ProjectRequests.getMoreParaRevises(moreId).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        UpdateMoreAssistResponseBean updateMoreAssistResponseBean = createGsonHtml().fromJson(result.toString(), UpdateMoreAssistResponseBean.class);
                        if (updateMoreAssistResponseBean != null && updateMoreAssistResponseBean.getDatas() != null) {
                            int size = updateMoreAssistResponseBean.getDatas().size();
                            for (int i = 0; i < size; i++) {
                                UpdateMoreAssistResponseBean.DatasBean datasBean = updateMoreAssistResponseBean.getDatas().get(i);
                                datasBean.setContent(MediaUrlUtils.fixAudioSources(MediaUrlUtils.fixLinkProtocols(datasBean.getContent())));
                            }
                        }
                        String json = createGsonHtml().toJson(updateMoreAssistResponseBean);
                        callGroupPublicJs("updateMoreAssistData", json);
                    }
                }).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toViewDynamic(String json) {
            // Only first managers or set-switch users may change a revision's visibility; the page
            // then gets isView back as a string inside a single-quoted argument.
            if (!firstManager && !isSetSwitch) {
                ToastUtils.showToast("仅群第一管理者及授权者可进行操作");
                return;
            }
            Log.d(CLASS_NAME, "toViewDynamic: ");
            try {
                JSONObject jsonObject = new JSONObject(json);
                final int isView = jsonObject.optInt("isView");
                String pid = jsonObject.optString("pid");
                String reviseId = jsonObject.optString("reviseId");
                ProjectRequests.getAuditReviseView(isView, pid, reviseId).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("isView", String.valueOf(isView));
                            if (mWvContent != null) {
                                mWvContent.evaluateJavascript("javascript:groupPublicObj.toViewDynamic('" + jsonObject.toString() + "');", null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object result) {
                        super.onFailure(request, e, result);
                    }
                }).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openMiniCodePage() {
        }

        private void dismissDialogOne(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        private void dismissDialogTwo(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        private void dismissDialogThree(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
    private int listType;
    private int groupIdentity;
    private int selectedTab;
    private int webViewHeight;
    private boolean contentLoaded;
}
