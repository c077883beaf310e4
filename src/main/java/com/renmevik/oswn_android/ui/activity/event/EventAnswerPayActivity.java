/*
 * Pays for an answer (quiz) activity, building on the sign-up payment screen it extends. The
 * activity id and amount arrive as intent extras and are read in initData(). pay() branches on the
 * inherited mPayType. Type 1 requests a signed Alipay order, and type 3 requests a WeChat order
 * and sends it to the WeChat SDK. Types 2 and 4 go through a password popup, which
 * submitPayWithPassword() turns into a wallet or coin payment request. A successful wallet or coin
 * payment calls payFinish() and then closes the page. Alipay success only shows the waiting state.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.event.AnswerPayBean;
import com.renmevik.oswn_android.bean.response.WxPayOrderInfoEntity;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.walletInputView.PayKeyboardPopup;
import com.renmevik.oswn_android.utils.pay.AlipayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 答题活动的支付页面
 */
public class EventAnswerPayActivity extends PayForSignUpActivity {

    private String actId;
    private long signUpCash;

    /**
     * The extra key "intent_key_item_id" must match the one initData() reads. The screen is opened
     * for a result with request code 101.
     */
    public static void startEventAnswerPay(String actId, long signUpCash){
        Intent intent = new Intent();
        intent.putExtra(KEY_SIGN_UP_CASH, signUpCash);
        intent.putExtra("intent_key_item_id", actId);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.event.EventAnswerPay", intent, 101);
    }

    @Override
    protected void initData() {
        super.initData();

        mTitle.setText(R.string.event_204);
        actId = getIntent().getStringExtra("intent_key_item_id");
        // A missing amount extra falls back to 0. A missing id extra leaves actId null.
        signUpCash = getIntent().getLongExtra(KEY_SIGN_UP_CASH, 0);
    }

    @Override
    protected void pay(View view) {
        // The keyboard is hidden before branching. An mPayType other than 1, 2, 3 or 4 does
        // nothing after that.
        hideSystemSoftKeyboard();
        if (mPayType == 1){ // 支付宝
            payWithSignOrder();
        } else if (mPayType == 3){ // 微信
            payByWeChat();
        } else if (mPayType == 2 || mPayType == 4){ // 钱包||公开币
            // Wallet (2) and coin (4) share the password check. The popup they open is set up by
            // setOtherPay() below.
            isCheckPwd(paySub);
        }
    }

    /**
     * 设置密码支付时弹出的框
     */
    @Override
    protected void setOtherPay(PayKeyboardPopup payPop) {
        // The popup shows the same title text as the page and the amount exactly as it came from
        // the intent.
        payPop.setPayInfo(getString(R.string.event_204), signUpCash);
        payPop.setPasswordCallback(password -> submitPayWithPassword(password));
    }

    /**
     * 密码输入完后选择确认，提交密码，进行余额支付-花币支付
     *
     * @param pass 支付密码
     */
    private void submitPayWithPassword(String pass) {
        // A null or empty password is refused with a toast, and no request is sent.
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast("密码错误");
            return;
        }

        AnswerPayBean payMoneyBean = new AnswerPayBean();
        // setActId returns the bean, which lets the password setter be chained.
        payMoneyBean.setActId(actId).setPasswd(pass);

        // Both branches end the same way on success: payFinish() posts the finished event, then
        // finish() closes the page. No failure handling is added here.
        if (mPayType == 2) { // 余额
            ActivityRequests.payAnswerByWallet(payMoneyBean)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object o) {
                            payFinish();
                            finish();
                        }
                    }).execute();
        } else if (mPayType == 4) { // 花币
            ActivityRequests.payAnswerByOpenCoin(payMoneyBean)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object o) {
                            payFinish();
                            finish();
                        }
                    }).execute();

        }
    }


    /**
     * 用的支付宝支付
     */
    private void payWithSignOrder() {
        ApiRequests2.signAlipayOrderForActivity(actId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object o) {
                        // The signed order string comes from the "sign-order" key inside "datas"
                        // and goes straight to AlipayHelper.
                        String sign = ((JSONObject) o).optJSONObject("datas").optString("sign-order");
                        AlipayHelper.pay(EventAnswerPayActivity.this, sign);
                        // The callback is registered right after the payment is started. On
                        // success the page calls showWaiting() instead of payFinish(); on failure
                        // it only shows a toast.
                        AlipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
                            @Override
                            public void onPaySuccess() {
                                showWaiting();
                            }

                            @Override
                            public void onPayFailure() {
                                ToastUtils.showToastRes(R.string.wallet_072);
                            }
                        });
                    }
                }).execute();
    }

    /**
     * 微信支付
     */
    private void payByWeChat() {
        // The WeChat API is created and registered before the order request. This lets the
        // callback reuse the same instance to send the payment.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        ApiRequests2.signWxpayOrderForActivity(actId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object o) {
                        // A TypeToken keeps the generic type, so Gson can parse the nested
                        // WxPayOrderInfoEntity out of the response body.
                        Type type = new TypeToken<BaseResponseEntity<WxPayOrderInfoEntity>>() {
                        }.getType();
                        BaseResponseEntity<WxPayOrderInfoEntity> result = GsonHelper.getGson()
                                .fromJson(o.toString(), type);
                        if (result.getDatas() != null) {
                            WxPayOrderInfoEntity orderInfo = result.getDatas();
                            PayReq request = new PayReq();
                            request.appId = orderInfo.getAppId();
                            request.partnerId = orderInfo.getPartnerId();
                            request.prepayId = orderInfo.getPrepayId();
                            request.nonceStr = orderInfo.getNonceStr();
                            request.timeStamp = orderInfo.getTimeStamp();
                            // This is the fixed package value the WeChat SDK expects for app
                            // payment requests. The other fields are copied unchanged from the
                            // server's order.
                            request.packageValue = "Sign=WXPay";
                            request.sign = orderInfo.getSign();
                            // The order id is saved before sendReq, so it is already in place when
                            // the payment result comes back.
                            mWxOrderId = orderInfo.getOrderId();
                            iwxapi.sendReq(request);
                        } else {
                            ToastUtils.showToast("微信支付异常");
                        }
                    }
                }).execute();
    }


    /**
     * 支付完成回调
     */
    @Override
    protected void payFinish() {
        // Only shows a toast and posts event CODE_EVENT_PAYMENT_FINISHED to EventBus subscribers. Closing the page is
        // left to the caller.
        ToastUtils.showToastRes(R.string.event_047_3);
        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_PAYMENT_FINISHED));
    }

    /**
     * 邀请码支付回调
     *
     * @param payType 支付方式
     */
    @Override
    protected void onPayInviteCode(final int payType) {
        // The payType argument is ignored, and the superclass always receives 3.
        super.onPayInviteCode(3);
    }
}
