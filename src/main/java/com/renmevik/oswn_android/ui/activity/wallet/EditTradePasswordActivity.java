/*
 * The wallet page for changing the trade password. It reads an original password, a new one and a
 * confirmation, checks that each is exactly six characters and that the confirmation matches the
 * new one, then submits all three. A true datas.result in the response shows a success toast,
 * posts CODE_TRADE_PASSWORD_CHANGED and closes the page. The page registers on EventBus while its
 * views are inflated and unregisters in onDestroy. While registered, a CODE_TRADE_PASSWORD_RESET
 * event also closes it. A link opens the forgot-password page and carries along the phone number
 * received in the intent.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.EditTradePasswordEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.InputButtonBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 钱包：修改交易密码页面
 */
public class EditTradePasswordActivity extends BaseTitleActivity {

    /**
     * Read from the starting intent in initData and only passed on to the forgot-password page. It
     * stays null when the intent carries no such extra.
     */
    private String phoneNum;

    @BindView(R.id.et_trade_pw_1)
    EditText mEtPw1;

    @BindView(R.id.et_trade_pw_2)
    EditText mEtPw2;

    @BindView(R.id.et_trade_pw_3)
    EditText mEtPw3;

    @BindView(R.id.bt_edit_trade_pw)
    Button mBtEditTradePWD;

    /**
     * The back icon, submit button and forgot link share one handler that branches on view ID.
     */
    @OnClick({R.id.iv_left_icon, R.id.bt_edit_trade_pw, R.id.tv_forget_trade_pwd})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_edit_trade_pw:
                submitNewPassword();
                break;
            case R.id.tv_forget_trade_pwd:
                openForgetPassword();
                break;
        }
    }

    /**
     * 打开忘记密码页面
     */
    private void openForgetPassword() {
        Intent intent = new Intent();
        // Uses the same extra key that initData reads from, so the number passes through
        // unchanged.
        intent.putExtra("intent_key_phone_num", phoneNum);
        // The target page is resolved by ActivityRouter from a route string, not from a class
        // reference.
        ActivityRouter.getInstance().startActivity(".ui.activity.login.ForgetTradePWD", intent);
    }

    /**
     * 提交修改密码
     */
    private void submitNewPassword() {

        // Field 1 is the original password, field 2 the new one and field 3 the confirmation.
        String strPw1 = mEtPw1.getText().toString().trim();
        String strPw2 = mEtPw2.getText().toString().trim();
        String strPw3 = mEtPw3.getText().toString().trim();

        // All three values must be exactly six characters after trimming. For example, "12345" or
        // "1234567" in any field stops the request with the same toast.
        if (strPw1.length() != 6 || strPw2.length() != 6 || strPw3.length() != 6) {
            ToastUtils.showToastRes(R.string.wallet_028);
            return;
        }

        // Only the new password and its confirmation are compared. "123456" against "123465" shows
        // the mismatch toast.
        if (!strPw3.equals(strPw2)) {
            ToastUtils.showToastRes(R.string.wallet_027);
            return;
        }

        EditTradePasswordEntity entity = new EditTradePasswordEntity();
        entity.setOriginalPassword(strPw1);
        entity.setNewPassword(strPw2);
        entity.setConfirmPassword(strPw3);
        ApiRequests2.setTradePasswords(entity)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object obj) {
                        JSONObject result = (JSONObject) obj;
                        // A missing "datas" or "result" flag counts as failure.
                        JSONObject source = result.optJSONObject("datas");

                        if(source != null && source.optBoolean("result")){
                            ToastUtils.showToast(getString(R.string.wallet_034));
                            // Event CODE_TRADE_PASSWORD_CHANGED announces the changed password before this page closes.
                            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_TRADE_PASSWORD_CHANGED));
                            finish();
                        }else{
                            ToastUtils.showToastRes(R.string.wallet_065);
                        }
                    }
                })
                .execute();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_trade_password;
    }

    @Override
    protected void initData() {
        phoneNum = getIntent().getStringExtra("intent_key_phone_num");
        // Passes 6, the same length that submitNewPassword requires for each field.
        InputButtonBinder.bindInputsToButton(this, mBtEditTradePWD, 6, mEtPw1, mEtPw2, mEtPw3);
        super.initData();
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_022;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView can run once for each inflated view. The guard keeps EventBus from
        // rejecting a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the bus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread even when the event is posted
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeOnTradePasswordReset(RequestCodes.PlainEvent event){
        switch (event.what){
            // Event CODE_TRADE_PASSWORD_RESET closes this page; other events are ignored.
            case RequestCodes.CODE_TRADE_PASSWORD_RESET:
                finish();
                break;
        }
    }
}
