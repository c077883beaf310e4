/*
 * Answers pending ZXIDListeners from one JSON response. For each zxid key, every listener gets
 * onSuccess with parseZxid of the key and data when code is 0, and onFailed with the code and
 * message otherwise. Each key's list is removed after notification, so a listener is answered
 * once.
 */
package com.zx.core;

import com.zx.sdk.api.ZXIDListener;

import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZxidListenerDispatcher extends ResponseHandler {

    public final ConcurrentHashMap<String, LinkedList<ZXIDListener>> zxidListeners =
            new ConcurrentHashMap<>();

    @Override
    public void handleResponse(String rspMsg) {
        try {
            JSONObject rsp = new JSONObject(rspMsg);
            int code = rsp.getInt("code");
            // optString returns an empty string when message is absent, so the failure path does
            // not throw.
            String message = rsp.optString("message");
            Set<String> zxids = zxidListeners.keySet();
            for (String zxid : zxids) {
                LinkedList<ZXIDListener> listeners = zxidListeners.get(zxid);
                for (ZXIDListener listener : listeners) {
                    if (code == 0) {
                        listener.onSuccess(parseZxid(zxid, rsp.getString("data")));
                    } else {
                        listener.onFailed(code, message);
                    }
                }
                zxidListeners.remove(zxid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
