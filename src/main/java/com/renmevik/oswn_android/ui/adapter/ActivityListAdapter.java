/*
 * Renders activity cards in a BaseListAdapter list. Each bind picks a status tag and a cover
 * image, and pads the title with non-breaking spaces so that the tag, laid over the title's start,
 * does not cover text. It also fills in the date range, entry and read counts, the first sponsor
 * and an optional mini-program source. Rows are recycled, so each bind sets or resets every
 * visibility it touches.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.Html;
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
import com.renmevik.oswn_android.bean.response.CommonActivityEntity;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import java.text.SimpleDateFormat;

/**
 * 功能：活动列表页面adapter
 */
public class ActivityListAdapter extends BaseListAdapter<CommonActivityEntity> {
    /**
     * Overwritten on each bind with whether the item just bound has status 2, so it reflects only
     * the last row bound.
     */
    private boolean statusActive = true; // 进行中true ， 已结束false

    public ActivityListAdapter(AdapterHost adapterHost) {
        super(adapterHost, 2);
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_common, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, CommonActivityEntity group, int position) {
        ActivityViewHolder activityViewHolder = (ActivityViewHolder) viewHolder;
        // The "more" row is always hidden in this list.
        activityViewHolder.mLlMore.setVisibility(View.GONE);
        // Status 2 gets the event_019 text and highlighted background; every other status gets
        // event_020 and the grey background.
        activityViewHolder.mTvActivityStatus.setText(group.getActStatusNew() == 2 ? context.getString(R.string.event_019) : context.getString(R.string.event_020));

        if (group.getActStatusNew() == 2) {
            statusActive = true;
            activityViewHolder.mTvActivityStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_event_tag_top_start_r6));
        } else {
            statusActive = false;
            activityViewHolder.mTvActivityStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_event_tag_top_start_ccc_r6));
        }
        // The tag only shows for status 2. The title padding below depends on this visibility, so
        // this line must come before it.
        activityViewHolder.mTvActivityStatus.setVisibility(group.getActStatusNew() == 2 ? View.VISIBLE : View.GONE);

        // An empty or missing URL falls back to the bundled default image.
        if (group.getActPicUrl() == null || TextUtils.isEmpty(group.getActPicUrl())) {
            Glide.with(context).load(R.mipmap.event_default).into(activityViewHolder.mIvActivityBg);
        } else {
            // Images from the activity-top-img path load as they are, with no crop suffix.
            if (group.getActPicUrl().contains("/activity-top-img/")) {
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(group.getActPicUrl())).apply(GlideOptions.DEFAULT_OPTIONS).into(activityViewHolder.mIvActivityBg);

            } else { // 其余图片加上裁剪参数
                // Other images get an image-processing query appended that auto-orients, strips
                // metadata and crops to 686 by 400.
                Glide.with(context).load((MediaUrlUtils.normalizeImageUrl(group.getActPicUrl())) + "?imageMogr2/auto-orient/strip|imageView2/1/w/686/h/400")
                        .apply(GlideOptions.DEFAULT_OPTIONS).into(activityViewHolder.mIvActivityBg);
            }
        }
        // The gap view is always hidden in this list.
        activityViewHolder.viewGap.setVisibility(View.GONE);

        //下面是设置活动标题，先获取label的宽度,根据label的宽度使其空格占位，使左边可以空出来，吧label放到这空出来的位置
        //（由于获取到的label的宽度与计算宽度时候的tvspacing宽度存在1:1.35的现象）
        int size_to_width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); //测量宽高度
        int size_to_height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        activityViewHolder.mLlLabel.measure(size_to_width, size_to_height);
        activityViewHolder.mtvSpacing.measure(size_to_width, size_to_height); //具体像素值根据手机不同而不同
        int width_label = activityViewHolder.mLlLabel.getMeasuredWidth();  //label控件的宽度
        int width_spacing = activityViewHolder.mtvSpacing.getMeasuredWidth();
        // Integer division happens before the widening to double, so the fraction is lost.
        // Example: a label 130 px wide and a spacing of 20 px gives 6, and 6 × 1.35 = 8.1 becomes
        // 8. A measured spacing width of 0 would throw ArithmeticException here.
        double index = width_label / width_spacing;
        int spacing = (int) (index * 1.35); //根据1：1.35 的公式
        StringBuilder stringBuilder = new StringBuilder();
        int blankIndex = 0;
        // The bound is inclusive, so spacing 8 appends 9 &nbsp; entities.
        while (blankIndex <= spacing) {
            stringBuilder.append("&nbsp;");
            blankIndex = blankIndex + 1;
        }

        /**
         * 如果状态标签隐藏，就把所有的空格删除
         */
        if (activityViewHolder.mTvActivityStatus.getVisibility() == View.GONE) {
            // With the tag hidden (any status other than 2), the title starts flush with no
            // padding.
            stringBuilder.delete(0, stringBuilder.length());
        }
        // Html.fromHtml turns the entities into non-breaking spaces and also renders the markup
        // that highlightRedText adds to the name.
        activityViewHolder.mTvActivityName.setText(Html.fromHtml(stringBuilder + UrlUtils.highlightRedText(group.getActName())));

        // The time row is hidden when the start time is 0 or negative, but its text is still
        // formatted below.
        activityViewHolder.mLlTimeLable.setVisibility(group.getStartTime() > 0 ? View.VISIBLE : View.GONE);
        // Start and end are epoch-millisecond longs, formatted as yyyy/MM/dd into the event_024
        // template.
        activityViewHolder.mTvActivityTime.setText(context.getString(R.string.event_024, new SimpleDateFormat("yyyy/MM/dd").format(group.getStartTime()), new SimpleDateFormat("yyyy/MM/dd").format(group.getEndTime())));
        activityViewHolder.mTvActorNum.setText(String.valueOf(group.getEntryCount()));
        activityViewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(group.getReadNum()));

        // A recycled row still holds sponsor views from its previous item, so they are cleared
        // before any are added.
        activityViewHolder.mLlGroup.removeAllViews();
        if (group.getSponsorList() != null) {
            // Only the first sponsor is shown; an empty list shows none.
            for (int i = 0; i < 1 && i < group.getSponsorList().size(); i++) {
                View view2 = LayoutInflater.from(context).inflate(R.layout.event_time_item, activityViewHolder.mLlGroup, false);
                TextView tv_activity_group = view2.findViewById(R.id.tv_activity_group);
                ImageView iv_icon = view2.findViewById(R.id.iv_icon);
                // Sponsor names are trimmed; a null entry in the list would throw here.
                String activityGroup = group.getSponsorList().get(i).trim();
                tv_activity_group.setText(activityGroup);
                activityViewHolder.mLlGroup.addView(view2);
            }
        }
        /********小程序渠道展示*********/
        if (!TextUtils.isEmpty(group.getAppName())) {
            activityViewHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
            activityViewHolder.tvSmallProgramSource.setText(group.getAppName());
        } else {
            activityViewHolder.llSmallProgramSource.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife.bind fills its fields from the
     * inflated row.
     */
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
        @BindView(R.id.ll_more)
        LinearLayout mLlMore;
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

        public ActivityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
