/*
 * Lists applications that have already been handled. It reuses the item_proj_schedule row layout,
 * hides that layout's operate controls and divider, and shows the applicant, time, content, avatar
 * and audit result name. The agree and disagree result views are bound but never set here, so they
 * keep the layout's defaults.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

/**
 * 已处理的申请列表
 */
public class MyHandledListeAdapter extends BaseListAdapter<ProjScheduleEntity> {

    public MyHandledListeAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_proj_schedule, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ProjScheduleEntity item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Both views are hidden on every bind, so a recycled holder can never show the operate
        // buttons in this list.
        vh.mLine.setVisibility(View.GONE);
        vh.mLlOperate.setVisibility(View.GONE);
        vh.mTvName.setText(item.getApplyUserName());
        // The apply time is turned into display text by DateUtils.formatTime, which is given the
        // adapter's context.
        vh.mTvTime.setText(DateUtils.formatTime(context, item.getApplyTime()));
        vh.mTvContent.setText(item.getApplyContent());
        // The audit result name goes into the status view, and its size is forced to 14sp on every
        // bind whatever size the layout sets.
        vh.mTvSelfStatue.setText(item.getAuditResultName());
        vh.mTvSelfStatue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ImageLoader.load(item.getAvatar(), "", vh.mIvAvatar);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_self_statue)
        TextView mTvSelfStatue;
        @BindView(R.id.tv_apply_content)
        TextView mTvContent;
        @BindView(R.id.iv_apply_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_apply_name)
        TextView mTvName;
        @BindView(R.id.tv_apply_time)
        TextView mTvTime;
        @BindView(R.id.tv_agree_result)
        TextView mTvAgreeResult;
        @BindView(R.id.tv_disagree_result)
        TextView mTvDisAgreeResult;
        @BindView(R.id.ll_operate)
        LinearLayout mLlOperate;
        @BindView(R.id.view_line)
        View mLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
