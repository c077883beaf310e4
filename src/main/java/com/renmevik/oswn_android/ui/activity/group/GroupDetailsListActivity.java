/*
 * Shows a paged, reloadable list of group details, filtered by an optional time range. Another
 * screen opens it through startGroupDetailsListActivity, and initData copies that intent's extras
 * into fields. requestData then sends those fields with every list request. Tapping the time label
 * opens a two-option popup: one option resets the range to zero and reloads, and the other opens a
 * CalendarDialog whose onOk stores the chosen range, updates the label and reloads. Paging,
 * parsing and the adapter are handled by the base class through the overridden hooks.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.GroupDetaisListBean;
import com.renmevik.oswn_android.http.GroupPurchaseApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupDetaisListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.dialog.CalendarDialog;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.utils.DateUtils;

import callback.AffirmCallback;

import java.lang.reflect.Type;

public class GroupDetailsListActivity extends BaseRecyclerViewActivity<GroupDetaisListBean> implements AffirmCallback<Integer>, CalendarDialog.OnOkListener {


    /**
     * Label that shows the current time filter. The generated binding fills it and also makes it
     * clickable to open the time options.
     */
    @BindView(R.id.tv_group_time)
    TextView mTextTime;
    private String itemId;
    /**
     * Start and stop of the filter range. A value of 0 for both means no range; that is the
     * default when the extras are absent and also what the all-time option resets them to.
     */
    private long startTime;
    private long stopTime;
    private int groupType;
    private String groupId;


    @Override
    protected void initData() {
        // The extras are read before delegating to the base class, so the filter fields are
        // already set if it starts loading. The keys must match those written by
        // startGroupDetailsListActivity.
        itemId = getIntent().getStringExtra("itemId");
        groupType = getIntent().getIntExtra("type", 0);
        startTime = getIntent().getLongExtra("startTime", 0);
        stopTime = getIntent().getLongExtra("stopTime", 0);
        groupId = getIntent().getStringExtra("id");

        super.initData();
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }


    @OnClick({R.id.iv_left_icon, R.id.tv_group_time})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_group_time:

                // The popup is built anew on each tap. The lambda captures this instance so the
                // handler can dismiss it after a choice.
                TextOptionPopupWindow window = TextOptionPopupWindow.create(this);

                window.addItem(new TextOptionPopupWindow.TextOptionItem("\u5168\u90e8\u65f6\u95f4", "allTime"));
                window.addItem(new TextOptionPopupWindow.TextOptionItem("\u81ea\u9009\u65f6\u95f4", "customTime"));
                window.setOnItemClickListener((parent, view, position, id) -> onTimeOptionSelected(window, parent, view, position, id));
                window.setAnchorView(findViewById(R.id.tv_market_time));
                window.show();

                break;
        }
    }

    private void onTimeOptionSelected(TextOptionPopupWindow window, AdapterView parent, View view, int position, long id) {
        // The tag of the tapped row is matched against the same keys given to the items above. Any
        // other tag falls through and only dismisses the popup.
        String key = (String) view.getTag();
        switch (key) {
            case "allTime":
                onAffirm(1);
                break;
            case "customTime":
                onAffirm(2);
                break;
        }
        window.dismiss();
    }

    // 1 clears the time filter, 2 lets the user pick a range in a calendar dialog
    @Override
    public void onAffirm(Integer type) {
        if (type == 1) {
            mTextTime.setText(getString(R.string.group_145));
            startTime=0;
            stopTime=0;
            onRefreshing();
        } else if (type == 2) {
            CalendarDialog dialog = CalendarDialog.newInstance();
            dialog.setOnOkListener(this);
            dialog.show(getSupportFragmentManager(), "calcle");
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_details_list;
    }

    @Override
    protected int getTitleRes() {
        return R.string.string_group_details_title;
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

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the response
        // can be parsed as a list entity of GroupDetaisListBean.
        return new TypeToken<BaseResponseListEntity<GroupDetaisListBean>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupDetaisListBean> getRecyclerAdapter() {
        return new GroupDetaisListAdapter(this);
    }

    @Override
    public void onOk(long startTime, long stopTime) {
        // Both bounds are formatted into the label, then stored before onRefreshing so the reload
        // uses the new range. For example, after a pick the next request carries those two longs
        // instead of 0 and 0.
        String start = DateUtils.formatDate(startTime);
        String stop = DateUtils.formatDate(stopTime);
        mTextTime.setText(getString(R.string.group_164, start, stop));
        this.startTime = startTime;
        this.stopTime = stopTime;
        onRefreshing();
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void requestData(int pageNo) {
        super.requestData(pageNo);
        // Every page request sends the current item id, type, range and group id, and the results
        // come back through the base class's mCallback.
        GroupPurchaseApi.getGroupPurchaseDetail(itemId, groupType, startTime, stopTime, groupId).setListener(mCallback).execute();
    }

    public static void startGroupDetailsListActivity(String itemId, int type, long startTime, long stopTime, String groupId) {
        // initData reads these extras back under the same keys. The activity is reached by a route
        // string resolved by ActivityRouter, not by an explicit class.
        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        intent.putExtra("type", type);
        intent.putExtra("startTime", startTime);
        intent.putExtra("stopTime", stopTime);
        intent.putExtra("id", groupId);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupDetailsList", intent);
    }

}
