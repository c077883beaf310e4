/*
 * Shows project member records as plain rows with only avatar and nickname. It reuses the
 * item_proj_member_list layout that ProjectMemberAdapter uses, but has no header row and no
 * role-dependent status text.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.utils.ImageLoader;

public class ProjectNormalMemberAdapter extends BaseListAdapter<ProjectMembersInfo> {

    private String role;

    public void setRole(final String itemRole) {
        this.role = itemRole;
    }

    public ProjectNormalMemberAdapter(final BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    /**
     * All view types get the same member row, since no header factory is implemented here.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_proj_member_list, parent, false));
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder holder, final ProjectMembersInfo item, final int position) {
        final ViewHolder memberHolder = (ViewHolder) holder;
        // mTvData is bound but never written, so it shows whatever the layout defines. The URL
        // suffix asks ImageLoader for an 88 by 88 size.
        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/88/h/88", memberHolder.mCivIcon);
        memberHolder.mTvName.setText(item.getNickname());
    }

    /**
     * Row holder whose three fields ButterKnife.bind fills in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_member_header)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_member_name)
        TextView mTvName;
        @BindView(R.id.tv_member_date)
        TextView mTvData;


        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
