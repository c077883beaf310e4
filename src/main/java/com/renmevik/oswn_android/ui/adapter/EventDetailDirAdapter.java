/*
 * Shows event-detail directory entries as one-line rows whose title is the entry's project name,
 * decoded from URL encoding before display. Every view type uses the same row layout.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.EventDetailDirEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class EventDetailDirAdapter extends BaseListAdapter<EventDetailDirEntity> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dir_title)
        TextView mTvDirTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public EventDetailDirAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_event_detail_dir, parent, false);

        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder1, EventDetailDirEntity entity, int position) {

        ViewHolder holder = (ViewHolder) holder1;

        // the name arrives URL-encoded twice
        try {
            String onceDecoded = URLDecoder.decode(entity.getProName(), "utf-8");
            // For example, a name sent as %2541 becomes %41 after the first decode and A after the
            // second, so decoding only once would leave percent escapes on screen.
            String title = URLDecoder.decode(onceDecoded, "utf-8");
            holder.mTvDirTitle.setText(title);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
