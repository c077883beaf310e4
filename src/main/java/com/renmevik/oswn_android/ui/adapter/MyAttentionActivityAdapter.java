/*
 * Lists the activities the user follows and lets the user unfollow one from a popup on each row.
 * bindItem fills a row from an AttentionActivityEntity: status label, cover image, a name indented
 * past the label, dates, counts, at most one sponsor and an optional source app name. Each bind
 * attaches a CancelAttentionListener that holds that row's item. When the request sent from its
 * popup succeeds, the listener removes the item from the shared items list and posts an event once
 * the list is empty.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.AttentionActivityEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;

public class MyAttentionActivityAdapter extends BaseListAdapter<AttentionActivityEntity> {

    /**
     * layoutId is passed unchanged to BaseListAdapter; row inflation below always uses
     * item_activity_common, whatever viewType is.
     */
    public MyAttentionActivityAdapter(AdapterHost options, int layoutId) {
        super(options, layoutId);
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
        @BindView(R.id.ll_more)
        LinearLayout mLlMore;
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


        public ActivityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_common, viewGroup, false);
        return new ActivityViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, AttentionActivityEntity item, int position) {
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
        // Status 2 shows the label with event_019; every other status gets event_020 as text, but
        // the next line hides the label anyway.
        viewHolder.mTvActivityStatus.setText(item.getStatus() == 2 ? context.getString(R.string.event_019) : context.getString(R.string.event_020));
        viewHolder.mTvActivityStatus.setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
        // A picture URL that is null or empty falls through to the bundled event_default image.
        if (item.getActPicUrl() != null && !TextUtils.isEmpty(item.getActPicUrl())) {
            // URLs containing the /activity-top-img/ path load as normalized; all others get a
            // query appended that requests a 700 by 414 processed version.
            if (item.getActPicUrl().contains("/activity-top-img/")) {
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(item.getActPicUrl())).apply(GlideOptions.DEFAULT_OPTIONS).into(viewHolder.mIvActivityBg);
            } else {
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(item.getActPicUrl()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414").apply(GlideOptions.DEFAULT_OPTIONS).into(viewHolder.mIvActivityBg);
            }
        } else {
            Glide.with(context).load(R.mipmap.event_default).into(viewHolder.mIvActivityBg);
        }

        // The gap view is hidden on every row of this list.
        viewHolder.viewGap.setVisibility(View.GONE);
        // Pad the name with spaces so its text starts after the status label
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the label's and the spacing view's natural widths
        // before layout has run, which a freshly bound row needs.
        viewHolder.mLlLabel.measure(w, h);
        int width = viewHolder.mLlLabel.getMeasuredWidth();
        viewHolder.mtvSpacing.measure(w, h);
        // Number of spacing-view widths that fit under the label; e.g. a 120px label over a 10px
        // spacing gives 12, and the <= loop then appends 13 spaces.
        int needCount = width / viewHolder.mtvSpacing.getMeasuredWidth();
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i <= needCount; i++) {
            temp.append(" ");
        }
        // With the status label hidden there is nothing to clear, so the padding is dropped and
        // the name starts at the left edge.
        if (viewHolder.mTvActivityStatus.getVisibility() == View.GONE) {
            temp.delete(0, temp.length());
        }
        viewHolder.mTvActivityName.setText(temp.append(item.getActName()));
        // The time row is shown only for a positive start time, though its text is set below in
        // every case.
        viewHolder.mLlTimeLable.setVisibility(item.getStartTime() > 0 ? View.VISIBLE : View.GONE);
        // Both epoch-millisecond times are formatted as yyyy/MM/dd and placed into the event_024
        // template, start first.
        viewHolder.mTvActivityTime.setText(context.getString(R.string.event_024, new SimpleDateFormat("yyyy/MM/dd").format(item.getStartTime()), new SimpleDateFormat("yyyy/MM/dd").format(item.getEndTime())));
        viewHolder.mTvActorNum.setText(String.valueOf(item.getEntryCount()));
        // Read counts go through toWanNotation, while the entry count is shown as a plain number.
        viewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(item.getReadNum()));

        // Views are cleared before adding new ones, because recycled rows would otherwise keep
        // the previous item's sponsors.
        viewHolder.mLlGroup.removeAllViews();
        if (item.getSponsorList() !=null){
            // i < 1 caps the loop at the first sponsor, so at most one sponsor view is added even
            // when the list is longer.
            for (int i = 0; i < 1 && i < item.getSponsorList().size(); i++) {
                View groupView = LayoutInflater.from(context).inflate(R.layout.event_time_item, viewHolder.mLlGroup, false);
                TextView group = groupView.findViewById(R.id.tv_activity_group);
                ImageView icon = groupView.findViewById(R.id.iv_icon);
                // The sponsor name is trimmed so surrounding whitespace does not shift the text.
                group.setText(item.getSponsorList().get(i).trim());
                viewHolder.mLlGroup.addView(groupView);
            }
        }
        viewHolder.mLlMore.setVisibility(View.VISIBLE);
        // A new listener is made on every bind so a recycled row always acts on the item it
        // currently shows.
        viewHolder.mLlMore.setOnClickListener(new CancelAttentionListener(item, item.getId()));
        // Padding is cleared on each bind, so the leading spaces built above are the only indent
        // the name gets.
        viewHolder.mTvActivityName.setPadding(0, 0, 0, 0);
        // The source row appears only when the item has a non-empty app name.
        if (TextUtils.isEmpty(item.getAppName())) {
            viewHolder.llSmallProgramSource.setVisibility(View.GONE);
        } else {
            viewHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
            viewHolder.tvSmallProgramSource.setText(item.getAppName());
        }
    }

    /**
     * Shows the unfollow option. When the request succeeds it removes the item, and once the list
     * is empty it posts a plain event with code CODE_FOLLOWED_EVENT_LIST_EMPTY.
     */
    private class CancelAttentionListener implements View.OnClickListener {

        /**
         * The id sent with the request; item is kept separately so the same object can be removed
         * from the list.
         */
        private final String activityId;
        private AttentionActivityEntity item;

        public CancelAttentionListener(AttentionActivityEntity item, String activityId) {
            this.activityId = activityId;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // The popup offers a single text option, so any item click runs the request.
            TextOptionPopupWindow popup = TextOptionPopupWindow.create(context);
            popup.addItem(new TextOptionPopupWindow.TextOptionItem("取消关注", "attention"));
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The request from addAttentionActivity is built for this row's activity id
                    // and sent when the option is chosen.
                    HttpRequest request = ApiRequests2.addAttentionActivity(activityId);
                    request.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest req, Object data) {
                            ToastUtils.showToastRes(R.string.event_004);
                            // The item is removed by object and the popup closed only after
                            // success; if the request does not succeed, the row and popup stay as
                            // they are.
                            removeItem(item);
                            popup.dismiss();
                            // items is checked after the removal, so the event is posted only when
                            // the last followed activity was removed.
                            if (items.size()==0)
                            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_FOLLOWED_EVENT_LIST_EMPTY));
                        }
                    });
                    request.execute();
                }
            });
            // The popup is positioned against the clicked more button.
            popup.setAnchorView(view);
            // The offset is set after the anchor and before show. Moving it could change where
            // the popup appears.
            popup.setVerticalOffset(-DensityUtils.dpToPx(20.0F));
            popup.show();
        }
    }
}
