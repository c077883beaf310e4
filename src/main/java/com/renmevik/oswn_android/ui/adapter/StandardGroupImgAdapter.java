/*
 * Shows a grid of image URLs with a single selection. The chosen image's view is marked with
 * setSelected, and the choice is reported through the AffirmCallback. selectedUrl decides how rows
 * are drawn, while committedUrl remembers the previous choice, so only that row is redrawn when
 * the selection moves. setInitialSelection sets both fields before any rows are bound.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

public class StandardGroupImgAdapter extends LoadMoreRecyclerAdapter<String> {

    private callback.AffirmCallback<String> selectionCallback;

    /**
     * 记录上一次选中的图片URL
     */
    private String committedUrl;

    /**
     * 记录当前用户选中的图片URL
     */
    private String selectedUrl;

    public StandardGroupImgAdapter(Context context, callback.AffirmCallback<String> callback) {
        super(context, 0);
        this.selectionCallback = callback;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, final String url, int position) {
        final ImgGroupViewHolder holder = (ImgGroupViewHolder) viewHolder;

        Glide.with(context)
                .load(MediaUrlUtils.normalizeImageUrl(url))
                .apply(GlideOptions.DEFAULT_OPTIONS).into(holder.mImg);

        // A row counts as selected only when selectedUrl is non-empty and equals its URL. Every
        // other row is reset, which clears stale state on recycled views.
        if (!TextUtils.isEmpty(selectedUrl) && url.equals(selectedUrl)) {
            holder.mImg.setSelected(true);
        } else {
            holder.mImg.setSelected(false);
        }

        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already-selected image does nothing, so the selection can move but
                // is never cleared here.
                if (!holder.mImg.isSelected()) {
                    holder.mImg.setSelected(true);
                    selectedUrl = url;
                    if (selectionCallback != null) {
                        selectionCallback.onAffirm(url);
                    }

                    // Refreshes the first row that holds the old URL; because selectedUrl has
                    // already changed, that rebind draws it unselected. For example, with A
                    // committed at index 2, tapping B at index 5 rebinds row 2 as unselected, row
                    // 5 is set directly, and committedUrl becomes B. When committedUrl is null, no
                    // row matches.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).equals(committedUrl)) {
                            notifyItemChanged(i);
                            break;
                        }
                    }
                    committedUrl = selectedUrl;
                }
            }
        });
    }

    /**
     * Does not notify the adapter, so it only affects rows bound afterwards.
     */
    public void setInitialSelection(String url) {
        committedUrl = url;
        selectedUrl = url;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ImgGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_standard_group_img, parent, false));
    }


    public static class ImgGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_item_bg)
        ImageView mImg;

        public ImgGroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
