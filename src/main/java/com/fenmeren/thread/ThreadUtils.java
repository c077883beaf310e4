/*
 * Static wrappers around Object wait and notify and Thread.sleep; each wait or notify takes the
 * lock's monitor itself, so callers need not hold it first.
 */
package com.fenmeren.thread;

public class ThreadUtils
{
    /**
     * 唤醒一个阻塞在该lock对象上的线程
     */
    public static void notifyOne(Object lock)
    {
        synchronized (lock) {
            lock.notify();
        }
    }

    public static void notifyAll(Object lock)
    {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public static void waitForever(Object lock)
    {
        synchronized (lock) {
            try {
                // Any exception, including an interrupt, is caught and ignored, and a wait may
                // also wake spuriously, so callers must recheck their condition after it returns.
                lock.wait();
            } catch (Exception e) {
            }
        }
    }

    public static void waitFor(Object lock, long timeoutMillis)
    {
        synchronized (lock) {
            try {
                lock.wait(timeoutMillis);
            } catch (Exception e) {
            }
        }
    }

    public static void waitForNanos(Object lock, long timeoutMillis, int nanos)
    {
        synchronized (lock) {
            try {
                lock.wait(timeoutMillis, nanos);
            } catch (Exception e) {
            }
        }
    }

    public static void sleep(long millis)
    {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    public static void sleepNanos(long millis, int nanos)
    {
        try {
            Thread.sleep(millis, nanos);
        } catch (Exception e) {
        }
    }
}
