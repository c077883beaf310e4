/*
 * Delivers a zxid-change response to the registered ZXIDChangedListeners, which are grouped by
 * zxid key. handleResponse parses the JSON, and only when code is 0 does it pass each listener
 * parseZxid of its key and the data string. After each key's pass its listeners are removed, so
 * registrations are one-shot.
 */
package com.zx.core;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZxidChangedDispatcher extends ResponseHandler {

    public final ConcurrentHashMap<String, LinkedList<ZXIDChangedListener>> zxidChangedListeners =
            new ConcurrentHashMap<>();

    @Override
    public void handleResponse(String rspMsg) {
        try {
            JSONObject rsp = new JSONObject(rspMsg);
            // If code is missing or not an int, JSONException skips dispatch and leaves every
            // registration in place.
            int code = rsp.getInt("code");
            Set<String> zxids = zxidChangedListeners.keySet();
            for (String zxid : zxids) {
                LinkedList<ZXIDChangedListener> listeners = zxidChangedListeners.get(zxid);
                for (ZXIDChangedListener listener : listeners) {
                    if (code == 0) {
                        // data is read for each listener; if it is absent the exception ends the
                        // loop, leaving this key and the later keys registered.
                        listener.onChange(parseZxid(zxid, rsp.getString("data")));
                    }
                }
                zxidChangedListeners.remove(zxid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
