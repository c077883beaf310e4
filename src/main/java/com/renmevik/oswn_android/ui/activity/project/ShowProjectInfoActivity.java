package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.ProjectRuleEntity;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.bean.request.group.ShellAddPersonBean;
import com.renmevik.oswn_android.bean.response.UsersContributionEntity;
import com.renmevik.oswn_android.bean.response.WechatSubscribeOneEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupClassApplyActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.ActorLookLeaseUserAdapter;
import com.renmevik.oswn_android.ui.adapter.MemberGridAdapter;
import com.renmevik.oswn_android.ui.fragment.me.MyFavoriteFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.annotation.Nullable;

import event.ContributionEvent;

import java.util.ArrayList;
import java.util.List;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import state.AppState;

/**
 * The BindView fields are null until ButterKnife binds this activity's layout, and the click
 * method below receives clicks only for the ids listed in its OnClick annotation.
 */
public class ShowProjectInfoActivity extends BaseTitleActivity {
    @BindView(R.id.view_apply)
    View vLine;
    @BindView(R.id.gv_manager)
    GridView mGvManager;
    @BindView(R.id.tv_managers_sum)
    TextView mManagersSum;
    @BindView(R.id.tv_manager_more)
    TextView mTvManagerMore;

    @BindView(R.id.ll_second_doc)
    LinearLayout mllSecondDoc;
    @BindView(R.id.tv_name)
    TextView mTvProjName;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_property)
    TextView mTvProperty;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.rl_p_management_apply)
    RelativeLayout mRlApplay;
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.tb_opt_04)
    ToggleButton mTbFav;
    @BindView(R.id.tv_proj_func_auto_date)
    TextView mTvAutoDate;
    @BindView(R.id.ll_auto_date)
    LinearLayout mLlAutoDate;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.tv_proj_func_comment)
    TextView mTvComment;
    @BindView(R.id.tv_proj_func_intro)
    TextView mTvProjIntro;
    @BindView(R.id.tv_actor_add)
    TextView mTvActorAdd;
    @BindView(R.id.tv_actor_amend)
    TextView mTvActorAmend;
    @BindView(R.id.tv_actor_add_video)
    TextView mTvActorAddVideo;
    @BindView(R.id.tv_actor_add_voice)
    TextView mTvActorAddVoice;
    @BindView(R.id.tv_grade_status)
    TextView mTvGradeStatus;
    @BindView(R.id.ll_actor_edit_assist)
    LinearLayout mActorEditAssist;
    @BindView(R.id.tv_assist_sort_info)
    TextView mTvAssisSort;
    @BindView(R.id.tv_proj_show_mode)
    TextView mTvShowMode;
    @BindView(R.id.tv_proj_rule_decision)
    TextView mTvDecision;
    @BindView(R.id.tv_proj_update_manager_vote)
    TextView mTvManageVotePercent;
    @BindView(R.id.tv_proj_update_is_need_first)
    TextView mTvManageVote;
    @BindView(R.id.tv_proj_update_is_need_manager_join)
    TextView mTvJoin;
    @BindView(R.id.tv_proj_update_manager_join)
    TextView mTvJoinPercent;
    @BindView(R.id.tb_is_audit)
    TextView mTbAudit;
    @BindView(R.id.tv_standard_actor_apply)
    TextView mStandardActorApply;
    @BindView(R.id.ll_contribution)
    LinearLayout mLlContribution;
    @BindView(R.id.show_more_contribution)
    TextView mShowContribution;
    @BindView(R.id.ll_contribution_content)
    LinearLayout mLlContributionContent;
    @BindView(R.id.tv_vote_type)
    TextView mTvVoteType;
    @BindView(R.id.rl_p_participator_notice)
    RelativeLayout mParticipatorNotice;
    @BindView(R.id.rl_group_note_name)
    RelativeLayout mRLNoteName;
    @BindView(R.id.tv_group_name)
    TextView mNoteNameText;
    @BindView(R.id.tv_group_info_standard_actor_sum)
    TextView mActorSum;
    @BindView(R.id.ll_standard_function)
    LinearLayout mStandardFunction;
    @BindView(R.id.ll_high_yaoq_and_apply)
    LinearLayout mHighYaoQAndApply;
    @BindView(R.id.rl_apply_sales)
    RelativeLayout mApplySales;

    @BindView(R.id.tv_proj_tail_mode)
    TextView mTvTailMode;
    @BindView(R.id.rl_p_management_results)
    RelativeLayout mRLResults;

    @BindView(R.id.ll_show_rule)
    LinearLayout mShowRule;

    @BindView(R.id.rl_lease)
    RelativeLayout mLease;
    @BindView(R.id.rv_lease_list)
    RecyclerView mLeaseList;
    /**
     * Created and registered in initData; subscribeWechatTemplate sends its request through it, so
     * it must not run before initData.
     */
    private IWXAPI wxApi;

    /**
     * Read from the "intent_key_item_id" extra in initData and also stored in
     * AppState.currentProjectId; every request and child screen on this page identifies the
     * project by it.
     */
    private String projectId;
    /**
     * Optional "key_sales_user_id" extra; when it is null or empty, applySales sends nothing, but
     * the apply-sales click still passes it into the promoter URL.
     */
    private String salesUserId;
    /**
     * Set first by the sticky event, and only while still null; loadProjectDetail replaces it
     * after a reload, and onActivityResult edits its nickname in place.
     */
    private ProjectBaseInfoEntity projectInfo;

    /**
     * Set by showManagers to the full manager count before any trimming, so updateActorSum and the
     * "more managers" screen see the real total even when the grid shows only three rows.
     */
    private int managerCount;
    private int actorCount;

    @BindView(R.id.ll_cost_setting)
    LinearLayout mCostSetting;
    @BindView(R.id.tv_cost_expire)
    TextView mCostExpire;
    @BindView(R.id.tv_cost_original)
    TextView mCostOriginal;
    @BindView(R.id.tv_cost_real)
    TextView mCostReal;
    @BindView(R.id.tv_cost_discount)
    TextView mCostDiscount;

    /**
     * Fills the manager grid and its count label, then waits for layout to cap the grid at three
     * rows. Example with 4 columns: 14 managers give 14 / 4 = 3 remainder 2, so 4 rows; that is
     * more than 3, so the first 12 are kept and the "more" link is shown. With exactly 12 managers
     * the result is 3 rows and nothing is trimmed. A null list shows a count of 0 and is never
     * trimmed.
     */
    private void showManagers() {
        final ArrayList<ProjectMembersInfo> infoList = projectInfo.getManagers();
        int size = infoList == null ? 0 : infoList.size();

        managerCount = size;
        mManagersSum.setText(getString(R.string.proj_management_011_1, size));
        final MemberGridAdapter managerGridAdapter = new MemberGridAdapter(this, infoList, 1, 0);
        mGvManager.setAdapter(managerGridAdapter);
        // The column count is read only after the first layout pass, because getNumColumns
        // reflects the grid as laid out, not as declared.
        mGvManager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the trimming runs once per showManagers call, even
                // though notifyDataSetChanged below causes another layout pass.
                mGvManager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (infoList != null) {
                    int numColumns = mGvManager.getNumColumns();
                    int hangShu = 1;
                    if (infoList.size() > numColumns) {
                        // Ceiling division of the list size by the column count; a list no longer
                        // than one row keeps the default of 1 row.
                        hangShu = infoList.size() % numColumns == 0 ? infoList.size() / numColumns : infoList.size() / numColumns + 1;
                    }

                    // More than three rows: keep only the first three and show the "more" entry
                    if (hangShu > 3) {
                        mTvManagerMore.setVisibility(View.VISIBLE);
                        int mDefaultHangshu = 3;
                        // hangShu above 3 means the list holds more than 3 * numColumns entries,
                        // so every get(i) in the loop is in range.
                        int listsize = mDefaultHangshu * numColumns;
                        List<ProjectMembersInfo> lists = new ArrayList<>();
                        for (int i = 0; i < listsize; i++) {
                            lists.add(infoList.get(i));
                        }
                        // The list is edited in place rather than replaced, and
                        // notifyDataSetChanged then makes the adapter redraw with only the first
                        // three rows.
                        infoList.clear();
                        infoList.addAll(lists);
                        managerGridAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

    }

    /**
     * Builds a bottom-anchored dialog as wide as the screen, with its invite content filled by
     * ShareHelper through initInviteDialog.
     */
    private void showInviteDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_invite_bottom, null);
        initInviteDialog(contentView, bottomDialog);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        // The view was inflated without a parent, so its layout params exist only after
        // setContentView attaches it; reading them any earlier would give null.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        if (bottomDialog.getWindow() != null) {
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);

        }
        bottomDialog.show();

    }

    /**
     * Records the viewer as a customer of the referring salesperson for this project (item type
     * 1), but only when salesUserId is present. It runs without a loading indicator, and both
     * click paths that call it go on right away without waiting for the reply.
     */
    private void applySales() {
        if (!TextUtils.isEmpty(salesUserId)) {
            ShellAddPersonBean addPersonBean = new ShellAddPersonBean();
            addPersonBean.setSalesUserId(salesUserId);
            addPersonBean.setItemType(1);
            addPersonBean.setItemId(projectId);
            ProjectMarketApi.addMarketSalesCustomers(addPersonBean)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object obj) {
                            super.onSuccess(request, obj);
                        }
                    }).execute();
        }
    }

    /**
     * Copies every project field onto the views; it runs from initData and again after each
     * successful reload. showManagers must run before updateActorSum because the actor total adds
     * managerCount.
     */
    private void bindProjectInfo() {
        mNoteNameText.setText(projectInfo.getProNickname());

        showManagers();
        updateActorSum();
        // End model 0 shows the comment and second-document sections and hides the auto-date row;
        // any other value does the opposite.
        if (projectInfo.getEndModel() == 0) {
            mLlComment.setVisibility(View.VISIBLE);
            mLlAutoDate.setVisibility(View.GONE);
            mllSecondDoc.setVisibility(View.VISIBLE);
        } else {
            mLlAutoDate.setVisibility(View.VISIBLE);
            mLlComment.setVisibility(View.GONE);
            mllSecondDoc.setVisibility(View.GONE);
        }

        // The note-name row appears only when isSecreted is 1, while the property text checks for
        // 2, so every value other than 2 (including 1) shows project_033.
        mRLNoteName.setVisibility(projectInfo.getIsSecreted() == 1 ? View
                .VISIBLE : View.GONE);
        mTvProjName.setText(projectInfo.getProjectName());
        mTvCategory.setText(projectInfo.getFirstClassName());
        mTvProperty.setText(projectInfo.getIsSecreted() == 2 ? R.string.project_032
                : R.string.project_033);
        mTvIntro.setText(projectInfo.getProjectIntro());

        // The apply row and its divider line vLine share the same visibility.
        mRlApplay.setVisibility(projectInfo.isApplyActor() ? View.VISIBLE : View.GONE);
        vLine.setVisibility(projectInfo.isApplyActor() ? View.VISIBLE : View.GONE);

        if (projectInfo.isFavorite()) {
            mTvFav.setText(getString(R.string.article_017));
            mTbFav.setChecked();
        } else {
            mTvFav.setText(getString(R.string.project_014));
            mTbFav.setUnchecked();
        }
        mTbFav.setOnToggleChanged(new FavoriteToggleListener());

        // Most switches show "start" only when the field equals 1; isComment below uses the
        // opposite test, so any value other than 0 counts as started.
        mTvAutoDate.setText(projectInfo.getAutoDate() == 1 ? getString(R.string.common_start)
                        : getString(R.string.common_stop));

        mTvTailMode.setText(projectInfo.getEndModel() == 1 ? R.string.proj_create_056
                : R.string.proj_create_057);

        mTvProjIntro.setText(projectInfo
                .isShowIntro() ? getString(R.string.common_start) : getString(R.string
                .common_stop));

        mTvComment.setText(projectInfo.getIsComment() == 0 ? getString(R.string.common_stop)
                : getString(R.string.common_start));

        mTvAssisSort.setText(projectInfo.getReviseOrder() == 0 ? R.string
                .group_013 : R.string.group_014);

        mTvActorAdd.setText(projectInfo.getShowAdd() == 1 ? getString(R.string
                .common_start) : getString(R.string.common_stop));

        mTvActorAmend.setText(projectInfo.getShowRevise() == 1 ? getString(R.string
                .common_start) : getString(R.string.common_stop));

        mTvActorAddVideo.setText(projectInfo.getIsActVideo() == 1 ? getString(R.string
                .common_start) : getString(R.string.common_stop));

        mTvActorAddVoice.setText(projectInfo.getIsActAudio() == 1 ? getString(R.string
                .common_start) : getString(R.string.common_stop));

        mTvGradeStatus.setText(projectInfo.getIsGrade() == 1 ? getString(R.string
                .common_start) : getString(R.string.common_stop));
        // Display modes 0, 1 and 2 each pick a label, and only mode 1 marks the view selected; any
        // other value leaves the text from the layout or from an earlier bind.
        if (projectInfo.getAddDisplayMode() == 0) {
            mTvShowMode.setText(R.string.event_043);
        } else if (projectInfo.getAddDisplayMode() == 1) {
            mTvShowMode.setSelected(true);
            mTvShowMode.setText(R.string.event_042);
        } else if (projectInfo.getAddDisplayMode() == 2) {
            mTvShowMode.setText(R.string.event_044);
        }

        // Each rule is routed by item code and then rule code. Item "1" fills the manager-vote
        // rows and item "2" fills the join and audit rows; codes that match no case are ignored. A
        // value of "1" means yes, and any other value means no.
        List<ProjectRuleEntity> rules = projectInfo.getRules();
        for (ProjectRuleEntity rule : rules) {
            if (rule.getItemCode().equals("1")) {
                switch (rule.getRuleCode()) {
                    case "mgr_first_rule":
                        if (rule.getRuleValue().equals("1")) {
                            mTvManageVote.setText(getString(R.string.common_yes));
                        } else {
                            mTvManageVote.setText(getString(R.string.common_no));
                        }
                        break;
                    case "mgr_decide_rule":
                        if (rule.getRuleValue().equals("1")) {
                            mTvDecision.setText(getString(R.string.common_yes));
                        } else {
                            mTvDecision.setText(getString(R.string.common_no));
                        }
                        break;
                    case "mgr_scale_rule":
                        // The value is shown as given with a percent sign appended, so a rule
                        // value of "60" displays as "60%".
                        mTvManageVotePercent.setText(rule.getRuleValue() + "%");
                        break;
                }
            } else if (rule.getItemCode().equals("2")) {
                switch (rule.getRuleCode()) {
                    case "mgr_first_rule":
                        if (rule.getRuleValue().equals("1")) {
                            mTvJoin.setText(getString(R.string.common_yes));
                        } else {
                            mTvJoin.setText(getString(R.string.common_no));
                        }
                        break;
                    case "mgr_scale_rule":
                        mTvJoinPercent.setText(rule.getRuleValue() + "%");
                        break;
                    case "mgr_no_approve":
                        if (rule.getRuleValue().equals("1")) {
                            mTbAudit.setText(R.string.yes);
                            mStandardActorApply.setText(R.string.yes);
                        } else {
                            mTbAudit.setText(R.string.no);
                            mStandardActorApply.setText(R.string.no);
                        }
                        break;
                }
            }
        }
        // A null contribution list hides the whole contribution block; otherwise bindContributions
        // inflates up to ten rows.
        if (projectInfo.getUserTotalValueList() != null) {
            bindContributions();
        } else {
            mLlContributionContent.setVisibility(View.GONE);
        }

        // Revise-vote values other than 1 or 2 leave the vote-type text unchanged.
        if (projectInfo.getReviseVote() == 1) {
            mTvVoteType.setText(R.string.project_043);
        } else if (projectInfo.getReviseVote() == 2) {
            mTvVoteType.setText(R.string.project_044);
        }
        mParticipatorNotice.setVisibility(projectInfo.getHasNotice() ? View
                .VISIBLE : View.GONE);
        // Project type 1 shows the results row and rule block and hides the standard-function
        // block; every other type does the reverse. The cost block shows only for type 1 with
        // non-free settings.
        if(projectInfo.getProjectType()==1){
            if(projectInfo.getCostSettings()!=null && !projectInfo.getCostSettings().isFree()){
                mCostSetting.setVisibility(View.VISIBLE);
                mCostExpire.setText(projectInfo.getCostSettings().getExpireDay());
                // Prices are joined to a fixed unit character by string concatenation, with no
                // formatting, so a price of 9.9 is shown as "9.9" followed by that character.
                mCostOriginal.setText(projectInfo.getCostSettings().getOriginalPrice()+"\u5143");
                mCostReal.setText(projectInfo.getCostSettings().getRealPrice()+"\u5143");
                mCostDiscount.setText(projectInfo.getCostSettings().getRenewDiscount());
            }else{
                mCostSetting.setVisibility(View.GONE);
            }
            mRLResults.setVisibility(View.VISIBLE);
            mShowRule.setVisibility(View.VISIBLE);
            mStandardFunction.setVisibility(View.GONE);
        }else{
            mCostSetting.setVisibility(View.GONE);
            mRLResults.setVisibility(View.GONE);
            mShowRule.setVisibility(View.GONE);
            mStandardFunction.setVisibility(View.VISIBLE);
        }
        // Runs last so the apply-sales row reflects the projectInfo that was just bound.
        updateApplySalesVisibility();
    }


    /**
     * Checks real-name verification with a loading indicator. When the reply's datas.result is
     * true, it opens the report screen for this project with item type "0"; a false or missing
     * result shows the phone-binding prompt.
     */
    private void reportProject() {
        OswnRequest request = ApiRequests2.checkRealnameAuth();
        request.setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        boolean result1 = ((JSONObject) result).optJSONObject("datas").optBoolean("result");
                        if (result1) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_event_id", projectId);
                            intent.putExtra("itemType", "0");
                            ActivityRouter.getInstance().startActivity(".ui.activity.event.Report", intent);
                        } else {
                            showLoginPrompt();
                        }
                    }
                }).execute();
    }

    /**
     * Whichever button the dialog wires to the listener opens phone binding; the other button only
     * dismisses the dialog.
     */
    private void showLoginPrompt() {
        DialogUtils.buildAlertDialog(this, getString(R.string.user_010),
                getString(R.string.user_011),
                getString(R.string.common_cancel),
                getString(R.string.error_tip_055),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppRouter.openBindPhone();
                    }
                }).show();
    }

    /**
     * Fetches subscription template ids, stores the whole list in AppState.templateIds, and sends
     * WeChat a subscribe request for the first id with scene 1. A null body or null datas sends
     * nothing.
     */
    private void subscribeWechatTemplate() {
        OswnRequest request = ApiRequests2.getMiniSubscribeTemplates("1", "YOUR_WECHAT_APP_ID");
        request.setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object obj) {
                super.onSuccess(request, obj);
                if (obj != null) {
                    BaseResponseEntity<WechatSubscribeOneEntity> tBaseResponseEntity = GsonHelper.getGson().fromJson(obj.toString
                            (), new TypeToken<BaseResponseEntity<WechatSubscribeOneEntity>>() {
                    }.getType());
                    if (tBaseResponseEntity.getDatas() != null) {
                        List<String> templateIdList = tBaseResponseEntity.getDatas().getTemplateIdList();
                        AppState.templateIds = templateIdList;
                        // An empty template list falls back to an empty id rather than failing on
                        // get(0).
                        String templateId = templateIdList.size() > 0 ? templateIdList.get(0) : "";
                        SubscribeMessage.Req req = new SubscribeMessage.Req();
                        req.scene = Integer.valueOf("1");
                        req.templateID = templateId;
                        wxApi.sendReq(req);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object obj) {
                super.onFailure(request, exception, obj);
            }
        }).execute();
    }

    private void sendApply(String applyContent, String type) {
        ProjApplyMembersEntity projApplyMembersEntity = new ProjApplyMembersEntity();
        projApplyMembersEntity.setItemId(projectId);
        projApplyMembersEntity.setApplyContent(applyContent);
        projApplyMembersEntity.setItemType("1");
        projApplyMembersEntity.setTodoType(type);
        HttpRequest request = ApiRequests2.applyGroupMembers(projApplyMembersEntity);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object obj) {
                    JSONObject jsonObject = (JSONObject) obj;
                    JSONObject datas = jsonObject.optJSONObject("datas");
                    // Reply type 1 means the application was accepted, and code CODE_GROUP_MEMBER_APPLY_SENT is posted so
                    // other screens can update. Any other type shows the pending text and asks for
                    // a WeChat subscription.
                    int type = datas.optInt("type");
                    if (type == 1) {
                        ToastUtils.showToastRes(R.string.project_040);
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_MEMBER_APPLY_SENT));
                    } else {
                        ToastUtils.showToastRes(R.string.project_041);
                        subscribeWechatTemplate();
                    }
                }
            });
            request.execute();
        }
    }

    private void confirmApply(String type, boolean needTip) {

        final String applyContent;
        final String todoType;
        String tip;
        if (type.equals("manager")) {
            tip = getString(R.string.proj_management_029);
            applyContent = getString(R.string.proj_management_032);
            todoType = "1";
        } else {
            tip = getString(R.string.proj_management_030);
            applyContent = getString(R.string.proj_management_031);
            todoType = "2";
        }

        if (needTip) {
            DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                    getString(R.string.common_confirm),
                    getString(R.string.common_cancel),
                    tip,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendApply(applyContent, todoType);
                        }
                    }).show();
        } else {
            sendApply(applyContent, todoType);
        }
    }

    /**
     * Refetches the project by projectId with a loading indicator. A non-null body with datas
     * replaces projectInfo and rebinds it; only bindProjectInfo runs again, so the lease row keeps
     * the list built in initData. A null body shows a generic error toast. onFailure has an empty
     * body and does not call super, so the base failure handling does not run here.
     */
    private void loadProjectDetail() {
        OswnRequest request = ApiRequests2.getMobileProject(projectId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result != null) {
                    BaseResponseEntity<ProjectBaseInfoEntity> entity =
                            GsonHelper.getGson().fromJson(result.toString(),
                                    new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                    }.getType());
                    // A response whose datas is null keeps the last bound projectInfo.
                    if (entity.getDatas() != null) {
                        projectInfo = entity.getDatas();
                        bindProjectInfo();
                    }
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object obj) {
            }
        }).execute();
    }

    @OnClick({R.id.iv_left_icon,  R.id.ll_group_info_standard_actor,
            R.id.rl_p_management_invite, R.id.rl_p_management_apply,
            R.id.tv_manager_more, R.id.rl_p_participator_notice,
            R.id.rl_group_note_name, R.id.show_more_contribution,
            R.id.rl_p_management_followers,
            R.id.rl_p_management_notice, R.id.rl_p_management_report,
            R.id.rl_p_management_results,R.id.rl_apply_sales})
    void click(View view) {
        // Each case handles one clicked row; ids not matched fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.rl_group_note_name:
                // Class-parent projects open the class-apply screen. Other projects open the
                // rename screen with request code 109, which onActivityResult matches to update
                // the note name.
                if (projectInfo.getIsClassParent() == 1) {
                    GroupClassApplyActivity.startClassApplyActivity(projectId);
                } else {
                    Intent noteIntent = new Intent();
                    noteIntent.putExtra("intent_key_item_id", projectInfo.getId());
                    noteIntent.putExtra("group_user_old_name", projectInfo.getProNickname());
                    ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.AmendGroupName", noteIntent, 109);
                }
                break;
            // Records the salesperson link (when there is one) and starts the actor application
            // with a confirmation dialog; the two requests run independently.
            case R.id.rl_p_management_apply:
                applySales();
                doApply("actor", true);
                break;
            // Records the salesperson link and then opens a promoter web page built from
            // projectId, item type 1 and salesUserId, which may be null.
            case R.id.rl_apply_sales:
                applySales();
                String promoterUrl = UrlUtils.buildInvitePromoterUrl(projectId, 1, salesUserId);
                AppRouter.openWebView(promoterUrl);
                break;
            // Viewing the actor list requires a session; without one, the login dialog is shown
            // and the method returns before navigating.
            case R.id.ll_group_info_standard_actor:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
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
            // The invite row opens GroupFileActivity for this project rather than the invite
            // dialog.
            case R.id.rl_p_management_invite:
                GroupFileActivity.startFileActivity(projectId);
                break;
            case R.id.tv_manager_more:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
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
                intent.putExtra("intent_key_item_id", projectId);
                // Passes managerCount, the full total counted before the grid was trimmed to three
                // rows.
                intent.putExtra("GROUP_SUM", managerCount);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                break;

            case R.id.show_more_contribution:
                Intent contribution = new Intent();
                contribution.putExtra("intent_key_item_id", projectId);
                // The contribution list travels as a sticky event posted before the screen starts,
                // so the new screen receives it as soon as it registers; posting it after
                // startActivity could miss that registration.
                EventBus.getDefault().postSticky(new ContributionEvent(13, projectInfo.getUserTotalValueList()));
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjContribution", contribution);
                break;
            case R.id.rl_p_participator_notice:
                Intent announcementDetail = new Intent();
                // is_admin false opens the notice screen in its non-admin mode.
                announcementDetail.putExtra("is_admin", false);
                announcementDetail.putExtra("intent_key_item_id", projectId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", announcementDetail);
                break;
            case R.id.rl_p_management_followers:
                Intent concernIntent = new Intent();
                concernIntent.putExtra("intent_key_item_id", projectId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFollowed", concernIntent);
                break;
            case R.id.rl_p_management_notice:
                Intent eventInit = new Intent();
                eventInit.putExtra("intent_key_item_id", projectId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjPointThing", eventInit);
                break;

            case R.id.rl_p_management_results:
                Intent results = new Intent();
                results.putExtra("intent_key_item_id", projectId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjResult", results);
                break;
            case R.id.rl_p_management_report:
                reportProject();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the real-name check without a loading indicator. On success it passes the role and tip
     * flag to confirmApply; otherwise it offers phone binding, with the user_009 button text
     * instead of the one reportProject uses.
     */
    public void doApply(final String type, boolean needTip) {
        // Applying requires a verified account; otherwise prompt the user to verify first
        OswnRequest request = ApiRequests2.checkRealnameAuth();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                boolean result1 = ((JSONObject) result).optJSONObject("datas").optBoolean("result");
                if (result1) {
                    confirmApply(type, needTip);
                } else {
                    DialogUtils.buildAlertDialog(ShowProjectInfoActivity.this, getString(R.string.user_010),
                            getString(R.string.user_011),
                            getString(R.string.common_cancel),
                            getString(R.string.user_009),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int position) {
                                    AppRouter.openBindPhone();
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object returnObject) {
                super.onFailure(request, exception, returnObject);
            }
        });
        request.execute();
    }

    /**
     * Sticky, so EventBus delivers the last ProjectEvent posted before registration. Only the
     * CODE_PROJECT_INFO_DELIVERED event is used, and only while projectInfo is null, so a later
     * delivery never overwrites data that is already bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED) {
            if (projectInfo == null) {
                projectInfo = event.getInfo();
            }
        }
    }

    /**
     * Every toggle calls the same addFavoriteProject endpoint whatever toggleOn is, and the
     * reply's datas.type sets the label. Type "0" shows article_017, the same text bindProjectInfo
     * uses for a favorited project, and any other value shows project_014. The listener then posts
     * RefreshEvent(1) so favorite lists can reload.
     */
    private class FavoriteToggleListener implements ToggleButton.OnToggleChangedListener {
        @Override
        public void onToggleChanged(boolean toggleOn) {
            OswnRequest favoriteRequest = ApiRequests2.addFavoriteProject(projectId);
            favoriteRequest.setShowLoading(false).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {

                    JSONObject jsonObject = (JSONObject) result;
                    JSONObject datas = jsonObject.optJSONObject("datas");
                    String type = datas.optString("type");
                    if (type.equals("0")) {
                        mTvFav.setText(R.string.article_017);
                    } else {
                        mTvFav.setText(R.string.project_014);
                    }
                    EventBus.getDefault().post(new MyFavoriteFragment.RefreshEvent(1));
                }
            });
            favoriteRequest.execute();
        }
    }

    /**
     * Only a RESULT_OK with request code 109 from the rename screen is handled. The new name comes
     * back under the same "group_user_old_name" key that sent the old name, and it is written both
     * to the label and to projectInfo so a later rebind keeps it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 109:
                    if (data != null) {
                        String name = data.getStringExtra("group_user_old_name");
                        mNoteNameText.setText(name);
                        projectInfo.setProNickname(name);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate means the sticky ProjectEvent is delivered, and
        // projectInfo set, before the base class's onCreate runs. The isRegistered guard avoids
        // EventBus's exception for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops reload and sticky events from reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.ReloadEvent event) {
        // Only an event whose what is 1 triggers a refetch; other values are ignored.
        if (event.what == 1) {
            loadProjectDetail();
        }
    }

    @Override
    protected void initData() {
        // Extras are read before super.initData. The project id and source type 1 are also written
        // to the global AppState, so they stay there after this screen closes.
        AppState.currentProjectId = projectId = getIntent().getStringExtra("intent_key_item_id");
        AppState.sourceType = 1;
        salesUserId = getIntent().getStringExtra("key_sales_user_id");
        super.initData();
        // The API object is created with a null app id and then registered with an explicit id;
        // subscribeWechatTemplate needs it ready before it sends anything.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // projectInfo must already hold the sticky event's data here, because binding and
        // setupLeaseList both read it directly.
        bindProjectInfo();
        setupLeaseList(projectInfo);
    }

    /**
     * Shows a horizontal list of the verified managers, or hides the lease row when none qualify.
     */
    private void setupLeaseList(ProjectBaseInfoEntity info) {
        ArrayList<ProjectMembersInfo> temp = new ArrayList<>();
        // As in showManagers, a null manager list counts as no managers. Only managers with
        // isAuth equal to 1 appear in the lease row.
        for (ProjectMembersInfo managers : info.getManagers() == null ? new ArrayList<ProjectMembersInfo>() : info.getManagers()) {
            if (managers.getIsAuth() == 1) {
                temp.add(managers);
            }
        }
        // An empty filtered list hides the row and leaves the RecyclerView without a layout
        // manager or adapter.
        if (temp.size() <= 0) {
            mLease.setVisibility(View.GONE);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mLeaseList.setLayoutManager(linearLayoutManager);
            mLeaseList.setAdapter(new ActorLookLeaseUserAdapter(temp));
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_p_detail_show_info;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_048;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * Passes item type 1 so ShareHelper builds invite content for a project.
     */
    private void initInviteDialog(View view, final Dialog bottomDialog) {
        ShareHelper.showInviteDialog(view, bottomDialog, this, projectId, 1);
    }

    /**
     * Shows actors plus managers as one total, so managerCount must already be set by
     * showManagers: 5 actors and 2 managers display 7. A null actor list counts as 0.
     */
    private void updateActorSum() {
        final ArrayList<ProjectMembersInfo> infoList = projectInfo.getActors();
        int size = infoList == null ? 0 : infoList.size();
        actorCount = size;
        mActorSum.setText(getString(R.string.group_065, size + managerCount));
    }

    /**
     * Shows the apply-sales row only when the server flag allows it, the project is not a cost
     * project, and the viewer is not the first manager. A null projectInfo hides the row.
     */
    private void updateApplySalesVisibility() {
        if (projectInfo != null) {
            boolean show = projectInfo.isShowApplySales()
                    && !projectInfo.isCost()
                    && !projectInfo.isFirstMgr();
            mApplySales.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            mApplySales.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to ten contributors; the "more" entry stays visible only when there are more than ten.
     */
    private void bindContributions() {
        // A list of 10 hides the "more" link; a list of 11 or more leaves it as the layout set it.
        if (projectInfo.getUserTotalValueList().size() < 11) {
            mShowContribution.setVisibility(View.GONE);
        }
        final ArrayList<UsersContributionEntity> contributionList = projectInfo
                .getUserTotalValueList();
        for (int i = 0; i < contributionList.size() && i < 10; i++) {
            // A copy of i is needed because the click listener runs later, after the loop has
            // moved on.
            final int position = i;
            View view = LayoutInflater.from(this).inflate(R.layout.item_contribution_list,
                    mLlContribution, false);
            CircleImageView imageView = view.findViewById(R.id.iv_member_header);
            TextView name = view.findViewById(R.id.tv_member_name);
            TextView contribution = view.findViewById(R.id.tv_contribution);
            // The avatar URL gets a fixed thumbnail query appended before loading.
            ImageLoader.load(projectInfo.getUserTotalValueList().get(i).getAvatar(),
                    "?imageMogr2/auto-orient/strip|imageView2/1/w/64/h/64", imageView);
            name.setText(contributionList.get(i).getNickname());
            contribution.setText(contributionList.get(i).getPercent());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row opens the user center of the contributor at that row's
                    // position.
                    AppRouter.openUserCenter(contributionList
                            .get(position).getUserId());
                }
            });
            mLlContribution.addView(view);
        }
    }
}
