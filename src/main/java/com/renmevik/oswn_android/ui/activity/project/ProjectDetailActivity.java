/*
 * Shows one project's detail screen. The project's base info arrives through a sticky EventBus
 * event, and initData copies its flags (status, secret, attention, applyActor, applyManager,
 * firstManager, favorite) into fields and hosts a ProjDetailContentFragment built from them. The
 * toolbar icon and two option popup menus lead to actions. Each action starts an ApiRequests2
 * request and, in its callback, shows a toast, opens a dialog or starts another screen by route
 * name. The copied fields are changed only by the info event, the login event, the property reset
 * event and the follow and favorite callbacks, and every action reads them.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.ProjAddBookmarkEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;
import java.util.LinkedList;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Most fields are copied from baseInfo in initData; the bound views come from the
 * activity_project_detail layout.
 */
public class ProjectDetailActivity extends BaseActivity {

    /**
     * Sent as the string "1" as the item type of every member application built in submitApply.
     */
    public static final int ITEM_TYPE_PROJECT = 1;
    /**
     * Gets a top padding equal to the status bar height in initData, so the content sits below the
     * status bar.
     */
    @BindView(R.id.ll_multiply)
    LinearLayout mLlMultiply;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * True when baseInfo's isSecreted value equals 1. It is passed to the fragment and to the
     * version screens, and a PropertyResetEvent with what 1 clears it.
     */
    private boolean secret;
    private String itemId;
    private String versionId;
    /**
     * Holds the most recently built menu; the item listeners dismiss through this field.
     */
    private OptionPopupWindow popupMenu;
    /**
     * Set from baseInfo and refreshed on login; the two follow callbacks flip it, and it chooses
     * between follow and unfollow.
     */
    private boolean attention;
    private boolean applyActor;
    /**
     * Together with firstManager it decides what the toolbar icon opens, and it is passed to the
     * fragment as the manage flag.
     */
    private boolean applyManager;
    /**
     * Chooses the favorite item's label in the member menu and is set from the toggle response.
     */
    private boolean favorite;
    /**
     * Also decides whether the combine item is added to the manager menu.
     */
    private boolean firstManager;

    @Override
    protected int getContentView() {
        // Layout id handed to the base class, which owns the ButterKnife binding of the fields
        // above.
        return R.layout.activity_project_detail;
    }

    //0 菜单 1 详情
    @OnClick({R.id.iv_left_icon, R.id.iv_icon, R.id.iv_refresh})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.iv_refresh:
                // The tag matches the one used in initData's replace; when no fragment carries it,
                // the reload is skipped.
                ProjDetailContentFragment projDetailFragment = (ProjDetailContentFragment)getSupportFragmentManager().findFragmentByTag("projDetailFragment");
                if(null != projDetailFragment) {
                    projDetailFragment.reloadPage();
                }
                break;
            case R.id.iv_icon:
                // For a logged-in user, type 1 (project info) is chosen only when applyManager is
                // true and firstManager is false. For example, firstManager=false with
                // applyManager=true gives 1, while firstManager=true or applyManager=false gives 0
                // (management).
                if (SessionManager.getInstance().isLoggedIn()) {
                    if (!firstManager && applyManager) {
                        openManagementOrInfo(1);    //打开查看信息
                    } else {
                        openManagementOrInfo(0);   //打开项目管理
                    }
                } else {
                    showLoginDialog();
                }
                break;
        }
    }

    protected void initData() {
        mLlMultiply.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // 检查activity栈，如果连着超过5个 activity是 文档类的activity，则显示一个
        // 向home直接跳转的button
        LinkedList<Activity> apps = ActivityRouter.getInstance().getActivities();
        int count = 0;
        while (apps.size() != 0) {
            Activity app = apps.pollLast();
            if (app instanceof ProjectDetailActivity || app instanceof ArticleDetailActivity) {
                count ++;
                if (count == 5) {
                    showHomeButton();
                    break;
                }
            } else {
                break;
            }
        }

        //解析传递过来的对象
        initialPage = getIntent().getIntExtra("page", 0);

        // baseInfo only comes from the sticky ProjectInfoEvent with what == CODE_PROJECT_INFO_DELIVERED, which nothing
        // posts: opened with the project's id alone (from its lists and banners), the project's
        // page loads it by that id instead, and this screen closes.
        if (baseInfo == null) {
            // The item id extra is handed on as it is. finish and return skip the fragment setup
            // below, which needs baseInfo.
            AppRouter.openProjectDetail(getIntent().getStringExtra("intent_key_item_id"));
            finish();
            return;
        }
        itemId = baseInfo.getId();
        // The max version id is kept for doAddBookmark, which sends it with every bookmark.
        versionId = baseInfo.getMaxVerId();
        status = baseInfo.getStatus();
        secret = (baseInfo.getIsSecreted() == 1);
        attention = baseInfo.isAttention();
        applyActor = baseInfo.isApplyActor();
        applyManager = baseInfo.isApplyManager();
        firstManager = baseInfo.isFirstMgr();
        favorite = baseInfo.isFavorite();

        // The arguments carry the copied flags, so the fragment gets its settings without
        // baseInfo. The "projDetailFragment" tag is what click and refreshContent look up later.
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();

        Fragment projDetailContentFragment = new ProjDetailContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_item_id", itemId);
        bundle.putBoolean(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, applyManager);
        bundle.putBoolean(ProjDetailViewPagerFragment.KEY_IS_SHOW_ACTOR, applyActor);
        bundle.putInt(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, status);
        bundle.putInt("page", initialPage);
        bundle.putBoolean("isSecret", secret);
        bundle.putInt("endModel",baseInfo.getEndModel());
        bundle.putString("lastParaCode",baseInfo.getLastParaCode());
        projDetailContentFragment.setArguments(bundle);
        mTransaction.replace(R.id.fl_container, projDetailContentFragment, "projDetailFragment");
        mTransaction.commit();

        super.initData();
    }

    /**
     * 显示登录对话框
     */
    private void showLoginDialog() {
        // Every action that needs a session falls back to this dialog; only its listener starts
        // the login flow, with false.
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.login_023),
                getString(R.string.login_024), getString(R.string.common_un_login),
                (dialogInterface, i) -> LoginHelper.navigateToLogin(false)).show();
    }

    /**
     * 显示主页按钮
     */
    private void showHomeButton() {
        // Reached only from initData's stack count; a click finishes all activities through
        // LoginHelper.
        mIvHome.setVisibility(View.VISIBLE);
        mIvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.finishAllActivities();
            }
        });
    }

    /**
     * 项目管理
     */
    private void showManagerMenu(View view) {
        // Items are added in display order. Share is always the second item, and the listener
        // below relies on that position.
        popupMenu = OptionPopupWindow.create(this);
        //邀请好友
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_invite_friend), "inviteFriend", 0, R.mipmap.invite_friend));
        //分享
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_share), "share", 0, R.mipmap.proj_detail_share));
        //生成新版本
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.project_detail_012), "newVersion", 0, R.mipmap.p_detail_new_version));
        //邀请管理人
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.proj_management_045), "inviteManager", 0, R.mipmap.p_detail_invite_manager));
        //邀请参与人
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.proj_management_047), "inviteActor", 0, R.mipmap.p_detail_invite_actor));
        //项目信息
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.proj_management_048), "projectInfo", 0, R.mipmap.proj_detail_info));
        //合并项目
        if (firstManager) {
            // Only the first manager gets this item, so items after it shift by one position for
            // other users.
            popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.project_detail_009), "combineProject", 0, R.mipmap.p_detail_combine));
        }
        //举报
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_report), "report", 0, R.mipmap.report));

        popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The login exemption is by position, not by tag, so moving share away from index
                // 1 in either menu would change which item may run logged out.
                if (position != 1) { // 除了分享以外，其他操作均需登录
                    if (!SessionManager.getInstance().isLoggedIn()) {
                        showLoginDialog();
                        popupMenu.dismiss();
                        return;
                    }
                }

                // The case labels match the keys given to the items above, so this dispatch does
                // not depend on which optional items were added.
                switch ((String) view.getTag()) {
                    case "inviteFriend": // 邀请好友
                        showInviteDialog();
                        break;
                    case "share":
                        shareProject();
                        break;
                    case "inviteActor":// 邀请参与人
                        inviteActor();
                        break;
                    case "inviteManager":// 邀请管理人
                        inviteManager();
                        break;
                    case "combineProject":
                        // A status of 3 blocks combine, new version and both invite actions with
                        // the same error_tip_025 toast.
                        if (status == 3) {
                            ToastUtils.showToastRes(R.string.error_tip_025);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("showType", 1);
                            intent.putExtra("intent_key_item_id", itemId);
                            // Screens are opened by route name through ActivityRouter; showType 1
                            // and the item id are the only extras.
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.Related",intent);
                        }
                        break;
                    case "newVersion":
                        createNewVersion();
                        break;
                    case "report":
                        report();
                        break;
                }
                popupMenu.dismiss();
            }
        });
        popupMenu.setAnchorView(view); popupMenu.show();
        popupMenu.setVerticalOffset(-DensityUtils.dpToPx(5.0F));
        popupMenu.show();
    }

    /**
     * 弹出对话框，提醒去重新绑定手机号
     */
    private void promptRelogin() {
        // Shown when the real-name check in report answers false; its listener opens phone
        // binding.
        DialogUtils.buildAlertDialog(this, getString(R.string.user_010),
                getString(R.string.user_011), getString(R.string.common_cancel),
                getString(R.string.error_tip_055),
                (dialogInterface, i) -> {
                    AppRouter.openBindPhone();
                }).show();
    }

    /**
     * 举报
     */
    private void report(){
        // The login check is repeated here even though the menus check it first. After login, the
        // real-name check must pass before the report screen opens.
        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginDialog();
        } else {
            ApiRequests2.checkRealnameAuth().setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    // The server's answer is read as datas.result; true opens Report with itemId
                    // under the event id key and itemType "0".
                    if (((JSONObject) response).optJSONObject("datas").optBoolean("result")) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_event_id", itemId);
                        intent.putExtra("itemType", "0");
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.Report",intent);
                    } else {
                        promptRelogin();
                    }
                }
            }).execute();
        }
    }

    /**
     * 生成新版本
     */
    private void createNewVersion(){
        // Same status gate as the invite actions; otherwise the server-side version check decides
        // where the user goes.
        if (status == 3) {
            ToastUtils.showToastRes(R.string.error_tip_025);
        } else {
            checkVersionAndPreview();
        }
    }

    /**
     * 0 打开项目管理，1 查看项目信息
     */
    private void openManagementOrInfo(int type) {
        // Fetches current project data before opening either screen. Type 0 passes the freshly
        // parsed datas to ProjManagement, while type 1 passes the activity's cached baseInfo to
        // ShowProjectInfo.
        OswnRequest request = ApiRequests2.getMobileProject(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object response) {
                if (response != null) {
                    // getType supplies the generic TypeToken so Gson can fill BaseResponseEntity's
                    // datas as a ProjectBaseInfoEntity.
                    BaseResponseEntity<ProjectBaseInfoEntity> baseResponseEntity = GsonHelper.getGson().fromJson(response.toString(), ProjectDetailActivity.this.getType());
                    if (type == 0) {
                        Intent intent = new Intent();
                        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, status);
                        intent.putExtra("intent_key_item_id", itemId);
                        // The cast requires the datas object to be Parcelable at run time, or a
                        // ClassCastException is thrown here.
                        intent.putExtra("baseInfo", (Parcelable) baseResponseEntity.getDatas());
                        intent.putExtra("isFirstManager", firstManager);
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjManagement", intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", itemId);
                        intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_RULES, baseInfo);
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ShowProjectInfo", intent);
                    }
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }

            // Overriding with an empty body replaces HttpCallback's default failure handling for
            // this request.
            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException e, @NonNull Object response) {
            }
        }).execute();
    }

    /**
     * 邀请管理人
     */
    private void inviteManager(){
        // Besides the status gate, the invite screen opens only when baseInfo is set; inviteType
        // "manager" selects the manager flow.
        if (status == 3) {
            ToastUtils.showToastRes(R.string.error_tip_025);
        } else {
            if (baseInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("inviteType", "manager");
                intent.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjInviteMembers",intent);
            }
        }
    }

    /**
     * 分享
     */
    private void shareProject(){
        // A loading indicator is shown while the share content is fetched.
        ApiRequests2.getProjectShareMessages(itemId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        if (response != null) {
                            BaseResponseEntity<NewShareEntity> baseResponseEntity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                            }.getType());
                            // setId(itemId) is chained, so its return value is what is handed to
                            // the share board.
                            ShareHelper.openShareBoard(ProjectDetailActivity.this, baseResponseEntity.getDatas().setId(itemId), 2);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
                        // Any failure ends in the same error_tip_033 toast.
                        ToastUtils.showToastRes(R.string.error_tip_033);
                    }
                }).execute();
    }

    /**
     * 邀请参与人
     */
    private void inviteActor(){
        if (status == 3) {
            ToastUtils.showToastRes(R.string.error_tip_025);
        } else {
            Intent intent = new Intent();
            // Same invite screen as inviteManager, told apart only by inviteType "actor".
            intent.putExtra("inviteType", "actor");
            intent.putExtra("intent_key_item_id", itemId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjInviteMembers",intent);
        }
    }

    /**
     * 成员菜单，注意成员菜单包含项目信息菜单
     */
    private void showMemberMenu(View view) {
        // The same positional rule as the manager menu holds: invite first, share second.
        popupMenu = OptionPopupWindow.create(this);
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_invite_friend), "inviteFriend", 0, R.mipmap.invite_friend));
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_share), "share", 0, R.mipmap.proj_detail_share));
        // The apply item is shown when applyActor is true, or always when logged out; a logged-out
        // tap on it is then stopped by the login check.
        if (applyActor || !SessionManager.getInstance().isLoggedIn()) {
            popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.project_detail_003), "applyActor", 0, R.mipmap.p_detail_apply_actor));
        }
        // The label follows the cached favorite flag when the menu is built: article_017 when
        // favorited, project_014 otherwise.
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(favorite ? R.string.article_017 : R.string.project_014), "fav", 0, R.mipmap.shoucang));
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.proj_management_048), "projectInfo", 0, R.mipmap.proj_detail_info));
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_report), "report", 0, R.mipmap.report));

        popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 1) { // 除了分享以外，其他操作均需登录
                    if (!SessionManager.getInstance().isLoggedIn()) {
                        showLoginDialog();
                        popupMenu.dismiss();
                        return;
                    }
                }
                switch ((String) view.getTag()) {
                    case "inviteFriend":
                        showInviteDialog();
                        break;
                    case "fav":
                        toggleFavorite();
                        break;
                    case "projectInfo": //查看项目信息
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", itemId);
                        intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_RULES, baseInfo);
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ShowProjectInfo",intent);
                        break;
                    case "follow":
                        if (attention) {
                            unfollowProject();
                        } else {
                            followProject();
                        }
                        break;
                    case "report":
                        report();
                        break;
                    case "applyActor": //申请参与人
                        // Applies as an actor with readRule true, so a confirmation dialog comes
                        // before the request.
                        doApply("actor", true);
                        break;
                    case "share":
                        shareProject();
                        break;
                }
                popupMenu.dismiss();
            }
        });

        popupMenu.setAnchorView(view); popupMenu.show();
        popupMenu.setVerticalOffset(-DensityUtils.dpToPx(5.0F));
        popupMenu.show();
    }

    /**
     * 显示项目邀请弹窗
     */
    private void showInviteDialog() {
        // Builds a bottom sheet that spans the screen width and closes on an outside touch.
        Dialog mBottomDialog = new Dialog(this, R.style.BottomDialog);
        View mBottomView = LayoutInflater.from(this)
                .inflate(R.layout.lay_invite_bottom, null);
        // The invite content is set up on the inflated view before it becomes the dialog's
        // content.
        setupInviteDialog(mBottomView, mBottomDialog);
        mBottomDialog.setContentView(mBottomView);
        mBottomDialog.setCanceledOnTouchOutside(true);
        // Read after setContentView: the view was inflated with no parent, so it has no layout
        // params until the dialog's window assigns them, and reading earlier would return null.
        ViewGroup.LayoutParams params = mBottomView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        mBottomView.setLayoutParams(params);
        if (mBottomDialog.getWindow() != null) {
            mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        mBottomDialog.show();
    }

    public void isShowIcon(boolean isShow) {
        // INVISIBLE keeps the icon's space in the toolbar, unlike GONE.
        mIvIcon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An overload for String, separate from Activity.setTitle(CharSequence). It writes the toolbar
     * TextView, not the window title.
     */
    public void setTitle(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void hideTitle() {
        mTvTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * 点击关注
     */
    private void followProject() {
        // A null request gives an inline failure toast. On success, attention becomes true, so the
        // next follow tap unfollows.
        HttpRequest request = ApiRequests2.addProjectAttention(itemId);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object response) {
                    ToastUtils.showToastRes(R.string.proj_management_075);
                    attention = true;
                }
            });
            request.execute();
        } else {
            ToastUtils.showToast("关注失败，请重试");
        }
    }

    /**
     * 点击取消关注
     */
    private void unfollowProject() {
        // Mirrors followProject: on success attention becomes false; a null request shows
        // error_tip_023.
        HttpRequest request = ApiRequests2.cancelProjectAttention(itemId);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object response) {
                    ToastUtils.showToastRes(R.string.me_019);
                    attention = false;
                }
            });
            request.execute();
        } else {
            ToastUtils.showToastRes(R.string.error_tip_023);
        }
    }

    /**
     * 点击收藏或者取消收藏
     */
    private void toggleFavorite() {
        // One endpoint toggles both ways. A datas.type of "0" means the project is now favorited,
        // and any other value means it is not.
        HttpRequest request = ApiRequests2.addFavoriteProject(itemId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object response) {
                if (((JSONObject) response).optJSONObject("datas").optString("type").equals("0")) {
                    favorite = true;
                    ToastUtils.showToastRes(R.string.article_017);
                } else {
                    favorite = false;
                    ToastUtils.showToastRes(R.string.project_015);
                }
            }
        });
        request.execute();
    }


    /**
     * 发起申请 管理人或者成员
     *
     * @param role
     * @param readRule true 弹出协议，false不弹出
     */
    public void doApply(String role, boolean readRule) {
        // 查询用户是否实名认证过
        HttpRequest request = ApiRequests2.checkRealnameAuth();
        // First checks real-name status. When datas.result is true, confirmAndApply continues;
        // otherwise a dialog offers phone binding with the user_009 label. Failures go to the
        // default handling through super.
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object responseEntity) {
                if (((JSONObject) responseEntity).optJSONObject("datas").optBoolean("result")) {
                    // 实名认证过则继续操作
                    confirmAndApply(role, readRule);
                } else {
                    DialogUtils.buildAlertDialog(ProjectDetailActivity.this, getString(R.string.user_010),
                            getString(R.string.user_011), getString(R.string.common_cancel),
                            getString(R.string.user_009),
                            (dialogInterface, i) -> {
                                AppRouter.openBindPhone();
                            }).show();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
                super.onFailure(request, e, response);
            }
        });
        request.execute();
    }

    private void confirmAndApply(String role, boolean readRule) {
        String msg, intent, type;
        if (role.equals("manager")) {
            msg = getString(R.string.proj_management_029);
            intent = getString(R.string.proj_management_032);
            type = "1"; //1是申请管理人 2是申请参与人
        } else {
            msg = getString(R.string.proj_management_030);
            intent = getString(R.string.proj_management_031);
            type = "2";
        }
        // With readRule true, the request is sent only from the dialog's listener; with false, it
        // is sent at once.
        if (readRule) {
            DialogUtils.buildAlertDialog(ProjectDetailActivity.this, getString(R.string.common_tip),
                    getString(R.string.common_confirm), getString(R.string.common_cancel), msg,
                    (dialogInterface, i) -> {
                        submitApply(intent, type);
                    }).show();
        } else {
            submitApply(intent, type);
        }
    }

    private void refreshContent() {
        // Finds the hosted fragment by its initData tag and asks it to request its current page
        // again.
        ProjDetailContentFragment projDetailFragment = (ProjDetailContentFragment)getSupportFragmentManager().findFragmentByTag("projDetailFragment");
        projDetailFragment.requestCurrentPage();
    }

    private void submitApply(String intent, String type) {
        ProjApplyMembersEntity entity = new ProjApplyMembersEntity();
        entity.setItemId(itemId);
        entity.setApplyContent(intent);
        entity.setItemType("" + ITEM_TYPE_PROJECT);
        entity.setTodoType(type);
        HttpRequest request = ApiRequests2.applyGroupMembers(entity);

        // When no request is built, nothing is sent and no message is shown.
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object responseEntity) {
                    // Only a type of 1 counts as a successful submit. The PlainEvent CODE_GROUP_MEMBER_APPLY_SENT tells
                    // subscribers that an application was sent.
                    if (((JSONObject) responseEntity).optJSONObject("datas").optInt("type") == 1) {
                        ToastUtils.showToastRes(R.string.project_040);
                        //成功提交申请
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
     * Bookmarks a page index of this project at versionId, the max version id taken from baseInfo.
     * The toast shows the server's message field as it is.
     */
    public void doAddBookmark(int pageIndex) {
        ProjAddBookmarkEntity entity = new ProjAddBookmarkEntity();
        entity.setPageIndex(pageIndex);
        entity.setProId(itemId);
        entity.setVersionId(versionId);
        HttpRequest request = ApiRequests2.addBookmark(entity);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object responseEntity) {
                    ToastUtils.showToast(((JSONObject) responseEntity).optString("message"));
                }
            });
            request.execute();
        }
    }

    /**
     * 接收项目基本信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectInfoEvent projectInfoEvent) {
        // Only the first event with the delivery code is kept, because of the null check; events
        // with another what value are ignored. Being sticky, an event posted before registration
        // still arrives.
        if (projectInfoEvent.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED && baseInfo == null) {
            baseInfo = projectInfoEvent.getInfo();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI, so share flows started from this activity
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // 避免重复注册
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registering before super.onCreate lets a sticky ProjectInfoEvent that was already posted
        // reach getProjectDetail during register, before the base class's creation steps.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private int initialPage;
    /**
     * Copied from baseInfo in initData and passed to the fragment and the version screens; the
     * value 3 blocks several menu actions.
     */
    private int status;
    /**
     * Set only by getProjectDetail; initData closes the screen when it is still null.
     */
    private ProjectBaseInfoEntity baseInfo;

    private Type getType() {
        // The anonymous subclass keeps the full generic type, so Gson can parse datas as
        // ProjectBaseInfoEntity.
        return new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.PropertyResetEvent propertyResetEvent) {
        // Only what 1 is handled and it clears secret; later version screens then receive isSecret
        // false.
        if (propertyResetEvent.what == 1) {
            secret = false;
        }
    }

    /*--------------------------------是否登陆状态发送改变刷新更新---------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent loginEvent) {
        // On a login event with what 1, project data is fetched again without a loading indicator.
        // Only the five user-specific flags are updated; status, secret and baseInfo stay as they
        // were.
        if (loginEvent.what == 1) {
            ApiRequests2.getMobileProject(itemId).setShowLoading(false).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    if (response != null) {
                        BaseResponseEntity<ProjectBaseInfoEntity> baseResponseEntity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                        }.getType());
                        ProjectBaseInfoEntity entity = baseResponseEntity.getDatas();
                        attention = entity.isAttention();
                        applyActor = entity.isApplyActor();
                        applyManager = entity.isApplyManager();
                        firstManager = entity.isFirstMgr();
                        favorite = entity.isFavorite();
                    }
                }
            }).execute();
        }
    }

    /**
     * The count and type strings fill the award_002 format.
     */
    public void showAward(String count,String type) {
        LayoutInflater inflater = LayoutInflater.from(ProjectDetailActivity.this);
        View view = inflater.inflate(R.layout.lay_dialog_award_doc, null);
        TextView textView = view.findViewById(R.id.tv_content);
        TextView tvBtn = view.findViewById(R.id.tv_confirm);
        textView.setText(getString(R.string.award_002,count,type));
        AlertDialog dialog = new AlertDialog.Builder(ProjectDetailActivity.this)
                .setCancelable(true)
                .setView(view)
                .create();
        dialog.show();
        // The listener is attached after show, which still works because the button belongs to the
        // dialog's view.
        tvBtn.setOnClickListener(v->dialog.dismiss());
    }

    /**
     * 添加邀请参与人管理人
     *
     * @param mBottomView
     * @param mBottomDialog
     */
    private void setupInviteDialog(View mBottomView, Dialog mBottomDialog) {
        ShareHelper.showInviteDialog(mBottomView, mBottomDialog, this, itemId, 1);
    }

    /*---------------------------------关于项目版本处理--------*/

    /**
     * 检查版本逻辑
     */
    private void checkVersionAndPreview() {
        // Error toasts are turned off so onFailure alone decides the message for each failure.
        OswnRequest checkVersionRequest = ApiRequests2.checkVersion(itemId);
        checkVersionRequest.setShowErrorToast(false);
        checkVersionRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                //检查通过，跳转新版本预览
                Intent intent = new Intent();
                intent.putExtra("intent_key_item_id",itemId);
                intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS,status);
                intent.putExtra("isSecret",secret);
                // A passed check opens the preview with sortType "notAdd"; the failure path opens
                // GenerateNewVersion without this extra.
                intent.putExtra("sortType","notAdd");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview",intent);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
                // The server's error code is read from the result's contentType. An empty code
                // shows the exception message, the need-sort code opens version generation, and
                // the two other known codes get their own toasts. When the result is null, nothing
                // is shown.
                if(request.getResult() != null) {
                    String err = request.getResult().contentType;
                    if (TextUtils.isEmpty(err)) {
                        ToastUtils.showToast(e.getMessage());
                    } else { // 版本验证失败
                        if(err.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                            //跳转生成新版本
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id",itemId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS,status);
                            intent.putExtra("isSecret",secret);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion",intent);
                        } else if(err.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                            ToastUtils.showToastRes(R.string.project_version_006);
                        } else if(err.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
                            ToastUtils.showToastRes(R.string.project_version_009);
                        } else {
                            //其他错误
                            ToastUtils.showToast(e.getMessage());
                        }
                    }
                }
            }
        });
        checkVersionRequest.execute();
    }


    /**
     * A sticky event carrying the project info into this activity; the what value CODE_PROJECT_INFO_DELIVERED marks it
     * for getProjectDetail.
     */
    public static class ProjectInfoEvent extends Message2 {
        /**
         * The entity is kept as it is handed in; getProjectDetail copies it into baseInfo, and if
         * it is null, initData then redirects by id.
         */
        private ProjectBaseInfoEntity info;

        public ProjectInfoEvent(int what, ProjectBaseInfoEntity info) {
            super(what);
            this.info = info;
        }

        public ProjectBaseInfoEntity getInfo() {
            return info;
        }
    }

}
