/*
 * Collects a phone number and an SMS code for a forgotten login password, then passes both to the
 * reset-password screen. Requesting a code first checks the number and the network, then runs a
 * Geetest check through GtUtils. Its result comes back in onGtVerifiedSuccess, which starts a
 * 60-second countdown on the get-code label and sends the challenge fields with the phone number
 * to SmsCodeManager under the type resetpassword. Two guards keep requests apart: counting blocks
 * the get-code click while ticks run, and the label's tag blocks a second send from a verification
 * result.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.GtUtils;
import com.fenmeren.net.NetworkUtils;

import androidx.annotation.NonNull;

import callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {

    @BindView(R.id.et_forget_pwd_phone)
    EditText mEtphone;

    @BindView(R.id.et_forget_pwd_code)
    EditText mEtCode;

    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    // ------------验证码---------------
    private CountDownTimer countDownTimer;
    /**
     * Number captured by getSmsCode and sent with the SMS request; goToResetPwd reads the field
     * again on its own.
     */
    private String phone;
    /**
     * True from the first tick until onFinish, and checked before a new code is requested.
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
                // A click during the countdown is dropped without any message.
                if(counting){
                    return;
                }
                getSmsCode();
            }
            break;
            case R.id.bt_forget_pwd_next: {
                goToResetPwd();
            }
            break;
        }
    }

    /**
     * 输入完成, 跳转到重置密码界面
     */
    private void goToResetPwd() {
        // Both values are re-read from the fields at this point, so the number passed on is
        // whatever the field now holds.
        String phone = mEtphone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();


        // An empty or non-mobile number stops here with a toast; the code is only checked for
        // being non-empty.
        if (TextUtils.isEmpty(phone) ||
                !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastRes(R.string.register_012);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        // The target screen is named by a dotted path string and opened through ActivityRouter
        // with the phone and code extras.
        ActivityRouter.getInstance().startActivity(".ui.activity.login.ResetPwd", intent);
    }


    // ---------------验证码----------------------
    public void getSmsCode() {
        phone = mEtphone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) ||
                !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }

        // Only starts verification; the SMS itself is sent later from onGtVerifiedSuccess.
        gtUtils.startVerify();

    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick updates the label after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected int getTitleRes() {
        return R.string.login_025;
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
        mEtphone.requestFocus();
        // Keeps the soft keyboard shown for the focused phone field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // GtUtils is built and given this activity as its callback before any verification can
        // start.
        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);
        super.initData();
    }

    @Override
    public void onGtVerifiedSuccess(boolean success, String info) {
        // A failed verification does nothing.
        if (success) {
            // A non-null tag means a countdown is active. It is set here before the timer starts
            // and cleared in onFinish, so it also covers the gap before the first tick sets
            // counting.
            if (null == mTvGetCode.getTag()) {
                mTvGetCode.setTag(Boolean.TRUE);
                // Counts 60 seconds with a tick each second, showing whole seconds left; for
                // example 42,500 ms left shows 42.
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
                    SmsCodeManager.getInstance().sendSmsCode(getSmsCodeEntity, "resetpassword", new RequestCallback() {
                        @Override
                        public void onFailure(@NonNull Object o, String o1) {
                            ToastUtils.showToast((String)o);
                            // On failure the countdown is cut short: onFinish resets the tag and
                            // label, and cancel stops further ticks.
                            if (null != countDownTimer) {
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                counting = false;
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull Object o) {
                            // The code was sent: the countdown keeps running until it may be asked again.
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
}
