/*
 * Used when an entered participant has entry status 3 at entry stage 2. The entry id from the
 * response is wrapped in a new JSON object and re-submitted through createActiEntry, with
 * ToastResultCallback reporting the outcome.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.http.ApiRequests2;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpCheckCallback extends HttpCallback {
    final SignUpInfoCallback callback;

    SignUpCheckCallback(SignUpInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        JSONObject datas = ((JSONObject) result).optJSONObject("datas");
        //重新报名，但是没有填写报名信息
        JSONObject signUpObj = new JSONObject();
        try {
            signUpObj.put("id", datas.optString("id"));
            ApiRequests2.createActiEntry(signUpObj)
                    .setListener(new ToastResultCallback(this)).execute();
        } catch (JSONException e) {
            // A failed put is only printed, so no request is sent.
            e.printStackTrace();
        }
    }
}
