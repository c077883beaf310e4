/*
 * Holds one process-wide application Context: init stores the given context's application context
 * once, and getInstance returns that holder, or null before init runs.
 */
package com.renmevik.oswn_android.utils;

import android.content.Context;

public class AppContext {
    private Context context;

    private AppContext(Context context) {
        this.context = context;
    }
    private static int slotB;
    private static int slotC;
    private static AppContext instance;
    private static int slotA;

    public static void init(Context context) {
        if (instance == null) {
            synchronized (AppContext.class) {
                // The second check inside the lock keeps two racing first calls from creating two
                // holders, and later init calls are ignored.
                if (instance == null) {
                    instance = new AppContext(context.getApplicationContext());
                }
            }
        }
    }

    public static AppContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
