/*
 * Runs the login screen: password login, SMS-code fast login guarded by a Geetest check, and QQ,
 * WeChat and Weibo login through the UMeng social SDK. Click handlers check input and the
 * agreement flag, then hand off to LoginHelper, the UMeng auth flow or the Geetest verifier. A
 * successful third-party login posts a LoginEvent over EventBus, and onLoginEvent consumes it to
 * close the screen. The phone watcher, the get-code click case and the countdown share isCounting,
 * isPhoneValid and the get-code view's tag. EventBus is registered in initSomething and
 * unregistered in onDestroy, and debug builds also show a server-address picker.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.StringUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.GeneraldutyWebActivity;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.GtUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import androidx.annotation.NonNull;

import callback.RequestCallback;

import java.lang.reflect.Method;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements GtUtils.VerifiedCallback {

    @BindView(R.id.et_login_name)
    EditText mEtLoginName;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.iv_login_wx)
    ImageView mIvLoginWx;
    @BindView(R.id.iv_login_qq)
    ImageView mIvLoginQQ;
    @BindView(R.id.iv_login_wb)
    ImageView mIvLoginWb;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;

    @BindView(R.id.ll_fast_login)
    LinearLayout mLlFastLogin;
    @BindView(R.id.et_fast_login_phone)
    EditText mEtFastLoginPhone;
    @BindView(R.id.et_fast_login_code)
    EditText mEtFastLoginCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    @BindView(R.id.ll_normal_login)
    LinearLayout mLlNormalLogin;
    @BindView(R.id.tv_login_forget_pwd)
    TextView mTvForgetPwd;

    @BindView(R.id.ll_login_body)
    LinearLayout mLlBody;
    @BindView(R.id.tv_select_url)
    TextView mSelectUrl;


    /**
     * 是否点击了同意隐秘和服务协议
     */
    @BindView(R.id.img_agree)
    ImageView imgAgree;

    /**
     * Set only by the img_agree click case; the login, register and third-party cases return with
     * a toast while it is false.
     */
    private boolean isAgreed = false;

    /**
     * 是否是快速登录
     */
    private boolean isFastLogin;
    /**
     * 登录成功后是否跳转到首页
     */
    private boolean needToHome;

    /**
     * Created in initData and registered with this activity as its callback, so a passed challenge
     * comes back through onGtVerifiedSuccess.
     */
    private GtUtils gtUtils;

    /**
     * 获取验证码的倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * True from the first countdown tick until onFinish; while set, the get-code click and the
     * phone text watcher do nothing.
     */
    private boolean isCounting;
    /**
     * Recomputed by the phone watcher only while no countdown runs; it means exactly 11 characters
     * after trimming, with no digit check.
     */
    private boolean isPhoneValid;

    @Override
    protected void initData() {
        super.initData();
        // Read once here and used by onLoginEvent to decide whether MainActivity is started before
        // this screen finishes.
        needToHome = getIntent().getBooleanExtra("isNeedToHome", false);
        // Prefills the password-login name only when the stored username passes the mobile-number
        // check, so other saved usernames leave the field empty.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getUsername()) && StringUtils.isMobile(SessionManager.getInstance().getUsername())) {
            mEtLoginName.setText(SessionManager.getInstance().getUsername());
        }

        // Pushes the content below the status bar by its measured height.
        mLlBody.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);

        mEtFastLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipping during a countdown keeps typing from restoring the clickable green
                // style that onTick has just greyed out.
                if (isCounting) return;
                int len = s.toString().trim().length();
                // Trimmed length decides validity, so "138 0000 000" with inner spaces counts 12
                // and stays invalid.
                isPhoneValid = len == 11;
                mTvGetCode.setBackground(len == 11 ? getResources().getDrawable(R.drawable.stroke_fast_login) : getResources().getDrawable(R.drawable.stroke_fast_login_unclick));
                mTvGetCode.setTextColor(len == 11 ? getResources().getColor(R.color.main_green) : getResources().getColor(R.color.text_color_999));
            }
        });

        if (OSWNApplication.isDebug()) {
            mSelectUrl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initSomething() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Must be paired with the unregister in onDestroy; without registration onLoginEvent never
        // runs and the screen stays open after login.
        EventBus.getDefault().register(this);
        super.initSomething();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result on to the UMeng SDK so a third-party authorization that returns through
        // an activity result reaches authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_close, R.id.tv_login_type, 2131296725, 2131296926, R.id.tv_user_protocol, R.id.tv_privacy_protocol, R.id.bt_login, R.id.tv_login_forget_pwd, R.id.iv_login_qq, R.id.iv_login_wx, R.id.iv_login_wb, R.id.tv_un_login, R.id.tv_register, R.id.tv_get_code, R.id.tv_select_url})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                if (!isAgreed) {
                    ToastUtils.showToast("登录/注册前请先阅读并同意相关协议");
                    return;
                }
                doLogin();
                break;
            case R.id.iv_close:
                boolean needRefresh = false;
                // 栈中已有首页时直接关闭登录页，否则回到首页
                for (Activity mainActivity : ActivityRouter.getInstance().getActivities()) {
                    if (mainActivity instanceof MainActivity) {
                        needRefresh = true;
                        break;
                    }
                }
                if (needRefresh) {
                    finish();
                } else {
                    LoginHelper.restartToMain();
                }
                break;
            case R.id.tv_login_type:
                // Toggles between the two modes; doLogin reads the same flag to choose which
                // fields to validate.
                isFastLogin = !isFastLogin;
                updateLoginMode();
                break;
            case R.id.iv_login_qq:
                if (!isAgreed) {
                    ToastUtils.showToast("登录/注册前请先阅读并同意相关协议");
                    return;
                }
                thirdPartyLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_login_wx:
                if (!isAgreed) {
                    ToastUtils.showToast("登录/注册前请先阅读并同意相关协议");
                    return;
                }
                thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_login_wb:
                if (!isAgreed) {
                    ToastUtils.showToast("登录/注册前请先阅读并同意相关协议");
                    return;
                }
                thirdPartyLogin(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_un_login:
                // Restarts to the main screen without logging in, then closes this page.
                LoginHelper.restartToMain();
                finish();
                break;
            case R.id.tv_register:
                if (!isAgreed) {
                    ToastUtils.showToast("登录/注册前请先阅读并同意相关协议");
                    return;
                }
                openRegister();
                break;
            case R.id.tv_login_forget_pwd:
                openForgetPwd();
                break;
            case R.id.tv_get_code:
                // Clicks are ignored during a countdown or unless the phone field holds 11
                // characters; otherwise a Geetest challenge starts and its outcome arrives in
                // onGtVerifiedSuccess.
                if (isCounting || !isPhoneValid) return;
                gtUtils.startVerify();
                break;
            case R.id.tv_user_protocol:
                Intent intentUser = new Intent(this, GeneraldutyWebActivity.class);
                intentUser.putExtra("webUrl", "https://www.product.example/projects/892780669644513280?mod=agreement&client=android");
                startActivity(intentUser);
                break;
            case R.id.tv_privacy_protocol:
                Intent intentPrivacy = new Intent(this, GeneraldutyWebActivity.class);
                intentPrivacy.putExtra("webUrl", "https://product.example/article/detail/1204725903343411200?mod=agreement&client=android");
                startActivity(intentPrivacy);
                break;
            case R.id.img_agree:
                // Flips the checkbox image and isAgreed together so the picture always matches the
                // flag that gates login.
                if (isAgreed) {
                    imgAgree.setImageResource(R.mipmap.ic_manage_unselected);
                    isAgreed = false;
                } else {
                    imgAgree.setImageResource(R.mipmap.ic_manage_selected);
                    isAgreed = true;
                }
                break;
            case R.id.tv_select_url:
                showUrlDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            // Calling onFinish first resets the isCounting flag and the view tag before the timer
            // is cancelled.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 更新登录模式
     */
    private void updateLoginMode() {
        // Fast mode shows the phone and code fields and hides the password block; the
        // forgotten-password link becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (isFastLogin) {
            mTvLoginType.setText(R.string.login_027);
            mLlFastLogin.setVisibility(View.VISIBLE);
            mLlNormalLogin.setVisibility(View.GONE);
            mTvForgetPwd.setVisibility(View.INVISIBLE);
        } else {
            mTvLoginType.setText(R.string.login_026);
            mLlFastLogin.setVisibility(View.GONE);
            mLlNormalLogin.setVisibility(View.VISIBLE);
            mTvForgetPwd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 第三方登录
     *
     * @param thirdType
     */
    private void thirdPartyLogin(SHARE_MEDIA thirdType) {
        // Starts the SDK's authorization for the chosen platform; every outcome is reported to
        // authListener.
        UMShareAPI.get(this).getPlatformInfo(this, thirdType, authListener);
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("umLogin", "onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            Log.e("umLogin", "onComplete");
            // For Weibo and WeChat the map's "uid" is sent as unionId and openId stays null; QQ
            // overwrites both from its own "openid" and "unionid" keys.
            String openId = null, unionId, accessToken, type = null;
            accessToken = map.get("accessToken");
            unionId = map.get("uid");

            if (platform == SHARE_MEDIA.SINA) {
                type = "weibo";
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                type = "weixin";
            } else if (platform == SHARE_MEDIA.QQ) {
                type = "qq";
                openId = map.get("openid");
                unionId = map.get("unionid");
            } else {
                ToastUtils.showToastRes(R.string.login_019);
                return;
            }

            final String name = map.get("name");
            HttpRequest request = ApiRequests2.thirdPartyLogin(unionId, accessToken, type, openId);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    // Order on success: the token is stored, the LoginEvent that closes this
                    // screen is posted, user info is fetched, and the push client id is registered
                    // when the push SDK has one.
                    LoginHelper.saveToken((JSONObject) result);
                    EventBus.getDefault().post(new LoginHelper.LoginEvent(1));
                    LoginHelper.fetchUserInfo();
                    if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(OSWNApplication.getContext())))
                        ApiRequests2.registerClient(PushManager.getInstance().getClientid(OSWNApplication.getContext())).execute();
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException error, @NonNull Object id) {
                    super.onFailure(request, error, id);

                }
            });
            request.execute();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.e("umLogin", "onError=====>" + throwable.getMessage());
            ToastUtils.showToastRes(R.string.login_020);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("umLogin", "onCancel");
            ToastUtils.showToastRes(R.string.login_021);
        }
    };

    /**
     * 打开注册页面
     */
    private void openRegister() {
        ActivityRouter.getInstance().startActivity(".ui.activity.login.Register");
    }

    /**
     * 打开忘记密码页面
     */
    private void openForgetPwd() {
        ActivityRouter.getInstance().startActivity(".ui.activity.login.ForgetPwd");
    }

    private void openWebPage(String url) {
        AppRouter.openGroup(url);
    }


    /**
     * Validates the fields of the active mode and passes the trimmed values to LoginHelper; each
     * failed check shows a toast and returns without a request.
     */
    private void doLogin() {
        if (isFastLogin) {
            String phone = mEtFastLoginPhone.getText().toString().trim();
            String code = mEtFastLoginCode.getText().toString().trim();
            // Only length is checked here, matching the watcher's 11-character rule.
            if (phone.length() != 11) {
                ToastUtils.showToastRes(R.string.error_tip_007);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToastRes(R.string.me_114);
                return;
            }
            LoginHelper.fastLogin(phone, code);
        } else {
            String name = mEtLoginName.getText().toString().trim();
            String pwd = mEtLoginPwd.getText().toString().trim();

            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToastRes(R.string.error_tip_019);
                return;
            }
            // The pattern accepts 6 to 16 ASCII letters or digits that are neither all digits nor
            // all letters: "abc123" passes, while "123456", "abcdef" and "abc12" (too short) fail.
            if (TextUtils.isEmpty(pwd) || !pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                ToastUtils.showToastRes(R.string.register_014);
                return;
            }
            LoginHelper.loginWithPassword(name, pwd, true);
        }
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onGtVerifiedSuccess(boolean verifiedSuccess, String data) {
        if (verifiedSuccess) {
            // A non-null tag means a countdown is already running, so a second passed verification
            // shows a notice instead of starting another timer and SMS request.
            if (mTvGetCode.getTag() != null) {
                ToastUtils.showToastRes(R.string.register_011);
                return;
            }
            mTvGetCode.setTag(true);
            // Runs for 60 seconds with one-second ticks, so the label counts down from about 60
            // seconds to 0 before onFinish restores the button.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    isCounting = true;
                    // Whole seconds left come from integer division, so 45,300 ms remaining shows
                    // as 45.
                    mTvGetCode.setText(getString(R.string.login_028, String.valueOf(millisUntilFinished / 1000)));
                    mTvGetCode.setClickable(false);
                    mTvGetCode.setBackground(getResources().getDrawable(R.drawable.stroke_fast_login_unclick));
                    mTvGetCode.setTextColor(getResources().getColor(R.color.text_color_999));
                }

                @Override
                public void onFinish() {
                    isCounting = false;
                    mTvGetCode.setTag(null);
                    mTvGetCode.setText(getResources().getString(R.string.register_006));
                    mTvGetCode.setClickable(true);
                    mTvGetCode.setBackground(getResources().getDrawable(R.drawable.stroke_fast_login));
                    mTvGetCode.setTextColor(getResources().getColor(R.color.main_green));
                }
            }.start();

            try {
                // The verifier's data is parsed as JSON; its three Geetest fields and the trimmed
                // phone form the SMS request, and missing keys become empty strings through
                // optString.
                JSONObject result = new JSONObject(data);
                GetSmsCodeEntity param = new GetSmsCodeEntity();
                param.setGeetest_challeng(result.optString("geetest_challenge"));
                param.setGeetest_seccode(result.optString("geetest_seccode"));
                param.setGeetest_validate(result.optString("geetest_validate"));
                param.setPhone(mEtFastLoginPhone.getText().toString().trim());
                SmsCodeManager.getInstance().sendSmsCode(param, "fastLogin", new RequestCallback() {
                    @Override
                    public void onSuccess(@NonNull Object o) {
                        ToastUtils.showToastRes(R.string.settings_007);
                    }

                    @Override
                    public void onFailure(@NonNull Object o, String msg) {
                        // On failure the countdown is reset through onFinish so the user can
                        // request a code again right away.
                        ToastUtils.showToast((String) o);
                        if (countDownTimer != null) {
                            countDownTimer.onFinish();
                            countDownTimer.cancel();
                            isCounting = false;
                        }
                    }
                });
            } catch (JSONException e) {
                // A malformed verifier payload leaves the countdown running even though no SMS
                // request was sent.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread because it changes the window and finishes the activity; priority 1
     * puts it ahead of default-priority subscribers to the same event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginHelper.LoginEvent event) {
        // Only event code 1, the one posted after a successful third-party login here, closes the
        // screen.
        if (event.what == 1) {

            // 登录成功后隐藏软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (needToHome) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * -1 means no choice has been tapped in the address dialog; the pre-checked first row does not
     * set this field.
     */
    private int selectedUrlIndex = -1;

    /**
     * Records the tapped row only; nothing is applied until the confirm button is pressed.
     */
    private void onUrlItemSelected(DialogInterface dialog, int index) {
        selectedUrlIndex = index;
    }

    private void applySelectedUrl(String[] urls, DialogInterface dialog, int index) {
        if (selectedUrlIndex == -1) {
            // Confirming without tapping a row keeps the current mapping, even though the first
            // row appears checked.
            return; // 用户没有选择,不处理
        }
        JSONObject mappings = new JSONObject();
        try {
            mappings.put("msvr://", urls[selectedUrlIndex]);
            OswnRequest.setUrlMappings(mappings);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reachable only through the address label that initData shows in debug builds.
     */
    private void showUrlDialog() {
        final String[] urls = new String[]{
                "http://test.backend.example/",
                "http://192.168.1.250:8088",
                "http://192.168.1.182",
                "http://192.168.1.122:8088",
                "http://192.168.1.251:8088",
                "http://192.168.200.160:8088",
                "https://www.product.example/",
        };
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择地址");
        // Row 0 is shown checked by default, but only a tap reaches onUrlItemSelected.
        builder.setSingleChoiceItems(urls, 0, this::onUrlItemSelected);
        builder.setPositiveButton("确定", (dialog, index) -> applySelectedUrl(urls, dialog, index));
        builder.show();
    }

    /**
     * Looks up the public setShowSoftInputOnFocus(boolean) by reflection and calls it with false
     * so focusing the field does not open the soft keyboard.
     */
    public void disableShowInput(EditText editText) {
        // Any failure in the lookup or call is swallowed, and the field keeps its default keyboard
        // behaviour.
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(editText, new Object[]{Boolean.valueOf(false)});
        } catch (Exception e) {

        }
    }
}
