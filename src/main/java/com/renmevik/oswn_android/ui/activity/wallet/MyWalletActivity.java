/*
 * Wallet screen that shows the coin amount, balance, withdrawal minimum, bound Alipay account and
 * trade-password state, and routes each tap to the matching wallet page. The first wallet detail
 * comes from a sticky MyWalletEvent stored in walletDetail and drawn by initData, so that event
 * has to be delivered before initData runs; registration happens in onCreateView. After that,
 * PlainEvent codes either patch single fields or refetch the detail through loadWalletDetail,
 * which also ends in fillWalletDetail. The fields filled there are what the click handlers read to
 * choose a page and to pass extras onward.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.MyWalletDetailEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import com.google.gson.reflect.TypeToken;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseTitleActivity {

    // 余额
    private long balance;
    // 是否设置了交易密码
    private boolean hasTradePassword;
    /**
     * Smallest balance that may be withdrawn, in the same unit as balance; it is shown in the tip
     * and checked in withdrawCash.
     */
    private long minWithdrawal;
    /**
     * Fractional fee rate, shown to the user as a rounded percentage.
     */
    private double withdrawDepositRate;
    // 是否绑定了支付宝
    private boolean hasAlipayBound;
    private String alipayAccount;
    private String alipayName;
    private String phone;
    @BindView(R.id.tv_amount)
    TextView mBiAmount;
    @BindView(R.id.tv_remain_amount)
    TextView mTvBalance;
    @BindView(R.id.tv_withdraw_cash_tip)
    TextView mTvWithdrawCashTip;
    @BindView(R.id.tv_alipay_number)
    TextView mTvAlipayNumber;
    @BindView(R.id.tv_trade_password)
    TextView mTvTradePassword;
    /**
     * Detail received through the sticky event and read once in initData.
     */
    private MyWalletDetailEntity walletDetail;

    @Override
    protected int getTitleRes() {
        return R.string.wallet_001;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_open_why_wallet;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_withdraw_get, R.id.tv_pay_up, R.id.ll_yield, R.id.ll_bind_alipay,
            R.id.ll_trade_password, R.id.ll_pay_detail_list})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                this.finish();
                break;
            case R.id.ll_pay_detail_list:
                openDetailList();
                break;
            case R.id.tv_withdraw_get:
                withdrawCash();
                break;
            case R.id.tv_pay_up:
                openRecharge();
                break;
            case R.id.ll_yield:
                openIncome();
                break;
            case R.id.ll_bind_alipay:
                toggleAlipayBinding();
                break;
            case R.id.ll_trade_password:
                openTradePassword();
                break;
            default:
        }
    }

    /**
     * A bound account goes to the unbind page with the current name and account as extras;
     * otherwise the bind page opens. Routes are relative names handed to ActivityRouter.
     */
    private void toggleAlipayBinding() {
        if (hasAlipayBound) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_alipay_name", alipayName);
            intent.putExtra("intent_key_alipay_account", alipayAccount);
            ActivityRouter.getInstance().startActivity(".ui.activity.wallet.UnBindAlipay", intent);
        } else {
            ActivityRouter.getInstance().startActivity(".ui.activity.wallet.BindAlipay");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Draws the detail captured by getWalletDetail, so it relies on that sticky event having
        // been delivered.
        fillWalletDetail(walletDetail);
    }

    private void loadWalletDetail() {
        ApiRequests2.getWalletDetails().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                // The response text is parsed with Gson into a wallet detail wrapper. A response
                // with no data leaves the screen unchanged.
                BaseResponseEntity<MyWalletDetailEntity> bean = (BaseResponseEntity<MyWalletDetailEntity>)
                        GsonHelper.getGson().fromJson(object.toString(),
                                new TypeToken<BaseResponseEntity<MyWalletDetailEntity>>() {
                                }.getType());
                if (bean.getDatas() != null) {
                    MyWalletDetailEntity entity = bean.getDatas();
                    fillWalletDetail(entity);
                }
            }
        }).execute();
    }

    private void fillWalletDetail(MyWalletDetailEntity entity) {
        balance = entity.getAmount();
        hasTradePassword = entity.isHasTradePassword();
        phone = entity.getPhone();
        minWithdrawal = entity.getMinWithdrawal();
        withdrawDepositRate = entity.getWithdrawDepositRate();
        // With several type 1 entries, the last one wins. A non-empty list with no type 1 entry
        // leaves hasAlipayBound, alipayAccount and alipayName as they were; only an empty or
        // absent list clears them.
        if (entity.getBindAccountList() != null && entity.getBindAccountList().size() > 0) {
            for (int i = 0; i < entity.getBindAccountList().size(); i++) {
                // bind type 1 is the Alipay account
                if (entity.getBindAccountList().get(i).getBindType() == 1) {
                    hasAlipayBound = true;
                    alipayAccount = entity.getBindAccountList().get(i).getBindAccount();
                    alipayName = entity.getBindAccountList().get(i).getBindName();
                }
            }
        } else {
            hasAlipayBound = false;
            alipayAccount = "";
            alipayName = "";
        }
        // Amounts are passed as long values to MoneyFormatter.formatCents before display.
        mBiAmount.setText(MoneyFormatter.formatCents(entity.getOpenyCoin()));
        mTvBalance.setText(MoneyFormatter.formatCents(balance));
        mTvWithdrawCashTip.setText(getString(R.string.wallet_002,
                MoneyFormatter.formatCents(minWithdrawal)));
        // A bound account with an empty number still shows the not-bound text.
        if (hasAlipayBound && !TextUtils.isEmpty(alipayAccount)) {
            mTvAlipayNumber.setText(alipayAccount);
        } else {
            mTvAlipayNumber.setText(R.string.wallet_081);
        }
        mTvTradePassword.setText(hasTradePassword ? R.string.me_067 : R.string.common_unset);
    }

    private void openTradePassword() {
        // With a password already set, the edit page receives the phone number as an extra;
        // otherwise the set page opens.
        if (hasTradePassword) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_phone_num", phone);
            ActivityRouter.getInstance().startActivity(".ui.activity.wallet.EditTradePassword", intent);
        } else {
            ActivityRouter.getInstance().startActivity(".ui.activity.wallet.SetTradePassword");
        }
    }

    private void openIncome() {
        ActivityRouter.getInstance().startActivity(".ui.activity.wallet.Income");
    }

    private void openRecharge() {
        ActivityRouter.getInstance().startActivity(".ui.activity.wallet.Recharge");
    }

    private void withdrawCash() {
        // The check is strictly less-than, so a balance equal to the minimum may withdraw, while a
        // balance of 999 with a minimum of 1000 shows the dialog. The fee in the message is
        // rounded to a whole percent: 0.006 becomes round(0.6) = 1 and shows as "1%".
        if (balance < minWithdrawal) {
            DialogUtils.buildNotCancelableDialog(
                    MyWalletActivity.this, getString(R.string.common_tip),
                    getString(R.string.common_ok),
                    getString(R.string.wallet_005,
                            MoneyFormatter.formatCents(minWithdrawal), Math.round(withdrawDepositRate * 100) + "%"),
                    new DialogInterface.OnClickListener() {
                        // The OK button only closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } else {
            // Withdrawing needs a bound Alipay account; without one, the user is sent to bind it
            // first. The extras hand over the current balance, password state, rate and minimum.
            if (hasAlipayBound) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_alipay_name", alipayName);
                intent.putExtra("intent_key_alipay_account", alipayAccount);
                intent.putExtra("allCash", balance);
                intent.putExtra("hasTradePassword", hasTradePassword);
                intent.putExtra("withdrawDepositRate", withdrawDepositRate);
                intent.putExtra("withdrawCashThresholdValue", minWithdrawal);
                ActivityRouter.getInstance().startActivity(".ui.activity.wallet.WithdrawCash", intent);
            } else {
                ActivityRouter.getInstance().startActivity(".ui.activity.wallet.BindAlipay");
            }
        }
    }

    private void openDetailList() {
        ActivityRouter.getInstance().startActivity(".ui.activity.wallet.WalletDetailList");
    }

    /**
     * Sticky, so a detail posted before this activity registers is still delivered. Only event
     * CODE_MY_WALLET_DETAIL_DATA carries the wallet detail.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getWalletDetail(MyWalletEvent event) {
        // Other what codes are ignored.
        if (event.what == RequestCodes.CODE_MY_WALLET_DETAIL_DATA) {
            walletDetail = event.getEntity();
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The guard matters because onCreateView runs for each inflated view, and EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no later event reaches this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * CODE_TRADE_PASSWORD_SET marks the trade password as set without refetching. CODE_ALIPAY_ACCOUNT_BOUND, CODE_CASH_WITHDRAWN and CODE_WALLET_RECHARGE_DONE refetch the
     * whole wallet. CODE_ALIPAY_ACCOUNT_UNBOUND clears the Alipay binding locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(RequestCodes.PlainEvent event) {
        // Codes not listed here are ignored.
        switch (event.what) {
            case RequestCodes.CODE_TRADE_PASSWORD_SET:
                hasTradePassword = true;
                mTvTradePassword.setText(R.string.me_067);
                break;
            case RequestCodes.CODE_ALIPAY_ACCOUNT_BOUND:
            case RequestCodes.CODE_CASH_WITHDRAWN:
            case RequestCodes.CODE_WALLET_RECHARGE_DONE:
                loadWalletDetail();
                break;
            case RequestCodes.CODE_ALIPAY_ACCOUNT_UNBOUND:
                // With these cleared, later withdraw and binding taps go to the bind page.
                hasAlipayBound = false;
                alipayAccount = "";
                alipayName = "";
                mTvAlipayNumber.setText(R.string.wallet_081);
                break;
        }
    }

    /**
     * Event pairing a Message2 what code with a wallet detail; received as a sticky event to hand
     * the detail to this screen.
     */
    public static class MyWalletEvent extends Message2 {
        MyWalletDetailEntity entity;

        public MyWalletEvent(int what, MyWalletDetailEntity entity) {
            super(what);
            this.entity = entity;
        }

        public MyWalletDetailEntity getEntity() {
            return entity;
        }
    }
}
