/*
 * Shows the bound account and name taken from the launching intent and lets the user remove the
 * binding. The unbind button opens a confirmation dialog, and the request is sent only from the
 * dialog's listener. The result is read from datas.result in the JSON response. On success a toast
 * appears, a CODE_ALIPAY_ACCOUNT_UNBOUND event is posted and the screen closes; on failure only a
 * toast appears and the screen stays open.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.HttpCallback;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UnBindAlipayActivity extends BaseTitleActivity {

    /**
     * Display-only fields, filled once in initData from intent extras.
     */
    @BindView(R.id.tv_bind_alipay_account)
    TextView mEtBindAlipayAccount;
    @BindView(R.id.tv_bind_alipay_name)
    TextView mEtBindAlipayName;

    @OnClick({R.id.bt_bind_alipay, R.id.iv_left_icon})
    void click(View view) {
        // Both the back icon and the unbind button arrive here and are told apart by view ID; any
        // other ID is ignored.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_bind_alipay:
                showUnbindDialog();
                break;
            default:
                break;

        }
    }

    private void showUnbindDialog() {
        // The request is built inside the dialog listener, so nothing is sent until the user
        // answers the dialog.
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
            getString(R.string.common_ok),
            getString(R.string.common_cancel),
            getString(R.string.wallet_020), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ApiRequests2.bindAccountType(1)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                // The response is assumed to be a JSONObject. If datas is absent,
                                // optJSONObject returns null and it is read as a failure.
                                JSONObject obj = (JSONObject) response;
                                JSONObject jsonObject = obj.optJSONObject("datas");
                                // optBoolean returns false when result is absent or cannot be read
                                // as a boolean, so only a readable true counts as success.
                                boolean data = jsonObject != null && jsonObject.optBoolean("result");
                                if (data) {
                                    ToastUtils.showToastRes(R.string.wallet_070);
                                    // Code CODE_ALIPAY_ACCOUNT_UNBOUND tells listeners that the binding changed, so they
                                    // can refresh before this screen closes.
                                    EventBus.getDefault()
                                        .post(new RequestCodes.PlainEvent(RequestCodes.CODE_ALIPAY_ACCOUNT_UNBOUND));
                                    finish();
                                } else {
                                    ToastUtils.showToastRes(R.string.wallet_071);
                                }
                            }
                        })
                        .execute();
                }
            }).show();
    }

    @Override
    protected void initData() {
        // A missing extra gives null, and setText(null) leaves the view empty.
        String bindAlipayName = getIntent().getStringExtra("intent_key_alipay_name");
        String bindAlipayAccount = getIntent().getStringExtra("intent_key_alipay_account");
        mEtBindAlipayAccount.setText(bindAlipayAccount);
        mEtBindAlipayName.setText(bindAlipayName);
        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_unbind_alipay;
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
