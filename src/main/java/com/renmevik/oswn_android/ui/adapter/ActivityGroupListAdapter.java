/*
 * Shows a paged list of group-buy entries, one row per GroupListBean, on top of
 * LoadMoreRecyclerAdapter. createItemViewHolder inflates item_group_list into a MyViewHolder.
 * bindItem fills its text and sets per-status button state. Clicks on edit, stop/delete and detail
 * go to the OnGroupActionListener, which setListener must supply before the user taps any button.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupListBean;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

/**
 * 功能: 活动拼团信息列表
 */
public class ActivityGroupListAdapter extends LoadMoreRecyclerAdapter<GroupListBean> {

    /**
     * Receives every button click; the click handlers call it without a null check, so it has to
     * be set before rows can be tapped.
     */
    private OnGroupActionListener listener;

    /**
     * onStopOrDelete gets an action code of 1 (stop) or 2 (delete), not the raw item status.
     */
    public interface OnGroupActionListener {
        void onStopOrDelete(int position,int status,String id);
        void onEdit(int position,View view,String id);
        void onDetail(int position,View view,GroupListBean bean);
    }
    public ActivityGroupListAdapter(Context context) {
        super(context, 2);
    }

    public void setListener(OnGroupActionListener listener) {
        this.listener = listener;
    }
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, GroupListBean data, int position) {
        // The cast holds because createItemViewHolder only ever returns MyViewHolder.
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.tv_group_title.setText(data.getGroupTitle());
        holder.tv_group_number.setText("成团人数："+data.getGroupUser());
        holder.tv_group_price.setText("拼团价格："+ MoneyFormatter.formatCents(data.getGroupPrice()));
        holder.tv_group_date.setText(DateUtils.formatDate(data.getStartDate())+" 至 "+ DateUtils.formatDate(data.getEndDate()));

        // This stays null for any status other than 0, 1 or 2, so the status label is cleared. The
        // buttons then keep whatever visibility and text the recycled row last had.
        String status = null;
        // Status 0 hides the edit button and labels the stop/delete button for deletion.
        if(data.getStatus()==0){
            holder.tv_group_edit.setVisibility(View.GONE);
            holder.tv_group_stopanddelette.setText("删除");
            holder.tv_group_status.setTextColor(context.getResources().getColor(R.color.black));
            status = "未开始";
        }else if(data.getStatus()==1){
            holder.tv_group_status.setTextColor(context.getResources().getColor(R.color.color_3FE));
            // A recycled row may have had the edit button hidden by status 0 or 2, so status 1
            // must make it visible again.
            holder.tv_group_edit.setText("编辑");
            holder.tv_group_edit.setVisibility(View.VISIBLE);
            holder.tv_group_stopanddelette.setText("停止拼团");
            holder.tv_group_detail.setText("详情");
            status="进行中";

        }else if(data.getStatus()==2){
            holder.tv_group_status.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_group_edit.setVisibility(View.GONE);
            holder.tv_group_stopanddelette.setText("删除");
            status="已结束";
        }
        // The detail label is reset for every status, not only for status 1.
        holder.tv_group_detail.setText("详情");
        holder.tv_group_status.setText(status);

        // Listeners are replaced on each bind. The position and data captured here belong to the
        // item this row shows now.
        holder.tv_group_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEdit(position,view,data.getId());
            }
        });
        holder.tv_group_stopanddelette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //停止拼团
                if(data.getStatus()==1){
                    listener.onStopOrDelete(position,1,data.getId());

                }else{//删除拼团
                    listener.onStopOrDelete(position,2,data.getId());

                }
            }
        });
        holder.tv_group_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDetail(position,view,data);
            }
        });
    }

    /**
     * Inner (non-static) class, so it holds a reference to the adapter; its fields are filled by
     * ButterKnife.bind in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_title)
        TextView tv_group_title;
        @BindView(R.id.tv_group_number)
        TextView tv_group_number;


        @BindView(R.id.tv_group_date)
        TextView tv_group_date;
        @BindView(R.id.tv_group_status)
        TextView tv_group_status;


        @BindView(R.id.tv_group_price)
        TextView tv_group_price;
        @BindView(R.id.tv_group_edit)
        TextView tv_group_edit;
        @BindView(R.id.tv_group_stopanddelette)
        TextView tv_group_stopanddelette;
        @BindView(R.id.tv_group_detail)
        TextView tv_group_detail;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
