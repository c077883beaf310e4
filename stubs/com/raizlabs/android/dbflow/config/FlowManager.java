// Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow, not served here): only its application context is used.
package com.raizlabs.android.dbflow.config;

import android.annotation.SuppressLint;
import android.content.Context;

public final class FlowManager {

    private FlowManager() {
    }

    /** The running application. */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static Context getContext() {
        try {
            // Found by reflection here; DBFlow returns the context given to FlowManager.init.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
