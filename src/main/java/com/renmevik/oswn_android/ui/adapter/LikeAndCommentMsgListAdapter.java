package com.renmevik.oswn_android.ui.adapter;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.MessageBodyEntity;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.NoticeSpanBuilder;

/**
 * Rows of like and comment notifications, each with the sender's avatar, name, time and a rich
 * text body.
 */
public class LikeAndCommentMsgListAdapter extends BaseListAdapter<MessageBodyEntity> {

    public LikeAndCommentMsgListAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new LikeAndCommentMsgListAdapter.ViewHolder(LayoutInflater.from(host).inflate(R.layout.item_like_and_comment_msg_list, parent, false));
    }


    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, final MessageBodyEntity data, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        ImageLoader.load(data.getAvatar(),
                "?imageMogr2/auto-orient/strip|imageView2/1/w/88/h/88", holder.mIvAvatar);

        holder.mTvContent.setText(NoticeSpanBuilder.buildNoticeSpannable(data, host));
        // Without a LinkMovementMethod, clickable spans in the body text would not respond to
        // taps.
        holder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

        holder.mTvTime.setText(DateUtils.formatTime(host, data.getCreateTime()));

        holder.mTvName.setText(data.getNickname());
        // The avatar and the name both open the sender's user centre. The listeners are set again
        // on every bind, so a recycled row always targets its current item.
        holder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUserCenter(data.getSenderId());
            }
        });


        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUserCenter(data.getSenderId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_user_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_content)
        TextView mTvContent;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
