package com.fenmeren.thread;

/**
 * Lets one thread at a time into a section.
 * `tryAcquire()` never waits; `acquire()` waits while another thread
 * holds the `Throttle`, until `release()` is called.
 *
 * Usage:
 * ```java
 * Throttle object;
 * void A() {
 *     if (object.acquire()) {
 *         object.doTheThing();
 *         object.release();
 *     }
 * }
 * void B() {
 *     if (object.acquire()) {
 *         object.doTheThing();
 *         object.release();
 *     }
 * }
 * ```
 *
 * If the calling is from the thread that holds it, `acquire()`
 * returns `false` without waiting.
 */
public class Throttle {

    /**
     * Null while free. It is written only while holding this object's monitor.
     */
    private Thread owner;

    /**
     * Clears the owner whichever thread calls it. It wakes one waiter, which then retries
     * tryAcquire().
     */
    public synchronized void release() {
        owner = null;
        this.notify();
    }

    public synchronized boolean tryAcquire() {
        if (owner != null) {
            return false;
        }
        owner = Thread.currentThread();
        return true;
    }

    /**
     * if the calling is the same thread, return false
     * if the calling is a different thread, wait for release
     */
    public boolean acquire() {
        synchronized (this) {
            if (null == owner) {
                // Calls into the same monitor. Java monitors are reentrant, so this does not
                // block.
                return tryAcquire();
            }

            // If the current thread has lock,
            // return false without wait.
            if (owner == Thread.currentThread()) {
                return false;
            }

            // Wait until it's available
            try {
                // Waits once, with no loop. After a wakeup, a spurious wakeup or an interruption
                // (printed and swallowed) it tries once. It returns false if another thread took
                // the Throttle first.
                this.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return tryAcquire();
        }
    }
}
