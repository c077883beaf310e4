/*
 * Shows members as rows with a round avatar and a nickname, on top of BaseListAdapter, which calls
 * createItemViewHolder for each new row and bindItem for each item to show. The row layout is a
 * shared member row whose arrow this list hides. The holder's views are filled by ButterKnife
 * through its ViewBinding class.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupAdmniLeaseResponseBean;
import com.renmevik.oswn_android.utils.ImageLoader;

public class GroupAdminLeaseAdapter extends BaseListAdapter<GroupAdmniLeaseResponseBean> {


    public GroupAdminLeaseAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached (false), so its layout
        // params come from the parent while RecyclerView still does the attaching.
        return new AdminLeaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_proj_member_list, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, GroupAdmniLeaseResponseBean item, int position) {
        AdminLeaseViewHolder viewHolder = (AdminLeaseViewHolder) holder;
        // The arrow is hidden on every bind rather than once, so a reused row never shows it.
        viewHolder.mIvArrow.setVisibility(View.GONE);
        viewHolder.mTvName.setText(item.getNickname());
        //头像
        ImageLoader.load(item.getAvatar(),"?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68",viewHolder.mCivIcon);
    }


    public static class AdminLeaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * 成员头像
         */
        @BindView(R.id.iv_member_header)
        CircleImageView mCivIcon;
        /**
         * 成员名字
         */
        @BindView(R.id.tv_member_name)
        TextView mTvName;
        /**
         * 箭头
         */
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;

        public AdminLeaseViewHolder(View itemView) {
            super(itemView);
            // Binding fills the three package-visible fields through the matching ViewBinding, so
            // they cannot be private and are usable only after this call.
            ButterKnife.bind(this, itemView);
        }
    }

}
