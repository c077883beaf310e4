/*
 * Lets the user choose a six-digit trade password, either setting it for the first time or
 * resetting it with a captcha passed in by the launching screen. initData reads the captcha and
 * the mode from the intent. submitTradePassword checks both entries, then calls the reset endpoint
 * when the mode is "forget" and the set endpoint otherwise. A response whose "datas" holds a true
 * "result" posts an event telling other screens which case happened and closes the activity; any
 * other response shows an error toast.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.ResetTradePasswordEntity;
import com.renmevik.oswn_android.bean.request.SetTradePasswordEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.InputButtonBinder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 设置交易密码页面
 */
public class SetTradePasswordActivity extends BaseTitleActivity {

    @BindView(R.id.et_trade_pw_1)
    EditText mEtPw1;//密码
    @BindView(R.id.et_trade_pw_2)
    EditText mEtPw2;//确认密码
    @BindView(R.id.bt_set_trade_pw)
    Button mBtSetTradePwd;

    //验证码
    private String captcha;
    // 设置 或 忘记密码
    private String editType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_trade_password;
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_022;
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

    @OnClick({R.id.bt_set_trade_pw, R.id.iv_left_icon})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_set_trade_pw:
                submitTradePassword();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Passes both fields and the length 6 to InputButtonBinder for the submit button;
        // submitTradePassword still checks both lengths itself when pressed.
        InputButtonBinder.bindInputsToButton(this, mBtSetTradePwd, 6, mEtPw1, mEtPw2);
        // Null when the launcher passes no "code" extra, and then sent as is in the reset request.
        captcha = getIntent().getStringExtra("code");
        // Only the exact value "forget" selects the reset endpoint; null or any other value
        // selects the set endpoint.
        editType = getIntent().getStringExtra("editType");
        super.initData();
    }

    /**
     * 提交设置密码
     */
    private void submitTradePassword() {
        // Both entries are trimmed before the checks, so spaces around the digits are not part of
        // the password.
        String pw1 = mEtPw1.getText().toString().trim();
        String pw2 = mEtPw2.getText().toString().trim();

        // Length is checked first: "12345" entered twice gets the length toast even though the two
        // entries match.
        if (pw1.length() != 6 || pw2.length() != 6) {
            ToastUtils.showToastRes(R.string.wallet_028);
            return;
        }

        // Reached only when both have length 6, so the mismatch toast is never shown for short
        // input.
        if (!pw1.equals(pw2)) {
            ToastUtils.showToastRes(R.string.wallet_027);
            return;
        }
        // The isEmpty check keeps a missing extra from reaching equals.
        if (!TextUtils.isEmpty(editType) && editType.equals("forget")) {
            // 忘记密码
            ResetTradePasswordEntity entity = new ResetTradePasswordEntity();
            entity.setCaptcha(captcha);
            entity.setNewPassword(pw1);
            entity.setConfirmPassword(pw2);
            ApiRequests2.resetTradePassword(entity)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object bean) {
                            // A response without "datas" counts as failure, the same as a "result"
                            // that is false or absent.
                            JSONObject jsonObject = (JSONObject) bean;
                            // A response without "datas" counts as failure.
                            JSONObject jsonObject1 = jsonObject.optJSONObject("datas");
                            boolean result = jsonObject1 != null && jsonObject1.optBoolean("result");
                            if (result) {
                                // CODE_TRADE_PASSWORD_RESET signals a completed reset, while the set path below posts
                                // CODE_TRADE_PASSWORD_SET.
                                EventBus.getDefault().postSticky(new RequestCodes.PlainEvent(RequestCodes.CODE_TRADE_PASSWORD_RESET));
                                ToastUtils.showToast(getString(R.string.wallet_029));
                                finish();
                            } else {
                                ToastUtils.showToastRes(R.string.wallet_067);
                            }
                        }
                    })
                    .execute();
        } else {
            SetTradePasswordEntity entity = new SetTradePasswordEntity();
            entity.setPassword(pw1);
            entity.setConfirmPassword(pw2);

            ApiRequests2.setTradePassword(entity)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object bean) {
                            JSONObject jsonObject = (JSONObject) bean;
                            JSONObject jsonObject1 = jsonObject.optJSONObject("datas");
                            // Same success rule as the reset path: "result" must be true inside
                            // "datas".
                            boolean result = jsonObject1 != null && jsonObject1.optBoolean("result");
                            if (result) {
                                ToastUtils.showToast(getString(R.string.wallet_029));
                                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_TRADE_PASSWORD_SET));
                                finish();
                            } else {
                                ToastUtils.showToastRes(R.string.wallet_067);
                            }
                        }
                    })
                    .execute();
        }

    }

}
