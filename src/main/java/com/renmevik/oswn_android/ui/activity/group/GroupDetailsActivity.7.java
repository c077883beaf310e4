package com.renmevik.oswn_android.ui.activity.group;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.request.group.GroupH5SeekBean;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.NormalAddSectionEditorSecretedActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjFunctionListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.dialog.GroupInfoSelectDialog;
import com.renmevik.oswn_android.ui.fragment.project.ProjAddDetailFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.GroupContext;
import interfaces.AffirmCallback;
import callback.JsBridgeHandler;
import java.util.LinkedList;
import java.util.List;

import json.GsonHelper;
import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 小组信息介绍
 */

public class GroupDetailsActivity extends BaseActivity implements JsBridgeHandler,
        BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener,
        EasyPermissions.PermissionCallbacks,
        AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {
    private static String TAG = GroupDetailsActivity.class.getName();

    //WebView页面webView组件
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.rl_apply_bind)
    RelativeLayout mApplyBind;
    @BindView(R.id.ll_multiply)
    LinearLayout mLlMultiply;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    //存储读写权限
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private boolean isFirstLoad = true;
    private String title;
    private boolean editable;

    //分享弹窗
    private SharePopup popupWindow;
    private String groupId; //小组id
    private boolean isAdminMode; //是否为管理员模式
    private boolean isFirstLaunch;
    private String salesUserId;
    private int videoDuration = 0;
    private String audioTitle="";
    private int audioState;
    private int audioPosition;
    private String audioSrc;
    private long startTime;//启动开始时间
    private long enStartTime;
    private long endTime;

    private MediaPlayerManager audioPlayer;

    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;

    boolean initialized;
    private boolean hasPendingSave;
    private boolean hasStoragePermission;
    private boolean hasChanged;
    private boolean applyActor;
    private boolean applyManager;
    private boolean firstManager;
    private ProjectBaseInfoEntity projectInfo;
    private List<DirectoryListEntity> directoryList;
    private String contentUrl;
    private int jumpMode;
    private Integer jumpParaId;
    private String jumpParaId2;
    private int currentPage = 1;
    private int pageCount;
    private int scrollOffset;
    private int permissionRequestCode = 1;
    private LoadGroupCanVisitBean.DatasBean groupSetting;
    private String appId;
    private String appName;
    private IWXAPI wxApi;

    @Override
    protected void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        //向微信注册appid
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // endTime is taken at the start of initData; with the caller's "testTime" extra (0 when
        // absent) it gives the launch duration.
        endTime = System.currentTimeMillis();
        startTime = getIntent().getLongExtra("testTime", 0);
        mLlMultiply.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        groupId = getIntent().getStringExtra("intent_key_item_id");
        GroupContext.currentGroupId=groupId;
        GroupContext.currentType =1;
        initialized = getIntent().getBooleanExtra("group_is_web", false);
        hasPendingSave = getIntent().getBooleanExtra("group_is_create_standard", false);
        hasStoragePermission = EasyPermissions.hasPermissions(this, storagePermissions);
        isAdminMode = getIntent().getBooleanExtra("key_is_admin_mode", false);
        salesUserId = getIntent().getStringExtra("key_sales_user_id");
        // group_visit must be supplied by every caller; without it the next line throws and the
        // screen never finishes initialising.
        groupSetting = getIntent().getParcelableExtra("group_visit");
        appId = groupSetting.getAppid();
        appName = groupSetting.getAppName();
        //连续打开5个详情页时显示主页按钮
        LinkedList<Activity> activityStack = ActivityRouter.getInstance().getActivities();
        int count = 0;
        // Walks the activity stack from the top down, counting only consecutive
        // GroupDetailsActivity or ArticleDetailActivity entries; the first other activity stops
        // the count. Example: stack [Main, Group, Article, Group, Group, Group] gives 5 and shows
        // the home button, while [Group, Main, Group, Group, Group, Group] gives only 4.
        while (activityStack.size() != 0) {
            // pollLast removes entries from the list returned by the router; if that list is the
            // router's own and not a copy, those activities leave its tracking.
            Activity activity = activityStack.pollLast();
            if (activity instanceof GroupDetailsActivity || activity instanceof ArticleDetailActivity) {
                count++;
            }else{
                break;
            }
            // The break right after count reaches 5 means the home button is set up at most once,
            // however deep the chain is.
            if (count == 5) {
                //主页按钮设置和点击事件
                initHomeButton();
                break;
            }
        }
        //分享框
        popupWindow = new SharePopup(this);
        //加载页面
        loadWebContent();
        //设置监听
        setupScrollListener();

        //获取小组基本信息
        if (!TextUtils.isEmpty(SessionManager.getInstance().getUserId())) {
            ApiRequests2.getGroupInfo(groupId).setCache(false)
                    .setListener(new HttpCallback(){

                        @Override
                        public void onResponse(HttpRequest request, Object response) {
                            if(response!=null){
                                BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(response
                                                .toString(), new TypeToken<BaseResponseEntity
                                                <ProjectBaseInfoEntity>>() {}.getType());
                                projectInfo = entity.getDatas();
                                applyBaseInfo();
                            }
                        }
                    })
                    .execute();
        } else {
            ApiRequests2.getGroupInfoAnonymous(groupId).setCache(false)
                    .setListener(new HttpCallback() {

                        @Override
                        public void onResponse(HttpRequest request, Object response) {
                            if( response!=null){
                                BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson
                                        (response.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {}.getType());
                                projectInfo = entity.getDatas();
                                applyBaseInfo();
                            }
                        }
                    })
                    .execute();
        }
        rlFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating view does nothing until an audio source is known.
                if (TextUtils.isEmpty(audioSrc)) {
                    return;
                }
                Intent intent = new Intent(GroupDetailsActivity.this, AudioPlayerActivity.class);
                intent.putExtra("mProjName", title);
                intent.putExtra("audioSrc", audioSrc);
                intent.putExtra("playerStatus", audioState);
                // Request code -1 starts the player like startActivity, so onActivityResult is
                // never called for it; closing the float view arrives as result 250 or event 250
                // instead.
                startActivityForResult(intent, -1);
            }
        });

    }

    /**
     * 分享等回调返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share SDK for every result so share callbacks complete whatever the
        // request code or result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled result leaves the bind banner, search
        // position and float view as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 67:
                    mApplyBind.setVisibility(View.GONE);
                    break;
                case 119:
                    //选区搜索
                    if (mWvContent != null) {
                        // data is dereferenced without a check, so a caller returning RESULT_OK
                        // for 119 must also return an Intent.
                        GroupH5SeekBean h5SeekBean = data.getParcelableExtra("request_seek_data");
                        if (h5SeekBean != null) {
                            String url;
                            //字幕模式
                            if(TextUtils.isEmpty(h5SeekBean.getSubTitleId())){
                                url = "javascript:searchParaPosition('" + h5SeekBean.getId() + "','" + h5SeekBean.getPage() + "');";
                            }else {
                                url = "javascript:searchParaPosition('" + h5SeekBean.getId() + "','" + h5SeekBean.getPage() + "','" + h5SeekBean.getSubTitleId() + "');";
                            }
                            Log.d(TAG, "onActivityResult119: "+url);
                            mWvContent.evaluateJavascript(url, GroupDetailsActivity::noOpString);
                        }
                    }
                    break;
                case 250:
                    //悬浮窗口返回关闭回调
                    rlFloatView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 注册事件接收，需注意在销毁时释放
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before super.onCreate so events posted while the base class builds
        // the screen (which may call initData) already reach this activity; the isRegistered check
        // keeps a recreated instance from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        // Unregister comes first so no event handler runs against a WebView that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        mWvContent.destroy();
        // Nulling the WebView after destroy lets the null checks in onPause, onResume and the
        // reload handlers skip work during teardown.
        mWvContent = null;
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        // The floating window is shut down only when one exists, so destroying without audio
        // having played is harmless.
        if (com.yhao.floatwindow.FloatWindow.e() != null) {
            com.yhao.floatwindow.FloatWindow.e().e();
            com.yhao.floatwindow.FloatWindow.c();
        }
        super.onDestroy();
    }


    /**
     * 悬浮窗口事件
     *
     * @param titledContentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RequestCodes.TitledContentEvent titledContentEvent) {
        int what = titledContentEvent.what;
        switch (what) {
            case 250:
                //点击x关闭悬浮窗口
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlFloatView.setVisibility(View.GONE);
                    }
                });
                break;
            case 260:
                //悬浮窗口展示 - 播放状态切换
                runOnUiThread(GroupDetailsActivity.this::showFloatView);
                // For event 260 the content carries the audio position and the title carries the
                // play state, both as decimal strings; a non-numeric value throws
                // NumberFormatException.
                String gotoId = titledContentEvent.getContent();
                String audioState = titledContentEvent.getTitle();
                audioPosition = Integer.valueOf(gotoId);
                this.audioState = Integer.valueOf(audioState);
                if (audioPlayer != null) {
                    // State 0 means play: the player starts and the float icon animates; any other
                    // value pauses and shows the first frame.
                    if (this.audioState == 0) {
                        audioPlayer.start();
                        runOnUiThread(GroupDetailsActivity.this::loadFloatImage);
                    } else {
                        audioPlayer.pause();
                        runOnUiThread(GroupDetailsActivity.this::setFloatImageFirst);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWvContent != null)
            mWvContent.onPause();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a denial for this screen's storage request clears the flag; denials for other
        // request codes leave it unchanged.
        if (requestCode == permissionRequestCode) {
            hasStoragePermission = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWvContent != null)
            mWvContent.onResume();
    }

    /**
     * projectInfo must already be loaded; calling this before the group info response arrives
     * throws.
     */
    public void openGroupInfoDialogFragment() {

        // The checks run in priority order: creator first, then settings switch, then missing
        // manager application, missing actor application, and finally logged in (5) or guest (6).
        // Reordering changes the state of users who match several conditions.
        int currentState;
        //小组状态获取
        if (projectInfo.isFirstMgr()) {
            //创建者
            currentState = 1;
        } else if (projectInfo.isSetSwitch()) {
            currentState = 2;
        } else if (!projectInfo.isApplyManager()) {
            currentState = 3;
        } else if (!projectInfo.isApplyActor()) {
            currentState = 4;
        } else if (SessionManager.getInstance().isLoggedIn()){
            currentState = 5;
        } else {
            currentState = 6;
        }

        int type ;
        // Project type 1 maps to 1; otherwise a class parent flag of 0 maps to 2 and any other
        // value to 3.
        if(projectInfo.getProjectType()==1){
            type = 1;
        }else if(projectInfo.getIsClassParent()==0){
            type = 2;
        }else {
            type =3;
        }

        boolean show = false ;
        if(projectInfo.getShowMarketCenter()==1){
            show = true;
        }
        GroupInfoSelectDialog dialog = GroupInfoSelectDialog.newInstance();
        //进入小组的身份以及可展示状态信息
        dialog.setIdentity(currentState, type,this);
        //是否存在网上专柜以及小组是否为私密
        dialog.setDisplayOptions(show, projectInfo.getIsSecreted());
        dialog.show(getSupportFragmentManager(), "info");
    }

    /**
     * 目录弹窗点击，定位到对应段落
     *
     * @param position 目录位置
     */
    @Override
    public void popItemClickListener(int position) {
        jumpMode = 1;
        jumpParaId = directoryList.get(position).getPage();
        jumpParaId2 = directoryList.get(position).getParaId();
        // Cookies are synced before the WebView call so the page reload or script runs with the
        // current session.
        synCookies(contentUrl);
        // When subtitles are open the jump is done in the loaded page by script; otherwise the
        // whole content page reloads and jumpMode/jumpParaId direct the position after loading.
        if (projectInfo.getSubtitleOpen() == 1) {
            mWvContent.evaluateJavascript("javascript:subTitleCata('" + jumpParaId + "','" + jumpParaId2 + "');",
                    GroupDetailsActivity::onSubtitleCatalogResult);
        } else {
            mWvContent.loadUrl(contentUrl);
        }
        // currentPage is updated to the entry's page before showPage uses it, keeping paging in
        // step with the jump.
        showPage(currentPage = directoryList.get(position).getPage());
    }

    public void setTitle(String title) {
        // The title is set only once the view is bound; earlier calls are ignored.
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    /**
     * 获赞激励
     *
     * @param name   用户名
     * @param num    获赞数
     */
    public void showAward(String name, String num) {

        View view = LayoutInflater.from(this).inflate(R.layout.lay_dialog_award_doc, null);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        tvContent.setText(getString(R.string.award_002, name, num));

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setView(view)
                .create();
        dialog.show();

        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }

        });

    }


    /**
     * 用户登录事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent loginEvent) {
        // Only what == 1 refreshes; the reload and refetch use the new login cookies, and this
        // path stores the applicant flags without calling applyBaseInfo.
        if (loginEvent.what == 1) {
            //小组的重新刷新
            synCookies(contentUrl);
            mWvContent.reload();
            ApiRequests2.getGroupInfo(groupId).setCache(false)
                    .setListener(new HttpCallback(){
                        @Override
                        public void onResponse(HttpRequest request, Object response) {
                            if(response!=null){
                                BaseResponseEntity< ProjectBaseInfoEntity > entity = GsonHelper.getGson().fromJson(response
                                                .toString(), new TypeToken<BaseResponseEntity
                                                < ProjectBaseInfoEntity >>() {}.getType());
                                projectInfo = entity.getDatas();
                                applyActor = projectInfo.isApplyActor();
                                applyManager = projectInfo.isApplyManager();
                                firstManager = projectInfo.isFirstMgr();

                            }
                        }
                    })
                    .execute();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent contentEvent) {
        if (contentEvent.what == 80102) {
            videoDuration = Integer.valueOf(contentEvent.getContent());
        }
    }

    /**
     * 重置为不可编辑状态
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.PropertyResetEvent event) {
        if (event.what == 1) {
            editable = false;
        }
    }

    /**
     * 刷新网页内容
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(ProjectMembersFragment2.MembersRefreshEvent event) {
        if (event.what == 0) {
            if (mWvContent != null) {
                // The reload is posted to the WebView's queue rather than done inline, so it runs
                // after the current UI work.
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
     * 展示模式变更后刷新网页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void secondModeChange(ProjFunctionListActivity.ShowTypeEvent event) {
        if (event.what == 80050) {
            mWvContent.reload();
        }
    }

    /**
     * 刷新网页内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ProjAddDetailFragment.ReloadEvent event) {
        if (event.what == 1 ) {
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
     * 重新加载页面并定位到对应段落
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRevision(ProjDetailContentFragment.RevisionShowEvent event) {
        if (event.what == 2) {
            jumpMode = 1;
            jumpParaId = event.getPage2();
            jumpParaId2 = event.getParaId2();
            String showType = event.getRevisionType();
            synCookies(contentUrl);
            // The script runs right after loadUrl, possibly before the new page has loaded;
            // jumpMode and the saved ids allow the position to be applied again once loading
            // finishes.
            mWvContent.loadUrl(contentUrl);
            mWvContent.evaluateJavascript("javascript:searchParaPosition('" + jumpParaId2 + "','" +
                    jumpParaId + "','" + showType + "');", null);
        }
    }

    /**
     * 本地数据更新后的处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocalDataSuccess(RequestCodes.ContentEvent event) {
        switch (event.what) {
            default:
                break;
            case 80084:
                //当前页面为对应小组时处理
                if (groupId.equals(event.getContent())) {
                    if (ActivityRouter.getInstance().getTopActivity()
                            instanceof GroupDetailsActivity) {
                        // The update dialog is skipped for project type 2 and for web groups
                        // (initialized true).
                        if (hasChanged && projectInfo.getProjectType() != 2 && !initialized) {
                            showUpdateDialog();
                        }
                    }
                }
                break;

            case 80085:
                if (groupId.equals(event.getContent())) {
                    if (ActivityRouter.getInstance().getTopActivity()
                            instanceof GroupDetailsActivity) {
                        if (hasChanged) {
                            //回到第一页并重新加载页面
                            selectPage(1);
                            loadWebContent();
                        }
                    }
                }
                break;

            case 80086:
                checkStateAndLoad();
                break;
        }
    }

    /**
     * 标准模式下的增删改后通知
     *
     * @param standardContnetEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void standardAddEditDelete(NormalAddSectionEditorSecretedActivity.StandardContnetEvent standardContnetEvent) {
        if (standardContnetEvent.what == 80088) {
            //进行添加段落的处理
            String sort = SessionManager.getInstance().getUserId();
            CommonUserInfoEntity commonUserInfoEntity = UserInfoCache.getInstance().getUserInfo(sort);
            standardContnetEvent.setUserId(sort)
                    .setAvatar(commonUserInfoEntity.getAvatar())
                    .setNickname(projectInfo.getProNickname());
            // The JSON is passed through StringEscapeUtils.e before being placed inside the single-quoted JS
            // argument to addOneMainPara.
            String paras = StringEscapeUtils.e(GsonHelper.getGson().toJson(standardContnetEvent));
            mWvContent.loadUrl("javascript:addOneMainPara('" + paras + "')");
            //检查本地小组数据变化
            ProjBaseInfoDBEntity projBaseInfoDBEntity = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().
                    queryBuilder().where(ProjBaseInfoDBEntityDao.Properties.Id.eq(groupId)).unique();
            checkProjectChanged(projBaseInfoDBEntity);
            //检查评论数展示
            loadCommentsInfo();
        }
    }
}
