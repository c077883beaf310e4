/*
 * Binds a chat conversation into two row types: messages sent by the signed-in user and received
 * messages. The type is chosen by comparing each message's sender id with the session user id.
 * bindItem fills the row, shows a spacer only on the last row, and replaces the text's URL spans
 * with AutolinkSpan. A failed sent message shows an error icon whose ResendClickListener posts the
 * text again to receiverId and updates the row as the request starts, succeeds or fails. Tapping
 * an avatar opens that user's page.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.request.SendMessageEntity;
import com.renmevik.oswn_android.bean.response.MessageContentEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.widget.autoLinkTextView.AutolinkSpan;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import androidx.annotation.Nullable;

public class ChatMessageAdapter extends BaseListAdapter<MessageContentEntity> {

    private static final int VIEW_TYPE_SEND = 1;
    private static final int VIEW_TYPE_RECEIVE = 2;

    /**
     * The conversation partner; used only as the receiver when a failed message is resent.
     */
    private String receiverId;

    public ChatMessageAdapter(String receiverId, AdapterHost host) {
        super(host, 0);
        this.receiverId = receiverId;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, MessageContentEntity entity, int position) {
        // Recomputes the row type so the holder can be cast to the class createItemViewHolder
        // built for that type.
        final int itemType = getItemViewType(position);
        if (itemType == VIEW_TYPE_SEND) {
            SenderViewHolder senderHolder = (SenderViewHolder) holder;
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast in the span
            // rewrite below depends on.
            senderHolder.contentText.setText(entity.getMsgContent(), TextView.BufferType.SPANNABLE);
            senderHolder.timeText.setText(DateUtils.formatTime(context, entity.getDateTime()));
            senderHolder.timeText.setVisibility(View.VISIBLE);
            ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80", senderHolder.avatarView);
            // Only failed sent messages get a visible, clickable error icon. INVISIBLE rather than
            // GONE keeps the icon's space, so the bubble does not shift.
            if (entity.isError()) {
                senderHolder.errorIcon.setVisibility(View.VISIBLE);
                senderHolder.errorIcon.setOnClickListener(new ResendClickListener(entity, position, senderHolder));
            } else {
                senderHolder.errorIcon.setVisibility(View.INVISIBLE);
            }
            // Sent rows always belong to the session user, so the avatar links to the session
            // user's id instead of the message's sender id.
            senderHolder.avatarView.setOnClickListener(new UserAvatarClickListener(SessionManager.getInstance().getUserId()));
            // Only the last row shows the spacer. Both branches set visibility because a recycled
            // holder may still show it from an earlier position.
            if (position == getItemCount() - 1) {
                senderHolder.spaceView.setVisibility(View.VISIBLE);
            } else {
                senderHolder.spaceView.setVisibility(View.GONE);
            }
            Spannable sp = (Spannable) senderHolder.contentText.getText();
            URLSpan[] urls = sp.getSpans(0, sp.length(), URLSpan.class);
            for (int i = 0; i < urls.length; i++) {
                String url = urls[i].getURL();
                int start = sp.toString().indexOf(url);
                int end = start + url.length();
                if (start == -1) {
                    // Only one scheme is stripped, checked in the order http, https, rtsp; replace
                    // removes every occurrence of that scheme.
                    if (url.contains("http://")) {
                        url = url.replace("http://", "");
                    } else if (url.contains("https://")) {
                        url = url.replace("https://", "");
                    } else if (url.contains("rtsp://")) {
                        url = url.replace("rtsp://", "");
                    }

                    // end was computed from -1 above, so it is recomputed after the second search.
                    start = sp.toString().indexOf(url);
                    end = start + url.length();
                }
                if (start != -1) {
                    sp.removeSpan(urls[i]);
                    sp.setSpan(new AutolinkSpan(urls[i].getURL()), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

        } else if (itemType == VIEW_TYPE_RECEIVE) {
            // Received rows repeat the sent branch without error or resend state, and their avatar
            // links to the message's sender.
            ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;
            receiverViewHolder.contentText.setText(entity.getMsgContent(), TextView.BufferType.SPANNABLE);
            receiverViewHolder.timeText.setText(DateUtils.formatTime(context, entity.getDateTime()));
            receiverViewHolder.timeText.setVisibility(View.VISIBLE);
            ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80", receiverViewHolder.avatarView);
            receiverViewHolder.avatarView.setOnClickListener(new UserAvatarClickListener(entity.getSendUserId()));
            if (position == getItemCount() - 1) {
                receiverViewHolder.spaceView.setVisibility(View.VISIBLE);
            } else {
                receiverViewHolder.spaceView.setVisibility(View.GONE);
            }
            // Same span rewrite as for sent messages.
            Spannable sp = (Spannable) receiverViewHolder.contentText.getText();
            URLSpan[] urls = sp.getSpans(0, sp.length(), URLSpan.class);
            for (int i = 0; i < urls.length; i++) {
                String url = urls[i].getURL();
                int start = sp.toString().indexOf(url);
                int end = start + url.length();
                if (start == -1) {
                    if (url.contains("http://")) {
                        url = url.replace("http://", "");
                    } else if (url.contains("https://")) {
                        url = url.replace("https://", "");
                    } else if (url.contains("rtsp://")) {
                        url = url.replace("rtsp://", "");
                    }

                    start = sp.toString().indexOf(url);
                    end = start + url.length();
                }
                if (start != -1) {
                    sp.removeSpan(urls[i]);
                    sp.setSpan(new AutolinkSpan(urls[i].getURL()), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any message whose sender id differs from the session user's id is drawn as received.
        MessageContentEntity entity = getItem(position);
        if (entity.getSendUserId().equals(SessionManager.getInstance().getUserId())) {
            return VIEW_TYPE_SEND;
        }
        return VIEW_TYPE_RECEIVE;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than VIEW_TYPE_SEND gets the received layout.
        if (viewType == VIEW_TYPE_SEND) {
            View rootView = inflater.inflate(R.layout.item_list_user_send_message, parent, false);
            return new SenderViewHolder(rootView);
        } else {
            View rootView = inflater.inflate(R.layout.item_list_receiver_message, parent, false);
            return new ReceiverViewHolder(rootView);
        }
    }

    // 我发送的内容
    private static class SenderViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;
        TextView timeText;
        CircleImageView avatarView;
        ImageView errorIcon;
        /**
         * Made visible only while a resend request is running.
         */
        ProgressBar progressBar;
        View spaceView;

        SenderViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_sender);
            timeText = itemView.findViewById(R.id.tv_send_time);
            avatarView = itemView.findViewById(R.id.iv_sender_avatar);
            errorIcon = itemView.findViewById(R.id.iv_msg_error);
            progressBar = itemView.findViewById(R.id.pb_re_send);
            spaceView = itemView.findViewById(R.id.view_space);
        }
    }

    // 别人发给我的内容
    private static class ReceiverViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView contentText, timeText;
        View spaceView;

        /**
         * Received rows have no error icon or progress bar, so they cannot be resent.
         */
        ReceiverViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_receiver);
            timeText = itemView.findViewById(R.id.tv_send_time);
            avatarView = itemView.findViewById(R.id.iv_receiver_avatar);
            spaceView = itemView.findViewById(R.id.view_space);
        }
    }

    /**
     * Keeps the user id fixed at bind time; a recycled row gets a new listener carrying its
     * current id.
     */
    private class UserAvatarClickListener implements View.OnClickListener {

        private String userId;

        public UserAvatarClickListener(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            AppRouter.openUserCenter(userId);
        }
    }

    /**
     * Captures the message, its position and the holder at bind time. The request callbacks update
     * that holder directly and rebind that position.
     */
    private class ResendClickListener implements View.OnClickListener {

        private MessageContentEntity message;
        private SenderViewHolder holder;
        private int position;

        public ResendClickListener(MessageContentEntity message, int position, SenderViewHolder holder) {
            this.message = message;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Resends only the text content and builds a new request entity on every tap.
            SendMessageEntity entity = new SendMessageEntity();
            entity.setContent(this.message.getMsgContent());
            entity.setReceiverId(receiverId);
            HttpRequest request = ApiRequests2.sendMessage(entity);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    // Clearing the error flag before notifyItemChanged makes the rebind hide the
                    // error icon without attaching a resend listener.
                    message.setError(false);
                    outerAdapter().notifyItemChanged(position);
                    holder.errorIcon.setVisibility(View.INVISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onStart(HttpRequest request) {
                    // The icon is hidden while the request runs, so it cannot be tapped again
                    // mid-resend.
                    holder.errorIcon.setVisibility(View.INVISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                    // On failure the icon returns so the user can retry; the message keeps its
                    // error flag.
                    holder.errorIcon.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }
            });
            request.execute();
        }

        /**
         * Gives the anonymous HttpCallback a reference to the enclosing adapter, because inside
         * the callback `this` refers to the callback itself.
         */
        final ChatMessageAdapter outerAdapter() {
            return ChatMessageAdapter.this;
        }
    }

}
