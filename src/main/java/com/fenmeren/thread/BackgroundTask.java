package com.fenmeren.thread;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

/**
 * A task that runs `doInBackground` on a background thread and then
 * delivers its result to `onPostExecute` on the UI thread.
 */
public abstract class BackgroundTask<Param, Result> extends QueuedTask
        implements Runnable
{
    /**
     * The parameter passed to `doInBackground`
     */
    @NonNull
    Param param;
    /**
     * The result from `doInBackground`
     */
    @NonNull
    Result result;

    /**
     * Executed on background thread.
     */
    @WorkerThread
    protected abstract
    @NonNull
    Result doInBackground(@NonNull Param param);

    /**
     * Executed on UI thread
     */
    @UiThread
    protected abstract void onPostExecute(@NonNull Result result);

    /**
     * On a background thread it runs `doInBackground` and posts itself to the
     * UI thread, where it runs `onPostExecute`.
     */
    @Override
    public final void run()
    {
        // The main-looper check selects the phase: off the UI thread it computes the result, and
        // on it it delivers the result. Posting `this` to the main handler makes run() come back
        // here on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            result = doInBackground(param);
            AppExecutors.getInstance().post(this);
        } else {
            onPostExecute(result);
            // The queue slot is freed only after onPostExecute, so the task counts as running
            // until its result is delivered.
            cancel();
        }
    }

    @Override
    public boolean execute()
    {
        run();
        // False keeps the task in its queue's running set until cancel() above releases it.
        return false;
    }
}
