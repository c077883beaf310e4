/*
 * Initializes CoreRuntime with the given context; on any Throwable it logs the failure and clears
 * state.initRunning, so the state no longer reports initialization as running.
 */
package com.zx.core;

import android.content.Context;

public class SdkInitTask implements Runnable {

    public final Context context;
    public final CoreState state;

    public SdkInitTask(CoreState state, Context context) {
        this.state = state;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            CoreRuntime.init(this.context);
        } catch (Throwable t) {
            ErrorLogger.logFailure(t, StringHelper.of("ZXCore init failed: "));
            state.initRunning.set(false);
        }
    }
}
