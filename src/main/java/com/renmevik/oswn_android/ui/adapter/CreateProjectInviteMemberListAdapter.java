/*
 * Shows project members as invite rows, each with a circular avatar, a nickname and a check image
 * that has three possible states. createItemViewHolder inflates one row layout for every view
 * type. bindItem fills that holder from a ProjectMembersInfo, and it picks the check image by
 * comparing the member with the session user and then reading the member's checked flag.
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
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.utils.ImageLoader;

public class CreateProjectInviteMemberListAdapter extends BaseListAdapter<ProjectMembersInfo> {

    /**
     * ButterKnife.bind fills the annotated fields from itemView through the matching ViewBinding
     * class, so the fields are set once the constructor returns.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_member_header)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_member_name)
        TextView mTvName;
        @BindView(R.id.iv_check)
        ImageView mCbCheck;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public CreateProjectInviteMemberListAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_invite_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder1, ProjectMembersInfo entity, int position) {

        final ViewHolder holder = (ViewHolder) holder1;

        // The tag is rewritten on every bind, so a recycled row carries the position of the item
        // it now shows rather than the one it last showed.
        holder.mCbCheck.setTag(position);

        // The option string goes to ImageLoader together with the avatar URL, and the result lands
        // in the circular header view.
        ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", holder.mCivIcon);
        holder.mTvName.setText(entity.getNickname());

        // The session-user test comes first, so the user's own row always shows user_has_checked
        // whatever its checked flag says; for example, a row whose user id equals the session id
        // and whose isChecked() is false still shows user_has_checked, while any other row shows
        // user_checked or user_un_checked from isChecked().
        if (entity.getUserId().equals(SessionManager.getInstance().getUserId())) {
            holder.mCbCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.user_has_checked));
        } else if (entity.isChecked()) {
            holder.mCbCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.user_checked));
        } else {
            holder.mCbCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.user_un_checked));
        }
    }
}
