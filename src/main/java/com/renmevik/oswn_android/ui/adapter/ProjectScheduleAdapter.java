/*
 * Shows audit requests of a project schedule and lets the user agree or disagree with pending
 * ones. A row whose auditResult is 2 and auditStatus is 0 shows the operate bar with agree and
 * disagree buttons. Every other row hides that bar and shows its result name instead. A tap goes
 * from AuditClickListener to showAuditConfirm, which opens an ActionSheet. Confirming its first
 * item makes AuditConfirmListener send an OperateProjScheduleEntity through
 * ApiRequests2.createTodoAudit, and on success it posts ScheduleEvent(1) on the default EventBus.
 * The agree button carries result 1 and the disagree button 0.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.OperateProjScheduleEntity;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.fragment.project.ProjectScheduleFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;

public class ProjectScheduleAdapter extends BaseListAdapter<ProjScheduleEntity> {

    private int filterType;

    public ProjectScheduleAdapter(final BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    /**
     * Stores the value given by the caller; bindItem does not consult it.
     */
    public void setFilterType(final int filterType) {
        this.filterType = filterType;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_proj_schedule, parent, false));
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder holder, final ProjScheduleEntity item, final int position) {
        // The divider above a row is hidden only for the item at position 0. Both cases are set so
        // a recycled holder never keeps the other state.
        if (position == 0) {
            ((ViewHolder) holder).mLineHeader.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).mLineHeader.setVisibility(View.VISIBLE);
        }
        // Holders are recycled, so each branch sets mLine and mLlOperate visibility itself.
        // Without that, a finished row could still show a pending row's buttons.
        if (item.getAuditResult() == 2 && item.getAuditStatus() == 0) {
            // Still pending: show the agree / disagree actions
            ((ViewHolder) holder).mTvSelfStatue.setVisibility(View.GONE);
            ((ViewHolder) holder).mTvFinalResult.setVisibility(View.VISIBLE);
            if (item.getAuditStatus() == 0) {
                ((ViewHolder) holder).mTvFinalResult.setBackground(context.getResources().getDrawable(R.drawable.shape_auditting));
            } else if (item.getAuditStatus() == 1) {
                ((ViewHolder) holder).mTvFinalResult.setBackground(context.getResources().getDrawable(R.drawable.shape_audit_pass));
            } else if (item.getAuditStatus() == 2) {
                ((ViewHolder) holder).mTvFinalResult.setBackground(context.getResources().getDrawable(R.drawable.shape_audit_unpass));
            }
            ((ViewHolder) holder).mTvFinalResult.setText(item.getAuditStatusName());
            ((ViewHolder) holder).mLine.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mLlOperate.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mTvAgree.setOnClickListener(new AuditClickListener(1, item));
            ((ViewHolder) holder).mTvDisagree.setOnClickListener(new AuditClickListener(0, item));
        } else {
            ((ViewHolder) holder).mTvSelfStatue.setText(item.getAuditResultName());
            ((ViewHolder) holder).mTvSelfStatue.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mTvFinalResult.setVisibility(View.VISIBLE);
            // auditStatus 0, 1 and 2 select the auditing, pass and unpass backgrounds. Any other
            // value leaves the background from the holder's previous bind.
            if (item.getAuditStatus() == 0) {
                ((ViewHolder) holder).mTvFinalResult.setBackground(context.getResources().getDrawable(R.drawable.shape_auditting));
            } else if (item.getAuditStatus() == 1) {
                ((ViewHolder) holder).mTvFinalResult.setBackground(context.getResources().getDrawable(R.drawable.shape_audit_pass));
            } else if (item.getAuditStatus() == 2) {
                ((ViewHolder) holder).mTvFinalResult.setBackground(context.getResources().getDrawable(R.drawable.shape_audit_unpass));
            }
            ((ViewHolder) holder).mTvFinalResult.setText(item.getAuditStatusName());
            ((ViewHolder) holder).mTvAuditing.setVisibility(View.GONE);
            ((ViewHolder) holder).mLine.setVisibility(View.GONE);
            ((ViewHolder) holder).mLlOperate.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).mTvVotes.setVisibility(View.VISIBLE);
        ((ViewHolder) holder).mTvName.setText(item.getApplyUserName());
        ((ViewHolder) holder).mTvTime.setText(DateUtils.formatTime(context,  item.getApplyTime()));
        ((ViewHolder) holder).mTvContent.setText(item.getApplyContent());
        ((ViewHolder) holder).mTvVotes.setText(context.getString(R.string.me_060, item.getTotalNum(), item.getPassNum()));
        // An empty suffix makes ImageLoader use the avatar URL with no size parameters, unlike the
        // fixed sizes in the other adapters.
        ImageLoader.load(item.getAvatar(), "", ((ViewHolder) holder).mIvAvatar);
    }


    /**
     * Row holder whose fields ButterKnife.bind fills in the constructor. The ViewBinding class
     * requires every one of them in item_proj_schedule.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_self_statue)
        TextView mTvSelfStatue;

        @BindView(R.id.iv_apply_avatar)
        CircleImageView mIvAvatar;

        @BindView(R.id.tv_apply_name)
        TextView mTvName;

        @BindView(R.id.tv_apply_time)
        TextView mTvTime;

        @BindView(R.id.tv_apply_content)
        TextView mTvContent;

        @BindView(R.id.tv_agree_result)
        TextView mTvAgreeResult;

        @BindView(R.id.tv_disagree_result)
        TextView mTvDisAgreeResult;

        @BindView(R.id.tv_auditing)
        TextView mTvAuditing;

        @BindView(R.id.tv_agree)
        TextView mTvAgree;

        @BindView(R.id.tv_disagree)
        TextView mTvDisagree;

        @BindView(R.id.ll_operate)
        LinearLayout mLlOperate;

        @BindView(R.id.view_line)
        View mLine;

        @BindView(R.id.tv_final_result)
        TextView mTvFinalResult;

        @BindView(R.id.tv_votes_new)
        TextView mTvVotes;

        @BindView(R.id.view_line_header)
        View mLineHeader;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A new instance is created on each bind. It captures that bind's item and result, so a tap
     * always confirms against the row's current entity.
     */
    private class AuditClickListener implements View.OnClickListener {

        private ProjScheduleEntity entity;

        private int auditResult;

        public AuditClickListener(final int auditResult, final ProjScheduleEntity item) {
            this.entity = item;
            this.auditResult = auditResult;
        }

        @Override
        public void onClick(final View view) {
            // A tap never sends the audit directly; it only opens the confirmation sheet.
            showAuditConfirm(entity, auditResult);
        }
    }

    private void showAuditConfirm(final ProjScheduleEntity item, final int auditResult) {
        // The sheet has a single added item at index 0, plus a cancel option, and
        // AuditConfirmListener acts on index 0 alone.
        new ActionSheet().addItem("\u786e\u8ba4").setTitle("\u786e\u8ba4\u5f53\u524d\u64cd\u4f5c\uff1f")
                .setOnActionListener(new AuditConfirmListener(item, auditResult)).setCancelEnabled(true).showInActivity();
    }

    /**
     * Carries the entity and result from the tap into the sheet callback, where the network
     * request is built.
     */
    private class AuditConfirmListener implements ActionSheet.OnActionSheetListener {

        private final ProjScheduleEntity entity;
        private final int auditResult;

        public AuditConfirmListener(final ProjScheduleEntity item, final int auditResult) {
            this.entity = item;
            this.auditResult = auditResult;
        }

        @Override
        public void onItemClick(final ActionSheet actionSheet, final int index, @Nullable final Object tag) {
            // Only the single added item sends a request; any other index does nothing.
            if (index == 0) {
                final OperateProjScheduleEntity operateProjScheduleEntity = new OperateProjScheduleEntity();
                operateProjScheduleEntity.setId(entity.getId());
                operateProjScheduleEntity.setTodoId(entity.getTodoId());
                operateProjScheduleEntity.setAuditResult(auditResult);
                final HttpRequest request = ApiRequests2.createTodoAudit(operateProjScheduleEntity);
                // When createTodoAudit returns null, a toast is shown and nothing is sent.
                if (request == null) {
                    ToastUtils.showToast("\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5...");
                    return;
                }
                // Only success is handled here. The adapter's own list is left unchanged, and the
                // posted ScheduleEvent(1) is the only signal that the audit went through.
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(final HttpRequest request, final Object tag) {
                        EventBus.getDefault().post(new ProjectScheduleFragment.ScheduleEvent(1));
                    }
                });
                // The listener is set before execute, so it is in place before the request can
                // finish.
                request.execute();
            }
        }
    }

}
