/*
 * Lists scoring items, each row with a name, an optional description and a score, and can let the
 * user pick a score for an item on a number wheel. Two flags set from outside steer every row:
 * showArrow shows the arrow and makes the score area open the picker, and useScoreNum chooses
 * between the item's current score and a fixed placeholder text. A picked number is written into
 * that row's score text and passed to the activity's giveScore together with the item id.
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

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.EventScoreDetailEntity;
import com.renmevik.oswn_android.ui.activity.event.EventScoreDetailActivity;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.utils.DensityUtils;

public class EventScoreDetailAdapter extends BaseListAdapter<EventScoreDetailEntity> {

    /**
     * Both flags are read inside bindItem, so a change affects only rows bound after it.
     */
    private boolean showArrow;
    private boolean useScoreNum;
    private EventScoreDetailActivity activity;

    public EventScoreDetailAdapter(EventScoreDetailActivity activity, AdapterHost host) {
        super(host, 0);
        this.activity = activity;
    }

    public void setShowArrow(boolean show) {
        showArrow = show;
    }

    public void setUseScoreNum(boolean useScoreNum) {
        this.useScoreNum = useScoreNum;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.event_score_detail_item, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, EventScoreDetailEntity bean, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // Holders are recycled, so each branch sets the arrow's visibility explicitly. Otherwise a
        // row could keep the state from an earlier item.
        if (showArrow) {
            holder1.mIvArrow.setVisibility(View.VISIBLE);
        } else {
            holder1.mIvArrow.setVisibility(View.GONE);
            holder1.mLlScore.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder1.mTvLabel.setText(bean.getItemName());
        // A null or empty description hides the view, so rows without one take no space for it.
        if (TextUtils.isEmpty(bean.getItemDesc())) {
            holder1.mTvDocDesc.setVisibility(View.GONE);
        } else {
            holder1.mTvDocDesc.setVisibility(View.VISIBLE);
            holder1.mTvDocDesc.setText(bean.getItemDesc());
        }
        // With useScoreNum, the item's scoreNum is formatted into event_032's sibling event_031.
        // Without it, the fixed event_032 text is shown instead of a number.
        String score = useScoreNum ?
                context.getString(R.string.event_031, bean.getScoreNum()) :
                context.getString(R.string.event_032);
        holder1.mTvScore.setText(score);
        if (showArrow) {
            holder1.mLlScore.setOnClickListener(v -> showScorePicker(holder1.mTvScore, bean));
        } else {
            // Removes any picker listener that a recycled row kept from an earlier bind.
            holder1.mLlScore.setOnClickListener(null);
        }
    }

    /**
     * Builds and shows a number wheel for one item. It captures the row's score TextView and the
     * bean, so a selection updates that row and scores that item.
     */
    private void showScorePicker(TextView mTvScore, EventScoreDetailEntity bean) {
        WheelPicker picker = new WheelPicker(activity);
        picker.setWidth(DensityUtils.dpToPx(activity.getResources(), 277));
        picker.setTextColor(activity.getResources().getColor(R.color.text_color_333));
        picker.setTextColor(activity.getResources().getColor(R.color.text_color_333));
        picker.setSelectedTextColor(activity.getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(activity.getResources().getColor(R.color.list_divider_color));
        picker.setDividerVisible(true);
        picker.setCyclic(true);
        picker.setOffset(2);
        // The choices are whole numbers from 0 up to the item's itemValue. For example, an
        // itemValue of 10 gives 0 through 10.
        picker.setRange(0, bean.getItemValue());
        // Starts on the current scoreNum when useScoreNum is set. Otherwise it starts on
        // itemValue, the top of the range.
        picker.setSelectedItem(useScoreNum ? bean.getScoreNum() : bean.getItemValue());
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int index, Number number) {
                // The row text changes right away. The score itself goes to the activity, keyed by
                // the item id.
                mTvScore.setText(context.getString(R.string.event_031, number.intValue()));
                activity.giveScore(bean.getId(), number.intValue());
            }
        });
        picker.show();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView mTvLabel;
        // 说明
        @BindView(R.id.tv_score_desc)
        TextView mTvDocDesc;
        // 分数
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;

        @BindView(R.id.bt_score)
        LinearLayout mLlScore;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view. They stay null until this runs.
            ButterKnife.bind(this, view);
        }
    }
}
