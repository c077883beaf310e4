/*
 * Builds and runs one OkHttp call on the shared client and relays its life cycle to an
 * IHttpCallback on the main thread. A caller chains setters for url, method, params, headers,
 * response handler and callback, then calls execute(). execute() tags the request, posts the start
 * event and enqueues a GET, POST, PUT or DELETE call whose Callback is the MSHttpResponseHandler.
 * On OkHttp's worker thread that handler calls the fire methods; each posts a Message to a
 * main-looper Handler. handleMessage turns each Message into the matching protected hook, which
 * subclasses may override and which forwards to the callback.
 */
package com.fenmeren.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.IntDef;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.fenmeren.thread.AppExecutors;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MSHttpRequest implements Handler.Callback {
    private static final String TAG = "HttpRequest";
    /**
     * Message what codes; each fire method posts one of them and handleMessage switches on the
     * same values.
     */
    private static final int MSG_START = 0;
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_SUCCESS = 3;
    private static final int MSG_FAILED = 4;
    private static final int MGS_CANCEL = 5;
    private static final int MGS_FINALLY = 6;
    private static final int MSG_UPPROGRESS = 7;

    /**
     * Every request uses this one instance, so setTimeout and cancel(Object) affect all requests,
     * not just this one.
     */
    private static final OkHttpClient mOkHttpClient = MSHttpClient.getInstance();

    /**
     * 定义注解 可选方法
     */
    @IntDef({GET, POST, PUT, DELETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
    }

    /**
     * Method codes; mMethod starts as GET.
     */
    public static final int GET = 0x0;
    public static final int POST = 0x1;
    public static final int PUT = 0x2;
    public static final int DELETE = 0x3;

    @Method
    private int mMethod = GET;
    private String url;
    /**
     * Used by cancel() to find the call; execute() fills in a default when it is still null.
     */
    private Object mTag = null;

    private Context mContext;
    private Call mCall;
    private Request.Builder mRequestBuilder;
    private RequestParams mRequestParams;
    private MSHttpResponseHandler mResponseHandler;
    private IHttpCallback mCallback;
    /**
     * Written on the main thread by handleMessage just before onSuccess or onFailure runs, so
     * getResponseResult can be read inside those hooks.
     */
    protected MSHttpResponseHandler.ParseResult mResult;
    /**
     * Bound to the main Looper with this object as its Callback, so the fire methods can be called
     * from any thread.
     */
    private Handler mMainThreadHandler;

    /**
     * Default cache control forces a network fetch and stores nothing; setCacheControl replaces
     * it. Params start non-empty, so executeRealRequest can call appendCommonParams.
     */
    protected MSHttpRequest() {
        mRequestParams = new RequestParams();
        mRequestBuilder = new Request.Builder();
        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        cacheBuilder.noCache();//不使用缓存，全部走网络
        cacheBuilder.noStore();//不使用缓存
        mRequestBuilder.cacheControl(cacheBuilder.build());
        mMainThreadHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Order matters: the subclass hook runs first so it can adjust fields before they are read,
     * the handler is linked so it can fire events back, and the tag is set before the request is
     * built.
     */
    public void execute() {
        onExecuteBefore();
        if (mResponseHandler == null) {
            throw new NullPointerException("you must set a handler to handle response");
        }
        mResponseHandler.setRequest(this);
        if (mTag == null) {
            // Default tag is the url, then " on ", then the current epoch milliseconds.
            mTag = String.format("%s on %s", url, System.currentTimeMillis());
        }
        mRequestBuilder.tag(mTag);
        mRequestBuilder.addHeader("User-Agent", "myAppClient Android Client");

        // Posting MSG_START before enqueueing puts it ahead, in the main queue, of any message the
        // worker thread posts for this call.
        fireOnStart();
        executeRealRequest();
    }


    /**
     * Before execute() with no setTag, mTag is null.
     */
    public void cancel() {
        cancel(mTag);
    }


    /**
     * OkHttp's cancel runs off the main thread: from the main Looper it is handed to AppExecutors,
     * otherwise it runs inline. A cancelled call reaches MSHttpResponseHandler.onFailure, which
     * reports onCancel and then onFinally.
     */
    public static void cancel(final Object tag) {
        Runnable cancelTask = new Runnable() {
            public void run() {
                mOkHttpClient.cancel(tag);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppExecutors.getInstance().execute(cancelTask);
        } else {
            cancelTask.run();
        }
    }

    public MSHttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }


    public MSHttpRequest setMethod(@Method int method) {
        this.mMethod = method;
        return this;
    }

    @Method
    public int getMethod() {
        return mMethod;
    }


    /**
     * Must be called before execute() to replace the generated default tag.
     */
    public MSHttpRequest setTag(Object tag) {
        this.mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }


    /**
     * params must be non-null by execute(), because executeRealRequest calls appendCommonParams on
     * it without a null check.
     */
    public MSHttpRequest setRequestParams(RequestParams params) {
        this.mRequestParams = params;
        return this;
    }

    public RequestParams getRequestParams() {
        return mRequestParams;
    }

    /**
     * 0 when no handler is set, or before any response has arrived, since the handler's status
     * starts at 0.
     */
    public int getHttpStatusCode() {
        return mResponseHandler != null ? mResponseHandler.getHttpStatusCode() : 0;
    }

    public MSHttpRequest setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public MSHttpRequest setResponseHandler(MSHttpResponseHandler responseHandler) {
        this.mResponseHandler = responseHandler;
        return this;
    }


    public MSHttpRequest setCallback(IHttpCallback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * Sets connect, read and write timeouts on the shared client, in milliseconds, for every later
     * request; for example, 15000 means 15 seconds each.
     */
    public MSHttpRequest setTimeout(long timeout) {
        mOkHttpClient.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        mOkHttpClient.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        mOkHttpClient.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * header() replaces any earlier value of the same name, while addHeader below appends another
     * value.
     */
    public MSHttpRequest setHeader(String key, String value) {
        mRequestBuilder.header(key, value);
        return this;
    }

    public MSHttpRequest addHeader(String key, String value) {
        mRequestBuilder.addHeader(key, value);
        return this;
    }

    /**
     * Each entry goes through header(), so it replaces earlier values for that name.
     */
    public MSHttpRequest setHeaders(Map<String, String> header) {
        for (Map.Entry<String, String> stringStringEntry : header.entrySet()) {
            mRequestBuilder.header(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return this;
    }

    public MSHttpRequest setCacheControl(CacheControl cacheControl) {
        mRequestBuilder.cacheControl(cacheControl);
        return this;
    }

    /**
     * Hook run at the start of execute() before any field is read; execute() ignores the returned
     * value.
     */
    protected boolean onExecuteBefore() {
        return true;
    }

    /**
     * Common params are appended before the body or query is built. Attached files force POST
     * whatever method was set; for example, setMethod(PUT) with a file sends a POST.
     */
    private void executeRealRequest() {
        int method = mMethod;
        mRequestParams.appendCommonParams();
        if (mRequestParams.hasFiles()) {
            method = POST;
        }
        // A method value outside the four codes matches no case, so nothing is enqueued and only
        // onStart is delivered.
        switch (method) {
            case GET:
                get();
                break;

            case POST:
                post();
                break;

            case PUT:
                put();
                break;
            case DELETE:
                delete();
                break;
        }
    }

    private void get() {
        if (mRequestParams != null) {
            // url itself is reassigned, so executing the same instance again appends the query
            // string a second time.
            url = String.format("%s%s", url, mRequestParams.toQueryString());
        }
        Request get = mRequestBuilder.url(url).get().build();
        mCall = mOkHttpClient.newCall(get);
        mCall.enqueue(mResponseHandler);
    }

    private void post() {
        RequestBody body = null;
        if (mRequestParams != null) {
            body = mRequestParams.toRequestBody();
        }
        // Only POST bodies are wrapped, so PUT and DELETE report no upload progress.
        RequestBody requestBody = wrapRequestBody(body);
        Request post = mRequestBuilder.url(url).post(requestBody).build();
        mCall = mOkHttpClient.newCall(post);
        mCall.enqueue(mResponseHandler);
    }

    private void put() {
        RequestBody body = null;
        if (mRequestParams != null) {
            body = mRequestParams.toRequestBody();
        }
        Request put = mRequestBuilder.url(url).put(body).build();
        mCall = mOkHttpClient.newCall(put);
        mCall.enqueue(mResponseHandler);
    }

    private void delete() {
        RequestBody body = null;
        if (mRequestParams != null) {
            body = mRequestParams.toRequestBody();
        }
        Request delete = mRequestBuilder.url(url).delete(body).build();
        mCall = mOkHttpClient.newCall(delete);
        mCall.enqueue(mResponseHandler);
    }

    /**
     * Progress is bytesWritten divided by contentLength as a float; for example, 512 of 2048 gives
     * 0.25. The done flag is set when the two are equal. A zero contentLength gives NaN or
     * Infinity under float division.
     */
    public RequestBody wrapRequestBody(RequestBody requestBody) {
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody);
        progressRequestBody.setListener(new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long contentLength, long networkSpeed) {
                ProgressModel progressInfo = new ProgressModel(bytesWritten, contentLength, bytesWritten * 1.0f / contentLength, networkSpeed, bytesWritten == contentLength);
               fireOnUpProgress(progressInfo);
            }
        });
        return progressRequestBody;
    }

    /**
     * Used by the response handler to tell a cancellation from a network error; null until a call
     * is enqueued.
     */
    @Nullable
    Call getCall() {
        return mCall;
    }

    @Nullable
    public MSHttpResponseHandler.ParseResult getResponseResult() {
        return mResult;
    }

    public void fireOnStart() {
        Message message = mMainThreadHandler.obtainMessage(MSG_START);
        message.sendToTarget();
    }

    /**
     * The longs are cast to int to fit Message arg1 and arg2, so values above Integer.MAX_VALUE
     * wrap. An unknown length arrives as -1.
     */
    public void fireOnProgress(long read, long length) {
        Message message = mMainThreadHandler.obtainMessage(MSG_PROGRESS, (int) read, (int) length);
        message.sendToTarget();
    }

    public void fireOnUpProgress(ProgressModel progressInfo) {
        Message message = mMainThreadHandler.obtainMessage(MSG_UPPROGRESS, progressInfo);
        message.sendToTarget();
    }

    public void fireOnFinish() {
        Message message = mMainThreadHandler.obtainMessage(MSG_FINISH);
        message.sendToTarget();
    }

    public void fireOnSuccess(MSHttpResponseHandler.ParseResult result) {
        Message message = mMainThreadHandler.obtainMessage(MSG_SUCCESS, result);
        message.sendToTarget();
    }

    public void fireOnFailure(MSHttpResponseHandler.ParseResult result) {
        Message message = mMainThreadHandler.obtainMessage(MSG_FAILED, result);
        message.sendToTarget();
    }

    public void fireOnCancel() {
        Message message = mMainThreadHandler.obtainMessage(MGS_CANCEL);
        message.sendToTarget();
    }

    void fireOnFinally() {
        Message message = mMainThreadHandler.obtainMessage(MGS_FINALLY);
        message.sendToTarget();
    }

    /**
     * Returns true so the Handler does not go on to its own handleMessage. The result is stored in
     * mResult before the hook runs.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                onStart();
                break;

            case MSG_PROGRESS:
                onProgress(msg.arg1, msg.arg2);
                break;

            case MSG_FINISH:
                onFinish();
                break;

            case MSG_SUCCESS: {
                mResult = (MSHttpResponseHandler.ParseResult) msg.obj;
                // code reaches the hook, but the default onSuccess forwards only data; a subclass
                // can read code by overriding it.
                onSuccess(mResult.data, mResult.code);
                break;
            }
            case MSG_UPPROGRESS: {
                ProgressModel progressInfo = (ProgressModel) msg.obj;
                onUpProgress(progressInfo.getCurrentBytes(), progressInfo.getContentLength(), progressInfo.getCurrentProgress(), progressInfo.getNetworkSpeed());
                break;
            }

            case MSG_FAILED: {
                mResult = (MSHttpResponseHandler.ParseResult) msg.obj;
                onFailure(mResult.exception, mResult.data);
                break;
            }
            case MGS_CANCEL:
                onCancel();
                break;

            case MGS_FINALLY:
                onFinally();
                break;
        }
        return true;
    }

    /**
     * Each hook forwards only when a callback is set; a subclass override that skips super stops
     * that event from reaching the callback.
     */
    @MainThread
    protected void onStart() {
        if (mCallback != null) {
            mCallback.onStart(this);
        }
    }

    @MainThread
    protected void onProgress(long read, long length) {
        if (mCallback != null) {
            mCallback.onProgress(this, read, length);
        }
    }

    @MainThread
    protected void onUpProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        if (mCallback != null) {
            mCallback.onUpProgress(this, currentSize, totalSize, progress, networkSpeed);
        }
    }

    @MainThread
    protected void onFinish() {
        if (mCallback != null) {
            mCallback.onFinish(this);
        }
    }

    @MainThread
    protected void onSuccess(Object data, String code) {
        if (mCallback != null) {
            mCallback.onSuccess(this, data);
        }
    }

    @MainThread
    protected void onFailure(MSHttpException e, @Nullable Object data) {
        if (mCallback != null) {
            mCallback.onFailure(this, e, data);
        }
    }

    @MainThread
    protected void onCancel() {
        if (mCallback != null) {
            mCallback.onCancel(this);
        }
    }

    @MainThread
    protected void onFinally() {
        if (mCallback != null) {
            mCallback.onFinally(this);
        }
    }
}
