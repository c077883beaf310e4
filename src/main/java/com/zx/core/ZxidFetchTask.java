/*
 * Requests a zxid from ZxidClient with an empty JSON body and the argument 2. When the callback's
 * response has code 0, it saves the data object's type and code through ZxidStore. Failures of the
 * request call or of parsing the response are logged as warnings.
 */
package com.zx.core;

import com.zx.module.base.Callback;

import org.json.JSONObject;

public class ZxidFetchTask implements Runnable {
    @Override
    public void run() {
        try {
            ZxidClient.Holder.INSTANCE.request(new JSONObject(), new Callback() {
                @Override
                public void callback(String msg) {

                    try {
                        JSONObject rsp = new JSONObject(msg);
                        int code = rsp.getInt("code");
                        // A non-zero code is ignored without logging.
                        if (code == 0) {
                            ZxidStore.save(rsp.getJSONObject("data").getString("type"),
                                    rsp.getJSONObject("data").getString("code"));
                        }
                    } catch (Throwable t) {
                        Logger.logWarningCause(t);
                    }
                }
            }, 2);
        } catch (Throwable t) {
            Logger.logWarningCause(t);
        }
    }
}
