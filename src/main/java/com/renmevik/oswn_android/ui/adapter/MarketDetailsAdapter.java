/*
 * Fills each row of a paged list of MarketDetailsBean records with a purchase and its commission
 * chain. createItemViewHolder inflates one row layout, and bindItem shows one of two containers in
 * it. Records without an invite code get a detailed order block, and records with one get a short
 * block of nickname, invite code and time. In the detailed block, the second-level and third-level
 * commission lines sit behind an arrow. Clicking the arrow flips the bean's open flag and asks the
 * list to rebind that position. The expanded state therefore lives in the data, not in the reused
 * holder.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.MarketDetailsBean;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

public class MarketDetailsAdapter extends LoadMoreRecyclerAdapter<MarketDetailsBean> {

    public MarketDetailsAdapter(Context context) {
        super(context, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent but not attached, so it gets the list's layout
        // parameters while the list adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_market_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, MarketDetailsBean data, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // A null or empty invite code selects the detailed block. Both containers get an explicit
        // visibility on every bind because a holder can be reused for a row of either kind.
        if (TextUtils.isEmpty(data.getInvCode())) {
            myHolder.rl_market_details_havelayout.setVisibility(View.VISIBLE);
            myHolder.rl_market_details_nohavelayout.setVisibility(View.GONE);
            myHolder.mPurchaserName.setText(context.getString(R.string.group_146,data.getNickname()));//采购员名字
            myHolder.mPurchaserNumber.setText(context.getString(R.string.group_147, MoneyFormatter.formatCents(data.getTradeAmount())));//订单金额

            // The first-level name and amount appear or disappear together, keyed only on the
            // name, so a named first level with a zero commission still shows its amount line.
            if(!TextUtils.isEmpty(data.getFirstSalesName())){
                myHolder.mOnePromotionName.setVisibility(View.VISIBLE);
                myHolder.mOnePromotionNumber.setVisibility(View.VISIBLE);
                myHolder.mOnePromotionName.setText(context.getString(R.string.group_148, data.getFirstSalesName()));//一推名字
                myHolder.mOnePromotionNumber.setText(context.getString(R.string.group_149, MoneyFormatter.formatCents(data.getFirstCommission())));//一推金额
            }else{
                myHolder.mOnePromotionName.setVisibility(View.GONE);
                myHolder.mOnePromotionNumber.setVisibility(View.GONE);
            }
            // The invitation-number line is decided on its own, independent of the first-level
            // name.
            if(!TextUtils.isEmpty(data.getSalesNo())){
                myHolder.mPromotionNumber.setVisibility(View.VISIBLE);
                myHolder.mPromotionNumber.setText(context.getString(R.string.group_150, data.getSalesNo()));//一推邀请码
            }else{
                myHolder.mPromotionNumber.setVisibility(View.GONE);
            }

            myHolder.mOrderNumber.setText(context.getString(R.string.group_151, data.getOrderId()));//订单号
            myHolder.mOrderTime.setText(context.getString(R.string.group_152, DateUtils.formatTime(data.getTradeTime())));//下单时间

            // The whole expandable section, arrow included, is hidden when the second level has no
            // name or a commission of 0.
            if(TextUtils.isEmpty(data.getSecondSalesName())||data.getSecondCommission()==0){
                myHolder.mTwoPromotionName.setVisibility(View.GONE);
                myHolder.mTwoPromotionNumber.setVisibility(View.GONE);
                myHolder.mThreePromotionName.setVisibility(View.GONE);
                myHolder.mThreePromotionNumber.setVisibility(View.GONE);
                myHolder.mUp.setVisibility(View.GONE);
            }else{
                // Texts are set even while the lines stay collapsed, so opening needs only the
                // visibility change that the rebind applies.
                myHolder.mUp.setVisibility(View.VISIBLE);
                myHolder.mTwoPromotionName.setText(context.getString(R.string.group_154, data.getSecondSalesName()));//2推名字
                myHolder.mTwoPromotionNumber.setText(context.getString(R.string.group_149, MoneyFormatter.formatCents(data.getSecondCommission())));//二推金额

                // This branch is taken when only a second level exists, for example a second level
                // with a name and commission but a third level whose commission is 0. The arrow
                // then toggles the second-level lines alone.
                if(TextUtils.isEmpty(data.getThirdSalesName())||data.getThirdCommission()==0){
                    // A false flag is the collapsed state: second-level lines hidden and the up
                    // drawable. A true flag shows them with the in-top drawable.
                    if (!data.isOpenPull()) {
                        myHolder.mTwoPromotionName.setVisibility(View.GONE);
                        myHolder.mTwoPromotionNumber.setVisibility(View.GONE);
                        myHolder.mUp.setImageResource(R.drawable.ic_shell_order_up);
                    } else {
                        myHolder.mTwoPromotionName.setVisibility(View.VISIBLE);
                        myHolder.mTwoPromotionNumber.setVisibility(View.VISIBLE);
                        myHolder.mUp.setImageResource(R.drawable.ic_shell_order_in_top);
                    }
                    // Third-level lines are hidden whatever the flag says, since this branch has
                    // no third level to show.
                    myHolder.mThreePromotionName.setVisibility(View.GONE);
                    myHolder.mThreePromotionNumber.setVisibility(View.GONE);
                    // A fresh listener is attached on every bind, capturing this row's bean and
                    // the position it was bound at.
                    myHolder.mUp.setOnClickListener(v -> togglePullWithoutThird(data, position, v));
                }else{
                    myHolder.mThreePromotionName.setText(context.getString(R.string.group_155, data.getThirdSalesName()));//3推名字
                    myHolder.mThreePromotionNumber.setText(context.getString(R.string.group_149, MoneyFormatter.formatCents(data.getThirdCommission())));//三推金额
                    // With a third level present, one flag drives both levels, so the second and
                    // third levels always open and close together.
                    if(!data.isOpenPull()){
                        myHolder.mTwoPromotionName.setVisibility(View.GONE);
                        myHolder.mTwoPromotionNumber.setVisibility(View.GONE);
                        myHolder.mUp.setImageResource(R.drawable.ic_shell_order_up);
                        myHolder.mThreePromotionName.setVisibility(View.GONE);
                        myHolder.mThreePromotionNumber.setVisibility(View.GONE);
                    } else {
                        myHolder.mTwoPromotionName.setVisibility(View.VISIBLE);
                        myHolder.mTwoPromotionNumber.setVisibility(View.VISIBLE);
                        myHolder.mUp.setImageResource(R.drawable.ic_shell_order_in_top);
                        myHolder.mThreePromotionName.setVisibility(View.VISIBLE);
                        myHolder.mThreePromotionNumber.setVisibility(View.VISIBLE);
                    }
                    // This replaces any listener set for this holder in an earlier bind.
                    myHolder.mUp.setOnClickListener(v -> togglePullWithThird(data, position, v));
                }
            }
        } else {
            // Rows with an invite code show only the short block, reusing the nickname and time
            // string resources. The detailed block's children keep their last values but are
            // hidden along with their container.
            myHolder.rl_market_details_havelayout.setVisibility(View.GONE);
            myHolder.rl_market_details_nohavelayout.setVisibility(View.VISIBLE);
            myHolder.tv_purchaser_noname.setText(context.getString(R.string.group_146, data.getNickname()));//采购员名字
            myHolder.tv_purchaser_nonumber.setText(context.getString(R.string.group_189, data.getInvCode()));
            myHolder.tv_order_notime.setText(context.getString(R.string.group_152, DateUtils.formatTime(data.getTradeTime())));//下单时间
        }
    }

    /**
     * 切换展开与闭合 带三推
     */
    private void togglePullWithThird(MarketDetailsBean data, int position, View v) {
        // Flipping the flag on the bean rather than on the holder keeps the open state with the
        // record when the holder is reused for another row.
        data.setOpenPull(!data.isOpenPull());
        // Rebinding the position runs bindItem again, which reads the new flag and sets the
        // visibilities and the arrow drawable.
        notifyItemChanged(position);
    }

    /**
     * 切换展开与闭合 不带三推
     */
    private void togglePullWithoutThird(MarketDetailsBean data, int position, View v) {
        // Same flip-and-rebind as togglePullWithThird; bindItem decides which lines the flag
        // affects.
        data.setOpenPull(!data.isOpenPull());
        notifyItemChanged(position);
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the annotated fields
     * through the generated binding, so every id below must exist in item_market_details.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are package-visible because the generated binding assigns them directly;
         * private fields would break that assignment.
         */
        @BindView(R.id.tv_purchaser_name)
        TextView mPurchaserName;
        @BindView(R.id.tv_purchaser_number)
        TextView mPurchaserNumber;
        @BindView(R.id.tv_one_promotion_name)
        TextView mOnePromotionName;
        @BindView(R.id.tv_one_promotion_number)
        TextView mOnePromotionNumber;
        @BindView(R.id.tv_promotion_number)
        TextView mPromotionNumber;
        @BindView(R.id.tv_order_number)
        TextView mOrderNumber;
        @BindView(R.id.tv_order_time)
        TextView mOrderTime;
        @BindView(R.id.tv_two_promotion_name)
        TextView mTwoPromotionName;
        @BindView(R.id.tv_two_promotion_number)
        TextView mTwoPromotionNumber;
        @BindView(R.id.tv_three_promotion_name)
        TextView mThreePromotionName;
        @BindView(R.id.tv_three_promotion_number)
        TextView mThreePromotionNumber;
        @BindView(R.id.iv_last_up)
        ImageView mUp;
        @BindView(R.id.tv_purchaser_noname)
        TextView tv_purchaser_noname;
        @BindView(R.id.tv_purchaser_nonumber)
        TextView tv_purchaser_nonumber;
        @BindView(R.id.tv_order_notime)
        TextView tv_order_notime;
        @BindView(R.id.rl_market_details_havelayout)
        LinearLayout rl_market_details_havelayout;
        @BindView(R.id.rl_market_details_nohavelayout)
        RelativeLayout rl_market_details_nohavelayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
