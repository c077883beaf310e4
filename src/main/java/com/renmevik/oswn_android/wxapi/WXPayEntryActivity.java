/*
 * Activity the WeChat SDK opens with a payment result; handleIntent passes the intent back to
 * onReq or onResp here. A pay response posts an EventBus event without its success or failure, and
 * the page always closes.
 */
package com.renmevik.oswn_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renmevik.oswn_android.app.RequestCodes;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：微信 SDK 通过本页交回支付结果，收到后发 CODE_WECHAT_PAY_RETURNED，由等待的支付页去查订单状态
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The SDK reads the intent and calls onResp synchronously for a result.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused for a new result.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post the event; other response types just close the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_WECHAT_PAY_RETURNED));
        }
        // The page closes after every response, paid or not.
        finish();
    }
}
