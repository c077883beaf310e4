/*
 * Binds each ProjectMembersInfo into a row showing a circular avatar loaded by Glide and the
 * member's nickname. The base adapter supplies the context and the item list, and it calls the
 * create and bind hooks below.
 */
package com.renmevik.oswn_android.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;

/**
 * 项目排序+成员管理 适配器
 */

public class ProjSortManagerAdapter extends BaseGeneralRecyclerAdapter<ProjectMembersInfo> {

    public ProjSortManagerAdapter(Callback callback) {
        super(callback, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Every item uses the same layout, so the view type is ignored.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_proj_sort_manager, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final ProjectMembersInfo item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Appends a fixed image-processing query to the avatar URL; the placeholder shows while
        // loading and after a failed load.
        Glide.with(mContext)
                .load(item.getAvatar() + "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68")
                .placeholder(R.mipmap.morentouxiang)
                .error(R.mipmap.morentouxiang)
                .into(viewHolder.mIvHeader);
        viewHolder.tvName.setText(item.getNickname());
    }

    /**
     * Looks up the avatar and name views once per inflated row, so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mIvHeader;
        private TextView tvName;

        public ViewHolder(final View v) {
            super(v);
            mIvHeader = (CircleImageView) v.findViewById(R.id.iv_member_header);
            tvName = (TextView) v.findViewById(R.id.tv_member_name);
        }
    }
}
