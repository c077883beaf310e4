/*
 * Lets the user request an SMS code for resetting a trade password, then opens the trade-password
 * screen with that code. The phone number comes from the launch intent and is shown in a field
 * that cannot be edited. The code request checks that number and the network and runs a Geetest
 * check; onGtVerifiedSuccess then starts a 60-second countdown and sends the SMS with type
 * resetTradePassword. The screen reuses the activity_forget_pwd layout, and while its views exist
 * it stays registered with EventBus so a reset event can close it.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.GtUtils;
import com.fenmeren.net.NetworkUtils;

import androidx.annotation.NonNull;

import callback.RequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记交易密码
 */
public class ForgetTradePWDActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {

    @BindView(R.id.et_forget_pwd_phone)
    EditText mEtphone;

    @BindView(R.id.et_forget_pwd_code)
    EditText mEtCode;

    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    // ------------验证码---------------
    private CountDownTimer countDownTimer;
    /**
     * Set once in initData from the launch intent and used for both checking and the SMS request.
     * A missing extra gives null, which getSmsCode rejects as empty.
     */
    private String phone;
    /**
     * True from the first tick until onFinish; the get-code click is ignored while it holds.
     */
    private boolean counting;
    private GtUtils gtUtils;
    // -----------------------------------


    @OnClick({ R.id.tv_get_code, R.id.iv_left_icon, R.id.bt_forget_pwd_next})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon: {
                finish();
            }
            break;
            case R.id.tv_get_code: {
                if(counting){
                    return;
                }
                getSmsCode();
            }
            break;
            case R.id.bt_forget_pwd_next: {
                goToSetTradePassword();
            }
            break;
        }
    }

    /**
     * 输入完成,跳转设置交易密码界面
     */
    private void goToSetTradePassword() {
        // Only the code is forwarded, together with editType forget, and it is not checked for
        // emptiness here.
        String code = mEtCode.getText().toString().trim();

        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("editType", "forget");
        // The target screen is named by a dotted path string and opened through ActivityRouter.
        ActivityRouter.getInstance().startActivity(".ui.activity.wallet.SetTradePassword", intent);
    }


    // ---------------验证码----------------------
    public void getSmsCode() {
        // 手机号来自启动参数, 不读取输入框
        if (TextUtils.isEmpty(phone) ||
                !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        // With no network the request stops here with a toast.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }

        // The SMS itself is sent from onGtVerifiedSuccess after verification passes.
        gtUtils.startVerify();

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_036;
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

    @Override
    protected void initData() {

        // The number comes from the intent extra. setEnabled, setFocusable and a null key listener
        // together stop any typing into the field.
        phone = getIntent().getStringExtra("intent_key_phone_num");
        mEtphone.setText(phone);
        mEtphone.setEnabled(false);
        mEtphone.setFocusable(false);
        mEtphone.setKeyListener(null);
        // GtUtils is set up with this activity as its callback before any code can be requested.
        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);
        super.initData();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView can run many times during inflation, so the check registers the activity
        // only once; that registration lets closeOnTradePasswordReset receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Unregisters and stops the countdown so that neither events nor ticks reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onGtVerifiedSuccess(boolean success, String info) {
        if (success) {
            // The tag is non-null while a countdown is active. It is set before the timer starts
            // and cleared in onFinish, so a second verification result cannot send again.
            if (null == mTvGetCode.getTag()) {
                mTvGetCode.setTag(Boolean.TRUE);
                // Runs 60,000 ms with 1,000 ms ticks, and the label shows whole seconds left; for
                // example 9,800 ms shows 9.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        counting = true;
                        mTvGetCode.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        counting = false;
                        mTvGetCode.setTag(null);
                        mTvGetCode.setText(getResources().getString(R.string.register_006));
                    }
                }.start();
                try {
                    // optString yields an empty string for a missing key. Invalid JSON ends in the
                    // catch, and no request is sent.
                    JSONObject jsonObject = new JSONObject(info);
                    GetSmsCodeEntity getSmsCodeEntity = new GetSmsCodeEntity();
                    getSmsCodeEntity.setGeetest_challeng(jsonObject.optString("geetest_challenge"));
                    getSmsCodeEntity.setGeetest_seccode(jsonObject.optString("geetest_seccode"));
                    getSmsCodeEntity.setGeetest_validate(jsonObject.optString("geetest_validate"));
                    getSmsCodeEntity.setPhone(phone);
                    // 获取验证码
                    SmsCodeManager.getInstance().sendSmsCode(getSmsCodeEntity, "resetTradePassword", new RequestCallback() {
                        @Override
                        public void onFailure(@NonNull Object o, String o1) {
                            // The failure object is cast to String and shown as the toast text.
                            ToastUtils.showToast((String)o);
                            // On failure the countdown is cut short: onFinish resets the tag and
                            // label, and cancel stops the ticks.
                            if (null != countDownTimer) {
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                counting = false;
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull Object o) {
                            // On success only a toast is shown, and the countdown keeps running.
                            ToastUtils.showToastRes(R.string.settings_007);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Reached when a countdown is already active.
                ToastUtils.showToastRes(R.string.register_011);
            }
        }
    }

    /**
     * When a PlainEvent with what CODE_TRADE_PASSWORD_RESET arrives, this screen closes itself, so it can be finished
     * from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeOnTradePasswordReset(RequestCodes.PlainEvent event) {
        if(event.what == RequestCodes.CODE_TRADE_PASSWORD_RESET) {
            finish();
        }
    }
}
