/*
 * Stops the core on the executing thread and logs any Throwable as a warning instead of rethrowing
 * it.
 */
package com.zx.core;

public class CoreStopTask implements Runnable {
    @Override
    public void run() {
        try {
            CoreStopper.stop();
        } catch (Throwable t) {
            Logger.logWarningCause(t);
        }
    }
}
