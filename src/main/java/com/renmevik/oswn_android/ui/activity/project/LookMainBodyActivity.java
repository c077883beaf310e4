/*
 * Shows one dynamic section of a project inside a WebView and connects that page to native screens
 * and server requests. initData reads the project id, paragraph and sub ids, flags and cached base
 * info from the launching Intent. It then wires the WebView, loads the remote page with the
 * session token set as a cookie, and registers the JsBridge object under the name
 * handlerAssistData. The page pulls data through JsBridge methods, which call ProjectRequests and
 * push the replies back through callJsFunction or callGroupPublicObj. It also sends protocol
 * strings to handlerJs, which splits them into a code and data and hands both to dispatchAction
 * and handleVote. The bridge methods share baseInfo, which comes from the Intent first and is
 * replaced whenever the page calls getBaseInfo, so that call must come before any method that
 * reads baseInfo.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.google.gson.reflect.TypeToken;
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
import com.renmevik.oswn_android.ui.activity.BaseActivity;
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
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

import androidx.annotation.NonNull;

import callback.JsBridgeHandler;

import json.GsonHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements JsBridgeHandler so the page's protocol messages reach handlerJs. It is also
 * AppWebViewClient's load listener, and its loadFinish callback does nothing.
 */
public class LookMainBodyActivity extends BaseActivity implements JsBridgeHandler, AppWebViewClient.LoadFinishListener {


    /**
     * Title bar container; initData gives it a top padding equal to the status bar height so its
     * content sits below the status bar.
     */
    @BindView(R.id.ll_multiply)
    LinearLayout mLlTitleBar;

    /**
     * The page host. onDestroy sets this field to null, which is why every later use (HTTP
     * callbacks, evaluateScript, lifecycle hooks) checks for null first.
     */
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;

    /**
     * Handed to AppWebViewClient in setupWebView. After the page accepts the base info in
     * getBaseInfo, its error type is set to 4.
     */
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    private DirectoryPreviewAdapter directoryAdapter;

    private List<DirectoryListEntity> directoryList;
    private boolean isCommentOpen;
    private boolean isManagerFlag;
    private boolean isSetSwitch;
    /**
     * Intent extra. When true, getCredentialData opens the signed-in user's own honor screen
     * instead of fetching certificates for the page.
     */
    private boolean isFirstManager;
    /**
     * Project id from the intent_key_item_id extra. It is part of the page URL and is sent with
     * almost every request and screen launch here.
     */
    private String itemId;
    /**
     * Together with roleLevel and baseInfo.getSubtitleOpen(), decides whether main data is fetched
     * from the server with subtitle info or read from the local project cache.
     */
    private boolean subtitleFlag;
    private int subtitleState;
    private String subId;
    private String contentType;
    /**
     * Parcelable mBaseInfo extra. checkDataLoaded treats null as "still loading", and
     * reloadDetail, openComments, toNotice and hasSectionId read it directly.
     */
    private ProjectBaseInfoEntity projectInfo;
    /**
     * jumpFlag, page and jumpParaId are passed through unchanged to the page inside the param
     * object built in getBaseInfo.
     */
    private int jumpFlag;
    private Integer page;
    private String jumpParaId;
    private String paraId;
    private LoadGroupCanVisitBean.DatasBean groupVisitData;
    /**
     * Passed to the cache lookup in processMainData. It also decides whether image URLs in the
     * cached slices are rewritten before they are sent to the page.
     */
    private boolean needSlice;
    private int commentTotal;
    /**
     * Page number last reported by the page through getCurrentPage2 or relatePId. optInt stores 0
     * when the key is missing.
     */
    private int pageNo = 1;

    /**
     * Reset to false at the start of every dispatchAction call.
     */
    private boolean handlingJs;


    private String proId;

    /**
     * Raw page value last stored by putToAppInfo. The ll_right click converts it to a number, so
     * it must stay numeric or empty.
     */
    private String pageTag;

    /**
     * Resume position for FullVideoPlayActivity, filled by videoPlayDuration. playVideo passes it
     * only when the same URL as lastVideoUrl is played again.
     */
    private int videoDuration = 0;
    private String lastVideoUrl = "";


    private String indexUrl = "file:///android_asset/localstorage-official/index.html";

    private int projectType = 0;
    private int identity = 0;
    private int commentCount;
    private String title;
    /**
     * Keeps the first non-zero height reported by hasSectionId or isPageEnd. A report of 0 leaves
     * it open for a later message to fill.
     */
    private int height;

    private int sectionPos;
    private String subtitleId;


    /**
     * Set to true when checkProjectChanged hears from the server that the project changed. It is
     * never reset here.
     */
    private boolean hasChanged;
    private int directoryCount;
    private String reviseId;
    /**
     * Local like state flipped by toggleZan. Once true, a later isZan message shows a toast
     * instead of liking a second time.
     */
    private boolean zanChecked;

    private int roleLevel;

    private static String TAG = GroupDetailsActivity.class.getName();

    @Override
    protected int getContentView() {
        return R.layout.activity_look_main_body;
    }


    /**
     * Back icon only closes this screen. ll_right also reports the current paragraph and page to
     * subscribers before closing.
     */
    @OnClick({R.id.iv_left_icon, R.id.ll_right})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_right:
                // pageTag comes from the page's putToAppInfo call as a numeric string; a page
                // value of 0, or none yet, is sent on as 1, so the receiver never gets page 0. The
                // event carries what=2, paraId, that page and subId.
                int index = TextUtils.isEmpty(pageTag) || Integer.valueOf(pageTag) == 0 ? 1 : Integer.valueOf(pageTag);
                ParaEventMessage paraEventMessage = new ParaEventMessage(2, paraId, index, subId);
                EventBus.getDefault().post(paraEventMessage);
                finish();
                //关闭动态列表
                if (DynamicWebListActivity.instance != null) {
                    DynamicWebListActivity.instance.finish();
                }
                break;

        }
    }


    @Override
    public void loadFinish() {

    }


    /**
     * Overrides onJsPrompt only to forward every prompt to the default WebChromeClient behaviour.
     */
    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    /**
     * EventBus payload posted by the ll_right click with what=2, matching MSG_TYPE. It carries the
     * paragraph id, a page of at least 1, and the sub id.
     */
    public static class ParaEventMessage extends Message2 {
        public static final int MSG_TYPE = 2;
        private int page;
        private String paraId;
        private String subId;

        public ParaEventMessage(int what, String id, int page, String subId) {
            super(what);
            this.page = page;
            this.paraId = id;
            this.subId = subId;
        }

        public int getPage() {
            return page;
        }

        public String getParaId() {
            return paraId;
        }

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }
    }

    /**
     * Registers only when not already registered, because EventBus throws if the same subscriber
     * registers twice.
     */
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destroying the WebView so no video-position event arrives afterwards.
        // Clearing the field makes pending HTTP callbacks and evaluateScript skip the dead view.
        EventBus.getDefault().unregister(this);
        mWvContent.destroy();
        mWvContent = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView together with the Activity. The null check covers a call after
        // onDestroy has cleared the field.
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

    private class JsBridge {


        /**
         * Without first-manager rights, this parses actId and proId from the page's JSON and
         * fetches prize certificates. Each certificate's official seal URL is rewritten before the
         * list is sent back to the page.
         */
        @JavascriptInterface
        public void getCredentialData(String gsonString) {
            Log.d(TAG, "getCredentialData: ");
            if (isFirstManager) {
                Intent intent = new Intent();
                intent.putExtra(MeHonorActivity.KEY_IS_ME, true);
                intent.putExtra(MeHonorActivity.KEY_ME_ID, SessionManager.getInstance().getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", intent);
            } else {
                LoadCredentialBean param = GroupDetailsActivity.createGsonHtml().fromJson(gsonString, LoadCredentialBean.class);
                ProjectRequests.getPrizeCertificate(param.getActId(), param.getProId()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object resultData) {
                        LoadCredentialDateBean bean = GroupDetailsActivity.createGsonHtml().fromJson(resultData.toString(), LoadCredentialDateBean.class);
                        for (int i = 0; i < bean.getDatas().size(); i++) {
                            String officialSeal = bean.getDatas().get(i).getOfficialSeal();
                            officialSeal = officialSeal.replaceAll("//", "http://");
                            officialSeal = MediaUrlUtils.fixAudioSources(officialSeal);
                            bean.getDatas().get(i).setOfficialSeal(officialSeal);
                        }
                        String data = GroupDetailsActivity.createGsonHtml().toJson(bean);
                        callJsFunction("getCredentialData", data);
                    }
                }).execute();
            }
        }

        @JavascriptInterface
        public void queryAdvertisement() {
            Log.d(TAG, "queryAdvertisement: ");
            // Fetches the project's advert and hands the raw response string to the page's global
            // queryAdvertisement function.
            ProjectRequests.getProjectAdvert(itemId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    super.onSuccess(request, resultData);
                    LookMainBodyActivity.this.callJsFunction("queryAdvertisement", resultData.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void getBaseInfo() {
            Log.d(TAG, "getBaseInfo: ");
            ProjectRequests.getLocalProjectInfo(itemId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    super.onSuccess(request, resultData);
                    BaseResponseEntity<LoadBaseInfoBean> data = GroupDetailsActivity.createGsonHtml().fromJson(resultData.toString(), new TypeToken<BaseResponseEntity<LoadBaseInfoBean>>() {
                    }.getType());
                    baseInfo = data.getDatas();
                    LocalProjExtraInfoForWebEntity info = new LocalProjExtraInfoForWebEntity();
                    String userId = SessionManager.getInstance().getUserId();
                    // A signed-out user is sent as account type 0. Otherwise the type comes from
                    // the cached user record for the current id.
                    if (TextUtils.isEmpty(userId)) {
                        info.setAccountType(0);
                    } else {
                        info.setAccountType(UserInfoCache.getInstance().getUserInfo(userId).getAccountType());
                    }
                    info.setDomain(OswnRequest.getBaseUrl());
                    info.setIsJump(jumpFlag);
                    info.setUserId(userId);
                    info.setPage(page);
                    info.setJumpParaId(jumpParaId);
                    // The two ternaries map the subtitle conditions to the value the page expects.
                    // For example, subtitleOpen=0, subtitleFlag=false and roleLevel=1 give type 0,
                    // so setType(1) is sent; any one condition true sends 2.
                    int type = baseInfo.getSubtitleOpen() == 1 || subtitleFlag || roleLevel == 2 ? 1 : 0;
                    info.setType(type == 0 ? 1 : 2);


                    LoadParamAndBaseInfoBean loadParamAndBaseInfoBean = new LoadParamAndBaseInfoBean();
                    loadParamAndBaseInfoBean.setBaseInfo(baseInfo).setParam(info);

                    String json = GroupDetailsActivity.createGsonHtml().toJson(loadParamAndBaseInfoBean);
                    Log.d(TAG, "getBaseInfo: " + json);
                    if (mWvContent != null) {
                        // JSONObject.quote turns the JSON into a quoted, escaped JavaScript string
                        // literal, so updateBaseInfo receives text it must parse itself. The error
                        // layout is updated only after the script has run.
                        mWvContent.evaluateJavascript("javascript:groupPublicObj.updateBaseInfo(" + JSONObject.quote(json) + ");", s -> {
                            mErrorLayout.setErrorType(4);
                        });
                    }
                }
            }).execute();
        }


        @JavascriptInterface
        public void queryJoinActivities() {
            Log.d(TAG, "queryJoinActivities: ");

            // Signed-out users get no request and no reply, so the page's queryJoinActivities is
            // never called back in that case.
            if (TextUtils.isEmpty(SessionManager.getInstance().getUserId())) {
                return;
            }
            ProjectRequests.getPartakeList(itemId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    super.onSuccess(request, resultData);
                    LookMainBodyActivity.this.callJsFunction("queryJoinActivities", resultData.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void queryRelatedGroup() {
            Log.d(TAG, "queryRelatedGroup: ");
            ProjectRequests.getProjectRelates(itemId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    super.onSuccess(request, resultData);
                    LookMainBodyActivity.this.callJsFunction("queryRelatedGroup", resultData.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void queryAllMainUserInfo(String paraIds) {
            Log.d(TAG, "queryAllMainUserInfo: ");
            // The page's paraIds string is posted as-is, and the raw reply goes to the page's
            // global queryAllMainUserInfo.
            ProjectRequests.postParaInfos(paraIds).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    super.onSuccess(request, resultData);
                    LookMainBodyActivity.this.callJsFunction("queryAllMainUserInfo", resultData.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void queryAllNumber(String subParaId) {
            Log.d(TAG, "queryAllNumber: ");
            // Reads baseInfo.getMaxVerId(), so baseInfo must already be set from the Intent or
            // from getBaseInfo before the page calls this.
            ProjectRequests.postSubParagraphs(baseInfo.getMaxVerId(), subParaId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    super.onSuccess(request, resultData);
                    LookMainBodyActivity.this.callJsFunction("queryAllNumber", resultData.toString());
                }
            }).execute();
        }

        /**
         * Parses the page's request JSON and adds isAudit only when the project is under audit
         * (isAudit == 1), then posts it. Malformed JSON is only logged, and the page gets no
         * answer.
         */
        @JavascriptInterface
        public void renderAllContent(String paraIds) {
            Log.d(TAG, "renderAllContent: ");
            try {
                JSONObject object = new JSONObject(paraIds);
                int isAudit = baseInfo.getIsAudit();
                baseInfo.getIdentity();
                if (isAudit == 1) {
                    object.put("isAudit", isAudit);
                }
                ProjectRequests.postAddedParagraphs(object.toString()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object resultData) {
                        super.onSuccess(request, resultData);
                        callGroupPublicObj("renderAllContent", resultData.toString());
                    }
                }).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void loadMedicalTag() {
            Log.d(TAG, "loadMedicalTag: ");
            ProjectRequests.getLocalMedicalTag(itemId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    // Parsed as a raw BaseResponseEntity so that only the datas part is
                    // re-serialized and passed to groupPublicObj.loadMedicalTag.
                    BaseResponseEntity responseEntity = GroupDetailsActivity.createGsonHtml().fromJson(resultData.toString(), BaseResponseEntity.class);
                    String dataList = GroupDetailsActivity.createGsonHtml().toJson(responseEntity.getDatas());
                    callGroupPublicObj("loadMedicalTag", dataList);
                }
            }).execute();
        }

        @JavascriptInterface
        public void processMainData(String gsonString) {
            Log.d(TAG, "processMainData: " + gsonString);
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject(gsonString);
                        // optInt and optString return 0 and "" for missing keys, so a request
                        // without loadMain is treated as a paged load.
                        int loadMain = object.optInt("loadMain");
                        int pageNo = object.optInt("loadPage");
                        String id = object.optString("subtitleId");

                        if (baseInfo.getSubtitleOpen() == 1 || subtitleFlag || roleLevel == 2) {
                            ProjectRequests.getProjectView(baseInfo.getMaxVerId(), baseInfo.getId(), pageNo, id).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object resultData) {
                                    super.onSuccess(request, resultData);
                                    Log.d(TAG, "processMainData: " + resultData.toString());
                                    BaseResponseEntity<LoadMainAllBean> data = GroupDetailsActivity.createGsonHtml().fromJson(resultData.toString(), new TypeToken<BaseResponseEntity<LoadMainAllBean>>() {
                                    }.getType());

                                    LoadMainAllBean bean = data.getDatas();
                                    if (bean != null && bean.getSliceList() != null) {
                                        int size = bean.getSliceList().size();
                                        for (int i = 0; i < size; i++) {
                                            LoadMainAllBean.SliceListBean mainAllBean = bean.getSliceList().get(i);
                                            // Slices with empty content are left untouched. The
                                            // others have link protocols fixed first and audio
                                            // sources second, the same order used in the other
                                            // update methods.
                                            if (TextUtils.isEmpty(mainAllBean.getContent())) {
                                                continue;
                                            }
                                            String contentData = MediaUrlUtils.fixLinkProtocols(mainAllBean.getContent());
                                            contentData = MediaUrlUtils.fixAudioSources(contentData);
                                            mainAllBean.setContent(contentData);
                                        }
                                        // allPage tells the page how many pages exist and falls
                                        // back to 1 without base info. For example, maxPageNo 7
                                        // gives allPage 7.
                                        if (baseInfo != null) {
                                            bean.setAllPage(baseInfo.getMaxPageNo());
                                        } else {
                                            bean.setAllPage(1);
                                        }

                                        String dataJson = GroupDetailsActivity.createGsonHtml().toJson(bean);
                                        callGroupPublicObj("updateMainData", dataJson);
                                    }
                                    // loadMain == 1 marks a whole-document load. Only paged loads
                                    // report their page number through setPageNum.
                                    if (loadMain != 1) {
                                        setPageNum(pageNo);
                                    }
                                }

                                @Override
                                public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object resultData) {
                                    super.onFailure(request, exception, resultData);
                                    Log.e(TAG, "onFailure: ", exception);
                                }
                            }).execute();

                        } else {
                            ProjectCacheManager cacheManager = ProjectCacheManager.getInstance();
                            // The cache uses -1 to mean a whole-document load. For example,
                            // loadMain=0 with loadPage=3 asks for page 3, while loadMain=1 asks
                            // for -1 whatever loadPage is.
                            int pageIndex = loadMain == 1 ? -1 : pageNo;

                            ParagraphListForWebEntity bean = cacheManager.getParagraphPage(pageIndex, itemId, LookMainBodyActivity.this, needSlice);
                            if (loadMain != 1) {
                                setPageNum(pageNo);
                            }
                            // The slice list is rewritten on a clone of the cached page rather
                            // than on the object the cache returned. Image URLs are rewritten only
                            // when needSlice is set.
                            ParagraphListForWebEntity versionWrapper = bean.clone();
                            versionWrapper.setSliceList(needSlice
                                    ? ProjectCacheManager.getInstance().rewriteParagraphImages(versionWrapper.getSliceList(), LookMainBodyActivity.this)
                                    : versionWrapper.getSliceList());

                            String data = GroupDetailsActivity.createGsonHtml().toJson(versionWrapper);
                            // WebView methods must run on the main thread, and this branch runs on
                            // an executor thread, hence runOnUiThread.
                            runOnUiThread(() -> callGroupPublicObj("updateMainData", data));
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
        public void putToAppInfo(String data) {
            try {
                JSONObject object = new JSONObject(data);
                pageTag = object.optString("page");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void adoptAssistPara(final String param) {
            Log.d(TAG, "adoptAssistPara: ");
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(FlowManager.getContext());
                return;
            }
            if (baseInfo.getProjectType() == 1) {
                if (baseInfo.getIdentity() != 2) {
                    ToastUtils.showToast("仅群管理者可进行采纳");
                } else {
                    final LoadAdoptAssistParaHighBean bean = GroupDetailsActivity.createGsonHtml().fromJson(param, LoadAdoptAssistParaHighBean.class);
                    ProjectRequests.postUpVote(bean).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object resultData) {
                            BaseResponseEntity timeoutBean = GroupDetailsActivity.createGsonHtml().fromJson(resultData.toString(), BaseResponseEntity.class);
                            // A success code reports the raw reply to assistAccept. The code
                            // 000093 asks the user to confirm a replacement. Any other code is
                            // dropped without feedback.
                            if (ConstDefine.NET_RESPONSE_SUCCESS.equals(timeoutBean.getCode())) {
                                callJsFunction("assistAccept", resultData.toString());
                            } else {
                                if ("000093".equals(timeoutBean.getCode())) {
                                    String message = getString(R.string.group_181);
                                    DialogUtils.buildConfirmCancelDialog(LookMainBodyActivity.this,
                                            message,
                                            (dialog, which) -> acceptReplace(bean, dialog, which),
                                            (dialog, which) -> dismissDialog(dialog, which)
                                    ).show();
                                }
                            }
                        }

                        // Marks the same bean with replaceRevise = 1 and posts it again. The
                        // second reply goes to assistAccept without any code check.
                        private void acceptReplace(LoadAdoptAssistParaHighBean bean, DialogInterface dialog, int which) {
                            bean.setReplaceRevise(1);
                            ProjectRequests.postUpVote(bean).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object resultData) {
                                    callJsFunction("assistAccept", resultData.toString());
                                }
                            }).execute();
                        }

                        private void dismissDialog(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).execute();
                }
            } else if (baseInfo.getProjectType() == 2) {
                if (!baseInfo.isSetSwitch()) {
                    ToastUtils.showToast("仅群第一管理者及授权者可进行采纳");
                } else {
                    final LoadAdoptAssistParaNormBean bean = GroupDetailsActivity.createGsonHtml().fromJson(param, LoadAdoptAssistParaNormBean.class);
                    if ("delete".equals(bean.getAdoptType())) {
                        String message = getString(R.string.group_182);
                        DialogUtils.buildConfirmCancelDialog(LookMainBodyActivity.this,
                                message,
                                (dialog, which) -> confirmStandardAccept(bean, dialog, which),
                                (dialog, which) -> dismissCancel(dialog, which))
                                .show();
                    } else if ("addmore".equals(bean.getAdoptType())) {
                        // For addmore, the number of revisions already adopted is fetched first,
                        // so the confirm dialog can show the number this adoption would reach.
                        ProjectRequests.getAdoptMoreReviseCount(bean.getReviseId()).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object resultData) {
                                super.onSuccess(request, resultData);
                                try {
                                    JSONObject object = new JSONObject(resultData.toString());
                                    int data = object.optJSONObject("datas").optInt("adoptReviseCount");
                                    String message;
                                    // Both messages show the count after this adoption, and only
                                    // the string resource changes past 9. For example, 9 adopted
                                    // gives group_185 with 10, and 10 adopted gives group_184 with
                                    // 11.
                                    if (data > 9) {
                                        message = getString(R.string.group_184, data + 1);
                                    } else {
                                        message = getString(R.string.group_185, data + 1);
                                    }
                                    DialogUtils.buildConfirmCancelDialog(LookMainBodyActivity.this,
                                            message,
                                            (dialog, which) -> acceptMore(bean, data, dialog, which),
                                            (dialog, which) -> dismissDialog(dialog, which))
                                            .show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            private void acceptMore(final LoadAdoptAssistParaNormBean bean, final int data, DialogInterface dialog, int which) {
                                ProjectRequests.postAdoptRevise(bean).setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object resultData) {
                                        // The reply is wrapped together with the count read before
                                        // posting. For example, a count of 3 gives
                                        // {"adoptReviseCount":3,"data":<reply>} to the page's
                                        // standardAccept.
                                        String result = "{\"adoptReviseCount\":" + data + ",\"data\":" + resultData.toString() + "}";
                                        callJsFunction("standardAccept", result);
                                    }
                                }).execute();

                            }

                            private void dismissDialog(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).execute();
                    } else {
                        String message = getString(R.string.group_183);
                        DialogUtils.buildConfirmCancelDialog(LookMainBodyActivity.this,
                                message,
                                (dialog, which) -> acceptAndRefresh(bean, dialog, which),
                                (dialog, which) -> dismissClose(dialog, which))
                                .show();
                    }
                }
            }


        }


        /**
         * Confirm handler for the delete adopt type. It posts the adoption and wraps the reply as
         * {"data":<reply>} for standardAccept.
         */
        private void confirmStandardAccept(LoadAdoptAssistParaNormBean bean, DialogInterface dialog, int which) {
            ProjectRequests.postAdoptRevise(bean).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    String result = "{\"data\":" + resultData.toString() + "}";
                    callJsFunction("standardAccept", result);
                }
            }).execute();
        }

        private void dismissCancel(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        /**
         * Same as confirmStandardAccept, but it also runs reloadDetail after success so the
         * directory and cache reflect the adopted revision.
         */
        private void acceptAndRefresh(LoadAdoptAssistParaNormBean bean, DialogInterface dialog, int which) {
            ProjectRequests.postAdoptRevise(bean).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    String result = "{\"data\":" + resultData.toString() + "}";
                    callJsFunction("standardAccept", result);
                    reloadDetail();
                }
            }).execute();
        }

        private void dismissClose(DialogInterface dialog, int which) {
            dialog.dismiss();
        }


        @JavascriptInterface
        public void assistParaZan(String param) {
            Log.d(TAG, "assistParaZan: ");
            ProjectRequests.postReviseVote(param).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    callGroupPublicObj("assistParaZan", resultData.toString());
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object resultData) {
                    ToastUtils.showToast("谢谢，您已经投过票啦");
                }
            }).execute();
        }


        @JavascriptInterface
        public void deleteAssistPara(String param) {
            Log.d(TAG, "deleteAssistPara: ");
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(FlowManager.getContext());
                return;
            }
            final LoadDeleteJsParaBean bean = GroupDetailsActivity.createGsonHtml().fromJson(param, LoadDeleteJsParaBean.class);
            if (UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()).getAccountType() != 2 && bean.getAdoptNum() != null && bean.getAdoptNum() > 0) {
                ToastUtils.showToast("已有管理者采纳，不能删除");
            } else {
                String message = getString(R.string.group_180, "add".equals(bean.getType()) ? "发言" : "修订");
                DialogUtils.buildConfirmCancelDialog(LookMainBodyActivity.this,
                        message,
                        (dialog, which) -> confirmDeletePara(bean, dialog, which),
                        (dialog, which) -> dismissDialog(dialog, which))

                        .show();
            }

        }

        /**
         * Runs only after the user confirms, and passes the raw server reply to
         * groupPublicObj.deleteAssistPara.
         */
        private void confirmDeletePara(final LoadDeleteJsParaBean bean, DialogInterface dialog, int which) {
            ProjectRequests.deleteParagraphRevise(bean).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    super.onSuccess(request, resultData);
                    callGroupPublicObj("deleteAssistPara", resultData.toString());
                }
            }).execute();
        }

        private void dismissDialog(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        @JavascriptInterface
        public void updateSingleAssistData(String param) {
            Log.d(TAG, "updateSingleAssistData: ");
            UpdateSingleAssistBean bean = GroupDetailsActivity.createGsonHtml().fromJson(param, new TypeToken<UpdateSingleAssistBean>() {
            }.getType());
            ProjectRequests.getUpdateSingleAssist(bean, baseInfo.getIsAudit()).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    super.onSuccess(request, resultData);
                    UpdateSingleAssistResponseBean response = GroupDetailsActivity.createGsonHtml().fromJson(resultData.toString(), UpdateSingleAssistResponseBean.class);

                    UpdateSingleAssistResponseBean.DatasBean datasBean = response.getDatas();
                    if (datasBean != null && datasBean.getSliceList() != null) {
                        int size = datasBean.getSliceList().size();
                        for (int i = 0; i < size; i++) {
                            UpdateSingleAssistResponseBean.DatasBean.SliceListBean sliceListBean = datasBean.getSliceList().get(i);
                            String contentStr = sliceListBean.getContent();
                            String contentData = MediaUrlUtils.fixLinkProtocols(contentStr);
                            contentData = MediaUrlUtils.fixAudioSources(contentData);
                            sliceListBean.setContent(contentData);
                        }
                    }
                    String data = GroupDetailsActivity.createGsonHtml().toJson(response);
                    callGroupPublicObj("updateSingleAssistData", data);
                }
            }).execute();
        }

        @JavascriptInterface
        public void updateMoreAssistData(String gsonString) {
            Log.d(TAG, "updateMoreAssistData: " + gsonString);
            try {
                JSONObject object = new JSONObject(gsonString);
                String moreId = object.optString("moreId");
                ProjectRequests.getMoreParaRevises(moreId).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object resultData) {
                        super.onSuccess(request, resultData);
                        UpdateMoreAssistResponseBean bean = GroupDetailsActivity.createGsonHtml().fromJson(resultData.toString(), UpdateMoreAssistResponseBean.class);
                        if (bean != null && bean.getDatas() != null) {
                            int size = bean.getDatas().size();
                            for (int i = 0; i < size; i++) {
                                UpdateMoreAssistResponseBean.DatasBean detailBean = bean.getDatas().get(i);
                                String contentStr = detailBean.getContent();
                                String contentData = MediaUrlUtils.fixLinkProtocols(contentStr);
                                contentData = MediaUrlUtils.fixAudioSources(contentData);
                                detailBean.setContent(contentData);
                            }
                        }
                        String data = GroupDetailsActivity.createGsonHtml().toJson(bean);
                        callGroupPublicObj("updateMoreAssistData", data);
                    }
                }).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        setupWebView();

        itemId = getIntent().getStringExtra("intent_key_item_id");
        isFirstManager = getIntent().getBooleanExtra("isFirstManager", false);
        isSetSwitch = getIntent().getBooleanExtra("isSetSwitch", false);
        projectType = getIntent().getIntExtra("projectType", 0);
        identity = getIntent().getIntExtra("identity", 0);
        // May be null when the launcher did not pass it. getBaseInfo overwrites it once the page
        // asks.
        baseInfo = (LoadBaseInfoBean) getIntent().getSerializableExtra("baseInfoBean");
        projectInfo = getIntent().getExtras().getParcelable("mBaseInfo");
        proId = getIntent().getStringExtra("proId");
        paraId = getIntent().getStringExtra("paraId");
        subId = getIntent().getStringExtra("subId");
        contentType = getIntent().getStringExtra("type");

        loadDynamicPage();
    }

    /**
     * Shared by the bridge methods. Most of them dereference it without a check, so it must be set
     * before the page calls them.
     */
    private LoadBaseInfoBean baseInfo;

    /**
     * The interface name handlerAssistData is the global object the page's scripts call. Both
     * clients must be set before loadDynamicPage.
     */
    private void setupWebView() {
        AppWebViewClient webViewClient = new AppWebViewClient(this);
        webViewClient.setupWebView(mWvContent, mErrorLayout);
        webViewClient.setLoadListener(this);
        mWvContent.setWebViewClient(webViewClient);
        mWvContent.setWebChromeClient(new CustomWebChromeClient());
        mWvContent.addJavascriptInterface(new JsBridge(), "handlerAssistData");
    }

    private void loadDynamicPage() {
        String url = "/projects/mobile/" + itemId + "/project-dynamic-single?paraId=" + paraId + "&subId=" + subId + "&client=android";
        url = OswnRequest.buildUrl("msvr://", url);
        // The cookie is set before loadUrl so the very first page request already carries the
        // session token.
        synCookies(url);
        mWvContent.loadUrl(url);
    }

    /**
     * Fills the award text from the activity and prize names. The dialog closes from its confirm
     * button or, since it is cancelable, with back or an outside tap.
     */
    public void showAward(String name, String prizeInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.lay_dialog_award_doc, null);
        TextView contentView = view.findViewById(R.id.tv_content);
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        contentView.setText(getString(R.string.award_002, name, prizeInfo));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setView(view)
                .create();
        dialog.show();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the cached row's version time, version id, update time and id to the server. If the
     * server reports a change, it marks hasChanged and starts a cache update that also asks for
     * paragraph ids when needParaIds is true.
     */
    private void checkProjectChanged(ProjBaseInfoDBEntity bean) {
        CheckSingleProjectIsChangedEntity entity = new CheckSingleProjectIsChangedEntity();
        entity.setVersionTime(bean.getVersionTime());
        entity.setVersionId(bean.getMaxVerId());
        entity.setUpdateTime(bean.getUpdateTime());
        entity.setProjectId(bean.getId());
        ApiRequests2.checkProjectChanged(entity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object resultData) {
                JSONObject object = (JSONObject) resultData;
                JSONObject data = object.optJSONObject("datas");
                boolean hasChanged = data.optBoolean("hasChanged");
                boolean needParaIds = data.optBoolean("needParaIds");
                if (hasChanged) {
                    LookMainBodyActivity.this.hasChanged = true;
                    ProjectCacheManager.getInstance().checkSingleProjectUpdate(itemId, needParaIds, LookMainBodyActivity.this);
                }
                super.onSuccess(request, resultData);
            }
        }).execute();
    }

    /**
     * Accepts cookies and stores X-Authorization=<token> for the page URL, so the page's requests
     * are authenticated with the app session.
     */
    private void synCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    /**
     * Calls a global page function with the data as one JavaScript string. For example, method
     * "queryAdvertisement" with {"a":1} runs javascript:queryAdvertisement("{\"a\":1}");
     */
    private void callJsFunction(String method, String data) {
        final String jsMethod = "javascript:" + method + "(" + JSONObject.quote(data) + ");";
        evaluateScript(jsMethod);
    }

    /**
     * Same as callJsFunction, but the call is made on the page's groupPublicObj object instead of
     * the global scope.
     */
    private void callGroupPublicObj(String method, String data) {
        final String jsMethod = "javascript:groupPublicObj." + method + "(" + JSONObject.quote(data) + ");";
        evaluateScript(jsMethod);
    }

    /**
     * Once onDestroy has nulled the WebView, scripts are silently dropped. Every result goes to
     * the no-op onJsResult.
     */
    private void evaluateScript(String evaluateStr) {
        if (mWvContent != null) {
            mWvContent.evaluateJavascript(evaluateStr, s -> {
                onJsResult(s);
            });
        }
    }

    /**
     * When logged in, the server is asked whether the user is first manager; either that answer or
     * the project's set-switch grants manager rights on the comment list. Logged-out users open it
     * without those rights; both open the same target and count.
     */
    private void openComments(String reviseId, boolean isGroup, int commentCount) {
        if (SessionManager.getInstance().isLoggedIn()) {
            HttpRequest request = ApiRequests2.isFirstManager(itemId);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    JSONObject object = (JSONObject) resultData;
                    JSONObject data = object.optJSONObject("datas");
                    boolean result = data.optBoolean("result");
                    Intent intent = new Intent();
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, isManagerFlag);
                    intent.putExtra("intent_key_item_id", itemId);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
                    // projectInfo must be non-null here. Its set-switch flag grants manager rights
                    // even when the server says the user is not first manager.
                    boolean isSetSwitch = projectInfo.isSetSwitch();
                    intent.putExtra("isFirstManager", result || isSetSwitch);
                    intent.putExtra("commentCount", commentCount);
                    intent.putExtra("isCommentOpen", isCommentOpen);
                    intent.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isGroup);
                    ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
                }
            });
            request.execute();

        } else {
            Intent intent = new Intent();
            intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, isManagerFlag);
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra(AllCommentsListActivity.INTENT_KEY_GROUP_REVISE_ID, reviseId);
            intent.putExtra("isFirstManager", false);
            intent.putExtra("commentCount", commentCount);
            intent.putExtra("isCommentOpen", isCommentOpen);
            intent.putExtra(AllCommentsListActivity.INTENT_KEY_IS_GROUP, isGroup);
            ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
        }

    }

    /**
     * Runs on the main thread. The stored position is used only if playVideo is later asked for
     * the same URL again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent event) {
        switch (event.what) {
            // Event CODE_FULL_VIDEO_PLAY_POSITION carries the played position of the last video as a decimal string. A
            // non-numeric string makes Integer.valueOf throw.
            case RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION:
                videoDuration = Integer.valueOf(event.getContent());
                break;
            default:
                break;
        }
    }


    private static void onJsResult(String s) {

    }

    private void setPageNum(int pageNo) {

    }

    private void updateDirectoryState(boolean isShow, boolean isShowChangeVersion) {

    }

    private void onVoteSuccess() {

    }

    /**
     * Returns false when the string is not a protocol message, leaving it to the caller. Otherwise
     * both dispatchers always see the same code and data, and it returns true.
     */
    @Override
    public boolean handlerJs(String jsString) {
        Log.d(TAG, "handlerJs: " + jsString);
        Map<String, String> params = MediaUrlUtils.parseProtocolParams(jsString);
        if (params == null) {
            return false;
        }
        String action = params.get("code");
        String data = params.get("data");
        dispatchAction(action, data);
        handleVote(action, data);
        return true;
    }

    /**
     * Handles only the two vote actions; dispatchAction has already run for the same action. Both
     * branches show the login dialog and stop when signed out.
     */
    private void handleVote(String action, String data) {
        switch (action) {
            case "assistVote":
                if (!SessionManager.getInstance().isLoggedIn()) {
                    // 登录提示弹窗
                    showLoginDialog();
                    return;
                }
                // The page's projectId is replaced with this screen's itemId before the vote is
                // serialized, so the vote always targets the project shown here.
                final LoadAssistVoteBean bean = GroupDetailsActivity.createGsonHtml().fromJson(data, LoadAssistVoteBean.class);
                bean.setProjectId(itemId);
                final String resultParam = GsonHelper.getGson().toJson(bean);
                // A confirm dialog is shown only after the server allows this user to vote on the
                // paragraph. The vote itself is posted only when the user confirms.
                ProjectRequests.checkVoteAuth(bean.getProjectId(), bean.getParaId()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object resultData) {
                        DialogUtils.buildConfirmCancelDialog(LookMainBodyActivity.this,
                                "确定进行投票？",
                                (dialog, which) -> sendVote(resultParam, dialog, which),
                                (dialog, which) -> dismissDialog(dialog, which)).show();
                    }

                    private void sendVote(String resultParam, DialogInterface dialog, int which) {
                        ProjectRequests.postReviseDecide(resultParam).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object resultData) {
                                callGroupPublicObj("assistVote", resultData.toString());
                            }
                        }).execute();
                    }

                    private void dismissDialog(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).execute();
                break;
            case "activityVote":
                if (!SessionManager.getInstance().isLoggedIn()) {
                    // 登录提示弹窗
                    showLoginDialog();
                    return;
                }
                ProjectRequests.postActivityVote(data).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object resultData) {
                        callGroupPublicObj("activityVote", resultData.toString());
                        onVoteSuccess();
                    }
                }).execute();
                break;
            default:
                break;
        }
    }

    /**
     * Flips zanChecked and runs a jQuery snippet that adjusts the page's like counter and active
     * class. It then fires a like request without waiting for or reading its result.
     */
    private void toggleZan(int currentProjRole) {
        zanChecked = !zanChecked;
        String sb = "javascript:" +
                "\tvar zanNum=parseInt($(\".dz-num\").html());\n" +
                "\tif($(\".dz-ico-btn\").hasClass(\"active\")==true){\n" +
                "\t\tzanNum--;\n" +
                "\t\t$(\".dz-ico-btn\").removeClass(\"active\");\n" +
                "\t\t$(\".dz-num\").html(zanNum);\n" +
                "\t}else{\n" +
                "\t\tzanNum++;\n" +
                "\t\t$(\".dz-num\").html(zanNum);\n" +
                "\t\t$(\".dz-ico-btn\").addClass(\"active\");\n" +
                "\t}";
        mWvContent.loadUrl(sb);
        ApiRequests2.likeArticle(itemId, 1).execute();
    }

    /**
     * Switches on the protocol code and parses the data JSON for each case. A parse error is
     * caught and logged, and that case then does nothing.
     */
    private void dispatchAction(String action, String data) {
        handlingJs = false;
        JSONObject object = null;
        switch (action) {
            // Needs both id and commentCount; getString and getInt throw if either is missing, so
            // no comment screen opens.
            case "paraCommentEvent":
                try {
                    object = new JSONObject(data);
                    reviseId = object.getString("id");
                    commentCount = object.getInt("commentCount");
                    openComments(reviseId, true, commentCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Signed-out users open the related group directly. Signed-in users open it when
            // isSecreted is 2, or when it is 1 and they are not both actor and manager; otherwise
            // a toast appears. For example, isSecreted 1 with actor "1" and manager "0" opens it.
            case "relatePId":
                try {
                    object = new JSONObject(data);
                    String pId = object.optString("pId");
                    int isSecreted = object.optInt("isSecreted");
                    if (SessionManager.getInstance().isLoggedIn()) {
                        ApiRequests2.checkButtonAvailable(pId).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object resultData) {
                                BaseResponseEntity<ProjExtraInfoEntity> entity = GsonHelper.getGson()
                                        .fromJson(resultData.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                                        }.getType());
                                ProjExtraInfoEntity info = entity.getDatas();
                                if (isSecreted == 2 || (isSecreted == 1 && !(info.getActor().equals("1") && info.getManager().equals("1")))) {
                                    AppRouter.openGroup(pId);
                                } else {
                                    ToastUtils.showToastRes(R.string.error_tip_035);
                                }
                                super.onSuccess(request, resultData);
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object resultData) {
                                super.onFailure(request, exception, resultData);
                            }
                        }).execute();
                    } else {
                        AppRouter.openGroup(pId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // also takes the page number from the same data, as getCurrentPage2 does
                try {
                    object = new JSONObject(data);
                    pageNo = object.optInt("data");
                    setPageNum(pageNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The type picks the target: 1 opens a group, 2 an article, 3 an event, and 10 or 20
            // only show a toast. Any other type opens the quoted item as a file built from url,
            // size, fileType and a twice-decoded title.
            case "quoteEvent":
                try {
                    object = new JSONObject(data);
                    String pId = object.optString("id");
                    int type = object.optInt("type");
                    if (type == 1) {
                        AppRouter.openGroup(pId);
                    } else if (type == 2) {
                        AppRouter.openArticle(pId);
                    } else if (type == 3) {
                        AppRouter.openEvent(pId);
                    } else if (type == 10) {
                        ToastUtils.showToast("暂不支持查看");
                    } else if (type == 20) {
                        ToastUtils.showToast("暂不支持查看");
                    } else {
                        String path = object.optString("url");
                        long fileSize = object.optLong("size");
                        String attachType = object.optString("fileType");
                        String title = object.optString("title");
                        title = UrlUtils.decodeTwice(title);
                        GroupFileResponseData fileInfo = new GroupFileResponseData();
                        fileInfo.setId(pId).setAttachName(title)
                                .setAttachType(attachType).setAttachSize(fileSize).setWebPath(MediaUrlUtils.addHttpsPrefix(path));
                        GroupFileOpenActivity.startOpenFileActivity(fileInfo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                break;
            case "openBigImg":
                try {
                    JSONObject object1 = new JSONObject(data);
                    String imgSrc = object1.optString("imgSrc");
                    if (imgSrc.contains("android")) {
                        imgSrc = imgSrc.replace("http://androidimg/", "");
                    }
                    ImageGalleryActivity.show(LookMainBodyActivity.this, imgSrc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Names arrive URL-encoded twice and are decoded twice as UTF-8. For example, "%2541"
            // becomes "%41" and then "A". Any failure is caught and no dialog appears.
            case "OpenWinningPop":
                try {
                    JSONObject object1 = new JSONObject(data);
                    String actName = object1.optString("actName");
                    String prizeName = object1.optString("prizeNames");
                    actName = URLDecoder.decode(URLDecoder.decode(actName, "utf-8"), "utf-8");
                    prizeName = URLDecoder.decode(URLDecoder.decode(prizeName, "utf-8"), "utf-8");
                    showAward(actName, prizeName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Acts only when the page reports isZan true. A second like in the same screen shows a
            // toast instead of toggling back.
            case "isZan":
                try {
                    object = new JSONObject(data);
                    boolean isZan = object.optBoolean("isZan");
                    if (!isZan) {
                        return;
                    }
                    if (zanChecked) {
                        ToastUtils.showToastRes(R.string.project_detail_016);
                        return;
                    }
                    toggleZan(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Decodes the twice-encoded title. A subtitle dialog is offered only when the page has
            // no directory, subtitleState is 1 and the project's subtitles are not open.
            case "hasSectionId":
                try {
                    object = new JSONObject(data);
                    if (height == 0) {
                        height = object.optInt("height");
                    }
                    title = object.optString("title");
                    title = URLDecoder.decode(URLDecoder.decode(title, "utf-8"), "utf-8");
                    boolean isHaveDirectory = object.optBoolean("data");
                    if (!isHaveDirectory && subtitleState == 1 && projectInfo.getSubtitleOpen() != 1) {
                        showSubtitleDialog();
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                break;
            // Managers go to the notice editor when no notice exists, or to the notice screen
            // otherwise, with admin rights derived from the project. Non-managers get a toast when
            // there is no notice, or a read-only notice screen.
            case "toNotice":
                try {
                    object = new JSONObject(data);
                    int hasNotice = object.getInt("hasNotice");
                    boolean isMgr = object.getBoolean("manager");
                    if (isMgr) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", itemId);
                        if (hasNotice == 0) {
                            intent.putExtra("is_empty", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeRedact", intent);
                        } else {
                            intent.putExtra("is_admin", !projectInfo.isFirstAdminMakeAndCommon());
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        }
                    } else {
                        if (hasNotice == 0) {
                            ToastUtils.showToast("管理员有点懒，没有设置公告");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", itemId);
                            intent.putExtra("is_admin", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "playVideo":
                try {
                    object = new JSONObject(data);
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
                    Intent intent = new Intent(LookMainBodyActivity.this, FullVideoPlayActivity.class);
                    intent.putExtra(FullVideoPlayActivity.KEY_URL, videoUrl);
                    intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
                    if (videoUrl.equals(lastVideoUrl)) {
                        intent.putExtra("videoDuration", videoDuration);
                    }
                    startActivity(intent);
                    lastVideoUrl = videoUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Opens the user center for the given id, which is "" when the key is missing.
            case "getUserInfo":
                try {
                    object = new JSONObject(data);
                    String userId = object.optString("userId");
                    AppRouter.openUserCenter(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Shows the login dialog only when the page reports login false. A missing key also
            // reads as false.
            case "isLogin":
                try {
                    object = new JSONObject(data);
                    boolean isLogin = object.optBoolean("login");
                    if (!isLogin) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "getCurrentPage2":
                try {
                    object = new JSONObject(data);
                    pageNo = object.optInt("data");
                    setPageNum(pageNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Opens the page chooser with the total page count from data, using the app's custom
            // enter and exit animations.
            case "getPageNum":
                try {
                    object = new JSONObject(data);
                    int num = object.optInt("data");
                    Intent intent = new Intent();
                    intent.putExtra("pageNum", num);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjShowPage", intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // All four fields are required. Any parse error, caught here as a plain Exception,
            // skips the picker.
            case "gradeEvent":
                try {
                    object = new JSONObject(data);
                    reviseId = object.getString("id");
                    int maxGrade = object.getInt("maxGrade");
                    boolean isGrade = object.getBoolean("isGrade");
                    int nowGraNum = object.getInt("nowGrade");
                    showGradePicker(reviseId, maxGrade, isGrade, nowGraNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "voteSuccess":
                onVoteSuccess();
                break;
            // Keeps the first non-zero height and stores the title after decoding it twice,
            // removing newlines and trimming it.
            case "isPageEnd":
                try {
                    object = new JSONObject(data);
                    boolean isPageEnd = object.optBoolean("isPageEnd");

                    if (height == 0) {
                        height = object.optInt("height");
                    }
                    title = object.optString("title");
                    title = URLDecoder.decode(URLDecoder.decode(title, "utf-8"), "utf-8");
                    title = title.replaceAll("\n", "").trim();

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                break;
            // Member lists need a login. Signed-out users get the same login dialog as
            // showLoginDialog, and the list screen opens with the member type "manager" or, in the
            // next case, "actor".
            case "getManagerList":
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(LookMainBodyActivity.this,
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
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "manager");
                intent.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                break;
            case "getActorList":
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(LookMainBodyActivity.this,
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
                    return;
                }
                Intent actorIntent = new Intent();
                actorIntent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "actor");
                actorIntent.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", actorIntent);
                break;
            // Only parses the data. No action follows.
            case "jumpDynamicSingle":
                Log.d(TAG, "jumpDynamicSingle: ");
                try {
                    object = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "addSection":
                try {
                    object = new JSONObject(data);
                    String paragraphId = object.optString("paragraphId");
                    String versionId = object.optString("versionId");
                    String roleType = object.optString("roleType");
                    String accountType = object.optString("accountType");
                    boolean isFirst = object.optBoolean("isFirst");
                    Intent intent1 = new Intent();
                    intent1.putExtra("paragraphId", paragraphId);
                    intent1.putExtra("versionId", versionId);
                    intent1.putExtra("roleType", roleType);
                    intent1.putExtra("accountType", accountType);
                    intent1.putExtra("isFirst", isFirst);
                    intent1.putExtra("intent_key_item_id", itemId);
                    intent1.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
                    intent1.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, sectionPos);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // checkDataLoaded returns true and shows a wait toast while projectInfo is null. Only
            // after that data has loaded is the detail reloaded.
            case "updatePara":
                if (checkDataLoaded()) {
                    return;
                }
                reloadDetail();
                break;
        }
    }

    /**
     * On confirm, fetches the project directories with a loading indicator, then refills the
     * adapter and replaces directoryList with the new list.
     */
    private void showSubtitleDialog() {
        DialogUtils.buildAlertDialog(LookMainBodyActivity.this, getString(R.string.common_tip),
                getString(R.string.common_confirm), getString(R.string.common_cancel),
                getString(R.string.proj_management_072), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OswnRequest request = ApiRequests2.getProjectDirectories(itemId);
                        request.setShowLoading(true);
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object resultData) {
                                BaseResponseListEntity<DirectoryListEntity> directoryListEntity = GsonHelper.getGson()
                                        .fromJson(resultData.toString(), new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {
                                        }.getType());
                                directoryAdapter.clearData();
                                directoryAdapter.appendItems(directoryListEntity.getDatas());
                                directoryList.clear();
                                directoryList = directoryListEntity.getDatas();
                            }
                        });
                        request.execute();
                    }
                }).show();
    }

    /**
     * baseInfo decides whether subtitles are open, with projectInfo as the fallback. With
     * subtitles open but no subtitleId, no request is made; otherwise the subtitle or plain
     * directory endpoint is called. A null list becomes empty, so directoryCount is 0.
     */
    private void loadDirectory() {
        boolean isHaveDirectory = false;

        if (baseInfo != null) {
            isHaveDirectory = baseInfo.getSubtitleOpen() == 1;
        } else {
            isHaveDirectory = projectInfo.getSubtitleOpen() == 1;
        }
        if (isHaveDirectory && TextUtils.isEmpty(subtitleId)) {
            return;
        }
        HttpRequest request;
        if (isHaveDirectory) {
            request = ProjectApi.getSubtitleDirectorys(itemId, subtitleId);
        } else {
            request = ApiRequests2.getProjectDirectories(itemId);
        }
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object resultData) {
                BaseResponseListEntity<DirectoryListEntity> directoryListEntity = GsonHelper.getGson()
                        .fromJson(resultData.toString(), new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {
                        }.getType());
                directoryList = new ArrayList<>();
                if (directoryListEntity.getDatas() != null) {
                    directoryList = directoryListEntity.getDatas();
                }
                directoryCount = directoryList.size();
                updateDirectoryState(false, directoryCount != 0);
            }
        });
        request.execute();
    }


    /**
     * Sends the chosen grade as a string. On success the page's setParaGradeNum is called; for
     * example, grade 4 on revise "r1" runs javascript:setParaGradeNum("r1",'4');. Failures show
     * the exception message, and a null request sends nothing.
     */
    private void submitGrade(int poi, String id) {
        GroupRequestGradeBase request = new GroupRequestGradeBase();
        request.setGradeNum(poi + "")
                .setReviseId(id)
                .setProId(itemId);


        HttpRequest httpRequest = ProjectApi.submitReviseGrade(request);
        if (httpRequest != null) {
            httpRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object resultData) {
                    super.onSuccess(request, resultData);
                    ToastUtils.showToast("评分成功");
                    if (mWvContent != null) {
                        mWvContent.evaluateJavascript(
                                "javascript:setParaGradeNum(" + JSONObject.quote(id) + ",'" + poi + "');", null);
                    }
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object resultData) {
                    super.onFailure(request, exception, resultData);
                    ToastUtils.showToast(exception.getMessage());
                }
            }).execute();
        }
    }


    /**
     * Confirming opens the login screen through LoginHelper.navigateToLogin(false). Cancelling
     * just closes the dialog.
     */
    private void showLoginDialog() {
        DialogUtils.buildAlertDialog(LookMainBodyActivity.this,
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
     * The wheel runs from 0 to maxGrade and wraps around. It starts at the user's earlier grade,
     * or else at maxGrade; for example, maxGrade 5 and not yet graded starts at 5. A selection
     * submits at once.
     */
    private void showGradePicker(final String id, int maxGrade, boolean isVoted, int nowGrade) {
        WheelPicker picker = new WheelPicker(this);
        picker.setWidth(DensityUtils.dpToPx(getResources(), 277.0F));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        picker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCyclic(true);
        picker.setDividerVisible(true);
        picker.setOffset(2);
        picker.setRange(0, maxGrade);
        int position = isVoted ? nowGrade : maxGrade;
        picker.setSelectedItem(position);
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int index, Number data) {
                submitGrade(data.intValue(), id);
            }
        });
        picker.show();
    }

    /**
     * Returns true, meaning "not ready", while projectInfo is null, and shows a wait toast in that
     * case.
     */
    private boolean checkDataLoaded() {
        if (projectInfo == null) {
            ToastUtils.showToast("数据加载中...请稍后操作");
        }
        return projectInfo == null;
    }

    /**
     * Always reloads the directory. Only when subtitles are closed does it also read the locally
     * stored base info row for itemId and ask the server whether the project changed.
     */
    private void reloadDetail() {
        loadDirectory();
        if (projectInfo.getSubtitleOpen() == 1) {
            return;
        }
        ProjBaseInfoDBEntity bean = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().queryBuilder().where(ProjBaseInfoDBEntityDao.Properties.Id.eq(itemId)).unique();
        checkProjectChanged(bean);
    }


}
