/*
 * Displays the login phone number from the intent and offers a modify button that opens the
 * BindNewPhone route only when the intent flags an email as bound; otherwise a toast is shown.
 * ShowEmailToSendEmailActivity finishes this screen after its request succeeds.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

public class ShowLoginPhoneActivity extends BaseTitleActivity {

    @BindView(R.id.tv_show_num)
    TextView mTvShowNum;

    @BindView(R.id.st_modify)
    StatueTextView mStModify;
    /**
     * Read from intent_key_is_bind_email, defaulting to false when the extra is missing, so the
     * modify path is blocked unless the caller sets it.
     */
    private boolean isBindEmail;
    private String email;

    @OnClick({R.id.iv_left_icon,R.id.st_modify})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.st_modify:
                if(isBindEmail) {
                    Intent intent = new Intent();
                    // The route receives isNeed2Other set to true, plus the email forwarded from
                    // this screen's own intent.
                    intent.putExtra("isNeed2Other", true);
                    intent.putExtra("intent_key_email", email);
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.BindNewPhone", intent);
                }else{
                    ToastUtils.showToastRes(R.string.error_tip_036);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        String phoneNum = getIntent().getStringExtra("intent_key_phone_num");
        email = getIntent().getStringExtra("intent_key_email");
        isBindEmail = getIntent().getBooleanExtra("intent_key_is_bind_email", false);
        mTvShowNum.setText(phoneNum);
        // The modify control is bordered and shown regardless of isBindEmail; the flag is only
        // checked when the control is tapped.
        mStModify.applyBorder();
        mStModify.setVisibility(View.VISIBLE);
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
    protected int getContentLayoutId() {
        return R.layout.activity_show_login_phone;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_112;
    }
}
