/*
 * Lists market sales using the paging scheme of BaseRecyclerViewActivity. This class supplies the
 * adapter, the Gson type used to parse each page, and the request, which MarketSalesApi sends with
 * the base class's mBasePage and answers into mCallback. The back icon finishes the activity.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.me.MySellListBean;
import com.renmevik.oswn_android.http.MarketSalesApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.MySellListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.lang.reflect.Type;

/**
 * 我的Sell
 */

public class MySellActivity extends BaseRecyclerViewActivity<MySellListBean> {

  @OnClick(R.id.iv_left_icon)
  void click(View view) {
    switch (view.getId()) {
      case R.id.iv_left_icon:             //left icon
        finish();
        break;
    }
  }

  @Override
  protected int getLeftIconRes() {
    return R.mipmap.fanhui;
  }

  @Override
  protected int getTitleRes() {
    return R.string.wallet_087;
  }

  @Override
  protected int getRightTitleRes() {
    return 0;
  }

  @Override
  protected int getLeftTitleRes() {
    return 0;
  }

  @Override
  protected void initData() {
    super.initData();
    setLayoutBg(getResources().getColor(R.color.background));
  }

  @Override
  protected LoadMoreRecyclerAdapter<MySellListBean> getRecyclerAdapter() {
    return new MySellListAdapter(this, this);
  }

  @Override
  public RequestManager getImgLoader() {
    return null;
  }

  @Override
  protected Type getType() {
    // The type describes the whole response, a BaseResponseListEntity of MySellListBean, and is
    // used to parse each page.
    return new TypeToken<BaseResponseListEntity<MySellListBean>>() {
    }.getType();
  }

  @Override
  protected void requestData(int page) {
    // super.requestData runs first, and the request then reads mBasePage rather than the page
    // argument.
    super.requestData(page);
    MarketSalesApi.getMarketSalesList(mBasePage).setListener(mCallback).execute();
  }

  public static void startMySell() {
    // Launches this screen through ActivityRouter by path, with no extras.
    ActivityRouter.getInstance().startActivity(".ui.activity.me.MySell");
  }
}
