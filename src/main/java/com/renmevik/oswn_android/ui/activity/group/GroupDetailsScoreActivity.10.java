package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import butterknife.BindView;
import callback.AffirmCallback;
import callback.JsBridgeHandler;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.load.LoadMainAllBean;
import com.renmevik.oswn_android.bean.load.UpdateMoreAssistResponseBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistResponseBean;
import com.renmevik.oswn_android.bean.response.ParagraphListForWebEntity;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class GroupDetailsScoreActivity extends BaseActivity implements AffirmCallback<Integer>,
        BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks,
        AppWebViewClient.LoadFinishListener, JsBridgeHandler {

    private static String CLASS_NAME = "com.renmevik.oswn_android.ui.activity.group.GroupDetailsScoreActivity";
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    boolean forceSubtitle;
    private LoadGroupCanVisitBean.DatasBean canVisitData;
    private IWXAPI wxApi;
    private String itemId;
    private boolean firstManager;
    private int itemTypeCode;
    private int authMode;
    private boolean hasStoragePermission;
    private int currentPage = 1;
    private LoadBaseInfoBean baseInfo;
    private String eventId;
    private String eventName;
    private boolean isSetSwitch;
    private int listType;
    private int groupIdentity;
    private int selectedTab;
    private int webViewHeight;
    private int scrollPosition;
    private boolean contentLoaded;

    /**
     * Methods marked JavascriptInterface are called by the page's script on a WebView background
     * thread, not the UI thread; results go back through callJsFunction or callGroupPublicJs.
     */
    private class JsBridge {

        @JavascriptInterface
        public void processMainData(final String json) {
            Log.d(CLASS_NAME, "processMainData: " + json);
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject(json);
                        int loadMain = object.optInt("loadMain");
                        int loadPage = object.optInt("loadPage");
                        String subtitleId = object.optString("subtitleId");
                        // This runs on an AppExecutors worker, not the UI thread, so the cache
                        // read below stays off the main thread; baseInfo is dereferenced here
                        // without a null check, while line 110 later checks it.
                        if (baseInfo.getSubtitleOpen() == 1
                                || forceSubtitle
                                || authMode == 2) {
                            // The server path is taken when subtitles are open, when forceSubtitle
                            // is set, or when authMode is 2; otherwise the page comes from the
                            // local paragraph cache.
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
                                                    // Empty content is skipped, so fixLinkProtocols and
                                                    // fixAudioSources only ever see text here.
                                                    if (!TextUtils.isEmpty(sliceListBean.getContent())) {
                                                        sliceListBean.setContent(MediaUrlUtils.fixAudioSources(MediaUrlUtils.fixLinkProtocols(sliceListBean.getContent())));
                                                    }
                                                }
                                                if (baseInfo != null) {
                                                    // The page total always comes from baseInfo, not
                                                    // from the server response, so the web page sees the
                                                    // same page count on both paths.
                                                    datas.setAllPage(baseInfo.getMaxPageNo());
                                                } else {
                                                    datas.setAllPage(1);
                                                }
                                                String html = createGsonHtml().toJson(datas);
                                                callGroupPublicJs("updateMainData", html);
                                            }
                                            // When loadMain is 1 the main section is being
                                            // reloaded, so the current page counter is left as it
                                            // is; only explicit page loads move it.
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
                            // A loadMain of 1 asks the cache for page -1; any other value asks for
                            // loadPage.
                            ParagraphListForWebEntity paragraphListForWebEntity
                                    = ProjectCacheManager.getInstance().getParagraphPage(loadMain == 1 ? -1 : loadPage, itemId, GroupDetailsScoreActivity.this, hasStoragePermission);
                            if (loadMain != 1) {
                                setPageCount(loadPage);
                            }
                            // Images are rewritten on a clone so the cached entity keeps its
                            // original slice list and later reads of the same page are unaffected.
                            ParagraphListForWebEntity newParagraphListForWebEntity = paragraphListForWebEntity.clone();
                            List<ParagraphListForWebEntity.SliceListBean> newParagraphs;
                            // Image paths are only rewritten when storage permission was granted;
                            // without it the slices go out with their content unchanged.
                            if (hasStoragePermission) {
                                newParagraphs = ProjectCacheManager.getInstance().rewriteParagraphImages(newParagraphListForWebEntity.getSliceList(),
                                        GroupDetailsScoreActivity.this);
                            } else {
                                newParagraphs = newParagraphListForWebEntity.getSliceList();
                            }
                            newParagraphListForWebEntity.setSliceList(newParagraphs);
                            String dirListStr = createGsonHtml().toJson(newParagraphListForWebEntity);
                            callGroupPublicJs("updateMainData", dirListStr);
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
            // The page's JSON is forwarded unparsed; the answer is returned to the page's
            // queryAllNumber callback.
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
                            // Unlike the main data path, content is passed to the URL fixers
                            // without an emptiness check.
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
            // Without a session token the request is not sent and the page gets no callback at all
            // for this query.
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
                // isAudit is only added to the outgoing JSON when it equals 1; any other value
                // leaves the page's request body as sent.
                int isAudit = baseInfo.getIsAudit();
                baseInfo.getIdentity();
                if (isAudit == 1) {
                    jsonObject.put("isAudit", isAudit);
                }
                ProjectRequests.postAddedParagraphs(jsonObject.toString()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        // The response text is passed through StringEscapeUtils.e before it reaches the page,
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
            // The page's JSON is forwarded as the request body and the raw response goes back
            // under the same name.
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
                // A missing moreId becomes an empty string through optString, and the request is
                // still sent with it.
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
            // Only the group's first manager or a user with isSetSwitch may toggle visibility;
            // everyone else gets a toast and no request is made.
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
                        // The page is told only the isView value that was requested, not anything
                        // from the server result, and only once the request succeeds.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("isView", String.valueOf(isView));
                            // The web view may already be gone when the response arrives, so the
                            // script call is skipped in that case.
                            if (mWvContent != null) {
                                // The JSON is embedded in a single-quoted JS string; it contains
                                // only the isView digits, so no quote escaping is needed here.
                                mWvContent.evaluateJavascript("javascript:groupPublicObj.toViewDynamic('" + jsonObject.toString() + "');", null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // On failure the page is not notified, so its view state stays as it was
                    // before the toggle.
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

    /**
     * Event carrying a project's base info, with a message code in what, for delivery through the
     * Message2 mechanism.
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

}
