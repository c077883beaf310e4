/*
 * Lets a user view and edit a group's voting rules and its list of lease admins. The rules are the
 * ticket rule type, whether the first manager must join or vote, the vote and join percentages,
 * and whether joining needs audit. initData starts two independent requests: loadRuleDetail fills
 * the views and keeps a snapshot in originalRequest, and loadLeaseAdmins builds the admin list.
 * Row clicks open pickers whose results flow back through onActivityResult into the item fields,
 * view texts and tags. Saving rebuilds a request from that state, compares it with the snapshot,
 * and may pass through a hint screen before posting. projectInfo comes from a sticky EventBus
 * event and decides which rows stay editable.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.CommonTagEntity;
import com.renmevik.oswn_android.bean.ProjSimpleRuleEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.ProjectRuleEntity;
import com.renmevik.oswn_android.bean.UpdateProjInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupAdmniLeaseResponseBean;
import com.renmevik.oswn_android.bean.response.group.GroupChangeHintResponseBean;
import com.renmevik.oswn_android.bean.response.group.GroupRuleRequestBean;
import com.renmevik.oswn_android.bean.response.group.GroupRuleResponseBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.common.CommonItemBean;
import com.renmevik.oswn_android.ui.adapter.GroupLeaseAdminAdapter;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import json.GsonHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群规则编辑
 */
public class ProjUpdateRuleActivity extends BaseTitleActivity implements GroupLeaseAdminAdapter.LeaseItemClickListener {
    /**
     * Arrow on the ticket rule row; updateRuleViews shows it exactly when that row is enabled.
     */
    @BindView(R.id.iv_right11)
    ImageView mRightll;
    @BindView(R.id.ll_admin_top)
    LinearLayout mAdminTop;
    @BindView(R.id.ll_admin_bottom)
    LinearLayout mAdminBottom;
    @BindView(R.id.ll_lease_admin)
    LinearLayout mLLLeaseSum;
    @BindView(R.id.tv_standard_audit)
    TextView mStandardAudit;
    /**
     * Besides its checked state, this toggle's tag carries the server id of the audit rule, which
     * bindRuleDetail sets and both snapshot and save requests read.
     */
    @BindView(R.id.tb_is_audit)
    ToggleButton mTbAudit;
    @BindView(R.id.rl_proj_ticket_rule)
    LinearLayout mGroupTicketRule;
    @BindView(R.id.ll_group_add_admin_lease)
    LinearLayout mGroupAddAdminLease;
    @BindView(R.id.rl_proj_update_is_need_manager_join)
    RelativeLayout mRlIsNeedManager;
    @BindView(R.id.rl_proj_update_manager_join)
    LinearLayout mRlJoin;
    @BindView(R.id.rl_proj_update_is_need_first)
    RelativeLayout mRlIsNeedFirstTag;
    @BindView(R.id.tv_proj_ticket_rule)
    TextView mTicketRule;
    @BindView(R.id.tv_proj_update_is_need_manager_join)
    TextView mTvJoin;
    /**
     * Shows the join percentage with a trailing "%"; its tag holds the server id of the join scale
     * rule.
     */
    @BindView(R.id.tv_proj_update_manager_join)
    TextView mTvJoinPercent;
    @BindView(R.id.tv_proj_update_is_need_first)
    TextView mTvManageVote;
    /**
     * Shows the vote percentage with a trailing "%"; its tag holds the server id of the vote scale
     * rule.
     */
    @BindView(R.id.tv_proj_update_manager_vote)
    TextView mTvManageVotePercent;
    @BindView(R.id.tv_group_admin_lease_sum)
    TextView mAdminLeaseSum;
    @BindView(R.id.tv_proj_create_manager_join)
    TextView mTvProjJoinPercent;
    @BindView(R.id.tv_proj_create_is_need_manager_join)
    TextView mTvProjJoinIsNeedManager;
    @BindView(R.id.rv_lease_admin_all)
    RecyclerView mLeaseAdminAll;

    public static String INTENT_KEY_PROJ_RULES = "intent_key_proj_rules";
    public static String INTENT_KEY_PROJ_IS_PRIVATE = "intent_key_proj_is_private";

    /**
     * Boolean intent extra; when it is absent or false, initData hides the row for adding lease
     * admins.
     */
    public static String INTENT_KEY_IS_FISRT_AMG = "intent_key_is_fisrt_amg";
    /**
     * groupId comes from the "intent_key_item_id" extra and is sent with every request this screen
     * makes.
     */
    private String groupId, projectName;
    /**
     * Mirrors the last call to enableRuleEditing or disableRuleEditing rather than reading the
     * toggle directly.
     */
    private boolean isAuditOn;
    private ArrayList<ProjectRuleEntity> originalRules;
    private GroupLeaseAdminAdapter leaseAdminAdapter;
    /**
     * One shared list reused by all three radio pickers; each click branch rebuilds or clears it
     * before handing it over as "data_all".
     */
    private ArrayList<CommonItemBean> radioItems;
    /**
     * Current choices, each held as a selected item whose id is the value sent to the server. They
     * are filled by bindRuleDetail, replaced by picker results, and read by saveRule. The rule
     * type is 1 or 2, the first-manager vote is 0 to 2, and the first-manager actor is 0 or 1.
     */
    private CommonItemBean ruleTypeItem, firstMgrVoteItem, firstMgrActorItem;
    /**
     * Snapshot of the rules as loaded, built in bindRuleDetail; it stays null until the rule
     * request succeeds.
     */
    private GroupRuleRequestBean originalRequest;
    /**
     * Kept as a field so that a later result for request code 100 from the hint screen can still
     * submit the same request.
     */
    private GroupRuleRequestBean updateRequest;

    /**
     * Set at most once by the sticky event handler; while it is null, updateRuleViews changes
     * nothing.
     */
    private ProjectBaseInfoEntity projectInfo;

    /**
     * Compares the rule type, both first-manager ids and the three rule values by position. Rule
     * ids are not compared, so both lists must hold exactly three entries in the order audit, vote
     * percent, join percent, as bindRuleDetail and saveRule build them. Example: an original vote
     * value of "60" against a new value of "70" makes this return true; identical values
     * everywhere return false.
     */
    private boolean isRuleChanged(GroupRuleRequestBean newRequest) {
        if (originalRequest.getRuleType() != newRequest.getRuleType()
                || originalRequest.getFirstMgrActor() != newRequest.getFirstMgrActor()
                || originalRequest.getFirstMgrVote() != newRequest.getFirstMgrVote()
                || !(originalRequest.getRules().get(0)).getRuleValue().equals((newRequest.getRules().get(0)).getRuleValue())
                || !(originalRequest.getRules().get(1)).getRuleValue().equals((newRequest.getRules().get(1)).getRuleValue())
                || !(originalRequest.getRules().get(2)).getRuleValue().equals((newRequest.getRules().get(2)).getRuleValue())) {
            return true;
        }
        return false;
    }

    private boolean hasConflictingRules(ArrayList<ProjSimpleRuleEntity> entities) {
        boolean noConflict = true;
        for (int i = 0; i < originalRules.size(); i++) {
            for (int j = 0; j < entities.size(); j++) {
                if (entities.get(j).getId().equals(originalRules.get(i).getId())) {
                    if (!entities.get(j).getRuleValue().equals(originalRules.get(i).getRuleValue())) {
                        noConflict = false;
                        break;
                    }
                }
            }
        }
        return noConflict;
    }


    @Override
    protected void initData() {
        super.initData();
        originalRules = getIntent().getParcelableArrayListExtra(INTENT_KEY_PROJ_RULES);
        groupId = getIntent().getStringExtra("intent_key_item_id");
        projectName = getIntent().getStringExtra("projName");
        if (!getIntent().getBooleanExtra(INTENT_KEY_IS_FISRT_AMG, false)) {
            mGroupAddAdminLease.setVisibility(View.GONE);
        }

        // Flipping the toggle immediately enables or greys out the join rows; saveRule later reads
        // the toggle's checked state, not isAuditOn.
        mTbAudit.setOnToggleChanged(on -> {
            setRuleEditable(on);
        });

        loadRuleDetail();
        loadLeaseAdmins();
    }

    private void setRuleEditable(boolean editable){
        if (editable){
            enableRuleEditing();
        }else {
            disableRuleEditing();
        }
    }

    /**
     * Requests the group's rules with a loading indicator. The JSON string is parsed with Gson
     * into a typed response. A null parse result is ignored silently, a success code binds the
     * data, and any other code shows the server message as a toast.
     */
    private void loadRuleDetail() {
        ProjectApi.getProjectRules(groupId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        BaseResponseEntity<GroupRuleResponseBean> response = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<GroupRuleResponseBean>>() {
                        }.getType());
                        if (response == null) {
                            return;
                        }
                        if (ConstDefine.NET_RESPONSE_SUCCESS.equals(response.getCode())) {
                            bindRuleDetail(response.getDatas());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                })
                .execute();
    }

    private void bindRuleDetail(GroupRuleResponseBean ruleResponseBean) {
        // Rule type 1 shows the lease admin section and hides both admin blocks; type 2 does the
        // reverse. ruleTypeItem is rebuilt as a selected item whose id matches the type.
        if (ruleResponseBean.getRuleType() == 1) {
            mLLLeaseSum.setVisibility(View.VISIBLE);
            mAdminBottom.setVisibility(View.GONE);
            mAdminTop.setVisibility(View.GONE);
            ruleTypeItem = new CommonItemBean().setName(getString(R.string.proj_create_010_2)).setSelected(true).setId(1);
        } else if (ruleResponseBean.getRuleType() == 2) {
            mLLLeaseSum.setVisibility(View.GONE);
            mAdminTop.setVisibility(View.VISIBLE);
            mAdminBottom.setVisibility(View.VISIBLE);
            ruleTypeItem = new CommonItemBean().setName(getString(R.string.proj_create_010_1)).setSelected(true).setId(2);
        }
        mTicketRule.setText(ruleTypeItem.getName());

        firstMgrVoteItem = new CommonItemBean().setName(ruleResponseBean.getFirstMgrVoteName()).setSelected(true).setId(ruleResponseBean.getFirstMgrVote());
        firstMgrActorItem = new CommonItemBean().setName(ruleResponseBean.getFirstActorName()).setSelected(true).setId(ruleResponseBean.getFirstMgrActor());
        mTvManageVote.setText(ruleResponseBean.getFirstMgrVoteName());
        mTvJoin.setText(ruleResponseBean.getFirstActorName());
        // Percent values are shown with "%" appended and their rule ids are stored as view tags,
        // because saveRule later reads both the text and the id back from these views.
        mTvManageVotePercent.setText(ruleResponseBean.getVoteScaleEntity().getRuleValue() + "%");
        mTvManageVotePercent.setTag(ruleResponseBean.getVoteScaleEntity().getId());
        mTvJoinPercent.setText(ruleResponseBean.getActorScaleEntity().getRuleValue() + "%");
        mTvJoinPercent.setTag(ruleResponseBean.getActorScaleEntity().getId());
        mTbAudit.setTag(ruleResponseBean.getActorApprove().getId());
        // An audit value of "0" unchecks the toggle and greys the join rows; any other value
        // checks it and enables them.
        if ("0".equals(ruleResponseBean.getActorApprove().getRuleValue())) {
            mTbAudit.setUnchecked();
            disableRuleEditing();
        } else {
            mTbAudit.setChecked();
            enableRuleEditing();
        }

        // The snapshot is built from the views just filled rather than from the response, so its
        // values have the same form saveRule will produce. Example: a vote value of "60" is shown
        // as "60%" and read back with trim and the "%" removed as "60", so an untouched screen
        // compares as unchanged.
        this.originalRequest = new GroupRuleRequestBean();
        this.originalRequest.setRuleType(ruleResponseBean.getRuleType());
        this.originalRequest.setFirstMgrVote(ruleResponseBean.getFirstMgrVote());
        this.originalRequest.setFirstMgrActor(ruleResponseBean.getFirstMgrActor());
        ArrayList<ProjSimpleRuleEntity> rules = new ArrayList<>();
        ProjSimpleRuleEntity r1 = new ProjSimpleRuleEntity();
        r1.setId(mTbAudit.getTag().toString());
        r1.setRuleValue(mTbAudit.isChecked() ? "1" : "0");
        ProjSimpleRuleEntity r2 = new ProjSimpleRuleEntity();
        r2.setId(mTvManageVotePercent.getTag().toString());
        r2.setRuleValue(mTvManageVotePercent.getText().toString().trim().replace("%", ""));
        ProjSimpleRuleEntity r3 = new ProjSimpleRuleEntity();
        r3.setId(mTvJoinPercent.getTag().toString());
        r3.setRuleValue(mTvJoinPercent.getText().toString().trim().replace("%", ""));
        rules.add(r1);
        rules.add(r2);
        rules.add(r3);
        this.originalRequest.setRules(rules);

        // Runs last so that the project flags can override the enabled state that was set above.
        updateRuleViews(ruleResponseBean);
    }

    /**
     * Adjusts which controls are editable from projectInfo. For project type 1, the ticket rule
     * row is editable unless the rule type is 1 and the user is not the first manager, and the
     * audit toggle is shown. For any other type, the ticket rule row is locked.
     */
    private void updateRuleViews(GroupRuleResponseBean ruleResponseBean) {
        if (projectInfo != null) {
            if (projectInfo.getProjectType() == 1) {
                if (ruleResponseBean.getRuleType() == 1) {
                    if (projectInfo.isFirstMgr()) {
                        mGroupTicketRule.setEnabled(true);
                        mRightll.setVisibility(View.VISIBLE);
                    } else {
                        mGroupTicketRule.setEnabled(false);
                        mRightll.setVisibility(View.GONE);
                    }
                } else {
                    mGroupTicketRule.setEnabled(true);
                    mRightll.setVisibility(View.VISIBLE);
                }

                mTbAudit.setVisibility(View.VISIBLE);
                mStandardAudit.setVisibility(View.GONE);
            } else {
                mGroupTicketRule.setEnabled(false);
                mRightll.setVisibility(View.GONE);
                mTbAudit.setVisibility(View.VISIBLE);
                // When isClassParent is 1, the toggle is replaced by read-only text showing "是"
                // for an audit value of "1" and "否" otherwise.
                if (projectInfo.getIsClassParent() == 1) {
                    mTbAudit.setVisibility(View.GONE);
                    mStandardAudit.setVisibility(View.VISIBLE);
                    mStandardAudit.setText("1".equals(ruleResponseBean.getActorApprove().getRuleValue()) ? "是" : "否");
                } else {
                    mTbAudit.setVisibility(View.VISIBLE);
                    mStandardAudit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Makes both join rows unclickable and greys them along with their texts. The vote rows are
     * left unchanged.
     */
    private void disableRuleEditing() {
        mRlJoin.setClickable(false);
        mRlIsNeedManager.setClickable(false);
        mRlJoin.setBackgroundColor(getResources().getColor(R.color.background));
        mRlIsNeedManager.setBackgroundColor(getResources().getColor(R.color.background));
        mTvProjJoinPercent.setTextColor(getResources().getColor(R.color.text_color_999));
        mTvProjJoinIsNeedManager.setTextColor(getResources().getColor(R.color.text_color_999));
        mTvJoinPercent.setTextColor(getResources().getColor(R.color.text_color_999));
        mTvJoin.setTextColor(getResources().getColor(R.color.text_color_999));
        isAuditOn = false;
    }

    /**
     * Reverses disableRuleEditing, restoring the row backgrounds, clickability and text colors.
     */
    private void enableRuleEditing() {
        mRlJoin.setClickable(true);
        mRlIsNeedManager.setClickable(true);
        mRlJoin.setBackground(getResources().getDrawable(R.drawable.item_list_bg));
        mRlIsNeedManager.setBackground(getResources().getDrawable(R.drawable.item_list_bg));
        mTvProjJoinPercent.setTextColor(getResources().getColor(R.color.text_color_333));
        mTvProjJoinIsNeedManager.setTextColor(getResources().getColor(R.color.text_color_333));
        mTvJoinPercent.setTextColor(getResources().getColor(R.color.text_color_666));
        mTvJoin.setTextColor(getResources().getColor(R.color.text_color_666));
        isAuditOn = true;
    }

    /**
     * Builds updateRequest from the current item ids and view state, then picks one of three
     * paths. If nothing changed, the screen closes without a request. If the rule type changed,
     * pending work is checked first. Otherwise the request is posted directly.
     */
    private void saveRule() {
        updateRequest = new GroupRuleRequestBean();
        // The item ids must already be set, which happens in bindRuleDetail or when a picker
        // returns.
        updateRequest.setId(groupId)
                .setUserId(SessionManager.getInstance().getUserId())
                .setRuleType(ruleTypeItem.getId())
                .setFirstMgrVote(firstMgrVoteItem.getId())
                .setFirstMgrActor(firstMgrActorItem.getId());
        ArrayList<ProjSimpleRuleEntity> rules = new ArrayList<>();
        // The ids come from the view tags set in bindRuleDetail, and the rules are added in the
        // same order as in the snapshot so that isRuleChanged can compare them by index.
        ProjSimpleRuleEntity r1 = new ProjSimpleRuleEntity();
        r1.setId(mTbAudit.getTag().toString());
        r1.setRuleValue(!mTbAudit.isChecked() ? "0" : "1");
        ProjSimpleRuleEntity r2 = new ProjSimpleRuleEntity();
        r2.setId(mTvManageVotePercent.getTag().toString());
        r2.setRuleValue(mTvManageVotePercent.getText().toString().trim().replace("%", ""));
        ProjSimpleRuleEntity r3 = new ProjSimpleRuleEntity();
        r3.setId(mTvJoinPercent.getTag().toString());
        r3.setRuleValue(mTvJoinPercent.getText().toString().trim().replace("%", ""));

        rules.add(r1);
        rules.add(r2);
        rules.add(r3);
        updateRequest.setRules(rules);

        if (isRuleChanged(updateRequest)) {
            // Only a change of rule type triggers the extra server check; changes to the
            // percentages, first-manager options or audit alone go straight to submitRuleUpdate.
            if (originalRequest.getRuleType() != this.updateRequest.getRuleType()) {
                ProjectApi.getIncompleteTodoProjects(groupId, "1")
                        .setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                super.onSuccess(request, result);
                                BaseResponseListEntity<GroupChangeHintResponseBean> data = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<GroupChangeHintResponseBean>>() {
                                }.getType());
                                if (data.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                                    // A non-empty list sends the user to a hint screen with the
                                    // group id, the total row count, the new rule type and the
                                    // items. The update is posted only when that screen returns
                                    // RESULT_OK for request code 100. An empty or missing list
                                    // submits at once.
                                    if (data.getDatas() != null && data.getDatas().size() > 0) {
                                        Intent intent = new Intent();
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("change_sum", data.getPageInfo().getRowCount());
                                        intent.putExtra("change_tag", updateRequest.getRuleType());
                                        intent.putExtra("change_data", (ArrayList) data.getDatas());
                                        ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.GroupRelusChangeHint", intent, 100);
                                    } else {
                                        submitRuleUpdate(updateRequest);
                                    }
                                } else {
                                    ToastUtils.showToast(data.getMessage());
                                }

                            }
                        })
                        .execute();
            } else {
                submitRuleUpdate(updateRequest);
            }
        } else {
            // No difference from the snapshot, so the screen closes without contacting the server.
            finish();
        }

    }

    /**
     * Deletes one lease admin on the server. On a success code, the row at the position captured
     * when the action sheet opened is removed and the count label is refreshed from the adapter
     * size. Any other code shows the server message. A JSON read error is only printed.
     */
    private void removeLeaseAdmin(int position, GroupAdmniLeaseResponseBean responseBean) {
        ProjectApi.deleteAuthPerson(groupId, responseBean.getId())
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        JSONObject jb = (JSONObject) result;
                        try {
                            if (ConstDefine.NET_RESPONSE_SUCCESS.equals(jb.getString("code"))) {
                                leaseAdminAdapter.remove(position);
                                mAdminLeaseSum.setText(getString(R.string.group_021, leaseAdminAdapter.getData().size()));
                            } else {
                                ToastUtils.showToast(jb.getString("message"));
                            }
                        } catch (JSONException jsON) {
                            jsON.printStackTrace();
                        }
                    }
                })
                .execute();
    }

    /**
     * Posts the rule request, shows the server message, posts a ReloadEvent so the management
     * screen can refresh, and closes. If the message cannot be read from the JSON, the exception
     * is printed and the screen stays open.
     */
    private void submitRuleUpdate(GroupRuleRequestBean ruleRequestBean) {
        ProjectApi.postProjectRules(ruleRequestBean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        JSONObject jsonObject = (JSONObject) result;
                        try {
                            ToastUtils.showToast(jsonObject.getString("message"));
                            EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(1));
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .execute();
    }

    private void saveProjectUpdate() {
        UpdateProjInfoEntity updateProjInfoEntity = new UpdateProjInfoEntity();
        ProjSimpleRuleEntity p1 = new ProjSimpleRuleEntity();
        p1.setId(mTvManageVotePercent.getTag().toString());
        p1.setRuleValue(mTvManageVotePercent.getText().toString().trim().replace("%", ""));
        ProjSimpleRuleEntity p2 = new ProjSimpleRuleEntity();
        p2.setId(mRlIsNeedFirstTag.getTag().toString());
        p2.setRuleValue(String.valueOf(((CommonTagEntity) mTvManageVote.getTag()).getTagValue()));
        ProjSimpleRuleEntity p3 = new ProjSimpleRuleEntity();
        ProjSimpleRuleEntity p4 = new ProjSimpleRuleEntity();
        p4.setId(mTbAudit.getTag().toString());
        p4.setRuleValue(isAuditOn ? "1" : "0");
        ProjSimpleRuleEntity p5 = new ProjSimpleRuleEntity();
        p5.setId(mTvJoinPercent.getTag().toString());
        p5.setRuleValue(mTvJoinPercent.getText().toString().trim().replace("%", ""));
        ProjSimpleRuleEntity p6 = new ProjSimpleRuleEntity();
        p6.setId(mRlIsNeedManager.getTag().toString());
        p6.setRuleValue(String.valueOf(((CommonTagEntity) mTvJoin.getTag()).getTagValue()));
        ArrayList<ProjSimpleRuleEntity> ruleValue = new ArrayList<>();
        ruleValue.add(p1);
        ruleValue.add(p2);
        ruleValue.add(p3);
        ruleValue.add(p4);
        ruleValue.add(p5);
        ruleValue.add(p6);

        updateProjInfoEntity.setRuleValue(ruleValue);

        if (hasConflictingRules(ruleValue)) {
            ToastUtils.showToastRes(R.string.proj_create_038);
            return;
        } else {
            updateProjInfoEntity.setType("3");
        }

        updateProjInfoEntity.setId(groupId);
        updateProjInfoEntity.setUserId(SessionManager.getInstance().getUserId());
        updateProjInfoEntity.setProjectName(projectName);

        HttpRequest request = ApiRequests2.updateProject(updateProjInfoEntity);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object object) {
                    JSONObject jb = (JSONObject) object;
                    try {
                        ToastUtils.showToast(jb.getString("message"));
                        EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(1));
                        finish();
                    } catch (JSONException jsON) {
                        jsON.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object error) {
                    super.onFailure(request, e, error);
                }
            });
            request.execute();
        }
    }

    /**
     * Loads the lease admins without a loading indicator. The adapter, its vertical layout manager
     * and the count label are set up only on the first reply; if leaseAdminAdapter already exists,
     * the reply is ignored and later changes go through addData and remove.
     */
    private void loadLeaseAdmins() {
        ProjectApi.getAuthPersonGranted(groupId)
                .setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        BaseResponseListEntity<GroupAdmniLeaseResponseBean> data = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<GroupAdmniLeaseResponseBean>>() {
                        }.getType());
                        if (leaseAdminAdapter == null) {
                            leaseAdminAdapter = new GroupLeaseAdminAdapter(data.getDatas(), ProjUpdateRuleActivity.this);
                            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(ProjUpdateRuleActivity.this);
                            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mLeaseAdminAll.setLayoutManager(mLinearLayoutManager);
                            mLeaseAdminAll.setAdapter(leaseAdminAdapter);
                            // A null list is shown as a count of 0.
                            mAdminLeaseSum.setText(getString(R.string.group_021, data.getDatas() == null ? 0 : data.getDatas().size()));
                        }
                    }
                })
                .execute();
    }


    /**
     * One handler for the title bar buttons and every editable row, dispatched by view id.
     */
    @OnClick({R.id.ll_group_add_admin_lease, R.id.rl_proj_ticket_rule, R.id.iv_left_icon
            , R.id.rl_proj_update_is_need_manager_join, R.id.tv_right_title,
            R.id.rl_proj_update_manager_join, R.id.rl_proj_update_manager_vote, R.id.rl_proj_update_is_need_first})
    void click(View v) {
        int id = v.getId();
        if (id == R.id.ll_group_add_admin_lease) {
            // At most 9 lease admins. The check is skipped while the adapter has not been created
            // yet.
            if (leaseAdminAdapter != null && leaseAdminAdapter.getData().size() >= 9) {
                ToastUtils.showToast("授权人添加最多可设置9位");
                return;
            }
            Intent ii = new Intent(this, GroupAdminLeaseActivity.class);
            ii.putExtra("intent_key_item_id", groupId);
            // Request code 89; onActivityResult appends the returned admin to the adapter on
            // RESULT_OK.
            startActivityForResult(ii, 89);
        } else if (id == R.id.rl_proj_ticket_rule) {
            Intent ii = new Intent();
            radioItems = new ArrayList<>();
            // With no current choice, type 1 is preselected. Otherwise the list index is the type
            // id minus one. Example: ruleTypeItem id 2 selects index 1, the second option.
            if (ruleTypeItem == null) {
                ruleTypeItem = new CommonItemBean().setName(getString(R.string.proj_create_010_2)).setSelected(true).setId(1);
                radioItems.add(ruleTypeItem);
                radioItems.add(new CommonItemBean().setName(getString(R.string.proj_create_010_1)).setId(2));
            } else {
                radioItems.add(new CommonItemBean().setName(getString(R.string.proj_create_010_2)).setId(1));
                radioItems.add(new CommonItemBean().setName(getString(R.string.proj_create_010_1)).setId(2));
                radioItems.get(ruleTypeItem.getId() - 1).setSelected(true);
            }
            ii.putExtra("data_all", radioItems);
            // Request code 999; the chosen item returns as "common_item".
            ActivityRouter.getInstance().startActivityForResult(".ui.activity.common.CommonRadioItem", ii, 999);
        } else if (id == R.id.iv_left_icon) {
            finish();
        } else if (id == R.id.rl_proj_update_is_need_manager_join) {
            Intent ii = new Intent();
            if (radioItems != null) {
                radioItems.clear();
            } else {
                radioItems = new ArrayList();
            }
            // Offers two options, id 0 and id 1, and preselects the current firstMgrActorItem;
            // that item must already be set by bindRuleDetail.
            int selectId = firstMgrActorItem.getId();
            CommonItemBean c1 = new CommonItemBean().setName(getString(R.string.common_wu)).setSelected(selectId == 0).setId(0);
            CommonItemBean c2 = new CommonItemBean().setName(getString(R.string.common_must)).setSelected(selectId == 1).setId(1);
            radioItems.add(c1);
            radioItems.add(c2);
            ii.putExtra("data_all", radioItems);
            ActivityRouter.getInstance().startActivityForResult(".ui.activity.common.CommonRadioItem", ii, 997);
        } else if (id == R.id.tv_right_title) {
            saveRule();
        } else if (id == R.id.rl_proj_update_manager_join) {
            Intent ii = new Intent(this, SelectProjActorRuleActivity.class);
            // Passes the current text, for example "60%", so the picker can start from the present
            // value. The result returns under RESULT_CODE_SELECT_REQUEST.
            ii.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, mTvJoinPercent.getText().toString().trim());
            startActivityForResult(ii, CreateProjectActivity.INTENT_REQUEST_CODE_JOIN_PERCENT);
        } else if (id == R.id.rl_proj_update_manager_vote) {
            Intent ii = new Intent(this, SelectProjVotePercentActivity.class);
            ii.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, mTvManageVotePercent.getText().toString().trim());
            startActivityForResult(ii, CreateProjectActivity.INTENT_REQUEST_CODE_VOTE_PERCENT);
        } else if (id == R.id.rl_proj_update_is_need_first) {
            Intent ii = new Intent();
            if (radioItems != null) {
                radioItems.clear();
            } else {
                radioItems = new ArrayList();
            }
            // Offers three options with ids 0, 1 and 2 and preselects the current
            // firstMgrVoteItem; the picker result comes back as request code 998.
            int selectId = firstMgrVoteItem.getId();
            CommonItemBean c1 = new CommonItemBean().setName(getString(R.string.common_wu)).setSelected(selectId == 0).setId(0);
            CommonItemBean c2 = new CommonItemBean().setName(getString(R.string.common_must)).setSelected(selectId == 1).setId(1);
            CommonItemBean c3 = new CommonItemBean().setName(getString(R.string.common_one_ticket_pass)).setSelected(selectId == 2).setId(2);
            radioItems.add(c1);
            radioItems.add(c2);
            radioItems.add(c3);
            ii.putExtra("data_all", radioItems);
            ActivityRouter.getInstance().startActivityForResult(".ui.activity.common.CommonRadioItem", ii, 998);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ConstDefine.RESULT_CODE_SELECT_REQUEST) {
            switch (requestCode) {
                case CreateProjectActivity.INTENT_REQUEST_CODE_VOTE_IS_NEED_MASTER:
                    CommonTagEntity tapData = (CommonTagEntity) data.getSerializableExtra("data");
                    mTvManageVote.setText(tapData.getTagName());
                    mTvManageVote.setTag(tapData);
                    break;
                case CreateProjectActivity.INTENT_REQUEST_CODE_JOIN_IS_NEED_MASTER:
                    tapData = (CommonTagEntity) data.getSerializableExtra("data");
                    mTvJoin.setText(tapData.getTagName());
                    mTvJoin.setTag(tapData);
                    break;
                case CreateProjectActivity.INTENT_REQUEST_CODE_VOTE_PERCENT:
                    String text = data.getStringExtra("data");
                    // The returned text goes straight into the view; saveRule later trims it and
                    // removes "%" to get the stored value.
                    mTvManageVotePercent.setText(text);
                    break;
                case CreateProjectActivity.INTENT_REQUEST_CODE_JOIN_PERCENT:
                    text = data.getStringExtra("data");
                    mTvJoinPercent.setText(text);
                    break;
            }
        } else if (resultCode == RESULT_OK) {
            // Appends the newly leased admin and updates the count label. The adapter must exist,
            // which requires loadLeaseAdmins to have replied first.
            if (requestCode == 89) {
                GroupAdmniLeaseResponseBean responseBean = data.getParcelableExtra("key_admin_lease_bean");
                leaseAdminAdapter.addData(responseBean);
                mAdminLeaseSum.setText(getString(R.string.group_021, leaseAdminAdapter.getData().size()));
            } else if (requestCode == 999) {
                // Applies the new rule type to the same sections bindRuleDetail toggles. For type
                // 2, the join rows are re-enabled or greyed according to the toggle so they match
                // the audit state.
                ruleTypeItem = data.getParcelableExtra("common_item");
                mTicketRule.setText(ruleTypeItem.getName());
                if (ruleTypeItem.getId() == 1) {
                    mLLLeaseSum.setVisibility(View.VISIBLE);
                    mAdminBottom.setVisibility(View.GONE);
                    mAdminTop.setVisibility(View.GONE);
                } else {
                    mLLLeaseSum.setVisibility(View.GONE);
                    mAdminTop.setVisibility(View.VISIBLE);
                    mAdminBottom.setVisibility(View.VISIBLE);
                    if (mTbAudit.isChecked()) {
                        enableRuleEditing();
                    } else {
                        disableRuleEditing();
                    }
                }
            } else if (requestCode == 998) {
                firstMgrVoteItem = data.getParcelableExtra("common_item");
                mTvManageVote.setText(firstMgrVoteItem.getName());
            } else if (requestCode == 997) {
                firstMgrActorItem = data.getParcelableExtra("common_item");
                mTvJoin.setText(firstMgrActorItem.getName());
            } else if (requestCode == 100) {
                submitRuleUpdate(updateRequest);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(int position, GroupAdmniLeaseResponseBean entity) {
        new ActionSheet().addItem(getString(R.string.group_020, entity.getNickname()))
                .setCancelEnabled(true).setOnActionListener(new ActionSheet.OnActionSheetListener() {
            @Override
            public void onItemClick(ActionSheet sheet, int which, @Nullable Object data) {
                if (which == 0) {
                    removeLeaseAdmin(position, entity);
                }
            }
        }).showInActivity();
    }

    /**
     * The event is sticky so that a project event posted before this screen registered still
     * arrives. Only the first info with what CODE_PROJECT_INFO_DELIVERED is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED) {
            if (projectInfo == null) {
                projectInfo = event.getInfo();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the bus stops holding this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_update_property_new;
    }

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
        return R.string.common_save;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_013;
    }
}
