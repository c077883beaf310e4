package com.renmevik.oswn_android.ui.activity.project;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.ProjAddBookmarkEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.ProjectRuleEntity;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.request.CheckSingleProjectIsChangedEntity;
import com.renmevik.oswn_android.bean.request.GroupRequestGradeBase;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.request.group.GroupH5SeekBean;
import com.renmevik.oswn_android.bean.request.group.ShellAddPersonBean;
import com.renmevik.oswn_android.bean.response.CheckCanEditSectionResponse;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.LocalProjExtraInfoForWebEntity;
import com.renmevik.oswn_android.bean.response.ParagraphListForWebEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjCommentsInfoEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.ProjLastSectionEntity;
import com.renmevik.oswn_android.bean.response.SectionListForWebEntity;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.comments.AllCommentsListActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupActorLookRuleActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupActorSetFunctionActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupAdminModeSetActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupChildTitleListActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupClassApplyActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupOpenChildTitleActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupSeekActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupSellFirstOpenActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.dialog.GroupInfoSelectDialog;
import com.renmevik.oswn_android.ui.dialog.GroupInviteDialog;
import com.renmevik.oswn_android.ui.dialog.UpdateDialog;
import com.renmevik.oswn_android.ui.fragment.activity.SearchVoteDocFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjAddDetailFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.EmailUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.umeng.socialize.UMShareAPI;

import json.GsonHelper;

import callback.AffirmCallback;
import callback.JsBridgeHandler;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;
import com.fenmeren.net.NetworkUtils;

/**
 * Acts as the JsBridgeHandler for protocol calls from the page, the adapter host for
 * DirectoryPreviewAdapter, the item listener of the directory popup, the EasyPermissions callback
 * for storage, the WebView client's load listener, and the AffirmCallback that
 * GroupInfoSelectDialog reports menu choices to through onAffirm.
 */
public class ProjectDetailV2Activity extends BaseActivity
        implements JsBridgeHandler,
        BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener,
        EasyPermissions.PermissionCallbacks,
        AppWebViewClient.LoadFinishListener,
        AffirmCallback<Integer> {
    /**
     * Tag for the Log.d calls in the JsBridge timing logs and in the search-result JavaScript of
     * onActivityResult.
     */
    private static String logTag = "com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity";

    private long startTimeMillis;

    private String pageUrl;

    private long elapsedTime;

    // 项目状态
    private int projectStatus;

    /**
     * Total project comment count from loadProjectStats, moved up and down by CommentCountEvent
     * what 1 and 2. It keeps the real count even when comments are closed and the badge is given
     * 0.
     */
    private int commentCount;

    // 是否从底部坑位入口进入的添加流程
    private boolean tailInputPending;

    // 记录投票活动的id
    private String actId;

    private boolean isUserVoted;

    // 投票数
    private int voteCount;

    /**
     * Id of the paragraph whose grade or comments were last opened from the page.
     * CommentCountEvent what 3 and 4 send their adjusted count back to the page under this id.
     */
    private String paragraphCommentId;

    /**
     * Comment count of that paragraph as reported by paraCommentEvent; changeCommentNum adds or
     * subtracts event counts before passing it to setParaCommentEvent.
     */
    private int paragraphCommentCount;

    // 目录列表
    private List<DirectoryListEntity> directoryList;

    // 是否显示目录
    private int showDirectory;

    /**
     * Size of the last loaded directory list; loadDirectory shows the directory button only when
     * it is non-zero.
     */
    private int directoryCount;

    /**
     * Created only when the directory popup is opened, which is why confirmLoadDirectory checks it
     * for null before refreshing the popup.
     */
    private DirectoryPreviewAdapter directoryAdapter;

    /**
     * Height reported by the page through hasSectionId or isPageEnd. Only the first non-zero value
     * is kept, and the scroll listener compares that value, less 15, with the scroll offset
     * converted to dp.
     */
    private int contentHeight;

    // 项目名称
    private String projectName;

    /**
     * Limits the status-3 warning in changePage to one toast for the life of this screen.
     */
    private int warnCount;

    /**
     * Set when the WebView reports reaching the top and cleared by any positive scroll height;
     * decides whether the title hides while the reader is above the title area.
     */
    private boolean atPageTop;

    /**
     * Paragraph last opened for adding or editing. refreshAssistList and showAssistList target it
     * once an edit comes back, and both handlers do nothing while it is empty.
     */
    private String currentParaId;

    /**
     * Bottom display mode from project info or ShowTypeEvent. A value of 1 hides the comments
     * entry, and loadProjectStats then also shows the title and the last page number when there
     * are several pages.
     */
    private int endModel;

    /**
     * True when the project's isSecreted value is 1; handed to openSectionEditor by the
     * bottom-entry add flow and cleared by PropertyResetEvent.
     */
    private boolean isSecreted;

    /**
     * A false value marks a manager: openGroupInfoDialogFragment maps it to identity 3 (管理员), and
     * getBaseInfo maps it to identity 2.
     */
    private boolean isApplyManager;

    /**
     * A false value marks a member under the same identity table; true together with
     * isApplyManager true means a logged-in user who has joined neither role.
     */
    private boolean isApplyActor;

    /**
     * Creator flag from isFirstMgr. In editRevise and loadVideoEditor a creator always gets video
     * and audio, whatever the project settings say.
     */
    private boolean isFirstManager;

    /**
     * Filled either by a sticky ProjectEvent delivered when the screen registers with EventBus, or
     * by getMobileProject in initData. Most methods dereference it, so they must run after
     * applyProjectInfo; login and subtitle-change events replace it with a fresh copy.
     */
    private ProjectBaseInfoEntity projectInfo;

    /**
     * Load mode passed to the page by getBaseInfo. loadContent picks 1 offline or when a cached
     * project row exists, and 2 for logged-out users, web groups, users in neither role, a project
     * whose stored update state is false, or a missing cached row; the update dialog picks 2.
     * getBaseInfo reports 2 for subtitle projects whatever this holds.
     */
    private int webType;

    /**
     * Class-apply banner; setupApplyBind shows it for a class parent with no students set, and its
     * close button or a requestCode 67 result hides it again.
     */
    @BindView(R.id.rl_apply_bind)
    RelativeLayout mApplyBind;

    @BindView(R.id.iv_bottom_close)
    ImageView mBottomClose;

    @BindView(R.id.ll_content)
    LinearLayout mButtomContent;

    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @BindView(R.id.tv_dot_notice_num)
    TextView mGroupNoticeNum;

    @BindView(R.id.iv_home)
    ImageView mIvHome;

    @BindView(R.id.iv_like)
    ImageView mIvLike;

    @BindView(R.id.iv_vote)
    ImageView mIvVote;

    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;

    @BindView(R.id.ll_like)
    LinearLayout mLlLike;

    /**
     * Top bar container; initData pads its top by the status-bar height so its content sits below
     * the status bar.
     */
    @BindView(R.id.ll_multiply)
    LinearLayout mLlMultiply;

    @BindView(R.id.ll_nav)
    LinearLayout mLlNav;

    /**
     * Page picker entry. Its visibility is also passed to GroupAdminModeSetActivity as the flag
     * for a paged document.
     */
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;

    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;

    @BindView(R.id.ll_group_notice)
    LinearLayout mNotice;

    @BindView(R.id.ll_revisions)
    LinearLayout mRevisions;

    /**
     * Directory button; updatePageControls shows it only when a directory list has been loaded and
     * is non-empty.
     */
    @BindView(R.id.but_set_dir)
    Button mSetDir;

    /**
     * Bound to ll_share, whose click opens the group info menu for logged-in users rather than the
     * share board.
     */
    @BindView(R.id.ll_share)
    LinearLayout mSort;

    @BindView(R.id.tv_dot_comment_num)
    TextView mTvCommentCount;

    @BindView(R.id.tv_dot_like_num)
    TextView mTvLikeCount;

    @BindView(R.id.tv_like_count)
    TextView mTvLikeTitle;

    @BindView(R.id.tv_page_count)
    TextView mTvPageCount;

    @BindView(R.id.tv_dot_revisions_num)
    TextView mTvRevisionNum;

    /**
     * Bottom add entry. applyProjectInfo and the end-model event set it GONE in both branches,
     * while its click handler still starts the bottom-entry add flow.
     */
    @BindView(R.id.tv_tail_input)
    TextView mTvTailInput;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;

    @BindView(R.id.tv_dot_vote_num)
    TextView mTvVoteNum;

    /**
     * Set to null in onDestroy, which is why posted runnables and several event handlers check it
     * before use.
     */
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;

    // 页面跳转使用
    private int jumpFlag;

    /**
     * Integer rather than int, so it stays null until a jump is requested; getBaseInfo passes it
     * to the page as the target page.
     */
    private Integer jumpPage;

    /**
     * Paragraph to scroll to after a jump; set by the directory popup and RevisionShowEvent, and
     * read by getBaseInfo.
     */
    private String jumpParaId;

    /**
     * Captured in initData and lowered only by a denied storage request. processMainData passes it
     * to getParagraphPage and rewrites paragraph images to local copies only while it is true.
     */
    private boolean hasStoragePermission;

    /**
     * Passed to refreshAssistList and showAssistList. addEditor sets 0, editEditor sets 1, and
     * editRevise copies the type the page reports.
     */
    private int editType;

    /**
     * Set when checkProjectChanged learns the server copy changed. updateLocalDataSuccess requires
     * it before offering the update dialog or reloading the first page, so cache events for an
     * unchanged project are ignored.
     */
    private boolean needRefresh;

    /**
     * From the group_is_web extra; when true, loadContent skips every cache check and loads the
     * page in mode 2.
     */
    boolean isWebGroup;

    /**
     * Shows the invite dialog once after creation; setupApplyBind clears both this field and the
     * intent extra so a refresh does not show it again.
     */
    private boolean isCreateStandard;

    /**
     * Set from stats. toggleLike flips it, and while it is true further like taps from the bar or
     * the page only show a toast.
     */
    private boolean isLiked;

    /**
     * Subtitle chosen in the page through changeSubtitle. loadDirectory refuses to run in subtitle
     * mode until it is set, and search and the directory screen receive it.
     */
    private String subtitleId;

    /**
     * Like count behind the badge. toggleLike changes it locally before the server call, so the
     * badge does not wait for a response.
     */
    private int likeNum;

    /**
     * Decoded and HTML-unescaped title of the chosen subtitle, passed with its id to
     * ProjDirectoryActivity.
     */
    private String subtitleTitle;

    /**
     * Page total from stats. It bounds the page picker and is the target page of the bottom-entry
     * jump in editRevise.
     */
    private int pageCount;

    private boolean isAdminMode;

    /**
     * False when stats report isComment 0; passed to the comments list so it knows whether
     * commenting is open.
     */
    private boolean isCommentOpen;

    /**
     * Optional referrer id from the intent. When present, submitAddPerson registers the user as a
     * sales customer, and the project info screen receives it too.
     */
    private String salesUserId;

    /**
     * From the intent; onProjectInfoReady falls back to projectInfo's id when the extra was
     * missing.
     */
    private String projectId;

    private long testTime;

    /**
     * Page the reader is on, starting at 1. The page picker preselects it, and getCurrentPage
     * overwrites it before a bookmark is added.
     */
    private int currentPage = 1;

    private int permissionRequestCode2 = 1;

    /**
     * Both storage permissions are checked together; EasyPermissions.hasPermissions is true only
     * when every listed permission is granted.
     */
    String[] storagePermissions =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Playback position parsed from each CODE_FULL_VIDEO_PLAY_POSITION event, whichever video it
     * came from; starts at 0.
     */
    private int videoDuration = 0;

    /**
     * URL of the video last started, stored after protocol completion so the comparison in
     * playVideo sees the same form.
     */
    private String lastVideoUrl = "";

    /**
     * Request code of the storage request; onPermissionsDenied reacts only to this code.
     */
    private int permissionRequestCode = 1;

    /**
     * Callback for evaluateJavascript when the page's return value is not needed, as for the
     * search-result jump.
     */
    private static void ignoreJsResult(String result) {
    }

    /**
     * js中回调
     *
     * @param code
     * @param value
     */
    private void handleJsCall(String code, String value) {
        // Dispatches one page action by its code. Each case parses its own JSON value, and a parse
        // failure mostly just prints the stack trace, so a malformed value leaves the screen as it
        // was; addEditor also shows the raw value in a toast.
        JSONObject jsonObject = null;
        // Any H5 action cancels a pending bottom-entry add flow. editRevise(CODE_SECTION_REVISION_SUBMITTED) then refreshes
        // the paragraph list instead of jumping to the last page.
        tailInputPending = false;

        switch (code) {
            case "toNotice":
                // 群公告
                try {
                    jsonObject = new JSONObject(value);
                    // getInt and getBoolean throw when a key is missing, so a value without
                    // hasNotice or manager ends in the catch and opens nothing.
                    int hasNotice = jsonObject.getInt("hasNotice");
                    if (jsonObject.getBoolean("manager")) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", projectId);
                        // A manager with no notice yet goes to the notice editor; a manager with a
                        // notice goes to the notice page, with admin rights unless
                        // isFirstAdminMakeAndCommon holds.
                        if (hasNotice == 0) {
                            intent.putExtra("is_empty", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeRedact", intent);
                            return;
                        }
                        intent.putExtra("is_admin", !projectInfo.isFirstAdminMakeAndCommon());
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        return;
                    }
                    // Non-managers get a toast when there is no notice, otherwise a read-only
                    // notice page.
                    if (hasNotice == 0) {
                        ToastUtils.showToast("管理员有点懒，没有设置公告");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_item_id", projectId);
                    intent.putExtra("is_admin", false);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "isLogin":
                // 判断是否登录
                try {
                    jsonObject = new JSONObject(value);
                    // optBoolean gives false for a missing key, so a value without login also
                    // brings up the login prompt.
                    boolean isLoginState = jsonObject.optBoolean("login");
                    if (!isLoginState) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "getCurrentPage":
                // 获得页码，添加书签使用
                try {
                    jsonObject = new JSONObject(value);
                    // Stored before bookmarking so the page picker later preselects the same page.
                    currentPage = jsonObject.optInt("data");
                    doAddBookmark(currentPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "getPageNum":
                // 跳转页面
                try {
                    jsonObject = new JSONObject(value);
                    // optInt gives 0 when data is missing, and ProjShowPage then receives page 0.
                    int page = jsonObject.optInt("data");
                    Intent intentPage = new Intent();
                    intentPage.putExtra("pageNum", page);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjShowPage", intentPage);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "getCurrentPage2":
                // 上一页下一页，只进行页码改变操作
                try {
                    jsonObject = new JSONObject(value);
                    // Only the counter text changes here; the page has already moved itself.
                    currentPage = jsonObject.optInt("data");
                    updatePageCount(currentPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "isZan":
                try {
                    jsonObject = new JSONObject(value);
                    // Only a like request from the page is acted on. An already liked project gets
                    // the project_detail_016 toast instead of a second like.
                    boolean isZan = jsonObject.optBoolean("isZan");
                    if (isZan) {
                        if (isLiked) {
                            ToastUtils.showToastRes(R.string.project_detail_016);
                        } else {
                            toggleLike(0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "addSection":
                // 添加新段落
                try {
                    jsonObject = new JSONObject(value);
                    // optString gives empty strings for missing fields, so the editor can receive
                    // empty ids and roles.
                    String paragraphId = jsonObject.optString("paragraphId");
                    String versionId = jsonObject.optString("versionId");
                    String roleType = jsonObject.optString("roleType");
                    String accountType = jsonObject.optString("accountType");
                    boolean isFirst = jsonObject.optBoolean("isFirst");
                    Intent intent = new Intent();
                    intent.putExtra("paragraphId", paragraphId);
                    intent.putExtra("versionId", versionId);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("accountType", accountType);
                    intent.putExtra("isFirst", isFirst);
                    intent.putExtra("intent_key_item_id", projectId);
                    // TYPE_ADD selects the add mode of ProjEditDetail; editSection sends TYPE_EDIT
                    // with the same keys plus addShowType.
                    intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "editSection":
                // 编辑段落
                try {
                    jsonObject = new JSONObject(value);
                    String paragraphId = jsonObject.optString("paragraphId");
                    String versionId = jsonObject.optString("versionId");
                    String roleType = jsonObject.optString("roleType");
                    String accountType = jsonObject.optString("accountType");
                    int showType = jsonObject.optInt("showType");

                    // Remembered so the assist list of this paragraph can be refreshed when the
                    // edit is submitted.
                    currentParaId = paragraphId;

                    Intent intent = new Intent();
                    intent.putExtra("paragraphId", paragraphId);
                    intent.putExtra("versionId", versionId);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("accountType", accountType);
                    intent.putExtra("intent_key_item_id", projectId);
                    intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_EDIT);
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
                    intent.putExtra("addShowType", showType);

                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "hasSectionId":
                try {
                    jsonObject = new JSONObject(value);
                    // Keeps the first non-zero height; later reports leave the stored value alone.
                    if (contentHeight == 0) {
                        contentHeight = jsonObject.optInt("height");
                    }

                    // The title is URL-decoded twice with UTF-8 and replaces the name set by
                    // applyProjectInfo; the title bar and scroll listener show this value from now
                    // on.
                    projectName = URLDecoder.decode(URLDecoder.decode(jsonObject.optString("title"), "utf-8"), "utf-8");

                    // 段落不存在时提示重新加载目录
                    if (!jsonObject.optBoolean("data") && showDirectory == 1
                            && projectInfo.getSubtitleOpen() != 1) {
                        // Reached only with the directory shown and subtitles off, because
                        // confirmLoadDirectory always fetches the plain project directory.
                        confirmLoadDirectory();
                    }

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

            case "isPageEnd":
                try {
                    jsonObject = new JSONObject(value);
                    boolean isPageEnd = jsonObject.optBoolean("isPageEnd");

                    if (contentHeight == 0) {
                        contentHeight = jsonObject.optInt("height");
                    }

                    // Also strips line breaks and surrounding spaces, so the title bar shows the
                    // name on one line.
                    projectName = URLDecoder.decode(URLDecoder.decode(
                            jsonObject.optString("title"), "utf-8"), "utf-8").replaceAll("\n", "").trim();

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

            case "indexOrder":
                try {
                    jsonObject = new JSONObject(value);
                    // indexNum is the current 1-based home position; showHomeTopPicker turns it
                    // into a wheel index.
                    int topNum = jsonObject.optInt("indexNum");
                    showHomeTopPicker(topNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "subjectOrder":
                try {
                    jsonObject = new JSONObject(value);
                    int topNum = jsonObject.optInt("subjectNum");
                    showSubjectTopPicker(topNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "gradeEvent":
                try {
                    jsonObject = new JSONObject(value);
                    // getString, getInt and getBoolean throw on missing keys; the broad catch then
                    // drops the event without showing the grade picker.
                    paragraphCommentId = jsonObject.getString("id");
                    int maxGrade = jsonObject.getInt("maxGrade");
                    boolean isGrade = jsonObject.getBoolean("isGrade");
                    int nowGrade = jsonObject.getInt("nowGrade");
                    showGradePicker(paragraphCommentId, maxGrade, isGrade, nowGrade);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "paraCommentEvent":
                try {
                    jsonObject = new JSONObject(value);
                    // Remembered for changeCommentNum, which sends later count changes back for
                    // this paragraph.
                    paragraphCommentId = jsonObject.getString("id");
                    paragraphCommentCount = jsonObject.getInt("commentCount");
                    openComments(paragraphCommentId, true, paragraphCommentCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "editEditor":
                // Editing from the page is allowed only while the status is 2; any other status
                // gets the project_039 toast and nothing opens.
                if (projectStatus != 2) {
                    ToastUtils.showToastRes(R.string.project_039);
                    return;
                }
                try {
                    jsonObject = new JSONObject(value);
                    String paragraphId = jsonObject.optString("paragraphId");
                    String versionId = jsonObject.optString("versionId");
                    String subtitleId = jsonObject.optString("subtitleId");
                    String roleType = jsonObject.optString("roleType");
                    String accountType = jsonObject.optString("accountType");
                    int showType = jsonObject.optInt("showType");

                    String videoUrl = jsonObject.optString("videoUrl");
                    String videoWidth = jsonObject.optString("videoWidth");
                    String videoHeight = jsonObject.optString("videoHeight");
                    String videoTime = jsonObject.optString("videoTime");
                    String videoImg = jsonObject.optString("videoImg");
                    int isSecreted = jsonObject.optInt("isSecreted");

                    currentParaId = paragraphId;
                    // editType 1 is what refreshAssistList and showAssistList receive after this
                    // edit.
                    editType = 1;

                    openVideoEditor(paragraphId, versionId, subtitleId, roleType, accountType, showType,
                            videoUrl, videoWidth, videoHeight, videoTime, videoImg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "addEditor":
                if (projectStatus != 2) {
                    ToastUtils.showToastRes(R.string.project_039);
                    return;
                }
                try {
                    jsonObject = new JSONObject(value);
                    String paragraphId = jsonObject.optString("paragraphId");
                    String versionId = jsonObject.optString("versionId");
                    String subtitleId = jsonObject.optString("subtitleId");
                    String roleType = jsonObject.optString("roleType");
                    String accountType = jsonObject.optString("accountType");
                    // This local currentPage shadows the field, so the page number reported here
                    // reaches only the editor and does not move the page picker.
                    int currentPage = jsonObject.optInt("currentPage");
                    int showType = jsonObject.optInt("showType");
                    // isSecreted 1 becomes true for the editor's audio and video rule in
                    // openSectionEditor.
                    int isSecreted = jsonObject.optInt("isSecreted");

                    currentParaId = paragraphId;
                    // editType 0 is what the assist-list refresh receives after an add.
                    editType = 0;

                    openSectionEditor(paragraphId, versionId, roleType, accountType, currentPage, showType,
                            isSecreted == 1, subtitleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("添加失败：" + value + "|||" + e.getMessage());
                }
                break;

            case "changeSubtitle":
                try {
                    jsonObject = new JSONObject(value);
                    // A subtitle switch changes which directory applies, so it is reloaded
                    // straight away through loadDirectory's subtitle branch.
                    subtitleId = jsonObject.optString("subtitleId");
                    subtitleTitle = URLDecoder.decode(
                            URLDecoder.decode(jsonObject.optString("title"), "utf-8"), "utf-8");
                    // The title is decoded twice and then passed through StringEscapeUtils.unescapeHtml3 before it is shown
                    // or used.
                    subtitleTitle = StringEscapeUtils.unescapeHtml3(subtitleTitle);
                    loadDirectory();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

            case "getActorList":
                // 群成员
                if (!SessionManager.getInstance().isLoggedIn()) {
                    // The members list needs a login; logged-out users get the same login dialog
                    // that showLoginDialog builds.
                    DialogUtils.buildAlertDialog(ProjectDetailV2Activity.this, getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024), getString(R.string.common_un_login),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                    return;
                }
                Intent intentActor = new Intent();
                // Opens the shared members screen in actor mode; getManagerList opens it in
                // manager mode.
                intentActor.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "actor");
                intentActor.putExtra("intent_key_item_id", projectId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intentActor);
                break;

            case "getManagerList":
                // 群管理员
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(ProjectDetailV2Activity.this, getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024), getString(R.string.common_un_login),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                    return;
                }
                Intent intentManage = new Intent();
                intentManage.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "manager");
                intentManage.putExtra("intent_key_item_id", projectId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intentManage);
                break;

            case "OpenWinningPop":
                try {
                    jsonObject = new JSONObject(value);
                    String actName = jsonObject.optString("actName");
                    String prizeNames = jsonObject.optString("prizeNames");
                    // Both texts are URL-decoded twice and fill the two placeholders of award_002
                    // in showAward.
                    actName = URLDecoder.decode(URLDecoder.decode(actName, "utf-8"), "utf-8");
                    prizeNames = URLDecoder.decode(URLDecoder.decode(prizeNames, "utf-8"), "utf-8");

                    showAward(actName, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "relatePId":
                // 关联群聊
                try {
                    jsonObject = new JSONObject(value);
                    final String pId = jsonObject.optString("pId");
                    final int isSecreted = jsonObject.optInt("isSecreted");
                    // Logged-out users open the linked group directly; logged-in users first ask
                    // checkButtonAvailable about that group's flags.
                    if (SessionManager.getInstance().isLoggedIn()) {
                        HttpRequest checkRequest = ApiRequests2.checkButtonAvailable(pId);
                        checkRequest.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                BaseResponseEntity<ProjExtraInfoEntity> responseEntity =
                                        GsonHelper.getGson().fromJson(response.toString(),
                                                new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {}.getType());
                                ProjExtraInfoEntity entity = responseEntity.getDatas();
                                // isSecreted 2 opens the group; 1 opens it unless both actor and
                                // manager are "1", which shows error_tip_035; any other value
                                // shows error_tip_035.
                                if (isSecreted == 2) {
                                    AppRouter.openGroup(pId);
                                } else if (isSecreted == 1) {
                                    if (entity.getActor().equals("1") && entity.getManager().equals("1")) {
                                        ToastUtils.showToastRes(R.string.error_tip_035);
                                    } else {
                                        AppRouter.openGroup(pId);
                                    }
                                } else {
                                    ToastUtils.showToastRes(R.string.error_tip_035);
                                }
                                super.onSuccess(request, response);
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
                                super.onFailure(request, e, errorObj);
                            }
                        });
                        checkRequest.execute();
                    } else {
                        AppRouter.openGroup(pId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "quoteEvent":
                // 跳转至相应的页面
                try {
                    jsonObject = new JSONObject(value);
                    String id = jsonObject.optString("id");
                    int type = jsonObject.optInt("type");
                    // Types 1 to 3 open a group, an article or an event; 10 and 20 only toast;
                    // every other type is treated as a file uploaded in the editor and opened from
                    // url, size, fileType and title.
                    if (type == 1) {
                        AppRouter.openGroup(id);
                    } else if (type == 2) {
                        AppRouter.openArticle(id);
                    } else if (type == 3) {
                        AppRouter.openEvent(id);
                    } else {
                        if (type == 10) {
                            ToastUtils.showToast("暂不支持查看");
                            return;
                        } else if (type == 20) {
                            ToastUtils.showToast("暂不支持查看");
                            return;
                        }
                        // 编辑器上传的文件
                        String url = jsonObject.optString("url");
                        long size = jsonObject.optLong("size");
                        String fileType = jsonObject.optString("fileType");
                        String title = jsonObject.optString("title");
                        title = UrlUtils.decodeTwice(title);

                        GroupFileResponseData responseData = new GroupFileResponseData();
                        // Builds a file record so GroupFileOpenActivity can open the attachment;
                        // addHttpsPrefix completes the stored URL.
                        responseData.setId(id)
                                .setAttachName(title)
                                .setAttachType(fileType)
                                .setAttachSize(size)
                                .setWebPath(MediaUrlUtils.addHttpsPrefix(url));

                        GroupFileOpenActivity.startOpenFileActivity(responseData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                break;

            case "editRevise":
                // 编辑修订
                try {
                    jsonObject = new JSONObject(value);
                    String id = jsonObject.optString("id");
                    // editType and currentParaId are set here so the assist list of this section
                    // is refreshed when the revision is submitted.
                    editType = jsonObject.optInt("type");
                    currentParaId = jsonObject.optString("sectionId");
                    int isSecreted = jsonObject.optInt("isSecreted");
                    String videoUrl = jsonObject.optString("videoUrl");
                    String videoWidth = jsonObject.optString("videoWidth");
                    String videoHeight = jsonObject.optString("videoHeight");
                    String videoTime = jsonObject.optString("videoTime");
                    String videoImg = jsonObject.optString("videoImg");
                    String content = jsonObject.optString("content");
                    content = StringEscapeUtils.unescapeHtml3(URLDecoder.decode(URLDecoder.decode(content, "utf-8"), "utf-8"));

                    Intent intentRevisions = new Intent();
                    intentRevisions.putExtra("intent_key_revise_id", id);
                    intentRevisions.putExtra("content", content);
                    intentRevisions.putExtra("video_url", videoUrl);
                    intentRevisions.putExtra("video_width", videoWidth);
                    intentRevisions.putExtra("video_height", videoHeight);
                    intentRevisions.putExtra("video_time", videoTime);
                    intentRevisions.putExtra("video_img", videoImg);
                    intentRevisions.putExtra("group_id", projectId);

                    // Creators and managers may always use video and audio; other users follow the
                    // project's isVideo and isAudio settings.
                    if (isFirstManager || !isApplyManager) {
                        intentRevisions.putExtra("isVideo", true);
                        intentRevisions.putExtra("isAudio", true);
                    } else {
                        intentRevisions.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                        intentRevisions.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                    }
                    // Project info goes ahead as a sticky event so EditReviseVideo can pick it up
                    // after it starts.
                    EventBus.getDefault().postSticky(new ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.EditReviseVideo", intentRevisions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "getUserInfo":
                try {
                    jsonObject = new JSONObject(value);
                    String userId = jsonObject.optString("userId");
                    AppRouter.openUserCenter(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "playVideo":
                try {
                    jsonObject = new JSONObject(value);
                    String videoUrl = jsonObject.getString("videoUrl");
                    String videoWidth = jsonObject.getString("videoWidth");
                    String videoHeight = jsonObject.getString("videoHeight");
                    // 补全缺少协议的地址
                    if (videoUrl.contains("//") && !videoUrl.contains("http") && !videoUrl.contains("https")) {
                        if (OSWNApplication.isHttpMode()) {
                            videoUrl = videoUrl.replaceFirst("//", "http://");
                        } else {
                            videoUrl = videoUrl.replaceFirst("//", "https://");
                        }
                    }

                    Intent intent = new Intent(ProjectDetailV2Activity.this, FullVideoPlayActivity.class);
                    intent.putExtra(FullVideoPlayActivity.KEY_URL, videoUrl);
                    intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
                    // Playback resumes from the last reported position only for the same URL.
                    // videoPlayDuration(CODE_FULL_VIDEO_PLAY_POSITION) fills videoDuration.
                    if (videoUrl.equals(lastVideoUrl)) {
                        intent.putExtra("videoDuration", videoDuration);
                    }
                    startActivity(intent);
                    lastVideoUrl = videoUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "updatePara":
                // 更新目录
                loadDirectory();
                // The directory is reloaded first; subtitle projects stop there because the local
                // change check applies only to plain projects.
                if (projectInfo.getSubtitleOpen() == 1) {
                    return;
                }
                // 检查本地数据是否需要更新
                ProjBaseInfoDBEntity baseInfoDBEntity = OSWNApplication.getDaoSession()
                        .getProjBaseInfoDBEntityDao()
                        .queryBuilder()
                        .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(projectId))
                        .unique();
                // Asks the server whether the cached copy is stale; a change sets needRefresh,
                // which updateLocalDataSuccess requires before offering the update dialog.
                checkProjectChanged(baseInfoDBEntity);

                break;

            case "voteSuccess":
                // 投票成功时响应
                mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                // The page has already recorded its own vote, so only the native counter, icon and
                // label change; no request is sent from here.
                voteCount++;
                mTvVOteLabel.setText(R.string.vote_002);
                updateVoteCount(voteCount);
                break;

            case "openBigImg":
                // 放大图片
                try {
                    jsonObject = new JSONObject(value);
                    String imgSrc = jsonObject.optString("imgSrc");
                    if (imgSrc.contains("android")) {
                        imgSrc = imgSrc.replace("http://androidimg/", "");
                    }
                    ImageGalleryActivity.show(this, imgSrc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns false when parseProtocolParams cannot parse the string; otherwise code and data go
     * to handleJsCall and true is returned, even for codes that handleJsCall ignores.
     */
    @Override
    public boolean handlerJs(String str) {
        Map<String, String> map = MediaUrlUtils.parseProtocolParams(str);
        if (map == null) {
            return false;
        }
        String code = map.get("code");
        String value = map.get("data");

        handleJsCall(code, value);
        return true;
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_project_detail_v2;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // EventBus is registered before super.onCreate so a sticky ProjectEvent can fill
        // projectInfo through getProjectDetail before setup that runs inside super.onCreate; the
        // isRegistered guard avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(bundle);
    }

    @Override
    protected void initData() {
        startTimeMillis = System.currentTimeMillis();
        testTime = getIntent().getLongExtra("testTime", 0L);
        // Pads the top bar by the status-bar height so the title row sits below the status bar.
        mLlMultiply.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        projectId = getIntent().getStringExtra("intent_key_item_id");

        isWebGroup = getIntent().getBooleanExtra("group_is_web", false);
        isCreateStandard = getIntent().getBooleanExtra("group_is_create_standard", false);

        // Read before loadContent asks for the permission; onPermissionsDenied can lower it and
        // onPermissionsGranted leaves it unchanged.
        hasStoragePermission = EasyPermissions.hasPermissions(this, storagePermissions);

        isAdminMode = getIntent().getBooleanExtra("key_is_admin_mode", false);

        salesUserId = getIntent().getStringExtra("key_sales_user_id");

        // 连续打开的详情页达到5层时显示回到首页按钮
        LinkedList<Activity> list = ActivityRouter.getInstance().getActivities();
        // Counts consecutive project or article detail screens from the end of the router's list;
        // the fifth shows the home button. Example: Main, Article, Project, Project, Project,
        // Project counts five from the end and shows it.
        int i = 0;
        while (list.size() != 0) {
            Activity activity = list.pollLast();
            if (!(activity instanceof ProjectDetailV2Activity) && !(activity instanceof ArticleDetailActivity)) {
                break;
            }

            if (++i == 5) {
                setupHomeButton();
                break;
            }
        }
        // Without delivered info and without network the info cannot be fetched, so the screen
        // toasts error_tip_053 and finishes.
        if (projectInfo == null && !NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.error_tip_053);
            finish();
        }
        // Info from a sticky event is applied directly; otherwise it is fetched with a loading
        // indicator and applied when the response arrives.
        if (projectInfo != null) {
            applyProjectInfo();
        } else {
            OswnRequest request = ApiRequests2.getMobileProject(projectId);
            request.setShowLoading(true);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    // A null response leaves projectInfo unset and nothing further is loaded.
                    if (response != null) {
                        BaseResponseEntity responseEntity =
                                GsonHelper.getGson().fromJson(response.toString(),
                                        new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {}.getType());
                        projectInfo = (ProjectBaseInfoEntity) responseEntity.getDatas();

                        applyProjectInfo();
                    }
                }
            });
            request.execute();
        }
    }

    /**
     * Shown only for deep stacks of detail screens; its click finishes every activity through
     * LoginHelper.
     */
    private void setupHomeButton() {
        mIvHome.setVisibility(View.VISIBLE);
        mIvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.finishAllActivities();
            }
        });
    }

    private void applyProjectInfo() {
        // Copies the flags the rest of the screen reads from fields, then continues with
        // onProjectInfoReady; it must run before loadContent because loadContent reads the apply
        // flags.
        projectStatus = projectInfo.getStatus();
        projectName = projectInfo.getProjectName();
        // In both branches below the tail-input entry is hidden; only the comments entry depends
        // on endModel.
        endModel = projectInfo.getEndModel();

        // 1代表开启底部隐藏
        if (endModel == 1) {
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.GONE);
        } else {
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.VISIBLE);
        }

        isSecreted = projectInfo.getIsSecreted() == 1;

        isApplyActor = projectInfo.isApplyActor();
        isApplyManager = projectInfo.isApplyManager();
        isFirstManager = projectInfo.isFirstMgr();

        onProjectInfoReady();
    }

    /**
     * Handles the bottom-bar and title-bar buttons. Revisions, the group menu, like, tail input
     * and vote need a login and otherwise show the login dialog; comments open for everyone.
     */
    @OnClick({
            R.id.iv_left_icon,
            R.id.iv_icon,
            R.id.iv_refresh,
            R.id.ll_comments,
            R.id.ll_like,
            R.id.ll_revisions,
            R.id.ll_page,
            R.id.tv_tail_input,
            R.id.ll_share,
            R.id.ll_vote,
            R.id.ll_group_notice,
            R.id.but_set_dir
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                shareProject();
                break;

            // Refresh reruns initData, which re-reads the intent and applies the held projectInfo
            // again without fetching it.
            case R.id.iv_refresh:
                // 更新内容
                initData();
                break;

            case R.id.iv_left_icon:
                finish();
                break;

            // 目录
            case R.id.but_set_dir:
                showDirectoryPop(view);
                break;

            case R.id.ll_page:
                showPagePicker();
                break;

            // 修订
            case R.id.ll_revisions:
                if (SessionManager.getInstance().isLoggedIn()) {
                    openRevisions();
                } else {
                    showLoginDialog();
                }
                break;

            case R.id.ll_share:
                if (SessionManager.getInstance().isLoggedIn()) {
                    openGroupInfoDialogFragment();
                } else {
                    showLoginDialog();
                }
                break;

            // 点赞
            case R.id.ll_like:
                if (SessionManager.getInstance().isLoggedIn()) {
                    // Likes can only be added here; a tap on an already liked project shows a
                    // toast.
                    if (isLiked) {
                        ToastUtils.showToastRes(R.string.project_detail_016);
                    } else {
                        toggleLike(0);
                    }
                } else {
                    showLoginDialog();
                }
                break;

            // 评论
            case R.id.ll_comments:
                openComments(null, false, commentCount);
                break;


            case R.id.ll_group_notice:
                checkAdminAndNotice();
                break;


            case R.id.tv_tail_input:
                // Status 3 blocks adding from the bottom entry before the login check.
                if (projectStatus == 3) {
                    ToastUtils.showToastRes(R.string.project_039);
                    return;
                }
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                } else {
                    // Marks the add flow so editRevise jumps to the last page once the new section
                    // is submitted; any page action in between clears the mark.
                    tailInputPending = true;
                    openLastParagraph();
                }
                break;

            // 投票
            case R.id.ll_vote:
                if (SessionManager.getInstance().isLoggedIn()) {
                    submitVote();
                } else {
                    showLoginDialog();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取群聊信息的解析类型
     */
    private Type getType() {
        // Type token for BaseResponseEntity of ProjectBaseInfoEntity, used by
        // openProjectManagement's untyped parse.
        Type groupDetailBean = new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
        return groupDetailBean;
    }

    /**
     * 同步cookies
     */
    private void synCookies(String url) {
        // Every load of pageUrl sends the session token as an X-Authorization cookie; callers sync
        // before each reload so a new login reaches the page.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    private void onProjectInfoReady() {
        // Screens opened without an id extra take the id from the delivered info.
        if (projectId == null && projectInfo != null) {
            projectId = projectInfo.getId();
        }
        // 点击刷新时重新加载
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error layout switches it to state 2 and runs loadContent again.
                mErrorLayout.setErrorType(2);
                loadContent();
            }
        });

        loadContent();

        // 隐藏、显示对接弹窗
        setupApplyBind();
    }

    private void setupApplyBind() {
        // The invite dialog offers sharing right after creation, and choice 1 runs shareProject.
        // Clearing the intent extra keeps a refresh through initData from showing it again.
        if (isCreateStandard) {
            isCreateStandard = false;
            getIntent().putExtra("group_is_create_standard", false);
            GroupInviteDialog inviteDialog = GroupInviteDialog.newInstance(1);
            inviteDialog.setListener(new AffirmCallback<Integer>() {
                @Override
                public void onAffirm(Integer integer) {
                    if (integer.intValue() == 1) {
                        shareProject();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            inviteDialog.show(getSupportFragmentManager(), "first");
        }
        // Class-parent projects with no students set get the class-apply banner and its two
        // handlers.
        if (projectInfo.getIsClassParent() == 1 && projectInfo.getIsSetStudent() == 0) {
            mApplyBind.setVisibility(View.VISIBLE);
            mApplyBind.setOnClickListener(view -> openClassApply(view));
            mBottomClose.setOnClickListener(view -> hideApplyBind(view));
        } else {
            mApplyBind.setVisibility(View.GONE);
        }
    }

    /**
     * 加载点赞、评论、投票等统计信息
     */
    private void loadProjectStats() {
        // One call fills likes, comments, votes, revision and notice badges, directory and page
        // settings; a null body or null datas leaves the bar as it was.
        HttpRequest projStatsRequest = ApiRequests2.getProjectExtendDetails(projectId, 0, 0);
        projStatsRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<ProjCommentsInfoEntity> responseEntity =
                        GsonHelper.getGson().fromJson(response.toString(),
                                new TypeToken<BaseResponseEntity<ProjCommentsInfoEntity>>() {}.getType());
                if (responseEntity == null) {
                    return;
                }

                ProjCommentsInfoEntity statsInfo = responseEntity.getDatas();
                if (statsInfo == null) {
                    return;
                }
                updateLikeCount(statsInfo.getLikeNum());

                // 评论
                commentCount = statsInfo.getCommentCount();
                // 是否开启评论
                if (statsInfo.getIsComment() == 0) {
                    isCommentOpen = false;
                    updateCommentCount(0);
                } else {
                    isCommentOpen = true;
                    updateCommentCount(commentCount);
                }

                likeNum = statsInfo.getLikeNum();

                // Vote mode hides the like entry, shows the vote state and records actId for
                // submitVote; otherwise the vote entry is hidden and the like state is shown.
                if (statsInfo.isVoting()) {
                    mLlLike.setVisibility(View.GONE);

                    isUserVoted = statsInfo.isUserVoted();

                    voteCount = statsInfo.getActiVoteNum();
                    // 根据是否投过票显示图标
                    mIvVote.setImageDrawable(getResources().getDrawable(
                            statsInfo.isUserVoted() ? R.mipmap.vote_deep : R.mipmap.vote));

                    updateVoteCount(voteCount);
                    mTvVOteLabel.setText(statsInfo.isUserVoted() ? R.string.vote_002 : R.string.vote_001);

                    // 记录actId,方便后面投票时使用
                    actId = statsInfo.getActId();
                } else {
                    mLlVote.setVisibility(View.GONE);

                    isLiked = statsInfo.isLike();

                    mIvLike.setImageDrawable(isLiked ? OSWNApplication.getContext().getResources().getDrawable(
                            R.mipmap.like_deep) : getResources().getDrawable(R.mipmap.like));
                    likeNum = statsInfo.getLikeNum();

                    mTvLikeTitle.setText(isLiked ? R.string.comment_008 : R.string.comment_005);

                    updateLikeCount(likeNum);
                }

                if (statsInfo.getReviseNewsCount() > 0) {
                    mTvRevisionNum.setVisibility(View.VISIBLE);
                    mTvRevisionNum.setText(String.valueOf(statsInfo.getReviseNewsCount()));
                } else {
                    mTvRevisionNum.setVisibility(View.GONE);
                }

                // 通知
                if (statsInfo.getProjectNotifyCount() > 0) {
                    mGroupNoticeNum.setVisibility(View.VISIBLE);
                    mGroupNoticeNum.setText(String.valueOf(statsInfo.getProjectNotifyCount()));
                } else {
                    mGroupNoticeNum.setVisibility(View.GONE);
                }

                // With the directory shown, loadDirectory later hides the page picker and shows
                // the directory button instead.
                showDirectory = statsInfo.getShowDirectory();
                if (showDirectory == 1) {
                    loadDirectory();
                }

                // 页数
                mTvPageCount.setText(getString(R.string.project_012, 1));
                // Example: pageCount 4 with endModel 1 shows the title, the page entry and page 4
                // in the counter; pageCount 1 hides both the page entry and the directory button,
                // as long as the directory is not shown.
                pageCount = statsInfo.getPageCount();
                if (pageCount > 1 && endModel == 1) {
                    setTitle(projectName);
                }

                directoryCount = statsInfo.getDirectoryCount();
                if (showDirectory != 1) {
                    // 页码
                    if (pageCount <= 1) {
                        updatePageControls(false, false);
                    } else {
                        updatePageControls(true, false);
                        if (endModel == 1) {
                            updatePageCount(pageCount);
                        }
                    }
                }
            }
        });
        projStatsRequest.execute();
    }

    /**
     * 加载项目详情
     */
    private void loadContent() {
        // 检查是否有读写文件权限
        requestStoragePermission();
        // Offline, the page loads in mode 1 and no stats are requested, because loadWebContent
        // checks the network again.
        if (!NetworkUtils.isNetworkConnected()) {
            loadWebContent(1);
            return;
        }

        // Only logged-in users of non-web groups go through the cache checks; everyone else loads
        // in mode 2.
        if (SessionManager.getInstance().isLoggedIn() && !isWebGroup) {
            // Both apply flags true means the user joined neither role; the local cache is synced
            // in the background while the page loads in mode 2.
            if (isApplyActor && isApplyManager) {
                AppExecutors.getInstance().post(() -> syncProjectDb());
                loadWebContent(2);
                return;
            }

            // Subtitle projects skip the cache checks and fall through to mode 1.
            if (projectInfo.getSubtitleOpen() != 1) {
                // A stored update state of false for this project loads in mode 2 without looking
                // at the cached row.
                if (OSWNApplication.projectUpdateStates.get(projectId) != null
                        && !OSWNApplication.projectUpdateStates.get(projectId).booleanValue()) {
                    loadWebContent(2);
                    return;
                }

                ProjBaseInfoDBEntity proj = OSWNApplication.getDaoSession()
                        .getProjBaseInfoDBEntityDao()
                        .queryBuilder()
                        .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(projectId))
                        .unique();
                // No cached row: the page loads in mode 2 now and the cache manager is asked to
                // fetch this project with needParaList false.
                if (proj == null) {
                    loadWebContent(2);
                    ProjectCacheManager.getInstance().checkSingleProjectUpdate(projectId, false, this);
                    return;
                }
                // A cached row exists: its version is checked against the server while the page
                // loads from the cache in mode 1.
                checkProjectChanged(proj);
            }

            loadWebContent(1);
            return;
        }

        loadWebContent(2);
    }

    private void requestStoragePermission() {
        // Asks only when either storage permission is missing; the outcome arrives through the
        // EasyPermissions callbacks.
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            EasyPermissions.requestPermissions(this, "本应用需要您的存储权限，以为您提供更好的体验",
                    permissionRequestCode, storagePermissions);
        }
    }

    /**
     * 检查项目变化情况
     *
     * @param proj
     */
    private void checkProjectChanged(ProjBaseInfoDBEntity proj) {
        // Sends the cached row's version time, max version id, update time and id so the server
        // can say whether the project changed.
        CheckSingleProjectIsChangedEntity entity = new CheckSingleProjectIsChangedEntity();
        entity.setVersionTime(proj.getVersionTime());
        entity.setVersionId(proj.getMaxVerId());
        entity.setUpdateTime(proj.getUpdateTime());
        entity.setProjectId(proj.getId());

        HttpRequest oswnRequest = ApiRequests2.checkProjectChanged(entity);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {

                JSONObject responseEntity = (JSONObject) response;
                JSONObject datas = responseEntity.optJSONObject("datas");
                boolean changed = datas.optBoolean("hasChanged");
                boolean needParaList = datas.optBoolean("needParaIds");
                // A change sets needRefresh and starts a cache update for this project, passing
                // the server's needParaIds flag on.
                if (changed) {
                    needRefresh = true;
                    ProjectCacheManager.getInstance().checkSingleProjectUpdate(projectId, needParaList,
                            ProjectDetailV2Activity.this);
                }
                super.onSuccess(request, response);
            }
        });
        oswnRequest.execute();
    }

    private void loadWebContent(int type) {
        // Revisions are hidden for subtitle projects on every load.
        if (projectInfo.getSubtitleOpen() == 1) {
            mRevisions.setVisibility(View.GONE);
        }
        webType = type;
        pageUrl = OswnRequest.buildUrl("msvr://", "/projects/mobile/local/" + projectId);

        synCookies(pageUrl);

        // A new client, chrome client and bridge are installed on each load; the page reaches
        // JsBridge under the name handlerAssistData.
        AppWebViewClient webViewClient = new AppWebViewClient(this);
        webViewClient.setupWebView(mWvContent, mErrorLayout);
        webViewClient.setLoadListener(this);
        mWvContent.setWebViewClient(webViewClient);
        mWvContent.setWebChromeClient(new PromptChromeClient());
        mWvContent.addJavascriptInterface(new JsBridge(), "handlerAssistData");

        mWvContent.loadUrl(pageUrl);
        // Stats need the network, so offline loads keep the bottom bar as it was.
        if (NetworkUtils.isNetworkConnected()) {
            loadProjectStats();
        }

        mWvContent.setScrollListener(new ScrollListenerWebView.ScrollListener() {
            // Example: contentHeight 60 gives a 45 dp threshold, and a 300 px scroll at density 3
            // is 100 dp, so the title shows. While contentHeight is below 16 the first test never
            // passes and the title follows atPageTop alone.
            @Override
            public void scrollHeight(int height) {
                // 滚过标题区域后显示标题
                if (DensityUtils.pxToDp(height) > contentHeight - 15 && contentHeight - 15 > 0) {
                    setTitle(projectName);
                } else if (atPageTop) {
                    hideTitle();
                } else {
                    setTitle(projectName);
                }

                // Any positive offset clears atPageTop; only onPageTop sets it again.
                if (height > 0) {
                    atPageTop = false;
                }
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                atPageTop = true;
            }
        });

        // 默认时隐藏标题
        hideTitle();
    }

    @Override
    public void loadFinish() {

    }

    /**
     * 添加书签
     */
    public void doAddBookmark(int pageIndex) {
        // Bookmarks the given page against the project's max version id; the server's message is
        // shown as the result.
        ProjAddBookmarkEntity queryEntity = new ProjAddBookmarkEntity();
        queryEntity.setPageIndex(pageIndex);
        queryEntity.setProId(projectId);
        queryEntity.setVersionId(projectInfo.getMaxVerId());

        HttpRequest addBookmarkRequest = ApiRequests2.addBookmark(queryEntity);
        // A null request from addBookmark is skipped without a message.
        if (addBookmarkRequest != null) {
            addBookmarkRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    ToastUtils.showToast(((JSONObject) response).optString("message"));
                }
            });
            addBookmarkRequest.execute();
        }
    }

    /**
     * 弹出目录列表
     *
     * @param view
     */
    private void showDirectoryPop(View view) {
        // Builds a fresh popup and adapter on each open and fills it from the last loaded
        // directoryList; popItemClickListener handles taps.
        CustomListPop listPop = new CustomListPop(this);
        listPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        directoryAdapter = new DirectoryPreviewAdapter(this);
        directoryAdapter.mode = LoadMoreRecyclerAdapter.MODE_NONE;
        listPop.setAdapter(directoryAdapter);
        listPop.setOnPopItemClickListener(this);

        directoryAdapter.appendItems(directoryList);

        // 设置弹窗设置目录功能显隐
        boolean visibility = !projectInfo.isApplyManager() && !projectInfo.isFirstAdminMakeAndCommon();
        // The set-directory entry shows for managers (isApplyManager false) unless
        // isFirstAdminMakeAndCommon holds, and opens openDirectoryList.
        listPop.getSetDirView().setVisibility(visibility ? View.VISIBLE : View.GONE);
        listPop.getSetDirView().setOnClickListener(v -> openDirectoryList(v));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the storage request lowers the flag; processMainData then sends paragraphs without
        // rewriting their images.
        if (requestCode == permissionRequestCode) {
            hasStoragePermission = false;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Date getSystemTime() {
        return null;
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    public void popItemClickListener(int position) {
        // Sets the jump target from the tapped entry. With subtitles on, subTitleCata moves the
        // page in place; otherwise pageUrl is reloaded and getBaseInfo gives the page the target.
        // The counter changes at once in both cases.
        jumpFlag = 1;
        jumpPage = directoryList.get(position).getPage();
        jumpParaId = directoryList.get(position).getParaId();
        synCookies(pageUrl);
        if (projectInfo.getSubtitleOpen() == 1) {
            mWvContent.evaluateJavascript("javascript:subTitleCata(" + "'" + jumpPage + "'" + "," + "'"
                    + jumpParaId + "'" + ");", result -> onSubtitleSwitched(result));
        } else {
            mWvContent.loadUrl(pageUrl);
        }
        currentPage = directoryList.get(position).getPage();
        updatePageCount(currentPage);
    }

    /**
     * The result of subTitleCata is ignored; only a completion toast is shown.
     */
    private static void onSubtitleSwitched(String s) {
        ToastUtils.showToast("目录切换完成");
    }

    /**
     * 加载目录
     */
    private void loadDirectory() {
        // 开启专题但未选择专题时不加载
        if (projectInfo.getSubtitleOpen() == 1 && TextUtils.isEmpty(subtitleId)) {
            return;
        }

        // Subtitle projects load the directory of the chosen subtitle; other projects load the
        // project directory.
        HttpRequest request = null;
        if (projectInfo.getSubtitleOpen() == 1) {
            request = ProjectApi.getSubtitleDirectorys(projectId, subtitleId);
        } else {
            request = ApiRequests2.getProjectDirectories(projectId);
        }
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseListEntity<DirectoryListEntity> responseEntity =
                        GsonHelper.getGson().fromJson(response.toString(),
                                new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {}.getType());

                // Null datas becomes an empty list, so directoryCount is 0 and the directory
                // button hides; every load also hides the page entry.
                directoryList = new ArrayList<>();
                if (responseEntity.getDatas() != null) {
                    directoryList = responseEntity.getDatas();
                }

                directoryCount = directoryList.size();
                updatePageControls(false, directoryCount != 0);

            }
        });
        request.execute();
    }

    /**
     * 目录失效时确认重新加载目录
     */
    private void confirmLoadDirectory() {
        // Offered when the page cannot find a section; on confirm the plain directory is fetched
        // and replaces both the popup contents, when the popup exists, and directoryList.
        DialogUtils.buildAlertDialog(ProjectDetailV2Activity.this,
                getString(R.string.common_tip),
                getString(R.string.common_confirm),
                getString(R.string.common_cancel),
                getString(R.string.proj_management_072),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OswnRequest request = ApiRequests2.getProjectDirectories(projectId);
                        request.setShowLoading(true);
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                BaseResponseListEntity<DirectoryListEntity> responseEntity =
                                        GsonHelper.getGson().fromJson(response.toString(),
                                                new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {}.getType());
                                // The popup adapter exists only after the popup was opened, and
                                // the page can report a missing section before that.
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

    private void submitGrade(final int grade, final String reviseId) {
        GroupRequestGradeBase entity = new GroupRequestGradeBase();
        // The grade goes as a string, and the page's grade display changes through setParaGradeNum
        // only after the server accepts it.
        entity.setGradeNum("" + grade)
                .setReviseId(reviseId)
                .setProId(projectId);
        HttpRequest request = ProjectApi.submitReviseGrade(entity);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    ToastUtils.showToast("评分成功");

                    if (mWvContent != null) {
                        mWvContent.evaluateJavascript("javascript:setParaGradeNum(" + "'" + reviseId
                                + "'" + "," + "'"
                                + grade + "'" + ");", null);
                    }
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
                    super.onFailure(request, e, errorObj);
                    ToastUtils.showToast(e.getMessage());
                }
            }).execute();

        }
    }

    /**
     * 处理目录跳转
     *
     * @param v
     */
    private void openDirectoryList(View v) {
        // Subtitle projects open the directory screen scoped to the chosen subtitle's id and
        // title.
        if (projectInfo.getSubtitleOpen() == 1) {
            GroupChildTitleData data = new GroupChildTitleData();
            data.setId(subtitleId).setTitle(subtitleTitle);
            ProjDirectoryActivity.startProjDirectory(projectId, showDirectory, true, data);
        } else {
            ProjDirectoryActivity.startProjDirectory(projectId, showDirectory, false);
        }
    }

    /**
     * Shows or hides the page entry and the directory button independently of each other.
     */
    private void updatePageControls(boolean showPageCount, boolean showDir) {
        mLlPage.setVisibility(showPageCount ? View.VISIBLE : View.GONE);
        mSetDir.setVisibility(showDir ? View.VISIBLE : View.GONE);
    }

    /**
     * The badge hides at zero or below, so a count that goes negative after decrements is hidden
     * but still set as text.
     */
    private void updateCommentCount(int count) {
        mTvCommentCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvCommentCount.setText(String.valueOf(count));
    }

    private void updateLikeCount(int count) {
        mTvLikeCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvLikeCount.setText(String.valueOf(count));
    }

    private void updateVoteCount(int count) {
        mTvVoteNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvVoteNum.setText(String.valueOf(count));
    }

    /**
     * 处理点赞/取消
     *
     * @param type
     */
    private void toggleLike(int type) {
        // Only 0 and 1 change the icon, count and label, while isLiked flips for any type; the
        // injected script then flips the page's own button so both views agree without a reload.
        if (type == 0) {//点赞
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like_deep));
            likeNum++;
            mTvLikeTitle.setText(R.string.comment_008);
        } else if (type == 1) {//取消点赞
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like));
            likeNum--;
            mTvLikeTitle.setText(R.string.comment_005);
        }
        isLiked = !isLiked;
        // Reads the number in .dz-num and the active class on .dz-ico-btn: an active button is
        // decremented and deactivated, otherwise incremented and activated. Example: 7 inactive
        // becomes 8 active.
        String js2 = "javascript:"
                + "\tvar zanNum=parseInt($(\".dz-num\").html());\n"
                + "\tif($(\".dz-ico-btn\").hasClass(\"active\")==true){\n"
                + "\t\tzanNum--;\n"
                + "\t\t$(\".dz-ico-btn\").removeClass(\"active\");\n"
                + "\t\t$(\".dz-num\").html(zanNum);\n"
                + "\t}else{\n"
                + "\t\tzanNum++;\n"
                + "\t\t$(\".dz-num\").html(zanNum);\n"
                + "\t\t$(\".dz-ico-btn\").addClass(\"active\");\n"
                + "\t}";
        // 通知H5点赞数目变化
        mWvContent.loadUrl(js2);

        updateLikeCount(likeNum);

        // Sent with type 1 and no listener, so a failed request does not roll back the local
        // change.
        HttpRequest request = ApiRequests2.likeArticle(projectId, 1);
        request.execute();
    }

    /**
     * 投票功能
     */
    private void submitVote() {
        // Votes for this project in the activity recorded by loadProjectStats; actId is null if
        // stats have not loaded.
        ActivityVoteEntity voteEntity = new ActivityVoteEntity();
        voteEntity.setActId(actId);
        voteEntity.setItemId(projectId);
        voteEntity.setType(1);

        OswnRequest request = ApiRequests2.voteActivity(voteEntity);
        request.setShowLoading(true);
        // The request's own error toast is off so onFailure can map known result codes to specific
        // messages.
        request.setShowErrorToast(false);

        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                isUserVoted = true;
                mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                voteCount++;
                mTvVOteLabel.setText(R.string.vote_002);
                updateVoteCount(voteCount);

                // Other screens learn of the vote through CODE_EVENT_PROJECT_VOTED, and the page
                // through voteCallback.
                EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(RequestCodes.CODE_EVENT_PROJECT_VOTED, projectId));

                callVoteCallback(actId);

            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
                // Without a result content type no toast is shown at all.
                if (request.getResult() != null && request.getResult().contentType != null) {
                    String code = request.getResult().contentType;
                    if (code.equals("000452")) {
                        // 活动已停止
                        ToastUtils.showToastRes(R.string.project_045);
                    } else if (code.equals("000461")) {
                        ToastUtils.showToastRes(R.string.project_046);
                    } else {
                        ToastUtils.showToast(e.getMessage());
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Shared by every login-gated action; confirming opens the login screen without finishing this
     * one.
     */
    private void showLoginDialog() {
        DialogUtils.buildAlertDialog(ProjectDetailV2Activity.this, getString(R.string.common_tip),
                getString(R.string.login_023),
                getString(R.string.login_024), getString(R.string.common_un_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }

    /**
     * 分享
     */
    private void shareProject() {
        // Fetches share data and opens the share board with the project id attached; failures show
        // error_tip_033.
        OswnRequest request = ApiRequests2.getShareUrl(projectId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity<NewShareEntity> responseEntity =
                            GsonHelper.getGson().fromJson(response.toString(),
                                    new TypeToken<BaseResponseEntity<NewShareEntity>>() {}.getType());

                    ShareHelper.openShareBoard(ProjectDetailV2Activity.this,
                            responseEntity.getDatas().setId(projectId),
                            2);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
                ToastUtils.showToastRes(R.string.error_tip_033);
            }
        });
        request.execute();
    }

    private void openGroupInfoDialogFragment() {
        // 用户身份：1创建者 2设置权限管理员 3管理员 4成员 5已登录未加入 6其他
        int permissionType = projectInfo.isFirstMgr() ? 1 :
                (projectInfo.isSetSwitch() ? 2 :
                        (!projectInfo.isApplyManager() ? 3 :
                                (!projectInfo.isApplyActor() ? 4 :
                                        (SessionManager.getInstance().isLoggedIn() ? 5 : 6))));

        // functionType is 1 for projectType 1, otherwise 2 for projects that are not class
        // parents, otherwise 3; permissionType follows the identity table above, checked in that
        // order.
        int functionType = 3;
        if (projectInfo.getProjectType() == 1) {
            functionType = 1;
        } else if (projectInfo.getIsClassParent() == 0) {
            functionType = 2;
        }

        boolean showMarketCenter = projectInfo.getShowMarketCenter() == 1;

        // The dialog reports the chosen item to onAffirm, and also receives the market-center
        // switch and the secret flag.
        GroupInfoSelectDialog infoSelectDialog = GroupInfoSelectDialog.newInstance();
        infoSelectDialog.setOptions(permissionType, functionType, this);
        infoSelectDialog.setShellOptions(showMarketCenter, projectInfo.getIsSecreted());
        infoSelectDialog.show(getSupportFragmentManager(), "info");
    }

    /**
     * 选择页码
     */
    private void showPagePicker() {
        // Pages run from 1 to pageCount and the wheel wraps around; the current page is
        // preselected.
        WheelPicker wheelPicker = new WheelPicker(this);
        wheelPicker.setWidth(DensityUtils.dpToPx(getResources(), 180f));
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setFocusTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setCyclic(true);
        wheelPicker.setDividerEnabled(false);
        wheelPicker.setOffset(2);
        wheelPicker.setRange(1, pageCount, 1);
        wheelPicker.setSelectedItem(currentPage);
        wheelPicker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int wheelPosition, Number number) {
                // Choosing a page reloads pageUrl with the jump fields set, updates the counter,
                // and shows the title for any page past 1.
                jumpFlag = 1;
                jumpPage = number.intValue();

                synCookies(pageUrl);
                mWvContent.loadUrl(pageUrl);
                updatePageCount(number.intValue());
                currentPage = number.intValue();

                if (number.intValue() == 1) {
                    hideTitle();
                } else {
                    setTitle(projectName);
                }
            }
        });
        wheelPicker.show();
    }

    /**
     * 选择评分
     */
    private void showGradePicker(final String reviseId, int maxGrade, boolean isGrade, int nowGrade) {
        // Grades run from 0 to maxGrade. Example: maxGrade 5 preselects 5 when not yet graded, or
        // nowGrade when already graded.
        WheelPicker wheelPicker = new WheelPicker(this);
        wheelPicker.setWidth(DensityUtils.dpToPx(getResources(), 277f));
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setFocusTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setCyclic(true);
        wheelPicker.setDividerEnabled(true);
        wheelPicker.setOffset(2);
        wheelPicker.setRange(0, maxGrade);
        wheelPicker.setSelectedItem(isGrade ? nowGrade : maxGrade);
        wheelPicker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int wheelPosition, Number number) {
                submitGrade(number.intValue(), reviseId);
            }
        });
        wheelPicker.show();
    }

    /**
     * 显示首页位置
     */
    private void showHomeTopPicker(final int currentNum) {
        // Ten fixed positions; index currentNum - 1 is preselected, so indexNum 3 selects the
        // third entry.
        String[] numArr = new String[]{"首页位置1", "首页位置2", "首页位置3", "首页位置4",
                "首页位置5", "首页位置6", "首页位置7",
                "首页位置8", "首页位置9", "首页位置10"};

        WheelPicker2<String> picker = new WheelPicker2(this, Arrays.asList(numArr));
        picker.setSelectedIndex(currentNum - 1);

        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        picker.setFocusTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setWidth(DensityUtils.dpToPx(232f));
        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(projectId);
                // 1代表文档
                entity.setItemType(1);
                // The chosen index is sent 1-based, and setHomeStick gets the same number after
                // the server accepts it. Example: the fourth entry sends 4.
                entity.setTopNum(position + 1);
                HttpRequest request = ApiRequests2.setHomeTop(entity);

                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        if (mWvContent != null) {
                            mWvContent.loadUrl("javascript:setHomeStick(" + (position + 1) + ")");
                        }
                        super.onSuccess(request, response);
                    }
                });
                request.execute();
            }
        });
        picker.show();
    }

    /**
     * 显示专题位置
     */
    private void showSubjectTopPicker(final int currentNum) {
        // Five subject positions, handled like showHomeTopPicker but sent to setTagTop and
        // reported through setSubjectStick.
        String[] numArr = new String[]{"专题位置1", "专题位置2", "专题位置3", "专题位置4", "专题位置5"};

        WheelPicker2<String> picker = new WheelPicker2(this, Arrays.asList(numArr));
        picker.setSelectedIndex(currentNum - 1);

        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        picker.setFocusTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setWidth(DensityUtils.dpToPx(232f));
        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(projectId);
                // 1代表文档
                entity.setItemType(1);
                entity.setTopNum(position + 1);
                HttpRequest request = ApiRequests2.setTagTop(entity);

                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        if (mWvContent != null) {
                            mWvContent.loadUrl("javascript:setSubjectStick(" + (position + 1) + ")");
                        }
                        super.onSuccess(request, response);
                    }
                });
                request.execute();
            }
        });
        picker.show();
    }

    /**
     * 打开评论列表
     *
     * @param isGroup 是否是段落评论
     */
    private void openComments(String reviseId, boolean isGroup, int count) {
        // Logged-in users get manager rights in the list when the server says isFirstManager or
        // the project reports isSetSwitch; logged-out users never do.
        if (SessionManager.getInstance().isLoggedIn()) {
            HttpRequest request = ApiRequests2.isFirstManager(projectId);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    JSONObject responseEntity = (JSONObject) response;
                    JSONObject object = responseEntity.optJSONObject("datas");
                    boolean result = object.optBoolean("result");

                    Intent intent = new Intent();
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, isApplyManager);
                    intent.putExtra("intent_key_item_id", projectId);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
                    boolean isMgr = projectInfo.isSetSwitch();
                    intent.putExtra("isFirstManager", result || isMgr);
                    intent.putExtra("commentCount", count);
                    intent.putExtra("isCommentOpen", isCommentOpen);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isGroup);
                    ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
                }
            });
            request.execute();
        } else {
            Intent intent = new Intent();
            intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, isApplyManager);
            intent.putExtra("intent_key_item_id", projectId);
            intent.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
            intent.putExtra("isFirstManager", false);
            intent.putExtra("commentCount", count);
            intent.putExtra("isCommentOpen", isCommentOpen);
            intent.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isGroup);
            ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
        }
    }

    /**
     * 打开修订版本列表
     */
    private void openRevisions() {
        // Fetches project info again to get the current max version id for the revisions list; the
        // revision badge is cleared as soon as the call succeeds.
        OswnRequest request = ApiRequests2.getMobileProject(projectId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // 消除小红点
                mTvRevisionNum.setVisibility(View.GONE);

                if (response != null) {
                    BaseResponseEntity<ProjectBaseInfoEntity> responseEntity = GsonHelper.getGson().fromJson(response.toString(),
                            new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {}.getType());
                    ProjectBaseInfoEntity info = responseEntity.getDatas();

                    Intent intentRevisions = new Intent();
                    intentRevisions.putExtra("intent_key_item_id", projectId);
                    intentRevisions.putExtra("intent_key_version_id", info.getMaxVerId());
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjRevisions", intentRevisions);
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
            }
        });
        request.execute();
    }

    /**
     * 打开项目管理或项目信息
     *
     * @param type 0为项目管理，其它为项目信息
     */
    private void openProjectManagement(final int type) {
        // Fetches current info first. Type 0 delivers that fresh info and opens management; other
        // types deliver the held projectInfo and open the info screen with the referrer id.
        OswnRequest request = ApiRequests2.getMobileProject(projectId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity responseEntity = GsonHelper.getGson().fromJson(response.toString(),
                            ProjectDetailV2Activity.this.getType());
                    if (type == 0) {
                        EventBus.getDefault().postSticky(
                                new ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, (ProjectBaseInfoEntity) responseEntity.getDatas()));
                        ProjManagementActivity.startActivity(projectStatus, projectId, isFirstManager);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", projectId);
                        intent.putExtra("key_sales_user_id", salesUserId);
                        EventBus.getDefault().postSticky(new ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ShowProjectInfo", intent);
                    }
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
            }
        });
        request.execute();
    }

    /**
     * 生成新版本前的检查
     */
    private void previewNewVersion() {
        // A passing version check opens the preview in notAdd mode; failures are sorted by result
        // code, with the request's own toast off so only these messages show.
        OswnRequest request = ApiRequests2.checkVersion(projectId);
        request.setShowErrorToast(false);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_item_id", projectId);
                intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
                intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                intent.putExtra("sortType", "notAdd");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", intent);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
                if (request.getResult() != null) {
                    String code = request.getResult().contentType;
                    if (!TextUtils.isEmpty(code)) {
                        // NET_RESPONSE_NEED_SORT opens GenerateNewVersion instead of the preview.
                        if (code.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", projectId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
                            intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", intent);
                        } else if (code.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                            ToastUtils.showToastRes(R.string.project_version_006);
                        } else if (code.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
                            ToastUtils.showToastRes(R.string.project_version_009);
                        } else {
                            ToastUtils.showToast(e.getMessage());
                        }
                    } else {
                        ToastUtils.showToast(e.getMessage());
                    }
                }
            }
        });
        request.execute();
    }

    private void showApplyConfirm() {
        // The sales-customer record is sent before the dialog shows, so it goes out even if the
        // user cancels; confirming applies as actor without a second prompt.
        submitAddPerson();
        DialogUtils.buildAlertDialog(ProjectDetailV2Activity.this,
                getString(R.string.common_tip),
                getString(R.string.project_detail_003),
                getString(R.string.common_cancel),
                getString(R.string.tip_proj_007),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doApply("actor", false);
                    }
                }).show();
    }

    private void submitAddPerson() {
        // Runs only with a referrer id from the intent, with item type 1 and no loading indicator.
        if (!TextUtils.isEmpty(salesUserId)) {
            ShellAddPersonBean entity = new ShellAddPersonBean();
            entity.setSalesUserId(salesUserId);
            entity.setItemType(1);
            entity.setItemId(projectId);
            ProjectMarketApi.addMarketSalesCustomers(entity)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            super.onSuccess(request, response);
                        }
                    })
                    .execute();
        }
    }

    /**
     * 实名认证后申请加入
     */
    public void doApply(String userType, boolean needTip) {
        // Checks real-name status first: an unverified user is sent to phone binding, a verified
        // one goes on to applyWithConfirm.
        HttpRequest request = ApiRequests2.checkRealnameAuth();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                JSONObject responseEntity = (JSONObject) response;
                JSONObject object = responseEntity.optJSONObject("datas");
                boolean result = object.optBoolean("result");
                if (!result) {
                    DialogUtils.buildAlertDialog(
                            ProjectDetailV2Activity.this,
                            getString(R.string.user_010),
                            getString(R.string.user_011),
                            getString(R.string.common_cancel),
                            getString(R.string.user_009),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppRouter.openBindPhone();
                                }
                            })
                            .show();
                } else {
                    applyWithConfirm(userType, needTip);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
                super.onFailure(request, e, errorObj);
            }
        });
        request.execute();
    }

    /**
     * 请求加群操作
     *
     * @param userType 申请加群类型
     * @param showTip  是否显示提示
     */
    private void applyWithConfirm(String userType, boolean showTip) {
        String tip, applyContent, todoType;
        if (userType.equals("manager")) {
            tip = getString(R.string.proj_management_029);
            applyContent = getString(R.string.proj_management_032);
            todoType = "1";
        } else {
            tip = getString(R.string.proj_management_030);
            applyContent = getString(R.string.proj_management_031);
            todoType = "2";
        }

        if (showTip) {
            DialogUtils
                    .buildAlertDialog(
                            ProjectDetailV2Activity.this,
                            getString(R.string.common_tip),
                            getString(R.string.common_confirm),
                            getString(R.string.common_cancel),
                            tip,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    applyMembers(applyContent, todoType);
                                }
                            }).show();
        } else {
            applyMembers(applyContent, todoType);
        }
    }

    /**
     * 提交加群申请
     *
     * @param applyContent
     * @param todoType
     */
    private void applyMembers(String applyContent, String todoType) {
        ProjApplyMembersEntity entity = new ProjApplyMembersEntity();
        entity.setItemId(projectId);
        entity.setApplyContent(applyContent);
        entity.setItemType("1");
        entity.setTodoType(todoType);
        HttpRequest request = ApiRequests2.applyGroupMembers(entity);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    JSONObject responseEntity = (JSONObject) response;
                    JSONObject object = responseEntity.optJSONObject("datas");

                    // A type other than 1 shows project_041 and posts no event.
                    int type = object.optInt("type");

                    // Type 1 means the application succeeded. The CODE_GROUP_MEMBER_APPLY_SENT event then reloads this
                    // page's WebView.
                    if (type == 1) {
                        // The success text depends on whether manager applications skip approval
                        // in the project rules.
                        if (isManagerApprovalDisabled()) {
                            ToastUtils.showToastRes(R.string.project_040);
                        } else {
                            ToastUtils.showToastRes(R.string.project_040_1);
                        }

                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_MEMBER_APPLY_SENT));
                    } else {
                        ToastUtils.showToastRes(R.string.project_041);
                    }
                }
            });
            request.execute();
        }
    }

    /**
     * 管理员申请是否无需审批
     */
    private boolean isManagerApprovalDisabled() {
        // Scans every rule, so when several match item code 2 and mgr_no_approve the last one
        // decides; no match returns false.
        boolean result = false;
        for (ProjectRuleEntity rule : projectInfo.getRules()) {
            if (rule.getItemCode().equals("2") && rule.getRuleCode().equals("mgr_no_approve")) {
                result = rule.getRuleValue().equals("1");
            }
        }
        return result;
    }

    /**
     * 底部显示模式变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjFunctionListActivity.ShowTypeEvent event) {
        // Shares ShowTypeEvent with secondModeChange, and each reacts only to its own code; here
        // the page reloads and the bottom bar follows the new end model.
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

    /**
     * 翻页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(ProjDetailContentFragment.PageEvent event) {
        // what 1 turns the page in place through turnPage and shows the title past page 1; what 2
        // warns once while the status is 3.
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
            if (projectStatus == 3 && warnCount == 0) {
                ToastUtils.showToastRes(R.string.error_tip_025);
                warnCount++;
            }
        }
    }

    /**
     * The WebView is paused and resumed with the activity; the null checks cover calls after
     * onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mWvContent != null) {
            mWvContent.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mWvContent != null) {
            mWvContent.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destroying the WebView so no subscriber runs against a destroyed
        // view; mWvContent is then null for any posted work.
        EventBus.getDefault().unregister(this);
        mWvContent.destroy();
        mWvContent = null;
        super.onDestroy();
    }

    /**
     * 修订更新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRevisionNum(ProjDetailContentFragment.RevisionRefreshEvent event) {
        // what 1 refreshes the assist list of the last edited paragraph and the stats; 2 and 3 set
        // the page's notice state to 1 and 0.
        if (event.what == 1) {
            if (mWvContent != null && !TextUtils.isEmpty(currentParaId)) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.loadUrl(
                                "javascript:refreshAssistList('" + currentParaId + "'," + editType + ",1)");
                    }
                });
            }

            loadProjectStats();
        } else if (event.what == 2) {
            mWvContent.loadUrl("javascript:changeNoticeState('1')");
        } else if (event.what == 3) {
            mWvContent.loadUrl("javascript:changeNoticeState('0')");
        }
    }

    /**
     * 评论数显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(ProjDetailContentFragment.CommentCountEvent event) {
        // what 1 and 2 add to or subtract from the project count; 3 and 4 do the same for the last
        // paragraph and send it to the page. Example: paragraph count 2 and what 3 with count 1
        // sends 3.
        if (event.what == 1) {
            int count = event.getCount();
            commentCount += count;
            updateCommentCount(commentCount);
        } else if (event.what == 2) {
            int count = event.getCount();
            commentCount -= count;
            updateCommentCount(commentCount);
        } else if (event.what == 3) {
            if (mWvContent != null) {
                int count = event.getCount();
                paragraphCommentCount += count;

                mWvContent.evaluateJavascript("javascript:setParaCommentEvent(" + "'"
                                + paragraphCommentId + "'" + "," + "'" + paragraphCommentCount + "'" + ");", null);
            }
        } else if (event.what == 4) {
            if (mWvContent != null) {
                int count = event.getCount();
                paragraphCommentCount -= count;

                mWvContent.evaluateJavascript("javascript:setParaCommentEvent(" + "'"
                                + paragraphCommentId + "'" + "," + "'" + paragraphCommentCount + "'" + ");", null);

            }
        }

    }

    /**
     * 接收项目信息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectEvent event) {
        // Accepts info only while projectInfo is null, and only when the intent has no id or the
        // info's id matches it, so sticky events for other projects are ignored.
        String itemId = getIntent().getStringExtra("intent_key_item_id");
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED && projectInfo == null
                && (itemId == null || (event.getInfo() != null && itemId.equals(event.getInfo().getId())))) {
            projectInfo = event.getInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results go to the share SDK first, whatever the result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 67 hides the class-apply banner; 119 is the search result requested from
                // onAffirm choice 5.
                case 67:
                    mApplyBind.setVisibility(View.GONE);
                    break;

                case 119:
                    // 搜索结果定位段落
                    if (mWvContent != null) {
                        GroupH5SeekBean bean = (GroupH5SeekBean) data.getParcelableExtra("request_seek_data");

                        if (bean != null) {
                            String json;
                            // Without a subtitle id the page gets paragraph id and page; with one,
                            // the subtitle id is added as a third argument.
                            if (TextUtils.isEmpty(bean.getSubTitleId())) {
                                json = "javascript:searchParaPosition('" + bean.getId() + "','"
                                        + bean.getPage() + "');";
                            } else {
                                json = "javascript:searchParaPosition('" + bean.getId() + "','"
                                        + bean.getPage() + "','" + bean.getSubTitleId() + "');";
                            }
                            Log.d(logTag, "onActivityResult119: " + json);

                            mWvContent.evaluateJavascript(json, ProjectDetailV2Activity::ignoreJsResult);
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    }

    private void openAdminMode() {
        // Projects without subtitles open the admin mode screen only if the current version has at
        // least one row; subtitle projects open it directly.
        if (projectInfo.getSubtitleOpen() == 0) {
            ProjectApi.getProjectView(projectInfo.getMaxVerId(), projectId)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            super.onSuccess(request, response);
                            try {
                                JSONObject object = new JSONObject(response.toString());

                                JSONObject jsonObject = object.optJSONObject("datas");
                                if (jsonObject.optInt("rowCount") <= 0) {
                                    ToastUtils.showToast("暂无正文内容");
                                    return;
                                }

                                GroupAdminModeSetActivity.startGroupAdminModeSetActivity(
                                        ProjectDetailV2Activity.this.projectId,
                                        mLlPage.getVisibility() == View.VISIBLE,
                                        pageCount);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).execute();

            return;
        }

        GroupAdminModeSetActivity.startGroupAdminModeSetActivity(
                ProjectDetailV2Activity.this.projectId,
                mLlPage.getVisibility() == View.VISIBLE,
                pageCount);
    }

    /**
     * INVISIBLE keeps the title's space so the bar layout does not shift when it hides.
     */
    public void hideTitle() {
        mTvTitle.setVisibility(View.INVISIBLE);
    }

    public void setTitle(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void showAward(String actName, String prizeNames) {
        // Cancelable dialog whose confirm view closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_dialog_award_doc, null);
        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        contentView.setText(getString(R.string.award_002, actName, prizeNames));
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(true).setView(view).create();
        dialog.show();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onAffirm(Integer integer) {
        // Menu choices: 1 info or management, 2 files, 3 admin mode, 4 GroupSellFirstOpenActivity,
        // 5 search, 7 new version, 8 directory, 9 subtitles, 10 rules, 11 function settings, 12
        // results, 13 schedule; 6 does nothing.
        if (integer == 1) {
            // Users who are neither creator nor manager get the info screen; creators and managers
            // get management.
            if (!isFirstManager && isApplyManager) {
                openProjectManagement(1);
            } else {
                openProjectManagement(0);
            }
        } else if (integer == 2) {
            // File management rights go to the creator or an isSetSwitch manager.
            boolean hasManager = projectInfo.isFirstMgr()
                    || projectInfo.isSetSwitch();
            GroupFileActivity.startFileActivity(projectId, hasManager);
        } else if (integer == 3) {
            openAdminMode();
        } else if (integer == 4) {
            GroupSellFirstOpenActivity.startGroupSellFirstOpen(projectId, 1);
        } else if (integer == 5) {
            // 搜索
            GroupSeekActivity.stratGroupSeek(projectId, subtitleId, 119);
        } else if (integer == 6) {

        } else if (integer == 7) {
            // Status 3 blocks a new version with error_tip_025.
            if (projectStatus == 3) {
                ToastUtils.showToastRes(R.string.error_tip_025);
            } else {
                previewNewVersion();
            }
        } else if (integer == 8) {
            // 目录
            if (projectInfo.getSubtitleOpen() == 1) {
                GroupChildTitleDirActivity.startChildTitleDirActivity(projectId,
                        showDirectory == 1);
            } else {
                ProjDirectoryActivity.startProjDirectory(projectId, showDirectory, false);
            }
        } else if (integer == 9) {
            // 专题
            if (projectInfo.getSubtitleOpen() == 1) {
                GroupChildTitleListActivity.startChildListActivity(projectInfo.getId());
            } else {
                GroupOpenChildTitleActivity.startOpenSortActivity(projectInfo.getId());
            }
        } else if (integer == 10) {
            // 规则
            if (!projectInfo.isApplyManager()) {
                // Managers (isApplyManager false) open the editable rules; everyone else sees the
                // read-only rules.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_RULES, projectInfo.getRules());
                intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_IS_PRIVATE, projectInfo.getIsSecreted());
                intent.putExtra("projName", projectInfo.getProjectName());
                intent.putExtra("intent_key_item_id", projectId);
                intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_IS_FISRT_AMG, projectInfo.isFirstMgr());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjUpdateRule", intent);
            } else {
                GroupActorLookRuleActivity.startGroupActorLookRule();
            }

            // Posted after the start call; this still reaches the new screen because the event is
            // sticky.
            EventBus.getDefault().postSticky(new ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
        } else if (integer == 11) {
            // 功能设置
            if (!projectInfo.isApplyManager()) {
                // Managers open the full function list; everyone else opens the actor function
                // screen, and both receive projectInfo sticky.
                Intent intent = new Intent();
                intent.putExtra("isFirstManager", isFirstManager);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFunctionList", intent);
            } else {
                GroupActorSetFunctionActivity.startGroupActorSetFunction();
            }

            EventBus.getDefault().postSticky(new ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));

        } else if (integer == 12) {
            // 成绩管理
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", projectId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjResult", intent);
        } else if (integer == 13) {
            // 进度
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", projectId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjSchedule", intent);
        }

    }

    @Override
    public void onCancel() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void secondModeChange(ProjFunctionListActivity.ShowTypeEvent event) {
        // Only CODE_PROJECT_REVISE_ORDER_CHANGED reloads the page here.
        if (event.what == RequestCodes.CODE_PROJECT_REVISE_ORDER_CHANGED) {
            mWvContent.reload();
        }
    }

    /**
     * 审核成功通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadOnMemberApplySent(RequestCodes.PlainEvent event) {
        // Reloads after applyMembers posts a successful join application.
        if (event.what == RequestCodes.CODE_GROUP_MEMBER_APPLY_SENT) {
            mWvContent.reload();
        }
    }

    /**
     * 编辑完成后刷新坑位列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editRevise(RequestCodes.PlainEvent event) {
        if (event.what == RequestCodes.CODE_SECTION_REVISION_SUBMITTED) {
            // Without a remembered paragraph nothing happens, so openLastParagraph sets
            // currentParaId before opening the editor.
            if (mWvContent != null && !TextUtils.isEmpty(currentParaId)) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tailInputPending) {
                            // 从底部入口添加，跳到最后一页
                            tailInputPending = false;
                            // Example: pageCount 6 sets jumpPage 6, reloads, and shows 6 in the
                            // counter with the title visible.
                            jumpFlag = 1;
                            jumpPage = pageCount;

                            synCookies(pageUrl);
                            mWvContent.loadUrl(pageUrl);
                            updatePageCount(pageCount);
                            currentPage = pageCount;

                            setTitle(projectName);
                        } else {
                            mWvContent.loadUrl("javascript:showAssistList('"
                                    + currentParaId + "',"
                                    + editType + ",1)");
                        }
                    }
                });
            }
        }
    }

    /**
     * 视频播放进度
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent event) {
        if (event.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            // Integer.valueOf throws NumberFormatException for non-numeric content.
            videoDuration = Integer.valueOf(event.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(DirectoryPreviewActivity.DirectoryPreviewEvent event) {
        // DirectoryPreviewEvent what 1 reloads the directory through the same path as the stats
        // call.
        if (event.what == 1) {
            loadDirectory();
        }
    }

    /**
     * 修改专题或者正文切换通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editChildTitle(RequestCodes.PlainEvent event) {
        // CODE_GROUP_SUBTITLES_CHANGED refreshes roles, the page and the directory, and hides revisions. CODE_PROJECT_PARAGRAPH_SETTING_SAVED refreshes
        // only project info and reloads the page.
        if (event.what == RequestCodes.CODE_GROUP_SUBTITLES_CHANGED) {
            OswnRequest request = ApiRequests2.getMobileProject(projectId);
            request.setShowLoading(false);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    if (response != null) {
                        BaseResponseEntity<ProjectBaseInfoEntity> responseEntity =
                                GsonHelper.getGson().fromJson(response.toString(),
                                        new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {}.getType());
                        // The identity flags are refreshed together with the new info so later
                        // role checks use it.
                        projectInfo = responseEntity.getDatas();
                        isApplyActor = projectInfo.isApplyActor();
                        isApplyManager = projectInfo.isApplyManager();
                        isFirstManager = projectInfo.isFirstMgr();
                        synCookies(pageUrl);
                        mWvContent.reload();
                        loadDirectory();
                        mRevisions.setVisibility(View.GONE);
                    }
                }
            });
            request.execute();
        } else if (event.what == RequestCodes.CODE_PROJECT_PARAGRAPH_SETTING_SAVED) {
            OswnRequest request = ApiRequests2.getMobileProject(projectId);
            request.setShowLoading(false);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    if (response != null) {
                        BaseResponseEntity<ProjectBaseInfoEntity> responseEntity =
                                GsonHelper.getGson().fromJson(response.toString(),
                                        new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {}.getType());
                        projectInfo = responseEntity.getDatas();

                        synCookies(pageUrl);
                        mWvContent.loadUrl(pageUrl);
                    }
                }
            });
            request.execute();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjEditDetailFragment.EditReloadEvent event) {
        if (event.what == 1) {
            if (mWvContent != null) {
                // Posted to the WebView's queue so the reload runs after the view's pending work.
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
    public void reloadData(ProjectMembersFragment2.MembersRefreshEvent event) {
        if (event.what == 0) {
            if (mWvContent != null) {
                // Same deferred reload, for MembersRefreshEvent what 0.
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
    public void refresh(ProjAddDetailFragment.ReloadEvent event) {
        if (event.what == 1) {
            if (mWvContent != null) {
                // Same deferred reload, for ProjAddDetailFragment's ReloadEvent what 1.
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
     * 管理员添加正文后插入段落
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void standardAddEditDelete(NormalAddSectionEditorSecretedActivity.StandardContnetEvent event) {
        if (event.what == RequestCodes.CODE_STANDARD_PARAGRAPH_CHANGED) {
            // Adds the current user's id, avatar and project nickname to the event before it is
            // serialized; escapeEcmaScript keeps quotes from ending the single-quoted argument of
            // addOneMainPara.
            String userId = SessionManager.getInstance().getUserId();
            CommonUserInfoEntity userInfoEntity = UserInfoCache.getInstance().getUserInfo(userId);

            event.setUserId(userId)
                    .setAvatar(userInfoEntity.getAvatar())
                    .setNickname(projectInfo.getProNickname());

            String json = StringEscapeUtils.escapeEcmaScript(GsonHelper.getGson().toJson(event));
            mWvContent.loadUrl("javascript:addOneMainPara('" + json + "')");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeIntroStatus(ProjFunctionListActivity.FunctionChangedEvent event) {
        if (event.what == 1) {
            // Type 0 only refreshes the stats; 1 to 3 reload the page; other types are ignored.
            int type = event.getType();
            if (type == 0) {
                loadProjectStats();
            } else if (type == 1 || type == 2 || type == 3) {
                mWvContent.reload();
            }
        }
    }

    /**
     * 目录显示变化通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjDetailContentFragment.DirectoryVisibilityEvent event) {
        if (event.what == 1) {
            // With the directory hidden, the page entry returns when there is more than one page.
            showDirectory = event.getShowDirectory();
            if (showDirectory == 1) {
                loadDirectory();
            } else {
                updatePageControls(pageCount > 1, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.PropertyResetEvent event) {
        if (event.what == 1) {
            // Only clears the flag; the page is not reloaded.
            isSecreted = false;
        }
    }

    /**
     * 直接刷新文档
     *
     * @param event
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
     * 用户登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // After login the cookie gets the new token before the reload, and the identity flags are
        // fetched again so later checks use the new role.
        if (event.what == 1) {
            // 重置cookies
            synCookies(pageUrl);
            mWvContent.reload();

            // 重新获取身份
            OswnRequest request = ApiRequests2.getMobileProject(projectId);
            request.setShowLoading(false);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    if (response != null) {
                        BaseResponseEntity<ProjectBaseInfoEntity> responseEntity = GsonHelper.getGson()
                                .fromJson(response.toString(),
                                        new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {}.getType());
                        projectInfo = responseEntity.getDatas();

                        isApplyActor = projectInfo.isApplyActor();
                        isApplyManager = projectInfo.isApplyManager();
                        isFirstManager = projectInfo.isFirstMgr();
                    }
                }
            });
            request.execute();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRevision(ProjDetailContentFragment.RevisionShowEvent event) {
        // what 2 jumps to the revision's page and paragraph by reloading pageUrl.
        if (event.what == 2) {
            jumpFlag = 1;
            jumpPage = event.getPage2();
            jumpParaId = event.getParaId2();

            synCookies(pageUrl);
            mWvContent.loadUrl(pageUrl);
        }
    }

    private class PromptChromeClient extends WebChromeClient {

        /**
         * Hands prompts to the default handling; installed on every load by loadWebContent.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    private void checkAdminAndNotice() {
        // Logged-out users get LoginHelper's dialog; logged-in users go to the notice messages if
        // isAdminAndActor, otherwise to the actor application prompt.
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginRequiredDialog(this);
            return;
        }

        OswnRequest request = ApiRequests2.checkButtonAvailable(projectId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<ProjExtraInfoEntity> responseEntity = GsonHelper.getGson().fromJson(response.toString(),
                        new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {}.getType());
                ProjExtraInfoEntity info = responseEntity.getDatas();

                if (info.isAdminAndActor()) {
                    openGroupNotice();
                } else {
                    showApplyConfirm();
                }
            }
        });
        request.execute();
    }

    private void openGroupNotice() {
        Intent intent2 = new Intent();
        // is_manager is always true because only users passing isAdminAndActor reach this method.
        intent2.putExtra("is_lease_manager", projectInfo.isSetSwitch());
        intent2.putExtra("is_manager", true);
        intent2.putExtra("group_id", projectId);
        EventBus.getDefault().postSticky(new ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessage", intent2);
    }

    /**
     * 本地数据更新结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocalDataSuccess(RequestCodes.ContentEvent event) {
        // CODE_PROJECT_CACHE_UPDATED offers an update dialog, but only for this project, only while this screen is on
        // top, and only when a change was detected. CODE_PROJECT_RELOAD_FIRST_PAGE reloads from the local cache under the
        // same conditions. CODE_PROJECT_DETAIL_RELOAD always reruns loadContent.
        if (event.what == RequestCodes.CODE_PROJECT_CACHE_UPDATED) {
            if (projectId.equals(event.getContent())
                    && ActivityRouter.getInstance().getTopActivity() instanceof ProjectDetailV2Activity
                    && needRefresh && projectInfo.getSubtitleOpen() != 1) {
                showUpdateDialog();
            }
        } else if (event.what == RequestCodes.CODE_PROJECT_RELOAD_FIRST_PAGE) {
            if (projectId.equals(event.getContent())
                    && ActivityRouter.getInstance().getTopActivity() instanceof ProjectDetailV2Activity
                    && needRefresh) {
                loadWebContent(1);
            }
        } else if (event.what == RequestCodes.CODE_PROJECT_DETAIL_RELOAD) {
            loadContent();
        }
    }

    /**
     * Choosing update reloads the page in mode 2; closing keeps the current content.
     */
    private void showUpdateDialog() {
        UpdateDialog dialog = new UpdateDialog();
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onUpdate() {
                loadWebContent(2);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Carries project info between screens through sticky EventBus posts. Code CODE_PROJECT_INFO_DELIVERED is the only
     * code this class posts or accepts.
     */
    public static class ProjectEvent extends Message2 {
        /**
         * Info to deliver; may be null, which getProjectDetail accepts only for an intent without
         * an id.
         */
        private ProjectBaseInfoEntity info;

        public ProjectEvent(int what, ProjectBaseInfoEntity info) {
            super(what);
            this.info = info;
        }

        public ProjectBaseInfoEntity getInfo() {
            return info;
        }
    }

    /**
     * 供H5调用的数据接口
     */
    private class JsBridge {

        /**
         * Called by the page on a WebView thread; the work moves to AppExecutors and the answer
         * returns through groupPublicObj.updateBaseInfo, extra data first and base info second.
         */
        @JavascriptInterface
        public void getBaseInfo() {
            System.currentTimeMillis();
            Log.d(logTag, "run: getBaseInfo:开始执行群信息Js回调");
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Log.d(logTag, "run: getBaseInfoStart"
                            + System.currentTimeMillis());
                    // Identity sent to the page: 0 for logged-out users or users in neither role,
                    // 2 for managers, 1 for members.
                    ProjBaseInfoDBEntity projectBaseInfo =
                            ProjectCacheManager.getInstance().getProjectBaseInfo(projectId);
                    // 判定自己身份
                    if (!SessionManager.getInstance().isLoggedIn()) {
                        projectBaseInfo.setIdentity(0);
                    } else if (!isApplyManager) {
                        projectBaseInfo.setIdentity(2);
                    } else if (!isApplyActor) {
                        projectBaseInfo.setIdentity(1);
                    } else {
                        projectBaseInfo.setIdentity(0);
                    }

                    projectBaseInfo.setParaInfoOpen(projectInfo.getParaInfoOpen());

                    LocalProjExtraInfoForWebEntity extraEntity = new LocalProjExtraInfoForWebEntity();
                    String userId = SessionManager.getInstance().getUserId();
                    // Account type 0 when logged out, otherwise the cached user's account type.
                    if (TextUtils.isEmpty(userId)) {
                        extraEntity.setAccountType(0);
                    } else {
                        extraEntity.setAccountType(UserInfoCache.getInstance().getUserInfo(userId).getAccountType());
                    }

                    extraEntity.setDomain(OswnRequest.getBaseUrl());
                    // Jump fields set before the last reload reach the page here.
                    extraEntity.setIsJump(jumpFlag);

                    // Subtitle projects always report type 2, whatever loadContent chose.
                    extraEntity.setType(projectInfo.getSubtitleOpen() != 1 ? webType : 2);

                    extraEntity.setUserId(SessionManager.getInstance().getUserId());
                    extraEntity.setPage(jumpPage);
                    extraEntity.setJumpParaId(jumpParaId);

                    // Only the base info is escaped with escapeEcmaScript; the extra JSON is
                    // embedded as serialized.
                    String jsonBase = StringEscapeUtils.escapeEcmaScript(new Gson().toJson(projectBaseInfo));
                    String jsonExtra = new Gson().toJson(extraEntity);

                    // The error layout changes state only once the page has taken the base info.
                    mWvContent.evaluateJavascript(
                            "javascript:groupPublicObj.updateBaseInfo('" + jsonExtra + "','" + jsonBase + "');",
                            (result) -> mErrorLayout.setErrorType(4));
                }
            });
        }

        /**
         * loadMain 1 asks the cache for index -1; any other value loads loadPage and first updates
         * the counter on the UI thread.
         */
        @JavascriptInterface
        public void processMainData(final String body) {
            Log.d(logTag, "run: processMainData---开始执行主段回调");
            Log.d(logTag, "run: processMainDataStart" + System.currentTimeMillis());
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        int loadMain = jsonObject.optInt("loadMain");
                        int loadPage = jsonObject.optInt("loadPage");
                        ParagraphListForWebEntity entity;

                        if (loadMain == 1) {
                            entity = ProjectCacheManager.getInstance().getParagraphPage(-1, projectId,
                                    ProjectDetailV2Activity.this, hasStoragePermission);
                        } else {
                            runOnUiThread(() -> updatePageCount(loadPage));
                            entity = ProjectCacheManager.getInstance().getParagraphPage(loadPage, projectId,
                                    ProjectDetailV2Activity.this, hasStoragePermission);
                        }

                        try {
                            // Images are rewritten on a clone of the cached entity, only with
                            // storage permission, before the JSON becomes a JavaScript string for
                            // updateMainData.
                            ParagraphListForWebEntity sendEntity = entity.clone();
                            sendEntity.setSliceList(hasStoragePermission
                                    ? ProjectCacheManager.getInstance().rewriteParagraphImages(
                                            sendEntity.getSliceList(),
                                            ProjectDetailV2Activity.this)
                                    : sendEntity.getSliceList());

                            String fullJson = EmailUtils.toJsString(new Gson().toJson(sendEntity));
                            runOnUiThread(() -> mWvContent.evaluateJavascript("javascript:groupPublicObj.updateMainData('" + fullJson + "');",
                                    (result) -> {
                                    }));
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Re-serializes the assist list from the page and returns it through the single, all or
         * loadMore updater.
         */
        @JavascriptInterface
        public void processData(final String body) {
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject(body);
                        final String type = object.optString("type");
                        final String assistStr = object.optString("assistStr");

                        List<SectionListForWebEntity> list = GsonHelper.getGson()
                                .fromJson(assistStr,
                                        new TypeToken<List<SectionListForWebEntity>>() {}.getType());

                        // The list is re-serialized and passed through StringEscapeUtils.escapeEcmaScript before it is embedded
                        // inside single quotes in the JavaScript call.
                        String json = StringEscapeUtils.escapeEcmaScript(new Gson().toJson(list));
                        // Unknown types send nothing back to the page.
                        switch (type) {
                            case "single":
                                mWvContent.loadUrl("javascript:groupPublicObj.updateSingleAssistData('" + json + "')");
                                break;

                            case "all":
                                mWvContent.loadUrl("javascript:groupPublicObj.updateAllAssistData('" + json + "')");
                                break;

                            case "loadMore":
                                mWvContent.loadUrl("javascript:groupPublicObj.updateMoreAssistData('" + json + "')");
                                break;

                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Updates the page counter from the page's data value.
         */
        @JavascriptInterface
        public void processPage(final String body) {
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject(body);

                        int page = object.optInt("data");
                        updatePageCount(page);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void openClassApply(View view) {
        GroupClassApplyActivity.startClassApplyActivity(projectId);
    }

    private void hideApplyBind(View view) {
        mApplyBind.setVisibility(View.GONE);
    }

    /**
     * Tells the page which activity was voted in.
     */
    private void callVoteCallback(String actId) {
        WebView webView = this.mWvContent;
        if (webView != null) {
            webView.loadUrl("javascript:voteCallback('" + actId + "')");
        }
    }

    /**
     * 找到最后一个坑位并进入添加
     */
    private void openLastParagraph() {
        // Finds the last paragraph and opens the add editor for it with empty roles, page 0 and
        // show type 0; a response without datas does nothing.
        HttpRequest request = ApiRequests2.getLastParaId(projectId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<ProjLastSectionEntity> responseEntity = GsonHelper.getGson().fromJson(
                        response.toString(),
                        new TypeToken<BaseResponseEntity<ProjLastSectionEntity>>() {}.getType());
                if (responseEntity.getDatas() == null) {
                    return;
                }
                ProjLastSectionEntity lastEntity = responseEntity.getDatas();
                currentParaId = lastEntity.getLastParaId();
                openSectionEditor(lastEntity.getLastParaId(), lastEntity.getMaxVerId(),
                        "", "", 0, 0,
                        isSecreted, "");
            }
        });
        request.execute();
    }

    private void showPageLayout() {
        mLlPage.setVisibility(View.VISIBLE);
    }

    /**
     * Example: page 3 fills the project_012 placeholder with 3.
     */
    private void updatePageCount(int page) {
        mTvPageCount.setText(getString(R.string.project_012, Integer.valueOf(page)));
    }

    /**
     * Runs on an executor from loadContent, asking for the paragraph id list as well.
     */
    private void syncProjectDb() {
        ProjectCacheManager.getInstance().checkSingleProjectUpdate(projectId, true, this);
    }

    /**
     * Builds the editor intent and sends project info ahead. Users in neither role must pass
     * isProjectRevisable; members and managers open the editor directly with isNeedSendMsg false.
     */
    private void openSectionEditor(final String paraId, String versionId, String roleType,
                                   String accountType, int currentPage, int showType, boolean isSecreted, String subTitleId) {
        if (SessionManager.getInstance().isLoggedIn()) {
            final Intent intent = new Intent();

            intent.putExtra("intent_key_para_id", paraId);
            intent.putExtra("intent_key_item_id", projectId);
            intent.putExtra("intent_sub_title_id", subTitleId);
            intent.putExtra("intent_key_version_id", versionId);
            intent.putExtra("roleType", roleType);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
            intent.putExtra("accountType", accountType);
            intent.putExtra("currentWebPage", currentPage);
            intent.putExtra("showType", showType);
            EventBus.getDefault().postSticky(new ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
            // Unverified users are sent to phone binding, approval cases get the apply prompt, and
            // allowed users open the editor with isNeedSendMsg true.
            if (isApplyManager && isApplyActor) {
                HttpRequest request = ApiRequests2.isProjectRevisable(projectId);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        Type type = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {}.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> checkCanEditSectionResponse =
                                GsonHelper.getGson().fromJson(response.toString(), type);
                        // A response without datas opens nothing.
                        if (checkCanEditSectionResponse.getDatas() == null) {
                            return;
                        }
                        if (!checkCanEditSectionResponse.getDatas().isRevisable()) {
                            // 未实名认证
                            if (!checkCanEditSectionResponse.getDatas().isAuth()) {
                                DialogUtils.buildAlertDialog(ProjectDetailV2Activity.this,
                                        getString(R.string.user_010),
                                        getString(R.string.user_011),
                                        getString(R.string.common_cancel),
                                        getString(R.string.project_026),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppRouter.openBindPhone();
                                            }
                                        }).show();
                                return;
                            }
                            if (checkCanEditSectionResponse.getDatas().isNeedApprove()) {
                                showApplyConfirm();
                            }
                        } else {
                            intent.putExtra("isNeedSendMsg", true);
                            // The isSecreted parameter shadows the field. Secret projects give
                            // creators and managers audio and video; everyone else follows isVideo
                            // and isAudio.
                            if (isSecreted && (isFirstManager || !isApplyManager)) {
                                intent.putExtra("isVideo", true);
                                intent.putExtra("isAudio", true);
                                ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditorSecreted",
                                        intent);
                            } else {
                                intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                                intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                                ActivityRouter.getInstance()
                                        .startActivity(".ui.activity.project.NormalAddSectionEditorSecreted", intent);
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
                        super.onFailure(request, e, errorObj);
                    }
                });
                request.execute();
            } else {
                intent.putExtra("isNeedSendMsg", false);
                if (isSecreted && (isFirstManager || !isApplyManager)) {
                    intent.putExtra("isVideo", true);
                    intent.putExtra("isAudio", true);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditorSecreted",
                            intent);
                } else {
                    intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                    intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                    ActivityRouter.getInstance()
                            .startActivity(".ui.activity.project.NormalAddSectionEditorSecreted", intent);
                }
            }
        } else {
            showLoginDialog();
        }
    }

    /**
     * Same permission flow as openSectionEditor without subtitle id, page or project event;
     * loadSectionEditorLegacy then fetches content and opens EditSection.
     */
    @Deprecated
    private void openSectionEditorLegacy(final String paraId, String versionId, String roleType,
                                         String accountType, int showType) {
        if (SessionManager.getInstance().isLoggedIn()) {
            final Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", paraId);
            intent.putExtra("intent_key_item_id", projectId);
            intent.putExtra("intent_key_version_id", versionId);
            intent.putExtra("roleType", roleType);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
            intent.putExtra("accountType", accountType);
            intent.putExtra("showType", showType);

            if (isApplyManager && isApplyActor) {
                HttpRequest request = ApiRequests2.isProjectRevisable(projectId);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        Type type = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {}.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> checkCanEditSectionResponse =
                                GsonHelper.getGson().fromJson(response.toString(), type);
                        if (checkCanEditSectionResponse.getDatas() == null) {
                            return;
                        }
                        if (!checkCanEditSectionResponse.getDatas().isRevisable()) {
                            // 未实名认证
                            if (!checkCanEditSectionResponse.getDatas().isAuth()) {
                                DialogUtils.buildAlertDialog(ProjectDetailV2Activity.this,
                                        getString(R.string.user_010),
                                        getString(R.string.user_011),
                                        getString(R.string.common_cancel),
                                        getString(R.string.project_026),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppRouter.openBindPhone();
                                            }
                                        }).show();
                                return;
                            }
                            if (checkCanEditSectionResponse.getDatas().isNeedApprove()) {
                                showApplyConfirm();
                            }
                        } else {
                            loadSectionEditorLegacy(true, intent, paraId);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
                        super.onFailure(request, e, errorObj);
                    }
                });
                request.execute();
            } else {
                loadSectionEditorLegacy(false, intent, paraId);
            }
        } else {
            showLoginDialog();
        }
    }

    @Deprecated
    private void loadSectionEditorLegacy(boolean isNeedMsg, final Intent intent, String paraId) {
        // Fetches the paragraph content first so the editor opens with it.
        HttpRequest imageRequest = ApiRequests2.getParagraphImage(paraId);
        imageRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                String content = ((JSONObject) response).optJSONObject("datas").optString("content");
                intent.putExtra("isNeedSendMsg", isNeedMsg);
                intent.putExtra("editContent", content);

                ActivityRouter.getInstance()
                        .startActivity(".ui.activity.project.EditSection", intent);
            }
        });
        imageRequest.execute();
    }

    /**
     * Same revisable check as openSectionEditor; loadVideoEditor then fetches the paragraph
     * content before EditVideoSection opens.
     */
    private void openVideoEditor(final String paraId, String versionId, String subTitleId, String roleType,
                                 String accountType, int showType, String videoUrl, String videoWidth,
                                 String videoHeight, String videoTime, String videoImg) {
        if (SessionManager.getInstance().isLoggedIn()) {
            final Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", paraId);
            intent.putExtra("intent_key_item_id", projectId);
            intent.putExtra("intent_sub_title_id", subTitleId);
            intent.putExtra("intent_key_version_id", versionId);
            intent.putExtra("roleType", roleType);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
            intent.putExtra("accountType", accountType);
            intent.putExtra("showType", showType);
            intent.putExtra("video_url", videoUrl);
            intent.putExtra("video_width", videoWidth);
            intent.putExtra("video_height", videoHeight);
            intent.putExtra("video_time", videoTime);
            intent.putExtra("video_img", videoImg);
            EventBus.getDefault().postSticky(new ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, projectInfo));
            if (isApplyManager && isApplyActor) {
                HttpRequest request = ApiRequests2.isProjectRevisable(projectId);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        Type type = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {}.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> checkCanEditSectionResponse =
                                GsonHelper.getGson().fromJson(response.toString(), type);
                        if (checkCanEditSectionResponse.getDatas() == null) {
                            return;
                        }
                        if (!checkCanEditSectionResponse.getDatas().isRevisable()) {
                            // 未实名认证
                            if (!checkCanEditSectionResponse.getDatas().isAuth()) {
                                DialogUtils.buildAlertDialog(ProjectDetailV2Activity.this,
                                        getString(R.string.user_010),
                                        getString(R.string.user_011),
                                        getString(R.string.common_cancel),
                                        getString(R.string.project_026),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppRouter.openBindPhone();
                                            }
                                        }).show();
                                return;
                            }
                            if (checkCanEditSectionResponse.getDatas().isNeedApprove()) {
                                showApplyConfirm();
                            }
                        } else {
                            loadVideoEditor(true, intent, paraId);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObj) {
                        super.onFailure(request, e, errorObj);
                    }
                });
                request.execute();
            } else {
                loadVideoEditor(false, intent, paraId);
            }
        } else {
            showLoginDialog();
        }
    }

    private void loadVideoEditor(boolean isNeedMsg, final Intent intent, String paraId) {
        HttpRequest imageRequest = ApiRequests2.getParagraphImage(paraId);
        imageRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // Content is read from datas.content of the response and passed as editContent.
                String content = ((JSONObject) response).optJSONObject("datas").optString("content");
                intent.putExtra("isNeedSendMsg", isNeedMsg);
                intent.putExtra("editContent", content);

                // 管理员按群设置决定是否允许音视频
                if (!isFirstManager && isApplyManager) {
                    intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                    intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                } else {
                    intent.putExtra("isVideo", true);
                    intent.putExtra("isAudio", true);
                }

                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditVideoSection",
                        intent);
            }
        });
        imageRequest.execute();
    }
}
