/*
 * Shows a project's dynamic list as a web page in a WebView and answers that page's requests with
 * native code and server calls. initData reads the project from the intent, installs the WebView
 * clients and the JsBridge object under the name handlerAssistData, and then loadPage sets the
 * session cookie and loads the list URL. The page reaches native code in two ways: protocol URLs
 * that AppWebViewClient passes to handlerJs, dispatched by their code, and JsBridge methods that
 * send HTTP requests and return the results through callJs or callGroupPublicJs. Both paths share
 * activity fields such as baseInfo, projectInfo, the page height and the like and video flags.
 * Adoption, zan, deletion and view results are also posted as WebEvent messages on EventBus.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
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
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaHighBean;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaNormBean;
import com.renmevik.oswn_android.bean.load.LoadAssistVoteBean;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadCredentialBean;
import com.renmevik.oswn_android.bean.load.LoadCredentialDateBean;
import com.renmevik.oswn_android.bean.load.LoadDeleteJsParaBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.load.LoadMainAllBean;
import com.renmevik.oswn_android.bean.load.LoadParamAndBaseInfoBean;
import com.renmevik.oswn_android.bean.load.UpdateMoreAssistResponseBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistResponseBean;
import com.renmevik.oswn_android.bean.request.CheckSingleProjectIsChangedEntity;
import com.renmevik.oswn_android.bean.request.GroupRequestGradeBase;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.LocalProjExtraInfoForWebEntity;
import com.renmevik.oswn_android.bean.response.ParagraphListForWebEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.comments.AllCommentsListActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

import androidx.annotation.NonNull;

import event.WebEvent;

import callback.JsBridgeHandler;

import json.GsonHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements JsBridgeHandler so protocol URLs from the page arrive in handlerJs, and
 * LoadFinishListener so AppWebViewClient can report finished page loads through loadFinish.
 */
public class DynamicWebListActivity extends BaseTitleActivity implements JsBridgeHandler, AppWebViewClient.LoadFinishListener {
    /**
     * Log tag for every Log call in the activity and its bridge. It holds the class name of
     * GroupDetailsActivity, so these log lines appear under that name.
     */
    private static String TAG = GroupDetailsActivity.class.getName();

    /**
     * WebView that hosts the list page. onDestroy sets it to null, which is why evaluateJs,
     * onPause, onResume and several request callbacks check it for null before use.
     */
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    /**
     * Overlay passed to AppWebViewClient together with the WebView. getBaseInfo sets it to error
     * type 4 after the page has run updateBaseInfo.
     */
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Current page number. It starts at 1, the page's getCurrentPage2 message overwrites it, and
     * the new value is then handed to jumpToPage.
     */
    private int pageNum = 1;
    /**
     * Subtitle id from the intent extra "mCurrentSubtitleId". When the project uses official
     * subtitles, loadDirectory sends no request while this id is empty.
     */
    private String subtitleId;
    //本地网页链接
    private String localPageUrl = "file:///android_asset/localstorage-official/index.html";
    /**
     * URL last loaded by loadPage. synCookies stores the X-Authorization cookie for exactly this
     * URL.
     */
    private String pageUrl;
    /**
     * Project id from the extra "intent_key_item_id". It keys the requests built here and is
     * forwarded to the screens opened from the page.
     */
    private String projectId;
    /**
     * Base info from the extra "baseInfoBean", later replaced by the server copy in getBaseInfo.
     * processMainData, queryAllNumber, renderAllContent and updateSingleAssistData dereference it,
     * so it must be set before the page calls them.
     */
    private LoadBaseInfoBean baseInfo;
    /**
     * Project entity from the parcelable extra "mBaseInfo". checkDataLoaded treats null as still
     * loading, while refreshAll, openComments, toNotice and the hasSectionId branch read it
     * directly.
     */
    private ProjectBaseInfoEntity projectInfo;
    private LoadGroupCanVisitBean.DatasBean groupVisitInfo;
    /**
     * Role value from the intent, 0 by default. In a project of type 1, only identity 2 may adopt
     * an assist paragraph.
     */
    private int identity = 0;
    /**
     * Passed unchanged to the edit screen under KEY_PROJ_STATUS when the page adds a section.
     */
    private int catalogType;
    /**
     * Intent flag that adoption requires in a project of type 2. Together with isFirstManager it
     * also gates toViewDynamic.
     */
    private boolean isSetSwitch;
    /**
     * Intent flag. When it is true, getCredentialData opens the user's own honor screen instead of
     * asking for a certificate, and it also lets toViewDynamic proceed.
     */
    private boolean isFirstManager;
    /**
     * Project type from the intent, 0 by default. adoptAssistPara handles only types 1 and 2; for
     * any other value it does nothing after the login check.
     */
    private int projectType = 0;
    /**
     * Set to true once checkProjectChanged learns that the server copy differs from the cached
     * row. It is never reset to false here.
     */
    private boolean hasChanged;
    /**
     * This flag, subtitleState 2 or official subtitles each move getBaseInfo to type 2. Any of
     * them also makes processMainData load from the server instead of the paragraph cache.
     */
    boolean isNoSubtitle;
    private int subtitleState;
    /**
     * Passed to the cached page query. When it is true, processMainData also rewrites the slice
     * images through ProjectCacheManager before sending them to the page.
     */
    private boolean needSliceFilter;
    /**
     * Count of entries from the last loadDirectory response. It is 0 when the server sends no
     * list.
     */
    private int directorySize;
    /**
     * Directory entries from loadDirectory. After a load this is never null, because a null
     * response list is replaced by an empty one.
     */
    private List<DirectoryListEntity> directoryList;
    private DirectoryPreviewAdapter directoryAdapter;
    //跳转标志
    private int jumpFlag;
    /**
     * Sent with jumpFlag and jumpParaId inside the param object that getBaseInfo gives the page,
     * as page, isJump and jumpParaId. As an Integer it may stay null.
     */
    private Integer jumpPage;
    private String jumpParaId;
    /**
     * Comment count from the page's latest paraCommentEvent, passed on to the comments screen.
     */
    private int commentCount;
    /**
     * Forwarded to the comments screen as "isCommentOpen" on both the logged-in and the logged-out
     * path.
     */
    private boolean isCommentOpen;
    /**
     * Forwarded as KEY_IS_SHOW_MANAGE on both paths of openComments. It is separate from the
     * first-manager answer the server gives.
     */
    private boolean isFirstManagerFlag;
    private int commentNum;
    private int subtitleMode;
    //正文页码信息
    private String pageTitle;
    /**
     * Height reported by the page. It is written only while it is still 0, so the first nonzero
     * height from hasSectionId or isPageEnd is the one kept.
     */
    private int pageHeight;
    //点赞标志位
    private boolean isZanned;
    /**
     * Paragraph id from the latest paraCommentEvent or gradeEvent message.
     */
    private String paragraphId;

    /**
     * Static reference set in initData, so other code can reach the screen that was initialized
     * most recently.
     */
    public static DynamicWebListActivity instance;

    /**
     * Play position reported by FullVideoPlayActivity through a ContentEvent. It is passed back
     * only when the same video URL is opened again.
     */
    private int videoDuration = 0; // 视频播放时长
    private String lastVideoUrl = "";        // 上次点击播放的视频链接

    /**
     * Close button handler. Finishing runs onDestroy, which unregisters from EventBus and destroys
     * the WebView.
     */
    @OnClick({R.id.tv_close})
    void click() {
        finish();
    }

    @Override
    protected int getTitleRes() {
        // String resource shown in the title bar of the base title activity.
        return R.string.project_detail_015;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        // Layout that holds the WebView and the error layout bound above.
        return R.layout.activity_dynamic_web_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Publishes this screen through the static instance field before any page callback can
        // arrive.
        instance = this;
        // setupWebView runs before loadPage, so the clients and the handlerAssistData bridge are
        // in place before the page's first script runs.
        setupWebView();

        Intent intent = getIntent();
        // These extra keys match those that jumpDynamicSingle writes when it opens
        // LookMainBodyActivity, so both screens read the same project context.
        projectId = intent.getStringExtra("intent_key_item_id");
        isFirstManager = intent.getBooleanExtra("isFirstManager", false);
        isSetSwitch = intent.getBooleanExtra("isSetSwitch", false);
        projectType = intent.getIntExtra("projectType", 0);
        identity = intent.getIntExtra("identity", 0);
        subtitleId = getIntent().getStringExtra("mCurrentSubtitleId");
        baseInfo = (LoadBaseInfoBean) getIntent().getSerializableExtra("baseInfoBean");
        // getExtras() must be non-null here, so the starting intent has to carry extras.
        projectInfo = (ProjectBaseInfoEntity) getIntent().getExtras().getParcelable("mBaseInfo");
        // The page is loaded last, after every field above is set, because the page can call back
        // as soon as it starts loading.
        loadPage();
    }

    /**
     * Returns true, after showing a wait toast, while projectInfo is still null, and false once it
     * is set. Callers stop what they are doing when it returns true.
     */
    private boolean checkDataLoaded() {
        if (projectInfo == null) {
            ToastUtils.showToast("数据加载中...请稍后操作");
        }
        return projectInfo == null;
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops ContentEvent delivery. The WebView is then destroyed and the
        // field set to null, so later evaluateJs and lifecycle calls skip it.
        EventBus.getDefault().unregister(this);
        mWvContent.destroy();
        mWvContent = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWvContent!=null) {
            // WebView.onPause makes a best-effort pause of work such as animations and
            // geolocation; onResume below undoes it.
            mWvContent.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWvContent!=null) {
            mWvContent.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent event) {
        // Only events whose what is CODE_FULL_VIDEO_PLAY_POSITION are kept. Their content must be
        // a decimal integer, or Integer.valueOf throws NumberFormatException; for example "42000"
        // stores 42000.
        if (event.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            videoDuration = Integer.valueOf(event.getContent());
        }
    }

    private void showDirectoryState(boolean singleParagraphChanged, boolean hasDirectory) {

    }

    private void loadDirectory() {
        // Reads subtitleOpen from baseInfo when it exists and from projectInfo otherwise, so at
        // least one of the two must be non-null. The value 1 selects the official subtitle
        // directories.
        boolean isOfficialSubtitle = (baseInfo != null) ? (baseInfo.getSubtitleOpen() == 1) : (projectInfo.getSubtitleOpen() == 1);
        // Official subtitle directories need a subtitle id. Without one no request is sent and
        // directoryList keeps its earlier contents.
        if (isOfficialSubtitle && TextUtils.isEmpty(subtitleId)) {
            return;
        }

        // Official subtitles query the directory of subtitleId; otherwise the project's own
        // directory list is requested.
        HttpRequest getQuery = isOfficialSubtitle ? ProjectApi.getSubtitleDirectorys(projectId, subtitleId) :
                ApiRequests2.getProjectDirectories(projectId);
        getQuery.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                String str = result.toString();
                BaseResponseListEntity<DirectoryListEntity> responseEntity = GsonHelper.getGson().fromJson(str ,
                        new TypeToken<BaseResponseListEntity<DirectoryListEntity>>(){}.getType());
                // A fresh list replaces the old one before the null check, so a response with
                // {"datas":null} gives directorySize 0 and hasDirectory false instead of keeping
                // stale entries.
                directoryList = new ArrayList<>();
                if (responseEntity.getDatas() != null) {
                    directoryList = responseEntity.getDatas();
                }
                directorySize = directoryList.size();
                showDirectoryState(false, directorySize != 0);
            }
        });
        getQuery.execute();
    }

    private void showConfirmRefresh() {
        // Asks the user to confirm. Only the confirm button reloads the project directories, with
        // a loading indicator shown while the request runs.
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                getString(R.string.common_confirm),
                getString(R.string.common_cancel),
                getString(R.string.proj_management_072),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OswnRequest directoryQuery = ApiRequests2.getProjectDirectories(projectId);
                        directoryQuery.setShowLoading(true);
                        directoryQuery.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                BaseResponseListEntity<DirectoryListEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(),
                                        new TypeToken<BaseResponseListEntity<DirectoryListEntity>>(){}.getType());
                                // The adapter is cleared and refilled from the response, and
                                // directoryList is then pointed at that same response list.
                                directoryAdapter.clearData();
                                directoryAdapter.appendItems(responseEntity.getDatas());
                                directoryList.clear();
                                directoryList = responseEntity.getDatas();
                            }
                        });
                        directoryQuery.execute();
                    }
                }).show();
    }

    private void setupWebView() {
        // AppWebViewClient receives the WebView and the error layout, and this activity is its
        // load listener, so page-finish callbacks reach loadFinish.
        AppWebViewClient viewClient = new AppWebViewClient(this);
        viewClient.setupWebView(mWvContent, mErrorLayout);
        viewClient.setLoadListener(this);
        mWvContent.setWebViewClient(viewClient);
        // Prompt dialogs from page scripts go through PromptChromeClient.
        mWvContent.setWebChromeClient(new PromptChromeClient());
        // Exposes JsBridge to page scripts as window.handlerAssistData. Only its methods marked
        // with JavascriptInterface can be called from the page.
        mWvContent.addJavascriptInterface(new JsBridge(), "handlerAssistData");
    }

    /**
     * callback from AppWebViewClient
     */
    @Override
    public void loadFinish() {

    }

    private static void onJsResult(String result) {

    }

    /**
     * Chrome client whose onJsPrompt hands every prompt to the default WebChromeClient behaviour.
     */
    private class PromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    private void callJs(String functionName, String params) {
        // JSONObject.quote turns params into one JavaScript string literal, escaping quotes and
        // backslashes. For example, callJs("f", "{\"a\":1}") runs f("{\"a\":1}"), so the page
        // receives text that it must parse itself.
        evaluateJs("javascript:" + functionName + "(" + JSONObject.quote(params) + ");");
    }

    private void callGroupPublicJs(String functionName, String params) {
        // Quotes params the same way as callJs, but calls the function on the page's
        // groupPublicObj object, for example groupPublicObj.updateMainData("...").
        evaluateJs("javascript:groupPublicObj." + functionName + "(" + JSONObject.quote(params) + ");");
    }

    private void evaluateJs(String jsCode) {
        // Does nothing once onDestroy has set the WebView to null. Each script's return value is
        // handed to onJsResult.
        if (mWvContent != null) {
            mWvContent.evaluateJavascript(jsCode, (value) -> {
                onJsResult(value);
            });
        }
    }

    private void synCookies(String url) {
        // Turns on cookie acceptance and stores X-Authorization with the current session token for
        // the given URL, so the WebView's requests to that URL carry the login. loadPage calls
        // this before loadUrl.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    private boolean isHandlingJs;

    /**
     * Receives protocol URLs from the page. It returns false when parseProtocolParams gives no
     * map, leaving the URL unhandled, and true otherwise, even when the code matches no branch.
     */
    @Override
    public boolean handlerJs(String jsUrl) {
        Log.d(TAG, "handlerJs: " + jsUrl);

        Map<String, String> paramsList = MediaUrlUtils.parseProtocolParams(jsUrl);
        if (paramsList == null) {
            return false;
        }

        // code and data come from the protocol parameters. code must be present, because both
        // handlers below compare it directly.
        String code = paramsList.get("code");
        String data = paramsList.get("data");
        // Every message goes to both handlers: handleJsCommand lets the vote codes fall to its
        // default branch, and handleVoteCommand ignores every other code. A return inside
        // handleJsCommand leaves only that method, so handleVoteCommand still runs.
        handleJsCommand(code, data);
        handleVoteCommand(code, data);
        return true;
    }

    /**
     * Dispatches one page message by its code. code must not be null, because a switch on a null
     * String throws NullPointerException. The branches that parse data as JSON only print a
     * JSONException, so malformed data changes nothing.
     */
    private void handleJsCommand(String code, String data) {
        isHandlingJs = false;
        switch (code) {
            // data must hold userId; the user center for that id is opened through AppRouter.
            case "getUserInfo":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String userId = jsonObject.optString("userId");
                    AppRouter.openUserCenter(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // After a paragraph update the page and directory are refreshed, but only once
            // projectInfo is loaded, because refreshAll reads it directly.
            case "updatePara":
                //段落更新后
                if (checkDataLoaded()) {
                    return;
                }
                refreshAll();
                break;
            case "voteSuccess":
                onVoteSuccess();
                break;
            case "hasSectionId":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only the first nonzero height is stored; once pageHeight is set, later
                    // messages leave it unchanged.
                    if (pageHeight == 0){
                        pageHeight = jsonObject.optInt("height");
                    }
                    pageTitle = jsonObject.optString("title");
                    // The title arrives encoded twice, so it is URL-decoded twice. For example,
                    // "%2541" becomes "%41" and then "A", and a "+" becomes a space.
                    pageTitle = URLDecoder.decode(URLDecoder.decode(pageTitle, "utf-8"), "utf-8");

                    // When the page reports data false, subtitleMode is 1 and the project has no
                    // official subtitles open, the user is offered a directory refresh.
                    boolean isRightPage = jsonObject.optBoolean("data");
                    if (isRightPage == false && subtitleMode == 1 && projectInfo.getSubtitleOpen() != 1) {
                        showConfirmRefresh();
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                break;
            case "isPageEnd":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean isEnd = jsonObject.optBoolean("isPageEnd");

                    if (pageHeight == 0){
                        pageHeight = jsonObject.optInt("height");
                    }

                    pageTitle = jsonObject.optString("title");
                    // Uses the same double decoding as hasSectionId, then removes newlines and
                    // trims the ends, so a title that decodes to "\nIntro " is stored as "Intro".
                    pageTitle = URLDecoder.decode(URLDecoder.decode(pageTitle,"utf-8"),"utf-8").replaceAll("\n","").trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "relatePId":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String pId = jsonObject.optString("pId");
                    // isSecreted decides the outcome in the callback below. The final local
                    // variable lets the anonymous callback read it.
                    int isSecrected = jsonObject.optInt("isSecreted");

                    // A user who is not logged in opens the group directly. A logged-in user first
                    // asks checkButtonAvailable about their role in pId.
                    if (SessionManager.getInstance().isLoggedIn()) {
                        HttpRequest request = ApiRequests2.checkButtonAvailable(pId);
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object results) {
                                ProjExtraInfoEntity extraInfoEntity = GsonHelper.getGson().<BaseResponseEntity<ProjExtraInfoEntity>>fromJson(results.toString(),
                                        new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                                        }.getType()).getDatas();

                                // The value 2 opens the group. For 1 the group opens unless actor
                                // and manager are both "1", which shows error_tip_035 instead. Any
                                // other value shows error_tip_035. getActor and getManager must be
                                // non-null.
                                if (isSecrected == 2) {
                                    AppRouter.openGroup(pId);
                                } else if (isSecrected == 1) {
                                    if (extraInfoEntity.getActor().equals("1") && extraInfoEntity.getManager().equals("1")) {
                                        ToastUtils.showToastRes(R.string.error_tip_035);
                                    } else {
                                        AppRouter.openGroup(pId);
                                    }
                                } else {
                                    ToastUtils.showToastRes(R.string.error_tip_035);
                                }
                                super.onSuccess(request, results);
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException exceptionResult, @NonNull Object errorResults) {
                                super.onFailure(request, exceptionResult, errorResults);
                            }
                        });
                        request.execute();
                    } else {
                        AppRouter.openGroup(pId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getCurrentPage2":
                //获取当前页码
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "data" field makes optInt return 0, which is stored and passed to
                    // jumpToPage.
                    pageNum = jsonObject.optInt("data");
                    jumpToPage(pageNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "openBigImg":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String imgUrl = jsonObject.optString("imgSrc");
                    if (imgUrl.contains("android")) {
                        imgUrl = imgUrl.replace("http://androidimg/", "");
                    }
                    ImageGalleryActivity.show(this, imgUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "paraCommentEvent":
                //浏览全部评论页
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString and getInt throw when id or commentCount is missing, so in that
                    // case the comments screen is not opened.
                    paragraphId = jsonObject.getString("id");
                    commentCount = jsonObject.getInt("commentCount");
                    openComments(paragraphId, true, commentCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "gradeEvent":
                try {
                    // All four fields are required, since the get methods throw; any exception is
                    // only printed and no picker appears.
                    JSONObject jsonObject = new JSONObject(data);
                    paragraphId = jsonObject.getString("id");
                    int maxGrade = jsonObject.getInt("maxGrade");
                    boolean isGrade = jsonObject.getBoolean("isGrade");
                    int nowGradeNum = jsonObject.getInt("nowGrade");
                    showGradePicker(paragraphId, maxGrade, isGrade, nowGradeNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "quoteEvent":
                //引用事件
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String id = jsonObject.optString("id");
                    int type = jsonObject.optInt("type");
                    // Type 1 opens a group, 2 an article and 3 an event; 10 and 20 show a
                    // not-supported toast. Any other type is treated as an attachment and opened
                    // as a group file.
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
                        String attachPath = jsonObject.optString("url");
                        long attachSize = jsonObject.optLong("size");
                        String attachType = jsonObject.optString("fileType");
                        String attachName = jsonObject.optString("title");
                        // The attachment title arrives encoded twice and is decoded twice by
                        // UrlUtils before it becomes the file name.
                        attachName = UrlUtils.decodeTwice(attachName);
                        GroupFileResponseData responseData = new GroupFileResponseData();
                        // The attachment path gets an https prefix from MediaUrlUtils before
                        // GroupFileOpenActivity opens it.
                        responseData.setId(id)
                                .setAttachName(attachName)
                                .setAttachType(attachType)
                                .setAttachSize(attachSize)
                                .setWebPath(MediaUrlUtils.addHttpsPrefix(attachPath));
                        GroupFileOpenActivity.startOpenFileActivity(responseData);
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "addSection":
                //新增小节返回
                try {
                    // Opens ProjEditDetail in TYPE_ADD mode with the page's paragraph, version,
                    // role and account-type values, plus projectId and catalogType.
                    JSONObject jsonObject = new JSONObject(data);
                    String paraId = jsonObject.optString("paragraphId");
                    String versionId = jsonObject.optString("versionId");
                    String roleType = jsonObject.optString("roleType");
                    String isFollow = jsonObject.optString("accountType");
                    boolean isFirst = jsonObject.optBoolean("isFirst");
                    Intent intent = new Intent();
                    intent.putExtra("paragraphId", paraId);
                    intent.putExtra("versionId", versionId);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("accountType", isFollow);
                    intent.putExtra("isFirst", isFirst);
                    intent.putExtra("intent_key_item_id", projectId);
                    intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, catalogType);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getPageNum":
                //获取总页码
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The total page count is read as an int, turned into text and parsed back, so
                    // ProjShowPage receives the same int; a missing value arrives as 0.
                    String pageNum = jsonObject.optInt("data") + "";
                    Intent intent = new Intent();
                    intent.putExtra("pageNum", Integer.parseInt(pageNum));
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjShowPage", intent);
                    // Applies the custom enter and exit animations to the transition that was just
                    // started.
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isZan":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean isZan = jsonObject.optBoolean("isZan");
                    // Only a true isZan continues; false or missing ends the handling here.
                    if (isZan == false) {
                        return;
                    }
                    if (isZanned) {
                        //已点赞
                        ToastUtils.showToastRes(R.string.project_detail_016);
                        // Already liked: the toast is shown and no request is sent.
                        return;
                    }

                    //未点赞
                    int zannedNum = 0;
                    // Not yet liked: toggleZan flips isZanned to true, updates the counter in the
                    // page and sends the like, so later isZan messages end at the toast above.
                    toggleZan(zannedNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isLogin":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A false or missing "login" value prompts the user to log in; true does
                    // nothing.
                    if (jsonObject.optBoolean("login") == false) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getManagerList":
                //跳转至管理者列表
                if (!SessionManager.getInstance().isLoggedIn()) {
                    // The manager list needs a login; without one, this shows the same dialog as
                    // showLoginDialog, and confirming goes to the login screen.
                    DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024),
                            getString(R.string.common_un_login),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                } else {
                    // Opens the shared members screen with data type "manager" for this project.
                    Intent intent = new Intent();
                    intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "manager");
                    intent.putExtra("intent_key_item_id", projectId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                }
                break;
            case "getActorList":
                //跳转至成员列表
                if (!SessionManager.getInstance().isLoggedIn()) {
                    // The member list needs a login as well; without one, the same login dialog is
                    // shown.
                    DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024),
                            getString(R.string.common_un_login),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                } else {
                    // Opens the shared members screen with data type "actor" for this project.
                    Intent intent = new Intent();
                    intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "actor");
                    intent.putExtra("intent_key_item_id", projectId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                }
                break;
            case "toNotice":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // hasNotice and manager are required. A manager with no notice opens the
                    // notice editor, and a manager with a notice opens the notice screen. A
                    // non-manager sees a toast when there is no notice and a read-only notice
                    // screen otherwise.
                    int hasNotice = jsonObject.getInt("hasNotice");
                    boolean isManager = jsonObject.getBoolean("manager");
                    if (isManager) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", projectId);
                        if (hasNotice == 0) {
                            intent.putExtra("is_empty", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeRedact", intent);
                        } else {
                            // is_admin is true exactly when isFirstAdminMakeAndCommon is false,
                            // and projectInfo must be loaded to read it.
                            intent.putExtra("is_admin", !projectInfo.isFirstAdminMakeAndCommon());
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        }
                    } else {
                        if (hasNotice == 0) {
                            ToastUtils.showToast("管理员有点懒，没有设置公告");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", projectId);
                            intent.putExtra("is_admin", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "OpenWinningPop":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String actName = jsonObject.optString("actName");
                    // Activity and prize names are decoded twice, like page titles. Any exception,
                    // including a missing field, is only printed and no award dialog appears.
                    actName = URLDecoder.decode(URLDecoder.decode(actName, "utf-8"), "utf-8");
                    String prizeNames = jsonObject.optString("prizeNames");
                    prizeNames = URLDecoder.decode(URLDecoder.decode(prizeNames, "utf-8"), "utf-8");
                    showAward(actName, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "playVideo":
                //播放视频
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // videoUrl, videoWidth and videoHeight are required, since getString throws
                    // when a field is missing.
                    String videoUrl = jsonObject.getString("videoUrl");
                    //点播视频播放的参数
                    String videoWidth = jsonObject.getString("videoWidth");
                    String videoHeight = jsonObject.getString("videoHeight");
                    if (videoUrl.contains("//") && (!videoUrl.contains("http") && !videoUrl.contains("https"))) {
                        if (OSWNApplication.isHttpMode()) {
                            videoUrl = videoUrl.replaceFirst("//", "http://");
                        } else {
                            videoUrl = videoUrl.replaceFirst("//", "https://");
                        }
                    }

                    Intent intent = new Intent(this, FullVideoPlayActivity.class);
                    // The player receives the URL after scheme fixing and an empty title.
                    intent.putExtra(FullVideoPlayActivity.KEY_URL, videoUrl);
                    intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
                    // The saved play position is passed on only when the same URL is opened again.
                    // videoDuration is set from message events with what CODE_FULL_VIDEO_PLAY_POSITION, and lastVideoUrl
                    // is updated after each start.
                    if (videoUrl.equals(lastVideoUrl)) {
                        intent.putExtra("videoDuration", videoDuration);
                    }
                    startActivity(intent);
                    lastVideoUrl = videoUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void handleVoteCommand(String code, String data) {
        // Vote messages need a login. Without one the login dialog appears and nothing is sent.
        if (code.equals("assistVote")) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                showLoginDialog();
                return;
            }
            // The vote data is parsed with the HTML-aware Gson, and projectId is replaced with
            // this screen's project before the bean is serialized again for the post.
            LoadAssistVoteBean voteBean = GroupDetailsActivity.createGsonHtml().fromJson(data, LoadAssistVoteBean.class);
            voteBean.setProjectId(projectId);
            String voteJson = GsonHelper.getGson().toJson(voteBean);
            // The check must succeed before the confirm dialog appears. A failed check shows
            // nothing, and only the confirm button sends postAssistVote, whose result goes to
            // groupPublicObj.assistVote.
            HttpRequest checkQuery = ProjectRequests.checkAssistVote(voteBean.getProjectId(), voteBean.getParaId());
            checkQuery.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    DialogInterface.OnClickListener verifyListener = (dialog, which) -> {
                        HttpRequest voteQuery = ProjectRequests.postAssistVote(voteJson);
                        voteQuery.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                callGroupPublicJs("assistVote", result.toString());
                            }
                        });
                        voteQuery.execute();
                    };
                    DialogInterface.OnClickListener cancelListener = (dialog1, which) -> {
                        dialog1.dismiss();
                    };
                    DialogUtils.buildConfirmCancelDialog(DynamicWebListActivity.this, "确定进行投票？", verifyListener, cancelListener).show();
                }
            });
            checkQuery.execute();
        } else if (code.equals("activityVote")) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                showLoginDialog();
                return;
            }
            // The activity vote data is posted exactly as the page sent it. On success the result
            // goes to groupPublicObj.activityVote and onVoteSuccess runs.
            HttpRequest voteQuery = ProjectRequests.postActivityVote(data);
            voteQuery.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    callGroupPublicJs("activityVote", result.toString());
                    onVoteSuccess();
                }
            });
            voteQuery.execute();
        }
    }

    private void openComments(String reviseId, boolean isGroup, int count) {
        // Both paths open AllCommentsList with the same extras. A logged-in user first asks the
        // server for the first-manager flag; the other path fills it with false right away.
        if (SessionManager.getInstance().isLoggedIn()) {
            HttpRequest request = ApiRequests2.isFirstManager(projectId);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    // The first-manager flag from the server, or the project's set switch, lets
                    // the comments screen act as a manager. A user who is not logged in always
                    // opens it with isFirstManager false.
                    boolean isFirst = ((JSONObject) result).optJSONObject("datas").optBoolean("result");
                    Intent intent = new Intent();
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, isFirstManagerFlag);
                    intent.putExtra("intent_key_item_id", projectId);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
                    // projectInfo must be loaded here, since its set switch is combined with the
                    // server's answer.
                    boolean setSwitch = projectInfo.isSetSwitch();
                    intent.putExtra("isFirstManager", isFirst || setSwitch);
                    intent.putExtra("commentCount", count);
                    intent.putExtra("isCommentOpen", isCommentOpen);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isGroup);
                    ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
                }
            });
            request.execute();
        } else {
            Intent intent = new Intent();
            intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, isFirstManagerFlag);
            intent.putExtra("intent_key_item_id", projectId);
            intent.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
            intent.putExtra("isFirstManager", false);
            intent.putExtra("commentCount", count);
            intent.putExtra("isCommentOpen", isCommentOpen);
            intent.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isGroup);
            ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
        }
    }

    private void submitGrade(int gradeNum, String reviseId) {
        GroupRequestGradeBase gradeBase = new GroupRequestGradeBase();
        // The grade is sent as text together with the revise id and this screen's project id.
        gradeBase.setGradeNum("" + gradeNum).setReviseId(reviseId).setProId(projectId);
        HttpRequest gradeQuery = ProjectApi.submitReviseGrade(gradeBase);
        // ProjectApi may return no request; in that case nothing is sent and no toast appears.
        if (gradeQuery != null) {
            gradeQuery.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    ToastUtils.showToast("评分成功");
                    if (mWvContent != null) {
                        // On success the page updates its grade display with the revise id quoted
                        // and the grade in single quotes, for example setParaGradeNum("r1",'4').
                        mWvContent.evaluateJavascript("javascript:setParaGradeNum(" + JSONObject.quote(reviseId) + ",'" + gradeNum + "');", null);
                    }
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException exceptionResult, @NonNull Object errorResults) {
                    super.onFailure(request, exceptionResult, errorResults);
                    // On failure the exception's message is shown as a toast.
                    ToastUtils.showToast(exceptionResult.getMessage());
                }
            });
            gradeQuery.execute();
        }
    }

    /**
     * Shared login prompt. Its confirm button goes to the login screen through LoginHelper with
     * false; the cancel text is common_un_login.
     */
    private void showLoginDialog() {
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
    }

    private void showGradePicker(String reviseId, int maxGrade, boolean isGrade, int nowGradeNum) {
        WheelPicker picker = new WheelPicker(this);
        picker.setWidth(DensityUtils.dpToPx(getResources(), 277.0F));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        // Values run from 0 to maxGrade without wrapping, with two visible items on each side of
        // the selection.
        picker.setCycleDisabled(true);
        picker.setDividerVisible(true);
        picker.setOffset(2);
        picker.setRange(0, maxGrade);
        // Preselects the existing grade when the paragraph is already graded, otherwise the top
        // grade; for example, maxGrade 5 with no grade starts at 5.
        picker.setSelectedItem(isGrade ? nowGradeNum : maxGrade);
        // Choosing a number submits it at once, and there is no further confirmation.
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int index, Number item) {
                submitGrade(item.intValue(), reviseId);
            }
        });
        picker.show();
    }

    private void checkProjectChanged(ProjBaseInfoDBEntity dbEntity) {
        // A null entity means there is no cached row for this project, so no change check is sent.
        if (dbEntity == null) {
            return;
        }
        // Sends the cached version time, max version id, update time and id, so the server can
        // compare them with its own copy.
        CheckSingleProjectIsChangedEntity checkEntity = new CheckSingleProjectIsChangedEntity();
        checkEntity.setVersionTime(dbEntity.getVersionTime());
        checkEntity.setVersionId(dbEntity.getMaxVerId());
        checkEntity.setUpdateTime(dbEntity.getUpdateTime());
        checkEntity.setProjectId(dbEntity.getId());
        HttpRequest checkQuery = ApiRequests2.checkProjectChanged(checkEntity);
        checkQuery.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                JSONObject datas = ((JSONObject) result).optJSONObject("datas");
                boolean changed = datas.optBoolean("hasChanged");
                boolean needParaIds = datas.optBoolean("needParaIds");
                // If the project changed, hasChanged is set and ProjectCacheManager updates the
                // cached project, passing needParaIds along. If it did not change, nothing else
                // happens.
                if (changed) {
                    hasChanged = true;
                    ProjectCacheManager.getInstance().checkSingleProjectUpdate(projectId, needParaIds, DynamicWebListActivity.this);
                }
                super.onSuccess(request, result);
            }
        });
        checkQuery.execute();
    }

    private void refreshAll() {
        // The directory is reloaded on every refresh, before the subtitle check below.
        loadDirectory();
        // With the subtitle open, only the directory is reloaded. Otherwise the cached project row
        // is compared with the server. If no row exists for projectId, unique() returns null and
        // checkProjectChanged sends nothing.
        if (projectInfo.getSubtitleOpen() == 1) {
            return;
        }
        checkProjectChanged(OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().queryBuilder()
                .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(projectId)).unique());
    }

    private void toggleZan(int zannedNum) {
        // The flag is flipped before the script runs, so isZanned already holds the new state
        // while the request is in flight.
        isZanned = !isZanned;
        // The script reads the number in .dz-num and toggles the active class on .dz-ico-btn,
        // counting down when the button is active and up when it is not. It uses $, so the page
        // must provide jQuery.
        String zanJsCmd = "\tvar zanNum=parseInt($(\".dz-num\").html());\n" +
                "\tif($(\".dz-ico-btn\").hasClass(\"active\")==true){\n" +
                "\t\tzanNum--;\n" +
                "\t\t$(\".dz-ico-btn\").removeClass(\"active\");\n" +
                "\t\t$(\".dz-num\").html(zanNum);\n" +
                "\t}else{\n" +
                "\t\tzanNum++;\n" +
                "\t\t$(\".dz-num\").html(zanNum);\n" +
                "\t\t$(\".dz-ico-btn\").addClass(\"active\");\n" +
                "\t}";
        mWvContent.loadUrl("javascript:"+ zanJsCmd);
        // Sends the like for this project with value 1. No listener is set, so the outcome does
        // not change the page or isZanned.
        HttpRequest zanRequest = ApiRequests2.likeArticle(projectId, 1);
        zanRequest.execute();
    }

    private void onVoteSuccess() {
    }

    public void showAward(String actName, String prizeNames){
        // Inflates the award layout without a parent; the dialog supplies the window.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_dialog_award_doc, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        // award_002 is filled with the activity name and then the prize names.
        tv_content.setText(getString(R.string.award_002, actName, prizeNames));
        AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(true).setView(view).create();
        alertDialog.show();
        // The confirm text only closes the dialog. Tapping outside also closes it, because the
        // dialog is cancelable.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void jumpToPage(int newPage) {

    }

    private void loadPage() {
        String baseUrl = OswnRequest.buildUrl("msvr://", String.format("/projects/mobile/%s/dynamic-list?client=android", projectId));
        pageUrl = baseUrl;
        // The cookie is stored before loadUrl so the first page request already carries the
        // session token.
        synCookies(pageUrl);
        mWvContent.loadUrl(pageUrl);
    }
    /**
     * Methods that page scripts call through window.handlerAssistData. The WebView calls them on
     * its own bridge thread rather than the main thread. Most of them send one request and return
     * the server's answer through callJs or callGroupPublicJs.
     */
    private class JsBridge {

        @JavascriptInterface
        public void getCredentialData(String key) {
            Log.d(TAG, "getCredentialData: ");
            // A first manager is sent to their own honor screen and no certificate is requested.
            if (isFirstManager) {
                Intent intent = new Intent();
                intent.putExtra(MeHonorActivity.KEY_IS_ME, true);
                intent.putExtra(MeHonorActivity.KEY_ME_ID, SessionManager.getInstance().getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", intent);
            } else {
                // Otherwise the key holds the activity and project ids for the certificate query.
                LoadCredentialBean paramData = GroupDetailsActivity.createGsonHtml()
                        .fromJson(key, LoadCredentialBean.class);
                HttpRequest getQuery = ProjectRequests.getPrizeCertificate(paramData.getActId(), paramData.getProId());
                getQuery.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        LoadCredentialDateBean dateBean = GroupDetailsActivity.createGsonHtml().fromJson(result.toString(),LoadCredentialDateBean.class);
                        for (int i = 0; i < dateBean.getDatas().size(); i++) {
                            String url = dateBean.getDatas().get(i).getOfficialSeal()
                                    .replaceAll("//","http://");
                            url = MediaUrlUtils.fixAudioSources(url);
                            dateBean.getDatas().get(i).setOfficialSeal(url);
                        }

                        String jsonStr = GroupDetailsActivity.createGsonHtml().toJson(dateBean);
                        // The fixed list is serialized again and passed to the page's global
                        // getCredentialData function.
                        callJs("getCredentialData", jsonStr);

                    }
                });
                getQuery.execute();
            }
        }

        @JavascriptInterface
        public void getBaseInfo() {
            Log.d(TAG, "getBaseInfo: ");
            // Fetches the project info from the server, replaces baseInfo with it and sends it to
            // the page with the client parameters.
            HttpRequest request = ProjectRequests.getLocalProjectInfo(projectId);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    BaseResponseEntity<LoadBaseInfoBean> responseEntity = GroupDetailsActivity.createGsonHtml().
                            fromJson(result.toString(), new TypeToken<BaseResponseEntity<LoadBaseInfoBean>>() {
                    }.getType());
                    baseInfo = responseEntity.getDatas();
                    LocalProjExtraInfoForWebEntity localProjInfoEntity = new LocalProjExtraInfoForWebEntity();
                    String userId = SessionManager.getInstance().getUserId();
                    // A visitor with no user id is sent account type 0. Otherwise the account type
                    // comes from the cached user info, which must exist for that id.
                    if (TextUtils.isEmpty(userId)) {
                        localProjInfoEntity.setAccountType(0);
                    } else {
                        localProjInfoEntity.setAccountType(UserInfoCache.getInstance().getUserInfo(userId).getAccountType());
                    }
                    // The param object carries the API base URL, the jump settings and the user
                    // id, so the page can build links and jump positions.
                    localProjInfoEntity.setDomain(OswnRequest.getBaseUrl());
                    localProjInfoEntity.setIsJump(jumpFlag);
                    localProjInfoEntity.setUserId(userId);
                    localProjInfoEntity.setPage(jumpPage);
                    localProjInfoEntity.setJumpParaId(jumpParaId);

                    // Type 2 when official subtitles are open, isNoSubtitle is set or
                    // subtitleState is 2, and type 1 otherwise. processMainData uses the same test
                    // to choose between server and cache.
                    int type = ((baseInfo.getSubtitleOpen() == 1) || isNoSubtitle || subtitleState == 2) ? 2 : 1;
                    localProjInfoEntity.setType(type);

                    LoadParamAndBaseInfoBean paramAndBaseInfo = new LoadParamAndBaseInfoBean();
                    paramAndBaseInfo.setBaseInfo(baseInfo).setParam(localProjInfoEntity);
                    // Base info and parameters go to the page as one JSON object with the fields
                    // baseInfo and param.
                    String res = GroupDetailsActivity.createGsonHtml().toJson(paramAndBaseInfo);
                    Log.d(TAG, "getBaseInfo: " + res);
                    if (mWvContent != null) {
                        mWvContent.evaluateJavascript("javascript:groupPublicObj.updateBaseInfo(" +  JSONObject.quote(res) +
                                ");", (value) -> {
                            // After the page has run updateBaseInfo, the overlay is set to error
                            // type 4.
                            mErrorLayout.setErrorType(4);
                        });
                    }
                }
            });
            request.execute();
        }

        @JavascriptInterface
        public void adoptAssistPara(String key) {
            Log.d(TAG, "adoptAssistPara: ");
            // Adoption needs a login. The prompt is built with FlowManager's application context.
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(FlowManager.getContext());
                return;
            }
            if (projectType == 1) {
                // In a project of type 1, only identity 2 may adopt; everyone else gets a toast.
                if (identity != 2) {
                    ToastUtils.showToast("仅群管理者可进行采纳");
                    return;
                }

                LoadAdoptAssistParaHighBean adoptParaBean =  GroupDetailsActivity.createGsonHtml()
                        .fromJson(key, LoadAdoptAssistParaHighBean.class);
                // The page's data is parsed into the type-1 adoption bean and posted. The response
                // code decides what follows.
                HttpRequest postQuery = ProjectRequests.postUpVote(adoptParaBean);
                postQuery.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        BaseResponseEntity baseResponseEntity = GroupDetailsActivity.createGsonHtml()
                                .fromJson(result.toString(), BaseResponseEntity.class);
                        // The success code updates the page, posts a standardAccept event with
                        // kind 2 and refreshes the directory and cache. Code "000093" asks for
                        // confirmation and then retries with replaceRevise 1. Any other code does
                        // nothing.
                        if (ConstDefine.NET_RESPONSE_SUCCESS.equals(baseResponseEntity.getCode())) {
                            callGroupPublicJs("adoptAssistPara", result.toString());
                            try {
                                //闭合刷新网页
                                int effectType = adoptParaBean.getEffectType();
                                // These locals come from the adoption bean and hide the activity
                                // fields of the same names inside this block.
                                int identity = adoptParaBean.getIdentity();
                                String paraId = adoptParaBean.getParaId();
                                String projectId = adoptParaBean.getProjectId();
                                String reviseId = adoptParaBean.getReviseId();
                                int reviseType = adoptParaBean.getReviseType();
                                String versionId = adoptParaBean.getVersionId();
                                // The event payload is the server response with the adoption
                                // fields added, so subscribers do not need the original request.
                                JSONObject jsonObject = new JSONObject(result.toString());
                                jsonObject.put("effectType", effectType);
                                jsonObject.put("identity", identity);
                                jsonObject.put("paraId", paraId);
                                jsonObject.put("projectId", projectId);
                                jsonObject.put("reviseId", reviseId);
                                jsonObject.put("reviseType", reviseType);
                                jsonObject.put("versionId", versionId);
                                EventBus.getDefault().post(new WebEvent(RequestCodes.CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK, 2,
                                        "standardAccept", jsonObject.toString()));
                                refreshAll();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if ("000093".equals(baseResponseEntity.getCode())) {
                            DialogInterface.OnClickListener verifyListener = (dialog, which) -> {
                                // The retry reuses the same bean with replaceRevise set to 1. Its
                                // result is passed on without checking the response code.
                                adoptParaBean.setReplaceRevise(1);
                                HttpRequest postUpVoteQuery = ProjectRequests.postUpVote(adoptParaBean);
                                postUpVoteQuery.setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        callGroupPublicJs("adoptAssistPara", result.toString());
                                        try {
                                            //闭合刷新网页
                                            int effectType = adoptParaBean.getEffectType();
                                            int identity = adoptParaBean.getIdentity();
                                            String paraId = adoptParaBean.getParaId();
                                            String projectId = adoptParaBean.getProjectId();
                                            String reviseId = adoptParaBean.getReviseId();
                                            int reviseType = adoptParaBean.getReviseType();
                                            String versionId = adoptParaBean.getVersionId();
                                            JSONObject jsonObject = new JSONObject(result.toString());
                                            jsonObject.put("effectType", effectType);
                                            jsonObject.put("identity", identity);
                                            jsonObject.put("paraId", paraId);
                                            jsonObject.put("projectId", projectId);
                                            jsonObject.put("reviseId", reviseId);
                                            jsonObject.put("reviseType", reviseType);
                                            jsonObject.put("versionId", versionId);
                                            EventBus.getDefault().post(new WebEvent(RequestCodes.CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK, 2,
                                                    "standardAccept", jsonObject.toString()));
                                            refreshAll();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                postUpVoteQuery.execute();
                            };
                            DialogInterface.OnClickListener cancelListener = (dialog1, which) -> {
                                dialog1.dismiss();
                            };
                            DialogUtils.buildConfirmCancelDialog(DynamicWebListActivity.this, getString(R.string.group_181), verifyListener, cancelListener).show();
                        }
                    }
                });
                postQuery.execute();
            } else if (projectType == 2) {
                // In a project of type 2, adoption needs isSetSwitch.
                if (!isSetSwitch) {
                    ToastUtils.showToast("仅群第一管理者及授权者可进行采纳");
                    return;
                }
                LoadAdoptAssistParaNormBean adoptParamBean = GroupDetailsActivity.createGsonHtml()
                        .fromJson(key, LoadAdoptAssistParaNormBean.class);
                // adoptType chooses the flow: "delete" confirms with group_182, "addmore" first
                // asks the server how many revisions are already adopted, and any other value
                // confirms with group_183.
                String adoptType = adoptParamBean.getAdoptType();
                if ("delete".equals(adoptType)) {
                    DialogInterface.OnClickListener verifyListener = (dialog, which) -> {
                        HttpRequest postQuery = ProjectRequests.postAdoptRevise(adoptParamBean);
                        postQuery.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                //采纳&单一删除采纳success
                                String jsResult = "{\"data\":" + result.toString() + "}";
                                // The page receives the response wrapped as {"data":response},
                                // while the event payload adds the bean fields to the plain
                                // response.
                                callGroupPublicJs("adoptAssistPara", jsResult);
                                try {
                                    //闭合刷新网页
                                    String id = adoptParamBean.getId();
                                    String adoptType = adoptParamBean.getAdoptType();
                                    String paraCode = adoptParamBean.getParaCode();
                                    String reviseId = adoptParamBean.getReviseId();
                                    String subtitleId = adoptParamBean.getSubtitleId();
                                    boolean isHasFold = adoptParamBean.isIsHasFold();
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    jsonObject.put("id", id);
                                    jsonObject.put("adoptType", adoptType);
                                    jsonObject.put("paraCode", paraCode);
                                    jsonObject.put("reviseId", reviseId);
                                    jsonObject.put("subtitleId", subtitleId);
                                    jsonObject.put("isHasFold", isHasFold);
                                    EventBus.getDefault().post(new WebEvent(RequestCodes.CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK, 2, "standardAccept", jsonObject.toString()));
                                    refreshAll();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        postQuery.execute();
                    };
                    DialogInterface.OnClickListener cancelListener = (dialog1, which) -> {
                        dialog1.dismiss();
                    };
                    DialogUtils.buildConfirmCancelDialog(DynamicWebListActivity.this, getString(R.string.group_182), verifyListener, cancelListener).show();
                } else if ("addmore".equals(adoptType)) {
                    // Fetches the current adopted-revision count for this revise id before showing
                    // the confirmation.
                    HttpRequest getQuery = ProjectRequests.getAdoptMoreReviseCount(adoptParamBean.getReviseId());
                    getQuery.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            super.onSuccess(request, result);
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                int adoptReviseCount = jsonObject.optJSONObject("datas").optInt("adoptReviseCount");
                                // Above 9 uses group_184, otherwise group_185, and both show the
                                // count plus one: 9 already adopted gives group_185 with 10, and
                                // 10 gives group_184 with 11.
                                int resId = adoptReviseCount > 9 ?  R.string.group_184 : R.string.group_185;
                                String alertMsg = getString(resId, adoptReviseCount + 1);
                                // The count from before this adoption is copied into a local for
                                // the callbacks and sent to the page as adoptReviseCount next to
                                // the response.
                                int finalAdoptReviseCount = adoptReviseCount;
                                DialogInterface.OnClickListener verifyListener = (dialog, which) -> {
                                    HttpRequest postQuery = ProjectRequests.postAdoptRevise(adoptParamBean);
                                    postQuery.setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest request, Object result) {
                                            //多项采纳
                                            String jsResult = "{\"adoptReviseCount\":"
                                                    + finalAdoptReviseCount
                                                    +",\"data\":" + result.toString() + "}";
                                            callGroupPublicJs("adoptAssistPara", jsResult);
                                            try {
                                                //闭合刷新网页
                                                String id = adoptParamBean.getId();
                                                String adoptType = adoptParamBean.getAdoptType();
                                                String paraCode = adoptParamBean.getParaCode();
                                                String reviseId = adoptParamBean.getReviseId();
                                                String subtitleId = adoptParamBean.getSubtitleId();
                                                boolean isHasFold = adoptParamBean.isIsHasFold();
                                                JSONObject jsonObject = new JSONObject(result.toString());
                                                jsonObject.put("id", id);
                                                jsonObject.put("adoptType", adoptType);
                                                jsonObject.put("paraCode", paraCode);
                                                jsonObject.put("reviseId", reviseId);
                                                jsonObject.put("subtitleId", subtitleId);
                                                jsonObject.put("isHasFold", isHasFold);
                                                EventBus.getDefault().post(new WebEvent(RequestCodes.CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK, 2, "standardAccept", jsonObject.toString()));
                                                refreshAll();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    postQuery.execute();
                                };
                                DialogInterface.OnClickListener cancelListener = (dialog1, which) -> {
                                    dialog1.dismiss();
                                };
                                DialogUtils.buildConfirmCancelDialog(DynamicWebListActivity.this, alertMsg, verifyListener, cancelListener).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    getQuery.execute();
                } else {
                    // Plain adoption: group_183 asks for confirmation, and only the confirm button
                    // posts the revise.
                    DialogInterface.OnClickListener verifyListener = (dialog, which) -> {
                        HttpRequest postQuery = ProjectRequests.postAdoptRevise(adoptParamBean);
                        postQuery.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                //采纳&单一删除采纳success
                                String jsResult = "{\"data\":" + result.toString() + "}";
                                callGroupPublicJs("adoptAssistPara", jsResult);
                                try {
                                    //闭合刷新网页
                                    String id = adoptParamBean.getId();
                                    String adoptType = adoptParamBean.getAdoptType();
                                    String paraCode = adoptParamBean.getParaCode();
                                    String reviseId = adoptParamBean.getReviseId();
                                    String subtitleId = adoptParamBean.getSubtitleId();
                                    boolean isHasFold = adoptParamBean.isIsHasFold();
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    jsonObject.put("id", id);
                                    jsonObject.put("adoptType", adoptType);
                                    jsonObject.put("paraCode", paraCode);
                                    jsonObject.put("reviseId", reviseId);
                                    jsonObject.put("subtitleId", subtitleId);
                                    jsonObject.put("isHasFold", isHasFold);
                                    // This branch posts event CODE_DYNAMIC_WEB_JS_CALL with the page payload, not the
                                    // extended jsonObject the other branches send.
                                    EventBus.getDefault().post(new WebEvent(RequestCodes.CODE_DYNAMIC_WEB_JS_CALL,
                                            2, "standardAccept", jsResult));
                                    refreshAll();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        postQuery.execute();
                    };
                    DialogInterface.OnClickListener cancelListener = (dialog1, which) -> {
                        dialog1.dismiss();
                    };
                    DialogUtils.buildConfirmCancelDialog(DynamicWebListActivity.this, getString(R.string.group_183), verifyListener, cancelListener).show();
                }
            }

        }

        @JavascriptInterface
        public void assistParaZan(String key) {
            Log.d(TAG, "assistParaZan: ");
            try {
                // The key must be a JSON object; its projectId and reviseId are kept for the
                // event, and the whole key is posted as the vote.
                JSONObject jsonObject = new JSONObject(key);
                String projectId = jsonObject.optString("projectId");
                String reviseId = jsonObject.optString("reviseId");
                HttpRequest postQuery = ProjectRequests.postReviseVote(key);
                postQuery.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            jsonObject.put("projectId", projectId);
                            jsonObject.put("reviseId", reviseId);
                            // The page receives the raw response, while the event with kind 3
                            // carries the response with projectId and reviseId added.
                            callGroupPublicJs("assistParaZan", result.toString());
                            EventBus.getDefault().post(new WebEvent(RequestCodes.CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK,
                                    3, "assistParaZan", jsonObject.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exceptionResult, @NonNull Object errorResults) {
                        // Every failure shows the already-voted toast, whatever the cause.
                        ToastUtils.showToast("谢谢，您已经投过票啦");
                    }
                });
                postQuery.execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void deleteAssistPara(String key) {
            Log.d(TAG, "deleteAssistPara: ");
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(FlowManager.getContext());
                return;
            }
            // The key is parsed into the delete bean; the cached user info for the current user
            // must exist for the check below.
            LoadDeleteJsParaBean jsParamData = GroupDetailsActivity.createGsonHtml().fromJson(key, LoadDeleteJsParaBean.class);
            // Users whose account type is not 2 cannot delete an entry that has been adopted one
            // or more times. A null adoptNum counts as not adopted.
            if (UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()).getAccountType() != 2
                    && jsParamData.getAdoptNum() != null && jsParamData.getAdoptNum()> 0) {
                ToastUtils.showToast("已有管理者采纳，不能删除");
                return;
            }
            // Type "add" names the entry 发言 in the group_180 message, and any other type names it
            // 修订.
            String msgName = "add".equals(jsParamData.getType()) ? "发言" : "修订";
            String alertMsg = getString(R.string.group_180, msgName);
            DialogInterface.OnClickListener verifyListener = (dialog, which) -> {
                HttpRequest postQuery = ProjectRequests.deleteParagraphRevise(jsParamData);
                postQuery.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        callGroupPublicJs("deleteAssistPara", result.toString());
                        try {
                            Integer adoptNum = jsParamData.getAdoptNum();
                            String editId = jsParamData.getEditId();
                            String paraId = jsParamData.getParaId();
                            String proId = jsParamData.getProId();
                            String subtitleId = jsParamData.getSubtitleId();
                            String type = jsParamData.getType();
                            String userId = jsParamData.getUserId();
                            String versionId = jsParamData.getVersionId();
                            JSONObject jsonObject = new JSONObject(result.toString());
                            jsonObject.put("adoptNum", adoptNum);
                            jsonObject.put("editId", editId);
                            jsonObject.put("paraId", paraId);
                            jsonObject.put("proId", proId);
                            jsonObject.put("subtitleId", subtitleId);
                            jsonObject.put("type", type);
                            jsonObject.put("userId", userId);
                            jsonObject.put("versionId", versionId);
                            // reviseId repeats editId, so subscribers can read either key.
                            jsonObject.put("reviseId", editId);
                            // Deletion events use kind 0 and the name deleteAssistPara, and their
                            // payload adds every bean field to the response.
                            EventBus.getDefault()
                                    .post(new WebEvent(RequestCodes.CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK,
                                            0, "deleteAssistPara", jsonObject.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                postQuery.execute();
            };
            DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                dialog.dismiss();
            };
            DialogUtils.buildConfirmCancelDialog(DynamicWebListActivity.this, alertMsg, verifyListener, cancelListener).show();
        }

        @JavascriptInterface
        public void queryRelatedGroup() {
            Log.d(TAG, "queryRelatedGroup: ");
            //查询项目相关群
            HttpRequest getProjectRelates = ProjectRequests.getProjectRelates(projectId);
            // Returns the project's related groups to the page's global queryRelatedGroup
            // function.
            getProjectRelates.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    String jsResult = result.toString();
                    callJs("queryRelatedGroup", jsResult);
                }
            });
            getProjectRelates.execute();
        }

        @JavascriptInterface
        public void queryJoinActivities() {
            Log.d(TAG, "queryJoinActivities: ");
            //查询用户ID
            String userId = SessionManager.getInstance().getUserId();
            // A user with no id is not queried, so the page gets no queryJoinActivities callback
            // at all.
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            //查询用户参与的项目活动
            HttpRequest getPartakeList = ProjectRequests.getPartakeList(projectId);
            getPartakeList.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    String jsResult = result.toString();
                    callJs("queryJoinActivities", jsResult);
                }
            });
            getPartakeList.execute();
        }

        @JavascriptInterface
        public void queryAdvertisement() {
            Log.d(TAG, "queryAdvertisement: ");
            // Passes the project's advert data unchanged to the page's global queryAdvertisement
            // function.
            HttpRequest getQuery = ProjectRequests.getProjectAdvert(projectId);
            getQuery.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    callJs("queryAdvertisement", result.toString());
                }
            });
            getQuery.execute();
        }

        /**
         * 查询项目下的主体用户信息
         */
        @JavascriptInterface
        public void queryAllMainUserInfo(String key) {
            Log.d(TAG, "queryAllMainUserInfo: ");
            // The page's key is forwarded to the request as it is, and the answer goes to the
            // global queryAllMainUserInfo function.
            HttpRequest getQuery = ProjectRequests.getAllMainUserInfo(key);
            getQuery.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    callJs("queryAllMainUserInfo", result.toString());
                }
            });
            getQuery.execute();
        }

        @JavascriptInterface
        public void queryAllNumber(String key) {
            Log.d(TAG, "queryAllNumber: ");
            // Combines baseInfo's max version id with the page's key, so baseInfo must be loaded
            // first.
            HttpRequest postQuery = ProjectRequests.postSubParagraphs(baseInfo.getMaxVerId(), key);
            postQuery.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    callJs("queryAllNumber", result.toString());
                }
            });
            postQuery.execute();
        }

        /**
         * 跳转正文页
         */
        @JavascriptInterface
        public void jumpDynamicSingle(String key) {
            Log.d(TAG, "jumpDynamicSingle: ");
            try {
                JSONObject jsonObject = new JSONObject(key);
                String proId = jsonObject.optString("proId");
                String paraId = jsonObject.optString("paraId");
                String subId = jsonObject.optString("subId");
                String type = jsonObject.optString("type");
                // Opens LookMainBodyActivity with this screen's project context and the proId,
                // paraId, subId and type from the page. A key that is not a JSON object opens
                // nothing.
                Intent intent = new Intent(DynamicWebListActivity.this, LookMainBodyActivity.class);
                intent.putExtra("intent_key_item_id", projectId);
                intent.putExtra("isFirstManager", isFirstManager);
                intent.putExtra("isSetSwitch", isSetSwitch);
                intent.putExtra("projectType", projectType);
                intent.putExtra("identity", identity);
                intent.putExtra("proId", proId);
                intent.putExtra("paraId", paraId);
                intent.putExtra("subId", subId);
                intent.putExtra("type", type);
                intent.putExtra("baseInfoBean", baseInfo);
                intent.putExtra("mBaseInfo", projectInfo);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void loadMedicalTag() {
            Log.d(TAG, "loadMedicalTag: ");
            // The response's datas part is serialized again alone and passed to
            // groupPublicObj.loadMedicalTag.
            HttpRequest getQuery = ProjectRequests.getLocalMedicalTag(projectId);
            getQuery.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    BaseResponseEntity responseEntity = GroupDetailsActivity.createGsonHtml()
                            .fromJson(result.toString(), BaseResponseEntity.class);
                    String jsonStr = GroupDetailsActivity.createGsonHtml().toJson(responseEntity.getDatas());
                    callGroupPublicJs("loadMedicalTag", jsonStr);
                }
            });
            getQuery.execute();
        }

        /**
         * 加载正文数据：本地缓存或网络
         */
        @JavascriptInterface
        public void processMainData(String key) {
            Log.d(TAG, "processMainData: " + key);
            // This work runs on an AppExecutors thread rather than the JavaScript bridge thread,
            // because the cache path can read stored paragraphs. Both result paths hand their data
            // back through callGroupPublicJs on the main thread.
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(key);
                        // optInt reads a missing loadMain or loadPage as 0, so by default it is a
                        // page load of page 0.
                        int loadMain = jsonObject.optInt("loadMain");
                        int loadPage = jsonObject.optInt("loadPage");
                        String mainSubtitleId = jsonObject.optString("subtitleId");
                        // Without official subtitles, isNoSubtitle or subtitleState 2, data comes
                        // from the paragraph cache; otherwise it is requested from the server.
                        if (baseInfo.getSubtitleOpen() != 1 && !isNoSubtitle && subtitleState != 2) {
                            // loadMain 1 asks the cache for page -1, and any other value asks for
                            // loadPage. For example, loadMain 0 with loadPage 3 reads page 3 and
                            // then calls jumpToPage(3).
                            ParagraphListForWebEntity paragraphList = ProjectCacheManager.getInstance()
                                    .getParagraphPage(loadMain == 1 ? -1 : loadPage, projectId,
                                            DynamicWebListActivity.this, needSliceFilter);
                            if (loadMain != 1) {
                                jumpToPage(loadPage);
                            }
                            // The rewritten slice list is set on the clone that clone() returns,
                            // not on the object the cache manager handed back.
                            ParagraphListForWebEntity webData = paragraphList.clone();
                            webData.setSliceList(needSliceFilter
                                    ? ProjectCacheManager.getInstance().rewriteParagraphImages(webData.getSliceList(), DynamicWebListActivity.this)
                                    : webData.getSliceList());
                            String jsonStr = GroupDetailsActivity.createGsonHtml().toJson(webData);
                            // The script is posted to the UI thread, because this code runs on an
                            // executor thread.
                            runOnUiThread(() -> callGroupPublicJs("updateMainData", jsonStr));
                            return;
                        }
                        // The server query uses baseInfo's max version id and project id with the
                        // page's loadPage and subtitleId.
                        HttpRequest mainQuery = ProjectRequests.getProjectView(baseInfo.getMaxVerId(), baseInfo.getId(),
                                loadPage, mainSubtitleId);
                        mainQuery.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                super.onSuccess(request, result);
                                Log.d(TAG, "processMainData: " + result.toString());
                                LoadMainAllBean mainData = GroupDetailsActivity.createGsonHtml().<BaseResponseEntity<LoadMainAllBean>>fromJson(result.toString(),
                                        new TypeToken<BaseResponseEntity<LoadMainAllBean>>() {
                                        }.getType()).getDatas();
                                if (mainData != null && mainData.getSliceList() != null) {
                                    int size = mainData.getSliceList().size();
                                    for (int i = 0; i < size; i++) {
                                        LoadMainAllBean.SliceListBean sliceListBean = mainData.getSliceList().get(i);
                                        if (!TextUtils.isEmpty(sliceListBean.getContent())) {
                                            // Link protocols and audio sources are fixed in each
                                            // non-empty slice; empty content is left as it is.
                                            sliceListBean.setContent(MediaUrlUtils.fixAudioSources(
                                                    MediaUrlUtils.fixLinkProtocols(sliceListBean.getContent())));
                                        }
                                    }
                                    if (baseInfo != null) {
                                        // The page's total page count is set from baseInfo's max
                                        // page number.
                                        mainData.setAllPage(baseInfo.getMaxPageNo());
                                    } else {
                                        mainData.setAllPage(1);
                                    }
                                    String jsonStr = GroupDetailsActivity.createGsonHtml().toJson(mainData);
                                    callGroupPublicJs("updateMainData", jsonStr);
                                }
                                // The jump to loadPage runs even when the response had no slice
                                // list.
                                if (loadMain != 1) {
                                    jumpToPage(loadPage);
                                }
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException exceptionResult, @NonNull Object errorResults) {
                                super.onFailure(request, exceptionResult, errorResults);
                                Log.e(TAG, "onFailure: ", exceptionResult);
                            }
                        });
                        mainQuery.execute();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 查询项目下所有段落主体信息内容
         */
        @JavascriptInterface
        public void renderAllContent(String key) {
            Log.d(TAG, "renderAllContent: ");
            try {
                JSONObject jsonObject = new JSONObject(key);
                // isAudit comes from baseInfo and is added to the request only when it is 1.
                int isAudit = baseInfo.getIsAudit();//加载主体是否审核
                baseInfo.getIdentity();
                if (isAudit == 1) {
                    jsonObject.put("isAudit", isAudit);
                }
                HttpRequest postQuery = ProjectRequests.postAddedParagraphs(jsonObject.toString());
                postQuery.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        // The response is Java-escaped here, and then callGroupPublicJs quotes it
                        // again, so the page receives the escaped text.
                        String jsonStr = StringEscapeUtils.escapeJava(result.toString());
                        callGroupPublicJs("renderAllContent", jsonStr);

                    }
                });
                postQuery.execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void updateSingleAssistData(String key) {
            Log.d(TAG, "updateSingleAssistData: ");
            // The key is parsed into an UpdateSingleAssistBean and sent with baseInfo's isAudit
            // value, so baseInfo must be loaded first.
            HttpRequest updateSingleAssist = ProjectRequests.getUpdateSingleAssist((UpdateSingleAssistBean) GroupDetailsActivity.createGsonHtml()
                    .fromJson(key, new TypeToken<UpdateSingleAssistBean>() {
                    }.getType()), baseInfo.getIsAudit());
            updateSingleAssist.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    UpdateSingleAssistResponseBean assistResponseBean = GroupDetailsActivity.createGsonHtml()
                            .fromJson(result.toString(), UpdateSingleAssistResponseBean.class);
                    UpdateSingleAssistResponseBean.DatasBean bean = assistResponseBean.getDatas();
                    // Each slice's content gets its link protocols and audio sources fixed before
                    // the whole response is sent back.
                    if (bean != null && bean.getSliceList() != null) {
                        int size = bean.getSliceList().size();
                        for (int i = 0; i < size; i++) {
                            UpdateSingleAssistResponseBean.DatasBean.SliceListBean sliceListBean = bean.getSliceList().get(i);
                            String originContent = sliceListBean.getContent();
                            //原内容中http修复
                            originContent = MediaUrlUtils.fixLinkProtocols(originContent);
                            //修复资源类型
                            originContent = MediaUrlUtils.fixAudioSources(originContent);
                            sliceListBean.setContent(originContent);
                        }
                    }
                    String jsonStr = GroupDetailsActivity.createGsonHtml().toJson(assistResponseBean);
                    callGroupPublicJs("updateSingleAssistData", jsonStr);

                }
            });
            updateSingleAssist.execute();
        }

        /**
         * 更多采纳信息查询
         */
        @JavascriptInterface
        public void updateMoreAssistData(String key) {
            Log.d(TAG, "updateMoreAssistData: " + key);
            try {
                JSONObject jsonObject = new JSONObject(key);
                String moreId = jsonObject.optString("moreId");
                // Requests the revisions for the page's moreId; a missing moreId is sent as an
                // empty string.
                HttpRequest getMoreRevises = ProjectRequests.getMoreParaRevises(moreId);
                getMoreRevises.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        UpdateMoreAssistResponseBean moreResponseBean = GroupDetailsActivity.createGsonHtml()
                                .fromJson(result.toString(), UpdateMoreAssistResponseBean.class);
                        // Each returned entry's content is fixed the same way as in
                        // updateSingleAssistData, and a response without datas is passed on
                        // unchanged.
                        if (moreResponseBean != null && moreResponseBean.getDatas() != null) {
                            for(int i = 0, size = moreResponseBean.getDatas().size(); i < size; i++) {
                                UpdateMoreAssistResponseBean.DatasBean dataBean = moreResponseBean.getDatas().get(i);
                                //原内容中http修复
                                String content = MediaUrlUtils.fixLinkProtocols(dataBean.getContent());
                                //修复资源类型
                                content = MediaUrlUtils.fixAudioSources(content);
                                dataBean.setContent(content);

                            }
                        }
                        String jsonStr = GroupDetailsActivity.createGsonHtml().toJson(moreResponseBean);
                        callGroupPublicJs("updateMoreAssistData", jsonStr);
                    }
                });
                getMoreRevises.execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toViewDynamic(String key) {
            // Only a first manager or a user with isSetSwitch may change the view state; everyone
            // else gets a toast.
            if (!isFirstManager && !isSetSwitch) {
                ToastUtils.showToast("仅群第一管理者及授权者可进行操作");
                return;
            }
            Log.d(TAG, "toViewDynamic: ");
            try {
                JSONObject jsonObject = new JSONObject(key);
                int isView = jsonObject.optInt("isView");
                String pid = jsonObject.optString("pid");
                String reviseId = jsonObject.optString("reviseId");
                HttpRequest getQuery = ProjectRequests.getAuditReviseView(isView, pid, reviseId);
                getQuery.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            jsonObject.put("pid", pid);
                            jsonObject.put("reviseId", reviseId);
                            jsonObject.put("isView", isView);
                            // The page receives the raw response, while the event with kind 4
                            // carries it with pid, reviseId and isView added.
                            callGroupPublicJs("toViewDynamic", result.toString());
                            EventBus.getDefault().post(new WebEvent(RequestCodes.CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK,
                                    4, "toViewDynamic", jsonObject.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exceptionResult, @NonNull Object errorResults) {
                        super.onFailure(request, exceptionResult, errorResults);
                    }
                });
                getQuery.execute();
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
