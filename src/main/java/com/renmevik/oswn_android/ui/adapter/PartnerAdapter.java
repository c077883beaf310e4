/*
 * Shows a list of partners. Each row has an avatar, name, join date, phone, sales number, two
 * amounts and team size. The class extends LoadMoreRecyclerAdapter, which supplies context, and
 * overrides its createItemViewHolder and bindItem. createItemViewHolder inflates item_partner into
 * a PromotionPassViewHolder, and bindItem fills it from a PartnerBean. Tapping the team-size block
 * passes the partner's user id to the listener given through setItemClickListener.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.PartnerBean;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MoneyFormatter;

public class PartnerAdapter extends LoadMoreRecyclerAdapter<PartnerBean> {
    /**
     * A single listener for team-size taps; each setItemClickListener call replaces it.
     */
    private OnPartnerItemClickListener itemClickListener2;


    public PartnerAdapter(Context context) {
        super(context, 2);
    }


    public interface OnPartnerItemClickListener {
        void onPartnerItemClickListener(String id);
    }

    public void setItemClickListener(OnPartnerItemClickListener itemClickListener2) {
        this.itemClickListener2 = itemClickListener2;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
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
        @BindView(R.id.tv_persion_number)
        TextView tv_persion_number;
        @BindView(R.id.rl_persion_number_layout)
        RelativeLayout rl_persion_number_layout;

        PromotionPassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_partner, parent, false);
        return new PromotionPassViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final PartnerBean item, int position) {
        PromotionPassViewHolder viewHolder = (PromotionPassViewHolder) holder;

        ImageLoader.load(item.getAvatar(), "", viewHolder.mUserHead);
        viewHolder.mName.setText(item.getNickname());
        viewHolder.mTime.setText(DateUtils.formatDate(item.getCreateTime()));
        // The phone line is a fixed label followed by the raw tel value.
        viewHolder.mPhone.setText("手机号：" + item.getTel());
        viewHolder.mInviteNumber.setText(context.getString(R.string.group_157,item.getSalesNo()));
        // Both amounts go through MoneyFormatter.formatCents, and the empty-string prefix turns
        // each result into a String.
        viewHolder.mMakeSum.setText("" + MoneyFormatter.formatCents(item.getAmount()));
        viewHolder.mProspectiveSum.setText("" + MoneyFormatter.formatCents(item.getNetAmount()));
        // The "" prefix turns the team size into a String. Passed as a bare int, setText would
        // treat it as a string resource id.
        viewHolder.tv_persion_number.setText("" + item.getTeamSize());
        // A new listener is created on each bind and captures this row's item, so a reused holder
        // reports the current partner's user id.
        viewHolder.rl_persion_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener2.onPartnerItemClickListener(item.getPartnerUserId());
            }
        });

    }


}
