/*
 * Handles the push SDK's callbacks. A new client id is registered with the server through
 * ApiRequests2. A pass-through payload is read as a JSON string and opened at once when a
 * MainActivity or LoginActivity is alive; otherwise the app is launched carrying the payload.
 * openPushMessage routes on the payload's "type", either to an in-app screen chosen by item type
 * or to UrlUtils for a link. A notification arriving only posts a refresh event over EventBus.
 */
package com.renmevik.oswn_android.ui.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginActivity;
import com.renmevik.oswn_android.utils.UrlUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // Null or empty ids are skipped, so registration runs only with an id the SDK has actually
        // issued.
        if (!TextUtils.isEmpty(clientId)) {
            ApiRequests2.registerClient(clientId).execute();
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        // The bytes are decoded with the platform default charset and passed on unparsed; parsing
        // happens in openPushMessage.
        String pushUrl = new String(payload);
        try {
            // A MainActivity or LoginActivity in the tracked list means the UI is up and the
            // payload can be routed now; with neither, the app has to be started first.
            List<Activity> list = ActivityRouter.getInstance().getActivities();
            int count = 0;
            for (Activity activity : list) {
                if (activity instanceof MainActivity || activity instanceof LoginActivity) count +=  1;
            }
            if (count > 0) {
                openPushMessage(pushUrl);
            } else {
                // A null launch intent means the package has no launcher entry, and the message is
                // then dropped.
                Intent launcherIntent = context.getPackageManager().getLaunchIntentForPackage("com.renmevik.oswn_android");
                if (launcherIntent != null) {
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                    // context.
                    launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // The payload rides in a nested Bundle: extra "pushMsg", key "pushUrl".
                    Bundle data = new Bundle();
                    data.putString("pushUrl", pushUrl);
                    launcherIntent.putExtra("pushMsg", data);
                    context.startActivity(launcherIntent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen a push payload names: called while the app runs, and by MainActivity for
     * the payload that cold-started it (LaunchActivity hands it on as "pushUrl").
     */
    public static void openPushMessage(String pushUrl) throws JSONException {
        if (TextUtils.isEmpty(pushUrl)) {
            return;
        }
        // Payloads that are not valid JSON throw JSONException, so nothing is opened. optInt
        // returns 0 for a missing "type", and neither branch handles that case.
        JSONObject jo = new JSONObject(pushUrl);
        int type = jo.optInt("type");
        if (type == 1) {
            JSONObject contentObj = jo.optJSONObject("content");
            int itemType = contentObj.optInt("itemType");
            String id = contentObj.optString("itemId");
            // itemType picks the screen for itemId; 5 and any unlisted value open nothing.
            // Example: {"type":1,"content":{"itemType":2,"itemId":"7"}} opens article 7.
            switch (itemType) {
                case 1:
                    AppRouter.openGroup(id);
                    break;
                case 2:
                    AppRouter.openArticle(id);
                    break;
                case 3:
                    AppRouter.openEvent(id);
                    break;
                case 4:
                    AppRouter.openUserCenter(id);
                    break;
                case 6:
                    AppRouter.openGroupNotice(id);
                    break;
            }
        } else if (type == 2) {
            JSONObject contentObj = jo.optJSONObject("content");
            String url = contentObj.optString("url");
            UrlUtils.dispatchUrl(url);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Posts MainRefreshEvent with code 100 for MainActivity's subscribers; clicked
        // notifications are not handled in this class.
        EventBus.getDefault().post(new MainActivity.MainRefreshEvent(100));
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

}
