/*
 * Screen that shows the account's phone number from the intent and asks for the login password. On
 * "done" a non-empty trimmed password is sent to judgePasswordForEmail. Any success response
 * routes to the bind-email screen and passes the password along under "intent_key_pwd". A failure
 * is left to HttpCallback's default handling.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

/**
 * 验证登录用手机号
 */
public class VerifyPhoneActivity extends BaseTitleActivity {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @OnClick({R.id.iv_left_icon, R.id.bt_done})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_done:
                // Declared final so the anonymous callback below can capture it and forward it.
                final String pwd = mEtPwd.getText().toString().trim();
                // An empty or blank password shows a toast and sends no request.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToastRes(R.string.login_009);
                    return;
                }
                HttpRequest request = ApiRequests2.judgePasswordForEmail(pwd);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        Intent intent = new Intent();
                        // The bind-email screen receives the password that was just accepted.
                        intent.putExtra("intent_key_pwd", pwd);
                        ActivityRouter.getInstance().startActivity(".ui.activity.me.BindEmail", intent);
                    }
                });
                request.execute();
                break;
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_027;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_verify_phone;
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
        // A missing extra gives null, and setText(null) leaves the label empty.
        String phone = getIntent().getStringExtra("intent_key_phone_num");
        mTvPhone.setText(phone);
    }
}
