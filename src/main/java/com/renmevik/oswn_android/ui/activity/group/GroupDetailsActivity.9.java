package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadCredentialBean;
import com.renmevik.oswn_android.bean.load.LoadCredentialDateBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.load.LoadMainAllBean;
import com.renmevik.oswn_android.bean.load.LoadParamAndBaseInfoBean;
import com.renmevik.oswn_android.bean.load.UpdateMoreAssistResponseBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistResponseBean;
import com.renmevik.oswn_android.bean.response.LocalProjExtraInfoForWebEntity;
import com.renmevik.oswn_android.bean.response.ParagraphListForWebEntity;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import androidx.annotation.NonNull;

import callback.AffirmCallback;
import callback.JsBridgeHandler;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailsActivity extends BaseActivity implements
        JsBridgeHandler,
        BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener,
        pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks,
        AppWebViewClient.LoadFinishListener,
        AffirmCallback<Integer> {
    /**
     * Log tag for every bridge call in this activity.
     */
    private static String TAG = GroupDetailsActivity.class.getCanonicalName();
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    private String groupId;
    private int currentPage = 1;
    private int currentPage2;
    private int jumpMode;

    private int commentCount3;
    private int downloadState = 0;
    private int identity = 0;
    private boolean isAdminMode;
    private boolean isSetSwitch;
    private boolean firstManager;
    private int count;
    boolean initialized;
    private boolean hasStoragePermission;
    private boolean firstLoad;
    private String appName;
    private int assistType;
    private Integer jumpParaId;
    private String jumpParaId2;
    private LoadBaseInfoBean baseInfo;
    private LoadGroupCanVisitBean.DatasBean groupSetting;
    private String audioSrc;
    private long startTime;

    /**
     * Message that carries a project's base info to its receivers, along with the message code.
     */
    public static class ProjectDetailEvent extends Message2 {
        private ProjectBaseInfoEntity projectInfo;

        public ProjectDetailEvent(int what, ProjectBaseInfoEntity projectInfo) {
            super(what);
            this.projectInfo = projectInfo;
        }

        public ProjectBaseInfoEntity getProjectInfo() {
            return projectInfo;
        }
    }

    /**
     * Methods exposed to the page script. Each one usually fetches data, rewrites media URLs where
     * needed, and hands the result back to the page through groupPublicObj or callJsFunction.
     */
    private class JsBridge {

        @JavascriptInterface
        public void openMiniCodePage() {}

        @JavascriptInterface
        public void toViewDynamic(String json) {
            // Only the first manager of the group, or a user with the set switch, may change
            // dynamic visibility. Everyone else gets a toast and no request is sent.
            if (!firstManager && !isSetSwitch) {
                ToastUtils.show("仅群第一管理者及授权者可进行操作");
                return;
            }
            Log.d(TAG, "toViewDynamic: ");

            try {
                JSONObject jsonObject = new JSONObject(json);
                int isView = jsonObject.optInt("isView");
                String proId = jsonObject.optString("pid");
                String proDynamicId = jsonObject.optString("reviseId");

                ProjectRequests.toViewDynamic(isView, proId, proDynamicId).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // On success, isView is echoed back to the page as a string inside a
                            // JSON object. This lets the page update its state to match the
                            // request it made.
                            jsonObject.put("isView", String.valueOf(isView));
                            // The web view may already be gone when the response arrives, so the
                            // call into the page is skipped in that case.
                            if (mWvContent != null) {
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

            // For the first manager, the user's own honor page opens instead, and no credential
            // data is fetched or returned to the page.
            if (firstManager) {
                Intent intent = new Intent();
                intent.putExtra(MeHonorActivity.KEY_IS_ME, true);
                intent.putExtra(MeHonorActivity.KEY_ME_ID, SessionManager.getInstance().getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", intent);
            } else {
                LoadCredentialBean bean = createGsonHtml().fromJson(json, LoadCredentialBean.class);

                ProjectRequests.loadCredentialData(bean.getActId(), bean.getProId()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        LoadCredentialDateBean bean = createGsonHtml().fromJson(response.toString(), LoadCredentialDateBean.class);
                        for (int i = 0; i < bean.getDatas().size(); i++) {
                            String icon = bean.getDatas().get(i).getOfficialSeal();
                            icon = icon.replaceAll("//", "http://");
                            icon = MediaUrlUtils.fixAudioSources(icon);

                            // Each rewritten URL is stored back into the bean, so the JSON sent to
                            // the page carries the fixed URLs.
                            bean.getDatas().get(i).setOfficialSeal(icon);
                        }

                        String result = createGsonHtml().toJson(bean);
                        callJsFunction("getCredentialData", result);
                    }
                })
                        .execute();
            }
        }

        @JavascriptInterface
        public void processMainData(String json) {
            Log.d(TAG, "processMainData: " + json);

            // The parsing, and possibly the cache read, runs on the app executor instead of the
            // thread that invoked the bridge method.
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        int loadMain = jsonObj.optInt("loadMain");
                        int page = jsonObj.optInt("loadPage");
                        String subtitleId = jsonObj.optString("subtitleId");

                        // This test must stay identical to the one that sets the type in
                        // getBaseInfo. Type 2 there means main data comes from the server, and
                        // type 1 means it comes from the local cache. If the two tests drift
                        // apart, the page and this branch disagree about where the data comes
                        // from.
                        if (baseInfo.getSubtitleOpen() == 1 || initialized || currentPage2 == 2) {
                            ProjectRequests.loadMainData(baseInfo.getMaxVerId(), baseInfo.getId(), page, subtitleId).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    super.onSuccess(request, response);

                                    Log.d(TAG, "processMainData: " + response.toString());
                                    BaseResponseEntity<LoadMainAllBean> entity = createGsonHtml().fromJson(response.toString(), new TypeToken<BaseResponseEntity<LoadMainAllBean>>() {
                                    }.getType());
                                    LoadMainAllBean mainAllBean = entity.getDatas();
                                    // With a null body or a null slice list, nothing is sent to
                                    // the page. The page count can still be updated below.
                                    if (mainAllBean != null && mainAllBean.getSliceList() != null) {
                                        int size = mainAllBean.getSliceList().size();
                                        for (int i = 0; i < size; i++) {
                                            LoadMainAllBean.SliceListBean sliceListBean = mainAllBean.getSliceList().get(i);
                                            // Empty slice content is left untouched. Only
                                            // non-empty content has its link protocols and audio
                                            // sources rewritten.
                                            if (!TextUtils.isEmpty(sliceListBean.getContent())) {
                                                String content2 = MediaUrlUtils.fixLinkProtocols(sliceListBean.getContent());
                                                content2 = MediaUrlUtils.fixAudioSources(content2);

                                                sliceListBean.setContent(content2);
                                            }
                                        }

                                        // The total page count comes from the group's base info,
                                        // with 1 as the fallback. For example, a maxPageNo of 7
                                        // makes allPage 7.
                                        if (baseInfo != null) {
                                            mainAllBean.setAllPage(baseInfo.getMaxPageNo());
                                        } else {
                                            mainAllBean.setAllPage(1);
                                        }

                                        String result = createGsonHtml().toJson(mainAllBean);

                                        callGroupPublicObj("updateMainData", result);
                                    }

                                    // Only page loads update the page count. The initial main load
                                    // leaves it unchanged.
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
                            ParagraphListForWebEntity entity = ProjectCacheManager.getInstance().getParagraphListForWeb(loadMain == 1 ? -1 : page, groupId, GroupDetailsActivity.this, hasStoragePermission);
                            if (loadMain != 1) {
                                setPageCount(page);
                            }
                            // The slice list is replaced on this copy, not on the entity the cache
                            // manager returned.
                            ParagraphListForWebEntity entity2 = entity.clone();
                            // Slices go through processSliceList only when storage permission is
                            // held. Otherwise the cached slice list is sent as it is.
                            entity2.setSliceList(
                                    hasStoragePermission ? ProjectCacheManager.getInstance().processSliceList(entity2.getSliceList(), GroupDetailsActivity.this) : (entity2.getSliceList())
                            );

                            String result = createGsonHtml().toJson(entity2);
                            callGroupPublicObj("updateMainData", result);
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
        public void queryAllMainUserInfo(String jsonParams) {
            Log.d(TAG, "queryAllMainUserInfo: ");

            ProjectRequests.queryAllMainUserInfo(jsonParams).setListener(new HttpCallback() {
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

            // The request is scoped to the group's latest version id from the base info.
            ProjectRequests.queryAllNumber(baseInfo.getMaxVerId(), jsonParams).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    callJsFunction("queryAllNumber", response.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void getBaseInfo() {
            Log.d(TAG, "getBaseInfo: ");
            // 获取项目基本信息
            ProjectRequests.loadBaseInfo(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);

                    BaseResponseEntity<LoadBaseInfoBean> entity = createGsonHtml().fromJson(response.toString(), new TypeToken<BaseResponseEntity<LoadBaseInfoBean>>() {
                    }.getType());
                    baseInfo = entity.getDatas();
                    // The group setting values are copied onto the freshly loaded base info. This
                    // means groupSetting must already be set before the page calls getBaseInfo.
                    baseInfo
                            .setSetSwitch(groupSetting.isSetSwitch())
                            .setHasNotice(groupSetting.getHasNotice())
                            .setIsCost(groupSetting.getIsCost())
                            .setReadNum(groupSetting.getReadNum());

                    // downloadState and identity are taken from the server base info on every
                    // getBaseInfo call.
                    downloadState = baseInfo.getProjectType();
                    identity = baseInfo.getIdentity();


                    LocalProjExtraInfoForWebEntity projExtraInfoEntity = new LocalProjExtraInfoForWebEntity();
                    String userId = SessionManager.getInstance().getUserId();
                    // With no logged-in user, the account type sent to the page is 0 and the user
                    // id is empty. Otherwise the cached user info supplies the account type.
                    if (TextUtils.isEmpty(userId)) {
                        projExtraInfoEntity.setAccountType(0);
                    } else {
                        projExtraInfoEntity.setAccountType(UserInfoCache.getInstance().getUserInfo(userId).getAccountType());
                    }

                    projExtraInfoEntity.setDomain(OswnRequest.getDomain());
                    projExtraInfoEntity.setIsJump(jumpMode);
                    projExtraInfoEntity.setUserId(userId);
                    projExtraInfoEntity.setPage(jumpParaId);
                    projExtraInfoEntity.setJumpParaId(jumpParaId2);
                    // Type is 2 when subtitles are open, when initialized is set, or when
                    // currentPage2 is 2. Otherwise it is 1. The same test chooses server or cache
                    // in processMainData.
                    projExtraInfoEntity.setType(
                            (
                                    baseInfo.getSubtitleOpen() == 1 || initialized || currentPage2 == 2
                            ) ? 2 : 1
                    );


                    // An app name set on this activity overrides the one in the server base info.
                    // An empty name keeps the server value.
                    if (!TextUtils.isEmpty(appName)) {
                        baseInfo.setAppName(appName);
                    }
                    LoadParamAndBaseInfoBean paramAndBaseInfoBean = new LoadParamAndBaseInfoBean();
                    paramAndBaseInfoBean.setBaseInfo(baseInfo).setParam(projExtraInfoEntity);

                    String params = createGsonHtml().toJson(paramAndBaseInfoBean);
                    Log.d(TAG, "getBaseInfo: " + params);
                    // JSONObject.quote turns the JSON into a quoted, escaped JavaScript string
                    // literal, so quotes inside the data cannot end the argument early. The error
                    // layout type is set whenever the evaluation callback fires, whatever value it
                    // returns.
                    mWvContent.evaluateJavascript("javascript:groupPublicObj.updateBaseInfo(" + JSONObject.quote(params) + ");", value -> showLoadError(value));
                }

                private void showLoadError(String value) {
                    mErrorLayout.setErrorType(4);
                }
            }).execute();
        }

        @JavascriptInterface
        public void loadMedicalTag() {
            Log.d(TAG, "loadMedicalTag: ");
            ProjectRequests.loadMedicalTag(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    BaseResponseEntity entity = createGsonHtml().fromJson(response.toString(), BaseResponseEntity.class);
                    String result = createGsonHtml().toJson(entity.getDatas());
                    callGroupPublicObj("loadMedicalTag", result);
                }
            }).execute();
        }

        @JavascriptInterface
        public void updateMoreAssistData(String json) {
            Log.d(TAG, "updateMoreAssistData: " + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                ProjectRequests.updateMoreAssistData(jsonObject.optString("moreId")).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);

                        UpdateMoreAssistResponseBean entity = createGsonHtml().fromJson(response.toString(), UpdateMoreAssistResponseBean.class);

                        // A null entity or null data list skips the rewrite, but the entity is
                        // still serialized and sent to the page.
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

        @JavascriptInterface
        public void updateSingleAssistData(String json) {
            Log.d(TAG, "updateSingleAssistData: ");
            UpdateSingleAssistBean bean = createGsonHtml().fromJson(json, new TypeToken<UpdateSingleAssistBean>() {
            }.getType());

            // The audit flag from the loaded base info is sent with the update, so getBaseInfo
            // must have completed first.
            ProjectRequests.updateSingleAssistData(bean, baseInfo.getIsAudit()).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    UpdateSingleAssistResponseBean entity = createGsonHtml().fromJson(response.toString(), UpdateSingleAssistResponseBean.class);

                    UpdateSingleAssistResponseBean.DatasBean dbe = entity.getDatas();
                    // When there is no slice list, the response goes back to the page without any
                    // content rewriting.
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

        @JavascriptInterface
        public void renderAllContent(String json) {
            Log.d(TAG, "renderAllContent: ");
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The audit flag is added to the page's request only when it is 1. In every other
                // case the page's JSON is forwarded unchanged.
                int isAudit = baseInfo.getIsAudit();
                int identity = baseInfo.getIdentity();
                if (isAudit == 1) {
                    jsonObject.put("isAudit", isAudit);
                }

                ProjectRequests.renderAllContent(jsonObject.toString()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);

                        // The raw response text passes through StringEscapeUtils.e before it reaches the page.
                        String entity = StringEscapeUtils.escapeJava(response.toString());

                        callGroupPublicObj("renderAllContent", entity);
                    }
                }).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void queryRelatedGroup() {
            Log.d(TAG, "queryRelatedGroup: ");

            ProjectRequests.queryRelatedGroup(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);

                    callJsFunction("queryRelatedGroup", response.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void queryJoinActivities() {
            Log.d(TAG, "queryJoinActivities: ");
            // Without a logged-in user this returns at once, and no result is sent back to the
            // page.
            if (TextUtils.isEmpty(SessionManager.getInstance().getUserId())) {
                return;
            }
            ProjectRequests.queryJoinActivities(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    callJsFunction("queryJoinActivities", response.toString());
                }
            }).execute();
        }

        @JavascriptInterface
        public void queryAdvertisement() {
            Log.d(TAG, "queryAdvertisement: ");
            // As with joined activities, anonymous users get no request and no callback.
            if (TextUtils.isEmpty(SessionManager.getInstance().getUserId())) {
                return;
            }
            ProjectRequests.queryAdvertisement(groupId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    callJsFunction("queryAdvertisement", response.toString());
                }
            }).execute();

        }

        @JavascriptInterface
        public void playAudio(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The source is kept in audioSrc as well as being passed to the player.
                audioSrc = jsonObject.optString("audioSrc");
                setupPlayer(audioSrc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
