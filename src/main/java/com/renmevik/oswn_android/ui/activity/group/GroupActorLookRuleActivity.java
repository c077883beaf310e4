/*
 * Shows a participant a read-only view of a project's group rules and the list of admins granted
 * authority. The project arrives through a sticky EventBus ProjectEvent rather than the intent, so
 * registration happens before super.onCreate. initData then issues two requests keyed by
 * projectInfo's id. The rule request shows a loading indicator, checks the response code and fills
 * two text views through showRule. The admin request runs silently and builds the recycler adapter
 * from the first non-empty result.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupAdmniLeaseResponseBean;
import com.renmevik.oswn_android.bean.response.group.GroupRuleResponseBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.GroupLeaseAdminAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Title: 参加者查看组规则界面</p>
 * <p>Description: 参与者查看组规则界面</p>
 */

public class GroupActorLookRuleActivity
        extends BaseTitleFinishActivity {

    @BindView(R.id.tv_proj_ticket_rule)
    TextView mRuleTicket;

    @BindView(R.id.tv_standard_audit)
    TextView mRuleAudit;

    @BindView(R.id.rv_lease_admin_all)
    RecyclerView mRecyclerView;

    /**
     * Stays null until the sticky project event is delivered; both requests in initData depend on
     * it.
     */
    private ProjectBaseInfoEntity projectInfo;

    /**
     * No extras are put in the intent, because the project is supplied through the sticky event.
     */
    public static void startGroupActorLookRule() {
        Intent intent = new Intent();
        ActivityRouter.getInstance()
                .startActivity(".ui.activity.group.GroupActorLookRule",
                        intent);
    }

    /**
     * Sticky delivery hands over the last project event posted before this page registered; only
     * code CODE_PROJECT_INFO_DELIVERED is taken, and only the first one, so later events do not replace projectInfo.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED
                && projectInfo == null)
            projectInfo = event.getInfo();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The isRegistered check avoids EventBus rejecting a second registration of the same
        // subscriber. Registering here lets the sticky event fill projectInfo before initData's
        // requests read it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further deliveries, but the sticky event itself stays held by the
        // bus.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_rule_look;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests dereference projectInfo; if no sticky CODE_PROJECT_INFO_DELIVERED event arrived before this
        // point, getId() throws.
        loadRule();
        loadLeaseAdmins();
    }

    /**
     * Created only on the first successful admin response and never replaced afterwards.
     */
    private GroupLeaseAdminAdapter adminAdapter;

    /**
     * Parses the response into a list of admins and stops quietly if the entity or its list is
     * null. Unlike loadRule, it does not check the response code.
     */
    private void loadLeaseAdmins() {
        ProjectApi
                .getAuthPersonGranted(projectInfo.getId())
                .setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(
                                request,
                                result);
                        BaseResponseListEntity<GroupAdmniLeaseResponseBean> entity =
                                GsonHelper.getGson()
                                        .fromJson(
                                                result.toString(),
                                                new TypeToken<BaseResponseListEntity<GroupAdmniLeaseResponseBean>>() {
                                                }.getType()
                                        );
                        if (entity == null || entity.getDatas() == null) {
                            return;
                        }
                        // Only the first usable response builds and attaches the adapter with a
                        // vertical LinearLayoutManager. A later response leaves the displayed list
                        // unchanged.
                        if (adminAdapter == null) {
                            adminAdapter = new GroupLeaseAdminAdapter(
                                    entity.getDatas(),
                                    null
                            );
                            LinearLayoutManager layoutManager = new LinearLayoutManager(GroupActorLookRuleActivity.this);
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            mRecyclerView.setLayoutManager(layoutManager);
                            mRecyclerView.setAdapter(adminAdapter);
                        }
                    }
                }).execute();
    }

    private void loadRule() {
        ProjectApi
                .getProjectRules(projectInfo.getId())
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(
                                request,
                                result);
                        BaseResponseEntity<GroupRuleResponseBean> entity =
                                GsonHelper.getGson()
                                        .fromJson(
                                                result.toString(),
                                                new TypeToken<BaseResponseEntity<GroupRuleResponseBean>>() {
                                                }.getType()
                                        );
                        if (entity != null) {
                            // Calling equals on the constant makes a null code count as failure
                            // rather than throwing. Any non-success code shows the server's
                            // message as a toast.
                            if (ConstDefine.NET_RESPONSE_SUCCESS.equals(entity.getCode())) {
                                GroupRuleResponseBean bean = entity.getDatas();
                                showRule(bean);
                            } else ToastUtils.showToast(entity.getMessage());
                        }
                    }
                })
                .execute();
    }

    /**
     * ruleType 1 picks proj_create_010_2, and any other value, such as 2, picks proj_create_010_1.
     * The audit text is "是" only when actorApprove's ruleValue is exactly "1"; "0" or null gives
     * "否".
     */
    private void showRule(GroupRuleResponseBean ruleBean) {
        mRuleTicket.setText(getString(ruleBean.getRuleType() == 1
                ? R.string.proj_create_010_2
                : R.string.proj_create_010_1));

        mRuleAudit.setText("1".equals(ruleBean.getActorApprove().getRuleValue())
                ? "是"
                : "否");
    }
}
