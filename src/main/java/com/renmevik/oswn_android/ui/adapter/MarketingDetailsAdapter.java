/*
 * Supplies rows for a paged list of MarketDetails items. It inflates the same row layout as
 * MarketDetailsAdapter but writes no data into it. bindItem only marks each holder as
 * non-recyclable.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.market.MarketDetails;

public class MarketingDetailsAdapter extends LoadMoreRecyclerAdapter<MarketDetails> {

    public MarketingDetailsAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_market_details, parent, false);
        return new MarketingViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, MarketDetails data, int position) {
        MarketingViewHolder myHolder = (MarketingViewHolder) holder;
        // With recycling turned off, the list creates new holders instead of reusing ones that
        // have scrolled away.
        myHolder.setIsRecyclable(false);
    }

    public class MarketingViewHolder extends RecyclerView.ViewHolder{
        public MarketingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
