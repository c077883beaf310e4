/*
 * Collects the sign-up fee for an activity entry, an activity project or a project entry, using
 * Alipay, WeChat Pay, the in-app wallet or the coin balance. initData reads the intent extras and
 * fills the price and title texts, then loadWalletBalance refreshes the wallet and coin balances.
 * Row taps set mPayType, and pay() branches on it. Alipay and WeChat get a server-signed order and
 * hand off to the payment client. Wallet and coin first confirm a trade password, then send the
 * password entered in PayKeyboardPopup. Each path ends with a toast, an EventBus event or an
 * activity result, and then finish().
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.InviteCodePayBean;
import com.renmevik.oswn_android.bean.request.GetAlipayOrderEntity;
import com.renmevik.oswn_android.bean.request.WalletPayForSignUpEntity;
import com.renmevik.oswn_android.bean.response.MyWalletDetailEntity;
import com.renmevik.oswn_android.bean.response.WxPayOrderInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.dialog.InviteCodeDialog;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.walletInputView.PayKeyboardPopup;
import com.renmevik.oswn_android.utils.MoneyFormatter;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.pay.AlipayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import callback.AffirmCallback;
import callback.PasswordCallback;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description:项目报名支付界面
 */
public class PayForSignUpActivity extends BaseTitleActivity {

    /**
     * Views bound by Butter Knife from activity_pay_for_sign_up; they are usable only after the
     * base class has bound the layout, which happens before initData runs.
     */
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_sign_up_cash)
    TextView mTvSignUpCash;
    @BindView(R.id.iv_wallet)
    ImageView mIvWallet;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;

    @BindView(R.id.bt_sign_up_pay)
    Button mBtSignUpPay;
    @BindView(R.id.ll_pay_sub)
    LinearLayout paySub;

    /**
     * Fee taken from the KEY_SIGN_UP_CASH extra (0 if absent). It is compared directly with the
     * wallet and coin amounts and displayed through MoneyFormatter.formatCents, so it uses the
     * same unit as those balances.
     */
    protected long signUpCash;
    /**
     * Starts from the KEY_SIGN_BALANCE extra and is overwritten by the server amount in
     * loadWalletBalance; the wallet row's click guard reads whichever value is current.
     */
    private long balance;
    /**
     * Sent as actId in wallet and coin activity payments and as itemId in the invite-code request.
     */
    protected String mItemId;
    /**
     * Sent as actId, actProId or entryLogId depending on mPcsid and mApplyType; see pay() and
     * setOtherPay().
     */
    private String entryId;
    /**
     * Only the value 2 is tested: it selects the activity-project wording, fee type and endpoints;
     * any other value takes the activity-entry path.
     */
    protected int mApplyType;
    //图片和支付宝的选择
    @BindView(R.id.iv_pay_type_wallet)
    ImageView mIvPayTypeWallet;
    @BindView(R.id.iv_pay_type_alipay)
    ImageView mIvPayTypeAlipay;
    @BindView(R.id.iv_pay_type_wx)
    ImageView mIvPayTypeWx;
    @BindView(R.id.ll_pay_type_wallet)
    LinearLayout mLlPayTypeWallet;
    @BindView(R.id.ll_pay_type_open_bi)
    LinearLayout mPayTypeOpenBi;
    @BindView(R.id.iv_pay_type_open_bi)
    ImageView mBiTag;

    @BindView(R.id.tv_open_bi_key)
    TextView mOpenBiKey;
    @BindView(R.id.tv_open_bi_value)
    TextView mOpenBiValue;
    @BindView(R.id.iv_open_why_bi)
    ImageView mOpenBiImg;

    /**
     * Hidden with INVISIBLE rather than GONE for group buys, so the row keeps its space in the
     * layout.
     */
    @BindView(R.id.ll_pay_invite_code)
    LinearLayout ll_pay_invite_code;
    /**
     * 1 支付宝支付 2 钱包支付 3 微信支付 4 元宝币
     */
    protected int mPayType = 1;


    @BindView(R.id.ll_event_pay_info)
    LinearLayout mEventPayInfo;
    @BindView(R.id.tv_single_cost)
    TextView mSingleCost;
    @BindView(R.id.iv_minus)
    ImageView mImMinus;
    @BindView(R.id.tv_cost_sum)
    TextView mCostSumText;
    @BindView(R.id.iv_add)
    ImageView mImAdd;
    @BindView(R.id.et_pay_sum)
    EditText mEtPaySum;
    @BindView(R.id.tv_pay_sum)
    TextView mPaySum;

    /**
     * Set only when a WeChat order is signed; it is read when the CODE_WECHAT_PAY_RETURNED event
     * arrives, to query that order's status.
     */
    protected String mWxOrderId;
    @BindView(R.id.im_big_bi)
    ImageView mBigBi;
    /**
     * Written from the server password check and from the CODE_TRADE_PASSWORD_SET event.
     */
    private boolean tradePasswordSet;
    /**
     * Only the exact string "1" counts as a group buy: it hides the invite row and adds
     * groupBuyType/groupBuyId to the order and wallet requests.
     */
    private String groupBuyType;
    private String groupBuyId;
    /**
     * When non-empty, the screen pays a project entry (pcsId / proCostSettingId); when empty or
     * null, it pays an activity entry or an activity project.
     */
    protected String mPcsid;
    /**
     * Fee type sent with Alipay and WeChat orders; pay() picks one from mPcsid and mApplyType.
     */
    private static final String FEE_TYPE_ACTIVITY_ENTRY = "activity_entry";
    private static final String FEE_TYPE_ACTIVITY_PROJECT = "activity_project";
    private static final String FEE_TYPE_PROJECT_ENTRY = "project_entry";


    /**
     * Intent extra keys callers use to start this screen; initData reads the item id and entry id
     * under the literal keys "intent_key_item_id" and "entryId" instead.
     */
    public static final String KEY_APPLY_TYPE = "key_apply_type";
    public static final String KEY_SIGN_BALANCE = "balance";
    public static final String KEY_SIGN_UP_CASH = "signUpCash";
    public static final String KEY_BUY_TYPE = "key_buy_type";
    public static final String KEY_BUY_ID = "key_buy_id";

    public static final String KEY_PCSID = "pcsid";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_for_sign_up;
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
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }


    /**
     * Returns the number typed in mEtPaySum only for apply type 2 and 0 otherwise;
     * Integer.parseInt throws NumberFormatException if the text is not a plain integer.
     */
    protected int getPayCount() {
        int count = 0;
        if (mApplyType == 2) {
            count = Integer.parseInt(mEtPaySum.getText().toString());
        }
        return count;
    }

    /**
     * Single Butter Knife handler for every tappable row. The four pay-type rows mark their own
     * radio icon selected and the other three unselected, then store the code in mPayType, which
     * is what pay() reads later.
     */
    @OnClick({R.id.ll_pay_sub, R.id.ll_pay_invite_code, R.id.bt_sign_up_pay, R.id.rl_pay_type_alipay, R.id.ll_pay_type_wallet, R.id.iv_add, R.id.iv_minus, R.id.rl_pay_type_wx, R.id.iv_left_icon, R.id.ll_pay_type_open_bi})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_type_alipay://选择支付宝购买
                setOpenBiPay(false);
                mIvPayTypeAlipay.setImageResource(R.mipmap.pay_type_selected);
                mIvPayTypeWallet.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeWx.setImageResource(R.mipmap.pay_type_un_selected);
                mBiTag.setImageResource(R.mipmap.pay_type_un_selected);
                mPayType = 1;
                break;
            case R.id.ll_pay_type_wallet://钱包购买
                // The wallet can be chosen only when the current balance covers the fee; otherwise
                // the tap is ignored and the previous selection stays. For example, a balance of
                // 500 against a fee of 1000 returns here.
                if (balance < signUpCash) {
                    return;
                }
                setOpenBiPay(false);
                mIvPayTypeWallet.setImageResource(R.mipmap.pay_type_selected);
                mIvPayTypeAlipay.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeWx.setImageResource(R.mipmap.pay_type_un_selected);
                mBiTag.setImageResource(R.mipmap.pay_type_un_selected);
                mPayType = 2;
                break;
            case R.id.rl_pay_type_wx://微信
                setOpenBiPay(false);
                mIvPayTypeWx.setImageResource(R.mipmap.pay_type_selected);
                mIvPayTypeWallet.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeAlipay.setImageResource(R.mipmap.pay_type_un_selected);
                mBiTag.setImageResource(R.mipmap.pay_type_un_selected);
                mPayType = 3;
                break;
            case R.id.bt_sign_up_pay:
            case R.id.ll_pay_sub:
                pay(view);
                break;
            case R.id.ll_pay_invite_code:
                // Offer type 2 is used for activity sign-up (no mPcsid) and 1 for project sign-up.
                onPayInviteCode(TextUtils.isEmpty(mPcsid) ? 2 : 1);
                break;
            //数量减少
            case R.id.iv_minus:
                // Values below 1 are discarded, which keeps the quantity at 1 or more: with "1" in
                // the field, minus gives 0 and the text is left unchanged.
                int count = getAdjustedPayCount(-1);
                if (count < 1) return;
                setEditPayCount(count);
                break;
            //数量增加
            case R.id.iv_add:
                int countF = getAdjustedPayCount(1);
                if (countF < 1) return;
                setEditPayCount(countF);
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_pay_type_open_bi:
                setOpenBiPay(true);
                mIvPayTypeAlipay.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeWallet.setImageResource(R.mipmap.pay_type_un_selected);
                mIvPayTypeWx.setImageResource(R.mipmap.pay_type_un_selected);
                mBiTag.setImageResource(R.mipmap.pay_type_selected);
                mPayType = 4;
                break;
            default:
                break;
        }
    }

    /**
     * Also moves the cursor to the end of the new text, so further typing appends to the number.
     */
    protected void setEditPayCount(int countF) {
        mEtPaySum.setText(String.valueOf(countF));
        mEtPaySum.setSelection(mEtPaySum.length());
    }


    /**
     * Returns the field's integer plus increase. Empty text returns 0 without applying the
     * increase, and unparsable text shows a toast and also returns 0, because the exception skips
     * the addition. Example: "3" with +1 returns 4; "" with +1 returns 0, which the click handler
     * then ignores.
     */
    private int getAdjustedPayCount(int increase) {
        int count = 0;
        if (!TextUtils.isEmpty(mEtPaySum.getText().toString())) {
            try {
                count = Integer.parseInt(mEtPaySum.getText().toString());
                count += increase;
            } catch (Exception e) {
                ToastUtils.showToast("份数异常");
            }
        }
        return count;
    }


    /**
     * Shown when the password check reports that no trade password exists. The positive button
     * opens the set-password screen through ActivityRouter by its path string; the screen itself
     * does not pay afterwards.
     */
    private void showSetTradePasswordDialog() {
        DialogUtils.buildAlertDialog(PayForSignUpActivity.this, getString(R.string.common_tip), getString(R.string.common_go_set), getString(R.string.common_cancel),
                getString(R.string.wallet_019), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 去设置
                        ActivityRouter.getInstance().startActivity(".ui.activity.wallet.SetTradePassword");
                    }
                }).show();
    }

    @Override
    protected void initData() {
        // Missing long extras default to 0, so without KEY_SIGN_UP_CASH the fee shows as zero and
        // every balance check passes.
        signUpCash = getIntent().getLongExtra(KEY_SIGN_UP_CASH, 0);
        balance = getIntent().getLongExtra(KEY_SIGN_BALANCE, 0L);
        mItemId = getIntent().getStringExtra("intent_key_item_id");
        entryId = getIntent().getStringExtra("entryId");
        mApplyType = getIntent().getIntExtra(KEY_APPLY_TYPE, 0);
        mPcsid = getIntent().getStringExtra(KEY_PCSID);
        groupBuyType = getIntent().getStringExtra(KEY_BUY_TYPE);
        groupBuyId = getIntent().getStringExtra(KEY_BUY_ID);
        //不为空是团购否则显示邀请
        if (!TextUtils.isEmpty(groupBuyType) && groupBuyType.equals("1")) {
            // The invite-code row is hidden only for group buy type "1"; it is shown in every
            // other case, including a null type.
            ll_pay_invite_code.setVisibility(View.INVISIBLE);
        } else {
            ll_pay_invite_code.setVisibility(View.VISIBLE);
        }
        // Writes the fee texts in the currency form and hides the large coin image before the user
        // chooses anything.
        setOpenBiPay(false);

        mTvBalance.setText(getString(R.string.wallet_060, MoneyFormatter.formatCents(balance)));
        // Title priority: a project entry (mPcsid set) wins, then an activity project (apply type
        // 2), then a plain activity entry.
        if (TextUtils.isEmpty(mPcsid)) {
            if (mApplyType == 2) {
                mTitle.setText(R.string.wallet_004_2);
            } else
                mTitle.setText(R.string.wallet_004);
        } else {
            mTitle.setText(R.string.wallet_004_1);
        }

        // Runs before super.initData(). The balance from the intent is shown first and replaced
        // when the request returns.
        loadWalletBalance();

        super.initData();
    }

    /**
     * Fetches the wallet details with a loading indicator. On success it updates balance and its
     * text, and shows the coin amount. If either amount is below signUpCash, the matching row is
     * greyed out. Here the greying is only applied and never undone, and nothing happens when
     * datas is null.
     */
    private void loadWalletBalance() {
        ApiRequests2.getWalletDetails().setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        BaseResponseEntity<MyWalletDetailEntity> baseEntity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<MyWalletDetailEntity>>() {
                        }.getType());
                        if (baseEntity.getDatas() != null) {
                            MyWalletDetailEntity myWalletDetailEntity = baseEntity.getDatas();
                            balance = myWalletDetailEntity.getAmount();
                            mTvBalance.setText(getString(R.string.wallet_060, MoneyFormatter.formatCents(balance)));
                            // Only the wallet row's colours change; the row stays enabled, and the
                            // click handler's balance check is what blocks selecting it.
                            if (balance < signUpCash) {
                                mTvBalance.setTextColor(Color.parseColor("#CCCCCC"));
                                mTvWallet.setTextColor(Color.parseColor("#CCCCCC"));
                                mIvWallet.setImageResource(R.mipmap.un_click_wallet);
                            }

                            mOpenBiValue.setText(getString(R.string.wallet_060_1, MoneyFormatter.formatCents(myWalletDetailEntity.getOpenyCoin())));
                            // Unlike the wallet row, the coin row is disabled, so its click no
                            // longer reaches click() and mPayType cannot become 4.
                            if (myWalletDetailEntity.getOpenyCoin() < signUpCash) {
                                mOpenBiKey.setTextColor(Color.parseColor("#CCCCCC"));
                                mOpenBiValue.setTextColor(Color.parseColor("#CCCCCC"));
                                mOpenBiImg.setImageResource(R.drawable.ic_bi_false);
                                mPayTypeOpenBi.setEnabled(false);
                            }
                        }
                    }
                })
                .execute();
    }

    /**
     * onCreateView runs for each view inflated in this activity, so the isRegistered guard keeps
     * EventBus from registering the same subscriber twice, which EventBus rejects.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreateView so that payment events no longer reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Asks the server whether a trade password exists, reading datas.result. It then opens the
     * password keypad, or the set-password prompt when none exists. Used for wallet and coin
     * payments only.
     */
    protected void isCheckPwd(View view) {
        ApiRequests2.getPasswordStatus().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object response) {
                boolean status = ((JSONObject) response).optJSONObject("datas").optBoolean("result");
                tradePasswordSet = status;
                if (tradePasswordSet) {
                    showPayKeyBoard(view);
                } else {
                    showSetTradePasswordDialog();
                }
            }
        }).execute();
    }

    /**
     * Opens the invite-code dialog. On confirm it posts the code together with the item and pcsid,
     * and on success it runs the same completion as a paid order (payFinish) and closes the
     * screen. Cancelling does nothing.
     */
    protected void onPayInviteCode(int type) {
        final InviteCodePayBean codePayBean = new InviteCodePayBean();
        codePayBean.setOffserType(type)
                .setItemId(mItemId)
                .setProCostSettingId(mPcsid);
        InviteCodeDialog dialog = InviteCodeDialog.newInstance();
        dialog.setCallback(new AffirmCallback<String>() {
            @Override
            public void onAffirm(String code) {
                // codePayBean is built once before the dialog shows, so each confirmed code is
                // sent with the ids as they were when the dialog opened.
                ProjectApi.payMarketInviteCode(code, codePayBean)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest req, Object response) {
                                super.onSuccess(req, response);
                                payFinish();
                                finish();
                            }
                        })
                        .execute();
            }

            @Override
            public void onCancel() {

            }
        });
        // Uses the framework FragmentManager, which matches InviteCodeDialog being shown with
        // getFragmentManager().
        dialog.show(getFragmentManager(), "pay_invite_code");
    }

    /****
     * 点击支付
     *
     * @param view
     */
    protected void pay(View view) {
        // Hides the soft keyboard so that the quantity field's keyboard does not stay over the
        // payment client or the keypad popup. The branch then follows mPayType: 1 Alipay, 2 or 4
        // password keypad, 3 WeChat; any other value does nothing.
        hideSystemSoftKeyboard();

        // The Alipay order starts from the target: actId=entryId with activity_entry when there is
        // no pcsid, otherwise pcsId with project_entry.
        if ((mPayType == 1)) {
            GetAlipayOrderEntity orderEntity = new GetAlipayOrderEntity();
            //支付项目报名or活动报名
            if (TextUtils.isEmpty(mPcsid)) {
                orderEntity.setActId(entryId);
                orderEntity.setFeeType(FEE_TYPE_ACTIVITY_ENTRY);
            } else {
                orderEntity.setPcsId(mPcsid);
                orderEntity.setFeeType(FEE_TYPE_PROJECT_ENTRY);
            }
            //支付活动项目
            if (mApplyType == 2) {
                // Runs after the block above and overrides its fee type. Example: no pcsid and
                // apply type 2 gives actId=entryId, actProId=entryId and feeType activity_project.
                orderEntity.setFeeType(FEE_TYPE_ACTIVITY_PROJECT);
                orderEntity.setActProId(entryId);
            }
            //团购
            if (!TextUtils.isEmpty(groupBuyType) && groupBuyType.equals("1")) {
                // Group-buy fields are added only for type "1", and groupBuyId only when it is
                // non-empty.
                orderEntity.setGroupBuyType(groupBuyType);
                if (!TextUtils.isEmpty(groupBuyId))
                    orderEntity.setGroupBuyId(groupBuyId);
            }
            ApiRequests2.signAlipayOrder(orderEntity)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest req, Object response) {
                            // The server returns the signed order string under
                            // datas["sign-order"], which is handed unchanged to AlipayHelper.
                            String orderInfo = ((JSONObject) response).optJSONObject("datas").optString("sign-order");
                            AlipayHelper.pay(PayForSignUpActivity.this, orderInfo);
                            // 设置回调监听
                            AlipayHelper.setPayCallback(
                                    new AlipayHelper.PayCallback() {
                                        @Override
                                        public void onPaySuccess() {
                                            // A reported Alipay success does not finish at once:
                                            // showWaiting holds a progress dialog for two seconds
                                            // and then completes.
                                            showWaiting();
                                        }

                                        @Override
                                        public void onPayFailure() {
                                            ToastUtils.showToastRes(R.string.wallet_072);
                                        }
                                    });
                        }
                    }).execute();
        } else if ((mPayType == 2) || (mPayType == 4)) {
            // Wallet and coin share one path; the choice between them is made later, in
            // setOtherPay's password callback, from mPayType.
            isCheckPwd(view);
        } else if ((mPayType == 3)) {
            // Builds the same order entity as the Alipay branch, but signs it through the WeChat
            // endpoint.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            GetAlipayOrderEntity orderEntity = new GetAlipayOrderEntity();
            //支付项目报名or活动报名
            if (TextUtils.isEmpty(mPcsid)) {
                orderEntity.setActId(entryId);
                orderEntity.setFeeType(FEE_TYPE_ACTIVITY_ENTRY);
            } else {
                orderEntity.setPcsId(mPcsid);
                orderEntity.setFeeType(FEE_TYPE_PROJECT_ENTRY);
            }
            //支付活动项目
            if (mApplyType == 2) {
                orderEntity.setFeeType(FEE_TYPE_ACTIVITY_PROJECT);
                orderEntity.setActProId(entryId);
            }
            //团购
            if (!TextUtils.isEmpty(groupBuyType) && groupBuyType.equals("1")) {
                orderEntity.setGroupBuyType(groupBuyType);
                if (!TextUtils.isEmpty(groupBuyId))
                    orderEntity.setGroupBuyId(groupBuyId);
            }
            ApiRequests2.signWxpayOrder(orderEntity)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest req, Object response) {
                            BaseResponseEntity<WxPayOrderInfoEntity> baseEntity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<WxPayOrderInfoEntity>>() {
                            }.getType());
                            // If datas is missing, no payment request is sent and the screen stays
                            // open with no message.
                            if (baseEntity.getDatas() != null) {
                                WxPayOrderInfoEntity wxPayOrderInfoEntity = baseEntity.getDatas();
                                PayReq request = new PayReq();
                                request.appId = wxPayOrderInfoEntity.getAppId();
                                request.partnerId = wxPayOrderInfoEntity.getPartnerId();
                                request.prepayId = wxPayOrderInfoEntity.getPrepayId();
                                request.nonceStr = wxPayOrderInfoEntity.getNonceStr();
                                request.timeStamp = wxPayOrderInfoEntity.getTimeStamp();
                                // PayReq fields are copied one for one from the server's signed
                                // order. packageValue is the fixed "Sign=WXPay" string that the
                                // WeChat app-payment API expects.
                                request.packageValue = "Sign=WXPay";
                                request.sign = wxPayOrderInfoEntity.getSign();
                                // Saved so that event CODE_WECHAT_PAY_RETURNED can look up this order's status after
                                // the WeChat client returns.
                                mWxOrderId = wxPayOrderInfoEntity.getOrderId();
                                // Completion is not handled here. The result comes back through
                                // the CODE_WECHAT_PAY_RETURNED event to
                                // onTradePasswordSetOrWxPayReturned.
                                api.sendReq(request);
                            }
                        }
                    }).execute();

        }
    }

    protected void payFinish() {
        // Completion differs by target: activity project sets RESULT_OK for the caller; activity
        // entry posts CODE_EVENT_PAYMENT_FINISHED; project entry posts CODE_PROJECT_JOIN_PAID.
        if (TextUtils.isEmpty(mPcsid)) {
            if (mApplyType == 2) {
                ToastUtils.showToastRes(R.string.event_047_2);
                setResult(RESULT_OK);
            } else {
                ToastUtils.showToastRes(R.string.event_047);
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_PAYMENT_FINISHED));
            }

        } else {
            // For project entries the success toast appears only when groupBuyType is non-empty
            // and not "1". For example, a null type posts the event without a toast.
            if (!TextUtils.isEmpty(groupBuyType) && !groupBuyType.equals("1")) {
                ToastUtils.showToastRes(R.string.event_047_1);
            }
            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_PROJECT_JOIN_PAID));
        }
    }

    /**
     * true shows the fee in coins: the large coin image appears, the "￥ " prefix is dropped and
     * the coin-worded total string is used. false restores the currency form. Only labels change
     * here; mPayType is set by the caller.
     */
    protected void setOpenBiPay(boolean isSelect) {
        mBigBi.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        mTvSignUpCash.setText((isSelect ? "" : "￥ ") + MoneyFormatter.formatCents(signUpCash));
        mPaySum.setText(getString(isSelect ? R.string.wallet_061_1 : R.string.wallet_061, MoneyFormatter.formatCents(signUpCash)));
    }

    /**
     * Runs on the main thread because it touches views and starts requests. One subscriber handles
     * two codes carried by the same PlainEvent type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradePasswordSetOrWxPayReturned(RequestCodes.PlainEvent event) {
        if (event.what == RequestCodes.CODE_TRADE_PASSWORD_SET) {
            //输入密码的页面点击了确定的支付..肯定有密码
            tradePasswordSet = true;
        } else if (event.what == RequestCodes.CODE_WECHAT_PAY_RETURNED) {
            // Asks the server for the saved WeChat order's status, showing the "交易确认中..." loading
            // message while it waits.
            ApiRequests2.checkOrderStatus(mWxOrderId).setLoadingMessage("交易确认中...").setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object response) {
                    JSONObject data = ((JSONObject) response).optJSONObject("datas");
                    int status = data.optInt("status");
                    // Only status 2 counts as paid and runs the normal completion; every other
                    // status shows "支付失败" and leaves the screen open so another method can be
                    // tried.
                    if (status == 2) {
                        payFinish();
                        finish();
                    } else {
                        ToastUtils.showToast("支付失败");
                    }
                }
            }).execute();

        }
    }


    /**
     * Fills the keypad popup with a title and the fee, and installs the callback that pays once
     * the password has been entered. The project branch sends proCostSettingId, while the activity
     * branch sends actId plus actProId or entryLogId. mPayType then selects the wallet (2) or coin
     * (4) endpoint.
     */
    protected void setOtherPay(final PayKeyboardPopup popup) {
        if (!TextUtils.isEmpty(mPcsid)) {
            //报名项目
            popup.setPayInfo(getString(R.string.wallet_004_1), signUpCash);
            popup.setPasswordCallback(new PasswordCallback() {
                @Override
                public void onPasswordEntered(String password) {
                    // A new request entity is built for each password entry, so a retry after a
                    // failure starts from fresh values.
                    WalletPayForSignUpEntity signUpEntity = new WalletPayForSignUpEntity();
                    signUpEntity.setPasswd(password);
                    signUpEntity.setProCostSettingId(mPcsid);
                    //团购
                    if (!TextUtils.isEmpty(groupBuyType) && groupBuyType.equals("1")) {
                        signUpEntity.setGroupBuyType(groupBuyType);
                        if (!TextUtils.isEmpty(groupBuyId))
                            signUpEntity.setGroupBuyId(groupBuyId);
                    }

                    // Values of mPayType other than 2 and 4 send nothing; only those two reach
                    // this keypad through isCheckPwd.
                    if (mPayType == 2) {
                        ProjectApi.payWalletProjectActor(signUpEntity)
                                .setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest req, Object response) {
                                        // This success toast needs both groupBuyId and
                                        // groupBuyType to be non-empty, which is a different
                                        // condition from the one in payFinish.
                                        if (!TextUtils.isEmpty(groupBuyId) && !TextUtils.isEmpty(groupBuyType)) {
                                            ToastUtils.showToastRes(R.string.event_047_1);
                                        }
                                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_PROJECT_JOIN_PAID));
                                        finish();
                                    }
                                }).execute();
                    } else if (mPayType == 4) {
                        ProjectApi.payOpenyCoinProjectActor(signUpEntity)
                                .setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest req, Object response) {
                                        if (!TextUtils.isEmpty(groupBuyId) && !TextUtils.isEmpty(groupBuyType)) {
                                            ToastUtils.showToastRes(R.string.event_047_1);
                                        }
                                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_PROJECT_JOIN_PAID));
                                        finish();
                                    }
                                }).execute();
                    }
                }
            });
        } else {
            //活动报名
            if (mApplyType == 2) {
                // The popup title matches the screen title chosen in initData for activity
                // payments.
                popup.setPayInfo(getString(R.string.wallet_004_2), signUpCash);
            } else {
                popup.setPayInfo(getString(R.string.wallet_004), signUpCash);
            }
            popup.setPasswordCallback(new PasswordCallback() {
                @Override
                public void onPasswordEntered(String password) {
                    // entryId is sent as actProId for apply type 2 and as entryLogId otherwise,
                    // while mItemId is always sent as actId.
                    WalletPayForSignUpEntity signUpEntity = new WalletPayForSignUpEntity();
                    signUpEntity.setActId(mItemId);
                    if (mApplyType == 2) {
                        signUpEntity.setActProId(entryId);
                    } else signUpEntity.setEntryLogId(entryId);
                    signUpEntity.setPasswd(password);
                    if (mPayType == 2) {
                        // payAmount is set only for wallet payments; coin requests go without it.
                        signUpEntity.setPayAmount(signUpCash);
                        //活动项目
                        if (mApplyType == 2) {
                            ApiRequests2.payContributeFee(signUpEntity)
                                    .setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest req, Object response) {
                                            ToastUtils.showToastRes(R.string.event_047_2);
                                            setResult(RESULT_OK);
                                            // Wallet and coin activity payments post CODE_EVENT_WALLET_PAYMENT_FINISHED rather
                                            // than the CODE_EVENT_PAYMENT_FINISHED used by payFinish for activity entry.
                                            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_WALLET_PAYMENT_FINISHED));
                                            finish();
                                        }
                                    }).execute();
                        } else {
                            ApiRequests2.payEntryFee(signUpEntity)
                                    .setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest req, Object response) {
                                            ToastUtils.showToastRes(R.string.event_047);
                                            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_WALLET_PAYMENT_FINISHED));
                                            finish();
                                        }
                                    }).execute();
                        }

                    } else if (mPayType == 4) {
                        // Coin payments mirror the wallet ones: activity projects also set
                        // RESULT_OK, and both kinds post CODE_EVENT_WALLET_PAYMENT_FINISHED.
                        if (mApplyType == 2) {
                            ApiRequests2.payOpenyCoinContributeFee(signUpEntity)
                                    .setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest req, Object response) {
                                            ToastUtils.showToastRes(R.string.event_047_2);
                                            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_WALLET_PAYMENT_FINISHED));
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }).execute();
                        } else {
                            ApiRequests2.payOpenyCoinEntryFee(signUpEntity)
                                    .setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest req, Object response) {
                                            ToastUtils.showToastRes(R.string.event_047);
                                            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_WALLET_PAYMENT_FINISHED));
                                            finish();
                                        }
                                    }).execute();
                        }
                    }

                }
            });
        }
    }

    /**
     * 显示键盘弹出
     *
     * @param view
     */
    public void showPayKeyBoard(View view) {
        // Shows the keypad at the bottom of the window, raised by the navigation bar's height so
        // that it sits above that bar.
        PayKeyboardPopup popup = new PayKeyboardPopup(this);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getNavigationBarHeight(this));
        // Called after the popup is shown. Until this runs, the popup has no pay info and no
        // password callback.
        setOtherPay(popup);
    }

    /**
     * Used only after an Alipay success. It shows a non-cancellable "交易确认中..." dialog and
     * completes after a fixed delay, without asking the server for the order status.
     */
    protected void showWaiting() {
        final ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setMessage("交易确认中...");
        fragment.setCancelable(false);
        fragment.showDefault();

        // Runs for 2000 ms with a 1000 ms tick interval. onTick is empty, so only onFinish
        // matters: it closes the dialog, runs payFinish and then finishes the activity.
        new CountDownTimer(2000, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                fragment.dismissSafely();
                payFinish();
                finish();
            }
        }.start();
    }

}
