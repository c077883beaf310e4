/*
 * Binds notice user rows. Each row shows an avatar, a nickname, an optional operation time and a
 * status whose text, color, arrow and click behavior come from item.getStatusFrom(isOwner,
 * userType). Tapping the avatar or name opens that user's center. Tapping a viewable status opens
 * a single-form activity with the group id and the user's name and id. setGroupInfo must be called
 * before rows bind, because bindItem and openSingleForm read the fields it sets.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeUserItemBean;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

public class GroupNoticeUserLIstAdapter extends BaseListAdapter<GroupNoticeUserItemBean> {

    /**
     * These are read on every bind; until setGroupInfo runs, isOwner and userType stay false and
     * 0, and groupId stays null.
     */
    private boolean isOwner;
    private int userType;
    private String groupId;

    public void setGroupInfo(String groupId, boolean isOwner, int userType) {
        this.groupId = groupId;
        this.isOwner = isOwner;
        this.userType = userType;
    }

    /**
     * Starts the activity by route name, with the group id and the row's nickname and user id as
     * extras. groupId is read at tap time, so a later setGroupInfo changes what is sent.
     */
    private void openSingleForm(GroupNoticeUserItemBean item, View v) {
        Intent intent = new Intent();
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_user_old_name", item.getNickname());
        intent.putExtra("group_user_old_id", item.getUserId());
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeUserSingleForm", intent);
    }

    public GroupNoticeUserLIstAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final GroupNoticeUserItemBean item, int position) {
        final UserViewHolder viewHolder = (UserViewHolder) holder;
        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80", viewHolder.mUserIoc);
        viewHolder.mName.setText(item.getNickname());
        // An operation time of 0 hides the time view, and the other branch sets it back to VISIBLE
        // because holders are recycled.
        if (item.getOperTime() == 0) {
            viewHolder.mTime.setVisibility(View.GONE);
        } else {
            viewHolder.mTime.setVisibility(View.VISIBLE);
            viewHolder.mTime.setText(DateUtils.formatTime(item.getOperTime()));
        }
        // One status object drives the text, color, arrow and click handling below, so these
        // always agree for a row.
        GroupNoticeUserItemBean.IsLookFrom isLookFrom = item.getStatusFrom(isOwner, userType);
        viewHolder.mStatus.setText(isLookFrom.getValue());
        viewHolder.mStatus.setTextColor(context.getResources().getColor(isLookFrom.getTextColor()));
        viewHolder.mArrows.setVisibility(isLookFrom.isLook() ? View.VISIBLE : View.GONE);
        // The click listener is only set when viewable, and cleared otherwise so a recycled holder
        // does not keep one from an earlier viewable row.
        if (isLookFrom.isLook()) {
            viewHolder.mLookFrom.setOnClickListener(v -> {
                openSingleForm(item, v);
            });
        } else {
            viewHolder.mLookFrom.setOnClickListener(null);
        }
        // One listener is shared by the avatar and the name, and both are set on every bind so a
        // recycled row opens the current user.
        View.OnClickListener openUser = v -> {
            openUser(item, v);
        };
        viewHolder.mUserIoc.setOnClickListener(openUser);
        viewHolder.mName.setOnClickListener(openUser);
    }

    private static void openUser(GroupNoticeUserItemBean item, View v) {
        AppRouter.openUserCenter(item.getUserId());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder返回
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_notice_user, parent, false));
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sum)
        TextView mSum;
        @BindView(R.id.iv_user_ioc)
        CircleImageView mUserIoc;
        @BindView(R.id.tv_user_name)
        TextView mName;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_status)
        TextView mStatus;
        @BindView(R.id.im_back_arrows)
        ImageView mArrows;
        @BindView(R.id.ll_onclick_from_data)
        LinearLayout mLookFrom;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
