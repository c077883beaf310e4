/*
 * Shows a paged list fetched by MarketSalesApi.getMarketSalesCustomers for one item, built on
 * BaseRecyclerViewActivity, which handles paging and response handling. initData stores the item
 * id sent by startMySellProspectList. Each requestData call sends that id with the base page
 * counter mBasePage and hands the response to the base callback mCallback. getType gives the
 * response type, and getRecyclerAdapter gives the row adapter.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.SellProspectResponseBean;
import com.renmevik.oswn_android.http.MarketSalesApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MySellPropectItemAdapter;

import java.lang.reflect.Type;

public class MySellProspectListActivity extends BaseRecyclerViewActivity<SellProspectResponseBean> {

    @BindView(R.id.iv_left_icon)
    protected ImageView mLeftBack;

    private String itemId;

    public static void startMySellProspectList(String itemId) {
        Intent extras = new Intent();
        extras.putExtra("intent_key_item_id", itemId);
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MySellProspectList", extras);
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_139;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        // Set before super.initData so that itemId is in place for any requestData call the base
        // setup makes.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        super.initData();
        // The back icon only finishes the activity.
        mLeftBack.setOnClickListener(v -> onLeftClick(v));
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<SellProspectResponseBean>>() {
        }.getType();
    }

    @Override
    protected void requestData(int p) {
        // The base handling of p runs first, and the request then reads mBasePage rather than p.
        super.requestData(p);

        MarketSalesApi.getMarketSalesCustomers(itemId, mBasePage)
                .setListener(mCallback)
                .execute();
    }

    @Override
    protected LoadMoreRecyclerAdapter<SellProspectResponseBean> getRecyclerAdapter() {
        return new MySellPropectItemAdapter(this);
    }

    private void onLeftClick(View v) {
        finish();
    }
}
