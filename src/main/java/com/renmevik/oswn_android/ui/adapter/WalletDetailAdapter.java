/*
 * Shows wallet transaction records in a RecyclerView by overriding BaseListAdapter's
 * createItemViewHolder and bindItem hooks. Each row shows the record's description, its time, its
 * amount converted from cents and a sign prefix. Rows of type 1 are drawn in green with a plus
 * sign, and all other rows in grey with a minus sign.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.WalletDetailEntity;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Wallet record
 */
public class WalletDetailAdapter extends BaseListAdapter<WalletDetailEntity> {
    public WalletDetailAdapter(AdapterHost options) {
        super(options, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, since RecyclerView adds
        // the row itself.
        View itemView = LayoutInflater.from(host.getContext()).inflate(R.layout.item_wallet_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, WalletDetailEntity model, int position) {
        ViewHolder h = (ViewHolder)holder;
        h.mTvDetailTitle.setText(model.getDesc());
        // A new formatter is built on every bind, and it prints dates in the form 2-digit day
        // after month, such as yyyy.MM.dd HH:mm, in the device's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        // The record's date is treated as epoch milliseconds.
        h.mTvDetailDate.setText(format.format(Long.valueOf(model.getDate())));
        //单位为分转换为元
        h.mTvDetailCash.setText(MoneyFormatter.formatCents(model.getTrade()));
        // Amount type 2 shows the mBi icon and drops the ￥ sign from the prefix; for example, type
        // 1 with amount type 2 shows +, while type 1 with any other amount type shows +￥.
        h.mBi.setVisibility(model.getAmountType() == 2 ? View.VISIBLE : View.GONE);

        if(model.getType() == 1) {
            h.mTip.setText(model.getAmountType() == 2? "+": "+￥");
            h.mTvDetailCash.setTextColor(host.getContext().getResources().getColor(R.color.main_green));
            h.mTip.setTextColor(host.getContext().getResources().getColor(R.color.main_green));
        }else {
            h.mTvDetailCash.setTextColor(host.getContext().getResources().getColor(R.color.text_color_666));
            h.mTip.setTextColor(host.getContext().getResources().getColor(R.color.text_color_666));
            h.mTip.setText(model.getAmountType() == 2? "-": "-￥");
        }
    }

    /**
     * Its fields are package-private so the generated WalletDetailAdapter$ViewHolder_ViewBinding
     * can assign them when ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_title)
        TextView   mTvDetailTitle;
        @BindView(R.id.tv_detail_cash)
        TextView   mTvDetailCash;
        @BindView(R.id.tv_detail_date)
        TextView   mTvDetailDate;
        @BindView(R.id.tv_tip)
        TextView   mTip;
        @BindView(R.id.iv_item_bi)
        ImageView  mBi;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
