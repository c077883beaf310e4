/*
 * Runs core initialization on the executing thread and logs any Exception as a warning, while
 * Errors still propagate.
 */
package com.zx.core;

public class CoreInitTask implements Runnable {
    @Override
    public void run() {
        try {
            CoreInitializer.initialize();
        } catch (Exception e) {
            Logger.logWarningCause(e);
        }
    }
}
