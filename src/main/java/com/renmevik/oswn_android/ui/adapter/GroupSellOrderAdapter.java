/*
 * Shows a list of sell orders, each with buyer, trade amount, order data and up to three levels of
 * promoter commission, plus an extra header row with a search entry and a time-filter menu. The
 * overridden hooks createItemViewHolder and bindItem build order rows, while createExtraViewHolder
 * and bindExtraViewHolder build the header. Each order's expanded state lives in its bean's
 * openPull flag: tapping the arrow flips it and calls notifyItemChanged, so bindItem rebuilds the
 * visibility from that flag. The header's time view is kept in a field so setSellProspectTimeText
 * can update it later, and menu choices reach the screen through timeFilterListener as 1 or 2.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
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

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.SellMainOrderResponseBean;
import com.renmevik.oswn_android.ui.activity.group.GroupShellOrderSearchActivity;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import callback.AffirmCallback;

/**
 * description：销售订单列表
 *
 */

public class GroupSellOrderAdapter extends LoadMoreRecyclerAdapter<SellMainOrderResponseBean> implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory{

    /**
     * Receives 1 when the allTime option is picked and 2 for customTime; if it is null, a choice
     * only closes the menu.
     */
    private AffirmCallback<Integer> timeFilterListener;
    /**
     * Set only in bindExtraViewHolder, so it stays null until the header has been bound.
     */
    private TextView sellProspectTimeView;
    /**
     * Stored by setSearchArgs together with searchType and passed unchanged to the search screen
     * when the header's search row is tapped.
     */
    private String searchKeyword;
    private int searchType;



    /**
     * The value 2 goes straight to the base class constructor; the context used for strings and
     * inflation comes from the base class.
     */
    public GroupSellOrderAdapter(Context context, int orderType) {
        super(context, 2);
    }

    /**
     * Fills the fields every row shows, then picks a layout by which promoter names are present:
     * with no second name, levels two and three and the arrow are hidden; with a second but no
     * third name, level two shows only when expanded; with a third name, levels two and three show
     * together only when expanded. Amounts go through MoneyFormatter.formatCents and the trade
     * time through DateUtils.formatDate.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, SellMainOrderResponseBean item, final int position) {
        final SellMainOrderResponseBean mainOrderResponseBean = item;

        SellOrderHolder sellOrderHolder = (SellOrderHolder) holder;
        sellOrderHolder.mPurchaserName.setText(context.getString(R.string.group_146, mainOrderResponseBean.getNickname()));
        sellOrderHolder.mPurchaserNumber.setText(context.getString(R.string.group_147, MoneyFormatter.formatCents(mainOrderResponseBean.getTradeAmount())));
        sellOrderHolder.mOnePromotionName.setText(context.getString(R.string.group_148, mainOrderResponseBean.getFirstSalesName()));
        sellOrderHolder.mOnePromotionNumber.setText(context.getString(R.string.group_149, MoneyFormatter.formatCents(mainOrderResponseBean.getFirstCommission())));
        sellOrderHolder.mPromotionNumber.setText(context.getString(R.string.group_150, mainOrderResponseBean.getSalesNo()));
        sellOrderHolder.mOrderNumber.setText(context.getString(R.string.group_151, mainOrderResponseBean.getOrderId()));
        sellOrderHolder.mOrderTime.setText(context.getString(R.string.group_152, DateUtils.formatDate(mainOrderResponseBean.getTradeTime())));

        // Every branch sets visibility explicitly because holders are reused; a recycled holder
        // may still show level-three views or the arrow from an earlier row.
        if (TextUtils.isEmpty(mainOrderResponseBean.getSecondSalesName())) {
            sellOrderHolder.mTwoPromotionName.setVisibility(View.GONE);
            sellOrderHolder.mTwoPromotionNumber.setVisibility(View.GONE);
            sellOrderHolder.mThreePromotionName.setVisibility(View.GONE);
            sellOrderHolder.mThreePromotionNumber.setVisibility(View.GONE);
            sellOrderHolder.mUp.setVisibility(View.GONE);
        } else {
            sellOrderHolder.mUp.setVisibility(View.VISIBLE);
            sellOrderHolder.mTwoPromotionName.setText(context.getString(R.string.group_154, mainOrderResponseBean.getSecondSalesName()));
            sellOrderHolder.mTwoPromotionNumber.setText(context.getString(R.string.group_149, MoneyFormatter.formatCents(mainOrderResponseBean.getSecondCommission())));
            if (TextUtils.isEmpty(mainOrderResponseBean.getThirdSalesName())) {
                // openPull false means collapsed: level two is hidden and the arrow shows
                // ic_shell_order_up; true shows level two with ic_shell_order_in_top.
                if (!mainOrderResponseBean.isOpenPull()) {
                    sellOrderHolder.mTwoPromotionName.setVisibility(View.GONE);
                    sellOrderHolder.mTwoPromotionNumber.setVisibility(View.GONE);
                    sellOrderHolder.mUp.setImageResource(R.drawable.ic_shell_order_up);
                } else {
                    sellOrderHolder.mTwoPromotionName.setVisibility(View.VISIBLE);
                    sellOrderHolder.mTwoPromotionNumber.setVisibility(View.VISIBLE);
                    sellOrderHolder.mUp.setImageResource(R.drawable.ic_shell_order_in_top);
                }
                // With no third name, level three stays hidden whatever the flag says.
                sellOrderHolder.mThreePromotionName.setVisibility(View.GONE);
                sellOrderHolder.mThreePromotionNumber.setVisibility(View.GONE);

                // The listener is replaced on every bind so that it captures this row's bean and
                // position, not those of the row the holder showed before.
                sellOrderHolder.mUp.setOnClickListener(v -> toggleExpandTwoLevel(mainOrderResponseBean, position, v));

            } else {
                sellOrderHolder.mThreePromotionName.setText(context.getString(R.string.group_155, mainOrderResponseBean.getThirdSalesName()));
                sellOrderHolder.mThreePromotionNumber.setText(context.getString(R.string.group_149, MoneyFormatter.formatCents(mainOrderResponseBean.getThirdCommission())));

                // Here the flag drives levels two and three together; for example, openPull true
                // makes all four commission views visible and switches the arrow to
                // ic_shell_order_in_top.
                if (!mainOrderResponseBean.isOpenPull()) {
                    sellOrderHolder.mTwoPromotionName.setVisibility(View.GONE);
                    sellOrderHolder.mTwoPromotionNumber.setVisibility(View.GONE);
                    sellOrderHolder.mUp.setImageResource(R.drawable.ic_shell_order_up);
                    sellOrderHolder.mThreePromotionName.setVisibility(View.GONE);
                    sellOrderHolder.mThreePromotionNumber.setVisibility(View.GONE);
                } else {
                    sellOrderHolder.mTwoPromotionName.setVisibility(View.VISIBLE);
                    sellOrderHolder.mTwoPromotionNumber.setVisibility(View.VISIBLE);
                    sellOrderHolder.mUp.setImageResource(R.drawable.ic_shell_order_in_top);
                    sellOrderHolder.mThreePromotionName.setVisibility(View.VISIBLE);
                    sellOrderHolder.mThreePromotionNumber.setVisibility(View.VISIBLE);
                }
                sellOrderHolder.mUp.setOnClickListener(v -> toggleExpandThreeLevel(mainOrderResponseBean, position, v));
            }
        }

    }
    /**
     * Does nothing until the header has been bound at least once, because sellProspectTimeView is
     * assigned only there.
     */
    public void setSellProspectTimeText(String rightText) {
        if (sellProspectTimeView != null) {
            sellProspectTimeView.setText(rightText);
        }
    }
    /**
     * Only stores the values; they are read the next time the header's search row is tapped.
     */
    public void setSearchArgs(String keyword, int searchType) {
        searchKeyword = keyword;
        this.searchType = searchType;
    }

    public void setOnTimeFilterListener(AffirmCallback<Integer> listener) {
        timeFilterListener = listener;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated
     * SellOrderHolder_ViewBinding, so every id listed here must exist in item_sell_order_content.
     */
    public class SellOrderHolder extends RecyclerView.ViewHolder{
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

        SellOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Flips the bean's openPull flag and requests a rebind of that row, so bindItem, not this
     * method, decides what is shown; the view argument is not read.
     */
    private void toggleExpandTwoLevel(SellMainOrderResponseBean mainOrderResponseBean, int position, View view) {
        boolean isOpenPull = mainOrderResponseBean.isOpenPull();
        mainOrderResponseBean.setOpenPull(!isOpenPull);
        notifyItemChanged(position);
    }

    /**
     * Same steps as toggleExpandTwoLevel: flip openPull, then rebind the row at the position
     * captured when it was bound.
     */
    private void toggleExpandThreeLevel(SellMainOrderResponseBean mainOrderResponseBean, int position, View view) {
        boolean isOpenPull = mainOrderResponseBean.isOpenPull();
        mainOrderResponseBean.setOpenPull(!isOpenPull);
        notifyItemChanged(position);
    }

    /**
     * Hands the stored keyword and search type to the search activity's static starter; the tapped
     * view is not used.
     */
    private void openSearchActivity(View v) {
        GroupShellOrderSearchActivity.startGroupShellOrderSearch(searchKeyword, searchType);
    }

    /**
     * Wires the header on each bind and remembers its time view, so later setSellProspectTimeText
     * calls reach the view currently shown.
     */
    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHeardHolder sellOrderHolder = (SearchHeardHolder) holder;
        sellOrderHolder.mLinearLayout.setOnClickListener(v -> {
            openSearchActivity(v);
        });
        sellProspectTimeView = sellOrderHolder.mSellProspectTime;
        sellProspectTimeView.setOnClickListener(this::showTimeFilterMenu);
    }

    /**
     * Inflates with attachToRoot false, so the view is not added to the parent here.
     */
    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.head_item_sell_order, parent, false);
        return new SearchHeardHolder(view);
    }

    public class SearchHeardHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_search_header)
        LinearLayout mLinearLayout;
        @BindView(R.id.tv_sell_prospect_time)
        TextView mSellProspectTime;

        SearchHeardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Builds a new popup on each tap, with two options valued allTime and customTime, and anchors
     * it to the tapped time view. onTimeRangeSelected switches on the clicked view's tag, so each
     * item's second argument must come back as that tag.
     */
    private void showTimeFilterMenu(View anchorView) {
        TextOptionPopupWindow popupWindow = TextOptionPopupWindow.create(context);
        popupWindow.addItem(new TextOptionPopupWindow.TextOptionItem("全部时间", "allTime"));
        popupWindow.addItem(new TextOptionPopupWindow.TextOptionItem("自选时间", "customTime"));
        popupWindow.setOnItemClickListener((parent, view1, position, id) -> {
                    onTimeRangeSelected(popupWindow, parent, view1, position, id);
        });
        popupWindow.setAnchorView(anchorView);
        popupWindow.show();
    }

    /**
     * viewType is not read; every order row uses the same item_sell_order_content layout.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sell_order_content, parent, false);

        return new SellOrderHolder(view);
    }

    /**
     * Maps tag allTime to 1 and customTime to 2 for the listener; any other tag notifies no one,
     * and the popup is dismissed in every case. A null tag would make the string switch throw
     * NullPointerException before the popup is dismissed.
     */
    private void onTimeRangeSelected(TextOptionPopupWindow popupWindow, AdapterView<?> parent,android.view.View view, int position, long id ){
        String tag = (String) view.getTag();
        switch (tag){
            case "allTime":
                if (null != timeFilterListener) {
                    timeFilterListener.onAffirm(1);
                }
                break;
            case "customTime":
                if (null != timeFilterListener) {
                    timeFilterListener.onAffirm(2);
                }
                break;
        }
        popupWindow.dismiss();
    }
}
