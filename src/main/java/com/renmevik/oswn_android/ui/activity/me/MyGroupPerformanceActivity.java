/*
 * Shows a group's performance for one item: summary totals at the top and a list of performance
 * rows below, filtered by a date range. initData reads the item, type and title from the launching
 * Intent, then initContent sets a seven-day range, fetches the summary once and calls loadDetails
 * for the list. The shared sellTimeRange holds the current range. The preset buttons rewrite it
 * through selectPeriod and the date picker through onSellDateChanged, and both paths end in
 * loadDetails, which rebuilds the list adapter from the response. The buttons' selected state
 * records which preset, if any, matches the range.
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

import com.jzxiang.pickerview.TimePickerDialog;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.MySellItemTimeBean;
import com.renmevik.oswn_android.bean.response.me.MyPerformanceDetailsBean;
import com.renmevik.oswn_android.bean.response.me.MyPerformanceHeaderBean;
import com.renmevik.oswn_android.http.PartnerPerformanceApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.adapter.MyperformanceDataAdapter;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import json.GsonHelper;
import com.jzxiang.pickerview.data.Type;

import java.util.List;

/**
 * 小组业绩
 */
public class MyGroupPerformanceActivity extends BaseTitleFinishActivity {

    /**
     * Intent extra keys written by startMySellItemData and read back in initData; both sides must
     * use these constants for the screen to receive its item.
     */
    public static final String ME_GROUP_PERFORMANCE_ID = "itemID";
    public static final String ME_GROUP_PERFORMANCE_TYPE = "itemType";
    public static final String ME_GROUP_PERFORMANCE_NAME = "titleName";

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.but_seven_day)
    Button mSevenDay;
    @BindView(R.id.but_one_month)
    Button mOneMonth;
    @BindView(R.id.tv_sell_start_time)
    TextView mSellStartTime;
    @BindView(R.id.tv_sell_end_time)
    TextView mSellEndTime;

    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_net_amount)
    TextView tv_net_amount;
    @BindView(R.id.tv_totle_number)
    TextView tv_totle_number;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    /**
     * Current filter range in epoch milliseconds, shared by selectPeriod, the picker callback and
     * loadDetails, which sends whatever it holds at call time.
     */
    private MySellItemTimeBean sellTimeRange = new MySellItemTimeBean();                  //筛选条件时间
    private String itemId;
    private int itemType;
    private String titleName;

    @OnClick({R.id.but_seven_day, R.id.but_one_month, R.id.tv_sell_start_time, R.id.tv_sell_end_time, R.id.ll_performance_layout,R.id.im_shell_hint})
    public void OnClickSell(View view) {
        // Every clickable view wired in the binding class arrives here. The preset buttons reload
        // only when not already selected, so tapping the active preset again sends no request.
        switch (view.getId()) {
            case R.id.but_seven_day:                                                        //七天
                if (!mSevenDay.isSelected()) {
                    selectPeriod(true);
                    loadDetails();
                }

                break;
            case R.id.but_one_month:                                                        //一个月
                if (!mOneMonth.isSelected()) {
                    selectPeriod(false);
                    loadDetails();
                }
                break;
            case R.id.tv_sell_start_time:                                                   //开始时间
                // The picker opens on the current start time; the end-time case below opens on the
                // current end time.
                showDatePicker(1, sellTimeRange.getStartTime(), 0, 0);
                break;
            case R.id.tv_sell_end_time:                                                     //结束时间
                showDatePicker(2, sellTimeRange.getEndTime(), 0, 0);
                break;
            case R.id.ll_performance_layout:
                // Opens the member list for the same item and type; no date range is passed along.
                MeGroupmemberActivity.startMeGroupmember(itemId,itemType);
                break;
            case R.id.im_shell_hint:
                //点击帮助信息
                DialogUtils.createBuilder(MyGroupPerformanceActivity.this).setTitle(R.string.string_group_performance_dialog).setMessage(R.string.string_group_performance_dialog_context).show();
                break;
            default:
                break;
        }
    }

    private void loadDetails() {
        // The request is built from the item and the current sellTimeRange, so callers must update
        // the range before calling.
        MyPerformanceDetailsBean detailsBean = new MyPerformanceDetailsBean();
        detailsBean.setItemId(itemId);
        detailsBean.setItemType(itemType);
        detailsBean.setStartTime(sellTimeRange.getStartTime());
        detailsBean.setEndTime(sellTimeRange.getEndTime());
        PartnerPerformanceApi.getPartnerDayPerformanceList(detailsBean).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                super.onSuccess(request, result);
                BaseResponseListEntity<MyPerformanceHeaderBean> responseListEntity
                        = GsonHelper.getGson().fromJson(result.toString(),
                        new TypeToken<BaseResponseListEntity<MyPerformanceHeaderBean>>() {
                        }.getType());

                // A blank entry flagged as head is inserted at index 0 so the adapter's first row
                // is the header. When the response has no list, no header is added and the adapter
                // receives null.
                List<MyPerformanceHeaderBean> dataList = responseListEntity.getDatas();
                if (dataList != null) {
                    MyPerformanceHeaderBean myPerformanceHeaderBean = new MyPerformanceHeaderBean();
                    myPerformanceHeaderBean.setHead(true);
                    dataList.add(0, myPerformanceHeaderBean);
                }
                // A new adapter replaces the old one on every load instead of updating the
                // existing one.
                MyperformanceDataAdapter item = new MyperformanceDataAdapter(dataList, itemId, itemType);
                mRecyclerView.setAdapter(item);

            }
        }).execute();
    }

    @Override
    protected void initData() {
        super.initData();
        // itemType falls back to 0 when the extra is missing, while itemId and titleName become
        // null.
        itemId = getIntent().getStringExtra(ME_GROUP_PERFORMANCE_ID);
        itemType = getIntent().getIntExtra(ME_GROUP_PERFORMANCE_TYPE, 0);
        titleName = getIntent().getStringExtra(ME_GROUP_PERFORMANCE_NAME);
        // Must run after the extras are read, because both of its requests use itemId and
        // itemType.
        initContent();
    }

    private void initContent() {
        mTitle.setText(titleName);
        // Sets the default seven-day range and button state before loadDetails below reads the
        // range.
        selectPeriod(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The summary is fetched only here, so it is not refreshed when the date range changes.
        PartnerPerformanceApi.getPartnerDetail(itemId, itemType).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                super.onSuccess(request, result);
                BaseResponseEntity<MyPerformanceHeaderBean> responseListEntity
                        = GsonHelper.getGson().fromJson(result.toString(),
                        new TypeToken<BaseResponseEntity<MyPerformanceHeaderBean>>() {
                        }.getType());
                // Both amounts go through MoneyFormatter.formatCents and get a yuan sign in front;
                // team size is shown as a plain number.
                tv_total_amount.setText("￥" + MoneyFormatter.formatCents(responseListEntity.getDatas().getAmount()));
                tv_net_amount.setText("￥" + MoneyFormatter.formatCents(responseListEntity.getDatas().getNetAmount()));
                tv_totle_number.setText(responseListEntity.getDatas().getTeamSize() + "");

            }
        }).execute();
        // The list request is started after the summary request and does not use its result.
        loadDetails();
    }

    private void selectPeriod(boolean isSeven) {
        // Start is the current time minus 7 or 30 days and end is DateUtils.getTodayEndMillis().
        // For example, isSeven false gives a span from 30 days before now to the end of today, a
        // little over 30 days.
        long now = System.currentTimeMillis();
        sellTimeRange.setItemId(itemId)
                .setStartTime(DateUtils.minusDays(now, isSeven ? 7 : 30))
                .setEndTime(DateUtils.getTodayEndMillis());
        // The selected flags feed the guard in OnClickSell. The active preset gets white text and
        // the other grey.
        mSevenDay.setSelected(isSeven);
        mOneMonth.setSelected(!isSeven);
        mSevenDay.setTextColor(getResources().getColor(isSeven ? R.color.white : R.color.text_color_999));
        mOneMonth.setTextColor(getResources().getColor(isSeven ?
                R.color.text_color_999 : R.color.white));
        mSellStartTime.setText(sellTimeRange.getStartTimeString());
        mSellEndTime.setText(sellTimeRange.getEndTimeString());
    }

    // datePart: 1 为开始时间，其他为结束时间
    private void showDatePicker(final int datePart, long begin, long min, long max) {
        // The picker starts at begin and its maximum is the current moment, so neither end of the
        // range can be set in the future. The chosen time is passed to onSellDateChanged together
        // with datePart.
        TimePickerDialog pickerDialog = new TimePickerDialog.Builder()
                .setCallBack((dialog, millSeconds) -> onSellDateChanged(datePart, dialog, millSeconds))
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(begin)
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_color_333))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_green))
                .setToolBarTextColor(R.color.text_color_333)
                .setWheelItemTextSize(12)
                .setMaxMillseconds(System.currentTimeMillis())
                .build();
        pickerDialog.show(getSupportFragmentManager(), "time");
    }

    private void onSellDateChanged(int datePart, TimePickerDialog dialog, long millSeconds) {
        if (datePart == 1) {
            //开始时间
            sellTimeRange.setStartTime(millSeconds);
            mSellStartTime.setText(sellTimeRange.getStartTimeString());
            // 区间不超过 30 天
            if (sellTimeRange.getEndTime() - sellTimeRange.getStartTime() >= 2592000000L
                    || sellTimeRange.getEndTime() < sellTimeRange.getStartTime()) {
                long endTime = DateUtils.plusDays(millSeconds, 30);
                endTime = (endTime >= System.currentTimeMillis()) ?
                        System.currentTimeMillis() : endTime;
                sellTimeRange.setEndTime(endTime);
                mSellEndTime.setText(sellTimeRange.getEndTimeString());
            }
        } else {
            //结束时间
            sellTimeRange.setEndTime(millSeconds);
            // An end 30 or more days after the start, or before it, moves the start to 30 days
            // before the new end. For example, a start 50 days ago with end picked today sets the
            // start to 30 days ago.
            if (millSeconds - sellTimeRange.getStartTime() >= 2592000000L
                    || millSeconds < sellTimeRange.getStartTime()) {
                sellTimeRange.setStartTime(DateUtils.minusDays(millSeconds, 30));
                mSellStartTime.setText(sellTimeRange.getStartTimeString());
            }
            sellTimeRange.setEndTime(millSeconds);
            mSellEndTime.setText(sellTimeRange.getEndTimeString());
        }
        // A hand-picked range matches neither preset, so both buttons are cleared and greyed. This
        // also lets either preset be tapped again to reload.
        mSevenDay.setSelected(false);
        mOneMonth.setSelected(false);
        mSevenDay.setTextColor(getResources().getColor(R.color.text_color_999));
        mOneMonth.setTextColor(getResources().getColor(R.color.text_color_999));
        loadDetails();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_performancel_data;
    }

    /**
     * Puts the three extras on an Intent with no component and lets ActivityRouter resolve the
     * screen from the given path.
     */
    public static void startMySellItemData(String itemId, int itemType, String titleName) {
        Intent intent = new Intent();
        intent.putExtra(ME_GROUP_PERFORMANCE_ID, itemId);
        intent.putExtra(ME_GROUP_PERFORMANCE_TYPE, itemType);
        intent.putExtra(ME_GROUP_PERFORMANCE_NAME, titleName);

        ActivityRouter.getInstance().startActivity(".ui.activity.me.MyGroupPerformance", intent);
    }
}
