/*
 * Lets the user enter a recharge amount, pick Alipay or WeChat Pay in a bottom dialog, and start
 * payment. A text watcher keeps the entry to at most two decimals with no leading zero before
 * another digit. It stores the parsed value in amount and enables the submit button only from 0.01
 * up. submitRecharge converts amount to hundredths and asks the server to sign an order for the
 * chosen channel. A returning WeChat payment arrives as an EventBus event that starts an order
 * status query, while Alipay success goes through a fixed two-second wait; both success paths post
 * CODE_WALLET_RECHARGE_DONE and close the screen.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.GetAlipayOrderEntity;
import com.renmevik.oswn_android.bean.response.WxPayOrderInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.pay.AlipayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 钱包充值
 */
public class RechargeActivity extends BaseTitleActivity {

    @BindView(R.id.et_recharge_number)
    EditText mEtRechargeNumber;
    @BindView(R.id.bt_recharge)
    Button mBtRecharge;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;

    /**
     * Last value parsed from the field by afterTextChanged, in whole units; 0 when the field is
     * empty or starts with a zero followed by a digit, and read by submitRecharge without parsing
     * again.
     */
    private double amount;


    // 支付类型1：支付宝支付，2：微信支付
    private int payType = 1;

    /**
     * Created and registered in initData, then used by the WeChat branch of submitRecharge to hand
     * the signed request to the WeChat app.
     */
    private IWXAPI wxApi;

    /**
     * Null until a WeChat order has been signed; the status query in checkOrderOnWxPayReturned
     * sends whatever value it holds at that moment.
     */
    private String orderId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_039;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    /**
     * All three clickable views reach this method through the generated binding, which wraps each
     * in a debouncing listener.
     */
    @OnClick({R.id.bt_recharge, R.id.ll_select_pay_type, R.id.iv_left_icon})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_recharge:
                // 提交充值
                submitRecharge();
                break;
            case R.id.ll_select_pay_type:
                // 选择付款方式
                showPayTypeDialog();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        //微信支付
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // The app must be registered with the WeChat SDK before sendReq in submitRecharge can open
        // WeChat.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The button starts disabled with the greyed style because the field starts empty;
        // afterTextChanged switches it once a valid amount is typed.
        mBtRecharge.setEnabled(false);
        mBtRecharge.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
        mBtRecharge.setTextColor(getResources().getColor(R.color.color_text_un_click));
        // Each setText inside onTextChanged fires this watcher again, so every correction runs
        // through all the checks a second time with the corrected text.
        mEtRechargeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates to two decimals: for "12.345" the index of "." is 2 and 6 - 1 - 2 = 3
                // > 2, so the text becomes subSequence(0, 5) = "12.34" and the cursor moves to the
                // end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtRechargeNumber.setText(s);
                        mEtRechargeNumber.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after it; substring(0) is the
                // whole trimmed string.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtRechargeNumber.setText(s);
                    mEtRechargeNumber.setSelection(2);
                }
                // A leading "0" may only be followed by ".", so "0.5" is kept while "05" is cut
                // back to "0" with the cursor after it.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtRechargeNumber.setText(s.subSequence(0, 1));
                        mEtRechargeNumber.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = mEtRechargeNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // Empty text yields 0, which keeps the button disabled below.
                    amount = Double.parseDouble(content);
                } else {
                    amount = 0;
                }
                // Repeats the leading-zero rule so text like "05" seen here before its correction
                // never counts as an amount.
                if (content.startsWith("0") && content.length() > 1) {
                    if (!content.substring(1, 2).equals(".")) {
                        amount = 0;
                    }
                }
                // 0.01 is the smallest amount with two decimals; anything below it, including 0
                // for empty or rejected text, keeps the button disabled and greyed.
                if (amount >= 0.01) {
                    mBtRecharge.setEnabled(true);
                    mBtRecharge.setBackground(getResources().getDrawable(R.drawable.selector_button_bg_default));
                    mBtRecharge.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mBtRecharge.setEnabled(false);
                    mBtRecharge.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                    mBtRecharge.setTextColor(getResources().getColor(R.color.color_text_un_click));
                }
            }
        });
        super.initData();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView is the inflation factory hook and runs once per inflated view, so the
        // isRegistered check stops the activity from being registered more than once; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the toasts, the event post and finish all run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkOrderOnWxPayReturned(RequestCodes.PlainEvent event) {
        // Only event CODE_WECHAT_PAY_RETURNED triggers the order status query; orderId must already be set by the
        // WeChat branch of submitRecharge.
        if (event.what == RequestCodes.CODE_WECHAT_PAY_RETURNED) {
            //微信支付
            ApiRequests2.checkOrderStatus(orderId)
                    .setLoadingMessage("交易确认中...")
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object bean) {
                            // Status is read from "datas"; optInt gives 0 when the field is
                            // absent, which falls to the failure toast.
                            JSONObject jsonObject = (JSONObject) bean;
                            JSONObject jsonObject1 = jsonObject.optJSONObject("datas");
                            int status = jsonObject1.optInt("status");
                            // 处理状态 2：已完成
                            if (status == 2) {
                                ToastUtils.showToastRes(R.string.wallet_077);
                                // CODE_WALLET_RECHARGE_DONE tells other subscribers that a recharge completed.
                                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_WALLET_RECHARGE_DONE));
                                finish();
                            } else {
                                ToastUtils.showToast("支付失败");
                            }
                        }
                    })
                    .execute();
        }
    }

    /**
     * 绑定支付类型到选择器
     *
     * @param dialogView dialog对应view
     */
    private void bindPayTypeDialog(View dialogView, Dialog dialog) {
        // A new dialog is built on every open, so the check icons always reflect the current
        // payType.
        ImageView alipay = dialogView.findViewById(R.id.iv_pay_alipay);
        ImageView wechat = dialogView.findViewById(R.id.iv_pay_wechat);
        alipay.setImageResource(payType == 1 ? R.mipmap.pay_selected : R.mipmap.pay_un_selected);
        wechat.setImageResource(payType == 2 ? R.mipmap.pay_selected : R.mipmap.pay_un_selected);
        // Each row sets payType, updates the label on the main screen and closes the dialog;
        // submitRecharge reads payType only when the button is pressed.
        dialogView.findViewById(R.id.rl_pay_type_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                mTvPayType.setText(R.string.wallet_083);
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.rl_pay_type_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                mTvPayType.setText(R.string.wallet_058);
                dialog.dismiss();
            }
        });

    }

    /**
     * 展示付款方式选择框
     */
    private void showPayTypeDialog() {
        // BottomDialog style plus Gravity.BOTTOM below place the chooser at the bottom of the
        // screen.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_select_pay_type, null);

        bindPayTypeDialog(contentView, dialog);

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // Read after setContentView: the view was inflated without a parent, so it has layout
        // params only once the dialog attaches it; the width is then set to the full screen width
        // in pixels.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        // 获取Window 对象, 这里设置 Dialog 的一些属性
        Window window = dialog.getWindow();
        // 设置 Dialog 的位置在底部
        window.setGravity(Gravity.BOTTOM);
        // 显示Dialog
        dialog.show();
    }

    /**
     * 提交充值
     */
    private void submitRecharge() {
        GetAlipayOrderEntity entity = new GetAlipayOrderEntity();
        // amount is in whole units and the server takes hundredths; Math.round absorbs
        // floating-point error, e.g. 0.29 * 100 is 28.999999999999996 in double arithmetic and
        // rounds to 29.
        entity.setAmount(Math.round(amount * 100));
        entity.setFeeType("wallet_recharge");
        // payType defaults to 1, so without opening the chooser the Alipay branch runs.
        if (payType == 2) {
            // 微信支付
            ApiRequests2.signWxpayOrder(entity)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object bean) {
                            // The WeChat response is parsed from its string form into a typed
                            // wrapper; when datas is null the branch ends without opening WeChat.
                            BaseResponseEntity<WxPayOrderInfoEntity> baseResponseEntity = GsonHelper.getGson().fromJson(bean.toString(), new TypeToken<BaseResponseEntity<WxPayOrderInfoEntity>>() {
                            }.getType());
                            if (baseResponseEntity.getDatas() != null) {
                                WxPayOrderInfoEntity datas = baseResponseEntity.getDatas();
                                PayReq request1 = new PayReq();
                                request1.appId = datas.getAppId();
                                request1.partnerId = datas.getPartnerId();
                                request1.prepayId = datas.getPrepayId();
                                request1.nonceStr = datas.getNonceStr();
                                request1.timeStamp = datas.getTimeStamp();
                                // Fixed package value, not taken from the response; every other
                                // field comes from the server's signed order.
                                request1.packageValue = "Sign=WXPay";
                                request1.sign = datas.getSign();
                                // orderId is stored before sendReq so that the CODE_WECHAT_PAY_RETURNED handler can
                                // query this order.
                                orderId = datas.getOrderId();
                                wxApi.sendReq(request1);

                            }
                        }
                    })
                    .execute();
        } else if (payType == 1) {
            // 支付宝支付
            ApiRequests2.signAlipayOrder(entity)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object bean) {
                            // The signed Alipay order string sits under datas."sign-order" and is
                            // handed to AlipayHelper.pay together with this activity.
                            String orderInfo = ((JSONObject) bean).optJSONObject("datas").optString("sign-order");
                            AlipayHelper.pay(RechargeActivity.this, orderInfo);
                            // Success goes to the timed wait in showWaiting; failure shows a toast
                            // and leaves the screen open so the user can submit again.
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
                    })
                    .execute();
        }
    }

    /**
     * Shows a non-cancelable wait for 2 seconds, then reports success and posts CODE_WALLET_RECHARGE_DONE without
     * querying the order status.
     */
    private void showWaiting() {
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage("交易确认中...");
        progressDialog.setCancelable(false);
        progressDialog.showDefault();

        // 2000 ms in total with a 1000 ms tick interval; onTick does nothing, so only onFinish has
        // an effect.
        new CountDownTimer(2000, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Dismisses the wait first, then reports success, posts CODE_WALLET_RECHARGE_DONE
                // and closes, the same ending as the WeChat success path.
                progressDialog.dismissSafely();
                ToastUtils.showToastRes(R.string.wallet_077);
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_WALLET_RECHARGE_DONE));
                finish();
            }
        }.start();
    }
}
