/*
 * Shows notice messages as rows with a time and rich content. createItemViewHolder inflates
 * item_notice_msg_list into a ButterKnife-bound ViewHolder, and bindItem fills it from a
 * MessageBodyEntity.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.MessageBodyEntity;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.NoticeSpanBuilder;

public class NoticeMsgListAdapter extends BaseListAdapter<MessageBodyEntity> {

    public NoticeMsgListAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_content)
        TextView mTvContent;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_msg_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final MessageBodyEntity entity, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // NoticeSpanBuilder turns the entity into spannable text. Setting LinkMovementMethod is
        // what lets any clickable spans in that text receive taps.
        viewHolder.mTvContent.setText(NoticeSpanBuilder.buildNoticeSpannable(entity, context));
        viewHolder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.mTvTime.setText(DateUtils.formatTime(context, entity.getCreateTime()));
    }


}
