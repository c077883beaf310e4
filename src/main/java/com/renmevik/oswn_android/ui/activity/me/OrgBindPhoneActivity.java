/*
 * Screen that registers a mobile number, SMS code and real name for the account. Tapping the
 * get-code text checks the number and the network, then starts a Geetest check through GtUtils;
 * when that reports success, a 60-second countdown starts and the check's challenge, seccode and
 * validate values are sent with the phone to request an SMS code. The done button checks all three
 * inputs and posts them to the bind-mobile API; on success it marks the session as bound, posts an
 * event and closes. The counting flag, the tag on the get-code text and the countdown together
 * keep a second code request from starting while one is in progress.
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

import callback.RequestCallback;

import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.BindPhoneEntity;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.SmsCodeManager;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.fenmeren.net.NetworkUtils;
import com.renmevik.oswn_android.utils.GtUtils;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrgBindPhoneActivity extends BaseTitleActivity implements
        GtUtils.VerifiedCallback {

    @BindView(R.id.et_phone)
    EditText mEtphone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_name)
    EditText mEtName;

    /**
     * Running countdown, kept so onDestroy and a failed send can stop it.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from the first tick until the countdown ends or the send fails; click ignores get-code
     * taps while it is set.
     */
    private boolean counting;
    /**
     * Number captured in getSmsCode; the code request sends this value, the one present when
     * get-code was tapped, not the field's current text.
     */
    private String phone;
    private GtUtils gtUtils;

    public static class BindPhoneEvent extends Message2 {
        public static final int BIND_SUCCESS = 1;

        public BindPhoneEvent(int msgWhat) {
            super(msgWhat);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks that would write to the text view after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_org_bind_new_phone;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_161;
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
     * Checks run in the order phone, code, name and stop at the first failure with its own toast,
     * so only one message shows per tap.
     */
    private void submit() {
        final String phone = mEtphone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String name = mEtName.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }
        // 验证码检测
        if(TextUtils.isEmpty(code)){
            ToastUtils.showToastRes(R.string.register_012);
            return;
        }
        // 真实姓名检测
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToastRes(R.string.register_018);
            return;
        }

        bindPhone(phone, code, name);
    }

    private void bindPhone(String phone, String code, String name) {
        BindPhoneEntity entity = new BindPhoneEntity();
        entity.setMobile(phone);
        entity.setCaptcha(code);
        entity.setOperName(name);

        // Only onSuccess is overridden here, so nothing in this method closes the screen when the
        // request fails.
        ApiRequests2.bindMobile(entity)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        ToastUtils.showToast("账号登记成功");
                        //保存结果信息
                        SessionManager.getInstance().setBindPhone(true);
                        // Posted on the default EventBus before finish so subscribers elsewhere
                        // learn of the change.
                        EventBus.getDefault().post(new AccountOperationActivity.CommentNumEvent(1));
                        OrgBindPhoneActivity.this.finish();
                    }
                })
                .execute();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_get_code, R.id.bt_done})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_get_code:
                // Ignores the tap while a countdown runs, so no second verification starts.
                if (counting) {
                    return;
                }
                getSmsCode();
                break;
            case R.id.bt_done:
                submit();
                break;
        }
    }

    public void getSmsCode() {
        phone = mEtphone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }

        // Verification starts only after the format and network checks pass; its outcome arrives
        // later in onGtVerifiedSuccess.
        gtUtils.startVerify();
    }

    @Override
    protected void initData() {
        super.initData();

        // GtUtils is created and this activity registered as its callback here, so getSmsCode must
        // not run before initData.
        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);
    }

    @Override
    public void onGtVerifiedSuccess(boolean success, final String result) {
        // The tag is set before the first tick, so it blocks a second start in the gap before
        // counting turns true; an unsuccessful verification does nothing.
        if (success && mTvGetCode.getTag() == null) {
            mTvGetCode.setTag(true);
            // 启动计时器
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onFinish() {
                    // Clearing both the flag and the tag re-enables get-code.
                    counting = false;
                    mTvGetCode.setTag(null);
                    mTvGetCode.setText(getResources().getString(R.string.register_006));
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    counting = true;
                    mTvGetCode.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                }
            }.start();

            try {
                // optString does not throw on a missing key, so only a result that is not a JSON
                // object reaches the catch.
                JSONObject jsonObject = new JSONObject(result);
                GetSmsCodeEntity codeEntity = new GetSmsCodeEntity();
                codeEntity.setGeetest_challeng(jsonObject.optString("geetest_challenge"));
                codeEntity.setGeetest_seccode(jsonObject.optString("geetest_seccode"));
                codeEntity.setGeetest_validate(jsonObject.optString("geetest_validate"));
                codeEntity.setPhone(phone);

                SmsCodeManager.getInstance()
                        .sendSmsCode(codeEntity, "realnameauth", new RequestCallback() {
                            @Override
                            public void onFailure(@Nullable Object data, String inputPhone) {
                                ToastUtils.showToast((String) data);
                                // 取消计数器
                                if(countDownTimer != null) {
                                    // Calling onFinish directly resets the text, tag and flag at
                                    // once, and cancel stops the remaining ticks.
                                    countDownTimer.onFinish();
                                    countDownTimer.cancel();
                                    counting = false;
                                }
                            }

                            @Override
                            public void onSuccess(@Nullable Object data) {
                                ToastUtils.showToastRes(R.string.settings_007);
                            }
                        });
            } catch (JSONException e) {
                // On a malformed result only the stack trace is printed and no code request is
                // sent; the countdown started above keeps running.
                e.printStackTrace();
            }

            // Shown as soon as the request has been started, before SmsCodeManager reports back.
            ToastUtils.showToastRes(R.string.register_011);
        }
    }
}
