/*
 * Pays for an event application when more than one unit can be bought, extending the sign-up
 * payment screen. initData loads the remaining buy count from the server into countBean. Each edit
 * of the quantity field recomputes signUpCash as unitCash times quantity. pay() checks the
 * quantity against countBean and then routes to Alipay, WeChat or a password popup. Those routes
 * all end in payFinish, which posts a refresh event and sets RESULT_OK.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.event.SubmissionMyPayBean;
import com.renmevik.oswn_android.bean.response.WxPayOrderInfoEntity;
import com.renmevik.oswn_android.bean.response.event.EventApyCountBean;
import com.renmevik.oswn_android.http.EventPayApi;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.walletInputView.PayKeyboardPopup;
import com.renmevik.oswn_android.utils.MoneyFormatter;
import com.renmevik.oswn_android.utils.KeyboardUtils;
import com.renmevik.oswn_android.utils.pay.AlipayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 活动申请支付
 */
public class PayEventSubmissionMoreActivity extends PayForSignUpActivity implements KeyboardUtils.KeyBoardListener {

    /**
     * 跳转到活动申请支付页面
     *
     * @param itemId   申请ID
     * @param signCash 申请价格
     */
    public static void startPayEventSubmissionMore(String itemId, long signCash,
            int resultCode) {
        // Apply type 2 is the value initData and setupEventPayInfo test for, so only this route
        // shows the quantity picker and loads the buy count.
        Intent intent = new Intent();
        intent.putExtra(KEY_SIGN_UP_CASH, signCash);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra(KEY_APPLY_TYPE, 2);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.event.PayEventSubmissionMore", intent, resultCode);
    }

    /**
     * Shows total and remaining tickets; refreshSumCount hides it when the server reports a total
     * of zero.
     */
    @BindView(R.id.tv_sum_count)
    TextView mSumCountText;

    /**
     * 上次支付的数量
     */
    private int                  lastPayCount;
    /**
     * 票的总数
     */
    private EventApyCountBean.DatasBean countBean;

    /**
     * 单价
     */
    private long unitCash;

    @Override
    protected void initData() {
        super.initData();
        // 计价活动
        if (mApplyType == 2) {
            // The count request runs asynchronously, so countBean stays null until it returns, and
            // pay() refuses to proceed until then.
            loadApplyCount();
            // Runs before the TextWatcher below is added, so its setText("1") does not call
            // setPayCountStyle; that is why the minus and add states are set by hand there.
            setupEventPayInfo();
        }

        // 购买数量输入
        mEtPaySum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // "0" and "00" are reset to the minimum of 1 rather than priced.
                if (s.toString().equals("0") || s.toString().equals("00")) {
                    setEditPayCount(1);
                } else {
                    // Any other text reprices, e.g. "3" with a unitCash of 1500 gives a signUpCash
                    // of 4500.
                    setPayCountStyle(Integer.parseInt(s.toString()));
                }
            }
        });
        mEtPaySum.setCursorVisible(false);
        // The cursor is shown only while the soft keyboard is up, through keyBoardShow and
        // keyBoardHide below.
        KeyboardUtils.registerKeyboardListener(this, this);
    }

    /**
     * 设置活动相关信息
     */
    private void setupEventPayInfo() {
        if (mApplyType == 2) {
            mEventPayInfo.setVisibility(View.VISIBLE);
            // The price passed in the intent is the price of one unit; signUpCash is then
            // overwritten with totals by setPayCountStyle.
            unitCash = signUpCash;
            mSingleCost.setText(MoneyFormatter.formatCents(unitCash));
            mEtPaySum.setText("1");
            mEtPaySum.setSelection(mEtPaySum.length());
            mImMinus.setEnabled(false);
            mImAdd.setEnabled(true);
        } else {
            mEventPayInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPayInviteCode(int payType) {
        // Stored so the WeChat and Alipay order requests use the quantity checked here.
        lastPayCount = getPayCount();
        // An invite code covers exactly one unit, so every quantity except 1 is rejected.
        if (lastPayCount > 1 || lastPayCount <= 0) {
            ToastUtils.showToast("邀请码只能购买一次");
            return;
        }
        // Always passes 4, whatever payType was given.
        super.onPayInviteCode(4);
    }

    /**
     * 支付
     */
    @Override
    protected void pay(View target) {
        lastPayCount = getPayCount();
        if (countBean == null) {
            ToastUtils.showToast("购买次数异常");
            return;
        }
        // For example, with 2 remaining, a quantity of 3 is refused with a toast showing 2.
        if (lastPayCount > countBean.getRemainingBuyCount()) {
            ToastUtils.showToast("剩余可购买数量为：" + countBean.getRemainingBuyCount());
            return;
        }
        hideSystemSoftKeyboard();
        // 1 signs an Alipay order, 3 signs a WeChat order, and 2 or 4 go through the password
        // check; other values do nothing.
        if (mPayType == 1) {
            payWithSignOrder();
        } else if (mPayType == 3) {  //微信支付
            payByWeChat();
        } else if (mPayType == 2 ||
                mPayType == 4) {
            isCheckPwd(paySub);
        }
    }

    /**
     * 设置支付费用相关信息
     *
     * @param count 支付个数
     */
    protected void setPayCountStyle(int count) {
        mImMinus.setEnabled(count > 1);
        // Until the count loads the cap is 99; afterwards adding stops at the remaining buy count.
        mImAdd.setEnabled(count < (null == countBean ? 99 : countBean.getRemainingBuyCount()));
        // 设置总价格
        signUpCash = unitCash * count;
        setOpenBiPay(mPayType == 4);
    }

    @Override
    protected void payFinish() {
        ToastUtils.showToastRes(R.string.event_047_3);
        // Other screens listening for event CODE_EVENT_PAYMENT_FINISHED refresh after a successful application payment.
        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_PAYMENT_FINISHED));
        // The password routes call finish() right after this, so the result reaches the caller
        // started through startActivityForResult.
        setResult(RESULT_OK);
    }

    /**
     * 设置其它支付方式
     */
    @Override
    protected void setOtherPay(PayKeyboardPopup mPayKeyboardPopup) {
        // Shows the current total, so it reflects the quantity at the time the popup is set up.
        mPayKeyboardPopup.setPayInfo(getString(R.string.wallet_004_2), signUpCash);
        mPayKeyboardPopup.setPasswordCallback(this::submitWithPassword);
    }

    /**
     * 密码支付提交
     */
    private void submitWithPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("密码错误");
            return;
        }
        SubmissionMyPayBean myPayBean = new SubmissionMyPayBean();
        myPayBean.setActId(mItemId).setPasswd(pwd);
        // Reads the field again instead of lastPayCount; pay() checked the same value just before.
        myPayBean.setQuantity(getPayCount());
        // Type 2 and type 4 use different endpoints with the same request body; both finish the
        // screen on success.
        if (mPayType == 2) {
            EventPayApi.walletPayContribute(myPayBean)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            payFinish();
                            finish();
                        }
                    }).execute();
        } else if (mPayType == 4) {
            EventPayApi.openyCoinPayContribute(myPayBean)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            payFinish();
                            finish();
                        }
                    }).execute();
        }
    }

    /**
     * 获取活动次数
     */
    private void loadApplyCount() {
        EventPayApi.getContributeCount(mItemId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        EventApyCountBean beans = GsonHelper.getGson().fromJson(result.toString(), EventApyCountBean.class);
                        // Replaces any earlier count; refreshSumCount then updates the label and
                        // the add button cap.
                        countBean = beans.getDatas();
                        refreshSumCount();
                    }
                }).execute();
    }

    /**
     * 设置票总数剩余量
     */
    private void refreshSumCount() {
        if (null != countBean) {
            // A total of zero hides the label instead of showing "0 of 0".
            if (countBean.getTotalNum() == 0) {
                mSumCountText.setVisibility(View.GONE);
            } else {
                mSumCountText.setVisibility(View.VISIBLE);
                mSumCountText
                        .setText(getString(R.string.pay_text_001, countBean.getTotalNum(), countBean.getRemainingNum()));
            }
            // Reapplies the button states for the current quantity now that the real remaining
            // count is known.
            setPayCountStyle(Integer.parseInt(mEtPaySum.getText().toString()));
        }
    }

    private void payByWeChat() {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // The order is signed on the server for lastPayCount units.
        EventPayApi.signWxpayOrder(mItemId, lastPayCount)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        BaseResponseEntity<WxPayOrderInfoEntity> responseEntity =
                                GsonHelper.getGson()
                                        .fromJson(data.toString(),
                                                new TypeToken<BaseResponseEntity<WxPayOrderInfoEntity>>() {
                                                }.getType());
                        if (responseEntity.getDatas() != null) {
                            WxPayOrderInfoEntity datas = responseEntity.getDatas();
                            PayReq req = new PayReq();
                            req.appId = datas.getAppId();
                            req.partnerId = datas.getPartnerId();
                            req.prepayId = datas.getPrepayId();
                            req.nonceStr = datas.getNonceStr();
                            req.timeStamp = datas.getTimeStamp();
                            // The WeChat SDK expects this fixed package value for app payments.
                            req.packageValue = "Sign=WXPay";
                            req.sign = datas.getSign();
                            // The order id is kept in mWxOrderId, the parent class field, after
                            // the SDK request is sent.
                            mWxOrderId = datas.getOrderId();
                            msgApi.sendReq(req);
                        } else {
                            // A response without data ends the flow here with only a toast.
                            ToastUtils.showToast("微信支付异常");
                        }
                    }
                })
                .execute();
    }

    private void payWithSignOrder() {
        EventPayApi.signAlipayOrder(mItemId, lastPayCount)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        JSONObject jsonObject = (JSONObject) result;
                        // The signed order string is read from the "sign-order" key inside "datas"
                        // and passed unchanged to AlipayHelper.
                        String rawSign = jsonObject.optJSONObject("datas").optString("sign-order");
                        AlipayHelper.pay(PayEventSubmissionMoreActivity.this, rawSign);
                        AlipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
                            @Override
                            public void onPaySuccess() {
                                // On success only a waiting state is shown here; nothing on this
                                // screen calls payFinish for Alipay.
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

    @Override
    public void keyBoardShow(int height) {
        mEtPaySum.setCursorVisible(true);
    }

    @Override
    public void keyBoardHide(int height) {
        // Leaving the field empty would leave no valid quantity, so it falls back to 1 when the
        // keyboard closes.
        if (TextUtils.isEmpty(mEtPaySum.getText().toString())) {
            setEditPayCount(1);
        }
        mEtPaySum.setCursorVisible(false);
    }
}
