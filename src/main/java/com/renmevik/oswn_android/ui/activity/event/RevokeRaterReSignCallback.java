/*
 * Re-submits a sign-up for a revoked rater. The id from the entry response is wrapped in a new
 * JSON object and sent to createActiEntry, whose answer RevokeReSignToastCallback reports.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.http.ApiRequests2;

import org.json.JSONException;
import org.json.JSONObject;

class RevokeRaterReSignCallback extends HttpCallback {
    final EventDetailLoadCallback callback;

    RevokeRaterReSignCallback(EventDetailLoadCallback callback) {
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
                    .setListener(new RevokeReSignToastCallback(this)).execute();
        } catch (JSONException e) {
            // A failed put is only printed; then no request is sent and the status bar is not
            // refreshed.
            e.printStackTrace();
        }
    }
}
