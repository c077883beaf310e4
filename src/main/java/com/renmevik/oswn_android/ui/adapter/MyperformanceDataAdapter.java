/*
 * Lists daily performance figures for one marketing entry, with a header row that labels the
 * columns. convert chooses header or data styling from isHead. Data rows show the date as MM.dd
 * and show the amount and net amount through MoneyFormatter.formatCents. The third column opens
 * MeGroupPerformanceDetailActivity for that day, together with the marketingName and marketingType
 * given to the constructor.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.me.MyPerformanceHeaderBean;
import com.renmevik.oswn_android.ui.activity.me.MeGroupPerformanceDetailActivity;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import java.util.List;

public class MyperformanceDataAdapter extends BaseQuickAdapter<MyPerformanceHeaderBean, BaseViewHolder> {


    /**
     * Stored only to be passed on to the detail screen when the third column is clicked.
     */
    private String marketingName;
    private int marketingType;

    public MyperformanceDataAdapter(@Nullable List<MyPerformanceHeaderBean> data, String marketingName, int marketingType) {
        super(R.layout.item_my_performance_data, data);
        this.marketingName = marketingName;
        this.marketingType = marketingType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyPerformanceHeaderBean item) {
        // Each holder is marked not recyclable, so a row styled as header or data is not reused
        // for another item.
        helper.setIsRecyclable(false);
        LinearLayout ll_performance_content = helper.getView(R.id.ll_performance_content);
        TextView tv_time = helper.getView(R.id.tv_time);

        TextView tv_day_earnings = helper.getView(R.id.tv_day_earnings);
        TextView tv_first_earnings = helper.getView(R.id.tv_first_earnings);
        TextView tv_two_earnings = helper.getView(R.id.tv_two_earnings);
        if (item.isHead()) {
            // The header gets 10dp of top padding and 5dp of bottom padding, converted to pixels.
            // Data rows reset all padding to zero.
            ll_performance_content.setPadding(0, DensityUtils.dpToPx(10.0F), 0, DensityUtils.dpToPx(5.0F));
            tv_time.setText("日期");
            tv_day_earnings.setText("总金额");
            tv_first_earnings.setText("净金额");

            tv_two_earnings.setVisibility(View.INVISIBLE);

            tv_time.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
            tv_day_earnings.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
            tv_first_earnings.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
        } else {
            ll_performance_content.setPadding(0, 0, 0, 0);
            tv_time.setText(DateUtils.format("MM.dd", item.getCreateDate()));
            tv_day_earnings.setText(MoneyFormatter.formatCents(Long.valueOf(item.getAmount())));
            tv_first_earnings.setText(MoneyFormatter.formatCents(Long.valueOf(item.getNetAmount())));
            tv_two_earnings.setText("详细");
            tv_two_earnings.setTextColor(mContext.getResources().getColor(R.color.color_3FE));
        }
        // This check also runs for the header row, so the third column is visible only when the
        // item's amount is non-zero. An amount of 0 makes it INVISIBLE, which still keeps its
        // space in the row.
        if (item.getAmount() == 0) {
            tv_two_earnings.setVisibility(View.INVISIBLE);
        } else {
            tv_two_earnings.setVisibility(View.VISIBLE);
        }
        // The listener is attached to every row, including the header. The day it passes on is the
        // item's createDate formatted by DateUtils.formatDate.
        tv_two_earnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String day =DateUtils.formatDate(item.getCreateDate());
                MeGroupPerformanceDetailActivity.startMarketing(marketingName, marketingType, day);
            }
        });

    }
}
