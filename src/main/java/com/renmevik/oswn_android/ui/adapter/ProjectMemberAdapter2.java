/*
 * Shows project members as avatar-and-nickname rows on top of BaseListAdapter. Batches arrive
 * through updateItems, which skips members already in the previous batch. Binding a row sets only
 * the image and the name.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.utils.ImageLoader;

/**
 * 项目成员排序适配器
 */
public class ProjectMemberAdapter2 extends BaseListAdapter<ProjectMembersInfo> {
    public ProjectMemberAdapter2(AdapterHost host) {
        // Passes mode 0 to the base adapter, unlike the comment adapter's 2.
        super(host, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_proj_sort_manager, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ProjectMembersInfo item, int position) {
        MemberViewHolder holder1 = (MemberViewHolder) holder;
        // Loads the avatar with the same processing-suffix pattern as the comment rows, here with
        // 68 in place of 66.
        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", holder1.avatarView);
        holder1.nameView.setText(item.getNickname());
    }

    /**
     * Caches the avatar and name views so binding does no view lookups.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView avatarView;
        private TextView nameView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_member_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_member_name);
        }
    }
}
