/*
 * Lets the user choose a password as the last step of binding a phone number. The phone number and
 * captcha arrive as intent extras in initData. The done button checks both entries and sends them,
 * together with the phone and captcha, to bindMobile. On success it sets the session's phone-bound
 * flag, posts an event, and closes every open MailBindPhoneActivity along with itself.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.BindPhoneEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingPwdActivity extends BaseTitleActivity {
    @BindView(R.id.et_first_pwd)
    EditText mEtFirstpwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;
    /**
     * Filled from intent extras in initData and sent unchanged; they stay null if the caller left
     * them out.
     */
    private String phone;
    private String captcha;

    @OnClick({R.id.iv_left_icon, R.id.bt_done})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_done:
                submitNewPassword();
                break;
        }
    }

    private void submitNewPassword() {
        String firstPwd = mEtFirstpwd.getText().toString().trim();
        String confirmPwd = mEtConfirmPwd.getText().toString().trim();
        // Checks run in order: both filled, both in a valid format, then equal. The first failure
        // shows its toast and stops.
        if (TextUtils.isEmpty(firstPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showToastRes(R.string.login_009);
            return;
        }
        // Each entry must be 6 to 16 letters or digits and may not be all digits or all letters.
        // For example, abc123 passes, while 123456 and abcdef fail.
        if (!firstPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")
                || !confirmPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            ToastUtils.showToastRes(R.string.register_014);
            return;
        }
        if (!TextUtils.equals(firstPwd, confirmPwd)) {
            ToastUtils.showToastRes(R.string.me_075);
            return;
        }
        //提交
        BindPhoneEntity bindPhoneEntity = new BindPhoneEntity();
        bindPhoneEntity.setCaptcha(captcha);
        bindPhoneEntity.setMobile(phone);
        bindPhoneEntity.setPassword(firstPwd);
        bindPhoneEntity.setConfirmPassword(confirmPwd);
        HttpRequest httpRequest = ApiRequests2.bindMobile(bindPhoneEntity);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // Sets the session's bind-phone flag before anything else reacts to the change.
                SessionManager.getInstance().setBindPhone(true);
                ToastUtils.showToastRes(R.string.user_012);
                // Posts CommentNumEvent(1) on the default EventBus for whichever subscribers are
                // registered.
                EventBus.getDefault().post(new AccountOperationActivity.CommentNumEvent(1));
                // Finishes any MailBindPhoneActivity still open, so pressing back does not lead to
                // it.
                for (Activity activity : ActivityRouter.getInstance().getActivities()) {
                    if (activity instanceof MailBindPhoneActivity) {
                        activity.finish();
                    }
                }
                SettingPwdActivity.this.finish();
            }
        });
        httpRequest.execute();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    protected int getTitleRes() {
        return R.string.error_tip_017;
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
        super.initData();
        phone = getIntent().getStringExtra("intent_key_phone_num");
        captcha = getIntent().getStringExtra("intent_key_captcha");

    }
}
