/*
 * Binds each group member into a row of a fixed layout, showing the avatar, the nickname and extra
 * parts chosen by an adapter-wide display mode. The mode and the group context are read at bind
 * time, so setDisplayMode and setGroupInfo should be called before the list binds or refreshes. In
 * mode 2 a receipt row shows the action time and a status derived from the viewer's manager flag
 * and role. Tapping the avatar or name opens that member's profile, and tapping a viewable status
 * opens that member's form.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.group.GroupActorInfoItemBean;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeUserItemBean;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 机构人员子item
 */
public class GroupActorUserItemChildAdapter extends BaseQuickAdapter<GroupActorInfoItemBean.MembersBean, BaseViewHolder> {
    /**
     * Defaults to 0, so rows show the admin tag until another mode is set.
     */
    private int displayMode; // 显示样式 0:默认(显示管理员标识) 1:紧凑行高 2:显示通知回执状态
    /**
     * This field and the two below are read only in mode 2 and in openNoticeUserForm; they are
     * null, 0 and false until setGroupInfo runs.
     */
    private String groupId;
    private int statusRole;
    private boolean isManager;

    public GroupActorUserItemChildAdapter(@NonNull List<GroupActorInfoItemBean.MembersBean> data) {
        super(R.layout.item_itme_actor_user_info, data);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setGroupInfo(String groupId, boolean isManager, int statusRole) {
        this.groupId = groupId;
        this.isManager = isManager;
        this.statusRole = statusRole;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupActorInfoItemBean.MembersBean item) {
        ImageView imHeader = helper.getView(R.id.iv_member_header);
        TextView tvName = helper.getView(R.id.tv_member_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        LinearLayout linearLayout = helper.getView(R.id.ll_onclick_from_data);
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView imageView = helper.getView(R.id.im_back_arrows);
        TextView tvIdentityState = helper.getView(R.id.tv_item_admin_tip);

        LinearLayout llItem = helper.getView(R.id.ll_item);
        RelativeLayout rlUserIc = helper.getView(R.id.rl_user_ic);

        // The suffix string is passed to ImageLoader together with the avatar address.
        ImageLoader.load(item.getAvatar(),
                "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", imHeader);
        tvName.setText(item.getNickname());

        // The compact heights are given in dp and converted to pixels. The icon container is set
        // 1dp shorter than the row.
        if (displayMode == 1) {
            ViewGroup.LayoutParams layoutParams = llItem.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(50.0F);
            llItem.setLayoutParams(layoutParams);
            llItem.requestLayout();

            ViewGroup.LayoutParams layoutParams1 = rlUserIc.getLayoutParams();
            layoutParams1.height = DensityUtils.dpToPx(49.0F);
            rlUserIc.setLayoutParams(layoutParams1);
            rlUserIc.requestLayout();
        }
        if (displayMode == 0) {
            // Only identityType 2 shows the tag; any other value hides it.
            tvIdentityState.setVisibility(item.getIdentityType() == 2 ? View.VISIBLE : View.GONE);
        } else {
            tvIdentityState.setVisibility(View.GONE);
        }

        if (displayMode == 2) {
            linearLayout.setVisibility(View.VISIBLE);
            // When isOper is 0, both the time and the whole status row are hidden, overriding the
            // VISIBLE set just above.
            if (item.getIsOper() == 0) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(DateUtils.formatTime(item.getOperTime()));
            }
            if (item.getIsOper() == 0) {
                linearLayout.setVisibility(View.GONE);
            } else {
                // The status text, its color resource and whether it can be opened all depend on
                // the viewer's isManager and statusRole, not only on the member.
                GroupNoticeUserItemBean.IsLookFrom isLookFrom = item.getStatusFrom(isManager, statusRole);
                tvStatus.setText(isLookFrom.getValue());
                tvStatus.setTextColor(mContext.getResources().getColor(isLookFrom.getTextColor()));
                imageView.setVisibility(isLookFrom.isLook() ? View.VISIBLE : View.GONE);
                if (isLookFrom.isLook()){
                    // Attached only when isLook() is true and cleared otherwise, since views are
                    // recycled and a row must not keep an earlier row's listener.
                    linearLayout.setOnClickListener(v->{
                        openNoticeUserForm(item, v);
                    });
                } else {
                    linearLayout.setOnClickListener(null);
                }
            }
        } else {
            tvTime.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }
        // A new listener is created on every bind, so a recycled row always opens the profile of
        // the item it currently shows.
        View.OnClickListener onClickListener = v -> {
            openUserProfile(item, v);
        };
        imHeader.setOnClickListener(onClickListener);
        tvName.setOnClickListener(onClickListener);
    }

    /**
     * 机构编委会人员已读查看填写内容
     */
    private void openNoticeUserForm(GroupActorInfoItemBean.MembersBean item, View view) {
        // Carries the group id with the member's nickname and user id under the keys the form
        // screen reads. The target screen is named by a string instead of a class reference.
        Intent intent = new Intent();
        intent.putExtra("group_id",groupId);
        intent.putExtra("group_user_old_name", item.getNickname());
        intent.putExtra("group_user_old_id", item.getUserId());
        String clsName = ".ui.activity.project.GroupNoticeUserSingleForm";
        ActivityRouter.getInstance().startActivity(clsName, intent);
    }


    /**
     * 查看用户
     */
    private static void openUserProfile(GroupActorInfoItemBean.MembersBean item, View view) {
        // Only the user id is needed; the tapped view is not used.
        AppRouter.openUserCenter(item.getUserId());
    }
}
