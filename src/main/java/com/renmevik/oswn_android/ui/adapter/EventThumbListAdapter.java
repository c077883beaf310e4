/*
 * Shows cover-image categories, one row per EventThumbListEntity with its type name and a grid of
 * that entity's images. Each grid gets its own ThumbGridAdapter, which reads selectedUrl from this
 * adapter to decide which cell is highlighted. A ThumbClickListener on each cell writes
 * selectedUrl, tells selectedListener, and calls refreshData. Every row then rebinds, so the
 * highlight can move from one category to another.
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
import com.renmevik.oswn_android.bean.response.EventThumbListEntity;
import com.renmevik.oswn_android.ui.WrapContentGridView;

/**
 * 活动封面适配器
 */
public class EventThumbListAdapter extends BaseListAdapter<EventThumbListEntity> {

    /**
     * A single selection shared by all rows. It is package-visible so ThumbGridAdapter and
     * ThumbClickListener can read and write it directly.
     */
    String selectedUrl;
    OnThumbSelectedListener selectedListener;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, EventThumbListEntity entity, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvName.setText(entity.getTypeName());
        // A fresh grid adapter is made on each bind, so a recycled row always shows the entity at
        // this position.
        viewHolder.mGv.setAdapter(new ThumbGridAdapter(this, entity));
    }

    public EventThumbListAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 0);
    }

    final void refreshData() {
        notifyDataSetChanged();
    }

    public void setSelectedListener(OnThumbSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.lay_event_thumb_list, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_name)
        TextView mTvName;
        @BindView(R.id.mgl_category)
        WrapContentGridView mGv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnThumbSelectedListener {
        void onThumbSelected(String thumbUrl);
    }
}
