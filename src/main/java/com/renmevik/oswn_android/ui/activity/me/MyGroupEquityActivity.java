/*
 * Displays one item's commission settings: up to three brokerage percentages and which of two
 * binding modes applies. startMyGroupEquity puts the item id and type into an intent and routes to
 * this screen. initData reads them back and requests the market sales setting with a loading
 * indicator, and the success callback fills the views. The right title opens a fixed group through
 * AppRouter, and the two hint icons each show a message dialog.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.me.MyEquityBean;
import com.renmevik.oswn_android.http.PartnerPerformanceApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;

import json.GsonHelper;

/**
 * 集团收益页面
 */
public class MyGroupEquityActivity extends BaseTitleFinishActivity {
    /**
     * Intent extra keys. startMyGroupEquity writes them and initData reads them back.
     */
    public static final String ME_GROUP_PERFORMANCE_ID = "itemID";
    public static final String ME_GROUP_PERFORMANCE_TYPE = "itemType";
    @BindView(R.id.tv_one_brokerage)
    TextView mOneProportion;
    @BindView(R.id.tv_two_brokerage)
    TextView mTwoProportion;
    @BindView(R.id.tv_three_brokerage)
    TextView mThreeProportion;
    @BindView(R.id.rl_perpetual_model)
    RelativeLayout mPerpetualModel;
    @BindView(R.id.rl_brevity_model)
    RelativeLayout mBrevityModel;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.im_model_bg_1)
    ImageView mModelBg1;
    @BindView(R.id.im_model_bg_2)
    ImageView mModelBg2;

    /**
     * Copied from the intent in initData and used only as request parameters.
     */
    private String itemId;
    private int itemType;

    @Override
    protected int getTitleRes() {
        return R.string.check_equity_title;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.check_equity_explain;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_group_equity;
    }

    @Override
    protected void initData() {
        // Here the base initData runs first, before the extras are read and the request is sent.
        super.initData();
        itemId = getIntent().getStringExtra(ME_GROUP_PERFORMANCE_ID);
        // A missing type extra falls back to 0.
        itemType = getIntent().getIntExtra(ME_GROUP_PERFORMANCE_TYPE,0);
        PartnerPerformanceApi.getMarketSalesSetting(itemId,itemType)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object json) {
                        super.onSuccess(httpRequest, json);
                        BaseResponseEntity<MyEquityBean> responseEntity = GsonHelper.getGson()
                                .fromJson(json.toString(), new TypeToken<BaseResponseEntity<MyEquityBean>>() {
                                        }.getType());
                                // The first percentage is always shown. The second and third rows
                                // appear only when their scale is non-zero. For example, scales
                                // 10, 0 and 5 show "10%" and "5%" and hide ll_two.
                                mOneProportion.setText(responseEntity.getDatas().getFirstScale()+"%");
                        if (responseEntity.getDatas().getSecondScale() != 0){
                            mTwoProportion.setText(responseEntity.getDatas().getSecondScale()+"%");
                            ll_two.setVisibility(View.VISIBLE);
                        }else {
                            ll_two.setVisibility(View.GONE);
                        }
                        if (responseEntity.getDatas().getThirdScale() != 0){
                            mThreeProportion.setText(responseEntity.getDatas().getThirdScale()+"%");
                            ll_three.setVisibility(View.VISIBLE);
                        }else {
                            ll_three.setVisibility(View.GONE);
                        }
                        // A bindMode of 0 selects the perpetual panel, and any other value selects
                        // the brevity panel.
                        if (responseEntity.getDatas().getBindMode() == 0){
                            updateModelSelection(true);
                        }else {
                            updateModelSelection(false);
                        }
                    }
                }).execute();
    }

    /**
     * Keeps the two mode panels exclusive. true selects mPerpetualModel and shows only mModelBg1,
     * and false selects mBrevityModel and shows only mModelBg2.
     */
    private void updateModelSelection(boolean selected) {
        mPerpetualModel.setSelected(selected);
        mBrevityModel.setSelected(!selected);
        mModelBg1.setVisibility(selected ? View.VISIBLE : View.GONE);
        mModelBg2.setVisibility(selected ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_right_title, R.id.im_shell_yield_hint, R.id.im_shell_model_hint})
    public void onClick(View v) {
        // The three ids handled here are the ones MyGroupEquityActivity_ViewBinding routes to this
        // method. Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.tv_right_title:
                AppRouter.openGroup("1242755452773531648");
                break;
            case R.id.im_shell_yield_hint:
                DialogUtils.buildMessageDialog(this, getString(R.string.group_162)).show();//介绍
                break;
            case R.id.im_shell_model_hint:
                DialogUtils.buildMessageDialog(this, getString(R.string.check_equity_moshijeishi)).show();//介绍
                break;
        }
    }

    /**
     * 打开集团收益页面
     */
    public static void startMyGroupEquity(String itemId, int itemType ){
        Intent intent = new Intent();
        intent.putExtra(ME_GROUP_PERFORMANCE_ID,itemId);
        intent.putExtra(ME_GROUP_PERFORMANCE_TYPE,itemType);
        // The intent carries only the two extras, and the screen is named by the route string
        // passed to ActivityRouter.
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MyGroupEquity",intent);
    }
}
