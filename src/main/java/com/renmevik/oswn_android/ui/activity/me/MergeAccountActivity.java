/*
 * Merges accounts by SMS code: the screen shows the phone number it was given, sends a code after
 * a Geetest check, and submits phone and code to the merge endpoint. On entry initData sets up
 * GtUtils and clicks the get-code button. getSmsCode checks the number and the network before it
 * starts verification, and onGtVerifiedSuccess then starts a 60-second countdown and asks
 * SmsCodeManager to send the code. A tag on the get-code view and the isCounting flag keep a
 * second request from starting during a countdown.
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
import com.renmevik.oswn_android.bean.request.CertificationEntity;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.login.SmsCodeManager;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.GtUtils;
import com.fenmeren.net.NetworkUtils;

import androidx.annotation.Nullable;

import callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过短信验证码合并账号
 */
public class MergeAccountActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.et_phone)
    TextView mEtphone;

    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    /**
     * Phone number from the intent extra; the merge request sends this, not the text in the field.
     */
    private String phoneNum;
    private GtUtils gtUtils;
    /**
     * Number read from the phone field when a code is requested, and reused when the verification
     * result comes back.
     */
    private String inputPhone;


    @OnClick({R.id.iv_left_icon, R.id.tv_get_code, R.id.bt_done})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bt_done:
                submitMergeCode();
                break;
            case R.id.iv_left_icon:
                this.finish();
                break;
            case R.id.tv_get_code  :
                // Taps on get-code are ignored while a countdown is running.
                if(isCounting) {
                    return;
                }
                getSmsCode();
                break;
            default:
                break;
        }
    }

    private void submitMergeCode() {
        String code = mEtCode.getText().toString().trim();

        // Checks phoneNum from the intent, so the number merged does not depend on the field's
        // current text.
        if(
                 TextUtils.isEmpty(phoneNum) || !StringUtils.isMobile(phoneNum)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        if(TextUtils.isEmpty(code)) {
            ToastUtils.showToastRes(R.string.register_012);
            return;
        }

        CertificationEntity entity = new CertificationEntity();
        entity.setMobile(phoneNum);
        entity.setCaptcha(code);
        HttpRequest request = ApiRequests2.mergeUser(entity);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object obj) {
                // On success the session ends and the user is sent to login, then this screen
                // closes.
                ToastUtils.showToastRes(R.string.user_016);
                LoginHelper.logoutToLogin();
                MergeAccountActivity.this.finish();
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object obj) {
                // On failure the server's "message" field is shown when a JSON body came back;
                // otherwise a generic error text is shown.
                JSONObject json = (JSONObject) obj;
                if(json != null){
                    ToastUtils.showToast(json.optString("message"));
                } else {
                    ToastUtils.showToastRes(R.string.user_017);
                }
            }
        });
        request.execute();



    }



    /**
     * True from the first countdown tick until the countdown finishes or a send fails; the click
     * handler reads it.
     */
    private boolean isCounting;
    private CountDownTimer countDownTimer;

    public void getSmsCode() {
        inputPhone = mEtphone.getText().toString().trim();
        if(TextUtils.isEmpty(inputPhone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }else if(!StringUtils.isMobile(inputPhone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        if(!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }

        // Reached only with a non-empty, valid mobile number and a live network; the result
        // arrives in onGtVerifiedSuccess.
        gtUtils.startVerify();

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that no tick touches the views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_merge_account;
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_018;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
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
    protected void initData() {
        phoneNum = getIntent().getStringExtra("phoneNum");

        // getSmsCode reads the number back from this field, while submitMergeCode uses phoneNum.
        mEtphone.setText(phoneNum);

        //极验初始化
        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        // Registered before the click below, so the verification result has a receiver.
        gtUtils.setVerifiedCallback(this);

        // Tries to send a code on entry, once gtUtils is set up above.
        mTvGetCode.performClick();

        super.initData();


    }

    @Override
    public void onGtVerifiedSuccess(boolean success, String resultString) {
        if(success) {
            // A null tag means no countdown is running. Setting it marks one as started before the
            // first tick sets isCounting, and onFinish clears it again.
            if(mTvGetCode.getTag() == null) {
                mTvGetCode.setTag(true);
                // Runs 60 seconds with a tick each second; with 42000 ms left the label shows 42.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        isCounting = true;
                        mTvGetCode.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        isCounting = false;
                        mTvGetCode.setTag(null);
                        mTvGetCode.setText(getResources().getString(R.string.register_006));
                    }
                };
                countDownTimer.start();
                try {
                    // If resultString is not valid JSON, the stack trace is printed and no code is
                    // sent, while the countdown keeps running.
                    JSONObject jsonObject = new JSONObject(resultString);
                    GetSmsCodeEntity entity = new GetSmsCodeEntity();
                    entity.setGeetest_challeng(jsonObject.optString("geetest_challenge"));
                    entity.setGeetest_seccode(jsonObject.optString("geetest_seccode"));
                    entity.setGeetest_validate(jsonObject.optString("geetest_validate"));
                    entity.setPhone(inputPhone);

                    SmsCodeManager.getInstance().sendSmsCode(entity, "mergeuser", new RequestCallback() {
                        @Override
                        public void onSuccess(@Nullable Object message) {
                            ToastUtils.showToastRes(R.string.settings_007);
                        }

                        @Override
                        public void onFailure(@Nullable Object data, String msg) {
                            // 重置倒计时，允许重新获取验证码
                            if (null != countDownTimer) {
                                // onFinish resets the flag, tag and label at once, and cancel
                                // stops further ticks, so the user can ask for a code again.
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                isCounting = false;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Verification passed while a countdown is already tagged as running, so only a
                // message is shown.
                ToastUtils.showToastRes(R.string.register_011);
            }
        }
    }
}
