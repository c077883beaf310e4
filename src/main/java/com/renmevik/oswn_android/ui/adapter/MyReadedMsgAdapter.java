/*
 * Binds MessageListEntity rows into the message list layout through BaseListAdapter with mode 2:
 * the sender name, then the message's title and content.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.MessageListEntity;

/**
 * The messages of "my messages" (unread and read): sender, then the message's title and content.
 */
public class MyReadedMsgAdapter extends BaseListAdapter<MessageListEntity> {

    public MyReadedMsgAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, MessageListEntity entity, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvName.setText(entity.getSenderName());
        MessageListEntity.Message message = entity.getMessage();
        // A missing message shows empty text. Otherwise the title and content are joined by a
        // newline, and a null part shows as the text "null" because of string concatenation.
        viewHolder.mTvContent.setText(message == null ? "" : message.getTitle() + "\n" + message.getContent());
    }
}
