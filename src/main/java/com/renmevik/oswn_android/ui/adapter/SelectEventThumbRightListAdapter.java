/*
 * Shows a list of image URLs as thumbnails, highlights at most one row and reports taps on an
 * image to a listener given at construction. As in the left list, the highlight changes only
 * through setSelectedPosition, which re-binds all rows.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class SelectEventThumbRightListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnRightItemClickListener itemClickListener;
    private String label;
    /**
     * -1 matches no layout position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public SelectEventThumbRightListAdapter(@NonNull List data, OnRightItemClickListener itemClickListener) {
        super(R.layout.item_select_event_thumb_right, data);
        this.itemClickListener = itemClickListener;
        this.label = label;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        ImageView imageView = helper.getView(R.id.img_view);
        RelativeLayout rlBg = helper.getView(R.id.rl_bg);

        // The highlight is only the background color of rl_bg; the image is drawn the same way in
        // every row.
        if (helper.getLayoutPosition() == selectedPosition) {
            rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_select_event_right_blue));
        } else {
            rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Each item string is normalized by MediaUrlUtils before Glide loads it with the shared
        // default options.
        Glide.with(mContext).load(MediaUrlUtils.normalizeImageUrl(item)).apply(GlideOptions.DEFAULT_OPTIONS).into(imageView);

        // Only the image is clickable, and the position is read at click time so it matches the
        // row's current place.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onRightItemClick(item, helper.getLayoutPosition());
            }
        });
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface OnRightItemClickListener {
        void onRightItemClick(String item, int position);
    }
}
