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
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.utils.ImageLoader;

/**
 * Rows of project members shown in the invite list. setRole must be called before any row binds,
 * since binding calls role.equals without a null check.
 */
public class InviteMemberListAdapter extends BaseListAdapter<ProjectMembersInfo> {

    private String role;

    public InviteMemberListAdapter(AdapterHost host) {
        super(host, 2);
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new InviteMemberListAdapter.ViewHolder(LayoutInflater.from(host).inflate(R.layout.item_project_invite_member, parent, false));
    }


    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, final ProjectMembersInfo data, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The position tag lets a click handler on the icon find which row was tapped.
        holder.mCbCheck.setTag(position);
        ImageLoader.load(data.getAvatar(),
                "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", holder.mCivIcon);
        holder.mTvName.setText(data.getNickname());

        // A role of 0 always shows a toggle icon driven by isChecked, whatever the viewer's role.
        if (data.getRole() == 0) {
            if (data.isChecked()) {
                holder.mCbCheck.setImageDrawable(host.getResources().getDrawable(R.mipmap.user_checked));
            } else {
                holder.mCbCheck.setImageDrawable(host.getResources().getDrawable(R.mipmap.user_un_checked));
            }
        } else if (role.equals("actor") && data.getRole() != 0) {
            holder.mCbCheck.setImageDrawable(host.getResources().getDrawable(R.mipmap.user_has_checked));
        } else if (role.equals("manager") && data.getRole() == 2) {
            holder.mCbCheck.setImageDrawable(host.getResources().getDrawable(R.mipmap.user_has_checked));
        } else {
            if (data.isChecked()) {
                holder.mCbCheck.setImageDrawable(host.getResources().getDrawable(R.mipmap.user_checked));
            } else {
                holder.mCbCheck.setImageDrawable(host.getResources().getDrawable(R.mipmap.user_un_checked));
            }
        }
        // Reset first so a recycled row from a joined member does not keep the label visible.
        holder.mUserApplyStatus.setVisibility(View.GONE);
        if (role.equals("manager")) {
            if (data.isJoined()) {
                holder.mUserApplyStatus.setVisibility(View.VISIBLE);
            }
        }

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
        @BindView(R.id.tv_member_date)
        TextView mUserApplyStatus;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
