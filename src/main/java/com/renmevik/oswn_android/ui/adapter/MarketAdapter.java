/*
 * Shows daily marketing rows, each with a date, an invitation code, a day income and a details
 * link. The projectId and type given to the constructor are kept only to be passed, together with
 * the row's daily value, to MarketingDetailsActivity.startMarketingDetails when the link is
 * tapped. LoadMoreRecyclerAdapter drives createItemViewHolder and bindItem.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.market.MarketDetails;
import com.renmevik.oswn_android.ui.activity.group.MarketingDetailsActivity;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

public class MarketAdapter extends LoadMoreRecyclerAdapter<MarketDetails> {
    private String projectId;
    private int type;

    public MarketAdapter(Context ctx, String projectId, int type) {
        super(ctx, 2);
        this.projectId = projectId;
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final MarketDetails details,
                                    int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.tv_market_details_date.setText(DateUtils.formatDate(details.getDaily()));
        // Concatenation with an empty string turns the value into text whatever its type; a null
        // reference would show as the word null.
        viewHolder.tv_market_details_invitation.setText(details.getInvCode() + "");
        viewHolder.tv_market_details_dayincome.setText(MoneyFormatter.formatCents(details.getAmount()));
        // The listener is replaced on every bind, so a reused holder opens the details for the
        // item it now shows rather than for an earlier one.
        viewHolder.tv_market_details_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketingDetailsActivity.startMarketingDetails(projectId, type, details.getDaily());
            }
        });

    }

    /**
     * As a non-static inner class, each holder keeps a reference to its MarketAdapter;
     * createItemViewHolder supplies that enclosing instance implicitly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_market_details_date)
        TextView tv_market_details_date;

        @BindView(R.id.tv_market_details_invitation)
        TextView tv_market_details_invitation;

        @BindView(R.id.tv_market_details_dayincome)
        TextView tv_market_details_dayincome;
        @BindView(R.id.tv_market_details_details)
        TextView tv_market_details_details;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
