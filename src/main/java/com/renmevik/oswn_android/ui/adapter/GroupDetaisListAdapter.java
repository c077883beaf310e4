/*
 * Shows group-buy groups in a load-more list. Each outer row shows the participant count and group
 * status and holds a nested vertical list of that group's participants. bindItem builds a new
 * inner GroupDetailsListTwoAdapter and LinearLayoutManager on every bind and keeps the adapter on
 * the holder, so the inner list always shows the bean just bound. Views in both holders are filled
 * by ButterKnife through their ViewBinding classes.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.GroupDetaisListBean;
import com.renmevik.oswn_android.utils.DateUtils;

import java.util.ArrayList;

public class GroupDetaisListAdapter extends LoadMoreRecyclerAdapter<GroupDetaisListBean> {

    public GroupDetaisListAdapter(Context context) {
        super(context, 2);
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_details_list, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, GroupDetaisListBean bean, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The label reads as participant count followed by the bean's user number.
        myViewHolder.tv_group_details_number.setText("参团人数:"+bean.getUserNum());
        // Status 1 shows as in progress; any other value shows as successful. Both cases use the
        // same color.
        if(bean.getStatus()==1){
            //拼团中
            myViewHolder.tv_group_details_status.setTextColor(context.getResources().getColor(R.color.color_3FE));
            myViewHolder.tv_group_details_status.setText("拼团中");
        }else{
            //拼团成功
            myViewHolder.tv_group_details_status.setTextColor(context.getResources().getColor(R.color.color_3FE));
            myViewHolder.tv_group_details_status.setText("拼团成功");
        }
        //参团成员列表
        myViewHolder.twoAdapter = new GroupDetailsListTwoAdapter(context,bean.getUserList(),position);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        myViewHolder.rv_group_details_layout.setLayoutManager(manager);
        myViewHolder.rv_group_details_layout.setAdapter(myViewHolder.twoAdapter);
    }


    /**
     * Non-static inner class; it takes the participant list and the outer row position when built.
     */
    class GroupDetailsListTwoAdapter extends RecyclerView.Adapter<GroupDetailsListTwoAdapter.ViewHolder>{

        private ArrayList<GroupDetaisListBean.UserList> userList;
        private Context context;
        private int groupPosition;

        public GroupDetailsListTwoAdapter(Context context,ArrayList<GroupDetaisListBean.UserList> userListList,int groupPosition) {
            this.userList = userListList;
            this.groupPosition = groupPosition;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflates from the parent's own context rather than from a stored one.
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_details_two_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder,  int j) {
            // j stays below getItemCount, so get cannot run past the list.
            GroupDetaisListBean.UserList bean = userList.get(j);
            viewHolder.tv_group_details_name.setText(bean.getNickname());
            // Trade time goes through DateUtils.formatTime without a context, unlike the outer
            // list's uses.
            viewHolder.tv_group_details_timenumber.setText(DateUtils.formatTime(bean.getTradeTime()));
        }



        class ViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_group_details_name)
            TextView tv_group_details_name;
            @BindView(R.id.tv_group_details_timenumber)
            TextView tv_group_details_timenumber;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }


        @Override
        public int getItemCount() {
            // A null participant list yields an empty inner list instead of a crash.
            return userList==null?0:userList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_group_details_number)
        TextView tv_group_details_number;
        @BindView(R.id.tv_group_details_status)
        TextView tv_group_details_status;
        @BindView(R.id.rv_group_details_layout)
        RecyclerView rv_group_details_layout;

        /**
         * Holds the adapter made by the last bindItem for this row.
         */
        private GroupDetailsListTwoAdapter twoAdapter;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
