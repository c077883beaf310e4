/*
 * Shows a paged list of MeGroupMemberBean records, one row per member with an avatar, nickname,
 * sales amount and net sales amount. createItemViewHolder inflates the row, and the holder binds
 * its views. bindItem then writes the bean's values into those views.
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
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MoneyFormatter;

public class MeGroupPerformanceDetailsAdapter extends LoadMoreRecyclerAdapter<MeGroupMemberBean> {

    public MeGroupPerformanceDetailsAdapter(Context context) {
        super(context, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with parent for layout parameters but left unattached, since the
        // list attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_performance_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, MeGroupMemberBean data, int position) {
        MyViewHolder myHodler = (MyViewHolder) holder;
        // A null entry skips every write, leaving the holder's views as they were.
        if (data != null) {
            ImageLoader.load(data.getAvatar(), "", myHodler.iv_performance_avatar);
            myHodler.tv_performance_name.setText(data.getNickname());
            // Both amounts go through MoneyFormatter.formatCents: the sales amount here and the
            // net amount on the next line.
            myHodler.tv_performance_amount.setText(MoneyFormatter.formatCents(data.getAmount()));
            myHodler.tv_performance_netamount.setText(MoneyFormatter.formatCents(data.getNetAmount()));
        }
    }

    /**
     * Fields are package-visible so the generated binding can assign them when ButterKnife.bind
     * runs in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_performance_avatar)
        ImageView iv_performance_avatar;//头像
        @BindView(R.id.tv_performance_name)
        TextView tv_performance_name;//名字
        @BindView(R.id.tv_performance_amount)
        TextView tv_performance_amount;//销售额
        @BindView(R.id.tv_performance_netamount)
        TextView tv_performance_netamount;//净销售额

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
