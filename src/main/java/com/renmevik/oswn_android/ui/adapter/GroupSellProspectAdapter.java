/*
 * Lists prospects with their promoter name, promoter number and validity period, plus an extra
 * header row that opens the prospect search screen. The constructor registers the adapter as its
 * own ExtraViewHolderFactory, so the base adapter calls createExtraViewHolder and
 * bindExtraViewHolder for the header and createItemViewHolder and bindItem for ordinary rows.
 * setSearchParams only stores a keyword and type; the header click reads them when it fires, so
 * values set after binding still reach the search screen.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.SellProspectResponseBean;
import com.renmevik.oswn_android.ui.activity.group.GroupShellProspectSearchActivity;
import com.renmevik.oswn_android.utils.DateUtils;

public class GroupSellProspectAdapter extends LoadMoreRecyclerAdapter<SellProspectResponseBean>
        implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory {

    /**
     * Stays null, and searchType stays 0, until setSearchParams is called; the header click then
     * passes those defaults on.
     */
    private String searchKeyword ;
    private int searchType ;

    public GroupSellProspectAdapter(Context context, int style) {
        super(context, style);
        // Registration must happen in the constructor so the header holder can be created on the
        // first layout pass.
        setExtraViewCreator(this);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sell_prospect_content, parent, false);
        return new SellProspectHolder(itemView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, SellProspectResponseBean data, int position) {
        // createItemViewHolder returns only SellProspectHolder, so the cast holds for item rows.
        SellProspectHolder prospectHolder = (SellProspectHolder) holder;
        prospectHolder.mProspectName.setText(context.getString(R.string.group_141,data.getNickname()));
        prospectHolder.mPromotorName.setText(context.getString(R.string.group_142,data.getSalesName()));
        prospectHolder.mPromoterNumber.setText(context.getString(R.string.group_143,data.getSalesNo()));
        // Both dates go through DateUtils.formatDate and fill group_144 in order: start first,
        // then end.
        String startDate = DateUtils.formatDate(data.getEffectStartDate());
        String endtDate = DateUtils.formatDate(data.getEffectEndDate());
        prospectHolder.mTime.setText(context.getString(R.string.group_144,startDate,endtDate));
    }

    /**
     * No rebind is needed after this call because the header listener reads these fields at click
     * time.
     */
    public void setSearchParams(String keyword, int type) {
        searchKeyword=keyword;
        searchType = type ;
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sell_search_heard, parent, false);
        return new SearchHeardHolder(itemView);
    }

    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHeardHolder searchHeardHolder = (SearchHeardHolder) holder;
        // Rebinding sets a fresh listener each time, replacing any earlier one on the recycled
        // view.
        searchHeardHolder.mLinearLayout.setOnClickListener(this::onHeaderClick);
    }

    private void onHeaderClick(View view) {
        // Opens the search screen with the last stored keyword and type.
        GroupShellProspectSearchActivity.startGroupShellProspectSearch(searchKeyword,searchType);
    }

    public class SellProspectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_lurking)
        TextView mProspectName;
        @BindView(R.id.tv_promoter_name)
        TextView mPromotorName;
        @BindView(R.id.tv_promoter_number)
        TextView mPromoterNumber;
        @BindView(R.id.tv_valid_time)
        TextView mTime;

        SellProspectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the extra header row; only its LinearLayout is bound, to receive the click
     * listener.
     */
    public class SearchHeardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_search_header)
        LinearLayout mLinearLayout;

        SearchHeardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
