package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import callback.AffirmCallback;
import callback.JsBridgeHandler;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.request.CheckSingleProjectIsChangedEntity;
import com.renmevik.oswn_android.bean.response.CheckCanEditSectionResponse;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.bean.response.WechatSubscribeOneEntity;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.ProjDirectoryActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.dialog.GroupInviteDialog;
import com.renmevik.oswn_android.ui.dialog.UpdateDialog;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.List;
import json.GsonHelper;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;
import state.AppState;

/**
 * @description 组队详情  项目详情
 */
public class GroupDetailsActivity extends BaseActivity implements JsBridgeHandler,
        BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener,
        EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener,
        AffirmCallback<Integer> {

    private static String TAG = "com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity";

    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.img_float_view)
    ImageView imgFloatView;
    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;
    @BindView(R.id.rl_apply_bind)
    RelativeLayout mApplyBind;
    @BindView(R.id.iv_bottom_close)
    ImageView mBottomClose;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeTitle;

    private String LOCAL_INDEX_URL = "file:///android_asset/localstorage-official/index.html";

    private String groupId, contentUrl, title;
    private boolean firstManager, isSetSwitch, hasChanged, firstLoad, hasPendingSave;


    private int itemType, assistType, height, count, commentCount3;


    private boolean applyManager;


    private String subtitleId, assistCode;

    private boolean applyActor;

    /**
     * 课程目录
     */
    private int directoryMode;

    private int jumpMode;


    private int commentCount;

    private int currentPage2;

    private MediaPlayerManager audioPlayer;

    private int downloadState = 0;

    private long startTime, endTime;

    private int audioState;
    private String audioUrl = "";


    private IWXAPI wxApi;

    private boolean hasDataLoaded;

    private boolean isLiked;


    private class JsPromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }


    private void setupScrollListener() {
        if(!isDestroy() || !isDestroyed() || mWvContent!=null){
            mWvContent.setScrollListener(new ScrollListenerWebView.ScrollListener() {
                @Override
                public void scrollHeight(int y) {
                    // y is in pixels and height is compared in dp, so y is converted first. The
                    // title appears once the page scrolls past height - 15 dp. For example, with
                    // height 60, that is past 45 dp. The height - 15 > 0 check keeps a height of
                    // 15 or less from showing the title at any scroll offset.
                    if (DensityUtils.pxToDp(y) > height - 15 && height - 15>0) {
                        setTitle(title);
                    } else {
                        // isLiked here tracks whether the page was last seen at the top, not a
                        // like. onPageTop sets it, and any positive y clears it. So the title
                        // stays hidden only while the view sits at the top.
                        if (isLiked) {
                            hideTitle();
                        } else {
                            setTitle(title);
                        }
                    }
                    if (y > 0) {
                        isLiked = false;
                    }
                }

                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {

                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {
                    isLiked = true;
                }
            });
            // The title starts hidden, which matches the initial top position.
            hideTitle();
        }


    }

    /**
     * 1 << 0 equals 1. It is passed as the request code and matched when results return.
     */
    private int permissionRequestCode = 1 << 0;

    /**
     * Sends the cached version time, max version id, update time and id so the server can compare
     * them with its copy. Only when the server reports hasChanged is the field set and a
     * single-project cache refresh started. needParaIds is passed through unchanged.
     */
    private void checkProjectChanged(ProjBaseInfoDBEntity projBaseInfoDBEntity) {
        CheckSingleProjectIsChangedEntity projectEntity = new CheckSingleProjectIsChangedEntity();
        projectEntity.setVersionTime(projBaseInfoDBEntity.getVersionTime());
        projectEntity.setVersionId(projBaseInfoDBEntity.getMaxVerId());
        projectEntity.setUpdateTime(projBaseInfoDBEntity.getUpdateTime());
        projectEntity.setProjectId(projBaseInfoDBEntity.getId());
        HttpRequest request = ApiRequests2.checkProjectChanged(projectEntity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                JSONObject jsonObject = ((JSONObject) data).optJSONObject("datas");
                boolean hasChanged = jsonObject.optBoolean("hasChanged");
                boolean needParaIds = jsonObject.optBoolean("needParaIds");
                if (hasChanged) {
                    GroupDetailsActivity.this.hasChanged = true;
                    ProjectCacheManager.getInstance().checkSingleProjectUpdate(groupId, needParaIds, GroupDetailsActivity.this);
                }
                super.onSuccess(request, data);
            }

        });
        request.execute();

    }


    /**
     * Checks the local DAO cache for this groupId before the page loads. A miss sets currentPage2
     * to 2. A hit only flips isFindInDb from false to true, so nothing else changes. The page
     * itself always comes from the bundled asset index.
     */
    private void loadWebContent() {
        boolean isFindInDb = false;
        if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
            // 先在本地数据库中查询是否已经存在
            ProjBaseInfoDBEntity projBaseInfoDBEntityDaoUnique = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao()
                    .queryBuilder()
                    .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(groupId)).unique();
            if (projBaseInfoDBEntityDaoUnique != null) {
                isFindInDb = !isFindInDb;
            }
        }

        if (!isFindInDb) {
            currentPage2 = 2;
        }

        contentUrl = LOCAL_INDEX_URL;
        // The auth cookie must be set for contentUrl before loadUrl runs, or the first page
        // request goes out without the token.
        synCookies(contentUrl);
        AppWebViewClient appWebViewClient = new AppWebViewClient(GroupDetailsActivity.this);
        appWebViewClient.setupWebView(mWvContent, mErrorLayout);
        appWebViewClient.setLoadListener(this);
        mWvContent.setWebViewClient(appWebViewClient);


        mWvContent.setWebChromeClient(new JsPromptChromeClient());
         // The page calls into native code under the name "handlerAssistData". Renaming this
         // string breaks every call the page makes.
         mWvContent.addJavascriptInterface(new JsBridge(), "handlerAssistData");
        mWvContent.loadUrl(contentUrl);
    }

    /**
     * The directory is always reloaded so chapter data is current. When subtitles are open
     * (getSubtitleOpen() == 1), the change check is skipped. Otherwise the cached row for groupId
     * is read and sent to checkProjectChanged.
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

    private ProjectBaseInfoEntity projectInfo;

    /**
     * Returns true when the data is NOT loaded yet, and shows a toast in that case. Callers should
     * stop when it returns true.
     */
    private boolean checkDataLoaded() {
        if (projectInfo == null) {
            ToastUtils.showToast("\u6570\u636e\u52a0\u8f7d\u4e2d...\u8bf7\u7a0d\u540e\u64cd\u4f5c");
        }
        return projectInfo == null;
    }


    /**
     * Fetches the subscribe templates, then sends a WeChat subscribe request with scene 1.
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
                                // The whole template list is stored in SubscribeCache for later
                                // use. Only the first id is sent. An empty list sends an empty
                                // templateID.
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
     * Remembers which URL is playing so later calls can compare against it. audioState 0 is set
     * after resume and audioState 2 on completion. View changes go through runOnUiThread because
     * they touch widgets from a player callback.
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
     * Resumes playback and resets audioState to 0, the same state set after preparation.
     */
    private void onAudioStopped() {
        audioPlayer.resume();
        audioState = 0;
        runOnUiThread(this::showFloatPlayerAfterStop);
    }


    private void setFloatIconPaused() {
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }


    /**
     * Completion only sets audioState 2 and swaps the float icon. Playback is not touched here.
     */
    private void onAudioCompleted(MediaPlayer mp) {
        audioState = 2;
        runOnUiThread(this::setFloatIconPaused);

    }

    public static Gson createGsonHtml() {
        return new GsonBuilder().e().d();
    }


    private void setFloatIconFirst() {
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }

    private int videoDuration = 0;

    private int floatViewPosition;

    private LoadBaseInfoBean baseInfo;

    private void showFloatPlayer() {
        if (imgFloatView != null) {
            Glide.with(this)
                    .load(R.mipmap.img_audio_play)
                    .into(imgFloatView);
        }
    }


    private String audioTitle = "";
    private String salesUserId;

    /**
     * The TypeToken keeps the generic type so Gson can decode
     * BaseResponseEntity<ProjectBaseInfoEntity> rather than a raw map.
     */
    private Type getType() {
        Type t2 = new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
        return t2;
    }


    /**
     * With subtitles open, the directory opens scoped to subtitleId, and assistCode is used as the
     * child title. Otherwise it opens the full directory in the same directoryMode.
     */
    private void openProjectDirectory(View view) {
        if (projectInfo.getSubtitleOpen() == 1) {
            GroupChildTitleData childTitleData2 = new GroupChildTitleData();
            childTitleData2.setId(subtitleId).setTitle(assistCode);
            ProjDirectoryActivity.startProjDirectory(groupId, directoryMode, true, childTitleData2);
        } else {
            ProjDirectoryActivity.startProjDirectory(groupId, directoryMode, false);
        }
    }

    /***
     * 喜欢
     */
    private void toggleLike(int mode) {

        if (mode == 0) {
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like_deep));
            count++;
            mTvLikeTitle.setText(R.string.comment_008);
        } else if (mode == 1) {
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like));
            count--;
            mTvLikeTitle.setText(R.string.comment_005);
        }
        // firstLoad is inverted on every call, whatever the mode.
        firstLoad = !firstLoad;
        // The injected script toggles the page's own counter based on the "active" class of
        // .dz-ico-btn. It does not read count, so the two counters stay in step only while they
        // start out equal.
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
        // The request always sends 1, for both mode 0 and mode 1.
        HttpRequest request = ApiRequests2.likeArticle(groupId, 1);
        request.execute();

    }

    /**
     * 显示 更新提示弹窗
     */
    private void showUpdateDialog() {
        UpdateDialog dialog = new UpdateDialog();
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                // Accepting the update switches to page 2 and reloads the web content.
                selectPage(2);
                loadWebContent();
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show(getFragmentManager(), "");
    }


    private void checkFirstEnterAndBind() {
        // The flag is cleared, and the intent extra is reset to false, so the invite dialog
        // appears only once. A recreated activity reading the intent will not show it again.
        if (hasPendingSave) {
            hasPendingSave = false;
            getIntent().putExtra("group_is_create_standard", false);
            GroupInviteDialog inviteDialog = GroupInviteDialog.newInstance(1);
            inviteDialog.setListener(new AffirmCallback<Integer>() {
                @Override
                public void onAffirm(Integer data) {
                    // Only choice 1 loads share info. Other values do nothing.
                    if (data == 1) {
                        loadShareInfo();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            inviteDialog.showDialog(getSupportFragmentManager(), "first");
        }

        // The apply/bind bar shows only for a class parent that has no student set. In every other
        // case it is hidden.
        if (projectInfo.getIsClassParent() == 1 && projectInfo.getIsSetStudent() == 0) {
            mApplyBind.setVisibility(View.VISIBLE);
            mApplyBind.setOnClickListener(this::onClassApplyClick);
            mBottomClose.setOnClickListener(this::hideApplyBind);
        } else {
            mApplyBind.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the section editor for a logged-in user. Otherwise it shows a login prompt. All intent
     * extras are filled before any branch, so both editor paths receive the same base data.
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
            // The event with the current projectInfo is posted before the permission check. It
            // fires even when the editor never opens.
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));

            // Only when applyManager and applyActor are both set does the server decide. In that
            // case isNeedSendMsg is true if the project is revisable. Every other path opens the
            // editor directly with isNeedSendMsg false.
            if (applyManager && applyActor) {
                HttpRequest reuqest = ApiRequests2.isProjectRevisable(groupId);
                reuqest.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        Type t = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> editSectionRes = GsonHelper.getGson().fromJson(data.toString(), t);
                        if (editSectionRes.getDatas() != null) {
                            if (editSectionRes.getDatas().isRevisable()) {
                                intent.putExtra("isNeedSendMsg", true);
                                // Audio and video are forced on only when allowAudioEditor holds
                                // and the user is firstManager or not applyManager. Otherwise they
                                // follow the project's isVideo and isAudio flags, where 1 means
                                // on.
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

        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies must be accepted before setCookie, or the token cookie is dropped. The token is
        // sent as the X-Authorization cookie for the given url only.
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }


}
