/*
 * Starts the core on the executing thread and logs any Throwable as a warning instead of
 * rethrowing it.
 */
package com.zx.core;

public class CoreStartTask implements Runnable {
    @Override
    public void run() {
        try {
            CoreStarter.start();
        } catch (Throwable t) {
            Logger.logWarningCause(t);
        }
    }
}
