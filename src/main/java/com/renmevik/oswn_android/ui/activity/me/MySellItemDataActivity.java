/*
 * Shows the sales figures for one listed item and a per-day list for a chosen date range. initData
 * reads the item from the intent, and setupViews then fills the title, requests the summary
 * figures, sets a default 7-day range and requests the list. The range lives in timeRequest. The
 * preset buttons (through selectPeriod) and the date pickers (through onTimePicked) both rewrite
 * it before calling loadSellDataList again. Taps on the three summary rows open detail screens
 * keyed by the item id.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.MarketSalesDetailsBean;
import com.renmevik.oswn_android.bean.request.MySellItemTimeBean;
import com.renmevik.oswn_android.bean.response.me.MySellDataItemBean;
import com.renmevik.oswn_android.bean.response.me.MySellListBean;
import com.renmevik.oswn_android.http.MarketSalesApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.adapter.MySellDataAdapter;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import json.GsonHelper;

import java.util.List;

/**
 * 说明:销售数据
 */
public class MySellItemDataActivity extends BaseTitleFinishActivity {

    @BindView(R.id.tv_title) TextView mTitle;
    @BindView(R.id.tv_sum) TextView mSum;
    @BindView(R.id.tv_first_expand_earnings) TextView mFirstExpand;
    @BindView(R.id.tv_two_expand_earnings) TextView mTwoExpand;
    @BindView(R.id.tv_three_expand_earnings) TextView mThreeExpand;
    @BindView(R.id.tv_first_order_sum) TextView mFirstOederSum;
    @BindView(R.id.tv_potential_sum) TextView mPotentialSum;
    @BindView(R.id.tv_next_sell_sum) TextView mNextSellSum;

    @BindView(R.id.but_seven_day) Button mSevenDay;
    @BindView(R.id.but_one_month) Button mOneMonth;
    @BindView(R.id.tv_sell_start_time) TextView mSellStartTime;
    @BindView(R.id.tv_sell_end_time) TextView mSellEndTime;

    @BindView(R.id.rv_content) RecyclerView mRecyclerView;

    /**
     * Item passed in by startMySellItemData; its id keys the summary request, the list request and
     * each detail screen opened from here.
     */
    private MySellListBean sellItem;
    /**
     * Carries the item id and the start and end millis for the list request; only selectPeriod
     * sets the id, so it must run before the first loadSellDataList.
     */
    private MySellItemTimeBean timeRequest = new MySellItemTimeBean();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_sell_item_data;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be the MySellListBean put under this same key by startMySellItemData; setupViews
        // reads it with no null check.
        sellItem = getIntent().getParcelableExtra("intent_key_item_id");
        setupViews();
    }

    private void setupViews() {

        mTitle.setText(sellItem.getItemName());
        loadSalesDetails();

        // Seeds timeRequest with the item id and a 7-day range and highlights the 7-day button;
        // this has to come before loadSellDataList below.
        selectPeriod(true);

        // Nested scrolling and focus are turned off so the list does not take scrolling or focus
        // away from the surrounding layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadSellDataList();
    }

    /**
     * Requests the per-day list for the current timeRequest with a loading indicator. On success
     * it builds a fresh adapter, replacing any earlier one, so each reload redraws the whole list.
     */
    private void loadSellDataList() {
        MarketSalesApi.getDayCommissionsList(timeRequest)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest r, Object t) {
                        super.onSuccess(r, t);
                        BaseResponseListEntity<MySellDataItemBean> response =
                                GsonHelper.getGson().fromJson(t.toString(),
                                        new TypeToken<BaseResponseListEntity<MySellDataItemBean>>() {
                                        }.getType());
                        List<MySellDataItemBean> dataList = response.getDatas();
                        // An empty bean flagged as head goes in at index 0, so the adapter's first
                        // row is the header and the server rows start at index 1; for example, 7
                        // returned days give 8 adapter rows.
                        MySellDataItemBean headBean = new MySellDataItemBean();
                        headBean.setHead(true);
                        dataList.add(0, headBean);
                        MySellDataAdapter adapter = new MySellDataAdapter(dataList);
                        mRecyclerView.setAdapter(adapter);
                    }
                })
                .execute();
    }

    // sales details
    private void loadSalesDetails() {
        // Fetches the summary totals by item id alone, with no date range, so range changes never
        // reload it; unlike the list request, it shows no loading indicator.
        MarketSalesApi.getMarketSalesDetails(sellItem.getItemId())
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest r, Object t) {
                        super.onSuccess(r, t);
                        BaseResponseEntity<MarketSalesDetailsBean> response =
                                GsonHelper.getGson().fromJson(t.toString(),
                                        new TypeToken<BaseResponseEntity<MarketSalesDetailsBean>>() {
                                        }.getType());
                        final MarketSalesDetailsBean datas = response.getDatas();
                        // Only the total carries the ￥ prefix; the three profit amounts use the
                        // same formatCents conversion without it, and the three counts below are
                        // shown as plain numbers.
                        mSum.setText("￥" + MoneyFormatter.formatCents(Long.valueOf(datas.getTotalAmount())));
                        mFirstExpand.setText(MoneyFormatter.formatCents(Long.valueOf(datas.getFirstProfit())));
                        mTwoExpand.setText(MoneyFormatter.formatCents(Long.valueOf(datas.getSecondProfit())));
                        mThreeExpand.setText(MoneyFormatter.formatCents(Long.valueOf(datas.getThirdProfit())));
                        mFirstOederSum.setText(String.valueOf(datas.getTotalOrderNum()));
                        mPotentialSum.setText(String.valueOf(datas.getCustomerNum()));
                        mNextSellSum.setText(String.valueOf(datas.getLowerLevelSalesNum()));
                    }
                })
                .execute();
    }

    /**
     *
     * @param id 1: start time picker; otherwise end time picker
     * @param time picked start or end time
     */
    private void onTimePicked(int id, TimePickerDialog timePickerDialog, long time) {
        // When the start is picked, the end is pulled in if the range reaches 30 days or more or
        // runs backwards. 2592000000 ms is 30 × 86,400,000 ms. The new end is 30 days after the
        // new start but no later than now. For example, a start at day 0 with the end at day 45
        // gives an end at day 30.
        if (id == 1) {
            timeRequest.setStartTime(time);
            mSellStartTime.setText(timeRequest.getStartTimeString());

            if (timeRequest.getEndTime() - timeRequest.getStartTime() >= 2592000000L
                    || timeRequest.getEndTime() < timeRequest.getStartTime()) {
                long endTime = DateUtils.plusDays(time, 30);
                timeRequest.setEndTime(endTime >= System.currentTimeMillis() ? System.currentTimeMillis() : endTime);
                mSellEndTime.setText(timeRequest.getEndTimeString());
            }
        } else {
            // When the end is picked, the start moves to 30 days before the new end under the same
            // two conditions, with no clamping. For example, an end at day 50 with the start at
            // day 10 gives a start at day 20. An end at day 5 with the start at day 10 gives a
            // start at day −25.
            timeRequest.setEndTime(time);

            if (time - timeRequest.getStartTime() >= 2592000000L
                    || time < timeRequest.getStartTime()) {
                long startTime = DateUtils.minusDays(time, 30);
                timeRequest.setStartTime(startTime);
                mSellStartTime.setText(timeRequest.getStartTimeString());
            }
            timeRequest.setEndTime(time);
            mSellEndTime.setText(timeRequest.getEndTimeString());
        }

        // A custom range matches neither preset, so both buttons are shown unselected; this also
        // lets a later preset tap pass the isSelected check in OnClickSell and reload.
        mSevenDay.setSelected(false);
        mOneMonth.setSelected(false);
        mSevenDay.setTextColor(getResources().getColor(R.color.text_color_999));
        mOneMonth.setTextColor(getResources().getColor(R.color.text_color_999));

        loadSellDataList();
    }

    /**
     * Resets the range to the last 7 or 30 days, ending at DateUtils.getTodayEndMillis(), and marks the
     * matching button; callers reload the list themselves.
     */
    private void selectPeriod(boolean isSevenDay) {
        // The setters chain, each returning the request. The start is counted back from the
        // current instant, not from a day boundary.
        timeRequest.setItemId(sellItem.getItemId())
                .setStartTime(DateUtils.minusDays(System.currentTimeMillis(), isSevenDay ? 7: 30))
                .setEndTime(DateUtils.getTodayEndMillis());

        mSevenDay.setSelected(isSevenDay);
        mOneMonth.setSelected(!isSevenDay);
        mSevenDay.setTextColor(getResources().getColor(isSevenDay ? R.color.white : R.color.text_color_999));
        mOneMonth.setTextColor(getResources().getColor(isSevenDay ? R.color.text_color_999 : R.color.white));

        mSellStartTime.setText(timeRequest.getStartTimeString());
        mSellEndTime.setText(timeRequest.getEndTimeString());
    }

    @OnClick ({
            R.id.ll_first_order_sum, R.id.ll_potential_sum,
            R.id.ll_next_sell_sum,
            R.id.tv_sell_start_time, R.id.tv_sell_end_time,
            R.id.but_seven_day, R.id.but_one_month})
    public void OnClickSell(View v) {
        switch (v.getId()) {
            case R.id.ll_first_order_sum:
                // 一级销售订单
                MySellOrderActivity.startMySellOrder(sellItem.getItemId());
                break;
            case R.id.ll_potential_sum:
                // 潜在客户列表
                MySellProspectListActivity.startMySellProspectList(sellItem.getItemId());
                break;
            case R.id.ll_next_sell_sum:
                MySellNextActivity.startMySellNext(sellItem.getItemId());
                break;
            case R.id.but_seven_day:
                // Reloads only when switching presets, so repeated taps on the active preset send
                // no duplicate request.
                if (!mSevenDay.isSelected()) {
                    selectPeriod(true);
                    loadSellDataList();
                }
                break;
            case R.id.but_one_month:
                if (!mOneMonth.isSelected()) {
                    selectPeriod(false);
                    loadSellDataList();
                }
                break;
            case R.id.tv_sell_start_time:
                // Id 1 sends the picked date to the start branch of onTimePicked; any other id,
                // such as 2 below, goes to the end branch. The dialog opens at the current value.
                showTimePicker(1, timeRequest.getStartTime(), 0, 0);
                break;
            case R.id.tv_sell_end_time:
                showTimePicker(2, timeRequest.getEndTime(), 0, 0);
                break;
        }
    }

    private void showTimePicker(int id, long time, long startD, long endD) {
        // The picker shows year, month and day only and cannot go past the current time. It hands
        // the chosen millis to onTimePicked together with the id captured here.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(((timePickerDialog, time12) -> onTimePicked(id, timePickerDialog, time12)))
                .setCyclic(false)
                .setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(time)
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_color_333))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_green))
                .setToolBarTextColor(R.color.text_color_333)
                .setWheelItemTextSize(12)
                .setMaxMillseconds(System.currentTimeMillis())
                .build();

        mDialogAll.show(getSupportFragmentManager(), "time");
    }

    /**
     * Passes the whole item as a parcelable under the key that initData reads, and opens the
     * screen through ActivityRouter's path string rather than a class reference.
     */
    public static void startMySellItemData(MySellListBean item) {
        Intent extras = new Intent();
        extras.putExtra("intent_key_item_id", item);
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MySellItemData", extras);
    }
}
