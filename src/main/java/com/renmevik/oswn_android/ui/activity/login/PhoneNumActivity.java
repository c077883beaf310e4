/*
 * Second registration step: it reads the phone and nickname from the launching intent and starts a
 * 60-second resend countdown at once, because RegisterActivity opens this screen only after the
 * first SMS has been sent. A resend tap runs GtUtils verification, and the result comes back in
 * onGtVerifiedSuccess, which restarts the countdown and asks SmsCodeManager for a "register" SMS.
 * Submit checks the code and password and hands them to LoginHelper.registerAccount. The outcome
 * arrives as a LoginEvent over EventBus, which is registered in initSomething and unregistered in
 * onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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
import com.renmevik.oswn_android.ui.activity.GeneraldutyWebActivity;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.fenmeren.net.NetworkUtils;
import com.renmevik.oswn_android.utils.GtUtils;

import androidx.annotation.NonNull;

import callback.RequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {
    @BindView(R.id.tv_phone_send_to)
    TextView mTvPhoneSendTo;
    @BindView(R.id.et_register_auth_code)
    EditText mEtCode;
    @BindView(R.id.tv_register_sms_call)
    TextView mTvRegisterSmsCall;
    @BindView(R.id.et_register_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_register_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.tv_register_protocol)
    TextView mTxProtocol;

    private String nickName;
    private String phone;
    /**
     * True while the resend countdown runs. It is set in each onTick and cleared in onFinish and
     * on a failed SMS request, and click() ignores resend taps while it is true.
     */
    private boolean counting;

    private CountDownTimer countDownTimer;
    private int smsState=1;
    private GtUtils gtUtils;

    public static String INTENT_KEY_PHONE = "phone";
    public static String INTENT_KEY_NICKNAME = "nickName";

    @Override
    protected void initData() {
        // Either extra is null when the launcher did not supply it; a null phone is caught later
        // by getSmsCode's check.
        nickName=getIntent().getStringExtra(INTENT_KEY_NICKNAME);
        phone = getIntent().getStringExtra(INTENT_KEY_PHONE);
        mTvPhoneSendTo.setText(getString(R.string.register_004,phone));
        // Passing this as the callback routes every verification result to onGtVerifiedSuccess.
        gtUtils= new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);
        startCountDown();

        // Characters at indices 10 to 13 of the protocol text get an underline and an opaque
        // colour, so the text in the layout must be at least 14 characters long or setSpan throws
        // IndexOutOfBoundsException.
        SpannableStringBuilder style=new SpannableStringBuilder(mTxProtocol.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF2D80E0);
        style.setSpan(new UnderlineSpan(),10,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//下划线
        style.setSpan(colorSpan, 10,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxProtocol.setText(style);
    }

    @Override
    protected void initSomething() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initSomething call safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initSomething();
    }

    private void startCountDown() {
        // The resend view's tag works as a lock. It is non-null while a timer runs, and onFinish
        // clears it, so a second call during a countdown only shows a toast.
        if (mTvRegisterSmsCall.getTag() == null) {
            smsState = 1;
            mTvRegisterSmsCall.setTag(true);
            // 60000 ms in total with one tick per 1000 ms. The label shows whole seconds left; for
            // example, millisUntilFinished 59400 divided by 1000 gives "59".
            countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    counting = true;
                    mTvRegisterSmsCall.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    counting = false;
                    mTvRegisterSmsCall.setTag(null);
                    mTvRegisterSmsCall.setText(getResources().getString(R.string.register_006));
                }
            }.start();
        } else {
            ToastUtils.showToastRes(R.string.register_011);
        }
    }

    @OnClick({R.id.bt_register_submit, R.id.iv_left_icon, R.id.tv_register_sms_call,R.id.tv_register_protocol})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_register_protocol:
                openProtocol();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_register_sms_call:
                // A tap during the countdown does nothing, so no new verification starts.
                if (counting) {
                    return;
                }
                getSmsCode();
                break;
            case R.id.bt_register_submit:
                submitRegister();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.login_002;
    }

    private void submitRegister() {
        // The code is checked before the password, so only the first missing field is reported.
        String smsCode = mEtCode.getText().toString().trim();
        String password = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showToastRes(R.string.register_012);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastRes(R.string.register_013);
            return;
        }
        // The password must be 6 to 16 ASCII letters or digits and may not be all digits or all
        // letters: "abc123" passes, while "123456", "abcdef" and "ab12" (too short) are rejected.
        if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            ToastUtils.showToastRes(R.string.register_014);
            return;
        }
        // The outcome of registration is not returned here; it arrives later in onRegisterEvent.
        LoginHelper.registerAccount(phone, password, smsCode,nickName);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_phone_num;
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
     * 获取短信验证码
     */
    public void getSmsCode() {
        // The phone is checked here because it comes straight from the intent, and a null or badly
        // formed number stops the request before verification.
        if (TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }
        // Nothing is sent yet; the SMS request waits for the verification result in
        // onGtVerifiedSuccess.
        gtUtils.startVerify();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks that would otherwise keep writing to the views of a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //第二次验证完成，获取 短信验证码
    @Override
    public void onGtVerifiedSuccess(boolean success, String result) {
        // A failed verification (success false) is ignored without any message.
        if (success) {
            // It uses the same tag lock as startCountDown. The timer starts before the request is
            // sent, so the button stays blocked while the request is in flight.
            if (mTvRegisterSmsCall.getTag() == null) {
                smsState = 1;
                mTvRegisterSmsCall.setTag(true);
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        counting = true;
                        mTvRegisterSmsCall.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        counting = false;
                        mTvRegisterSmsCall.setTag(null);
                        mTvRegisterSmsCall.setText(getResources().getString(R.string.register_006));
                    }
                }.start();

                try {
                    // The result must be JSON. optString gives "" for a missing key, and invalid
                    // JSON ends in the catch with the timer already running and no request sent.
                    JSONObject jsonObject = new JSONObject(result);
                    GetSmsCodeEntity entity=new GetSmsCodeEntity();
                    entity.setGeetest_challeng(jsonObject.optString("geetest_challenge"));
                    entity.setGeetest_seccode(jsonObject.optString("geetest_seccode"));
                    entity.setGeetest_validate(jsonObject.optString("geetest_validate"));
                    entity.setPhone(phone);
                    // The "register" type picks the register endpoint and turns off the network
                    // layer's own error toast, so onFailure shows the message itself.
                    SmsCodeManager.getInstance().sendSmsCode(entity, "register", new RequestCallback() {
                        @Override
                        public void onFailure(@NonNull Object error, String errorRequestId) {
                            ToastUtils.showToast((String)error);
                            if (countDownTimer!=null){
                                // Calling onFinish directly clears the tag and restores the label
                                // at once, and cancel then stops any later ticks.
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                counting=false;
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull Object result) {
                            ToastUtils.showToastRes(R.string.settings_007);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToastRes(R.string.register_011);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(LoginHelper.LoginEvent event) {
        // Only codes 3 and 1 are handled; any other value falls through the switch.
        switch (event.what) {
            case 3://注册成功自动登录
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // The password is read from the field again, so it is whatever the field holds
                // when the event arrives.
                String pwd = mEtPwd.getText().toString().trim();
                LoginHelper.loginWithPassword(phone, pwd, true);
                break;
            case 1://注册成功登录成功
                // Every activity ActivityRouter tracks, including this one, is finished except
                // instances of MainActivity.
                for (Activity activity : ActivityRouter.getInstance().getActivities()) {
                    if (!(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
                break;
        }
    }

    private void openProtocol() {
        // The agreement page opens in GeneraldutyWebActivity, which receives its address under the
        // "webUrl" extra.
        Intent intent=new Intent(this, GeneraldutyWebActivity.class);
        String webUrl="https://www.service.example/projects/892780669644513280?mod=agreement&client=android";
        intent.putExtra("webUrl",webUrl);
        startActivity(intent);
    }
}
