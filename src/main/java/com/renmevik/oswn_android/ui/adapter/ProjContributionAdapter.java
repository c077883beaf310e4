/*
 * Lists members' contributions, one row per entity, each showing avatar, nickname and percentage
 * text. The base adapter creates holders from the contribution row layout and passes each entity
 * to bindItem, which fills the holder's three views. No click handling is attached.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.UsersContributionEntity;
import com.renmevik.oswn_android.utils.ImageLoader;

public class ProjContributionAdapter extends BaseListAdapter<UsersContributionEntity> {

    public ProjContributionAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, so the RecyclerView adds the row to the parent
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_contribution_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, UsersContributionEntity item, int position) {
        ViewHolder h = (ViewHolder) holder;
        // The suffix asks the image service for an auto-oriented, stripped 64 by 64 thumbnail.
        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/64/h/64", h.mCivIcon);
        h.mTvContribution.setText(item.getPercent());
        h.mTvName.setText(item.getNickname());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_member_header)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_member_name)
        TextView mTvName;
        @BindView(R.id.tv_contribution)
        TextView mTvContribution;

        /**
         * ButterKnife fills the three annotated fields from the row view at construction.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
