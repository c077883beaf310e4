/*
 * Runs a real-name verification form in which the name, ID number, phone and SMS code are checked
 * and then sent to the server after a confirmation dialog. A CertificationEntity passed in the
 * intent as data can prefill the phone, or the phone, name and ID together; prefilled values are
 * shown as read-only text instead of inputs. Getting an SMS code takes three steps in order. First
 * getSmsCode checks the phone and the network, then GtUtils shows a Geetest check, and finally
 * onGtVerifiedSuccess starts a 60-second countdown and asks SmsCodeManager to send the code. The
 * phone chosen in the first step is kept in phoneForSms for the last one.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.CertificationEntity;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.SmsCodeManager;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.fenmeren.net.NetworkUtils;
import com.renmevik.oswn_android.utils.GtUtils;

import androidx.annotation.Nullable;

import callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback{



    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;


    @BindView(R.id.et_real_name_auth_phone)
    EditText mEtAuthPhone;
    @BindView(R.id.et_real_name_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.et_real_name_auth_name)
    EditText mEtAuthName;
    @BindView(R.id.et_real_name_auth_id)
    EditText mEtAuthId;

    @BindView(R.id.tv_right_title)
    TextView mTvTitle;

    @BindView(R.id.rl_name)
    RelativeLayout mRlName;

    @BindView(R.id.rl_id)
    RelativeLayout mRlId;

    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;

    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_id)
    TextView mTvId;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    private GtUtils gtUtils;
    /**
     * Created after a successful Geetest check and cancelled both in onDestroy and when the send
     * fails.
     */
    private CountDownTimer countDownTimer;
    /**
     * getSmsCode writes this and the Geetest callback reads it later, so the code goes to the
     * number that was validated.
     */
    private String phoneForSms;
    private String challengeText;
    /**
     * True while the countdown is ticking; the get-code click is ignored while it is set.
     */
    private boolean countingDown = false;
    private CertificationEntity certification;
    /**
     * True only when phone, name and ID all came with the intent; it decides which form layout
     * initData shows.
     */
    private boolean prefilled;

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops further ticks from updating mTvGetCode after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_real_name_auth;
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
    protected int getTitleRes() {
        return R.string.user_007;
    }

    @Override
    protected int getRightTitleRes() {
        // The right-hand title works as the submit button, and initData clears its text when all
        // the data is prefilled.
        return R.string.common_submit;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_get_code, R.id.tv_right_title})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon://退出当前界面
                finish();
                break;
            case R.id.tv_right_title://提交身份实名认证
                submitRealNameAuth();
                break;
            // countingDown only becomes true on the first tick, so the tag check in
            // onGtVerifiedSuccess is a second guard against starting another countdown.
            case R.id.tv_get_code://获取短信验证码
                //防止频繁点击
                if (countingDown){
                    return;
                }
                getSmsCode();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra may be absent, in which case certification is null and every input stays
        // editable.
        certification = (CertificationEntity) getIntent().getSerializableExtra("data");
        // All three values must be non-empty; for example, an entity with a mobile number but no
        // ID card gives false and falls through to the phone-only branch below.
        prefilled = certification != null &&
                !TextUtils.isEmpty(certification.getIdentityCard()) &&
                !TextUtils.isEmpty(certification.getRealName()) &&
                !TextUtils.isEmpty(certification.getMobile());

        if (prefilled) {
            mRlCode.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);

            // Clearing the right title leaves no visible submit label in the prefilled layout.
            mTvTitle.setText("");

            mEtAuthPhone.setVisibility(View.GONE);
            mRlPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(certification.getMobile());

            mEtAuthName.setVisibility(View.GONE);
            mRlName.setVisibility(View.VISIBLE);
            mTvName.setText(certification.getRealName());

            mEtAuthId.setVisibility(View.GONE);
            mRlId.setVisibility(View.VISIBLE);
            mTvId.setText(certification.getIdentityCard());

        } else if (certification != null && !TextUtils.isEmpty(certification.getMobile())){
            // Phone-only case: the number is fixed, but the name, ID and code are still typed.
            mEtAuthPhone.setVisibility(View.GONE);
            mRlPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(certification.getMobile());
        }
        // GtUtils must be ready before getSmsCode can call startVerify, and this activity receives
        // the result through onGtVerifiedSuccess.
        gtUtils=new GtUtils(this);
        gtUtils.initGeetest();//初始化极验

        gtUtils.setVerifiedCallback(this);//设置滑动成功后的回调
    }

    /**
     * 提交实名认证
     *
     */
    private void submitRealNameAuth() {
        // A phone number from the intent takes precedence over the text box, matching the number
        // getSmsCode sends the code to.
        String phone = (certification != null && !TextUtils.isEmpty(certification.getMobile())) ? certification.getMobile()
                : mEtAuthPhone.getText().toString().trim();
        String name = mEtAuthName.getText().toString().trim();
        final String idCard = mEtAuthId.getText().toString().trim();
        final String code = mEtAuthCode.getText().toString().trim();
        //校验姓名、身份证号、手机号和验证码
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastRes(R.string.error_tip_020);
            return;
        }
        // The pattern accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by X or
        // x; for example, 17 digits plus X passes, while 16 digits fails.
        if (TextUtils.isEmpty(idCard) || !idCard.matches("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$")) {
            ToastUtils.showToastRes(R.string.error_tip_021);
            return;
        }

        if (TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        // Each failed check shows its own toast and returns, so only the first failure is
        // reported.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastRes(R.string.register_012);
            return;
        }
        final String finalPhone = phone;
        final String finalName = name;
        // The request is built only inside the confirm listener passed here.
        DialogUtils.buildAlertDialog(this, getString(R.string.user_007), getString(R.string.common_confirm),
                getString(R.string.common_cancel), getString(R.string.user_008), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CertificationEntity entity = new CertificationEntity();
                        entity.setCaptcha(code);
                        entity.setIdentityCard(idCard);
                        entity.setMobile(finalPhone);
                        entity.setRealName(finalName);
                        //将用户输入参数，放到对象中
                        HttpRequest request = ApiRequests2.submitPersonAuthentication(entity);
                        if (request != null) {
                            request.setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object object) {
                                    // On success the server's message field is shown and the
                                    // screen closes; failures are passed on to the base callback's
                                    // handling.
                                    ToastUtils.showToast(((JSONObject) object).optString("message"));
                                    finish();
                                }

                                @Override
                                public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object errorEntity) {
                                    super.onFailure(request, exception, errorEntity);
                                }
                            });
                            request.execute();
                        } else {
                            ToastUtils.showToastRes(R.string.error_tip_022);
                        }
                    }
                }).show();
    }

    /**
     * 获取短信验证码
     *
     */
    public void getSmsCode() {

        // Stored in a field rather than a local variable because the Geetest result arrives later
        // in onGtVerifiedSuccess, which needs the same number.
        phoneForSms = (certification != null && !TextUtils.isEmpty(certification.getMobile())) ? certification.getMobile()
                : mEtAuthPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneForSms) || !StringUtils.isMobile(phoneForSms)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }
        // Both checks run before startVerify, so the Geetest check opens only for a valid number
        // with a connection.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }
        //显示geetest界面
        gtUtils.startVerify();
    }

    /*
     *==============================================================================
     *                              极验回调
     */

    @Override
    public void onGtVerifiedSuccess(boolean taskSuccess, String message) {
        // A failed check does nothing here; only a success starts the countdown and the send.
        if (taskSuccess) {//如果geetes验证成功了,拿到这个后向公司后台注册验证码

            // The view's tag marks an active countdown. It is set before the timer starts and
            // cleared in onFinish, so a second success during a countdown only shows a toast.
            if (mTvGetCode.getTag() == null) {//未倒计时
                mTvGetCode.setTag(true);
                // Counts sixty seconds, ticking once per second. onTick shows whole seconds left;
                // for example, 42700 ms remaining shows 42 because the division truncates.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countingDown = true;//是否在倒计时
                        mTvGetCode.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        countingDown = false;
                        mTvGetCode.setTag(null);
                        mTvGetCode.setText(getResources().getString(R.string.register_006));
                    }
                }.start();
                //注册验证码

                try {
                    // message is parsed as JSON, and its three geetest fields are copied into the
                    // request; optString gives an empty string for any field that is missing.
                    JSONObject json = new JSONObject(message);
                    GetSmsCodeEntity entity = new GetSmsCodeEntity();
                    entity.setGeetest_challeng(json.optString("geetest_challenge"));
                    entity.setGeetest_seccode(json.optString("geetest_seccode"));
                    entity.setGeetest_validate(json.optString("geetest_validate"));
                    entity.setPhone(phoneForSms);
                    // The countdown is already running when this request goes out, so the button
                    // stays locked even if the send is slow.
                    SmsCodeManager.getInstance().sendSmsCode(entity, "realnameauth", new RequestCallback() {
                        @Override
                        public void onFailure(@Nullable Object o, String s) {
                            ToastUtils.showToast((String) o);
                            // Calling onFinish directly resets the tag and the label at once, and
                            // cancel stops the pending ticks, so the user can request a new code
                            // right away.
                            if (countDownTimer != null) {
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                countingDown = false;
                            }
                        }

                        @Override
                        public void onSuccess(@Nullable Object o) {
                            ToastUtils.showToastRes(R.string.settings_007);
                        }
                    });
                } catch (JSONException e) {
                    // If message is not valid JSON, no code is requested, but the countdown
                    // started above keeps running.
                    e.printStackTrace();
                }

            } else {
                ToastUtils.showToastRes(R.string.register_011);//验证码正在生成
            }
        }
    }

}
