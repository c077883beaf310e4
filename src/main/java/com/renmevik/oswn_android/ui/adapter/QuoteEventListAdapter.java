/*
 * Shows each CommonActivityEntity as an event card in a RecyclerView list built on
 * BaseListAdapter. createItemViewHolder inflates one card layout and wraps it in
 * ActivityViewHolder, whose fields ButterKnife fills. bindItem then writes one entity into those
 * views: status label, Glide cover image, date range, entry and read counts, sponsor row, the gap
 * beside the title tags, the title and the small-program source row. Because holders are recycled,
 * bindItem sets or resets the views it touches on every call. The width fields are scratch values
 * shared by all rows and overwritten on each bind.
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
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import java.text.SimpleDateFormat;

public class QuoteEventListAdapter extends BaseListAdapter<CommonActivityEntity> {
    private boolean statusVisible = true;
    private boolean roleVisible;
    private boolean statusTagVisible;
    /**
     * Natural width of the title's label container, taken during the last bind and used with
     * spaceWidth to count leading spaces.
     */
    private int labelWidth;
    /**
     * Natural width of the mtvSpacing view from the last bind, the unit that divides labelWidth.
     */
    private int spaceWidth;

    public QuoteEventListAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same card layout. Inflating with attachToRoot false leaves
        // attaching the row to RecyclerView.
        return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_common, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, CommonActivityEntity item, int pos) {
        ActivityViewHolder vh = (ActivityViewHolder) holder;

        // The more row is hidden on every bind, so no card in this list shows it.
        vh.mLlMore.setVisibility(View.GONE);

        /** 活动状态显示 */
        if (item.getActStatusNew() == 2) {
            // Only status 2 makes this label visible below, so the event_020 text set for every
            // other status stays hidden.
            vh.mTvActivityStatus.setText(context.getString(R.string.event_019));
        } else {
            vh.mTvActivityStatus.setText(context.getString(R.string.event_020));
        }
        vh.mTvActivityStatus.setVisibility(item.getActStatusNew() == 2 ? View.VISIBLE : View.GONE);

        if (item.getActStatusNew() == 2) {
            statusVisible = true;
        }

        if (item.getActPicUrl() != null && !TextUtils.isEmpty(item.getActPicUrl())) {
            // Non-empty URLs go through MediaUrlUtils.normalizeImageUrl. Ones containing
            // /activity-top-img/ load as they are, while others get an image-processing query
            // asking for a 700 by 414 result.
            if (item.getActPicUrl().contains("/activity-top-img/")) {
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(item.getActPicUrl())).apply(GlideOptions.DEFAULT_OPTIONS).into(vh.mIvActivityBg);
            } else {
                // 图片处理
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(item.getActPicUrl()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414").
                        apply(GlideOptions.DEFAULT_OPTIONS)
                        .into(vh.mIvActivityBg);
            }
        } else {
            // With no URL the bundled default image is loaded, which also replaces any cover left
            // over from a recycled row.
            Glide.with(context).load(R.mipmap.event_default).into(vh.mIvActivityBg);
        }

        /** 当活动开始时间不为空时展示时间 */
        vh.mLlTimeLable.setVisibility(item.getStartTime() > 0 ? View.VISIBLE : View.GONE);

        // Both timestamps are formatted as yyyy/MM/dd in the device time zone and placed into
        // event_024. This runs even when the time row is hidden, so a start time of 0 still
        // formats as the epoch date.
        vh.mTvActivityTime.setText(context.getString(R.string.event_024, new SimpleDateFormat("yyyy/MM/dd").format(item.getStartTime()), new SimpleDateFormat("yyyy/MM/dd").format(item.getEndTime())));
        vh.mTvActorNum.setText(String.valueOf(item.getEntryCount()));
        vh.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(item.getReadNum()));
        final String sponsor = item.getSponsor();
        // Clearing first stops sponsor rows from piling up each time a recycled holder is rebound.
        vh.mLlGroup.removeAllViews();
        if (!TextUtils.isEmpty(sponsor)) {
            // The loop body runs once, so a non-empty sponsor adds exactly one row whose text is
            // the sponsor string.
            for (int i = 0; i < 1; i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.event_time_item, vh.mLlGroup, false);
                TextView tv = (TextView) v.findViewById(R.id.tv_activity_group);
                ImageView imageView = v.findViewById(R.id.iv_icon);
                tv.setText(sponsor);
                vh.mLlGroup.addView(v);
            }
        }

        // Both tags get their border style and are then hidden. As a result statusTag and
        // visibleRole below are always non-VISIBLE, and only mTvActivityStatus decides the gap and
        // the spacing.
        vh.mStvRole.applyBorder();
        vh.mStvStatus.applyBorder();
        vh.mStvRole.setVisibility(View.GONE);
        vh.mStvStatus.setVisibility(View.GONE);
        roleVisible = false;
        statusTagVisible = false;
        vh.mTvActivityStatus.setVisibility(item.getActStatusNew() == 2 ? View.VISIBLE : View.GONE);
        // Visibilities are read back from the views, so the checks below follow what was just set
        // rather than the item fields.
        int visibleStatus = vh.mTvActivityStatus.getVisibility();
        int statusTag = vh.mStvStatus.getVisibility();
        int visibleRole = vh.mStvRole.getVisibility();
        /** 判断状态情况显示左侧文字间隔*/
        if (visibleStatus == View.VISIBLE && statusTag != View.VISIBLE && visibleRole != View.VISIBLE) {
            vh.viewGap.setVisibility(View.GONE);
        } else {
            vh.viewGap.setVisibility(View.VISIBLE);
        }
        // The checks run in order and each may overwrite the last result. Traced with both tags
        // hidden: for status 2 the first check sets GONE, and the second and third each set
        // VISIBLE and then GONE in their inner check. For any other status the first three leave
        // VISIBLE and the last check sets GONE.
        if (visibleStatus != View.VISIBLE && statusTag == View.VISIBLE) {
            vh.viewGap.setVisibility(View.GONE);
        } else {
            vh.viewGap.setVisibility(View.VISIBLE);
            if (visibleStatus == View.VISIBLE && statusTag != View.VISIBLE && visibleRole != View.VISIBLE) {
                vh.viewGap.setVisibility(View.GONE);
            }
        }
        if (visibleStatus != View.VISIBLE && visibleRole == View.VISIBLE) {
            vh.viewGap.setVisibility(View.GONE);
        } else {
            vh.viewGap.setVisibility(View.VISIBLE);
            if (visibleStatus == View.VISIBLE && statusTag != View.VISIBLE && visibleRole != View.VISIBLE) {
                vh.viewGap.setVisibility(View.GONE);
            }
            if (visibleStatus != View.VISIBLE && statusTag == View.VISIBLE) {
                vh.viewGap.setVisibility(View.GONE);
            }
        }
        if (visibleStatus != View.VISIBLE && statusTag != View.VISIBLE && visibleRole != View.VISIBLE) {
            vh.viewGap.setVisibility(View.GONE);
        }

        /** 测量标签宽度，计算标题前需要的空格数*/
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Unspecified specs with size 0 let each view report its natural width, whatever the row's
        // current layout.
        vh.mLlLabel.measure(width, height);
        labelWidth = vh.mLlLabel.getMeasuredWidth();
        vh.mtvSpacing.measure(width, height);
        spaceWidth = vh.mtvSpacing.getMeasuredWidth();
        // Counts how many spacer widths fit across the labels. For example, 120 px of labels over
        // a 14 px spacer gives 8. mtvSpacing must measure wider than 0 for this division.
        int size = labelWidth / spaceWidth;
        StringBuilder spaceText = new StringBuilder();
        // The <= bound adds one extra, so a size of 8 yields 9 spaces.
        for (int i = 0; i <= size; i++) {
            spaceText.append(" ");
        }
        /** 左侧标签都不显示时，不加空格*/
        if (visibleStatus != View.VISIBLE && statusTag != View.VISIBLE && visibleRole != View.VISIBLE) {
            // With no label or tag shown, the title needs no leading offset, so the spaces are
            // dropped.
            spaceText.delete(0, spaceText.length());
        }
        spaceText.append(item.getActName());
        // The name passes through UrlUtils.highlightRedText and then Html.fromHtml, so any markup
        // in the result renders as styled text.
        vh.mTvActivityName.setText(Html.fromHtml(UrlUtils.highlightRedText(item.getActName())));


        // Both branches set visibility, so a recycled holder never keeps the previous row's source
        // label.
        if (TextUtils.isEmpty(item.getAppName())) {
            vh.llSmallProgramSource.setVisibility(View.GONE);
        } else {
            vh.llSmallProgramSource.setVisibility(View.VISIBLE);
            vh.tvSmallProgramSource.setText(item.getAppName());
        }
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_activity_bg)
        ImageView mIvActivityBg;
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
        @BindView(R.id.tv_activity_status)
        TextView mTvActivityStatus;
        @BindView(R.id.stv_role)
        StatueTextView mStvRole;
        @BindView(R.id.stv_status)
        StatueTextView mStvStatus;
        @BindView(R.id.ll_more)
        LinearLayout mLlMore;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        @BindView(R.id.ll_time_lable)
        LinearLayout mLlTimeLable;
        @BindView(R.id.ll_label)
        LinearLayout mLlLabel;
        @BindView(R.id.tv_spacing)
        TextView mtvSpacing;
        /**
         * Spacer beside the title tags, shown or hidden by the ordered visibility checks in
         * bindItem.
         */
        @BindView(R.id.view_gap)
        View viewGap;

        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;

        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;


        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
