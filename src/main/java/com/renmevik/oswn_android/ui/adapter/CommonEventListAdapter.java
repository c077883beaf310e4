/*
 * Shows a list of EventEntity items in a RecyclerView as two kinds of row: advert rows and event
 * rows. getItemViewType reads each item's own type code, createItemViewHolder inflates the
 * matching holder, and bindItem fills it. In those two methods, any view type other than TYPE_AD
 * takes the event-row path. Event rows get a status label, a name that is padded with spaces while
 * that label shows, a cover image, a date range, counters, at most one sponsor and an optional
 * source line. Holders are reused, so each bind resets the views it may have changed before.
 */
package com.renmevik.oswn_android.ui.adapter;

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
import com.renmevik.oswn_android.bean.response.EventEntity;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import java.text.SimpleDateFormat;

public class CommonEventListAdapter extends BaseListAdapter<EventEntity>{
    private static final int TYPE_FOOTER=1;
    private static final int TYPE_HEADER=3;
    // 活动类型
    private static final int TYPE_ACTIVITY = 4;
    //广告
    private static final int TYPE_AD = 5;

    public CommonEventListAdapter(AdapterHost listener, int headerCount) {
        super(listener, headerCount);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, EventEntity entity, int position) {
        if (holder.getItemViewType() == TYPE_AD) {
            AdHolder adHolder = (AdHolder) holder;
            // The image and the click listener are set on every bind because the holder may be
            // reused for another advert. The listener captures this entity, so a tap sends its
            // link URL to UrlUtils.dispatchUrl.
            Glide.with(OSWNApplication.getContext())
                    .load(MediaUrlUtils.normalizeImageUrl(entity.getImgUrl()))
                    .apply(GlideOptions.DEFAULT_OPTIONS)
                    .into(((AdHolder)holder).mAd);
            ((AdHolder)holder).mAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtils.dispatchUrl(entity.getLinkUrl());
                }
            });
            adHolder.mTvAdName.setText(entity.getAdvertTitle());
            adHolder.mTvSponsor.setText(entity.getAdvertiser());
        } else {
            ActivityViewHolder activityHolder = (ActivityViewHolder) holder;

            // Status 2 selects event_019 and any other status selects event_020. The label itself
            // is visible only for status 2.
            activityHolder.mTvActivityStatus.setText(entity.getStatus() == 2 ? context
                    .getString(R.string.event_019) : context.getString(R.string.event_020));

            // viewGap is hidden on every event row.
            activityHolder.viewGap.setVisibility(View.GONE);

            //====根据label宽度计算要填充几个空格
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            // 测量该view
            activityHolder.mLlLabel.measure(w, h);
            // Both specs are UNSPECIFIED with size 0, so measure reports each view's natural width
            // with no parent limit, and the width is available during binding.
            int labelWidth =activityHolder.mLlLabel.getMeasuredWidth();

            // 测量该view
            activityHolder.mtvSpacing.measure(w, h);
            // Integer division; the loop below runs from 0 to len inclusive, so it appends len+1
            // spaces. For example, a 90 px label and a 20 px spacing view give len 4 and 5 spaces.
            int len = labelWidth/ activityHolder.mtvSpacing.getMeasuredWidth();
            StringBuilder spaceString = new StringBuilder();
            for(int i =0; i<=len; i++) {
                spaceString.append(" ");
            }

            // The padding is kept only for status 2, the same case in which the status label is
            // shown; any other status leaves the name unpadded.
            if (entity.getStatus() != 2) {
                spaceString.delete(0, spaceString.length());
            }

            activityHolder.mTvActivityName.setText((spaceString)+entity.getActName());
            activityHolder.mTvActivityStatus
                    .setVisibility(entity.getStatus() == 2 ? View.VISIBLE : View.GONE);
            // Images whose path contains /activity-top-img/ load as normalised. Other images get a
            // fixed processing suffix appended to the URL. A null or empty image loads the bundled
            // event_default.
            if (entity.getFirstImage() != null&&!TextUtils.isEmpty(entity.getFirstImage())) {
                if (entity.getFirstImage().contains("/activity-top-img/")){
                    Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(entity.getFirstImage())).apply(GlideOptions.DEFAULT_OPTIONS)
                            .into(activityHolder.mIvActivityBg);
                }else {
                    Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(entity.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414").apply(GlideOptions.DEFAULT_OPTIONS)
                            .into(activityHolder.mIvActivityBg);
                }
            } else {
                Glide.with(context).load(R.mipmap.event_default)
                        .into(activityHolder.mIvActivityBg);
            }
            //设置活动时间
            activityHolder.mLlTimeLable.setVisibility(entity.getActStartTime() > 0 ? View.VISIBLE
                    : View.GONE);
            // The date text is set even when the time row is hidden. Both ends are formatted as
            // yyyy/MM/dd with a new formatter, using the default time zone.
            activityHolder.mTvActivityTime
                    .setText(context.getString(
                            R.string.event_024,
                            (new SimpleDateFormat("yyyy/MM/dd"))
                                    .format(entity.getActStartTime()),
                            (new SimpleDateFormat("yyyy/MM/dd"))
                                    .format(entity.getActEndTime())

                    ));

            // 设置RSVP数据
            activityHolder.mTvActorNum
                    .setText(String.valueOf(entity.getActEntryCount()));
            // The entry count is shown as a plain integer, while the read count goes through
            // ChineseNumberFormatter.toWanNotation.
            activityHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(entity.getReadNum()));
            // 设置主办方，只显示第一个
            activityHolder.mLlGroup.removeAllViews();
            // The group is cleared before this check so a reused row loses its old sponsor view.
            // The bound i < 1 adds at most the first sponsor, trimmed; a null or empty list leaves
            // the group empty.
            if (entity.getActSponsorList() != null) {
                for (int i = 0; i < 1 && i < entity.getActSponsorList().size(); i++) {
                    View item = LayoutInflater.from(context)
                            .inflate(R.layout.event_time_item,
                                    activityHolder.mLlGroup, false);
                    TextView tvActivityGroup = item
                            .findViewById(R.id.tv_activity_group);
                    ImageView ivIcon = item.findViewById(R.id.iv_icon);
                    tvActivityGroup.setText(entity.getActSponsorList().get(i).trim());
                    activityHolder.mLlGroup.addView(item);
                }
            }

            // Both branches set visibility, so a reused row whose old item had a source is hidden
            // again when the new app name is empty.
            if (TextUtils.isEmpty(entity.getAppName())) {
                activityHolder.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                activityHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
                activityHolder.tvSmallProgramSource.setText(entity.getAppName());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int tempType = super.getItemViewType(position);

        // The base codes -2 and -1 are returned unchanged, without reading items.
        if ( tempType == -2 || tempType == -1) {
            return tempType;
        }

        int newPosition = position;
        //如果有头部，要计算后面的
        if (this.mode == TYPE_HEADER) {
            // When this.mode equals TYPE_HEADER, the position shifts down by one, so adapter
            // position 1 reads items[0].
            newPosition = position-1;
        }
        // Item type 4 maps to TYPE_ACTIVITY and 5 maps to TYPE_AD; any other item type falls back
        // to the base class's type.
        int type=items.get(newPosition).getType();
        if (type == TYPE_ACTIVITY) {
            return TYPE_ACTIVITY;
        } else if (type == TYPE_AD) {
            return TYPE_AD;
        }

        return tempType;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_AD gets item_home_ad; every other view type gets item_activity_common.
        if (viewType == TYPE_AD) {
            return new AdHolder(LayoutInflater.from(context).inflate(R.layout.item_home_ad,parent,false));
        }
        return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_common,parent,false));
    }


    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.ll_time_lable)
        LinearLayout mLlTimeLable;
        @BindView(R.id.ll_label)
        LinearLayout mLlLabel;
        @BindView(R.id.tv_spacing)
        TextView mtvSpacing;
        @BindView(R.id.view_gap)
        View viewGap;
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields here, before bindItem reads them
            // directly.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ad)
        ImageView mAd;
        @BindView(R.id.tv_sponsor)
        TextView mTvSponsor;
        @BindView(R.id.tv_ad_name)
        TextView mTvAdName;

        public AdHolder(View view) {
            super(view);
            // Binds mAd, mTvSponsor and mTvAdName from item_home_ad so bindItem's advert branch
            // can use them.
            ButterKnife.bind(this, view);
        }
    }
}
