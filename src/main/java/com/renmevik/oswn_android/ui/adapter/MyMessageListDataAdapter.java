/*
 * Binds conversation rows of NewMessageListEntity on BaseListAdapter, passing the host and mode 2
 * to the base. Each row shows a name, the last message content and an unread badge.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.NewMessageListEntity;

/**
 * Shows the conversation list of the messages tab: the system entry (type 0) and one row per
 * private conversation, each with its last message and the unread count.
 */
public class MyMessageListDataAdapter extends BaseListAdapter<NewMessageListEntity> {

    public MyMessageListDataAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    /**
     * Caches the three text views, looked up once per row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        TextView mTvContent;
        TextView mTvUnreadNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvUnreadNum = itemView.findViewById(R.id.tv_unread_num);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the base class's context; MyReadedMsgAdapter uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, NewMessageListEntity entity, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Message type 0, or an empty or null nickname, shows the fixed string resource instead of
        // a name.
        viewHolder.mTvName.setText(entity.getMsgType() == 0 || TextUtils.isEmpty(entity.getNickname())
                ? context.getString(R.string.message_008) : entity.getNickname());
        viewHolder.mTvContent.setText(entity.getMsgContent());
        // The badge is hidden at zero or below, but its text is still set on every bind, so a
        // recycled row never carries an old count.
        viewHolder.mTvUnreadNum.setVisibility(entity.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.mTvUnreadNum.setText(String.valueOf(entity.getUnReadNum()));
    }
}
