/*
 * Renders a paged list of MeGroupMemberBean members. Each row shows an avatar, nickname, join
 * time, phone, invite number and two formatted amounts. createItemViewHolder inflates the row, and
 * its holder binds the views. bindItem rewrites every one of those views on each bind, so nothing
 * from a previous row remains in a reused holder.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.MeGroupMemberBean;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MoneyFormatter;

public class MeGroupPerformanceMemberAdapter extends LoadMoreRecyclerAdapter<MeGroupMemberBean> {
    public MeGroupPerformanceMemberAdapter(Context context) {
        super(context, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_performance_member, parent, false);
        return new PromotionPassViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, MeGroupMemberBean data, int position) {

        // The holder is always a PromotionPassViewHolder because createItemViewHolder builds only
        // that type.
        PromotionPassViewHolder pholder = (PromotionPassViewHolder) holder;
        ImageLoader.load(data.getAvatar(), "", pholder.mUserHead);
        pholder.mName.setText(data.getNickname());
        pholder.mTime.setText(DateUtils.formatTime(data.getCreateTime()));
        // The phone label is a literal prefix joined to getTel, not a string resource.
        pholder.mPhone.setText("手机号：" + data.getTel());
        pholder.mInviteNumber.setText(context.getString(R.string.group_157, data.getSalesNo()));
        // Concatenating with an empty string turns the formatted result into the String passed to
        // setText. The net amount on the next line is handled the same way.
        pholder.mMakeSum.setText("" + MoneyFormatter.formatCents(data.getAmount()));
        pholder.mProspectiveSum.setText("" + MoneyFormatter.formatCents(data.getNetAmount()));
    }

    /**
     * Fields are package-visible because the generated binding assigns them directly when
     * ButterKnife.bind runs.
     */
    public class PromotionPassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_header)
        ImageView mUserHead;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_time)
        TextView mTime;

        @BindView(R.id.tv_invite_number)
        TextView mInviteNumber;
        @BindView(R.id.tv_make_sum)
        TextView mMakeSum;
        @BindView(R.id.tv_prospective_sum)
        TextView mProspectiveSum;
        @BindView(R.id.tv_phone)
        TextView mPhone;

        PromotionPassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
