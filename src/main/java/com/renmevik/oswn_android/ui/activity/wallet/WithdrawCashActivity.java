/*
 * Drives a withdrawal screen that moves wallet balance out to the account named in the launching
 * intent. initData reads the balance, fee rate, minimum and password flag from the intent. It also
 * attaches a watcher that keeps the amount field to at most two decimals, turns its whole-unit
 * part into inputAmount, shows the amount after the fee, and enables the button only at or above
 * the minimum. A click on the button checks the balance, then the trade-password flag, and only
 * then opens a pay keyboard whose entered password sends the request. EventBus links this screen
 * to the password setup screen and to listeners of a finished withdrawal; it is registered during
 * view creation and unregistered in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.WithdrawCashEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.walletInputView.PayKeyboardPopup;
import com.renmevik.oswn_android.utils.InputButtonBinder;
import com.renmevik.oswn_android.utils.MoneyFormatter;
import com.renmevik.oswn_android.utils.ScreenUtils;

import callback.PasswordCallback;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WithdrawCashActivity extends BaseTitleActivity {

    @BindView(R.id.tv_alipay_name)
    TextView mTvAlipayName;
    @BindView(R.id.tv_alipay_acount)
    TextView mTvAlipayAcount;
    @BindView(R.id.et_withdraw_cash_count)
    EditText mEtWithdrawCashCount;
    @BindView(R.id.tv_real_cash_count)
    TextView mTvRealCashCount;
    @BindView(R.id.tv_all_in)
    TextView mTvAllIn;
    @BindView(R.id.tv_withdraw_cash_tip)
    TextView mTvWithdrawTip;
    @BindView(R.id.bt_withdraw_cash)
    Button mBtWithdrawCash;

    /**
     * Balance in cents, the unit the click handler gets by multiplying inputAmount by 100; it is 0
     * when the intent carries no "allCash".
     */
    private long totalCash;

    /**
     * Fee as a fraction: 0.1 shows as "10%" in the tip and leaves 90% of the amount as the payout.
     */
    private double withdrawDepositRate;

    /**
     * Minimum withdrawal in cents, compared against inputAmount times 100 on every edit.
     */
    private long withdrawCashThreshold;

    private String alipayName;
    private String alipayAccount;

    private boolean hasTradePassword;

    /**
     * Whole units only, written by the text watcher from the part before any dot, so "12.75"
     * stores 12.
     */
    private int inputAmount;

    @OnClick({R.id.tv_all_in, R.id.bt_withdraw_cash, R.id.iv_left_icon})
    void click(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_all_in:
                // Fills the field with only the whole-unit part of the formatted balance; setting
                // the text fires the watcher, which updates the payout and the button state.
                String format = MoneyFormatter.formatCents(totalCash);
                if (format.contains(".")) {
                    format = format.split("[.]")[0];
                }
                mEtWithdrawCashCount.setText(format);
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_withdraw_cash:
                onWithdrawClick(v);
                break;
            default:
                break;
        }
    }

    private void onWithdrawClick(final View v) {
        // inputAmount is an int, so the product is exact: 12 gives 1200 cents, comparable with
        // totalCash.
        final long amount = Math.round(inputAmount * 100);
        // The balance check comes first, so a user without a trade password who asks for too much
        // sees the balance message, not the setup dialog.
        if (amount > totalCash) {
            ToastUtils.showToastRes(R.string.wallet_018);
        } else if (!hasTradePassword) {
            showSetTradePasswordDialog();
        } else {
            showPayKeyBoard(v, amount);
        }
    }


    private void showSetTradePasswordDialog() {
        DialogUtils.buildAlertDialog(WithdrawCashActivity.this,
                getString(R.string.common_tip),
                getString(R.string.common_go_set),
                getString(R.string.common_cancel),
                getString(R.string.wallet_019),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On success the password screen posts event CODE_TRADE_PASSWORD_SET, which markTradePasswordSet() uses to
                        // set hasTradePassword.
                        ActivityRouter.getInstance().startActivity(".ui.activity.wallet.SetTradePassword");
                    }
                }).show();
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
    protected int getTitleRes() {
        return R.string.wallet_013;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void initData() {
        // The threshold watcher added below also sets this button's enabled state on each edit.
        InputButtonBinder.bindInputsToButton(this, mBtWithdrawCash, 0, mEtWithdrawCashCount);

        alipayName = getIntent().getStringExtra("intent_key_alipay_name");
        alipayAccount = getIntent().getStringExtra("intent_key_alipay_account");
        totalCash = getIntent().getLongExtra("allCash", 0);
        hasTradePassword = getIntent().getBooleanExtra("hasTradePassword", false);

        withdrawDepositRate = getIntent().getDoubleExtra("withdrawDepositRate", 0);
        withdrawCashThreshold = getIntent().getLongExtra("withdrawCashThresholdValue", 0);

        // Rounds the rate to a whole percent, so a rate of 0.125 prints "13%".
        mTvWithdrawTip.setText(getString(
                R.string.wallet_012,
                Math.round(withdrawDepositRate * 100) + "%"));
        mTvAlipayName.setText(alipayName);
        mTvAlipayAcount.setText(alipayAccount);
        String format = MoneyFormatter.formatCents(totalCash);
        if (format.contains(".")) {
            format = format.split("[.]")[0];
        }
        // The hint shows the balance without its fractional part, the same cut the all-in click
        // applies.
        mEtWithdrawCashCount.setHint(getString(R.string.wallet_009, format));

        // Keeps the keyboard closed on entry and resizes the window when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEtWithdrawCashCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot; "1.234" has 3, so it is cut to "1.23" and
                    // the cursor moves to the end. Calling setText here runs the watcher again
                    // with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtWithdrawCashCount.setText(s);
                        mEtWithdrawCashCount.setSelection(s.length());
                    }
                }

                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtWithdrawCashCount.setText(s);
                    mEtWithdrawCashCount.setSelection(2);
                }

                // A leading zero may be followed only by a dot: "05" is reset to "0", while "0.5"
                // stays.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtWithdrawCashCount.setText(s.subSequence(0, 1));
                        mEtWithdrawCashCount.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Drops the fractional part before parsing, so cents typed in the field never
                // reach inputAmount.
                String s = editable.toString().trim();
                if (s.contains(".")) {
                    s = s.split("[.]")[0];
                }
                inputAmount = 0;
                if (!TextUtils.isEmpty(s)) {
                    // Only digits and at most one dot can reach this point; input too long for
                    // an int counts as 0.
                    try {
                        inputAmount = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        // inputAmount keeps the 0 set above.
                    }
                }
                // An integer part with a leading zero, such as "007", counts as 0.
                if (s.startsWith("0") && s.length() > 1) {
                    if (!s.substring(1, 2).equals(".")) {
                        inputAmount = 0;
                    }
                }
                // Payout shown to two decimals: 50 at rate 0.1 gives "45.00".
                mTvRealCashCount.setText(
                        new DecimalFormat("0.00").format(
                                inputAmount * (1 - withdrawDepositRate)));
                // Compares in cents: with a threshold of 1000, inputs up to 9 disable the button
                // and 10 enables it.
                if (Math.round(inputAmount * 100) < withdrawCashThreshold) {
                    mBtWithdrawCash.setEnabled(false);
                    mBtWithdrawCash.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                    mBtWithdrawCash.setTextColor(getResources().getColor(R.color.color_text_un_click));
                } else {
                    mBtWithdrawCash.setEnabled(true);
                    mBtWithdrawCash.setBackground(getResources().getDrawable(R.drawable.selector_button_bg_default));
                    mBtWithdrawCash.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        super.initData();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs for views inflated through the activity, possibly many times; the
        // check keeps a single registration.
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
     * Runs on the main thread, the same thread as the click handler that reads hasTradePassword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void markTradePasswordSet(RequestCodes.PlainEvent event) {
        switch (event.what) {
            // CODE_TRADE_PASSWORD_SET marks a successful trade-password setup.
            case RequestCodes.CODE_TRADE_PASSWORD_SET://设置交易密码成功
                hasTradePassword = true;
                break;
            default:
                break;
        }
    }

    /**
     * amount is the gross sum in cents sent to the server, while the popup shows the net payout:
     * inputAmount 50 at rate 0.1 shows 4500.
     */
    public void showPayKeyBoard(View v, final long amount) {
        hideSystemSoftKeyboard();
        PayKeyboardPopup payKeyboardPopup = new PayKeyboardPopup(this);
        payKeyboardPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getScreenHeight(this));
        payKeyboardPopup.setPayInfo("到账金额", Math.round(inputAmount * (1 - withdrawDepositRate) * 100));
        payKeyboardPopup.setPasswordCallback(new PasswordCallback() {
            @Override
            public void onPasswordEntered(String password) {
                WithdrawCashEntity entity = new WithdrawCashEntity();
                entity.setPassword(password);
                entity.setTotalAmount(amount);
                entity.setType(1);
                // The request is built and sent only from the password callback, with the gross
                // amount captured when the keyboard opened.
                ApiRequests2.withdrawDeposit(entity)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object o) {
                                JSONObject jsonObject = (JSONObject) o;
                                // A missing "datas" counts as failure.
                                JSONObject datas = jsonObject.optJSONObject("datas");
                                boolean isSuccess = datas != null && datas.optBoolean("result");
                                if (isSuccess) {
                                    ToastUtils.showToastRes(R.string.wallet_037);
                                    // Event CODE_CASH_WITHDRAWN tells other listeners the withdrawal went
                                    // through, before this screen closes.
                                    EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_CASH_WITHDRAWN));
                                    // finish is reached only on success; on failure the screen
                                    // stays open with the same input.
                                    finish();
                                } else {
                                    ToastUtils.showToastRes(R.string.wallet_068);
                                }
                            }
                        }).execute();
            }
        });
    }
}
