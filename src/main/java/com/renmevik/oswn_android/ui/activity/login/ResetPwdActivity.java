/*
 * Last step of a password reset: the phone and SMS code come in as intent extras, the user types
 * the new password twice, and both entries are checked and sent as a ResetPwdEntity. On success
 * the stored login info and the JSON cache are cleared before LoginHelper returns to the login
 * screen. Failures use HttpCallback's default handling.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.request.ResetPwdEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

public class ResetPwdActivity extends BaseTitleActivity {
    private static final String INTENT_KEY_IS_OLD_PASSWORD = "is_old_passowrd";

    @BindView(R.id.et_reset_pwd)
    EditText mEtpwd;
    @BindView(R.id.et_reset_pwd_confirm)
    EditText mEtPwdConfirm;
    private String phone,code;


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
        return R.string.error_tip_017;
    }

    @Override
    protected void initData() {
        boolean isOldPass=getIntent().getBooleanExtra(INTENT_KEY_IS_OLD_PASSWORD, true);
        // newIntent sets only the flag extra, so "phone" and "code" must be added by whoever
        // builds the intent, or they are null here.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        super.initData();
    }


    @OnClick({R.id.bt_reset_pwd, R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_reset_pwd:
                String password = mEtpwd.getText().toString().trim();
                String pwdConfirm = mEtPwdConfirm.getText().toString().trim();
                // Both entries must pass the registration pattern (6 to 16 letters and digits, not
                // all one kind) before equality is checked. So "abc123" against "abc124" shows
                // login_015, while "123456" twice shows register_014.
                if (!pwdConfirm.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")
                        || !password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                    ToastUtils.showToastRes(R.string.register_014);
                    return;
                } else if (!password.equals(pwdConfirm)) {
                    ToastUtils.showToastRes(R.string.login_015);
                    return;
                } else {
                    resetPassword(password,pwdConfirm);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A second handler is bound to the left icon, and the binding calls it after click(View) on
     * the same tap.
     */
    @OnClick(R.id.iv_left_icon)
    void click() {}

    private void resetPassword(String password, String pwdConfirm) {
        ResetPwdEntity entity=new ResetPwdEntity();
        entity.setUsername(phone);
        entity.setPassword(password);
        entity.setRePassword(pwdConfirm);
        entity.setSmsCode(code);
        HttpRequest request=ApiRequests2.resetPassword(entity);
        // When ApiRequests2 returns null, no request is made and error_tip_016 is shown.
        if (request!=null){
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    ToastUtils.showToastRes(R.string.login_017);
                    // The session is cleared before navigation, so the login screen opens with no
                    // saved login.
                    SessionManager.getInstance().clearLoginInfo();
                    SessionCache.clearJsonCache(OSWNApplication.getContext());
                    LoginHelper.navigateToLoginAndFinish(true);

                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object r) {
                    super.onFailure(request, exception, r);
                }
            });
            request.execute();
        }else{
            ToastUtils.showToastRes(R.string.error_tip_016);
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * Only the flag is stored, under the private key that initData reads with a default of true.
     */
    public static Intent newIntent(Context launcherContext, boolean fromLogin) {
        Intent intent = new Intent(launcherContext, ResetPwdActivity.class);
        intent.putExtra(INTENT_KEY_IS_OLD_PASSWORD,fromLogin);
        return intent;
    }
}
