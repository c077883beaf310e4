/*
 * Project management screen that shows one project's settings and sends each settings row to the
 * screen that views or edits it. The project arrives as a ProjectBaseInfoEntity through a sticky
 * ProjectEvent. initData then reads the launch extras, and bindProjectInfo fills the rows, the
 * manager grid and the member count. Taps in click start other screens through ActivityRouter or
 * static start helpers. Edits made there come back through onActivityResult, are sent to the
 * server with ApiRequests2 and are written into the views on success. EventBus subscribers react
 * to changes made elsewhere, mostly through reloadProjectDetail, which fetches the project again
 * and reruns bindProjectInfo; initData dereferences projectInfo, so the sticky event must be
 * delivered before it runs.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.bean.UpdateProjInfoEntity;
import com.renmevik.oswn_android.bean.request.EditProjType;
import com.renmevik.oswn_android.bean.response.group.PricateGroupPayBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.CommonTagListActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupChildTitleListActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupClassApplyActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupOpenChildTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.MemberGridAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.DensityUtils;

import androidx.annotation.Nullable;

import event.ContributionEvent;

import json.GsonHelper;

import listener.ManagerActionListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ProjManagementActivity extends BaseTitleActivity {
    /**
     * onActivityResult matches these results by the literal values 7001 and 7002, so changing a
     * constant here without changing those cases would stop the result from being handled.
     */
    public static int INTENT_REQUEST_CODE_PROJ_NAME = 7001; // 项目名称
    public static int INTENT_REQUEST_CODE_PROJ_INTRO = 7002; // 项目简介

    /**
     * Shows the user's nickname for this project from getProNickname; it is set directly when the
     * nickname editor returns under request 109, before the reload finishes.
     */
    @BindView(R.id.tv_group_name)
    TextView mNoteNameText;
    @BindView(R.id.ll_manager)
    LinearLayout mLlManager;
    @BindView(R.id.tv_group_info_standard_actor_sum)
    TextView mActorSum;
    @BindView(R.id.tv_managers_sum)
    TextView mManagersSum;
    /**
     * Grid of manager avatars filled by setupManagerGrid; after the first layout pass it is
     * trimmed to at most three rows.
     */
    @BindView(R.id.gv_manager)
    GridView mGvManager;
    /**
     * Made visible only by setupManagerGrid when the managers plus two extra cells do not fit in
     * three rows of the grid.
     */
    @BindView(R.id.tv_manager_more)
    TextView mTvManagerMore;
    /**
     * Divider for the directory entries, hidden with them when the user is an admin made common or
     * when subtitles are open.
     */
    @BindView(R.id.view_line)
    View mSDirLine;
    @BindView(R.id.rl_p_management_name)
    LinearLayout mManagementName;
    @BindView(R.id.rl_p_management_category)
    LinearLayout mManagementCategory;
    /**
     * Hidden together with right7 when isAdminMakeCommon is true, because bindProjectInfo then
     * disables the name and category rows.
     */
    @BindView(R.id.iv_right1)//项目名称箭头
    ImageView right1;
    @BindView(R.id.iv_right6)
    ImageView right6;
    @BindView(R.id.iv_right7)//项目类别箭头
    ImageView right7;
    @BindView(R.id.tv_group_set)
    DrawableTextView mGroupSet;
    /**
     * Bound to the invite view id, but a tap on it opens file management (the tv_group_invite case
     * in click); PropertyResetEvent and applyFunctionVisibility hide it.
     */
    @BindView(R.id.tv_group_invite)
    DrawableTextView mGroupFile;
    @BindView(R.id.rl_p_management_cost_setting)
    RelativeLayout mCostSetting;
    @BindView(R.id.ll_p_management_results)
    LinearLayout mGroupResults;
    @BindView(R.id.rl_p_management_progress)
    RelativeLayout mGroupProgress;
    @BindView(R.id.rl_p_management_intro)
    LinearLayout llNotice;
    @BindView(R.id.tv_proj_update_property)
    TextView mTvProperty;
    /**
     * Arrow on the property row, visible only when the property row is clickable, which is for a
     * private project that the user may change.
     */
    @BindView(R.id.iv_right12)
    ImageView mIvPrivate;
    /**
     * Clickable only for a secret project where getIsClassParent() is not 1 and the user is not an
     * admin made common; tapping it goes through openPropertyChange.
     */
    @BindView(R.id.rl_p_management_property)
    RelativeLayout mRlProperty;

    @BindView(R.id.ll_function_high)//高级功能
    LinearLayout mHighFunction;

    @BindView(R.id.LL_function_standard)//标准功能
    LinearLayout mStandardFunction;
    @BindView(R.id.tv_proj_type)
    TextView mTvProjType;
    @BindView(R.id.tv_proj_intro)
    TextView mTvProjIntro;
    @BindView(R.id.tv_proj_name)
    TextView mTvProjName;
    /**
     * Shows proj_create_058 when getIsCost() is 0, otherwise proj_create_084; mCostEnd and the
     * row's clickability follow the same test.
     */
    @BindView(R.id.tv_proj_cost_declare)
    TextView mCostDeclare;
    @BindView(R.id.iv_right_cost_end)
    ImageView mCostEnd;
    @BindView(R.id.view_line_sort)
    View mLineSort;
    @BindView(R.id.ll_standard_function_sort)//子标题排序
    LinearLayout mStandardSort;

    /**
     * Label for the current reviseVote: project_043 for 1, project_044 for any other value.
     */
    @BindView(R.id.tv_vote)
    TextView mTvVote;
    @BindView(R.id.iv_arrow_vote)
    ImageView mIvVote;
    /**
     * Made unclickable, with its arrow hidden, when the user is not first manager and the settings
     * switch is off.
     */
    @BindView(R.id.rl_p_management_vote)
    RelativeLayout mRlVote;
    @BindView(R.id.tv_group_dir)
    TextView mTvGroupDir;
    @BindView(R.id.view_line_3)
    View mSetLine;
    @BindView(R.id.ll_standard_function_set)
    LinearLayout mStandardFunctionSet;
    @BindView(R.id.ll_standard_function_file)//文件管理
            LinearLayout mStandardfunFile;
    @BindView(R.id.ll_standard_function_dir)//目录
            LinearLayout mStandardDir;

    @BindView(R.id.rl_apply_sales)
    RelativeLayout mApplySales;

    @BindView(R.id.rl_group_note_name)
    RelativeLayout mRLNoteName;

    /**
     * Set by the sticky ProjectEvent only while still null, then replaced by each
     * reloadProjectDetail; almost every handler reads it without a null check.
     */
    private ProjectBaseInfoEntity projectInfo;

    /**
     * Project status from the launch extra, defaulting to 2; a value of 3 makes click refuse most
     * rows with error_tip_025.
     */
    private int viewType;

    private String itemId;

    /**
     * Number of managers, 0 when the list is null; used for the grid's overflow test, the manager
     * count text and the total shown by bindActorSum.
     */
    private int managerSum;

    /**
     * Computed only inside bindProjectInfo's branch for a non-first manager with the settings
     * switch off; on every other path it keeps its previous value, false at first. When true it
     * hides the directory and notice entries and disables name and category editing.
     */
    private boolean isAdminMakeCommon;

    /**
     * Number of actors, 0 when the list is null; it is added to managerSum for the member count
     * text.
     */
    private int actorSum;

    /**
     * Selection returned from the category screen; only element 0 is read, both by
     * updateProjectType and by onActivityResult.
     */
    private ArrayList<ProfessionTypeEntity> professionTypes;

    private boolean isFirstManager;

    /**
     * Vote mode, 1 or 2, taken from projectInfo in initData and replaced by the vote picker result
     * as position plus one.
     */
    private int reviseVote;

    /**
     * Directory display flag copied from the project in bindProjectInfo and overwritten by
     * DirectoryVisibilityEvent; the directory rows pass it to the screen they open.
     */
    private int showDirectory;

    /**
     * Only the left icon and the centre title get resources; the left and right title text hooks
     * return 0.
     */
    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_048;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_p_detail_management_info;
    }

    /**
     * One handler for every management row; the first block is a status gate, then the switch
     * picks the target screen by view id.
     */
    @OnClick({R.id.rl_p_management_intro, R.id.rl_p_management_notice, R.id.rl_p_management_pic, R.id.rl_p_management_name
            , R.id.rl_p_management_category, R.id.rl_p_management_manager, R.id.rl_p_management_follower, R.id.rl_p_management_rule, R.id.rl_p_management_progress
            , R.id.rl_p_management_results, R.id.rl_p_management_contribution, R.id.rl_p_management_cost_setting, R.id.tv_manager_more, R.id.ll_group_info_standard_actor, R.id.rl_p_management_actor, R.id.rl_group_note_name, R.id.rl_p_management_property, R.id.rl_p_management_vote, R.id.rl_apply_sales
            , R.id.tv_group_new_version, R.id.tv_group_invite, R.id.tv_group_dir, R.id.tv_group_set, R.id.ll_standard_function_dir, R.id.ll_standard_function_set, R.id.ll_standard_function_sort, R.id.ll_standard_function_file}
            )
    void click(View view) {
        // Results, notice, contribution and progress stay open whatever the status; every other
        // row is refused with a toast when viewType is 3.
        if (view.getId() != R.id.rl_p_management_results && view.getId() != R.id.rl_p_management_notice && view.getId() != R.id.rl_p_management_contribution && view.getId() != R.id.rl_p_management_progress) {
            if (viewType == 3) {
                ToastUtils.showToastRes(R.string.error_tip_025);
                return;
            }
        }
        switch (view.getId()) {
            case R.id.rl_p_management_intro:
                Intent intro = new Intent();
                intro.putExtra("intent_key_item_id", itemId);
                // With no notice yet the notice editor opens; otherwise the notice viewer opens,
                // and is_admin is false for an admin made common.
                if (!projectInfo.getHasNotice()) {
                    intro.putExtra("is_empty", false);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeRedact", intro);
                } else {
                    intro.putExtra("is_admin", !projectInfo.isFirstAdminMakeAndCommon());
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intro);
                }

                break;
            case R.id.rl_p_management_notice:
                Intent notice = new Intent();
                notice.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjPointThing", notice);
                break;
            case R.id.rl_p_management_pic:
                Intent thumb = new Intent();
                thumb.putExtra("intent_key_thumb", projectInfo.getSmallImg());
                thumb.putExtra("intent_key_item_id", itemId);
                thumb.putExtra("SourceType", "project");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ThumbManagement", thumb);
                break;
            case R.id.rl_p_management_name:
                // Opens the shared text input prefilled with the shown name, limited to 35
                // characters and not allowed to be empty; the answer returns as RESULT_CODE_INPUT
                // with request code 7001.
                Intent input = new Intent(this, BaseInputActivity.class);
                String nameLast = mTvProjName.getText().toString().trim();
                input.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, nameLast);
                input.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 35);
                input.putExtra("canNotEmpty", true);
                startActivityForResult(input, INTENT_REQUEST_CODE_PROJ_NAME);
                break;
            case R.id.rl_p_management_category:
                // Passes the current first and second class ids so the picker can preselect them;
                // the choice returns under RESULT_OK with INTENT_REQUEST_CODE_PROFRESSION.
                Intent choice = new Intent();
                choice.putExtra("firstId", projectInfo.getFirstClassId());
                choice.putExtra("secondId", projectInfo.getSecondClassId());
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.SelectProfession", choice, CreateProjectActivity.INTENT_REQUEST_CODE_PROFRESSION);
                break;
            case R.id.rl_p_management_manager:
                if (projectInfo != null) {
                    Intent menu = new Intent();
                    menu.putExtra("intent_key_item_id", projectInfo.getId());
                    menu.putExtra("intent_key_proj_name", projectInfo.getProjectName());
                    menu.putExtra(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE, "manager");
                    menu.putExtra("GROUP_SUM", managerSum);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersList", menu);
                }
                break;
            case R.id.rl_p_management_actor:
                if (projectInfo != null) {
                    Intent actor = new Intent();
                    actor.putExtra("intent_key_item_id", projectInfo.getId());
                    actor.putExtra(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE, "actor");
                    actor.putExtra("GROUP_SUM", actorSum);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersList", actor);
                }
                break;
            case R.id.ll_group_info_standard_actor:
                // Viewing all members needs a session; without one an alert is shown whose
                // positive button goes to login, and nothing else opens.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(
                            this,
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
                GroupActorUserListActivity.startUserActivity(false);
                break;
            case R.id.rl_p_management_follower:
                Intent follower = new Intent();
                follower.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFollowed", follower);
                break;
            case R.id.rl_p_management_rule:
                Intent rule = new Intent();
                rule.putParcelableArrayListExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_RULES, projectInfo.getRules());
                rule.putExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_IS_PRIVATE, projectInfo.getIsSecreted());
                rule.putExtra("projName", projectInfo.getProjectName());
                rule.putExtra("intent_key_item_id", itemId);
                rule.putExtra(ProjUpdateRuleActivity.INTENT_KEY_IS_FISRT_AMG, projectInfo.isFirstMgr());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjUpdateRule", rule);
                break;
            case R.id.rl_p_management_contribution:
                Intent contribution = new Intent();
                contribution.putExtra("intent_key_item_id", itemId);
                // The contribution list travels as a sticky event rather than an extra; because it
                // is sticky, the started screen still receives it when it registers after this
                // post.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ContributionEvent(13, projectInfo.getUserTotalValueList()));
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjContribution", contribution);
                break;
            case R.id.rl_p_management_progress:
                Intent schedule = new Intent();
                schedule.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjSchedule", schedule);
                break;
            case R.id.rl_p_management_results:
                Intent result = new Intent();
                result.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjResult", result);
                break;
            case R.id.rl_p_management_cost_setting:
                Intent cost = new Intent();
                // Existing pricing is copied into a PricateGroupPayBean only when isCost() is
                // false; the pay screen always opens in look mode, and KEY_IS_AMEND follows
                // isSetSwitch.
                if (!projectInfo.isCost()) {
                    PricateGroupPayBean pay = new PricateGroupPayBean();
                    pay.setExpireDay(projectInfo.getCostSettings().getExpireDay());
                    pay.setOriginalPrice(projectInfo.getCostSettings().getOriginalPrice());
                    pay.setRealPrice(projectInfo.getCostSettings().getRealPrice());
                    pay.setRenewDiscount(projectInfo.getCostSettings().getRenewDiscount());
                    cost.putExtra(CreateProjectPayActivity.KEY_CREATE_PAY, pay);
                    cost.putExtra(CreateProjectPayActivity.KEY_COST_ID, projectInfo.getCostSettings().getId());
                }
                cost.putExtra(CreateProjectPayActivity.KEY_IS_LOOK, true);
                cost.putExtra(CreateProjectPayActivity.KEY_IS_AMEND, projectInfo.isSetSwitch());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.CreateProjectPay", cost);
                break;
            case R.id.tv_group_new_version:
                if (viewType == 3) {
                    ToastUtils.showToastRes(R.string.error_tip_025);
                    return;
                }
                // The preview opens only after the server's version check; see openVersionPreview
                // for how each outcome is handled.
                openVersionPreview();
                break;
            case R.id.tv_group_invite:
                GroupFileActivity.startFileActivity(itemId);
                break;
            case R.id.tv_group_set:
                Intent fg = new Intent();
                fg.putExtra("isFirstManager", isFirstManager);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFunctionList", fg);

                break;
            case R.id.rl_p_management_property:
                openPropertyChange();
                break;
            case R.id.rl_p_management_vote://选择投票
                // The two vote options are built with the current reviseVote marked as selected,
                // so reviseVote 1 checks the first option and 2 checks the second.
                List<SingleChoiceItemBean> voteData = new ArrayList<>();
                SingleChoiceItemBean vote1 = new SingleChoiceItemBean(getString(R.string.project_043), reviseVote == 1);
                SingleChoiceItemBean vote2 = new SingleChoiceItemBean(getString(R.string.project_044), reviseVote == 2);
                voteData.add(vote1);
                voteData.add(vote2);
                Intent vote = new Intent();
                vote.putExtra("intent_key_title", "投票设置");
                // Request code 5010 pairs with result code 2018 in onActivityResult, where the
                // chosen position plus one becomes reviseVote.
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", vote, 5010);
                // Posted after starting the list screen; the sticky post lets that screen still
                // pick up the options when it registers.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, voteData));
                break;
            case R.id.tv_manager_more:
                // Same login gate as the actor row: a signed-out user gets the login prompt and
                // the list is not opened.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(
                            this,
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
                Intent info = new Intent();
                info.putExtra("intent_key_item_id", projectInfo.getId());
                info.putExtra(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE, "manager");
                info.putExtra("GROUP_SUM", actorSum);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersList", info);
                break;
            case R.id.tv_group_dir:
            case R.id.ll_standard_function_dir://目录
                // With subtitles open the child title directory opens and gets a boolean
                // (showDirectory equal to 1); otherwise the project directory gets the raw
                // showDirectory value.
                if (projectInfo.getSubtitleOpen() == 1) {
                    GroupChildTitleDirActivity.startChildTitleDirActivity(itemId, showDirectory == 1);
                } else {
                    ProjDirectoryActivity.startProjDirectory(itemId, showDirectory, false);
                }
                break;
            case R.id.ll_standard_function_sort://子标题排序
                // The sort screen depends on getSubtitleOpen: 1 opens the child title list, any
                // other value opens the open-sort screen.
                if (projectInfo.getSubtitleOpen() == 1) {
                    GroupChildTitleListActivity.startChildListActivity(projectInfo.getId());
                } else {
                    GroupOpenChildTitleActivity.startOpenSortActivity(projectInfo.getId());
                }
                break;
            case R.id.ll_standard_function_set://设置
                Intent setst = new Intent();
                setst.putExtra("isFirstManager", isFirstManager);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFunctionList", setst);
                break;
            case R.id.ll_standard_function_file://文件管理
                GroupFileActivity.startFileActivity(itemId);
                break;
            case R.id.rl_apply_sales://申请销售
                // Opens the promoter invitation page for this project in the app's web view.
                AppRouter.openWebView(UrlUtils.buildInvitePromoterUrl(itemId, 1, ""));
                break;
            case R.id.rl_group_note_name://项目备注
                // A class parent project opens the class apply screen; any other opens the
                // nickname editor with request 109, whose RESULT_OK answer updates the nickname
                // and reloads.
                if (projectInfo.getIsClassParent() == 1) {
                    GroupClassApplyActivity.startClassApplyActivity(itemId);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_item_id", projectInfo.getId());
                    intent.putExtra("group_user_old_name", projectInfo.getProNickname());
                    ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.AmendGroupName", intent, 109);
                }
                break;
        }
    }

    /**
     * Tapping the view bound to this id closes the screen.
     */
    @OnClick(2131297118)
    void click() {
        finish();
    }

    /**
     * Builds a bottom sheet dialog whose content is filled by ShareHelper through
     * initInviteDialog.
     */
    private void showInviteDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        // 自定义dialog的布局
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.lay_invite_bottom, null);
        initInviteDialog(view, dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // 设置宽度，并让其紧贴底部
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private void initInviteDialog(View view, final Dialog dialog) {
        ShareHelper.showInviteDialog(view, dialog, this, itemId, 1);
    }

    /**
     * Counts the managers, binds them to the grid and, after the first layout pass, trims the list
     * so that it fits in three rows.
     */
    private void setupManagerGrid() {
        final ArrayList<ProjectMembersInfo> datas = projectInfo.getManagers();

        if (datas == null)
            managerSum = 0;
        else
            managerSum = datas.size();
        mManagersSum.setText(getString(R.string.proj_management_011_1, managerSum));

        // The adapter's callbacks open the manager list with the admin-made-common flag, or the
        // invite screen with inviteType manager.
        final MemberGridAdapter adapter = new MemberGridAdapter(this, datas, 0, 0);
        adapter.setActionListener(new ManagerActionListener() {
            @Override
            public void onManageClick() {
                Intent info = new Intent();
                info.putExtra("intent_key_item_id", projectInfo.getId());
                info.putExtra("intent_key_proj_name", projectInfo.getProjectName());
                info.putExtra(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE, "manager");
                info.putExtra("GROUP_SUM", managerSum);
                info.putExtra("key_is_admin_make_common", isAdminMakeCommon);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersList", info);
            }

            @Override
            public void onInviteClick() {
                Intent intent = new Intent();
                intent.putExtra("inviteType", "manager");
                intent.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjInviteMembers", intent);
            }
        });
        mGvManager.setAdapter(adapter);
        // The column count is only known after layout, so the trim runs in a global layout
        // callback that removes itself first and therefore runs only once.
        mGvManager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGvManager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int col = mGvManager.getNumColumns();
                // The size counts the managers plus two extra cells. Example: with 4 columns three
                // rows hold 12 cells, so 15 managers give 17 > 12, the list keeps 3 × 4 − 2 = 10
                // managers and "more" becomes visible.
                int size = managerSum + 2;
                // 最多显示三行，多余的成员收起并显示“更多”
                if (size > col * 3) {
                    mTvManagerMore.setVisibility(View.VISIBLE);
                    ArrayList<ProjectMembersInfo> newData = new ArrayList<>();
                    for (int i = 0; i < 3 * col - 2; i++) {
                        newData.add(datas.get(i));
                    }
                    // The trimmed list is written back into datas in place, and the adapter is
                    // notified so the grid redraws with it.
                    datas.clear();
                    datas.addAll(newData);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Applies permissions and the project's fields to every row; called from initData and after
     * each reload, so it must tolerate being run again on a new projectInfo.
     */
    private void bindProjectInfo() {
        // Restrictions apply only to a user who is not first manager while the settings switch is
        // off: sorting and vote editing are removed, and admins made common also lose the
        // directory entries.
        if (!isFirstManager) {
            if (!projectInfo.isSetSwitch()) {
                mStandardSort.setVisibility(View.GONE);
                mLineSort.setVisibility(View.GONE);
                mIvVote.setVisibility(View.GONE);
                mRlVote.setClickable(false);
                isAdminMakeCommon = projectInfo.isFirstAdminMakeAndCommon();
                if (isAdminMakeCommon) {
                    mTvGroupDir.setVisibility(View.GONE);
                    mStandardDir.setVisibility(View.GONE);
                    mSDirLine.setVisibility(View.GONE);
                }
            }
        }
        mTvVote.setText(reviseVote == 1 ? R.string.project_043 : R.string.project_044);
        // The nickname row exists only for secret projects (getIsSecreted() equal to 1).
        mRLNoteName.setVisibility(projectInfo.getIsSecreted() == 1 ? View.VISIBLE : View.GONE);
        mNoteNameText.setText(projectInfo.getProNickname());
        // The manager grid runs before bindActorSum because the member total adds managerSum,
        // which setupManagerGrid sets.
        setupManagerGrid();
        bindActorSum();
        showDirectory = projectInfo.getShowDirectory();
        // A private project is changeable only when it is not a class parent and the user is not
        // an admin made common; the 32dp margin leaves room for the arrow, while 16dp is used when
        // the arrow is hidden.
        if (projectInfo.getIsSecreted() == 1) {
            if (projectInfo.getIsClassParent() == 1 || isAdminMakeCommon) {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mTvProperty.getLayoutParams();
                params1.rightMargin = DensityUtils.dpToPx(16);
                mTvProperty.setLayoutParams(params1);
                mTvProperty.requestLayout();
                mTvProperty.setText(R.string.common_private);
                mIvPrivate.setVisibility(View.INVISIBLE);
                mRlProperty.setClickable(false);
            } else {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mTvProperty.getLayoutParams();
                params1.rightMargin = DensityUtils.dpToPx(32);
                mTvProperty.setLayoutParams(params1);
                mTvProperty.requestLayout();
                mTvProperty.setText(R.string.common_private);
                mIvPrivate.setVisibility(View.VISIBLE);
                mRlProperty.setClickable(true);
            }
        } else {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mTvProperty.getLayoutParams();
            params2.rightMargin = DensityUtils.dpToPx(16);
            mTvProperty.setLayoutParams(params2);
            mTvProperty.setText(R.string.common_public);
            mIvPrivate.setVisibility(View.INVISIBLE);
            mRlProperty.setClickable(false);

        }
        mTvProjName.setText(projectInfo.getProjectName());
        mTvProjType.setText(projectInfo.getFirstClassName());
        if (projectInfo.getIsCost() == 0) {
            mCostDeclare.setText(getString(R.string.proj_create_058));
            mCostEnd.setVisibility(View.GONE);
            mCostSetting.setClickable(false);
        } else {
            mCostEnd.setVisibility(View.VISIBLE);
            mCostDeclare.setText(getString(R.string.proj_create_084));
            mCostSetting.setClickable(true);
        }
        // With a notice the row offers to view it; without one an admin made common loses the row,
        // and everyone else gets the edit label.
        if (projectInfo.getHasNotice()) {
            mTvProjIntro.setText("查看公告");
        } else {
            if (isAdminMakeCommon) {
                llNotice.setVisibility(View.GONE);
            } else {
                mTvProjIntro.setText("编辑公告");
            }
        }
        // An admin made common sees name and type as plain text: the rows are disabled, the arrows
        // are gone and the margins shrink to 16dp; otherwise they stay editable with a 32dp
        // margin.
        if (isAdminMakeCommon) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mTvProjName.getLayoutParams();
            params1.rightMargin = DensityUtils.dpToPx(16);
            mTvProjName.setLayoutParams(params1);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mTvProjType.getLayoutParams();
            params2.rightMargin = DensityUtils.dpToPx(16);
            mTvProjType.setLayoutParams(params2);
            mManagementName.setEnabled(false);
            mManagementCategory.setEnabled(false);
            right1.setVisibility(View.GONE);
            right7.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mTvProjName.getLayoutParams();
            params1.rightMargin = DensityUtils.dpToPx(32);
            mTvProjName.setLayoutParams(params1);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mTvProjType.getLayoutParams();
            params2.rightMargin = DensityUtils.dpToPx(32);
            mTvProjType.setLayoutParams(params2);
            mManagementName.setEnabled(true);
            mManagementCategory.setEnabled(true);
            right1.setVisibility(View.VISIBLE);
            right7.setVisibility(View.VISIBLE);
        }
        updateApplySalesVisibility();
    }

    /**
     * Gson needs the full generic type to parse the wrapped project, and the anonymous TypeToken
     * subclass keeps it past erasure.
     */
    private Type getType() {
        return new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
    }

    /**
     * Entry point used by other screens; the project itself is not in the intent and has to arrive
     * as the sticky ProjectEvent.
     */
    public static void startActivity(int status, String itemId, boolean isFirstManager) {
        Intent intent = new Intent();
        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, status);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("isFirstManager", isFirstManager);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjManagement", intent);
    }

    private void openPropertyChange() {
        // Asks the server for the allowed property change type; only types 1 and 3 open the change
        // screen, which slides in from the bottom, and other types do nothing.
        ApiRequests2.getPropertyType(itemId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                JSONObject obj = ((JSONObject) result).optJSONObject("datas");
                int type = obj.optInt("type");
                if (type == 1 || type == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    intent.putExtra("intent_key_item_id", itemId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ChangeProjProperty", intent);
                    overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_stay);
                }
            }
        }).execute();
    }

    private void openVersionPreview() {
        OswnRequest request = ApiRequests2.checkVersion(itemId);
        // Error toasts are turned off so that onFailure alone decides what the user sees for each
        // server code.
        request.setShowErrorToast(false);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                Intent preview = new Intent();
                preview.putExtra("intent_key_item_id", itemId);
                preview.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, viewType);
                preview.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                preview.putExtra("sortType", "notAdd");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", preview);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object errorResult) {
                // The failure's contentType picks the outcome: NEED_SORT opens the
                // generate-new-version screen, VERSION_NO_CHANGED and CURRENT_VERSION_IS_EDITING
                // show their own toasts, and any other code or an empty code shows the exception
                // message. With no result, nothing is shown.
                if (request.getResult() != null) {
                    String errorCode = request.getResult().contentType;
                    if (!TextUtils.isEmpty(errorCode)) {
                        if (errorCode.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                            Intent preview = new Intent();
                            preview.putExtra("intent_key_item_id", itemId);
                            preview.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, viewType);
                            preview.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", preview);
                        } else if (errorCode.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                            ToastUtils.showToastRes(R.string.project_version_006);
                        } else if (errorCode.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
                            ToastUtils.showToastRes(R.string.project_version_009);
                        } else {
                            ToastUtils.showToast(exception.getMessage());
                        }
                    } else {
                        ToastUtils.showToast(exception.getMessage());
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Sends a category change only when the first chosen type differs from the project's current
     * first class id; the request uses type "5" and keeps the current project name.
     */
    private void updateProjectType() {
        // onActivityResult calls this before projectInfo.setFirstClassId, so the comparison still
        // sees the old id; swapping those steps would make every change look unchanged and skip
        // the request.
        if (professionTypes.get(0).getTid().equals(projectInfo.getFirstClassId())) {
            return;
        }
        EditProjType projType = new EditProjType();
        projType.setId(itemId);
        projType.setProjectName(projectInfo.getProjectName());
        projType.setType("5");
        projType.setFirstClassId(professionTypes.get(0).getTid());
        projType.setFirstClassName(professionTypes.get(0).getClassName());
        HttpRequest request = ApiRequests2.editProjectType(projType);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    ToastUtils.showToast(((JSONObject) result).optString("message"));
                }
            });
            request.execute();
        }
    }

    /**
     * Fetches the project with a loading indicator, parses it with getType, replaces projectInfo
     * and rebinds every row; a null result shows error_tip_001, and a failure leaves the screen as
     * it was.
     */
    private void reloadProjectDetail() {
        OswnRequest request = ApiRequests2.getMobileProject(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result != null) {
                    BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), ProjManagementActivity.this.getType());
                    projectInfo = (ProjectBaseInfoEntity) entity.getDatas();
                    bindProjectInfo();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object errorResult) {
            }
        });
        request.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeIntroStatus(ProjFunctionListActivity.FunctionChangedEvent event) {
        // Only what 1 with a function type from 0 to 3 triggers a reload; every other event is
        // ignored.
        if (event.what == 1) {
            int type = event.getType();
            if (type == 0 || type == 1 || type == 2 || type == 3) {
                reloadProjectDetail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRevisionNum(ProjDetailContentFragment.RevisionRefreshEvent event) {
        // The notice label follows other screens: what 2 switches it to view, what 3 switches it
        // to edit, and other values leave it unchanged.
        if (event.what == 2) {
            mTvProjIntro.setText("查看公告");
        } else if (event.what == 3) {
            mTvProjIntro.setText("编辑公告");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        // Only events with what == CODE_PROJECT_INFO_DELIVERED carry the project for this screen.
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED) {
            // Only the first delivery is kept, so a sticky event that is delivered again cannot
            // overwrite data that a later reload fetched.
            if (projectInfo == null) {
                projectInfo = event.getInfo();
            }
        }
    }

    @Override
    protected void initData() {
        // Status defaults to 2 and first manager to false when the extras are missing.
        viewType = getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, 2);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        isFirstManager = getIntent().getBooleanExtra("isFirstManager", false);
        // projectInfo must already be set here by the sticky ProjectEvent; bindProjectInfo then
        // fills the rows before applyFunctionVisibility hides the function groups.
        reviseVote = projectInfo.getReviseVote();
        bindProjectInfo();
        applyFunctionVisibility();
        super.initData();
    }

    /**
     * Shows actors plus managers as the member count; for example 3 managers and 5 actors show 8,
     * which holds only if setupManagerGrid has set managerSum first.
     */
    private void bindActorSum() {
        ArrayList<ProjectMembersInfo> datas = projectInfo.getActors();
        if (datas == null)
            actorSum = 0;
        else
            actorSum = datas.size();
        mActorSum.setText(getString(R.string.group_065, actorSum + managerSum));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches first on the result code each child screen returns, then on the request code
        // that started it.
        switch (resultCode) {
            case BaseInputActivity.RESULT_CODE_INPUT:
                switch (requestCode) {
                    case 7001:
                        final String name = data.getStringExtra("data");
                        // A name is sent only when it differs from the displayed one, trimmed; the
                        // request uses type "1" and carries the old name, and the label changes
                        // only after the server succeeds.
                        if (!name.equals(mTvProjName.getText().toString().trim())) {
                            UpdateProjInfoEntity entity = new UpdateProjInfoEntity();
                            entity.setId(itemId);
                            entity.setType("1");
                            entity.setOriginName(mTvProjName.getText().toString().trim());
                            entity.setProjectName(name);
                            entity.setUserId(SessionManager.getInstance().getUserId());
                            HttpRequest request = ApiRequests2.updateProject(entity);
                            if (request != null) {
                                request.setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        ToastUtils.showToast(((JSONObject) result).optString("message"));
                                        // Tells the detail web content to reload so it shows the
                                        // new name.
                                        EventBus.getDefault().post(new ProjDetailContentFragment.WebReloadEvent(1));
                                        AppExecutors.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvProjName.setText(name);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object errorResult) {
                                        super.onFailure(request, exception, errorResult);
                                    }

                                });
                                request.execute();
                            }
                        }
                        break;
                    case 7002:
                        final String intro = data.getStringExtra("data");
                        final boolean showIntro = data.getBooleanExtra("showIntro", false);
                        // An update is sent when either the intro text or the show-intro flag
                        // differs from projectInfo; the type "2" request and the show-intro
                        // request run independently of each other.
                        if (!intro.equals(projectInfo.getProjectIntro()) || showIntro != projectInfo.isShowIntro()) {
                            UpdateProjInfoEntity introEntity = new UpdateProjInfoEntity();
                            introEntity.setId(itemId);
                            introEntity.setType("2");
                            introEntity.setProjectName(mTvProjIntro.getText().toString().trim());
                            introEntity.setProjectIntro(intro);
                            introEntity.setUserId(SessionManager.getInstance().getUserId());
                            HttpRequest introRequest = ApiRequests2.updateProject(introEntity);
                            if (introRequest != null) {
                                introRequest.setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        EventBus.getDefault().post(new ProjDetailContentFragment.WebReloadEvent(1));
                                        ToastUtils.showToast(((JSONObject) result).optString("message"));
                                        AppExecutors.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvProjIntro.setText(intro);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object errorResult) {
                                        super.onFailure(request, exception, errorResult);
                                    }
                                });
                                introRequest.execute();
                            }

                            // 如果是第一管理员，则要更新显示或者隐藏简介
                            if (isFirstManager) {
                                HttpRequest showIntroRequest = ApiRequests2.setShowIntro(itemId, showIntro);
                                showIntroRequest.setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        projectInfo.setShowIntro(showIntro);
                                    }
                                });
                                showIntroRequest.execute();
                            }
                        }
                        break;
                }
                break;
            case ConstDefine.RESULT_CODE_SELECT_REQUEST:
                if (requestCode == CreateProjectActivity.INTENT_REQUEST_CODE_CREATE_PROJ_PROPERTY) {
                    final String property = data.getStringExtra("data");
                    UpdateProjInfoEntity entity = new UpdateProjInfoEntity();
                    entity.setId(itemId);
                    entity.setType("4");
                    entity.setProjectName(mTvProjName.getText().toString().trim());
                    // The chosen label is compared with the common_public string: public sends "2"
                    // and any other label sends "1"; the label text is changed only after the
                    // server accepts.
                    entity.setIsSecreted(property.equals(getString(R.string.common_public)) ? "2" : "1");
                    HttpRequest request = ApiRequests2.updateProject(entity);
                    if (request != null) {
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                ToastUtils.showToast(((JSONObject) result).optString("message"));
                                AppExecutors.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvProperty.setText(property);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object errorResult) {
                                super.onFailure(request, exception, errorResult);
                            }

                        });
                        request.execute();
                    }
                }
                break;
            case RESULT_OK:
                if(requestCode == CreateProjectActivity.INTENT_REQUEST_CODE_PROFRESSION){
                    professionTypes = data.getParcelableArrayListExtra("intent_key_profession_type");
                    // An empty or missing selection changes nothing; otherwise the server request,
                    // the cached first class id and the type label are all updated from element 0.
                    if (professionTypes != null && professionTypes.size() > 0) {
                        updateProjectType();
                        projectInfo.setFirstClassId(professionTypes.get(0).getTid());
                        mTvProjType.setText(professionTypes.get(0).getClassName());
                    }
                }else if (requestCode == 109 && data != null) {
                    // The new nickname is shown right away and stored in projectInfo, then a
                    // reload fetches the server's view of the project.
                    String name = data.getStringExtra("group_user_old_name");
                    mNoteNameText.setText(name);
                    projectInfo.setProNickname(name);
                    reloadProjectDetail();
                }

                break;
            case 2018:
                if (requestCode == 5010) {
                    // The picker returns a zero-based position: position 0 gives reviseVote 1 and
                    // label project_043, and position 1 gives reviseVote 2 and label project_044.
                    // The label changes before the server answers.
                    reviseVote = data.getIntExtra("position", 0) + 1;
                    mTvVote.setText(reviseVote == 1 ? R.string.project_043 : R.string.project_044);
                    ApiRequests2.setReviseVote(itemId, reviseVote).setListener(new HttpCallback() {

                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            ToastUtils.showToastRes(R.string.error_tip_013);
                        }

                    }).execute();

                }
                break;
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Android may call this once for each inflated view, so registration is guarded with
        // isRegistered; EventBus refuses to register the same subscriber twice. Registering here
        // lets the sticky project event arrive before initData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Unregisters so that no event reaches this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ReloadEvent events) {
        // Other screens post ReloadEvent with WHAT_RELOAD to make this screen fetch the project
        // again.
        if (events.what == ReloadEvent.WHAT_RELOAD) {
            reloadProjectDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(ProjectMembersFragment2.MembersRefreshEvent event) {
        // A members change with what 0 reloads the project, and with it the manager grid and
        // member count.
        if (event.what == 0) {
            reloadProjectDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjDetailContentFragment.DirectoryVisibilityEvent events) {
        // Only the flag is stored; the directory rows read it on their next tap.
        if (events.what == 1) {
            showDirectory = events.getShowDirectory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.PropertyResetEvent events) {
        // Switches the property display to public without reloading: no arrow, not clickable, and
        // both file management entries hidden.
        if (events.what == 1) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mTvProperty.getLayoutParams();
            params2.rightMargin = DensityUtils.dpToPx(16);
            mTvProperty.setLayoutParams(params2);
            mTvProperty.setText(R.string.common_public);
            mIvPrivate.setVisibility(View.INVISIBLE);
            mRlProperty.setClickable(false);
            mStandardfunFile.setVisibility(View.GONE);
            mGroupFile.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjFunctionListActivity.ShowTypeEvent events) {
        // Only show-type events CODE_PROJECT_END_MODEL_CHANGED and CODE_PROJECT_REVISE_ORDER_CHANGED trigger a reload.
        if (events.what == RequestCodes.CODE_PROJECT_END_MODEL_CHANGED || events.what == RequestCodes.CODE_PROJECT_REVISE_ORDER_CHANGED) {
            reloadProjectDetail();
        }
    }

    /**
     * Message that asks this screen to reload; only WHAT_RELOAD is acted on by the subscriber.
     */
    public static class ReloadEvent extends Message2 {
        public static final int WHAT_RELOAD = 1;

        public ReloadEvent(int what) {
            super(what);
        }

        /**
         * Source-retention marker that the compiler discards, so it has no effect at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ReloadFlag {
        }
    }

    /**
     * Message asking this screen to show the project as public; the subscriber acts only on what
     * 1, the value of WHAT_UPDATE.
     */
    public static class PropertyResetEvent extends Message2 {
        public static final int WHAT_UPDATE = 1;

        public PropertyResetEvent(int what) {
            super(what);
        }
    }

    /**
     * The apply-sales row is shown only for a known project that allows it, is not a cost project
     * and where the user is not first manager; any one failing test hides it.
     */
    private void updateApplySalesVisibility() {
        if (projectInfo == null || !projectInfo.isShowApplySales() || projectInfo.isCost() || projectInfo.isFirstMgr()) {
            mApplySales.setVisibility(View.GONE);
        } else {
            mApplySales.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs from initData only; reloads rebind through bindProjectInfo without calling it. Both
     * branches hide the same groups and differ only in the cost row.
     */
    private void applyFunctionVisibility() {
        switch (projectInfo.getProjectType()) {
            case 1:
                mStandardFunction.setVisibility(View.GONE);
                mHighFunction.setVisibility(View.GONE);
                mCostSetting.setVisibility(View.VISIBLE);
                mGroupResults.setVisibility(View.GONE);
                mGroupProgress.setVisibility(View.GONE);
                mStandardfunFile.setVisibility(View.GONE);
                mGroupFile.setVisibility(View.GONE);
                break;
            default:
                mStandardFunction.setVisibility(View.GONE);
                mHighFunction.setVisibility(View.GONE);
                // For types other than 1 the cost row shows only when isCost() is false; type 1
                // always shows it.
                mCostSetting.setVisibility(projectInfo.isCost() ? View.GONE : View.VISIBLE);
                mGroupResults.setVisibility(View.GONE);
                mGroupProgress.setVisibility(View.GONE);
                mStandardfunFile.setVisibility(View.GONE);
                mGroupFile.setVisibility(View.GONE);
                break;
        }
        // With subtitles open, the header directory entry and its divider are hidden.
        if (projectInfo.getSubtitleOpen() == 1) {
            mTvGroupDir.setVisibility(View.GONE);
            mSDirLine.setVisibility(View.GONE);
        }

    }

}
