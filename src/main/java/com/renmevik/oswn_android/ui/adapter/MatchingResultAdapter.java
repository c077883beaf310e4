/*
 * List adapter for matching results, built on BaseListAdapter, that inflates item_matching_result
 * for every row. bindItem only casts the holder, and the holder's constructor looks up none of its
 * fields, so each row shows the layout exactly as inflated.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.MatchingResultListEntity;
import com.renmevik.oswn_android.ui.widget.ImageView.RoundImageView;

/**
 * 显示匹配结果
 */

public class MatchingResultAdapter extends BaseListAdapter<MatchingResultListEntity> {

    public MatchingResultAdapter(BaseListAdapter.AdapterHost options) {
        super(options, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MatchingResultViewHolder(inflater.inflate(R.layout.item_matching_result, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder vh, MatchingResultListEntity data, int position) {
        MatchingResultViewHolder viewHolder = (MatchingResultViewHolder) vh;
    }

    /**
     * The avatar and text fields are declared here, but the constructor does not assign them.
     */
    private static class MatchingResultViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatar;
        TextView titleText;
        TextView subtitleText;

        MatchingResultViewHolder(View view) {
            super(view);
        }
    }
}
