/*
 * Shows a paged list of sales orders for one item, with an optional time range as a filter.
 * initData copies the item id and type from a GroupSellMainActivity host into request, then wires
 * the search header and the time label. Time filtering goes through onAffirm: value 1 clears the
 * range, and value 2 opens a CalendarDialog whose onOk stores the chosen range; both paths end in
 * onRefreshing. Each page load sends the same request object with mPageIndex, so the filter held
 * in request applies to every page fetched after it changes.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.group.SellOrderRequestBean;
import com.renmevik.oswn_android.bean.response.group.SellMainOrderResponseBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.group.GroupSellMainActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupShellOrderSearchActivity;
import com.renmevik.oswn_android.ui.adapter.GroupSellOrderAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.dialog.CalendarDialog;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.utils.DateUtils;

import callback.AffirmCallback;

import java.lang.reflect.Type;

public class GroupSellMainOrderFragment extends BaseListFragment2<SellMainOrderResponseBean> implements AffirmCallback<Integer>, CalendarDialog.OnOkListener {

    @BindView(R.id.ll_search_header)
    LinearLayout mLinearLayout;

    @BindView(R.id.tv_sell_prospect_time)
    TextView mSellProspectTime;

    private GroupSellOrderAdapter orderAdapter;


    /**
     * Turns the tapped row's tag, set in showTimeMenu, into an onAffirm code: allTime becomes 1
     * and customTime becomes 2, so popup taps and adapter callbacks share one path; any other tag
     * only dismisses the popup.
     */
    private void onTimeOptionSelected(TextOptionPopupWindow popUp, AdapterView<?> parent,
                                      View view, int position, long id) {
        String type = (String) view.getTag();
        switch (type) {
            case "allTime":
                //全部时间
                onAffirm(1);
                break;
            case "customTime":
                //自选时间
                onAffirm(2);
                break;
        }
        popUp.dismiss();
    }


    /**
     * Builds a two-entry popup anchored to the tapped view; each entry carries the tag that
     * onTimeOptionSelected switches on, and the popup itself is passed along so the handler can
     * close it.
     */
    private void showTimeMenu(View view) {
        TextOptionPopupWindow popUp = TextOptionPopupWindow.create(context);
        popUp.addItem(new TextOptionPopupWindow.TextOptionItem("全部时间", "allTime"));
        popUp.addItem(new TextOptionPopupWindow.TextOptionItem("自选时间", "customTime"));
        popUp.setOnItemClickListener((parent, view12, position, id) ->
                onTimeOptionSelected(popUp, parent, view12, position, id));
        popUp.setAnchorView(view);
        popUp.show();
    }

    public static GroupSellMainOrderFragment newInstance() {
        Bundle args = new Bundle();
        GroupSellMainOrderFragment fragment = new GroupSellMainOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter takes the request's item id and type when it is created, so they must already be
     * set; registering this fragment as the time-filter listener lets the adapter reach onAffirm
     * as well.
     */
    @Override
    protected LoadMoreRecyclerAdapter<SellMainOrderResponseBean> createAdapter() {
        // The adapter reads the item id and type from request, so initView must fill request
        // before super.initData() builds the adapter.
        orderAdapter = new GroupSellOrderAdapter(getContext(), 3);
        orderAdapter.setSearchArgs(request.getItemId(), request.getItemType());
        orderAdapter.setOnTimeFilterListener(this);
        return orderAdapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<SellMainOrderResponseBean>>() {
        }.getType();
    }

    /**
     * Filter state shared by every page load: item id and type are set in initData, while start
     * and end time follow the time filter, and null times mean no range.
     */
    protected SellOrderRequestBean request = new SellOrderRequestBean();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shell_order_main;
    }

    @Override
    public void initData() {
        // Only a GroupSellMainActivity host supplies the item, and it is copied before
        // super.initData() runs; under any other host request keeps the bean's defaults.
        if (getActivity() instanceof GroupSellMainActivity) {
            GroupSellMainActivity activity = (GroupSellMainActivity) getActivity();
            request.setItemId(activity.getId());
            request.setItemType(activity.getItemType());
        }
        super.initData();
        setListBackground(getResources().getColor(R.color.white));


        mLinearLayout.setOnClickListener(this::openSearch);
        mSellProspectTime.setOnClickListener(this::showTimeMenu);
    }

    /**
     * Both bounds are formatted for the label but stored as raw longs in request, then the list
     * refreshes so the new range applies from the first page.
     */
    @Override
    public void onOk(long start, long end) {
        String startTime = DateUtils.formatDate(start);
        String endTime = DateUtils.formatDate(end);
        mSellProspectTime.setText(getString(R.string.group_164, startTime, endTime));
        request.setStartTime(start).setEndTime(end);
        onRefreshing();
    }

    @Override
    public void onAffirm(Integer value) {
        // Choosing all time when no range is set returns early and skips a refresh that would
        // fetch the same list; otherwise the label resets and both bounds are cleared.
        if (value == 1) {
            if (request.getStartTime() == null || request.getEndTime() == null) return;
            mSellProspectTime.setText(getString(R.string.group_145));
            request.setStartTime(null);
            request.setEndTime(null);
            onRefreshing();
        } else if (value == 2) {
            CalendarDialog dialog = CalendarDialog.newInstance();
            dialog.setOnOkListener(this);
            dialog.show(getChildFragmentManager(), "calendar");
        }

    }

    @Override
    public void onCancel() {

    }

    /**
     * 跳转检索界面
     */
    private void openSearch(View view) {
        // The search screen gets the same item id and type as this list, but not the current time
        // range.
        GroupShellOrderSearchActivity.startGroupShellOrderSearch(request.getItemId(), request.getItemType());
    }


    /**
     * Every page request reuses request, so the current time range filters each page, and results
     * arrive through the shared mHttpCallback.
     */
    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);
        ProjectMarketApi.getSalesOrderList(request, mPageIndex).setListener(mHttpCallback).execute();
    }
}
