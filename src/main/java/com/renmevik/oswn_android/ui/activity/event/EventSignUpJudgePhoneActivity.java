/*
 * Collects what is needed to join an event for a given phone number and submits it, in one of
 * three modes set by the intent's "type" extra. The modes are a password-only login for a
 * registered number, a full registration with SMS code, password and nickname, or an SMS code plus
 * password. initData reads the phone, mode and a JSON string of earlier sign-up data, hides the
 * rows the mode does not use and, for the two code-taking modes, sets up GtUtils. Tapping the SMS
 * link runs getSmsCode, and the verification callback starts a 60-second countdown and requests
 * the code. submitJudge merges the typed fields into the earlier JSON and sends it; on success
 * this screen and any open EventSignUpInfoActivity close, either at once or after a login whose
 * LoginEvent arrives through EventBus.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.RequestCallback;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.login.SmsCodeManager;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.fenmeren.net.NetworkUtils;
import com.renmevik.oswn_android.utils.GtUtils;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据手机号判断是否注册，选择登录和快速注册
 * 可获取验证码
 */

public class EventSignUpJudgePhoneActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {

    /**
     * Mode values read from the "type" extra. Any other value, including the default 0 when the
     * extra is absent, matches no branch: no rows are hidden and submit adds nothing to the JSON.
     */
    private static final int TYPE_LOGIN_HAS_REGISTER = 1;
    private static final int TYPE_REG_NEW = 2;
    private static final int TYPE_REG_NEED_CAPTCHA = 3;

    private String phone;
    /**
     * JSON text from the intent with the sign-up data gathered earlier. submitJudge parses it anew
     * on each tap, so fields put into one attempt never carry over to the next.
     */
    private String dataJson;
    private int type;//1 已注册可登录，2 新注册，3 单独获取验证码

    @BindView(R.id.tv_phone_send_to)
    TextView mTvPhoneSendTo;

    @BindView(R.id.et_captcha)
    EditText mEtCode;

    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @BindView(R.id.tv_register_sms_call)
    TextView mTvRegisterSmsCall;

    @BindView(R.id.et_nickname)
    EditText mEtNickName;

    @BindView(R.id.tv_register_protocol)
    TextView mTvProtocol;

    @BindView(R.id.tv_pwd_label)
    TextView mTvPwdLabel;

    @BindView(R.id.ll_captcha)
    LinearLayout mLlCaptcha;

    @BindView(R.id.ll_nickname)
    LinearLayout mLlNickName;

    @BindView(R.id.line_code)
    View vLineCode;

    @BindView(R.id.line_nickname)
    View vLineNickName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    // 极验用户认证
    private GtUtils gtUtils;
    /**
     * Becomes true on the first countdown tick and false when the countdown ends or the SMS
     * request fails; click ignores taps on the SMS link while it is set.
     */
    private boolean smsCodeSending;
    /**
     * Kept so that onDestroy can cancel a running countdown and the SMS failure path can reset it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.event_sign_up_get_captcha;
    }

    @Override
    protected int getTitleRes() {
        return 0;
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


    @OnClick({R.id.bt_register_submit,
            R.id.iv_left_icon,
            R.id.tv_register_protocol, R.id.tv_register_sms_call})
    void click(View view) {
        // All four bound views route here. A JSONException from parsing dataJson in submitJudge is
        // only printed, so that tap has no visible effect.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_register_submit:
                try {
                    submitJudge();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_register_protocol:  //协议
                openProtocol();
                break;
            case R.id.tv_register_sms_call:  //获取验证码
                // While a countdown runs the link is inert, which allows one code request per
                // 60-second window.
                if (smsCodeSending) {
                    return;
                }
                getSmsCode();
                break;
        }
    }

    /**
     * Checks the fields the current mode needs, shows a toast for the first rule that fails and
     * returns; otherwise it adds them to a fresh parse of dataJson and posts that with
     * createQuickActiEntry. In mode 2, for example, an empty captcha stops at register_012 before
     * the password is checked.
     */
    private void submitJudge() throws JSONException {

        String code = mEtCode.getText().toString().trim();
        String password = mEtPwd.getText().toString().trim();
        String nickname = mEtNickName.getText().toString().trim();
        JSONObject jsonObject = new JSONObject(dataJson);
        if (type == TYPE_LOGIN_HAS_REGISTER) {
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToastRes(R.string.event_055);
                return;
            } else {
                jsonObject.put("password", password);
            }
        } else if (type == TYPE_REG_NEW) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToastRes(R.string.register_012);
                return;
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showToastRes(R.string.register_013);
                return;
            } else if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                ToastUtils.showToastRes(R.string.register_014);
                return;
            } else if (TextUtils.isEmpty(nickname)) {
                ToastUtils.showToastRes(R.string.event_022);
                return;
            }  else {
                jsonObject.put("password", password);
                jsonObject.put("captcha", code);
                jsonObject.put("nickname", nickname);
            }
        } else if (type == TYPE_REG_NEED_CAPTCHA) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToastRes(R.string.register_012);
                return;
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showToastRes(R.string.register_013);
                return;
            } else if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                ToastUtils.showToastRes(R.string.register_014);
                return;
            }  else {
                jsonObject.put("password", password);
                jsonObject.put("captcha", code);
            }
        }

        ApiRequests2.createQuickActiEntry(jsonObject).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {

                JSONObject jo = (JSONObject) response;

                // Posted before the response type is read, so listeners hear of the change
                // whatever the reply says.
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_SIGN_UP_CHANGED));


                // datas.type 1 means the sign-up went through at once, and the toast tells login
                // (event_053) from registration (event_047). Any other value, including a missing
                // type read as 0, shows event_048.
                switch (jo.optJSONObject("datas").optInt("type")) {
                    case 1:
                        // 直接报名成功
                        if (type == TYPE_LOGIN_HAS_REGISTER) {
                            ToastUtils.showToastRes(R.string.event_053);
                        } else {
                            ToastUtils.showToastRes(R.string.event_047);
                        }
                        break;
                    default:
                        ToastUtils.showToastRes(R.string.event_048);
                        break;
                }

                // Modes 1 and 2 carry a password, so a user without a session is logged in with
                // the phone and the password just sent; in that case the screens close in
                // onRegisterEvent, not here.
                if (type == TYPE_REG_NEW || type == TYPE_LOGIN_HAS_REGISTER) {
                    if (SessionManager.getInstance().isLoggedIn()) {
                        for (Activity activity : ActivityRouter.getInstance().getActivities()) {
                            if (activity instanceof EventSignUpInfoActivity) {
                                activity.finish();
                            }

                        }
                        finish();
                    } else {
                        LoginHelper.loginWithPassword(phone, password, true);
                    }
                } else {
                    // Mode 3, and any unknown type, never logs in here, so the sign-up info
                    // screens and this one close straight away.
                    for (Activity activity : ActivityRouter.getInstance().getActivities()) {
                        if (activity instanceof EventSignUpInfoActivity) {
                            activity.finish();
                        }

                    }
                    finish();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object target) {

                // Only a result whose contentType equals "000426" produces a toast; every other
                // failure returns with no feedback from this method.
                if (request.getResult() != null) {
                    if (request.getResult().contentType != null) {
                        if (request.getResult().contentType.equals("000426")) {
                            ToastUtils.showToastRes(R.string.event_054);
                            return;
                        }
                    }
                }

            }
        }).execute();

    }

    /**
     * Checks the phone from the intent and the network, then starts the behaviour check; the SMS
     * request itself goes out only from onGtVerifiedSuccess.
     */
    public void getSmsCode() {
        if (TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        // 如果无网络则提示
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }

        // 开始行为验证码
        gtUtils.startVerify();
    }

    @Override
    protected void initData() {
        // Missing extras leave type at 0 and phone or dataJson null; every mode-dependent step
        // below reads type, so it must be set first.
        type = getIntent().getIntExtra("type",0);
        phone = getIntent().getStringExtra("phone");
        dataJson = getIntent().getStringExtra("dataJson");
        mTvPhoneSendTo.setText(phone);

        try {
            JSONObject jsonObject = new JSONObject(dataJson);


            // identityType "1" or "2" picks the heading; any other value keeps the title from the
            // layout.
            if (jsonObject.optString("identityType").equals("1")){
                mTvTitle.setText(R.string.event_023);
            }else if (jsonObject.optString("identityType").equals("2")){
                mTvTitle.setText(R.string.event_025);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // Mode 1 shows only the password row with login wording, mode 3 hides the nickname row and
        // the protocol text, and mode 2 keeps every row.
        if (type == TYPE_LOGIN_HAS_REGISTER) {
            mLlCaptcha.setVisibility(View.GONE);
            mLlNickName.setVisibility(View.GONE);
            mTvProtocol.setVisibility(View.GONE);
            mTvPwdLabel.setText(R.string.common_pwd);
            mEtPwd.setHint(R.string.login_009);
            vLineCode.setVisibility(View.GONE);
            vLineNickName.setVisibility(View.GONE);
        } else if (type == TYPE_REG_NEED_CAPTCHA){
            mLlNickName.setVisibility(View.GONE);
            vLineNickName.setVisibility(View.GONE);
            mTvProtocol.setVisibility(View.GONE);
        }

        // gtUtils is created only for modes 2 and 3, the ones that keep the captcha row, and
        // getSmsCode relies on it.
        if (type == TYPE_REG_NEW || type == TYPE_REG_NEED_CAPTCHA) {
            gtUtils = new GtUtils(this);
            gtUtils.initGeetest();
            gtUtils.setVerifiedCallback(this);
        }

        if (type == TYPE_REG_NEW) {
            // Underlines and colours characters 10 to 13 of the protocol text (end index 14 is
            // exclusive). setSpan throws if the string resource is shorter than 14 characters.
            SpannableStringBuilder distanceStr = new SpannableStringBuilder(mTvProtocol.getText().toString());
            ForegroundColorSpan progressSpan = new ForegroundColorSpan(0xFF2D80E0);
            distanceStr.setSpan(new UnderlineSpan(), 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            distanceStr.setSpan(progressSpan, 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvProtocol.setText(distanceStr);
        }
    }

    @Override
    protected void initSomething() {
        // The guard stops a second registration, which EventBus would reject with an exception, if
        // this runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initSomething();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from touching the views after the screen is gone.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 验证完成回调函数
     *
     * @param result 返回JSON字符串
     */
    @Override
    public void onGtVerifiedSuccess(boolean success, final String result) {
        // A failed verification is ignored.
        if (success) {
            // The view tag works as a lock: it is set when a countdown starts and cleared in
            // onFinish, so a second success within the 60 seconds only shows register_011.
            if (mTvRegisterSmsCall.getTag() == null) {
                // The countdown runs 60000 ms in 1000 ms steps and starts before the request is
                // sent, so the link is blocked at once.
                mTvRegisterSmsCall.setTag(true);
                // 开始倒计时
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onFinish() {
                        smsCodeSending = false;
                        mTvRegisterSmsCall.setTag(null);
                        mTvRegisterSmsCall.setText(getResources().getString(R.string.register_006));
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        smsCodeSending = true;
                        // Shows whole seconds left, truncated: 59400 ms shows 59.
                        mTvRegisterSmsCall.setText(getString(R.string.register_007,
                                String.valueOf(millisUntilFinished / 1000)));
                    }
                }.start();

                // 验证成功，获取验证结果
                try {
                    // The three geetest values from the result and the phone go into a "register"
                    // SMS request.
                    JSONObject object = new JSONObject(result);
                    // 请求获取验证码
                    GetSmsCodeEntity entity = new GetSmsCodeEntity();
                    entity.setGeetest_challeng(object.optString("geetest_challenge"));
                    entity.setGeetest_seccode(object.optString("geetest_seccode"));
                    entity.setGeetest_validate(object.optString("geetest_validate"));
                    entity.setPhone(phone);
                    SmsCodeManager.getInstance().sendSmsCode(entity, "register", new RequestCallback() {
                        @Override
                        public void onFailure(@Nullable Object data, String message) {
                            // 修改文字说明
                            ToastUtils.showToast((String) data);
                            if(countDownTimer != null) {
                                // Calling onFinish by hand restores the link text and clears the
                                // tag, and cancel then stops further ticks, so the user can retry
                                // at once.
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                smsCodeSending = false;
                            }
                        }

                        @Override
                        public void onSuccess(@Nullable Object data) {
                            ToastUtils.showToastRes(R.string.settings_007);
                        }
                    });
                } catch (JSONException e) {
                    // A result that is not valid JSON is only printed; the countdown keeps running
                    // and no code is requested.
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToastRes(R.string.register_011);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(LoginHelper.LoginEvent event) {
        // what 1 closes the sign-up info screens and this one, the same exit used in onSuccess
        // when a session already exists.
        if (event.what == 1) {

            for (Activity activity : ActivityRouter.getInstance().getActivities()) {
                if (activity instanceof EventSignUpInfoActivity) {
                    activity.finish();
                }

            }

            finish();
        }
    }

    private void openProtocol() {
        // Opens the group with this fixed id through AppRouter.
        AppRouter.openGroup("892780669644513280");

    }


}
