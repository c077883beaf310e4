package com.renmevik.oswn_android.ui.activity.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaHighBean;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaNormBean;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadDeleteJsParaBean;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.DirectoryPreviewActivity;
import com.renmevik.oswn_android.ui.activity.project.GroupChildTitleDirActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjDirectoryActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjFunctionListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjUpdateRuleActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.AffirmCallback;
import callback.JsBridgeHandler;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 群组详情
 */
public class GroupDetailsActivity extends BaseActivity implements  JsBridgeHandler, BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {

    /**
     * Log tag shared with the JsBridge inner class.
     */
    private static String TAG = "com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity";
    private int itemType;
    private String appName;

    @BindView(R.id.tv_page_count)
    TextView mTvPageCount;
    private int commentOffset;
    private int commentCount2;
    private int commentCount3;
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;
    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;
    @BindView(R.id.tv_tail_input)
    TextView mTvTailInput;
    @BindView(R.id.rl_apply_bind)
    RelativeLayout mApplyBind;
    @BindView(R.id.img_float_view)
    ImageView imgFloatView;
    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;
    private ProjectBaseInfoEntity projectInfo;

    private String groupId;
    private String actId;

    private int loadState;
    private boolean isLoaded;
    private String audioSrc;

    private boolean isAdminMode;
    private boolean isAdmin;
    private int identity = 0;
    private int jumpMode;
    private boolean applyManager;
    private boolean firstManager;
    private int videoDuration = 0;
    private int directoryMode;
    private LoadBaseInfoBean baseInfo;
    private String subtitleId;

    private static void ignoreString(String value) {

    }

    private static void noOpString(String response) {

    }

    private void openClassApply(View view) {
        GroupClassApplyActivity.startClassApplyActivity(groupId);
    }

    private void hideApplyBind(View v) {
        // Hides the bind prompt for the rest of this screen's life. Nothing here shows it again.
        mApplyBind.setVisibility(View.GONE);
    }

    private void loadFloatImage() {
        Glide.with(this).load(R.mipmap.img_audio_play)
                .into(imgFloatView);
    }

    private void setFloatImageFirst() {
        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
    }

    private void resetFloatImage() {
        // Shows the same first-frame image as setFloatImageFirst, replacing any animation loaded
        // by loadFloatImage.
        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
    }

    @Override
    public void onAffirm(Integer integer) {
        // Captures groupId once, so every intent built below carries the same id.
        String id = groupId;
        if (integer == 1) {
            // Loads with argument 1 only for a manager who applied and is not the first manager.
            // Every other case uses 0.
            if (!firstManager && applyManager) {
                loadProjectInfo(1);
            } else {
                loadProjectInfo(0);
            }
        } else if (integer == 2) {
            // The file screen gets management rights when the user is the first manager or the set
            // switch is on.
            GroupFileActivity.startFileActivity(groupId, projectInfo.isFirstMgr() || projectInfo.isSetSwitch());
        } else if (integer == 3) {
            openAdminModeSet();
        } else if (integer == 4) {
            GroupSellFirstOpenActivity.startGroupSellFirstOpen(groupId, 1);
        } else if (integer == 5) {
            GroupSeekActivity.stratGroupSeek(groupId, subtitleId, 119);
        } else if (integer == 6) {
        } else if (integer == 7) {
            // itemType 3 cannot open a version preview and only shows a toast.
            if (itemType == 3) {
                ToastUtils.showToastRes(R.string.error_tip_025);
            } else {
                openVersionPreview();
            }
        } else if (integer == 8) {
            // When subtitles are on, the child-title directory is used. Otherwise the plain
            // directory is used, with directoryMode passed as-is.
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
            // Applied managers see read-only rule and function screens. Everyone else is routed to
            // the editable ones by path string.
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
            // Event 80015 is posted on both branches, right after the route is started, carrying
            // the current projectInfo.
            EventBus.getDefault().post(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));
        } else if (integer == 11) {
            if (!projectInfo.isApplyManager()) {
                Intent intent = new Intent();
                intent.putExtra("isFirstManager", firstManager);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFunctionList", intent);
            } else {
                GroupActorSetFunctionActivity.startGroupActorSetFunction();
            }
            EventBus.getDefault().post(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));
        } else if (integer == 12) {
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
        // Only event 80049 applies. Value 1 hides the comment bar, and any other value shows it.
        // The tail input is hidden in both cases.
        if (event.what == 80049) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(DirectoryPreviewActivity.DirectoryPreviewEvent event) {
        // Only event code 1 triggers a directory reload. Other codes are ignored.
        if (event.what == 1) {
            loadDirectory();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRevisionNum(RequestCodes.PlainEvent event) {
        // Only event code 80010 reloads the page.
        if (event.what == 80010) {
            mWvContent.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjEditDetailFragment.EditReloadEvent event) {
        if (event.what == 1) {
            if (mWvContent != null) {
                // The reload is queued on the view's own message queue rather than run inside the
                // event dispatch. The null check covers events that arrive before the views are
                // bound.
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
            // showing page navigation only when commentCount3 is above 1.
            directoryMode = event.getShowDirectory();
            if (directoryMode == 1) {
                loadDirectory();
            } else {
                // commentCount3 of 0 or 1 hides the page navigation.
                updateNavVisibility(commentCount3 > 1, false);
            }
        }
    }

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

    private void showFloatView() {
        rlFloatView.setVisibility(View.VISIBLE);
    }

    /**
     * 页数
     */
    private void setPageCount(int pageCount) {
        // project_012 is a format string filled with the page count, for example 5.
        mTvPageCount.setText(getString(R.string.project_012, pageCount));
    }

    private void clearLocalRecord() {
        // Removes the cached project entry stored under this groupId.
        ProjectCacheManager.getInstance().delete(groupId);
    }

    private void markInitialized() {
        // loadState 1 marks the screen as initialized. Only this method sets it, and only to 1.
        loadState = 1;
    }

    private static void showDirSwitchToast(String obj) {
        // The toast text is fixed. The argument is not used.
        ToastUtils.showToast("目录切换完成");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_project_detail_v2;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    public Date getSystemTime() {
        return null;
    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class JsBridge {

        /**
         * Methods marked with JavascriptInterface are called from the page on a WebView background
         * thread, not on the main thread. Their names are the ones the page script calls, so
         * renaming one breaks the page.
         */
        @JavascriptInterface
        public void assistParaZan(String detailId) {
            Log.d(GroupDetailsActivity.TAG, "assistParaZan: ");
            ProjectRequests.likeAssistPara(detailId)
                    .setCallback(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            // The raw response is handed back to the page under the same name the
                            // page used to make the call.
                            callGroupPublicObj("assistParaZan", response.toString());
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException httpException, @Nullable Object responseInfo) {
                            // Every failure is reported as "already voted", whatever its cause.
                            ToastUtils.showToast("谢谢，您已经投过票啦");
                        }
                    })
                    .execute();
        }

        @JavascriptInterface
        public void adoptAssistPara(String data) {
            Log.d(GroupDetailsActivity.TAG, "adoptAssistPara: ");
            if (SessionManager.getInstance().isLoggedIn()) {
                // The adoption rules depend on the project type. Type 1 needs identity 2. Type 2
                // needs the set switch. Any other project type does nothing. baseInfo must already
                // be loaded before the page can call this.
                if (baseInfo.getProjectType() == 1) {
                    if (baseInfo.getIdentity() != 2) {
                        ToastUtils.showToast("仅群管理者可进行采纳");
                    } else {
                        final LoadAdoptAssistParaHighBean highBean = createGsonHtml().fromJson(data, LoadAdoptAssistParaHighBean.class);
                        ProjectRequests.adoptHighAssistPara(highBean)
                                .setCallback(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object response) {
                                        final BaseResponseEntity baseResponseEntity = createGsonHtml().fromJson(response.toString(), BaseResponseEntity.class);
                                        // Only two codes are handled. "000000" passes the response
                                        // to the page. "000093" asks the user to confirm and
                                        // resend as a replacement. Any other code is dropped with
                                        // no feedback.
                                        if ("000000".equals(baseResponseEntity.getCode())) {
                                            callJsFunction("assistAccept", response.toString());
                                        } else if ("000093".equals(baseResponseEntity.getCode())) {
                                            DialogUtils.createConfirmDialog(getContext(), getString(R.string.group_181), (dialog, which) -> acceptHighAssist(highBean, dialog, which), (dialog, which) -> dismissDialog(dialog, which)).show();
                                        }
                                    }

                                    private void acceptHighAssist(LoadAdoptAssistParaHighBean highBean, DialogInterface dialog, int which) {
                                        // The same bean is reused with replaceRevise set to 1, so
                                        // the second request differs from the first only by that
                                        // flag.
                                        highBean.setReplaceRevise(1);
                                        ProjectRequests.adoptHighAssistPara(highBean)
                                                .setCallback(new HttpCallback() {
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
                        // The adopt type chooses the flow. "delete" confirms and then adopts.
                        // "addmore" first fetches how many revisions are already adopted. Any
                        // other value confirms, adopts, and then refreshes the subtitle state.
                        if ("delete".equals(normBean.getAdoptType())) {
                            DialogUtils.createConfirmDialog(getContext(), getString(R.string.group_182), (dialog, which) -> acceptNormAssist(normBean, dialog, which), (dialog, which) -> dismissOnPositive(dialog, which)).show();
                        } else if ("addmore".equals(normBean.getAdoptType())) {
                            ProjectRequests.getAdoptReviseCount(normBean.getReviseId())
                                    .setCallback(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest request, Object response) {
                                            super.onSuccess(request, response);
                                            try {
                                                final int reviseCount = new JSONObject(response.toString()).optJSONObject("datas").optInt("adoptReviseCount");
                                                // reviseCount is the number of revisions already
                                                // adopted, so the dialog shows the count this
                                                // adoption will reach: 3 adopted gives 4. Counts
                                                // above 9 switch the message to group_184 instead of
                                                // group_185. A missing "datas" object makes
                                                // optJSONObject return null, and the optInt call
                                                // then throws.
                                                DialogUtils.createConfirmDialog(getContext(), getString(reviseCount > 9 ? R.string.group_184 : R.string.group_185, reviseCount + 1), (dialog, which) -> acceptMoreRevise(normBean, reviseCount, dialog, which), (dialog, which) -> dismissDialog(dialog, which)).show();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        private void acceptMoreRevise(LoadAdoptAssistParaNormBean normBean, int reviseCount, DialogInterface dialog, int which) {
                                            ProjectRequests.adoptNormAssistPara(normBean)
                                                    .setCallback(new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(HttpRequest request, Object response) {
                                                            // The server response is spliced in as raw JSON
                                                            // text, so the page receives, for example,
                                                            // {"adoptReviseCount":3,"data":{...}}. The count
                                                            // sent is the value before this adoption, not the
                                                            // reviseCount + 1 shown in the dialog.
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
                            DialogUtils.createConfirmDialog(getContext(), getString(R.string.group_183), (dialog, which) -> acceptNormAssistRefresh(normBean, dialog, which), (dialog, which) -> dismissOnNegative(dialog, which)).show();
                        }
                    }
                }
            } else {
                LoginHelper.showLoginRequiredDialog(getContext());
            }

        }

        private void acceptNormAssist(LoadAdoptAssistParaNormBean normBean, DialogInterface dialog, int which) {
            ProjectRequests.adoptNormAssistPara(normBean)
                    .setCallback(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            // Unlike the "addmore" path, this payload carries only "data", so the
                            // page must cope with adoptReviseCount being absent.
                            final String result = "{\"data\":"+response.toString()+"}";
                            callJsFunction("standardAccept", result);
                        }
                    }).execute();
        }

        private void acceptNormAssistRefresh(LoadAdoptAssistParaNormBean normBean, DialogInterface dialog, int which) {
            ProjectRequests.adoptNormAssistPara(normBean)
                    .setCallback(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            final String result = "{\"data\":"+response.toString()+"}";
                            callJsFunction("standardAccept", result);
                            // Runs only after a successful adoption, so the subtitle state is
                            // refreshed from data that already includes it.
                            refreshSubtitleState();
                        }
                    }).execute();
        }

        @JavascriptInterface
        public void deleteAssistPara(String data) {
            Log.d(GroupDetailsActivity.TAG, "deleteAssistPara: ");
            if (SessionManager.getInstance().isLoggedIn()) {
                LoadDeleteJsParaBean deleteJsParaBean = createGsonHtml().fromJson(data, LoadDeleteJsParaBean.class);
                // Deletion is offered when the account type is 2, or when nothing has been adopted
                // yet (adoptNum null or not positive). The null check must stay before the
                // unboxing comparison. Every other case only shows the toast.
                if (UserInfoCache.getInstance().getUser(SessionManager.getInstance().getUserId()).getAccountType() == 2 || deleteJsParaBean.getAdoptNum() == null || deleteJsParaBean.getAdoptNum() <= 0) {
                    // "add" items are called 发言 in the prompt, and every other type 修订.
                    DialogUtils.createConfirmDialog(getContext(), getString(R.string.group_180, "add".equals(deleteJsParaBean.getType()) ? "发言" : "修订"), (dialog, which) -> confirmDeleteAssist(deleteJsParaBean, dialog, which), (dialog, which) -> dismissOnNeutral(dialog, which)).show();
                } else {
                    ToastUtils.showToast("已有管理者采纳，不能删除");
                }
            } else {
                LoginHelper.showLoginRequiredDialog(getContext());
            }
        }

        private void confirmDeleteAssist(LoadDeleteJsParaBean deleteJsParaBean, DialogInterface dialog, int which) {
            ProjectRequests.deleteAssistPara(deleteJsParaBean)
                    .setCallback(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            super.onSuccess(request, response);
                            callGroupPublicObj("deleteAssistPara", response.toString());
                        }
                    })
                    .execute();
        }
    }

    private class JsPromptChromeClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Prompts are passed straight to the default handling. This client does not intercept
            // them.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
