/*
 * Shows one row per SellProspectResponseBean with avatar, nickname and the date its effect ends,
 * and opens the customer's user center when the avatar is tapped. bindItem fills holders created
 * from the item_my_sell_propect layout. The end-time text comes from one string resource, filled
 * with either a formatted date or a fixed no-limit label.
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
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.group.SellProspectResponseBean;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.DateUtils;

public class MySellPropectItemAdapter extends LoadMoreRecyclerAdapter<SellProspectResponseBean> {


    public MySellPropectItemAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final SellProspectResponseBean bean, final int position) {
        final MyViewHolder h = (MyViewHolder) holder;
        ImageLoader.load(bean.getAvatar(), "", h.mUserHead);

        h.mName.setText(bean.getNickname());

        // The date is formatted for every row, even when the no-limit label replaces it below.
        String endTime = DateUtils.formatDate(bean.getEffectEndDate());
        // end dates this far ahead mean the entry never expires
        if (bean.getEffectEndDate() >= 32472115200000L) {
            h.mEndTime.setText(context.getString(R.string.todo_dispose_time_end, "无期限"));
        } else {
            h.mEndTime.setText(context.getString(R.string.todo_dispose_time_end, endTime));
        }

        h.mUserHead.setOnClickListener(v -> openCustomerProfile(bean, v));
    }


    private static void openCustomerProfile(SellProspectResponseBean item, View view) {
        // The customer id, not a sales user id, picks the profile to open.
        AppRouter.openUserCenter(item.getCustomerId());
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_sell_propect, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.im_user_head)
        ImageView mUserHead;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_end_time)
        TextView mEndTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
