package com.fenmeren.thread;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A task queue running its tasks on the main thread, on its own thread pool
 * or on an `AppExecutors` pool.
 * Anytime a `QueuedTask` is put into, it is sorted into the 'Waiting' state.
 *
 * 'Waiting' -> starts to run once fewer than `maxRunning` tasks are running,
 *              then state changes to 'Running'
 * 'Running' -> if `execute()` returns false, the task stays 'Running' until
 *              finish(key) is called, so that the task removes from
 *              'Running' state.
 * 'Finished'-> removed from both 'Waiting' and 'Running'
 *
 * Once a task finished, TaskQueue moves new task from 'Waiting' to 'Running'
 * automatically.
 *
 * As we put a task into the queue, the queue checks whether its key is currently
 * running; if it is, the task is rejected. A waiting task with the same key is
 * replaced, otherwise the task is added to the end of the 'Waiting'-queue.
 * removeByKey(key) removes a task from the 'Waiting'-queue.
 */
public class TaskQueue {

    private final boolean mainThread;
    private AppExecutors taskExecutor;
    private ThreadPoolExecutor threadPool;
    /**
     * Counts every key in runningByKey, including tasks whose execute() returned false. Those hold
     * a slot until finish(key).
     */
    private int maxRunning = 3;
    /**
     * Maximum threads for this queue's own pool. The work queue is unbounded, so the pool keeps to
     * its single core thread.
     */
    private int poolSize = 2;
    /**
     * waiting keeps arrival order and waitingByKey finds entries by key. Both must always hold the
     * same Workers.
     */
    private ArrayDeque<Worker> waiting = new ArrayDeque<>(100);
    private HashMap<String, Worker> waitingByKey = new HashMap<>(50);
    /**
     * A key present here makes enqueue reject any new task with that key.
     */
    private HashMap<String, Worker> runningByKey = new HashMap<>();

    protected TaskQueue(boolean mainThread) {
        this.mainThread = mainThread;
        // A main-thread queue has no pool; dispatch posts its workers to the UI thread instead.
        if (!mainThread)
            threadPool = new ThreadPoolExecutor(1, poolSize, 5000,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    protected TaskQueue(AppExecutors pool) {
        this.mainThread = false;
        taskExecutor = pool;
    }

    public static TaskQueue newPoolQueue() {
        return new TaskQueue(false);
    }

    public static TaskQueue newExecutorQueue(AppExecutors pool) {
        return new TaskQueue(pool);
    }

    public static TaskQueue newMainQueue() {
        return new TaskQueue(true);
    }

    public int getRunningCount() {
       return runningByKey.size();
    }

    public int getMaxRunning() {
        return maxRunning;
    }

    public final boolean isMainThread() {
        return mainThread;
    }


    /**
     * Executes a queued task and then dispatches the next waiting one.
     */
    private class Worker implements Runnable {
        private QueuedTask task;

        @Override
        public void run() {
            // True or a thrown exception means done, so the slot is freed here. False leaves the
            // key running until finish(key) or cancel().
            boolean done = true;
            try {
                done = task.execute();
            } finally {
                if (done) {
                    synchronized (TaskQueue.this) {
                        runningByKey.remove(task.key);
                    }
                }
                // Called after every task, so each completion starts at most one waiting task.
                dispatch();
            }
        }


        private Worker(QueuedTask task) {
            this.task = task;
        }
    }

    /**
     * Moves at most one worker from waiting to running. The choice is made under the lock and the
     * handoff happens outside it, so the worker never runs while the queue is locked.
     */
    private void dispatch() {
        Worker current;
        synchronized (this) {
            if (waiting.size() == 0 || runningByKey.size() >= maxRunning) {
                return;
            }

            current = waiting.pollFirst();
            waitingByKey.remove(current.task.key);
            // Marked running before the Worker is handed off, so a finish(key) from inside the
            // task finds its key.
            runningByKey.put(current.task.key, current);
        }
        if (mainThread) {
            AppExecutors.getInstance().post(current);
        } else {
            if (threadPool != null) {
                threadPool.execute(current);
            } else if (taskExecutor != null) {
                taskExecutor.execute(current);
            }
        }
    }


    public boolean enqueue(@Nullable QueuedTask task) {
        String key;

        synchronized (this) {
            // getKey() is called while holding the queue lock.
            key = task.getKey();
            if (TextUtils.isEmpty(key)) {
                key = UUID.randomUUID().toString();
            }
            task.key = key;


            // The caller's task.key has already been set, but no Worker is stored for it.
            if (runningByKey.containsKey(key))
                return false;

            task.queue = new WeakReference<>(this);

            Worker exist = waitingByKey.get(key);
            if (exist != null) {
                // The newer task takes over the existing Worker and keeps its place in line; the
                // older task is dropped.
                exist.task = task;
            } else {
                Worker current = new Worker(task);
                waitingByKey.put(current.task.key, current);
                waiting.addLast(current);

            }
        }
        // Runs outside the lock, so a new task can start at once if a slot is free.
        dispatch();

        return true;

    }

    public void clear() {
        synchronized (this) {
            // Only waiting tasks are dropped; running tasks keep their slots until they finish.
            waiting.clear();
            waitingByKey.clear();

        }
    }

    public void cancelTask(@Nullable QueuedTask task) {
        // A task that was never enqueued has no key, so there is nothing to finish.
        if (TextUtils.isEmpty(task.key)) {
            return;
        }
        finish(task.key);
    }

    /**
     * Call this method to notify Queue a running task
     * is completed as planned.
     *
     * @param key to differ the task
     */
    public void finish(@Nullable String key) {
        synchronized (this) {
            // Removing an absent key does nothing, but dispatch still runs and may start a waiting
            // task.
            runningByKey.remove(key);
        }
        dispatch();
    }

    public int getPoolSize() {
        // Main and executor queues own no pool, so they report 0.
        if (threadPool == null) return 0;
        return poolSize;
    }

    public void removeTask(@Nullable QueuedTask task) {
        if (TextUtils.isEmpty(task.key)) {
            return;
        }
        removeByKey(task.key);
    }

    public void removeByKey(@Nullable String key) {
        synchronized (this) {
            // Affects waiting tasks only; a running task is released only by finish(key).
            Worker instance = waitingByKey.remove(key);
            if (instance != null) {
                waiting.remove(instance);
            }
        }
    }

    /**
     * @param poolSize values below 1 are taken as 0
     */
    public void setPoolSize(int poolSize) {
        if (poolSize < 1) {
            poolSize = 0;
        }
        this.poolSize = poolSize;
        if (threadPool != null) {
            threadPool.setMaximumPoolSize(poolSize);
        }
    }

    public void setMaxRunning(int max) {
        // A value of 0 makes dispatch start nothing, so enqueued tasks just wait.
        if (max < 1) max = 0;
        maxRunning = max;
    }
}
