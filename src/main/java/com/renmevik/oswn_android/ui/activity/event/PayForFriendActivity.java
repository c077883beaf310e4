/*
 * Lets the user pay an event sign-up fee with Alipay, the in-app wallet, WeChat Pay or coins, then
 * reopens the sign-up result list. initData reads the amount and the order, event and creator ids
 * from the launching intent. It then loads wallet details and greys out the wallet and coin
 * options when their balance in cents is below the fee. click records the chosen method in
 * mPayType. On submit, pay sends Alipay and WeChat to their SDKs, while wallet and coin go through
 * a trade-password check and a password keyboard. A WeChat result arrives later as an EventBus
 * event that starts an order status query, and every success path closes the earlier sign-up
 * screens and opens a fresh result list.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.WalletPayFriendEntity;
import com.renmevik.oswn_android.bean.response.MyWalletDetailEntity;
import com.renmevik.oswn_android.bean.response.WxPayOrderInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.friend.FriendInformationEditActivity;
import com.renmevik.oswn_android.ui.activity.friend.MatchingResultListActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.walletInputView.PayKeyboardPopup;
import com.renmevik.oswn_android.utils.MoneyFormatter;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.pay.AlipayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import callback.PasswordCallback;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 支付交友报名费
 */

public class PayForFriendActivity extends BaseTitleActivity {


    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tv_sign_up_cash)
    TextView mTvSignUpCash;

    @BindView(R.id.bt_sign_up_pay)
    Button mBtSignUpPay;

    @BindView(R.id.tv_pay_sum)
    TextView mPaySum;

    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    @BindView(R.id.iv_pay_type_alipay)
    ImageView mIvPayTypeAlipay;

    @BindView(R.id.iv_pay_type_wallet)
    ImageView mIvPayTypeWallet;

    @BindView(R.id.ll_pay_type_wallet)
    LinearLayout mLlPayTypeWallet;

    @BindView(R.id.tv_wallet)
    TextView mTvWallet;

    @BindView(R.id.iv_wallet)
    ImageView mIvWallet;

    @BindView(R.id.iv_pay_type_wx)
    ImageView mIvPayTypeWx;
    /**
     * 币支付 选中标记
     */
    @BindView(R.id.iv_pay_type_open_bi)
    ImageView mBiTag;
    /**
     * 币余额标签
     */
    @BindView(R.id.tv_open_bi_key)
    TextView  mOpenBiKey;
    /**
     * 币余额
     */
    @BindView(R.id.tv_open_bi_value)
    TextView  mOpenBiValue;
    /**
     * 币图标，余额不足时置灰
     */
    @BindView(R.id.iv_open_why_bi)
    ImageView mOpenBiImg;
    /**
     * 币支付类型
     */
    @BindView(R.id.ll_pay_type_open_bi)
    LinearLayout mPayTypeOpenBi;
    /**
     * 提交支付
     */
    @BindView(R.id.ll_pay_sub)
    LinearLayout      paySub;
    /**
     * 支付类型：1 支付宝，2 钱包，3 微信，4 币
     */
    protected int           mPayType        = 1;
    /**
     * Fee in yuan from the intent extra "payNum". Every balance check and the keyboard amount
     * convert it to cents with Math.round(payAmount * 100), so a float product just below a whole
     * number, such as 1989.9999, still gives 1990.
     */
    private   float         payAmount;
    /**
     * Order id from the intent. The Alipay order, WeChat order, wallet payment and coin payment
     * requests all use it.
     */
    private   String        orderId;
    /**
     * Wallet balance in cents from the wallet detail request. It stays 0 until that request
     * succeeds, so the wallet option refuses selection until then unless the fee rounds to 0
     * cents.
     */
    private   long          walletBalance;
    /**
     * eventId and creatorId are only passed on to MatchingResultListActivity after a successful
     * payment.
     */
    private   String        eventId;
    private   String       creatorId;
    /**
     * Set from the server answer in isCheckPwd and by the trade-password-set event.
     */
    private boolean tradePasswordSet;

    /**
     * Order id from the WeChat prepay response, assigned only there. The status query after the
     * WeChat return event reads it.
     */
    protected String mWxOrderId;

    /**
     * Switches the amount labels between coin and cash display. The fee text gets a "￥ " prefix
     * only for cash methods, so 19.9 shows as "￥ 19.9" for cash and "19.9" for coins. The sum line
     * uses wallet_061_1 for coins and wallet_061 otherwise, with payAmount as the format argument.
     */
    protected void setOpenBiPay(boolean isOpenBi) {
        mTvSignUpCash.setText((isOpenBi ? "" : "￥ ") + payAmount);
        mPaySum.setText(getString(isOpenBi ? R.string.wallet_061_1 : R.string.wallet_061, payAmount));
    }

    @Override
    protected void initData() {
        // A missing "payNum" gives 0. The fee then rounds to 0 cents and every balance check
        // passes.
        payAmount = getIntent().getFloatExtra("payNum",0.00f);
        orderId = getIntent().getStringExtra("orderId");
        eventId = getIntent().getStringExtra("eventId");
        creatorId = getIntent().getStringExtra("creatorId");
        // Cash display first, because mPayType starts as Alipay.
        setOpenBiPay(false);
        mTitle.setText("支付交友报名");
        // Asynchronous: balances and option greying appear only after the response arrives.
        loadWalletDetail();
        super.initData();
    }

    /**
     * Fetches wallet details with a loading indicator and parses the raw response text with Gson
     * into a BaseResponseEntity of MyWalletDetailEntity. If datas is null nothing on screen
     * changes and walletBalance stays 0.
     */
    private void loadWalletDetail() {
        ApiRequests2.getWalletDetails()
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object value) {
                        BaseResponseEntity responseEntity =
                                GsonHelper.getGson().fromJson(value.toString(), new TypeToken<BaseResponseEntity<MyWalletDetailEntity>>() {
                                }.getType());
                        if (responseEntity.getDatas() != null) {
                            MyWalletDetailEntity data = (MyWalletDetailEntity) responseEntity.getDatas();
                            walletBalance = data.getAmount();
                            mTvBalance.setText(getString(R.string.wallet_060, MoneyFormatter.formatCents(walletBalance)));

                            // The wallet row is only greyed here and stays enabled, so the click
                            // handler repeats this comparison to refuse selection. For example, a
                            // balance of 1500 cents against a fee of 19.9 (1990 cents) greys it.
                            if (walletBalance < Math.round(payAmount * 100)) {
                                mTvBalance.setTextColor(Color.parseColor("#CCCCCC"));
                                mTvWallet.setTextColor(Color.parseColor("#CCCCCC"));
                                mIvWallet.setImageResource(R.mipmap.un_click_wallet);
                            }

                            // Coin balance is formatted as cents, the same way as the wallet
                            // balance.
                            mOpenBiValue.setText(getString(R.string.wallet_060_1, MoneyFormatter.formatCents(data.getOpenyCoin())));

                            if ( data.getOpenyCoin() < Math.round(payAmount * 100) ) {
                                mOpenBiKey.setTextColor( Color.parseColor( "#CCCCCC" ) );
                                mOpenBiValue.setTextColor( Color.parseColor( "#CCCCCC" ) );
                                mOpenBiImg.setImageResource( R.drawable.ic_bi_false );
                                // Unlike the wallet row, the coin row is disabled, so it no longer
                                // fires clicks and its case in click is never reached.
                                mPayTypeOpenBi.setEnabled( false );
                            }

                        }
                    }
                }).execute();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_for_friend;
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_062;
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
     * One handler for all bound views, and both the submit row and the button call pay. Each
     * method case marks one icon selected, resets the other three and stores the type code that
     * pay and the password callback switch on.
     */
    @OnClick( {R.id.ll_pay_type_wallet, R.id.rl_pay_type_wx, R.id.rl_pay_type_alipay, R.id.ll_pay_type_open_bi,
            R.id.iv_left_icon, R.id.bt_sign_up_pay,R.id.ll_pay_sub} )
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_sub:
           case  R.id.bt_sign_up_pay:
                  pay(v);
                break;
            case R.id.rl_pay_type_alipay: {
                setOpenBiPay(false);
                mIvPayTypeAlipay.setImageResource(R.mipmap.pay_type_selected);
                mIvPayTypeWallet.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeWx.setImageResource(R.mipmap.pay_type_un_selected);
                mBiTag.setImageResource(R.mipmap.pay_type_un_selected);
                mPayType = 1;
                break;
            }
            case R.id.ll_pay_type_wallet:
                // Same cents comparison as in loadWalletDetail. Returning here keeps mPayType from
                // becoming 2 when the balance cannot cover the fee.
                if (walletBalance < Math.round(payAmount * 100)) {
                    return;
                }
                setOpenBiPay(false);
                mIvPayTypeWallet.setImageResource(R.mipmap.pay_type_selected);
                mIvPayTypeAlipay.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeWx.setImageResource(R.mipmap.pay_type_un_selected);
                mBiTag.setImageResource(R.mipmap.pay_type_un_selected);
                mPayType = 2;
                break;
            case R.id.rl_pay_type_wx:
                setOpenBiPay(false);
                mIvPayTypeWx.setImageResource(R.mipmap.pay_type_selected);
                mIvPayTypeWallet.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeAlipay.setImageResource(R.mipmap.pay_type_un_selected);
                mBiTag.setImageResource(R.mipmap.pay_type_un_selected);
                mPayType = 3;
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_pay_type_open_bi: {
                // Coin display is switched on only here; every other method case switches it back
                // off.
                setOpenBiPay(true);
                mIvPayTypeWallet.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeAlipay.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeWx.setImageResource(R.mipmap.pay_type_un_selected);
                mBiTag.setImageResource(R.mipmap.pay_type_selected);
                mPayType = 4;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks the server whether a trade password exists, then opens the password keyboard or offers
     * to set one. The result is read with optBoolean, so a missing "result" key counts as false.
     */
    protected void isCheckPwd(View view) {
        //判断用户是否有设置交易密码
        ApiRequests2.getPasswordStatus()
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object value) {
                        JSONObject jsonObj = (JSONObject) value;
                        JSONObject datas = jsonObj.optJSONObject("datas");
                        boolean result = datas.optBoolean("result");
                        tradePasswordSet = result;
                        if (tradePasswordSet) {
                            showPayKeyBoard(view);
                        } else {
                            showSetPwdDialog();
                        }

                    }
                }).execute();
    }

    /**
     * Offers to open the trade-password setting screen by route name. When that screen reports
     * success, the event handler records it, but the user must submit again to pay.
     */
    private void showSetPwdDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.common_go_set),
                getString(R.string.common_cancel), getString(R.string.wallet_019), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityRouter.getInstance().startActivity(".ui.activity.wallet.SetTradePassword");
                    }
                }).show();
    }


    /**
     * Shows the password keyboard at the bottom, lifted by the navigation bar height, with
     * ADJUST_RESIZE input mode. It then sets the amount and the password callback.
     */
    public void showPayKeyBoard(View view) {
        PayKeyboardPopup keyboardPopup = new PayKeyboardPopup(PayForFriendActivity.this);
        keyboardPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        keyboardPopup.showAtLocation(PayForFriendActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getNavigationBarHeight(PayForFriendActivity.this));

        setOtherPay(keyboardPopup);
    }

    /**
     * 钱包、币支付
     */
    protected void setOtherPay(PayKeyboardPopup keyboardPopup) {
        // Amount shown on the keyboard in cents, so 19.9 becomes 1990.
        keyboardPopup.setPayInfo("支付报名费", Math.round(payAmount * 100));

        keyboardPopup.setPasswordCallback(new PasswordCallback() {
            @Override
            public void onPasswordEntered(String payPwd) {
                WalletPayFriendEntity entity = new WalletPayFriendEntity();
                entity.setPasswd(payPwd);
                entity.setOrderId(orderId);
                if (mPayType == 2) {
                    ProjectApi.payWalletOrder(entity)
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object value) {
                                    JSONObject jsonObj = (JSONObject) value;
                                    String code = jsonObj.optString("code");
                                    // Only an exact match with the success code continues. Other
                                    // codes leave the screen unchanged, with no message from this
                                    // callback.
                                    if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                                        // Finishes any earlier result list and edit screens
                                        // through their static instance fields, then opens a fresh
                                        // result list for the same event and creator.
                                        if (MatchingResultListActivity.instance != null) {
                                            MatchingResultListActivity.instance.finish();
                                        }
                                        if (FriendInformationEditActivity.instance != null) {
                                            FriendInformationEditActivity.instance.finish();
                                        }
                                        ToastUtils.showToast("支付成功");
                                        Intent in = new Intent(PayForFriendActivity.this, MatchingResultListActivity.class);
                                        in.putExtra("eventId",eventId);
                                        in.putExtra("creatorId",creatorId);
                                        startActivity(in);
                                        finish();
                                    }
                                }
                                @Override
                                public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object value) {
                                    // Defers to HttpCallback's default failure handling.
                                    super.onFailure(request, exception, value);
                                }
                            }).execute();
                }else  if (mPayType == 4) {
                    // The coin branch mirrors the wallet branch and differs only in the endpoint.
                    ProjectApi.payOpenyCoinOrder(entity)
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object value) {
                                    JSONObject jsonObj = (JSONObject) value;
                                    String code = jsonObj.optString("code");
                                    if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                                        if (MatchingResultListActivity.instance != null) {
                                            MatchingResultListActivity.instance.finish();
                                        }
                                        if (FriendInformationEditActivity.instance != null) {
                                            FriendInformationEditActivity.instance.finish();
                                        }
                                        ToastUtils.showToast("支付成功");
                                        Intent in = new Intent(PayForFriendActivity.this, MatchingResultListActivity.class);
                                        in.putExtra("eventId",eventId);
                                        in.putExtra("creatorId",creatorId);
                                        startActivity(in);
                                        finish();
                                    }
                                }
                                @Override
                                public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object value) {
                                    super.onFailure(request, exception, value);
                                }
                            }).execute();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard, then dispatches on mPayType. Alipay and WeChat fetch a
     * server-signed order and hand it to their SDKs, while wallet and coin go through the
     * trade-password check first.
     */
    protected void pay(View view) {
        hideSystemSoftKeyboard();
        if (mPayType == 1) { //支付宝支付
            ApiRequests2.getAlipayPayOrder( orderId )
                    .setShowLoading( true )
                    .setListener( new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object value) {
                            JSONObject jsonObject = (JSONObject) value;
                            // The signed order string is read from datas under the key
                            // "sign-order".
                            String orderInfo = jsonObject.optJSONObject( "datas" ).optString( "sign-order" );
                            AlipayHelper.pay( PayForFriendActivity.this, orderInfo );
                            //设置支付回调
                            AlipayHelper.setPayCallback( new AlipayHelper.PayCallback() {
                                @Override
                                public void onPaySuccess() {
                                    showWaiting();
                                }

                                @Override
                                public void onPayFailure() {
                                    ToastUtils.showToastRes( R.string.wallet_072 );
                                }
                            } );
                        }
                    } )
                    .execute();


        } else if (mPayType == 2 || mPayType == 4) { //钱包、币支付
            // Wallet and coin share the password flow; the keyboard callback picks the endpoint
            // from mPayType.
            isCheckPwd(view);
        } else if (mPayType == 3) { //微信支付
            // The WeChat API instance is created per click and captured by the response callback
            // that sends the request.
            IWXAPI api = WXAPIFactory.createWXAPI( this, null );
            api.registerApp( "YOUR_WX_APP_ID" );
            ApiRequests2.payWxOrder( orderId )
                    .setShowLoading( true )
                    .setListener( new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object value) {
                            BaseResponseEntity responseEntity =
                                    GsonHelper.getGson().fromJson(value.toString(),
                                            new TypeToken<BaseResponseEntity<WxPayOrderInfoEntity>>() {
                                            }.getType());
                            // Request fields come straight from the server's prepay data. The
                            // exception is packageValue, which is the fixed "Sign=WXPay" the
                            // WeChat SDK expects for app payments.
                            if (responseEntity.getDatas() != null) {
                                WxPayOrderInfoEntity data = (WxPayOrderInfoEntity) responseEntity.getDatas();
                                PayReq req = new PayReq();
                                req.appId = data.getAppId();
                                req.partnerId = data.getPartnerId();
                                req.prepayId = data.getPrepayId();
                                req.nonceStr = data.getNonceStr();
                                req.timeStamp = data.getTimeStamp();
                                req.packageValue = "Sign=WXPay";
                                req.sign = data.getSign();
                                // Saved before sending so the WeChat return event can query this
                                // order's status.
                                mWxOrderId = data.getOrderId();
                                api.sendReq(req);
                            }
                        }
                    } )
                    .execute();
        }
    }
    /**
     * Registers with EventBus here, guarded by isRegistered because onCreateView runs for every
     * inflated view. Registration must happen before the WeChat return and trade-password events
     * can arrive.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered( this )) {
            EventBus.getDefault().register( this );
        }
        return super.onCreateView(name, context, attrs);
    }
    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }

    /**
     * Runs on the main thread. CODE_TRADE_PASSWORD_SET only sets tradePasswordSet.
     * CODE_WECHAT_PAY_RETURNED queries the stored WeChat order, where only status 2 leads to
     * payFinish and anything else shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradePasswordSetOrWxPayReturned(RequestCodes.PlainEvent event) {
        if (event.what == RequestCodes.CODE_TRADE_PASSWORD_SET) {
            tradePasswordSet = true;
        }else if (event.what == RequestCodes.CODE_WECHAT_PAY_RETURNED) {
            // 微信支付回调后查询订单状态
            ApiRequests2.checkOrderStatus(mWxOrderId).setLoadingMessage("交易确认中...").setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object value) {
                    JSONObject jsonObject = (JSONObject) value;
                    JSONObject d = jsonObject.optJSONObject("datas");
                    int status = d.optInt("status");
                    if (status == 2) {
                        payFinish();
                        finish();
                    }else {
                        ToastUtils.showToast("支付失败");
                    }
                }
            }).execute();
        }
    }

    /**
     * Shared success ending for Alipay and WeChat. It shows toasts, finishes the earlier result
     * list and edit screens through their static instances, opens a new result list with eventId
     * and creatorId, and finishes this activity.
     */
    protected void payFinish(){
        ToastUtils.showToast("支付成功");

        // 关闭原报名页面
        if (null != MatchingResultListActivity.instance) {
            MatchingResultListActivity.instance.finish();
        }
        if (null != FriendInformationEditActivity.instance) {
            FriendInformationEditActivity.instance.finish();
        }

        // 已报名列表页

        ToastUtils.showToast("提交成功");
        Intent in = new Intent(this, MatchingResultListActivity.class);
        in.putExtra("eventId",eventId);
        in.putExtra("creatorId",creatorId);
        startActivity(in);
        finish();
    }

    /**
     * 支付完成后显示等待框，2秒后结束支付
     */
    protected void showWaiting() {
        // The dialog is not cancelable, so the user cannot dismiss it during the two-second wait.
        final ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setMessage("交易确认中...");
        dialog.setCancelable(false);
        dialog.showDefault();
        // Runs 2000 ms with ticks every 1000 ms. onTick is empty, so only onFinish acts: it
        // dismisses the dialog and runs payFinish.
        new CountDownTimer( 2000, 1000 ) {
            @SuppressLint("DefaultLocale") @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dialog.dismissSafely();
                payFinish();
                finish();
            }
        }.start();
    }

}
