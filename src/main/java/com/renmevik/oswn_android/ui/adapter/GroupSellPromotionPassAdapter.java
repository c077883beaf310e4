/*
 * Shows promoters whose review has passed as rows of a paged RecyclerView. The base
 * LoadMoreRecyclerAdapter calls createItemViewHolder to inflate a row and bindItem to fill it from
 * one SellPromotionItemBean. Each holder gets its views injected by ButterKnife in its
 * constructor. Because rows are recycled, every optional line is explicitly hidden or shown on
 * each bind.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.SellPromotionItemBean;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MoneyFormatter;

/**
 * 审核通过的推广人列表适配器
 */
public class GroupSellPromotionPassAdapter extends LoadMoreRecyclerAdapter<SellPromotionItemBean> {

    public GroupSellPromotionPassAdapter(Context context) {
        // Always passes 2 as the style argument, where GroupSellProspectAdapter forwards a
        // caller-chosen value.
        super(context, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_group_sell_promotion_pass, parent, false);
        return new PromotionPassViewHolder(itemView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, SellPromotionItemBean data, int position) {
        // createItemViewHolder returns only PromotionPassViewHolder, so the cast holds for item
        // rows.
        PromotionPassViewHolder holder4 = (PromotionPassViewHolder) holder;
        ImageLoader.load(data.getAvatar(), "", holder4.mUserHead);
        holder4.mName.setText(data.getNickname());
        holder4.mTime.setText(DateUtils.formatDate(data.getAuditTime()));

        // Visibility is set in both branches because a recycled holder keeps its old state; a row
        // without an upline name bound after one with it would otherwise still show the old name.
        if (TextUtils.isEmpty(data.getUpSalesName())) {
            holder4.mInviteName.setVisibility(View.GONE);
        } else {
            holder4.mInviteName.setVisibility(View.VISIBLE);
            holder4.mInviteName.setText(context.getString(R.string.group_156, data.getUpSalesName()));
        }
        holder4.mInviteNumber.setText(context.getString(R.string.group_157, data.getSalesNo()));
        // Appending "" turns the count into a String, so setText receives text rather than the int
        // overload, which treats its argument as a resource id.
        holder4.mMakeSum.setText(data.getTotalOrderNum() + "");
        // The raw total is passed through MoneyFormatter.formatCents before display.
        holder4.mAccumulatedNumber.setText(MoneyFormatter.formatCents(data.getTotalAmount()));
        holder4.mProspectiveSum.setText(data.getCustomerNum() + "");
        holder4.mPhone.setText("手机号：" + data.getTel());
        // Same both-ways handling as the invite name: an empty or null remark hides the line,
        // otherwise it gets a fixed label prefix.
        if (TextUtils.isEmpty(data.getRemark())) {
            holder4.mRemark.setVisibility(View.GONE);
        } else {
            holder4.mRemark.setVisibility(View.VISIBLE);
            holder4.mRemark.setText("备注：" + data.getRemark());
        }
    }

    /**
     * Fields are package-private so the generated _ViewBinding class in this package can assign
     * them directly.
     */
    public class PromotionPassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_header)
        ImageView mUserHead;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_invite_name)
        TextView mInviteName;
        @BindView(R.id.tv_invite_number)
        TextView mInviteNumber;
        @BindView(R.id.tv_make_sum)
        TextView mMakeSum;
        @BindView(R.id.tv_accumulated_earnings)
        TextView mAccumulatedNumber;
        @BindView(R.id.tv_prospective_sum)
        TextView mProspectiveSum;
        @BindView(R.id.tv_phone)
        TextView mPhone;
        @BindView(R.id.tv_remark)
        TextView mRemark;

        PromotionPassViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the matching _ViewBinding constructor; the Unbinder it returns
            // is not kept here.
            ButterKnife.bind(this, itemView);
        }
    }
}
