/*
 * Screen for entering a new phone number and the code texted to it. Getting a code checks the
 * number and connectivity, stores the number in the phone field and starts a captcha check through
 * GtUtils. When the check succeeds, onGtVerifiedSuccess starts a 60-second countdown and asks
 * SmsCodeManager to send a code to that stored number. Submitting takes one of two paths: when the
 * starting intent set isNeed2Other, it forwards email, phone and code to the ShowEmailToSendEmail
 * screen; otherwise it sends code and phone straight to the server. The counting flag and the
 * get-code view's tag follow the countdown and block a second request while it runs.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.SmsCodeManager;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.fenmeren.net.NetworkUtils;
import com.renmevik.oswn_android.utils.GtUtils;

import androidx.annotation.Nullable;

import callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BindNewPhoneActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {

    @BindView(R.id.et_phone) EditText mEtphone;

    @BindView(R.id.et_code) EditText mEtCode;

    /**
     * Its tag is non-null from the start of a countdown until onFinish, and its text shows the
     * remaining seconds.
     */
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    private CountDownTimer countDownTimer;
    private boolean counting;
    /**
     * Taken from the isNeed2Other extra, false when absent; it decides which branch submitPhone
     * takes.
     */
    private boolean needToOther;
    /**
     * Taken from the intent_key_email extra and only used in the forwarding branch of submitPhone.
     */
    private String email;
    /**
     * Set by getSmsCode after validation and read by onGtVerifiedSuccess, so the code is sent to
     * the number checked at request time even if the field changes during verification.
     */
    private String phone;

    @OnClick({R.id.iv_left_icon, R.id.bt_done, R.id.tv_get_code})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_done:
                submitPhone();
                break;
            case R.id.tv_get_code:
                // A running countdown blocks new code requests.
                if (counting) return;
                getSmsCode();
                break;
        }
    }

    private GtUtils gtUtils;

    private void submitPhone() {
        // This local hides the phone field and re-reads the input, so the number submitted is
        // whatever the field holds now.
        String phone = mEtphone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastRes(R.string.register_012);
            return;
        }

        // Forwarding branch: the code is not checked against the server here. The next screen
        // receives it with email and phone, and this screen stays open.
        if (needToOther) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_email", email);
            intent.putExtra("intent_key_phone_num", phone);
            intent.putExtra("intent_key_captcha",
                    code);
            ActivityRouter.getInstance().startActivity(".ui.activity.me.ShowEmailToSendEmail", intent);
        } else {
            // sendMobileChangeEmail takes the code first, then the phone.
            HttpRequest request = ApiRequests2.sendMobileChangeEmail(code,phone);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    ToastUtils.showToastRes(R.string.user_012);
                    finish();
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e,
                        @Nullable Object errorObject) {
                    // A null errorObject falls back to the generic user_013 message.
                    JSONObject result = (JSONObject) errorObject;
                    if (result != null) {
                        ToastUtils.showToast(result.optString("message"));
                    } else {
                        ToastUtils.showToastRes(R.string.user_013);
                    }
                    // Ends the countdown at once so a new code can be requested; onFinish clears
                    // the tag, the label and the counting flag.
                    if(countDownTimer != null){
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                    }
                }
            });
            request.execute();
        }

    }


    public void getSmsCode() {
        // Stored in the field so onGtVerifiedSuccess can use the validated number once
        // verification returns.
        phone = mEtphone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        // Both checks run before verification, so the captcha is never started for an invalid
        // number or without a network.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }
        // 开启验证码验证
        gtUtils.startVerify();
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_161;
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
        return R.layout.activity_bind_new_phone;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before GtUtils is set up, so both values are ready before any verification result
        // can arrive.
        needToOther = getIntent().getBooleanExtra("isNeed2Other", false);
        email = getIntent().getStringExtra("intent_key_email");
        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);
    }

    @Override
    public void onGtVerifiedSuccess(boolean result, String data) {
        // A false result does nothing.
        if (result) {
            // The code is only requested when a new countdown starts here; otherwise register_011
            // is shown and nothing is sent.
            if (mTvGetCode.getTag() == null) {
                mTvGetCode.setTag(true);
                // 60000 ms with a tick every 1000 ms; 31999 ms left is shown as 31 by integer
                // division.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        counting = true;
                        mTvGetCode.setText(
                                getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        mTvGetCode.setTag(null);
                        mTvGetCode.setText(getResources().getString(R.string.register_006));
                        counting = false;
                    }
                }.start();

                try {
                    // optString gives an empty string for a missing field. A JSONException skips
                    // the request, but the countdown just started keeps running.
                    JSONObject object = new JSONObject(data);
                    GetSmsCodeEntity entity = new GetSmsCodeEntity();
                    entity.setGeetest_challeng(object.optString("geetest_challenge"));
                    entity.setGeetest_seccode(object.optString("geetest_seccode"));
                    entity.setGeetest_validate(object.optString("geetest_validate"));
                    entity.setPhone(phone);
                    SmsCodeManager.getInstance().sendSmsCode(entity, "changePhoneNum", new RequestCallback() {
                        @Override
                        public void onFailure(@Nullable Object errorObject, String message) {
                            // errorObject is cast to String, so the callback must pass a String or
                            // null.
                            ToastUtils.showToast(((String)errorObject));
                            if(countDownTimer != null){
                                // onFinish resets the tag and label right away and cancel stops
                                // further ticks, so the user can retry immediately.
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                counting = false;
                            }
                        }

                        @Override
                        public void onSuccess(@Nullable Object errorObject) {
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

}
