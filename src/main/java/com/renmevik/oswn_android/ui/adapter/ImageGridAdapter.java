/*
 * Grid adapter for picking images, built on LoadMoreRecyclerAdapter. Items with id 0 get their own
 * view type and a camera cell, while every other item gets an image cell. An image cell shows the
 * picture through ImageLoaderHelper, a check box and a mask that follow the item's select flag,
 * and a GIF badge when the path ends in "gif". setHideCheckBox hides the check box on image cells
 * from their next bind onward.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.Image;

import imageloader.ImageLoaderHelper;

public class ImageGridAdapter extends LoadMoreRecyclerAdapter<Image> {
    private ImageLoaderHelper imageLoader;
    /**
     * Read on each bind, so a change only shows on cells that are bound again.
     */
    private boolean hideCheckBox;

    public ImageGridAdapter(Context context, ImageLoaderHelper imageLoader) {
        super(context, 0);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Image data, int position) {
        // Camera items (id 0) have no views to fill, so binding them does nothing.
        if (data.getId() != 0) {
            ImageViewHolder h = (ImageViewHolder) holder;
            h.checkBox.setSelected(data.isSelect());
            h.mask.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
            // The path is lower-cased first, so both "a.GIF" and "a.gif" show the badge.
            h.gifIcon.setVisibility(data.getPath().toLowerCase().endsWith("gif") ? View.VISIBLE : View.GONE);
            imageLoader.loadImage2(h.image, data.getPath());
            h.checkBox.setVisibility(hideCheckBox ? View.GONE : View.VISIBLE);
        }
    }

    // Items with id 0 are the camera entry
    @Override
    public int getItemViewType(int position) {
        // 0 stands for the camera cell and 1 for an image cell; createItemViewHolder picks its
        // layout from this value.
        return getItem(position).getId() == 0 ? 0 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new CameraViewHolder(inflater.inflate(R.layout.item_list_cam, parent, false)) :
                new ImageViewHolder(inflater.inflate(R.layout.item_list_image, parent, false));
    }

    public void setHideCheckBox(boolean hideCheckBox) {
        this.hideCheckBox = hideCheckBox;
    }

    /**
     * This override is empty and does not call the superclass version.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }


    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView checkBox;
        ImageView gifIcon;
        View mask;

        ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            checkBox = (ImageView) itemView.findViewById(R.id.cb_selected);
            mask = itemView.findViewById(R.id.lay_mask);
            gifIcon = (ImageView) itemView.findViewById(R.id.iv_is_gif);
        }
    }

    /**
     * The camera cell has no child views to look up or bind.
     */
    private static class CameraViewHolder extends RecyclerView.ViewHolder {
        CameraViewHolder(View itemView) {
            super(itemView);
        }
    }
}
