/*
 * Both the close title and the to-login button call LoginHelper.navigateToLoginAndFinish(true), so
 * either one leaves this success page for the login screen.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.view.View;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

public class RegisterSuccessActivity extends BaseTitleActivity {

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return R.string.common_close;
    }

    @Override
    protected int getTitleRes() {
        return R.string.login_002;
    }

    @OnClick({R.id.tv_left_title, R.id.tv_to_login})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left_title:
                LoginHelper.navigateToLoginAndFinish(true);
                break;
            case R.id.tv_to_login:
                LoginHelper.navigateToLoginAndFinish(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register_success;
    }

}
