/*
 * Shows honor images as square grid cells: createItemViewHolder inflates the row layout and lets
 * ButterKnife fill the holder's fields, and bindItem resizes each cell and loads the item's
 * thumbnail with Glide. The size rule assumes two columns separated and framed by three 16dp gaps.
 * The adapter's context must be a MeHonorActivity, because bindItem casts it to read the screen
 * width.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.me.MeHonorResponseBean;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

public class MeHonorAdapter extends BaseListAdapter<MeHonorResponseBean> {
    public MeHonorAdapter(AdapterHost options) {
        super(options,2);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_honor)
        RelativeLayout mRelativeLayout;
        @BindView(R.id.iv_me_honor)
        ImageView mTvHonor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, MeHonorResponseBean item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Screen width minus three 16dp gaps, split between two columns; e.g. 1080px wide at 3x
        // density gives (1080 - 3 * 48) / 2 = 468px.
        int itemWidth = (((MeHonorActivity) context).getScreenWidth() - DensityUtils.dpToPx(16.0F) * 3) / 2;
        ViewGroup.LayoutParams layoutParams = viewHolder.mRelativeLayout.getLayoutParams();
        // Width and height both take itemWidth so every cell is square; setLayoutParams below
        // makes the new size take effect.
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        viewHolder.mRelativeLayout.setLayoutParams(layoutParams);
        String imageUrl = MediaUrlUtils.buildThumbnailUrl(item.getImgUrl());
        Glide.with(context).load(imageUrl).into(viewHolder.mTvHonor);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_me_honor, viewGroup, false);
        return new ViewHolder(view);
    }
}
