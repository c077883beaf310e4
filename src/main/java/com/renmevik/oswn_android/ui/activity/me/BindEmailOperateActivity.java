/*
 * Screen for binding an email address: the user enters an email, a phone number and a code texted
 * to that phone. Tapping the get-code view checks the email and phone, then starts a captcha check
 * through GtUtils. Its result arrives in onGtVerifiedSuccess, which starts a 60-second countdown
 * and asks SmsCodeManager to send a code. The save title opens a confirmation dialog whose
 * listener calls submitEmail; that method sends the email and code to the server and closes the
 * screen on success. The counting flag and the get-code view's tag both follow the countdown and
 * block a second request while it runs.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.SmsCodeManager;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.fenmeren.net.NetworkUtils;
import com.renmevik.oswn_android.utils.EmailUtils;
import com.renmevik.oswn_android.utils.GtUtils;

import androidx.annotation.Nullable;

import callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailOperateActivity extends BaseTitleActivity
        implements GtUtils.VerifiedCallback {

    /**
     * Get-code view that also shows the countdown; its tag is non-null from the moment a countdown
     * starts until onFinish clears it.
     */
    @BindView(R.id.tv_get_code) TextView mTvCode;

    @BindView(R.id.et_email) EditText mEtEmail;

    @BindView(R.id.et_email_code) EditText mEtCode;

    @BindView(R.id.et_email_phone) EditText mEtPhone;

    /**
     * Created on a successful verification when no countdown is running. It is cancelled in
     * onDestroy so ticks never update views after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set by each tick and cleared by onFinish; click() ignores get-code taps while it is true.
     */
    private boolean counting;

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.tv_get_code})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // The trimmed email goes into the dialog message so the user can confirm it; it is
                // only validated later, in submitEmail.
                String email = mEtEmail.getText().toString().trim();
                String message = getString(R.string.me_050, email);
                DialogUtils.buildAlertDialog(this, getString(R.string.me_049),
                        getString(R.string.me_061), getString(R.string.common_cancel),
                        message, (dialog1, which) -> submitEmail()).show();
                break;
            case R.id.tv_get_code:
                // A countdown is in progress, so a new code cannot be requested yet.
                if (counting) {
                    return;
                }
                String rightEmail = mEtEmail.getText().toString().trim();
                // The email is checked before the phone, so when both are invalid only the email
                // error is shown.
                if (EmailUtils.isEmail(rightEmail)) {
                    String phone = mEtPhone.getText().toString().trim();
                    if (StringUtils.isMobile(phone)) {
                        getSmsCode();
                    } else {
                        ToastUtils.showToastRes(R.string.error_tip_007);
                    }
                    break;
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_006);
                }
                break;
            default:
        }
    }

    /**
     * initData creates this and registers this activity as its callback; getSmsCode calls
     * startVerify on it, so that setup must happen first.
     */
    private GtUtils gtUtils;


    private void submitEmail() {
        String email = mEtEmail.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // Re-checked here because the dialog can be confirmed whatever the fields hold.
        if (TextUtils.isEmpty(email) || !EmailUtils.isEmail(email)) {
            ToastUtils.showToastRes(R.string.error_tip_006);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastRes(R.string.register_012);
            return;
        }

        // An empty code has already been rejected above, so a request is only sent with a valid
        // email and a non-empty code.
        HttpRequest request = ApiRequests2.updateEmail(email, code);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // The success result is cast to a JSON object and its message field is shown
                // before the screen closes; optString gives an empty string when the field is
                // absent.
                JSONObject jsonObj = (JSONObject) result;
                ToastUtils.showToast(jsonObj.optString("message"));
                finish();
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e,
                    @Nullable Object errorObject) {
                // Failure handling is left entirely to the HttpCallback default.
                super.onFailure(request, e, errorObject);
            }
        });
        request.execute();
    }

    /**
     * Only connectivity is checked here, because the click handler already validated the email and
     * phone. The code itself is requested after verification succeeds, in onGtVerifiedSuccess.
     */
    public void getSmsCode() {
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
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_save;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_email_operate;
    }

    @Override
    protected void initData() {
        super.initData();

        // The callback is registered right after setup, so any later verification result is
        // delivered to onGtVerifiedSuccess.
        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);
    }

    @Override
    public void onGtVerifiedSuccess(boolean result, String data) {
        // A false result does nothing: no countdown starts and no code is requested.
        if (result) {
            // A null tag means no countdown is running; otherwise the user is shown register_011.
            if (mTvCode.getTag() == null) {
                mTvCode.setTag(true);
                // Runs for 60000 ms with a tick every 1000 ms. onTick shows whole seconds by
                // integer division, so 42500 ms left is shown as 42.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        counting = true;
                        mTvCode.setText(
                                getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        mTvCode.setTag(null);
                        mTvCode.setText(getResources().getString(R.string.register_006));
                        counting = false;
                    }
                }.start();
            } else {
                ToastUtils.showToastRes(R.string.register_011);
            }

            // This request runs whether or not a new countdown was started above.
            try {
                // The verification data must be JSON, and optString turns any missing field into
                // an empty string. If parsing throws, no code is requested, but a countdown
                // started above keeps running.
                JSONObject object = new JSONObject(data);
                GetSmsCodeEntity entity = new GetSmsCodeEntity();
                entity.setGeetest_challeng(object.optString("geetest_challenge"));
                entity.setGeetest_seccode(object.optString("geetest_seccode"));
                entity.setGeetest_validate(object.optString("geetest_validate"));
                // The phone is read again at this point, so the number sent is whatever the field
                // holds now.
                entity.setPhone(mEtPhone.getText().toString().trim());
                SmsCodeManager.getInstance().sendSmsCode(entity, "bindemail", new RequestCallback() {
                    @Override
                    public void onFailure(@Nullable Object errorObject, String message) {
                        // errorObject is cast to String, so the callback must pass a String or
                        // null here.
                        ToastUtils.showToast(((String)errorObject));
                        if(countDownTimer != null){
                            // Calling onFinish directly resets the tag, label and flag at once;
                            // cancel then stops further ticks so the user can retry immediately.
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
        }

    }

}
