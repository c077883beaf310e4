/*
 * Shows the home recommendation feed in a RecyclerView, turning each EventEntity into either an ad
 * card or an activity card. getItemViewType maps the entity's type to 1, 3, 4 or 5.
 * onCreateViewHolder inflates the ad layout for 5 and the activity layout for every other value,
 * and onBindViewHolder picks its branch from the holder's own view type, so the layout and the
 * binding code stay in step. setData must run before the list is shown, because it supplies both
 * the list and the Context used for inflation and most image loads, and it does not notify the
 * adapter itself.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.EventEntity;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ACTIVITY_1 = 1;
    private static final int VIEW_TYPE_ACTIVITY_3 = 3;
    private static final int VIEW_TYPE_ACTIVITY_4 = 4;
    //广告
    private static final int VIEW_TYPE_AD = 5;
    /**
     * Starts empty, so getItemCount returns 0 until setData supplies a list.
     */
    private List<EventEntity> mEvents = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps a reference to the caller's list, not a copy, so later edits to that list appear on
     * the next bind.
     */
    public void setData(List<EventEntity> mEvents, Context mContext) {
        this.mEvents = mEvents;
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from the base adapter's default of 0, and any entity type other than 1, 3, 4 or 5
        // keeps 0 and so gets the activity layout. Example: type 2 returns 0, and type 5 returns
        // 5.
        int type = super.getItemViewType(position);
        switch (mEvents.get(position).getType()) {
            case VIEW_TYPE_ACTIVITY_1:
                type = VIEW_TYPE_ACTIVITY_1;
                break;
            case VIEW_TYPE_ACTIVITY_3:
                type = VIEW_TYPE_ACTIVITY_3;
                break;
            case VIEW_TYPE_ACTIVITY_4:
                type = VIEW_TYPE_ACTIVITY_4;
                break;
            case VIEW_TYPE_AD:
                type = VIEW_TYPE_AD;
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventEntity event = mEvents.get(position);
        // Branches on the holder's type rather than the entity's, matching the holder that
        // onCreateViewHolder built for this position.
        if (holder.getItemViewType() == VIEW_TYPE_AD) {
            AdHolder adHolder = (AdHolder) holder;

            // Ad images load with the application context, while activity cards use mContext.
            Glide.with(OSWNApplication.getContext()).load(MediaUrlUtils.normalizeImageUrl(event.getImgUrl())).apply(GlideOptions.DEFAULT_OPTIONS).into(adHolder.mAd);
            // 添加点击事件
            adHolder.mAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtils.dispatchUrl(event.getLinkUrl());
                }
            });
            adHolder.mTvAdName.setText(event.getAdvertTitle());
            adHolder.mTvSponsor.setText(event.getAdvertiser());
            // Ad cards follow the captured event's link.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtils.dispatchUrl(event.getLinkUrl());
                }
            });
        } else {
            ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            // The status label shows only for status 2, and its visibility is read again below to
            // decide the padding before the name.
            activityViewHolder.mTvActivityStatus.setVisibility(event.getStatus() == 2 ? View.VISIBLE : View.GONE);

            // A null or empty first image falls back to the bundled default picture.
            if (event.getFirstImage() != null && !TextUtils.isEmpty(event.getFirstImage())) {
                // URLs containing /activity-top-img/ load as normalized. Any other URL gets a
                // query with w/700 and h/414 appended after normalization.
                if (event.getFirstImage().contains("/activity-top-img/")) {
                    Glide.with(mContext).load(MediaUrlUtils.normalizeImageUrl(event.getFirstImage())).apply(GlideOptions.DEFAULT_OPTIONS).into(activityViewHolder.mIvActivityBg);
                } else {
                    Glide.with(mContext).load(MediaUrlUtils.normalizeImageUrl(event.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414").apply(GlideOptions.DEFAULT_OPTIONS).into(activityViewHolder.mIvActivityBg);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.event_default).into(activityViewHolder.mIvActivityBg);
            }

            // UNSPECIFIED specs let both views measure to their natural width, whatever the
            // parent's size.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            activityViewHolder.mLlLabel.measure(w, h);
            int labelW = activityViewHolder.mLlLabel.getMeasuredWidth();

            activityViewHolder.mtvSpacing.measure(w, h);
            int spaceW = activityViewHolder.mtvSpacing.getMeasuredWidth();

            // num is how many spacing widths fit in the label width, and the loop then appends num
            // + 1 spaces. Example: a label of 130 px and a spacing of 20 px give num 6 and 7
            // spaces.
            int num = labelW / spaceW;

            StringBuilder str = new StringBuilder();
            for (int i = 0; i <= num; i++) {
                str.append(" ");
            }
            // With the status hidden, the padding is dropped and the name is shown without leading
            // spaces.
            if (activityViewHolder.mTvActivityStatus.getVisibility()==View.GONE)
                str.delete(0, str.length());

            activityViewHolder.mTvActivityName.setText(str + event.getActName());

            // The time row hides when the start time is 0 or less, though the time text below is
            // still set.
            activityViewHolder.mLlTimeLable.setVisibility(event.getActStartTime() > 0 ? View.VISIBLE : View.GONE);
            // Both times are treated as epoch milliseconds and formatted as yyyy/MM/dd, with a new
            // formatter on each call, in the device's default time zone.
            activityViewHolder.mTvActivityTime.setText(mContext.getString(R.string.event_024, new SimpleDateFormat("yyyy/MM/dd").format(event.getActStartTime()), new SimpleDateFormat("yyyy/MM/dd").format(event.getActEndTime())));
            activityViewHolder.mTvActorNum.setText(String.valueOf(event.getActEntryCount()));
            activityViewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(event.getReadNum()));
            if (event.getActSponsorList() != null) {
                // Cleared first because a recycled holder may still hold the sponsor view added
                // for another event.
                activityViewHolder.mLlGroup.removeAllViews();
                // Shows only the first sponsor. A non-null but empty list shows none.
                for (int i = 0; i < 1 && i < event.getActSponsorList().size(); i++) {
                    View personItemView = LayoutInflater.from(mContext).inflate(R.layout.event_time_item, activityViewHolder.mLlGroup, false);
                    TextView time = personItemView.findViewById(R.id.tv_activity_group);
                    ImageView img = personItemView.findViewById(R.id.iv_icon);
                    time.setText(event.getActSponsorList().get(i).trim());
                    activityViewHolder.mLlGroup.addView(personItemView);
                }
            }
            // Hides the divider only under the last card. The explicit VISIBLE branch resets
            // holders recycled from the last position.
            if (position == mEvents.size() - 1) {
                activityViewHolder.mLine.setVisibility(View.GONE);
            } else {
                activityViewHolder.mLine.setVisibility(View.VISIBLE);
            }
            // 有小程序入口
            if (TextUtils.isEmpty(event.getAppName())) {
                // An empty or null app name hides the source row; otherwise the row shows that
                // name.
                activityViewHolder.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                activityViewHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
                activityViewHolder.tvSmallProgramSource.setText(event.getAppName());
            }
            // Other cards read the list again by the bound position when clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.openEvent(mEvents.get(position).getId());
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 5 gets the ad layout. Every other view type, including 0, gets the activity
        // card, inflated with the mContext from setData.
        if (viewType == VIEW_TYPE_AD) {
            return new AdHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_ad, parent, false));
        } else {
            return new ActivityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_for_home, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    /**
     * Card for events that are not ads. ButterKnife.bind fills the annotated fields through
     * HomeRecommendAdapter$ActivityViewHolder_ViewBinding.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        View mView;
        @BindView(R.id.iv_activity_bg)
        ImageView mIvActivityBg;
        @BindView(R.id.tv_activity_status)
        TextView mTvActivityStatus;
        @BindView(R.id.tv_activity_name)
        TextView mTvActivityName;
        @BindView(R.id.activity_time)
        TextView mTvActivityTime;
        @BindView(R.id.tv_actor_num)
        TextView mTvActorNum;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.ll_group)
        LinearLayout mLlGroup;
        @BindView(R.id.view_bottom_line)
        View mLine;

        @BindView(R.id.ll_time_lable)
        LinearLayout mLlTimeLable;
        /**
         * mtvSpacing and mLlLabel are never filled with data in this adapter. onBindViewHolder
         * only measures their widths to size the spaces before the name.
         */
        @BindView(R.id.tv_spacing)
        TextView mtvSpacing;
        @BindView(R.id.ll_label)
        LinearLayout mLlLabel;

        // 小程序来源
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Card for type 5 entities, whose three fields are filled by
     * HomeRecommendAdapter$AdHolder_ViewBinding.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ad)
        ImageView mAd;
        @BindView(R.id.tv_ad_name)
        TextView mTvAdName;
        @BindView(R.id.tv_sponsor)
        TextView mTvSponsor;

        public AdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
