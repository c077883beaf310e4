/*
 * Static logging facade over one shared LogPrinter, set up once with a fixed tag, prefix, file-log
 * property, minimum level and debug off. Each static method forwards a priority, 2 for verbose and
 * 5 for warnings, plus an optional message and throwable. It swallows anything logging throws, so
 * callers never fail because of a log call.
 */
package com.zx.core;

public class Logger {

    /**
     * The Logger is created on first access to INSTANCE, which is when CoreRuntime.appContext is
     * read.
     */
    public static class Holder {
        public static final Logger INSTANCE = new Logger();
    }

    public final LogPrinter logger = new LogPrinter(CoreRuntime.appContext);

    public Logger() {
        logger.setTag("zx_tag");
        logger.setFileLogProperty("zx.fileLog");
        logger.setDebug(false);
        logger.setPrefix("zx");
        logger.setMinLevel(1);
    }

    public static void logVerbose(String str) {
        try {
            Holder.INSTANCE.logger.log(2, null, str, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void logWarning(String str) {
        try {
            Holder.INSTANCE.logger.log(5, null, str, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void logWarningWithCause(String str, Throwable tr) {
        try {
            Holder.INSTANCE.logger.log(5, null, str, tr);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void logWarningCause(Throwable tr) {
        try {
            Holder.INSTANCE.logger.log(5, null, null, tr);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
