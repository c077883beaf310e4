/*
 * Lists group notice messages in item_group_notice_message rows. BaseListAdapter inflates rows
 * through createItemViewHolder and fills them in bindItem. Each row shows the sender's avatar and
 * nickname, the title, a plain-text form of the content, an expired or update badge, a coloured
 * status and a time. The badge and status views have their visibility set on every bind, because
 * row views are reused.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeMessageBean;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

/**
 * 团队消息列表
 */
public class GroupNoticeMessageAdapter extends BaseListAdapter<GroupNoticeMessageBean> {
    public GroupNoticeMessageAdapter(AdapterHost adapterHost) {
        super(adapterHost, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_notice_message, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final GroupNoticeMessageBean item, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80", viewHolder.mCircleImageView);
        viewHolder.mName.setText(item.getNickname());
        viewHolder.mTitle.setText(item.getTitle());
        // The content is the editor's HTML; the row shows its text.
        viewHolder.mContent.setText(Html.fromHtml(item.getContent()).toString().trim());
        // Expiry takes priority: an expired item always shows the badge, with selected set to
        // true. Otherwise the badge reads "更新", is not selected, and appears only when hasUpdate
        // is set.
        if (item.isExpired()) {
            viewHolder.mUPtip.setText("已过期");
            viewHolder.mUPtip.setSelected(true);
            viewHolder.mUPtip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mUPtip.setText("更新");
            viewHolder.mUPtip.setSelected(false);
            viewHolder.mUPtip.setVisibility(item.isHasUpdate() ? View.VISIBLE : View.GONE);
        }

        // Status 3 hides the status label. Any other status shows getStatusString, coloured
        // blue_base when it equals "待处理" and text_color_999 otherwise.
        if (item.getStatus() == 3) {
            viewHolder.mStatus.setVisibility(View.GONE);
        } else {
            viewHolder.mStatus.setVisibility(View.VISIBLE);
            viewHolder.mStatus.setText(item.getStatusString());
            if (item.getStatusString().equals("待处理")) {
                viewHolder.mStatus.setTextColor(context.getResources().getColor(R.color.blue_base));
            } else {
                viewHolder.mStatus.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
        }
        // The time follows hasUpdate: it shows the update time when that flag is set and the
        // creation time otherwise, including for expired items.
        viewHolder.mTime.setText(DateUtils.formatTime(item.isHasUpdate() ? item.getUpdateTime() : item.getCreateTime()));

    }

    /**
     * Holds one row's views. The fields are package-visible so the binding class can assign and
     * clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_apply_name)
        TextView mName;
        @BindView(R.id.tv_apply_time)
        TextView mTime;
        @BindView(R.id.tv_apply_content)
        TextView mTitle;
        @BindView(R.id.tv_result)
        TextView mStatus;
        @BindView(R.id.iv_apply_avatar)
        CircleImageView mCircleImageView;
        @BindView(R.id.tv_dispose_poll)
        TextView mContent;
        @BindView(R.id.tv_up_tip)
        TextView mUPtip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
