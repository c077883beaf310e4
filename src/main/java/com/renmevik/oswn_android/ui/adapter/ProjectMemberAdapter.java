/*
 * Shows project member records as rows with avatar, nickname and a status line, plus one extra
 * header row supplied through the ExtraViewHolderFactory hooks. The header comes from
 * createExtraViewHolder and bindExtraViewHolder, and member rows from createItemViewHolder and
 * bindItem. The status line depends on the item's joined flag and on the role given to setRole, so
 * setRole must be called before any non-joined member is bound.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.utils.ImageLoader;

public class ProjectMemberAdapter extends BaseListAdapter<ProjectMembersInfo> implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory {

    /**
     * Compared against "manager" and "actor" in bindItem; it must be non-null by then.
     */
    private String role;

    public void setRole(final String itemRole) {
        this.role = itemRole;
    }

    public ProjectMemberAdapter(final BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.header_fragment_bind_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void bindExtraViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // The listener is attached again on every bind. Setting it makes the header clickable, but
        // onHeaderClick does nothing.
        headerViewHolder.mHeader.setOnClickListener(ProjectMemberAdapter::onHeaderClick);
    }

    private static void onHeaderClick(final View view) {
        // Header clicks have no action.
    }

    /**
     * Delegates unchanged, so BaseListAdapter alone decides which positions are header or member
     * rows.
     */
    @Override
    public int getItemViewType(final int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_proj_member_list, parent, false));
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder holder, final ProjectMembersInfo item, final int position) {
        final ViewHolder memberHolder = (ViewHolder) holder;
        // Every branch sets the text, including to empty, so a recycled holder never keeps an
        // earlier member's status. Joined members get an empty status. Non-joined members show
        // proj_management_052 only when the role is "manager" or "actor".
        if (item.isJoined()) {
            memberHolder.mTvData.setText("");
        } else {
            if (role.equals("manager") || role.equals("actor")) {
                memberHolder.mTvData.setText(R.string.proj_management_052);
            } else {
                memberHolder.mTvData.setText("");
            }
        }
        // The suffix is passed to ImageLoader with the avatar URL and asks for a 68 by 68 size,
        // where ProjectNormalMemberAdapter asks for 88.
        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", memberHolder.mCivIcon);
        memberHolder.mTvName.setText(item.getNickname());
    }

    /**
     * Holds the header's clickable container. ButterKnife.bind fills mHeader in the constructor.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_header)
        RelativeLayout mHeader;

        public HeaderViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds one member row's avatar, name and status views, all filled by ButterKnife.bind in the
     * constructor.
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
