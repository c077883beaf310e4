/*
 * Binds the picker's folder rows on LoadMoreRecyclerAdapter in MODE_NONE. Each row shows the
 * folder name and the number of its images. The album cover is loaded only once an
 * ImageLoaderHelper has been set.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ImageFolder;

import imageloader.ImageLoaderHelper;

/**
 * The picker's folder list: each row shows a folder's cover, name and image count.
 */
public class ImageFolderAdapter extends LoadMoreRecyclerAdapter<ImageFolder> {
    private ImageLoaderHelper loader;

    public ImageFolderAdapter(Context context) {
        super(context, MODE_NONE);
    }

    /**
     * Sets the image loader. Rows bound before this call keep no cover until they are rebound.
     */
    public void setListener(ImageLoaderHelper loader) {
        this.loader = loader;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.listitem_folder, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ImageFolder item, int position) {
        FolderViewHolder h = (FolderViewHolder) holder;
        h.name.setText(item.getName());
        // The count is the size of the folder's image list, shown as a plain number; getImages
        // must not be null.
        h.info.setText(String.valueOf(item.getImages().size()));
        if (loader != null) {
            loader.loadImage2(h.image, item.getAlbumPath());
        }
    }

    /**
     * Holds the three views, looked up once per row.
     */
    private static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView info;

        FolderViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.folder_img);
            name = (TextView) itemView.findViewById(R.id.folder_name);
            info = (TextView) itemView.findViewById(R.id.folder_info);
        }
    }
}
