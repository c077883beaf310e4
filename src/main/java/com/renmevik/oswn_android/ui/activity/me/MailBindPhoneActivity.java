/*
 * Screen for binding a new phone number: the user enters a number, requests an SMS code, then
 * submits the number and code. Requesting a code first requires a Geetest verification through
 * GtUtils, whose result arrives in onGtVerifiedSuccess. That method starts a 60-second countdown
 * and sends the SMS request. Submitting validates the code through BindCheckCallback, which may
 * call bindPhone. On success, bindPhone updates the session, posts an event and closes the screen.
 * The counting flag and the tag on mTvGetCode together stop repeated code requests while a
 * countdown is running.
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

import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.BindPhoneEntity;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.SmsCodeManager;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.fenmeren.net.NetworkUtils;
import com.renmevik.oswn_android.utils.GtUtils;

import androidx.annotation.Nullable;

import callback.RequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 绑定新手机号码
 */
public class MailBindPhoneActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {
    /**
     * Set in getSmsCode and read later in onGtVerifiedSuccess, so the SMS request goes to the
     * number that was entered when verification began.
     */
    private String phone;

    @BindView(R.id.et_phone)
    EditText mEtphone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    /**
     * True from the first countdown tick until onFinish or a send failure; while it is true,
     * clicks on the get-code button are ignored.
     */
    private boolean counting;
    private GtUtils gtUtils;
    private CountDownTimer countDownTimer;

    /**
     * 绑定成功event
     */
    public static class AccountChangeEvent extends Message2 {
        /**
         * Posted only when the bind reply carries a new token.
         */
        public static final int TYPE_BIND = 1;
        public AccountChangeEvent(int what) {
            super(what);
        }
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
    protected int getTitleRes() {
        return R.string.me_161;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its callbacks from touching this screen's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_new_phone;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @OnClick({R.id.iv_left_icon, R.id.bt_done, R.id.tv_get_code})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_get_code:
                // Clicks are ignored while the countdown is running.
                if (this.counting) {
                    return;
                }
                getSmsCode();
                break;

            case R.id.bt_done:
                submitBind();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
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
        // Verification runs asynchronously and reports to onGtVerifiedSuccess; gtUtils must
        // already have been created in initData.
        gtUtils.startVerify();
    }

    @Override
    protected void initData() {
        super.initData();
        // The verification helper is created and registered here, before any click can reach
        // getSmsCode.
        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);
    }

    @Override
    public void onGtVerifiedSuccess(boolean verifiedSuccessed, String geetestResult) {
        if (!verifiedSuccessed) {
            return;
        }
        // A non-null tag means a countdown has already started, so a second verification success
        // is ignored until onFinish clears the tag.
        if (mTvGetCode.getTag() != null) {
            return;
        }
        mTvGetCode.setTag(true);

        // The countdown lasts 60,000 ms and ticks every 1,000 ms; for example, with 45,300 ms left
        // the label shows 45.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                counting = true;
                mTvGetCode.setText(getString(R.string.register_007,
                        String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                counting = false;
                mTvGetCode.setTag(null);
                mTvGetCode.setText(getResources().getString(R.string.register_006));
            }

        };
        countDownTimer.start();

        //获取验证码
        try {
            // Missing Geetest keys become empty strings through optString. If parsing fails, no
            // SMS request is sent, but the countdown keeps running.
            JSONObject jsonObject = new JSONObject(geetestResult);
            GetSmsCodeEntity bean = new GetSmsCodeEntity();
            bean.setGeetest_challeng(jsonObject.optString("geetest_challenge"));
            bean.setGeetest_seccode(jsonObject.optString("geetest_seccode"));
            bean.setGeetest_validate(jsonObject.optString("geetest_validate"));
            bean.setPhone(phone);

            SmsCodeManager.getInstance().sendSmsCode(bean, "realnameauth", new RequestCallback() {
                @Override
                public void onFailure(@Nullable Object data, String message) {
                    ToastUtils.showToast((String) data);
                    if (null != countDownTimer) {
                        // Calling onFinish directly resets the label, the flag and the tag at
                        // once; cancel then stops any further ticks.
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
            e.printStackTrace();
        }
        // This toast appears right after the request is issued, before its result arrives, and
        // also when parsing failed.
        ToastUtils.showToastRes(R.string.register_011);
    }

    /**
     * The fields are read again here rather than reusing the phone stored by getSmsCode, so the
     * number that was edited is the one validated.
     */
    private void submitBind() {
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

        // The validation reply goes to BindCheckCallback, which holds this same phone and code for
        // the later bind.
        OswnRequest request = ApiRequests2.validateBindMobileCaptcha(code, phone);
        request.setShowErrorToast(false);
        request.setListener(new BindCheckCallback(this, phone, code)).execute();
    }

    /**
     * Called by BindCheckCallback, either directly or after the user confirms one of its dialogs.
     */
    final void bindPhone(String phone, String code) {
        BindPhoneEntity bindPhoneEntity = new BindPhoneEntity();
        bindPhoneEntity.setMobile(phone);
        bindPhoneEntity.setCaptcha(code);

        HttpRequest request = ApiRequests2.bindMobile(bindPhoneEntity);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                JSONObject jsonDatas = ((JSONObject) result).optJSONObject("datas");

                // A reply without "datas" counts as success: the session is marked as bound,
                // CommentNumEvent(1) is posted and the screen closes.
                if (jsonDatas == null) {
                    ToastUtils.showToastRes(R.string.user_012);
                    SessionManager.getInstance().setBindPhone(true);
                    EventBus.getDefault().post(new AccountOperationActivity.CommentNumEvent(1));
                    MailBindPhoneActivity.this.finish();
                    return;
                }

                // When "datas" is present, only a non-empty token is stored and triggers the bind
                // event and finish; otherwise the screen stays open with no feedback.
                String token = jsonDatas.optString("token");
                if (!TextUtils.isEmpty(token)) {
                    SessionManager.getInstance().setToken(token);
                    ToastUtils.showToastRes(R.string.user_016);
                    EventBus.getDefault().post(new AccountChangeEvent(AccountChangeEvent.TYPE_BIND));
                    MailBindPhoneActivity.this.finish();
                }

            }

        });
        request.execute();
    }

}
