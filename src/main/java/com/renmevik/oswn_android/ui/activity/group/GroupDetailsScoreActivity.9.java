package com.renmevik.oswn_android.ui.activity.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import callback.AffirmCallback;
import callback.JsBridgeHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaHighBean;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaNormBean;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadCredentialBean;
import com.renmevik.oswn_android.bean.load.LoadCredentialDateBean;
import com.renmevik.oswn_android.bean.load.LoadDeleteJsParaBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.load.LoadParamAndBaseInfoBean;
import com.renmevik.oswn_android.bean.response.LocalProjExtraInfoForWebEntity;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class GroupDetailsScoreActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {

    private static String CLASS_NAME = "com.renmevik.oswn_android.ui.activity.group.GroupDetailsScoreActivity";

    private int projectType2 = 0;

    private int identity = 0;

    @Override
    public void loadFinish() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_project_detail_score;
    }

    @BindView(R.id.img_float_view)
    ImageView imgFloatView;

    private void loadFloatImage() {
        Glide.with(this)
                .load(R.mipmap.img_audio_play)
                .into(imgFloatView);
    }

    private void showFloatIconFirst() {
        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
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
        return null;
    }

    private LoadBaseInfoBean baseInfo;

    private static void onCatalogSwitched(String breadParams) {
        ToastUtils.showToast("目录切换完成");
    }

    @Override
    public Date getSystemTime() {
        return null;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    private String lastPageStr;
    @BindView(R.id.tv_page_count)
    TextView mTvPageCount;
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;
    private void setPageCount(int lastPageIndex) {
        // project_012 is formatted with the page index as its only argument.
        mTvPageCount.setText(getString(R.string.project_012, lastPageIndex));
    }

    private void showPageLayout() {
        mLlPage.setVisibility(View.VISIBLE);
    }

    private void deleteGroupCache() {
        // The cached project is removed by itemId, so itemId must be set before this is called.
        ProjectCacheManager.getInstance().deleteProjectCache(itemId);
    }

    private static void onEmptyEvent(String info) {
    }

    private void setDefaultMode() {
        audioState = 1;
    }

    private static void noOpStatic(String info) {
    }

    private void openClassApply(View v) {
        GroupClassApplyActivity.startClassApplyActivity(itemId);
    }

    private String itemId;

    @Override
    protected void onStop() {
        super.onStop();
    }


    private class JsBridge {

        @JavascriptInterface
        public void playAudio(String audio) {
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
            ProjectRequests.getLocalProjectInfo(itemId)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object object) {
                            super.onSuccess(request, object);
                            BaseResponseEntity entity = createGsonHtml()
                                    .fromJson(object.toString(),
                                            new TypeToken<BaseResponseEntity<LoadBaseInfoBean>>() {
                                            }.getType());
                            // The cast relies on the TypeToken above; entity.getDatas() is used
                            // directly, so a response without datas makes the chained setters
                            // below throw.
                            baseInfo = (LoadBaseInfoBean) entity.getDatas();
                            // canVisitData must already be loaded before the page calls
                            // getBaseInfo; it is dereferenced here with no null check, so calling
                            // earlier throws inside the HTTP callback.
                            baseInfo.setSetSwitch(canVisitData.isSetSwitch())
                                    .setHasNotice(canVisitData.getHasNotice())
                                    .setIsCost(canVisitData.getIsCost())
                                    .setReadNum(canVisitData.getReadNum());
                            // These copies let other code read the project type and identity
                            // without going back through baseInfo.
                            projectType2 = baseInfo.getProjectType();
                            identity = baseInfo.getIdentity();
                            LocalProjExtraInfoForWebEntity extraInfoForWebEntity = new LocalProjExtraInfoForWebEntity();
                            String userId = SessionManager.getInstance().getUserId();
                            // A visitor with no session is sent as account type 0, so
                            // UserInfoCache is only queried when a user id exists.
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
                            // The web side gets type 2 when the project turns subtitles on, when
                            // forceSubtitle is set or when authMode is 2, and type 1 in every
                            // other case. For example, getSubtitleOpen() of 0 with authMode 2
                            // still yields 2.
                            int type = baseInfo.getSubtitleOpen()
                                    == 1 || forceSubtitle || authMode == 2 ? 2 : 1;
                            extraInfoForWebEntity.setType(type);
                            if (!TextUtils.isEmpty(appName)) {
                                baseInfo.setAppName(appName);
                            }
                            LoadParamAndBaseInfoBean loadParamAndBaseInfoBean = new LoadParamAndBaseInfoBean();
                            loadParamAndBaseInfoBean.setBaseInfo(baseInfo)
                                    .setParam(extraInfoForWebEntity);
                            final String json = createGsonHtml().toJson(loadParamAndBaseInfoBean);
                            Log.d(CLASS_NAME, "getBaseInfo: " + json);
                            // The payload is passed through JSONObject.quote so the page receives
                            // it as one JavaScript string literal, not as code. Quotes or line
                            // breaks in project text then cannot end the call early.
                            mWvContent.evaluateJavascript(
                                    "javascript:groupPublicObj.updateBaseInfo(" + JSONObject.quote(json) + ");",
                                    value -> mErrorLayout.setErrorType(4)
                            );

                        }
                    })
                    .execute();
        }

        @JavascriptInterface
        public void deleteAssistPara(String data) {
            Log.d(CLASS_NAME, "deleteAssistPara: ");
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(getContext());
            } else {
                LoadDeleteJsParaBean bean = createGsonHtml().fromJson(data, LoadDeleteJsParaBean.class);
                // Account type 2 can delete a paragraph that has been adopted. Every other account
                // is stopped once adoptNum is above zero. A null adoptNum counts as not adopted.
                if (UserInfoCache.getInstance()
                        .getUserInfo(SessionManager.getInstance().getUserId()).getAccountType() != 2) {
                    if (null != bean.getAdoptNum() && bean.getAdoptNum() > 0) {
                        ToastUtils.showToast("已有管理者采纳，不能删除");
                        return;
                    }
                }

                // The confirmation text says speech for "add" entries and revision for every other
                // type.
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
                            // Any failure of the vote request is shown as already voted, whatever
                            // the real cause.
                            ToastUtils.showToast("谢谢，您已经投过票啦");
                        }
                    })
                    .execute();
        }

        @JavascriptInterface
        public void loadMedicalTag() {
            Log.d(CLASS_NAME, "loadMedicalTag: ");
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
            Log.d(CLASS_NAME, "adoptAssistPara: ");
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(getContext());
            } else {
                // baseInfo comes from getBaseInfo. If the page calls adopt before that request has
                // finished, baseInfo is still null and this line throws.
                if (baseInfo.getProjectType() == 1) {
                    // In project type 1, only identity 2 may adopt. The check runs before the
                    // payload is parsed, so a refused user never reaches the network.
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
                            // "000000" means the adoption went through. "000093" asks the user
                            // whether to replace the revision already adopted. Any other code is
                            // ignored without feedback.
                            if ("000000".equals(list.getCode())) {
                                callJsFunction("assistAccept", object.toString());
                            } else if ("000093".equals(list.getCode())) {
                                String des = getString(R.string.group_181);
                                DialogUtils.buildConfirmCancelDialog(getContext(),
                                        des, (dialog, which) -> {
                                            // The same bean is sent again with replaceRevise set
                                            // to 1 to confirm the replacement. The change is made
                                            // to the shared bean, so a later send of this bean
                                            // also carries it.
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
                    // In project type 2, adoption depends only on setSwitch, which getBaseInfo
                    // copies from canVisitData. Identity is not checked on this path.
                    if (!baseInfo.isSetSwitch()) {
                        ToastUtils.showToast("仅群第一管理者及授权者可进行采纳");
                        return;
                    }
                    LoadAdoptAssistParaNormBean bean = createGsonHtml()
                            .fromJson(data, LoadAdoptAssistParaNormBean.class);
                    // adoptType picks the path. "delete" and the default path confirm with a fixed
                    // text, and only the default path reloads project data afterwards. "addmore"
                    // first fetches how many revisions have been adopted.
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
                                            // optJSONObject returns null when "datas" is missing,
                                            // so a reply without it throws NullPointerException
                                            // here, which the JSONException catch below does not
                                            // handle.
                                            int data = jsonObject.optJSONObject("datas")
                                                    .optInt("adoptReviseCount");
                                            String content;
                                            // The dialog shows the next ordinal, data + 1, and
                                            // picks a separate string once the count is above 9. A
                                            // count of 9 shows 10 with group_185, and a count of
                                            // 10 shows 11 with group_184.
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
                                                                            // The JSON is put together by hand with the adopted
                                                                            // count read before the confirmation, so the page
                                                                            // receives the count as it was before this adoption,
                                                                            // for example 3 when this adoption is the fourth.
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

        private void confirmStandardAccept(LoadAdoptAssistParaNormBean data,
                                           DialogInterface dialog, int which) {
            ProjectRequests.postAdoptRevise(data).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object object) {
                    // The server reply is wrapped as {"data": ...} so that standardAccept receives
                    // the same shape on every path. The addmore path also adds adoptReviseCount.
                    String json = "{\"data\":" + object.toString() + "}";
                    callJsFunction("standardAccept", json);
                }
            }).execute();
        }

        private void confirmAcceptAndRefresh(LoadAdoptAssistParaNormBean data,
                                             DialogInterface dialog, int which) {
            ProjectRequests.postAdoptRevise(data).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object object) {
                    String json = "{\"data\":" + object.toString() + "}";
                    callJsFunction("standardAccept", json);
                    // Only this confirmation path reloads project data after adopting.
                    refreshProjectData();
                }
            }).execute();
        }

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
            // The first manager is sent to their own honor page. Every other user has the
            // certificate fetched and passed back to the page.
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

    }

    private class JsPromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    /**
     * audioState is set to 1 by setDefaultMode.
     */
    private int audioState;
    private boolean firstManager;
    private LoadGroupCanVisitBean.DatasBean canVisitData;
    /**
     * This is boxed and may be null, and getBaseInfo passes it to setPage as it is.
     */
    private Integer lastPageIndex;
    private int authMode;
    private String appName;
    private String jumpParaId;
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    private String audioSrc;
    private String eventName;
    private int totalScore;
    private int voteCount;
    boolean forceSubtitle;
    private boolean commentEnabled;
    private int itemTypeCode;
    private IWXAPI wxApi;
    private int assistIndex;
}
