package com.fenmeren.thread;

import java.lang.ref.WeakReference;

/**
 * User must extend this class and implement the abstract method `execute()`.
 *
 * When the class is put into the `TaskQueue`, it will maintain the reference of
 * itself to `queue`, which is the current `TaskQueue` object, so that you can cancel
 * the task by the key while it is actually running.
 *
 * The `key` of the task is what configured by user in `getKey()`, if it returns
 * null, the `key` will be randomly assigned by default.
 *
 * Just to remind, the class members `queue` and `key` are being used by
 * the `TaskQueue` itself, do not touch them in your code.
 */
abstract public class QueuedTask {

    /**
     * used by TaskQueue
     */
    WeakReference<TaskQueue> queue;
    /**
     * Assigned by TaskQueue.enqueue from getKey(), or a random UUID when that is null or empty.
     */
    String key;

    /**
     * removes the task from the running tasks of its queue
     */
    public final void cancel() {
        // A task that was never enqueued has neither field set, so cancel() then does nothing.
        if (queue != null && key != null) {
            queue.get().finish(key);
        }
    }

    /**
     * Executes the task.
     * @return true if the task is completed (automatically removed from the running tasks),
     *              false if the task stays running until `cancel()` or `TaskQueue.finish(key)` is called.
     */
    public abstract boolean execute();

    /**
     * user specify the key of the task
     * @return a the key of the task, null will be randomly assigned.
     */
    public String getKey() {
        // Null or empty gives a random UUID, so such tasks never replace or block one another.
        return null;
    }

}
