/*
 * The wallet page where the user binds a pay account by entering an account and a name. A tap on
 * the submit button trims both inputs, rejects an empty one with a toast, and sends a bind
 * request. A response whose datas.result is true posts a PlainEvent and closes the page, and any
 * other response shows a failure toast. The title-bar getters and initData supply the layout and
 * title resources to BaseTitleActivity.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.BindPayAccountEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.InputButtonBinder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现：绑定支付宝的页面
 */
public class BindAlipayActivity extends BaseTitleActivity {

    /**
     * Filled in by ButterKnife from the layout returned by getContentLayoutId.
     */
    @BindView(R.id.et_bind_alipay_account)
    EditText mEtBindAlipayAccount;

    @BindView(R.id.et_bind_alipay_name)
    EditText mEtBindAlipayName;

    @BindView(R.id.bt_bind_alipay)
    Button mBtBindAlipay;

    /**
     * The back icon and the submit button share this handler and are told apart by view ID.
     */
    @OnClick({R.id.iv_left_icon, R.id.bt_bind_alipay})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_bind_alipay:
                bindAlipay();
                break;
        }
    }

    /**
     * 绑定支付宝
     */
    private void bindAlipay() {

        // Trimming means input made only of spaces counts as empty in the checks below.
        String strAlipayAccount = mEtBindAlipayAccount.getText().toString().trim();
        String strAlipayName = mEtBindAlipayName.getText().toString().trim();

        // The account is checked first, so when both are empty only the account message is shown.
        if (TextUtils.isEmpty(strAlipayAccount)){
            ToastUtils.showToastRes(R.string.wallet_017);
            return;
        }
        if (TextUtils.isEmpty(strAlipayName)){
            ToastUtils.showToastRes(R.string.wallet_016);
            return;
        }

        // Bind type 1 is fixed for this page. Only the account and name come from the user.
        BindPayAccountEntity entity = new BindPayAccountEntity();
        entity.setBindAccount(strAlipayAccount);
        entity.setBindName(strAlipayName);
        entity.setBindType(1);
        ApiRequests2.bindPayAccount(entity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object obj) {
                JSONObject result = (JSONObject) obj;
                // The outcome is read from the "result" flag of "datas", which counts as false
                // when either is missing.
                JSONObject source = result.optJSONObject("datas");

                if(source != null && source.optBoolean("result")){
                    ToastUtils.showToastRes(R.string.wallet_021);
                    // Event CODE_ALIPAY_ACCOUNT_BOUND tells listeners the pay account changed before this page closes.
                    EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_ALIPAY_ACCOUNT_BOUND));
                    finish();
                }else{
                    ToastUtils.showToastRes(R.string.wallet_069);
                }
            }
        })
                .execute();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initData() {
        // Links both inputs to the submit button through InputButtonBinder, passing 0 where the
        // password page passes 6.
        InputButtonBinder.bindInputsToButton(this,mBtBindAlipay,0,mEtBindAlipayAccount,mEtBindAlipayName);
        super.initData();
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_014;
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

}
