/*
 * Shows a paged list of detail records for one market entry. startMarketingDetails stores the item
 * id, type and detail id in static fields before routing. requestData reads those fields to call
 * MarketCenterApi.getMarketCenterDailyDetail, and each page, parsed with the type from getType,
 * feeds a MarketDetailsAdapter. Only the back icon is wired, and it finishes the activity.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.MarketDetailsBean;
import com.renmevik.oswn_android.http.MarketCenterApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MarketDetailsAdapter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MarketingDetailsActivity extends BaseRecyclerViewActivity<MarketDetailsBean> {

    /**
     * Static: shared across instances and replaced by each startMarketingDetails call, so the
     * values must be set before launch.
     */
    private static String itemId;
    private static int marketType;
    /**
     * Holds the detailsId_ argument, sent as the third query parameter.
     */
    private static long marketId;

    /**
     *  参数经静态字段传递，不放入 Intent
     */
    public static void startMarketingDetails(String itemId_, int type_, long detailsId_) {
        // An empty intent; the router only needs it to launch the screen.
        Intent intent = new Intent();
        itemId = itemId_;
        marketType = type_;
        marketId = detailsId_;
        ActivityRouter.getInstance().startActivity(".ui.activity.group.MarketingDetails", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_market_details;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getTitleRes() {
        return R.string.string_mark_details_title;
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

    @OnClick({R.id.iv_left_icon})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;

        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<MarketDetailsBean> getRecyclerAdapter() {
        return new MarketDetailsAdapter(getContext());
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected Type getType() {
        // Tells the base class to parse pages with Gson as a list envelope of MarketDetailsBean.
        return new TypeToken<BaseResponseListEntity<MarketDetailsBean>>() {}.getType();
    }

    @Override
    protected void requestData(int currentPage) {
        super.requestData(currentPage);
        // The static fields are read at request time, not at creation, so a later
        // startMarketingDetails call changes what a refresh of this screen loads.
        MarketCenterApi.getMarketCenterDailyDetail(itemId, marketType, marketId).setListener(mCallback).execute();
    }

}
