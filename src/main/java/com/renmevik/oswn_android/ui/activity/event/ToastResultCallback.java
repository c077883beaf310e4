/*
 * Reports the result of re-submitting a sign-up, then reloads the event's status bar.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.json.JSONObject;

class ToastResultCallback extends HttpCallback {
    final SignUpCheckCallback checkCallback;

    ToastResultCallback(SignUpCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        JSONObject data = ((JSONObject) result).optJSONObject("datas");
        // Type 0, including a missing type that optInt reads as 0, shows event_048; any other
        // value shows event_047.
        if (data.optInt("type") == 0) {
            ToastUtils.showToastRes(R.string.event_048);
        } else {
            ToastUtils.showToastRes(R.string.event_047);
        }
        // Reached through the check callback back to SignUpInfoCallback's activity, and runs after
        // either toast.
        checkCallback.callback.activity.loadBarStatus();
    }
}
