/*
 * Handles the reply to the captcha-validation request that MailBindPhoneActivity.submitBind sends,
 * and decides whether the phone number gets bound. It reads the integer "type" from the "datas"
 * object. Type 1 binds at once, types 2 and 3 first ask the user in a dialog, type 4 only shows a
 * toast, and any other value does nothing. The phone and code are kept so that the later bindPhone
 * call sends exactly the pair that was validated.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.DialogInterface;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

class BindCheckCallback extends HttpCallback {

    /**
     * These fields are package-private because ConfirmClickListener reads them directly when the
     * user confirms.
     */
    final String phone;
    final String code;
    final MailBindPhoneActivity activity;

    BindCheckCallback(MailBindPhoneActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onSuccess(HttpRequest request, Object result) {
        // optJSONObject returns null when "datas" is absent, which is treated like type 0.
        JSONObject jsonDatas = ((JSONObject) result).optJSONObject("datas");
        if (jsonDatas == null) {
            return;
        }
        // optInt yields 0 when "type" is missing, so such a reply takes the no-op case 0.
        int type = jsonDatas.optInt("type");

        switch (type) {
            case 0:
                break;
            case 1:
                activity.bindPhone(phone, code);
                break;
            case 2:
                // When confirmed, this dialog calls ConfirmClickListener, which calls
                // activity.bindPhone with this callback's phone and code.
                DialogUtils.buildAlertDialog(activity,
                        activity.getString(R.string.user_028),
                        activity.getString(R.string.common_confirm),
                        activity.getString(R.string.common_cancel),
                        activity.getString(R.string.user_029),
                        new ConfirmClickListener(this)).show();
                break;

            case 3: {
                int platType = jsonDatas.optInt("platType"); // 平台类型  1微信，2 qq，3微博
                // platName stays null for any platType other than 1, 2 or 3, and is still passed
                // to the message format.
                String platName = null;
                if (platType == 1) {
                    platName = "微信";
                }
                else if (platType == 2) {
                    platName = "QQ";
                }
                else if (platType == 3) {
                    platName = "微博";
                }
                String oldNickname = jsonDatas.optString("oldNickname");
                String newNickname = jsonDatas.optString("newNickname");

                final String title = activity.getString(R.string.user_030_2);
                // The format arguments are, in order, the phone being bound, the old nickname, the
                // new nickname and the platform name.
                String msg = activity.getString(R.string.user_030_1, this.phone, oldNickname, newNickname, platName);
                DialogUtils.buildAlertDialog(activity,
                        activity.getString(R.string.common_tip),
                        title,
                        activity.getString(R.string.common_cancel),
                        msg,
                        (dialog, which) -> confirmBind(this.phone, this.code, dialog, which)).show();
                break;
            }
            case 4:
                ToastUtils.showToastRes(R.string.user_010_1);
                break;

            default:
                break;
        }
    }

    /**
     * The dialog and which arguments are ignored; only the stored phone and code matter.
     */
    private void confirmBind(String phone, String code, DialogInterface dialog, int which) {
        activity.bindPhone(phone, code);
    }

    @Override
    public void onFailure(HttpRequest request,
                        MSHttpException e,
                        @Nullable Object result) {
        // The base failure handling runs first, then the exception's message is shown as a toast.
        super.onFailure(request, e, result);
        ToastUtils.showToast(e.getMessage());
    }

}
