/*
 * Shows a list of groups offered for invitation, one row per GroupInviteGroupResponseBean.
 * BaseListAdapter calls createItemViewHolder to inflate item_home_group_list into a ViewHolder,
 * whose constructor binds its views through ButterKnife. It then calls bindItem to fill that
 * holder from the bean at a position. Every view whose visibility depends on the item has its
 * visibility set on each bind, because row views are reused for different items.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupInviteGroupResponseBean;
import com.renmevik.oswn_android.ui.widget.SpannableTextView;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.glideUtils.RoundedCornersTransform;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

/**
 * 邀请群组列表适配器
 */
public class GroupInviteGroupAdapter extends BaseListAdapter<GroupInviteGroupResponseBean> {


    public GroupInviteGroupAdapter(AdapterHost adapterHost) {
        super(adapterHost, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so layout params are resolved, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_group_list, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final GroupInviteGroupResponseBean item, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //群组名
        viewHolder.groupName.setText(item.getProjectName());
        //群组简介
        viewHolder.groupIntro.setText(item.getProjectIntro());
        //群图片
        viewHolder.groupImg.setVisibility(View.VISIBLE);
        // Without a first image, the image view is hidden entirely. With one, Glide loads the
        // normalized URL plus a fixed image-processing query and draws it through a
        // RoundedCornersTransform of 4.
        if (!TextUtils.isEmpty(item.getFirstImage())) {
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCornersTransform(4));
            Glide.with(context)
                    .load(MediaUrlUtils.normalizeImageUrl(item.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                    .apply(options)
                    .into(viewHolder.groupImg);
        } else {
            viewHolder.groupImg.setVisibility(View.GONE);
        }
        // 设置公有群私有群
        viewHolder.groupIsPrivate.setVisibility(View.GONE);
        // The badge is hidden first and shown here only when isSecreted is 1. The freeze check
        // below reuses the same badge, so when both hold, the freeze text and colour replace the
        // private label because that check runs later.
        if (item.getIsSecreted() == 1) {
            viewHolder.groupIsPrivate.setVisibility(View.VISIBLE);
            viewHolder.groupIsPrivate.setText(R.string.article_004);
            viewHolder.groupIsPrivate.applyBorder();
        }
        // 设置收费群
        viewHolder.groupIsPay.setVisibility(View.GONE);
        //合伙人
        viewHolder.groupMgrName.setText(item.getManagers().get(0).getNickname());
        //参入人数
        viewHolder.groupActorNum.setText(item.getInvolverNum());
        //阅读数
        viewHolder.groupReadNum.setText(ChineseNumberFormatter.toWanNotation(item.getReadNum()));
        //设置冻结状态
        if (item.getStatus() == 3) {
            // Status 3 shows the freeze text in the shared badge, recoloured to text_color_999,
            // whatever the secret flag is.
            viewHolder.groupIsPrivate.setVisibility(View.VISIBLE);
            viewHolder.groupIsPrivate.setText(R.string.project_freeze);
            viewHolder.groupIsPrivate.setColor(context.getResources().getColor(R.color.text_color_999));
            viewHolder.groupIsPrivate.applyBorder();
        }
        //appName
        if (TextUtils.isEmpty(item.getAppName())) {
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the source
            // row. Any other app name is shown in it.
            viewHolder.llSmallProgramSource.setVisibility(View.GONE);
        } else {
            viewHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
            viewHolder.tvSmallProgramSource.setText(item.getAppName());
        }
    }

    /**
     * Holds one row's views. The fields have package visibility so that the binding class in this
     * package can assign and clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_hot_proj_name)
        TextView groupName;
        @BindView(R.id.tv_intro)
        TextView groupIntro;
        @BindView(R.id.iv_hot_proj_img)
        ImageView groupImg;
        @BindView(R.id.group_pay_stats)
        ImageView groupIsPay;
        @BindView(R.id.tv_project_private_status)
        StatueTextView groupIsPrivate;
        @BindView(R.id.tv_hot_name)
        SpannableTextView groupMgrName;
        @BindView(R.id.tv_actor_num)
        TextView groupActorNum;
        @BindView(R.id.tv_read_num)
        TextView groupReadNum;
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. Until this call returns, every field is
            // null.
            ButterKnife.bind(this, itemView);

        }
    }
}
