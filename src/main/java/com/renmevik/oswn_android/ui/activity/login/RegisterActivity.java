/*
 * First registration step: it collects a nickname and a phone number, asks the server whether the
 * nickname is free, then runs GtUtils verification. The verification result leads to a "register"
 * SMS request, and when that succeeds PhoneNumActivity opens with the nickname and phone as
 * extras. The nickName and phone fields are captured in submit and read later by the asynchronous
 * callbacks.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.GtUtils;

import androidx.annotation.NonNull;

import callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {
    @BindView(R.id.et_register_nickname)
    EditText mNickName;
    @BindView(R.id.et_register_phone)
    EditText mPhone;
    private GtUtils gtUtils;
    /**
     * These are taken from the inputs on each submit and read later by onGtVerifiedSuccess, so a
     * new tap overwrites them.
     */
    private String nickName;
    private String phone;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    private void submit() {
        nickName = mNickName.getText().toString().trim();
        phone = mPhone.getText().toString().trim();
        // The checks run in order: a one-character nickname shows register_017, both fields filled
        // triggers the server check, and anything else (either field empty) shows register_003.
        // For example, "a" gives register_017 and an empty phone gives register_003. The phone
        // format is not checked on this screen.
        if (!TextUtils.isEmpty(nickName)&&nickName.length()<2){
            ToastUtils.showToastRes(R.string.register_017);
        }else if (!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(phone)) {
            HttpRequest request=ApiRequests2.checkNicknameAvailable(nickName);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    JSONObject jsonObject= (JSONObject) result;
                    // A response without a "datas" object is treated as the nickname not being
                    // available.
                    jsonObject=jsonObject.optJSONObject("datas");
                    // The nickname counts as available only when "datas.result" is true; a missing
                    // key reads as false.
                    boolean workable=jsonObject!=null&&jsonObject.optBoolean("result");
                    if (workable){
                        // This starts verification, and the SMS request follows in
                        // onGtVerifiedSuccess.
                        getSmsCode();
                    }else {
                        ToastUtils.showToastRes(R.string.user_019);
                    }
                }
            });
            request.execute();

        }else {
            ToastUtils.showToastRes(R.string.register_003);
        }
    }


    @OnClick({R.id.bt_register, R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_register:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.login_002;
    }

    @Override
    protected void initData() {
        super.initData();
        gtUtils= new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);
    }

    @Override
    public void onGtVerifiedSuccess(boolean success, String result) {
        // When verification fails, nothing is shown and no SMS is requested.
        if (success) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                GetSmsCodeEntity entity=new GetSmsCodeEntity();
                entity.setGeetest_challeng(jsonObject.optString("geetest_challenge"));
                entity.setGeetest_seccode(jsonObject.optString("geetest_seccode"));
                entity.setGeetest_validate(jsonObject.optString("geetest_validate"));
                entity.setPhone(phone);
                SmsCodeManager.getInstance().sendSmsCode(entity, "register", new RequestCallback() {
                    @Override
                    public void onSuccess(@NonNull Object result) {
                        ToastUtils.showToastRes(R.string.settings_007);
                        Intent intent =new Intent();
                        intent.putExtra(PhoneNumActivity.INTENT_KEY_NICKNAME,nickName);
                        intent.putExtra(PhoneNumActivity.INTENT_KEY_PHONE,phone);
                        // PhoneNumActivity is opened by its route string and reads these two
                        // extras. On start it runs its own 60-second resend countdown.
                        ActivityRouter.getInstance().startActivity(".ui.activity.login.PhoneNum", intent);
                    }

                    @Override
                    public void onFailure(@NonNull Object error, String errorRequestId) {
                        // The message comes from SmsCodeManager, which turns off the automatic
                        // error toast for the "register" type.
                        Toast.makeText(RegisterActivity.this, (String) error, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode() {
        gtUtils.startVerify();
    }


}
