/*
 * Holds one shared thread pool and a Handler on the main looper, so callers can run work in the
 * background or post it back to the UI thread. getInstance lazily builds the process-wide instance
 * with default sizes, while the public constructor builds independent pools. BackgroundTask uses
 * both halves: executeTask stores its parameter and hands it to the pool, the task later re-posts
 * itself through post, and remove can undo either step. The getters and setters pass straight
 * through to the ThreadPoolExecutor, with keep-alive always in milliseconds.
 */
package com.fenmeren.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors
{
    /**
     * Twice the processor count plus one; on a 4-core device this gives 9 core threads.
     */
    private static int defaultCorePoolSize = Runtime.getRuntime().availableProcessors()*2+1;
    private static int defaultMaxPoolSize = Integer.MAX_VALUE;
    private static int defaultKeepAlive = 5000;

    private static volatile AppExecutors instance = null;

    protected ThreadPoolExecutor executor;


    /**
     * 在UI主线程执行
     */
    protected Handler mainHandler;


    protected AppExecutors() {
        this(defaultCorePoolSize, defaultMaxPoolSize, defaultKeepAlive);
    }



    /**
     * 获取实例对象
     * Get the AppExecutors instance.
     *
     * @return AppExecutors
     */
    public static AppExecutors getInstance()
    {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the synchronized block.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    /**
     * 在UI主线程执行
     */
    public synchronized void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 在UI主线程执行
     */
    public synchronized void postDelayed(Runnable runnable, long delayMilli) {
        mainHandler.postDelayed(runnable, delayMilli);
    }

    public synchronized <Param, Result> void executeTask(Param param, BackgroundTask<Param,Result> task) {
        // The parameter is stored before the task reaches the pool, because run reads it on the
        // worker thread.
        task.param = param;
        executor.execute(task);
    }

    public synchronized void execute(Runnable runnable) {
        executor.execute(runnable);
    }



    public synchronized void cancelPost(Runnable  runnable) {
        mainHandler.removeCallbacks(runnable);
    }


    public synchronized void remove(Runnable runnable)
    {
        // ThreadPoolExecutor.remove only drops a task still waiting in its queue; a BackgroundTask
        // may also be pending on the main handler for onPostExecute, so that posting is removed
        // too.
        executor.remove(runnable);
        if(runnable instanceof BackgroundTask)cancelPost(runnable);
    }

    public AppExecutors(int corePoolSize, int maxPoolSize, int keepAlive)
    {
        mainHandler = new Handler(Looper.getMainLooper());
        // The LinkedBlockingQueue is unbounded, so once all core threads are busy new tasks queue
        // up instead of starting threads beyond the core size.
        executor = new ThreadPoolExecutor(corePoolSize,
                maxPoolSize, keepAlive, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException
    {
        executor.awaitTermination(timeout, unit);
    }

    // Attributes properties
    public int getCorePoolSize()
    {
        return executor.getCorePoolSize();
    }

    public long getKeepAliveTime()
    {
        return executor.getKeepAliveTime(TimeUnit.MILLISECONDS);
    }

    public int getMaximumPoolSize()
    {
        return executor.getMaximumPoolSize();
    }

    /**
     * Can be used to access the Executor - currently it is an internal protected parameter.
     * @return ThreadPoolExecutor
     */
    protected ThreadPoolExecutor getExecutor()
    {
        return executor;
    }

    public void setCorePoolSize(int corePoolSize)
    {
        executor.setCorePoolSize(corePoolSize);
    }

    public void setKeepAliveTime(long keepAlive)
    {
        executor.setKeepAliveTime(keepAlive, TimeUnit.MILLISECONDS);
    }

    public void setMaximumPoolSize(int maxPoolSize)
    {
        executor.setMaximumPoolSize(maxPoolSize);
    }
}
