/*
 * Builds one OkHttp call from a URL, a method code, headers and RequestParams, sends it
 * asynchronously on a shared client, and passes every outcome to a RequestListener on the main
 * thread. A caller chains the setters, sets a ResponseHandler, then calls execute, which tags the
 * request, posts a start message and enqueues the built call with the ResponseHandler as its
 * callback. The ResponseHandler and the progress body call the send methods from worker threads.
 * Each send method posts a message to a Handler bound to the main looper, and handleMessage routes
 * it to the matching protected on-method, which subclasses may override, and from there to the
 * listener.
 */
package com.fenmeren.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenmeren.thread.AppExecutors;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class HttpRequest implements Handler.Callback {
    /**
     * http 请求方法
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestMethod {
    }

    private static final String TAG = "HttpRequest";

    // 请求方法：0 GET, 1 POST, 2 PUT, 3 DELETE
    public static final int STATE_IDLE = 0;
    /**
     * These codes are what setMethod expects and what dispatchByMethod switches on; a request with
     * any stream or file part is forced to STATE_RUNNING, the POST code.
     */
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    /**
     * Message codes for the main-thread handler: each send method posts one and handleMessage maps
     * it back. MSG_PROGRESS carries response-read progress in arg1 and arg2, while
     * MSG_UPLOAD_PROGRESS carries a ProgressModel from the request-body writer.
     */
    private static final int MSG_START = 0;
    private static final int MSG_PROGRESS = 1;

    private static final int MSG_CANCEL = 2;
    private static final int MSG_SUCCESS = 3;
    private static final int MSG_FAILURE = 4;

    private static final int MSG_RETRY = 5;
    private static final int MSG_FINISH = 6;
    private static final int MSG_UPLOAD_PROGRESS = 7;

    /**
     * One client serves all instances, so setTimeouts and cancelTag act on every request that
     * shares it.
     */
    private static final OkHttpClient CLIENT;

    static {
        CLIENT = HttpClientFactory.getClient();
    }

    /**
     * Set by the do-method that execute chooses and null until then; ResponseHandler.onFailure
     * reads it to see whether the call was canceled.
     */
    private Call call;
    private Context context;

    /**
     * Collects headers, cache control and the tag across the setters; the do-methods finish it
     * with the URL and the verb.
     */
    private Request.Builder requestBuilder;
    private RequestParams params;
    private int method;
    private ResponseHandler responseHandler;
    /**
     * Last result delivered through MSG_SUCCESS or MSG_FAILURE; null until either arrives.
     */
    protected ResponseHandler.ResponseResult result;
    private RequestListener listener;
    /**
     * Becomes the OkHttp request tag so cancelTag can find the call; execute fills in a default
     * when none was set.
     */
    private Object tag;
    private String url;
    /**
     * Bound to the main looper with this object as callback, so every on-method runs on the main
     * thread whichever thread posts the message.
     */
    private Handler handler;

    /**
     * Starts with method code 0 (GET), empty params, and cache control that forbids using or
     * storing cached responses until setClient replaces it.
     */
    protected HttpRequest() {
        method = STATE_IDLE;
        tag = null;
        params = new RequestParams();
        requestBuilder = new Request.Builder();
        handler = new Handler(Looper.getMainLooper(), this);
        CacheControl.Builder okBuilder = new CacheControl.Builder();
        okBuilder.noCache();
        okBuilder.noStore();
        requestBuilder.cacheControl(okBuilder.build());
    }

    /**
     * @param context 任意的 Context, 如果是Application 则不能设置setContext
     * @return
     */
    public HttpRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Writes into the current params object, so values added before setParams are lost with the
     * replaced object.
     */
    public HttpRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public HttpRequest setMethod(int method) {
        this.method = method;
        return this;
    }

    public HttpRequest setParams(RequestParams params) {
        this.params = params;
        return this;
    }

    public HttpRequest setHandler(ResponseHandler handler) {
        this.responseHandler = handler;
        return this;
    }

    public HttpRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest addHeader(String name, String value) {
        // Appends, so the same name given twice produces two header lines.
        requestBuilder.addHeader(name, value);
        return this;
    }

    public HttpRequest addHeaders(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // header() replaces any earlier values with the same name, unlike addHeader.
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
        return this;
    }


    /**
     * 设置超时
     *
     * @param timeout
     * @return
     */
    public HttpRequest setTimeouts(long timeout) {
        // Changes the shared client, so the timeout applies to every request made afterwards, not
        // only this one.
        CLIENT.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        CLIENT.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        CLIENT.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 取消请求
     */
    public void cancel() {
        // Cancels by tag, so any other call carrying the same tag is canceled too.
        cancelTag(tag);
    }

    /**
     * 取消指定 tag 的请求
     */
    public static void cancelTag(final Object tag) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CLIENT.cancel(tag);
            }
        };
        // On the main thread the cancel is handed to AppExecutors; on any other thread it runs
        // inline and is done before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppExecutors.getInstance().execute(runnable);
        } else {
            runnable.run();
        }
    }

    @NonNull
    Call getCall() {
        return call;
    }

    public Context getContext() {
        return context;
    }

    public int getStatusCode() {
        // 0 while no handler is set or no response has arrived.
        return responseHandler != null ? responseHandler.getStatusCode() : 0;
    }

    public int getMethod() {
        return method;
    }

    public RequestParams getParams() {
        return params;
    }

    @NonNull
    public ResponseHandler.ResponseResult getResult() {
        return result;
    }


    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    protected boolean canRetry() {
        return true;
    }

    /**
     * 网络请求
     */
    public void execute() {
        canRetry();
        // Throws NullPointerException before anything is posted or sent.
        Objects.requireNonNull(responseHandler, "you must set a handler to handle response");
        // The handler reports every outcome through this request's send methods, so it needs the
        // back-link first.
        responseHandler.setRequest(this);

        if (tag == null) {
            // A default tag from the URL and the current milliseconds keeps tags of the same URL
            // distinct when they are made in different milliseconds.
            tag = String.format("%s on %s", url, System.currentTimeMillis());
        }
        requestBuilder.tag(tag);
        // Appended on each call, so executing the same instance twice sends this header twice.
        requestBuilder.addHeader("User-Agent", "myAppClient Android Client");

        //to set up a start state, then do flowing request and judge its status with it
        sendStart();
        // The start message is posted before the call is enqueued, so onStart runs on the main
        // thread ahead of any message the response brings.
        dispatchByMethod();
    }

    private void dispatchByMethod() {
        int method = this.method;

        //a file is always posted with POST method
        if (params.hasFiles()) {
            method = STATE_RUNNING;
        }

        // A code outside 0 to 3 matches no case, so no call is made although the start message is
        // already posted.
        switch (method) {
            case STATE_IDLE:
                doGet();
                break;
            case STATE_RUNNING:
                doPost();
                break;
            case STATE_FAILED:
                doDelete();
                break;
            case STATE_DONE:
                doPut();
                break;
        }
    }


    private void doGet() {
        if (params != null) {
            // Replaces the url field itself: for example "/list" with {page=2} becomes
            // "/list?page=2", and getUrl then returns that.
            url = String.format("%s%s", url, params.toQueryString());
        }
        Request request = requestBuilder.url(url)
                .get()
                .build();
        call = CLIENT.newCall(request);
        // The ResponseHandler is the OkHttp callback; it runs on a worker thread and comes back
        // through the send methods.
        call.enqueue(responseHandler);
    }

    private void doPost() {
        RequestBody postBody = null;
        if (params != null) {
            postBody = params.toRequestBody();
        }
        // Only POST wraps its body, so only POST requests report send progress through
        // sendProgress.
        RequestBody requestBody = wrapWithProgress(postBody);

        Request request = requestBuilder.url(url)
                .post(requestBody)
                .build();
        call = CLIENT.newCall(request);
        call.enqueue(responseHandler);
    }


    private void doPut() {
        RequestBody body = null;
        if (params != null) {
            body = params.toRequestBody();
        }
        // The body goes out unwrapped, so PUT and DELETE report no send progress.
        Request request = requestBuilder.url(url)
                .put(body)
                .build();
        call = CLIENT.newCall(request);
        call.enqueue(responseHandler);
    }


    private void doDelete() {
        RequestBody body = null;
        if (params != null) {
            body = params.toRequestBody();
        }

        Request request = requestBuilder.url(url)
                .delete(body)
                .build();
        call = CLIENT.newCall(request);
        call.enqueue(responseHandler);

    }

    /**
     * trigger on ui thread when network error occurred
     */
    @MainThread
    protected void onError(MSHttpException error, @NonNull Object body) {
        // Each on-method returns early without a listener, so a request still runs and finishes
        // when none is set.
        if (listener == null) {
            return;
        }
        listener.onFailure(this, error, body);
    }

    /**
     * trigger on ui thread always after request successfully or not
     */
    @MainThread
    protected void onFinish() {
        if (listener == null) {
            return;
        }
        listener.onFinish(this);
    }

    @MainThread
    protected void onCancel2() {
        if (listener == null) {
            return;
        }
        listener.onCancel(this);
    }

    /**
     * trigger on ui thread
     *
     * @param current
     * @param total
     */
    @MainThread
    protected void onUploadProgress(long current, long total) {
        if (listener == null) {
            return;
        }
        // The listener receives total before current, both narrowed to int by sendUploadProgress.
        listener.onProgress(this, total, current);
    }

    /**
     * Example: 10000 bytes in all, 4000 done at 2000 bytes per second gives (10000 - 4000) / 2000
     * = 3 seconds left.
     */
    @MainThread
    protected void onDownloadProgress(long currentBytes, long contentLength, float currentProgress, long networkSpeed) {
        if (listener == null) {
            return;
        }
        // Seconds left at the current speed, or -1 while no speed is known.
        long timeLeft = networkSpeed > 0 ? (contentLength - currentBytes) / networkSpeed : -1;
        listener.onSpeed(this, contentLength, currentBytes, networkSpeed, timeLeft);
    }

    @MainThread
    protected void onRetry() {
        if (listener == null) {
            return;
        }
        listener.onRetry(this);
    }

    /**
     * do request online success
     *
     * @param object
     * @param contentType
     */
    @MainThread
    protected void onSuccess(Object object, String contentType) {
        if (listener == null) {
            return;
        }
        // contentType is received but not passed on to the listener.
        listener.onSuccess(this, object);
    }

    /**
     * trigger on ui thread before request start
     * it is to do some work like show a loading view
     */
    @MainThread
    protected void onStart() {
        if (listener == null) {
            return;
        }
        listener.onStart(this);
    }

    public HttpRequest setListener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Progress goes through sendProgress rather than straight to the listener because the body is
     * written on an OkHttp worker thread. Example: 512 of 2048 bytes gives progress 0.25 and done
     * false; done becomes true once the current count equals the length. With an unknown length of
     * -1 the ratio comes out negative.
     */
    public RequestBody wrapWithProgress(RequestBody requestBody) {
        ProgressRequestBody progressBody = new ProgressRequestBody(requestBody);
        progressBody.setListener(new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, long networkSpeed) {
                ProgressModel data = new ProgressModel(currentBytes, contentLength, (currentBytes * 1.0f / contentLength),
                        networkSpeed, currentBytes == contentLength);

                sendProgress(data);
            }
        });
        return progressBody;
    }

    public void retry() {
        // Only posts MSG_RETRY so onRetry runs on the main thread; the call itself is not sent
        // again.
        handler.obtainMessage(MSG_RETRY).sendToTarget();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FAILURE:
                result = (ResponseHandler.ResponseResult) msg.obj;
                onError(result.error, result.body);
                break;
            case MSG_FINISH:
                onFinish();
                break;
            case MSG_CANCEL:
                onCancel2();
                break;
            case MSG_SUCCESS:
                result = (ResponseHandler.ResponseResult) msg.obj;
                onSuccess(result.body, result.contentType);
                break;
            case MSG_START:
                onStart();
                break;
            case MSG_PROGRESS:
                onUploadProgress(msg.arg1, msg.arg2);
                break;
            case MSG_UPLOAD_PROGRESS:
                ProgressModel data = (ProgressModel) msg.obj;
                onDownloadProgress(data.getCurrentBytes(), data.getContentLength(), data.getCurrentProgress(),
                        data.getNetworkSpeed());
                break;
            case MSG_RETRY:
                onRetry();
                break;
            default:
                break;
        }
        return true;
    }

    public void sendFailure(final ResponseHandler.ResponseResult result) {
        handler.obtainMessage(MSG_FAILURE, result).sendToTarget();
    }

    void sendFinish() {
        handler.obtainMessage(MSG_FINISH).sendToTarget();
    }

    public void sendCancel() {
        handler.obtainMessage(MSG_CANCEL).sendToTarget();
    }

    public void sendUploadProgress(long current, long total) {
        // Both longs are narrowed to int to fit arg1 and arg2; ResponseHandler.readBytes calls
        // this after each chunk it reads from the response.
        handler.obtainMessage(MSG_PROGRESS, (int) current, (int) total).sendToTarget();
    }

    public void sendStart() {
        handler.obtainMessage(MSG_START).sendToTarget();
    }

    public void sendSuccess(final ResponseHandler.ResponseResult result) {
        handler.obtainMessage(MSG_SUCCESS, result).sendToTarget();
    }

    public void sendProgress(ProgressModel data) {
        // Called from the progress wrapper on the request body; the ProgressModel travels in
        // msg.obj.
        handler.obtainMessage(MSG_UPLOAD_PROGRESS, data).sendToTarget();
    }

    /**
     * 设置请求的缓存策略
     *
     * @param client
     * @return
     */
    public HttpRequest setClient(CacheControl client) {
        // Replaces the no-cache, no-store policy set in the constructor.
        requestBuilder.cacheControl(client);
        return this;
    }
}
