/*
 * Shows sales data as rows of date, daily income and three profit levels through BaseQuickAdapter,
 * which inflates item_my_sell_data for each item. Items whose isHead() is true are drawn as a
 * header of grey column titles with 10dp of bottom padding. Other items show the stat date as
 * "MM.dd" and four amounts formatted from cents. Header and data rows share one layout, and only
 * the header branch sets a text color.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.me.MySellDataItemBean;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 我的销售数据
 */
public class MySellDataAdapter extends BaseQuickAdapter<MySellDataItemBean, BaseViewHolder> {
    public MySellDataAdapter(@Nullable List<MySellDataItemBean> data) {
        super(R.layout.item_my_sell_data, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MySellDataItemBean item) {
        // Holders are never recycled, because the data branch does not reset the grey color or
        // change the text styling set by the header branch. Reusing a header holder for a data row
        // would otherwise keep the grey titles' color.
        holder.setIsRecyclable(false);
        LinearLayout llContent = (LinearLayout) holder.getView(R.id.ll_content);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvDayEarnings = (TextView) holder.getView(R.id.tv_day_earnings);
        TextView tvFirstEarnings = (TextView) holder.getView(R.id.tv_first_earnings);
        TextView tvTwoEarnings = (TextView) holder.getView(R.id.tv_two_earnings);
        TextView tvThreeEarnings = (TextView) holder.getView(R.id.tv_three_earnings);

        if (item.isHead()) {
            llContent.setPadding(0, 0, 0, DensityUtils.dpToPx(10));
            tvTime.setText("日期");
            tvDayEarnings.setText("日收益");
            tvFirstEarnings.setText("直接收益");
            tvTwoEarnings.setText("二级收益");
            tvThreeEarnings.setText("三级收益");
            int color999 = mContext.getResources().getColor(R.color.text_color_999);
            tvTime.setTextColor(color999);
            tvDayEarnings.setTextColor(color999);
            tvFirstEarnings.setTextColor(color999);
            tvTwoEarnings.setTextColor(color999);
            tvThreeEarnings.setTextColor(color999);
        } else {
            // The padding is reset explicitly because the header branch adds 10dp at the bottom.
            llContent.setPadding(0, 0, 0, 0);
            tvTime.setText(DateUtils.format("MM.dd", item.getStatDate()));
            // Each amount goes through Long.valueOf and is then formatted by
            // MoneyFormatter.formatCents, so the bean's values are whole cents, not currency
            // units.
            tvDayEarnings.setText(MoneyFormatter.formatCents(Long.valueOf(item.getIncome())));
            tvFirstEarnings.setText(MoneyFormatter.formatCents(Long.valueOf(item.getFirstProfit())));
            tvTwoEarnings.setText(MoneyFormatter.formatCents(Long.valueOf(item.getSecondProfit())));
            tvThreeEarnings.setText(MoneyFormatter.formatCents(Long.valueOf(item.getThirdProfit())));
        }
    }
}
