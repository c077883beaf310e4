// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): no push server can be reached, so no client id is ever assigned.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** The id the push server gave this device; null, as there is no server. */
    public String getClientid(Context context) {
        return null;
    }
}
