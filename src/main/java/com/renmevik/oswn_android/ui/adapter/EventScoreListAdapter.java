/*
 * Lists score entries, each row with nickname, name, avatar, round label, deadline and a score
 * button. The button's text, colours and clickability come from two entity flags compared with
 * "Y": ifScore and status. Button taps report the row's bind-time position to an optional
 * ItemClickListener. Avatar taps open the user's page through AppRouter with the entry's userId.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.request.EventScoreEntity;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;

import listener.ItemClickListener;

public class EventScoreListAdapter extends BaseListAdapter<EventScoreEntity> {

    /**
     * Optional. While it is null, button taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public EventScoreListAdapter(AdapterHost host) {
        super(host, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.event_score_item, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, EventScoreEntity bean, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.mTvName.setText(bean.getNickName());
        holder1.mTvDocName.setText(bean.getName());
        // Appends an image-processing query to the avatar URL that requests width and height 44.
        ImageLoader.load(bean.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/" + 44 + "/h/" + 44, holder1.mIvAvatar);
        // Only the part of roundNum before the first "/" is used. For example, "3/5" gives 3,
        // which ChineseNumberFormatter turns into Chinese numerals inside the round label. A
        // non-numeric first part makes parseInt throw NumberFormatException.
        holder1.mNum.setText("第" + ChineseNumberFormatter.toChinese(Integer.parseInt(bean.getRoundNum().split("/")[0])) + "轮评分");
        holder1.mTime.setText("截至时间：" + DateUtils.format("yyyy-MM-dd", bean.getDeadlineTime()));
        // There are four cases. ifScore Y with status Y shows the total score with the green
        // stroke. ifScore Y with any other status shows event_030 on the default button
        // background. Otherwise, stroke_color_d8 is used, and the button shows the total score or
        // event_052 depending on status. Both flags are read with equals on the entity value, so a
        // null flag throws NullPointerException.
        if (bean.getIfScore().equals("Y")) {
            if (bean.getStatus().equals("Y")) {
                holder1.mBtScore.setText(context.getString(R.string.event_031, bean.getTotalScore()));
                holder1.mBtScore.setBackground(context.getResources().getDrawable(R.drawable.bt_green_stroke_bg));
                holder1.mBtScore.setTextColor(context.getResources().getColor(R.color.main_green));
            } else {
                holder1.mBtScore.setText(R.string.event_030);
                holder1.mBtScore.setBackground(context.getResources().getDrawable(R.drawable.selector_button_bg_default));
                holder1.mBtScore.setTextColor(context.getResources().getColor(R.color.white));
            }
            holder1.mBtScore.setClickable(true);
        } else {
            if (bean.getStatus().equals("Y")) {
                holder1.mBtScore.setText(context.getString(R.string.event_031, bean.getTotalScore()));
            } else {
                holder1.mBtScore.setText(context.getString(R.string.event_052));
            }
            holder1.mBtScore.setBackground(context.getResources().getDrawable(R.drawable.stroke_color_d8));
            holder1.mBtScore.setTextColor(context.getResources().getColor(R.color.text_color_333));
            holder1.mBtScore.setClickable(false);
        }
        // The listener captures the position passed to this bind, not the holder's current adapter
        // position.
        holder1.mBtScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onClick(position);
            }
        });
        holder1.mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile for the entry's userId, whatever the score state is.
                AppRouter.openUserCenter(bean.getUserId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 姓名
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_doc_name)
        TextView mTvDocName;
        @BindView(R.id.bt_score)
        Button mBtScore;
        //截至日期
        @BindView(R.id.tv_doc_tome_time)
        TextView mTime;
        //轮次
        @BindView(R.id.tv_doc_tome_num)
        TextView mNum;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view. Until then they are null.
            ButterKnife.bind(this, view);
        }
    }
}
