package com.renmevik.oswn_android.ui.activity.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.group.GroupH5SeekBean;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDocDetailActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.DirectoryPreviewActivity;
import com.renmevik.oswn_android.ui.activity.project.GroupChildTitleDirActivity;
import com.renmevik.oswn_android.ui.activity.project.NormalAddSectionEditorSecretedActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjDirectoryActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjFunctionListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjUpdateRuleActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.dialog.GroupInfoSelectDialog;
import com.renmevik.oswn_android.ui.fragment.project.ProjAddDetailFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.umeng.socialize.UMShareAPI;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.AffirmCallback;
import callback.JsBridgeHandler;
import java.util.List;

import json.GsonHelper;
import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/*
 * 工作组内容评分详情
 */
public class GroupDetailsScoreActivity extends BaseActivity
        implements JsBridgeHandler, BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {

    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rl_apply_bind)
    RelativeLayout mApplyBind;
    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;
    @BindView(R.id.tv_tail_input)
    TextView mTvTailInput;
    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;
    private String itemId;
    private int projectType;
    private ProjectBaseInfoEntity projectInfo;
    private int currentPage = 1;
    private Integer lastPageIndex;
    private String jumpParaId;
    private List<DirectoryListEntity> directoryList;
    private String url;
    private String subtitleId;
    public static GroupDetailsScoreActivity instance;
    private boolean hasChanged;
    private boolean firstManager;
    private int directoryMode;
    private boolean isApplyActor;
    private int pageCount;
    private boolean canEditMedia;
    private int itemTypeCode;
    private boolean hasStoragePermission;
    private MediaPlayerManager audioPlayer;
    private int audioState;
    private int videoDuration = 0;
    private int assistIndex;
    private int permissionRequestCode = 1;
    private int contentCode;
    private static String CLASS_NAME = "com.renmevik.oswn_android.ui.activity.group.GroupDetailsScoreActivity";

    private int likeCount;
    private int voteCount;
    private boolean contentShown;
    boolean forceSubtitle;
    private String actId;
    private boolean canEdit;
    private boolean canScore;
    private int endModel;

    private String eventName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Share results are handed to UMShareAPI before the local switch, so share callbacks still
        // complete when the request code matches none of the cases below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Request code 250 hides the floating view. The EventBus message with what == 250 in
            // onGetMessage does the same thing.
            case 250:
                if (resultCode == RESULT_OK) {
                    rlFloatView.setVisibility(View.GONE);
                }
                break;
            // Request code 119 comes back from GroupSeekActivity, which onAffirm starts with event
            // 5. The result carries the paragraph to scroll the web page to.
            case 119:
                if (resultCode == RESULT_OK) {
                    if (mWvContent != null) {
                        GroupH5SeekBean seekData = intent.getParcelableExtra("request_seek_data");
                        if (seekData != null) {
                            String seekScript;

                            // searchParaPosition takes the subtitle id as an optional third
                            // argument, and it is passed only when it is non-empty. For example,
                            // id "p1" on page 3 gives searchParaPosition('p1','3').
                            if (!TextUtils.isEmpty(seekData.getSubTitleId())) {
                                seekScript = "javascript:searchParaPosition('" + seekData.getId() + "','" + seekData.getPage() + "','" + seekData.getSubTitleId() + "');";
                            } else {
                                seekScript = "javascript:searchParaPosition('" + seekData.getId() + "','" + seekData.getPage() + "');";
                            }
                            Log.d(CLASS_NAME, "onActivityResult119: " + seekScript);
                            mWvContent.evaluateJavascript(seekScript, result -> onSeekFinished(result));
                        }
                    }
                }
                break;
            // Request code 67 hides the apply-for-binding bar once the user returns with
            // RESULT_OK.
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
        // Registration is done before super.onCreate and is guarded. EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The WebView is set to null after it is destroyed. Handlers that test mWvContent for null
        // then skip it, but the handlers that call it directly do not check.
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
        // 250 hides the floating view. 260 shows the floating icon and starts or stops the audio
        // player.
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
            String state = event.getExtra();
            // Both the content and the extra must be decimal integer strings. Integer.valueOf
            // throws NumberFormatException on anything else, including null.
            contentCode = Integer.valueOf(content);
            audioState = Integer.valueOf(state);
            if (audioPlayer != null) {
                // An audio state of 0 means play, and any other value means stop. Nothing happens
                // to playback while audioPlayer is null, but the state is still recorded.
                if (audioState == 0) {
                    audioPlayer.play();
                    runOnUiThread(() -> loadFloatImage());

                } else {
                    audioPlayer.stop();
                    runOnUiThread(() -> hasStop());

                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes this screen and also the EventDocDetailActivity it was opened from,
                // if that instance still exists. The method returns false for every key.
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
        // The checks run in priority order, so the first one that matches decides the user type.
        // For example, a first manager is always type 1, whatever the other flags say.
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
        // Project type 1 is kept as 1. Any other type becomes 2 when getIsClassParent() is 0, and
        // 3 otherwise.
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
        fragment.setTypes(userType, projType, this);
        fragment.setOptions(hasMarketCenter, projectInfo.getIsSecreted());
        fragment.u3(getSupportFragmentManager(), "info");
    }

    @Override
    public void popItemClickListener(int position) {
        itemTypeCode = 1;
        // The page and paragraph are stored before the cookies are synced and the page is jumped
        // to. currentPage and the page count are updated only afterwards.
        lastPageIndex = directoryList.get(position).getPage();
        jumpParaId = directoryList.get(position).getParaId();
        synCookies(url);
        // When subtitles are open, the page navigates in place through subTitleCata. Otherwise the
        // whole URL is loaded again.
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
    public void refresh(ProjAddDetailFragment.AddDetailEvent event) {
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
    public void reload(ProjManagementActivity.ManagementEvent event) {
        switch (event.what) {
            case 1:
                // A management change only clears hasChanged here and does not reload the content.
                hasChanged = false;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(ProjectMembersFragment2.MemberEvent event) {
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
    public void secondModeChange(ProjFunctionListActivity.FunctionListEvent event) {
        switch (event.what) {
            case 80050:
                mWvContent.reload();
                break;
        }
    }

    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    public void showAward(String first, String second) {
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

        // Event codes come from GroupInfoSelectDialog. Code 6 intentionally does nothing.
        if (event == 1) {
            // Mode 0 is used for first managers and for users who cannot edit media. Mode 1 is
            // used otherwise.
            if (firstManager || !canEditMedia) {
                loadProjectInfo(0);
            } else {
                loadProjectInfo(1);
            }
        } else if (event == 2) {
            // Only first managers, or users allowed by setSwitch, get management rights in the
            // file list.
            boolean hasRight = projectInfo.isFirstMgr() || projectInfo.isSetSwitch();
            GroupFileActivity.startFileActivity(itemId, hasRight);
        } else if (event == 3) {
           openAdminModeSet();
        } else if (event == 4) {
            GroupSellFirstOpenActivity.startGroupSellFirstOpen(itemId, 1);
        } else if (event == 5) {
            GroupSeekActivity.stratGroupSeek(itemId, subtitleId, 119);
        } else if (event == 6) {
            // 6 无操作
        } else if (event == 7) {
            // Project type 3 has no version preview, so a toast is shown instead.
            if (projectType == 3) {
                ToastUtils.showToast(R.string.error_tip_025);
            } else {
             openVersionPreview();
            }
        } else if (event == 8) {
            if (projectInfo.getSubtitleOpen() == 1) {
                //有子标题的情况
                boolean isEdit = directoryMode == 1;
                GroupChildTitleDirActivity.startChildTitleDirActivity(itemId, isEdit);

            } else {
                //没子标题的情况
                ProjDirectoryActivity.startProjDirectory(itemId, directoryMode, false);
            }
        } else if (event == 9) {
            if (projectInfo.getSubtitleOpen() == 1) {
                GroupChildTitleListActivity.startChildListActivity(projectInfo.getId());
            } else {
                GroupOpenChildTitleActivity.startOpenSortActivity(projectInfo.getId());
            }

        } else if (event == 10) {
            // Users who have not applied as manager get the editable rules screen. The others get
            // the read-only rules view.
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
            // ProjectEvent 80015 is posted whichever rules screen was opened.
            EventBus.getDefault().post(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));

        } else if (event == 11) {
            if (!projectInfo.isApplyManager()) {
                Intent intent = new Intent();
                intent.putExtra("isFirstManager", firstManager);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFunctionList", intent);
            } else {
                GroupActorSetFunctionActivity.startGroupActorSetFunction();
            }
            // ProjectEvent 80015 is posted here too, after either function screen is opened.
            EventBus.getDefault().post(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));

        } else if (event == 12) {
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
    public void reload(ProjFunctionListActivity.FunctionListEvent event) {
        // End model 1 hides both the tail input and the comments. Any other value shows only the
        // comments.
        if (event.what == 80049) {
            mWvContent.reload();
            endModel = event.getMode();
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
        if (event.what == 1) {
            reloadDirectory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRevisionNum(RequestCodes.PlainEvent event) {
        if (event.what == 80010) {
            mWvContent.reload();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjEditDetailFragment.EditDetailEvent event) {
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
    public void reload(ProjDetailContentFragment.CatalogEvent event) {
        switch (event.what) {
            case 1:
                directoryMode = event.getDirectoryMode();
                // Directory mode 1 reloads the directory. Other modes only show paging when there
                // is more than one page.
                if (directoryMode == 1) {
                    reloadDirectory();
                } else {
                    setPageVisibility(pageCount > 1, false);
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjDetailContentFragment.PrefaceEvent event) {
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
        if (event.what == 80084) {
            // These events act only on this item and only while this screen is at the top. Another
            // screen that is open underneath ignores them.
            if (itemId.equals(event.getContent()) && ActivityRouter.getInstance().getTopActivity() instanceof GroupDetailsScoreActivity) {
                // A content refresh is skipped until the content has been shown, for project type
                // 2, and when a subtitle is forced.
                if (contentShown && projectInfo.getProjectType() != 2 && !forceSubtitle) {
                    refreshContent();
                }
            }
        } else if (event.what == 80085) {
            if (itemId.equals(event.getContent()) && ActivityRouter.getInstance().getTopActivity() instanceof GroupDetailsScoreActivity) {
                // Event 80085 reloads from page 1 and also refreshes the base info.
                if (contentShown) {
                    loadPage(1);
                    reloadBaseInfo();
                }
            }
        }else if (event.what == 80086) {
            updateReadState();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRevision(ProjDetailContentFragment.ParaDetailEvent event) {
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
        if (event.what == 80088) {
            String userId = SessionManager.getInstance().getUserId();
            CommonUserInfoEntity user = UserInfoCache.getInstance().getUserInfo(userId);
            // The nickname comes from the project info rather than from the cached user, while the
            // avatar comes from the user cache.
            event.setUserId(userId).setAvatar(user.getAvatar()).setNickname(projectInfo.getProNickname());
            // The event is serialised to JSON and passed through StringEscapeUtils.e before it is placed inside
            // a single-quoted JavaScript string literal.
            String content = StringEscapeUtils.e(GsonHelper.getGson().toJson(event));
            mWvContent.loadUrl("javascript:addOneMainPara('" + content + "')");
            // greenDAO's unique() returns null when no row matches this item id, and
            // updateSubtitle receives that value unchanged.
            ProjBaseInfoDBEntity item = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().queryBuilder()
                    .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(itemId))
                    .unique();
            updateSubtitle(item);
            refreshCatalog();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        if (event.what == 1) {
            // After login the cookies are synced before the reload so that the page sees the new
            // session.
            synCookies(url);
            mWvContent.reload();
            //  重新获取用户已申请身份
            ProjectRequests.getProjectBaseInfo(itemId).showLoading(false).callback(new HttpCallback() {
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
        if (event.what == 80102) {
            // The duration is taken as a whole number from the event content, which must be
            // numeric.
            videoDuration = Integer.valueOf(event.getContent());
        }
    }

    private void hideApplyBind(View view) {
        mApplyBind.setVisibility(View.GONE);
    }

    private void showFloatIconFirst() {
        rlFloatView.setVisibility(View.VISIBLE);
    }


}
