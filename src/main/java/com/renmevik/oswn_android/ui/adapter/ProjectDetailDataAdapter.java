/*
 * Fills one shared row layout in four different ways for project detail lists. setViewType sets a
 * single mode for the whole adapter rather than per row, and bindItem switches on that mode for
 * every row. createItemViewHolder ignores its own view type argument and always inflates the same
 * layout. Each mode hides the views it does not use and fills the rest from the entity. Mode 0,
 * the default before setViewType is called, and any value above 4 leave rows exactly as inflated.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjDetailCommonEntity;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

public class ProjectDetailDataAdapter extends BaseListAdapter<ProjDetailCommonEntity> {

    /**
     * Shared by all rows, and it must be set before items are bound.
     */
    private int viewType;

    public ProjectDetailDataAdapter(AdapterHost host) {
        super(host, 2);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_proj_detail_common, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ProjDetailCommonEntity item, int position) {
        ViewHolder h = (ViewHolder) holder;
        // Each view type fills a different part of the shared item layout
        switch (viewType) {
            // No branch sets a view back to VISIBLE, so a reused holder relies on every row
            // sharing the same mode and hiding the same views. In mode 1 the time block is hidden,
            // and the avatar is always the bundled default image rather than the entity's avatar.
            case 1:
                h.mRlTime.setVisibility(View.GONE);
                h.mTvTitle.setText(item.getTitle());
                com.bumptech.glide.Glide.with(context)
                        .load(R.mipmap.morentouxiang)
                        .apply(GlideOptions.DEFAULT_OPTIONS)
                        .into(h.mCivIcon);
                h.mTvName.setText(item.getCreatorName());
                //时间
                h.mTvData.setText(DateUtils.formatTime(context, item.getCreateTime()));
                break;
            case 2:
                h.mRlTime.setVisibility(View.GONE);
                // In mode 2 the title is the version number formatted into a resource string,
                // shown at 16sp. The avatar is the entity's image at 56 by 56.
                h.mTvTitle.setText(context.getString(R.string.project_005, item.getVersionNum()));
                h.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                //头像
                ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/56/h/56", h.mCivIcon);
                h.mTvName.setText(item.getCreatorName());
                //时间
                h.mTvData.setText(DateUtils.formatTime(context, item.getCreateTime()));
                break;
            case 3:
                // In mode 3 the icon block and end time are hidden. The content fills the title
                // for up to 10 lines, and the creation time goes into the begin time.
                h.mRlIcon.setVisibility(View.GONE);
                h.mTvEndTime.setVisibility(View.GONE);
                h.mTvTitle.setText(item.getContent());
                h.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                h.mTvTitle.setMaxLines(10);
                h.mTvBeginTime.setText(DateUtils.formatTime(context, item.getCreateTime()));
                break;
            case 4:
                // In mode 4 only the data text is hidden. The begin time is formatted through
                // DateUtils, while the end time value is passed straight to the view without
                // formatting.
                h.mTvData.setVisibility(View.GONE);
                h.mTvTitle.setText(item.getSubject());
                h.mTvName.setText(item.getCreatorName());
                h.mTvBeginTime.setText(DateUtils.formatTime(context, item.getCreateTime()));
                h.mTvEndTime.setText(item.getEndTime());
                break;
            default:
                break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_common_title)
        TextView mTvTitle;
        @BindView(R.id.rl_detail_icon)
        RelativeLayout mRlIcon;
        @BindView(R.id.civ_detail_common_icon)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_detail_common_name)
        TextView mTvName;
        @BindView(R.id.tv_detail_common_data)
        TextView mTvData;
        @BindView(R.id.rl_detail_time)
        RelativeLayout mRlTime;
        @BindView(R.id.tv_detail_common_begin)
        TextView mTvBeginTime;
        @BindView(R.id.tv_detail_common_end)
        TextView mTvEndTime;

        /**
         * ButterKnife fills the eight annotated fields from the row view at construction.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
