/*
 * Binds an email address to the account in two requests. The first asks whether the typed address
 * is already bound. The second requests the bind, using the password passed in under
 * "intent_key_pwd". A free address is bound at once and a confirmation dialog follows. An address
 * already bound elsewhere first needs the user's consent in a warning dialog. After a successful
 * bind, every open VerifyPhoneActivity is finished along with this screen.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.EmailUtils;

import java.util.List;

import org.json.JSONObject;

public class BindEmailActivity extends BaseTitleActivity {
    @BindView(R.id.et_email)
    EditText mEtEmail;

    /**
     * Read from the intent in initData. It is null when the extra is absent, and is sent as is
     * with the bind request.
     */
    private String password;

    @OnClick({R.id.bt_done, R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bt_done:
                submitEmail();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    private void submitEmail() {
        // The input is trimmed, so surrounding spaces do not fail the EmailUtils check. Empty or
        // invalid input only shows error_tip_006.
        final String email = this.mEtEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(email) && EmailUtils.isEmail(email)) {

            // 先判断邮箱绑定状态
            HttpRequest request = ApiRequests2.judgeEmailBound(email);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object result) {
                    // Status 1 leads to a direct bind, 2 to the warning dialog and 3 to the
                    // error_tip_037 toast. Any other value does nothing.
                    int status = ((JSONObject) result).optJSONObject("datas").optInt("result");
                    switch (status) {
                        case 1: // 邮箱未被绑定
                            // Passing true makes bindEmail confirm success with a dialog instead
                            // of a toast.
                            bindEmail(email, true);
                            break;
                        case 2:  // 邮箱已被绑定
                            showEmailInUseDialog(email);
                            break;
                        case 3:
                            ToastUtils.showToastRes(R.string.error_tip_037);
                            break;
                        default:
                            break;
                    }
                }
            });
            request.execute();

        } else {
            ToastUtils.showToastRes(R.string.error_tip_006);
        }
    }

    /**
     * Confirming this warning binds the address anyway, and success is then reported with a toast
     * only.
     */
    private void showEmailInUseDialog(final String email) {
        DialogUtils.buildAlertDialog(
                this,
                getString(R.string.user_025),
                getString(R.string.common_confirm),
                getString(R.string.common_cancel),
                getString(R.string.user_026),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        bindEmail(email, false);
                    }
                }).show();
    }

    /**
     * Both branches finish every VerifyPhoneActivity in the router's list and then this activity.
     * When showConfirmDialog is true, that happens only once the dialog button is pressed.
     */
    private void bindEmail(String email, final boolean showConfirmDialog) {
        // 绑定邮箱
        HttpRequest request = ApiRequests2.sendBindEmailCode(email, password);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object result) {
                if (showConfirmDialog) {
                    DialogUtils.buildAlertDialog(
                            BindEmailActivity.this,
                            getString(R.string.common_tip),
                            getString(R.string.common_confirm),
                            getString(R.string.common_cancel),
                            getString(R.string.user_024),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    List<Activity> activityList = ActivityRouter.getInstance().getActivities();

                                    for (Activity activity : activityList) {
                                        if (activity instanceof VerifyPhoneActivity) {
                                            activity.finish();
                                        }
                                    }

                                    BindEmailActivity.this.finish();
                                }
                            }
                    ).show();
                } else {
                    ToastUtils.showToastRes(R.string.user_024);
                    // 验证成功则返回用户信息页面

                    List<Activity> activityList = ActivityRouter.getInstance().getActivities();

                    for (Activity activity : activityList) {
                        if (activity instanceof VerifyPhoneActivity) {
                            activity.finish();
                        }
                    }

                    BindEmailActivity.this.finish();
                }
            }
        });
        request.execute();
    }

    @Override
    protected void initData() {
        super.initData();
        // Read here, in initData, so the password is in place before bindEmail sends it.
        password = getIntent().getStringExtra("intent_key_pwd");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_email;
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
        return R.string.user_023;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }
}
