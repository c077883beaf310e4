/*
 * Grid adapter for one EventThumbListEntity's image list, reading the owner's context and
 * selectedUrl directly. Each cell loads its image with Glide. The background and check icon show
 * only when the cell's raw URL equals the owner's selection. A new ThumbClickListener on each cell
 * changes that selection and triggers a full refresh.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.EventThumbListEntity;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

/**
 * 活动封面适配器
 */
class ThumbGridAdapter extends BaseAdapter {
    final EventThumbListEntity entity;
    final EventThumbListAdapter owner;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbHolder holder;
        // Cells are recycled: a new view caches its three child views in a ThumbHolder tag, and a
        // reused view reads them back.
        if (convertView == null) {
            holder = new ThumbHolder();
            convertView = LayoutInflater.from(owner.context)
                    .inflate(R.layout.item_event_thumb, null);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.iv_thumb);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(holder);
        } else {
            holder = (ThumbHolder) convertView.getTag();
        }

        // A null or empty selection highlights nothing. The comparison uses the raw list entry,
        // not the normalized URL that Glide loads.
        if (!TextUtils.isEmpty(owner.selectedUrl) && owner.selectedUrl.equals(entity.getImageList().get(position))) {
            holder.background.setVisibility(View.VISIBLE);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cell's layout the same whether it is selected
            // or not.
            holder.background.setVisibility(View.INVISIBLE);
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        Glide.with(owner.context)
                .load(MediaUrlUtils.normalizeImageUrl(entity.getImageList().get(position)))
                .apply(GlideOptions.DEFAULT_OPTIONS)
                .into(holder.thumbImage);
        // Set on every getView, so a recycled cell's listener always carries its current position.
        convertView.setOnClickListener(new ThumbClickListener(this, position));
        return convertView;
    }

    ThumbGridAdapter(EventThumbListAdapter owner, EventThumbListEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }


    @Override
    public int getCount() {
        return entity.getImageList().size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ThumbHolder {
        ImageView thumbImage;
        RelativeLayout background;
        ImageView selectedIcon;
    }
}
