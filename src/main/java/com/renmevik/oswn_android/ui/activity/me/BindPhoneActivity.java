/*
 * Older screen, marked deprecated, for binding a phone number with a texted code. Getting a code
 * checks the number and connectivity, then starts a 60-second countdown on the get-code view, with
 * no captcha step. Submitting sends the number and code to the server as a CertificationEntity. It
 * records the outcome in the SessionManager bind-phone flag: true on success and false on failure.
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

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.CertificationEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.fenmeren.net.NetworkUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

@Deprecated
public class BindPhoneActivity extends BaseTitleActivity {

    @BindView(R.id.et_phone)
    EditText mEtphone;

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    /**
     * Cancelled in onDestroy so no tick updates views after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from the first tick until onFinish; click() ignores get-code taps while it is set.
     */
    private boolean counting;

    @OnClick({R.id.iv_left_icon, R.id.bt_done,R.id.tv_get_code})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_done:
                submitPhone();
                break;
            case R.id.tv_get_code:
                if (counting) return;
                getSmsCode();
                break;
        }
    }

    private void submitPhone() {
        String phone = mEtphone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // The phone is validated again because the field may have changed since the code was
        // requested.
        if (TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        if(TextUtils.isEmpty(code)){
            ToastUtils.showToastRes(R.string.register_012);
            return;
        }

        // The number and code travel together in one entity as mobile and captcha.
        CertificationEntity entity = new CertificationEntity();
        entity.setMobile(phone);
        entity.setCaptcha(code);

        HttpRequest request = ApiRequests2.updateMobile(entity);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                ToastUtils.showToastRes(R.string.user_012);
                // The binding is recorded in the session before the screen closes.
                SessionManager.getInstance().setBindPhone(true);
                finish();
            }
            @Override
            public void onFailure(HttpRequest request, MSHttpException e,@Nullable Object errorObject) {
                // A null errorObject falls back to the generic user_013 message.
                JSONObject result = (JSONObject) errorObject;
                if(result != null) {
                    ToastUtils.showToast(result.optString("message"));
                }else{
                    ToastUtils.showToastRes( R.string.user_013);
                }
                // Any failure sets the session flag to false, whatever its value was before.
                SessionManager.getInstance().setBindPhone(false);
            }
        });
        request.execute();
    }
    

    public void getSmsCode(){
        String phone = mEtphone.getText().toString().trim();
        if(TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)){
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }

        // A non-null tag means a countdown is already running, so register_011 is shown instead of
        // starting another.
        if (mTvGetCode.getTag() == null){
            mTvGetCode.setTag(true);
            // 60000 ms with a tick every 1000 ms; 30999 ms left is shown as 30 by integer
            // division.
            countDownTimer = new CountDownTimer(60*1000, 1000) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    counting = true;
                    mTvGetCode.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // Clearing the tag and flag together allows a new countdown on the next tap.
                    mTvGetCode.setTag(null);
                    mTvGetCode.setText(getResources().getString(R.string.register_006));
                    counting = false;
                }
            }.start();
        } else {
            ToastUtils.showToastRes(R.string.register_011);
            return;
        }

    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_161;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks do not touch this screen's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_phone;
    }
}
