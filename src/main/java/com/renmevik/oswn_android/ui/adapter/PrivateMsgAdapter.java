/*
 * Shows a private conversation as a list of chat rows, using a sender layout when a message's
 * sender id matches the logged-in session user and a receiver layout otherwise. The base adapter
 * calls getItemViewType, then onCreateDefaultViewHolder and onBindDefaultViewHolder, which fill in
 * text, formatted time and avatar and attach click listeners. Tapping an avatar opens that user's
 * profile screen. Tapping the error icon on a failed outgoing message re-sends its text to
 * receiverId, and the request callbacks switch between the icon and a progress bar.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.SendMessageEntity;
import com.renmevik.oswn_android.bean.response.MessageContentEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.utils.DateUtils;

public class PrivateMsgAdapter extends BaseGeneralRecyclerAdapter<MessageContentEntity> {
    private static final int SENDER = 1;
    private static final int RECEIVER = 2;
    /**
     * Target user of the conversation; every re-send built by ReSendMsgListener is addressed to
     * it, whatever the message item holds.
     */
    private String receiverId;

    public PrivateMsgAdapter(String mReceiveId, Callback callback) {
        super(callback, 0);
        receiverId = mReceiveId;
    }

    @Override
    public int getItemViewType(int position) {
        MessageContentEntity item = getItem(position);
        // The sender id must be non-null, since equals is called on it. For example, a sender id
        // equal to the session user id gives SENDER (1), and any other id gives RECEIVER (2).
        return item.getSendUserId().equals(SessionManager.getInstance().getUserId()) ? SENDER : RECEIVER;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Each type inflates its own layout, so the bind step can cast the holder by the same
        // type.
        return type == SENDER ? new SenderViewHolder(mInflater.inflate(R.layout.item_list_user_send_message, parent, false)) :
                new ReceiverViewHolder(mInflater.inflate(R.layout.item_list_receiver_message, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MessageContentEntity item, int position) {

        // The type is recomputed from the item rather than read from the holder; RecyclerView
        // supplies a holder created for that same type, so the casts below match.
        switch (getItemViewType(position)) {
            case SENDER: {
                SenderViewHolder senderViewHolder = (SenderViewHolder) holder;
                senderViewHolder.mTvSender.setText(item.getMsgContent());
                senderViewHolder.mTvSendTime.setText(DateUtils.formatTime(mContext, item.getDateTime()));
                senderViewHolder.mTvSendTime.setVisibility(View.VISIBLE);
                // Appends a fixed image-processing query to the avatar URL; the placeholder shows
                // while loading and also replaces the image if loading fails.
                Glide.with(mContext)
                        .load(item.getAvatar() + "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80")
                        .placeholder(R.mipmap.morentouxiang)
                        .error(R.mipmap.morentouxiang)
                        .into((senderViewHolder).mCivHeader);

                // The listener captures this item, its position and this holder, so a retry can
                // update exactly this row.
                if (item.isError()) {
                    senderViewHolder.mIvError.setVisibility(View.VISIBLE);
                    senderViewHolder.mIvError.setOnClickListener(new ReSendMsgListener(item, position, senderViewHolder));
                } else {
                    senderViewHolder.mIvError.setVisibility(View.INVISIBLE);
                }

                // In a sender row the sender id equals the session user id, so the profile opened
                // is the current user's own.
                senderViewHolder.mCivHeader.setOnClickListener(new GetUserInfoListener(SessionManager.getInstance().getUserId()));

                // The spacer view is made visible only for the last position.
                if (position == getItemCount() - 1) {
                    senderViewHolder.mViewSpace.setVisibility(View.VISIBLE);
                }
                break;
            }
            case RECEIVER: {
                ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;
                receiverViewHolder.mTvReceiver.setText(item.getMsgContent());
                receiverViewHolder.mTvSendTime.setText(DateUtils.formatTime(mContext, item.getDateTime()));
                receiverViewHolder.mTvSendTime.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item.getAvatar() + "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80")
                        .placeholder(R.mipmap.morentouxiang)
                        .error(R.mipmap.morentouxiang)
                        .into(receiverViewHolder.mIvHeader);

                // Receiver rows open the profile of the user who sent that message.
                receiverViewHolder.mIvHeader.setOnClickListener(new GetUserInfoListener(item.getSendUserId()));

                if (position == getItemCount() - 1) {
                    receiverViewHolder.mViewSpace.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    /**
     * Holder for outgoing messages; besides text, time and avatar, it keeps the error icon and
     * re-send progress bar that ReSendMsgListener toggles.
     */
    private static class SenderViewHolder extends RecyclerView.ViewHolder {
        TextView mTvSender;
        TextView mTvSendTime;
        CircleImageView mCivHeader;
        ImageView mIvError;
        ProgressBar mPb;
        View mViewSpace;

        SenderViewHolder( View itemView ) {
            super( itemView );
            mTvSender = (TextView) itemView.findViewById(R.id.tv_sender);
            mTvSendTime = (TextView) itemView.findViewById(R.id.tv_send_time);
            mCivHeader = (CircleImageView) itemView.findViewById(R.id.iv_sender_avatar);
            mIvError = (ImageView) itemView.findViewById(R.id.iv_msg_error);
            mPb = (ProgressBar) itemView.findViewById(R.id.pb_re_send);
            mViewSpace = itemView.findViewById(R.id.view_space);
        }
    }

    /**
     * Holder for incoming messages; it has no error or progress views because only outgoing rows
     * offer a re-send.
     */
    private static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        TextView mTvReceiver;
        TextView mTvSendTime;
        CircleImageView mIvHeader;
        View mViewSpace;

        ReceiverViewHolder( View itemView ) {
            super( itemView );
            mTvReceiver = (TextView) itemView.findViewById(R.id.tv_receiver);
            mTvSendTime = (TextView) itemView.findViewById(R.id.tv_send_time);
            mIvHeader = (CircleImageView) itemView.findViewById(R.id.iv_receiver_avatar);
            mViewSpace = itemView.findViewById(R.id.view_space);
        }
    }

    private class ReSendMsgListener implements View.OnClickListener {

        private MessageContentEntity msg;
        private int mPosition;
        private SenderViewHolder holder;

        public ReSendMsgListener(MessageContentEntity msgContent, int position, SenderViewHolder senderViewHolder) {
            msg = msgContent;
            mPosition = position;
            holder = senderViewHolder;
        }

        @Override
        public void onClick(View v) {
            // Builds a new send request from the stored message text and the adapter's receiverId;
            // on success the existing item is updated in place rather than replaced.
            SendMessageEntity entity = new SendMessageEntity();
            entity.setContent(msg.getMsgContent());
            entity.setReceiverId(receiverId);
            BusinessRequest businessRequest = BusinessRequestFactory.sendMsg(entity);
            businessRequest.setCallback(new HttpCallbackEmptyImplements() {
                @Override
                public void onStart(MSHttpRequest request) {
                    // While the request runs, the error icon is hidden and the progress bar shown.
                    holder.mIvError.setVisibility(View.INVISIBLE);
                    holder.mPb.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(MSHttpRequest request, Object data) {
                    // Clearing the flag before notifyItemChanged makes the rebind take the
                    // non-error branch; the progress bar is hidden here because the bind step
                    // never touches it.
                    msg.setError(false);
                    notifyItemChanged(mPosition);
                    holder.mIvError.setVisibility(View.INVISIBLE);
                    holder.mPb.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                    // On failure the item's error flag stays set and the icon returns, so the user
                    // can tap it again to retry.
                    holder.mIvError.setVisibility(View.VISIBLE);
                    holder.mPb.setVisibility(View.INVISIBLE);
                }
            });
            businessRequest.execute();
        }
    }

    private class GetUserInfoListener implements View.OnClickListener {

        private String userId;

        public GetUserInfoListener(String sendUserId) {
            userId = sendUserId;
        }

        @Override
        public void onClick(View v) {
            // Opens the profile screen through ActivityRouter by a name string, passing the user
            // id under the key intent_key_user_id.
            Intent userIntent = new Intent();
            userIntent.putExtra("intent_key_user_id", userId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", userIntent);
        }
    }
}
