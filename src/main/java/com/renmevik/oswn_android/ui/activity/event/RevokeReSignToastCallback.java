/*
 * Finishes the revoked-rater re-sign chain by reporting the result and refreshing the event's
 * status bar.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.json.JSONObject;

class RevokeReSignToastCallback extends HttpCallback {
    final RevokeRaterReSignCallback revokeCallback;

    RevokeReSignToastCallback(RevokeRaterReSignCallback revokeCallback) {
        this.revokeCallback = revokeCallback;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        JSONObject data = ((JSONObject) result).optJSONObject("datas");
        // Only type 0 shows a toast, and a missing type also reads as 0 through optInt.
        if (data.optInt("type") == 0) {
            ToastUtils.showToastRes(R.string.event_086);
        }
        // Reached through the re-sign callback's link back to the load callback and its activity;
        // it runs whether or not a toast showed.
        revokeCallback.callback.eventActivity.loadBarStatus();
    }
}
