/*
 * Shows group members, each with an avatar, nickname, admin tag and check icon, in a list with a
 * footer row. For each member, the check icon and whether the row is enabled depend on the
 * member's role and the isNowSelect flag, and the admin tag depends on listType and the member's
 * identityType. Rows are created from item_project_invite_member, and their views are bound by
 * ButterKnife in the ViewHolder.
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
import com.renmevik.oswn_android.bean.response.group.GroupMemberListResponseBean;
import com.renmevik.oswn_android.utils.ImageLoader;

public class groupAllMemberAdapter extends BaseListAdapter<GroupMemberListResponseBean> {

    private int listType;

    /**
     * The footer mode is passed to the parent, and listType is kept for bindItem, which shows
     * admin tags only when it is 1.
     */
    public groupAllMemberAdapter(AdapterHost options, int listType) {
        super(options, MODE_FOOTER);
        this.listType = listType;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, GroupMemberListResponseBean entity, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", holder.mCivIcon);
        holder.mTvName.setText(entity.getNickname());
        // Both conditions must hold: listType 1 for the list and identityType 2 for the member.
        boolean isAdmin = listType == 1 && entity.getIdentityType() == 2;
        holder.mAdminTip.setVisibility(isAdmin ? View.VISIBLE : View.GONE);//管理员标签
        // Every branch sets enabled, so a recycled holder that was disabled for a role 1 member is
        // enabled again when it is bound to another member. selected is only cleared in this
        // branch.
        if (entity.getRole() == 1) {
            holder.mCbCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.user_has_checked));
            holder.itemView.setEnabled(false);
            holder.itemView.setSelected(false);
        } else if (entity.isNowSelect()) {
            holder.itemView.setEnabled(true);
            holder.mCbCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.user_checked));
        } else {
            holder.itemView.setEnabled(true);
            holder.mCbCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.user_un_checked));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with the adapter's context rather than the parent's, and attached to
        // nothing, so RecyclerView can add it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_project_invite_member, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_member_header)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_member_name)
        TextView mTvName;
        @BindView(R.id.iv_check)
        ImageView mCbCheck;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.tv_item_admin_tip)
        TextView mAdminTip;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView; a missing id throws at this
            // point, not later when a row is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
