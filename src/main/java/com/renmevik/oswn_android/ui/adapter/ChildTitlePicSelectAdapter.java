/*
 * Shows a grid of image addresses, loading each through Glide after
 * MediaUrlUtils.normalizeImageUrl. A tapped row reports its raw address, not the normalised one,
 * to the AffirmCallback.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import java.util.ArrayList;
import java.util.List;

import callback.AffirmCallback;

/**
 * The grid of sub-title images to choose from; a tap hands the image's address to the callback.
 */
public class ChildTitlePicSelectAdapter extends RecyclerView.Adapter<ChildTitlePicSelectAdapter.PicHolder> {

    private final List<String> pics;
    private AffirmCallback<String> affirmCallback;

    public ChildTitlePicSelectAdapter(List<String> pics) {
        // A null list becomes an empty one. A non-null list is kept by reference, so changes the
        // caller makes show only after a notify.
        this.pics = pics == null ? new ArrayList<>() : pics;
    }

    /**
     * Can be set after binding, because the click lambda reads the field at tap time.
     */
    public void setAffirmCallback(AffirmCallback<String> affirmCallback) {
        this.affirmCallback = affirmCallback;
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_title_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {
        String pic = pics.get(position);
        Glide.with(holder.itemView.getContext()).load(MediaUrlUtils.normalizeImageUrl(pic)).into(holder.mPic);
        // Without a callback the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (affirmCallback != null) {
                affirmCallback.onAffirm(pic);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView mPic;

        PicHolder(View itemView) {
            super(itemView);
            mPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
