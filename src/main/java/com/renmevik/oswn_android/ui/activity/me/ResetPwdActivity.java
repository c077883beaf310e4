/*
 * Shows a password-change screen, checks the entered passwords locally and sends them to the
 * server. A boolean intent extra, written by newIntent and true when absent, sets the screen title
 * and decides whether the old-password row is shown and checked. The back icon finishes the
 * activity. The reset button runs submitPasswordChange, which stops with a toast at the first
 * failed check. A successful request shows a toast, logs the user out to the login screen and
 * closes this activity.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.EditPwdEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

public class ResetPwdActivity extends BaseTitleActivity {

    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_re_pwd)
    EditText mEtRePwd;
    @BindView(R.id.ll_old_password)
    LinearLayout mLinearLayout;

    /**
     * Extra key written by newIntent and read by initData and getTitleRes.
     */
    public final static String KEY_IS_OLD_PASSOWRD = "is_old_passowrd";

    /**
     * Copied from the intent in initData; it stays false until initData runs.
     */
    private boolean isOldPassword;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_pwd2;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra counts as true, so a launch without newIntent shows and requires the old
        // password.
        isOldPassword = getIntent().getBooleanExtra(KEY_IS_OLD_PASSOWRD, true);
        if (isOldPassword) {
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getTitleRes() {
        // Reads the extra again with the same default, so the title agrees with isOldPassword
        // whether or not initData has run yet.
        return getIntent().getBooleanExtra(KEY_IS_OLD_PASSOWRD, true) ?
                R.string.me_067:R.string.me_067_1;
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
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    public static Intent newIntent(Context context, boolean isOldpassword) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(KEY_IS_OLD_PASSOWRD, isOldpassword);
        return intent;
    }

    @OnClick({R.id.bt_reset_pwd, R.id.iv_left_icon})
    public void reset(View view) {
        // Ids other than these two do nothing.
        switch (view.getId()) {
            case R.id.bt_reset_pwd:
                submitPasswordChange();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    /**
     * 提交修改密码
     */
    private void submitPasswordChange() {
        String oldPwd = mEtOldPwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        String rePwd = mEtRePwd.getText().toString().trim();
        // When the old-password row is hidden, oldPwd is not checked, but its trimmed text is
        // still sent in the entity.
        if (isOldPassword) {
            //验证旧密码
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.showToastRes(R.string.register_013_01);
                return;
            }
            // Accepts 6 to 16 ASCII letters and digits with at least one of each. For example,
            // "abc123" passes, "123456" and "abcdef" fail the lookaheads, and "ab1" fails on
            // length.
            if (!oldPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                ToastUtils.showToastRes(R.string.register_014);
                return;
            }
        }
        //验证新密码
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(rePwd)) {
            ToastUtils.showToastRes(R.string.register_013);
            return;
        }
        if (!newPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")
                || !rePwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            ToastUtils.showToastRes(R.string.register_014);
            return;
        }
        if (!newPwd.equals(rePwd)) {
            ToastUtils.showToastRes(R.string.me_075);
            return;
        }
        EditPwdEntity editPwdEntity = new EditPwdEntity();
        editPwdEntity.setOriginalPassword(oldPwd);
        editPwdEntity.setNewPassword(newPwd);
        editPwdEntity.setConfirmPassword(rePwd);
        HttpRequest request = ApiRequests2.changePassword(editPwdEntity);
        // If changePassword returns null, nothing is sent and no message is shown.
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object data) {
                    ToastUtils.showToastRes(R.string.me_076);
                    // On success, the login session is ended through LoginHelper before this
                    // screen closes.
                    LoginHelper.logoutToLogin();
                    ResetPwdActivity.this.finish();
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object data) {
                    // Failure handling is left entirely to the base callback.
                    super.onFailure(request,  exception, data);

                }
            });
            request.execute();
        }
    }
}
