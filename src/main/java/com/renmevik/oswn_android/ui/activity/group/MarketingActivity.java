/*
 * Shows a paged list of market records for one group and market type, filtered by a time range the
 * user can change. startMarketing stores the group id and type in static fields before routing,
 * and getRecyclerAdapter and requestData read them back, so they must be set before the screen is
 * created. Tapping the time label opens a two-option popup, and handleTimeChoice passes the chosen
 * option to onAffirm. onAffirm either clears the range or opens a CalendarDialog, whose onOk
 * callback stores the picked range. Both paths end in onRefreshing, and requestData then sends
 * startTime and endTime with the query.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.market.MarketDetails;
import com.renmevik.oswn_android.http.MarketCenterApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MarketAdapter;
import com.renmevik.oswn_android.ui.dialog.CalendarDialog;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.utils.DateUtils;

import com.google.gson.reflect.TypeToken;

import callback.AffirmCallback;

import java.lang.reflect.Type;

/**
 * Description: 市场
 */
public class MarketingActivity extends BaseRecyclerViewActivity<MarketDetails>
            implements AffirmCallback<Integer>, CalendarDialog.OnOkListener {

    /** 时间显示 */
    @BindView(R.id.tv_market_time)
    TextView mTextTime;

    /**
     * Static, so it is shared by every instance and overwritten by each later call to
     * startMarketing.
     */
    private static String groupId;
    private static int marketType;

    /**
     * Range bounds as delivered by CalendarDialog; both 0 is the initial state and also what the
     * first popup option resets them to.
     */
    private long startTime;
    private long endTime;

    /**
     *  参数经静态字段传递，不放入 Intent
     */
    public static void startMarketing(String groupId_, int type_) {
        // The intent carries no extras; the parameters travel through the static fields set below.
        Intent intent = new Intent();
        groupId = groupId_;
        marketType = type_;
        ActivityRouter.getInstance().startActivity(".ui.activity.group.Marketing", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getTitleRes() {
        return R.string.string_mark_title;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_market_time})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_market_time:

                TextOptionPopupWindow popupWindow = TextOptionPopupWindow.create(this);
                popupWindow.addItem(new TextOptionPopupWindow.TextOptionItem("\u5168\u90e8\u65f6\u95f4", "allTime"));
                popupWindow.addItem(new TextOptionPopupWindow.TextOptionItem("\u81ea\u9009\u65f6\u95f4", "customTime"));

                // The lambda captures this popup so handleTimeChoice can dismiss it after acting
                // on the choice.
                popupWindow.setOnItemClickListener((parent, view, position, id) -> handleTimeChoice(popupWindow, parent, view, position, id));
                popupWindow.setAnchorView(findViewById(R.id.tv_market_time));
                popupWindow.show();
                break;
        }
    }

    private void handleTimeChoice(TextOptionPopupWindow popupWindow, AdapterView parent, View view, int position,
                                  long id) {
        // The clicked row's tag is matched against "allTime" and "customTime". A tag matching
        // neither only dismisses the popup, and a null tag makes the string switch throw
        // NullPointerException.
        switch ((String) view.getTag()) {
            case "allTime":
                onAffirm(1);
                break;
            case "customTime":
                onAffirm(2);
                break;
        }
        popupWindow.dismiss();
    }

    @Override
    protected LoadMoreRecyclerAdapter<MarketDetails> getRecyclerAdapter() {
        // The adapter gets the static groupId and marketType, so it sees whatever the latest
        // startMarketing call stored.
        return new MarketAdapter(getContext(), groupId, marketType);
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected Type getType() {
        // Tells the base class to parse each page response with Gson as a list envelope of
        // MarketDetails.
        return new TypeToken<BaseResponseListEntity<MarketDetails>>() {}.getType();
    }

    @Override
    protected void requestData(int currentPage) {
        // The base call runs first, then the request whose response goes to the base class's
        // mCallback; currentPage is not passed to the API call here, only the group, type and time
        // range.
        super.requestData(currentPage);
        MarketCenterApi.getMarketCenterDaily(groupId, marketType, startTime, endTime).setListener(mCallback).execute();
    }

    @Override
    public void onAffirm(Integer integer) {
        // Value 1 resets the label and range to all time and reloads; value 2 opens the date
        // picker and reloads only after onOk. Any other value does nothing, and a null Integer
        // would throw on unboxing.
        if(integer == 1){
            mTextTime.setText(getString(R.string.group_145));
            startTime = 0;
            endTime = 0;
            onRefreshing();

        }else if(integer == 2){
            CalendarDialog calendarDialog = CalendarDialog.newInstance();
            calendarDialog.setOnOkListener(this);
            // The picked range comes back through onOk, since this activity registered itself as
            // the listener.
            calendarDialog.show(getSupportFragmentManager(), "calcle");
        }
    }

    /**
     * Left empty: cancelling keeps the current label and range unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onOk(long startTimeData, long endTimeData) {
        // Each bound is formatted by DateUtils.formatDate and passed as the two format arguments
        // of group_164 to build the label.
        String string = DateUtils.formatDate(startTimeData);
        String string1 = DateUtils.formatDate(endTimeData);
        mTextTime.setText(getString(R.string.group_164, string, string1));
        // The fields are stored before onRefreshing, so the new request already uses the picked
        // range.
        startTime = startTimeData;
        endTime = endTimeData;
        onRefreshing();
    }
}
