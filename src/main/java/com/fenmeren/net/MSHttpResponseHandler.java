/*
 * Serves as the OkHttp Callback for one MSHttpRequest. On OkHttp's worker thread it reads the
 * response body, passes the bytes to a subclass's parse(), and reports the outcome through the
 * request's fire methods, which move delivery to the main thread. setRequest must run before the
 * call completes; MSHttpRequest.execute does this before enqueueing. When no exception escapes, a
 * response or network error posts finish, then success or failure, then finally; a cancelled call
 * posts cancel, then finally.
 */
package com.fenmeren.net;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okio.BufferedSource;

public abstract class MSHttpResponseHandler implements Callback {
    public static final int BUFFER_SIZE = 2048;
    /**
     * Stays 0 until onResponse records the status of a response.
     */
    protected int mHttpStatusCode = 0;
    protected MSHttpRequest mRequest;

    /**
     * An exception of null means success; parse fills data, code and msg.
     */
    public static class ParseResult {
        @Nullable
        public MSHttpException exception;
        @Nullable
        public Object data;
        @Nullable
        public String code;
        @Nullable
        public String msg;

        public ParseResult() {
        }

        public ParseResult(MSHttpException e) {
            exception = e;
        }
    }

    public void setRequest(MSHttpRequest request) {
        this.mRequest = request;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        mHttpStatusCode = response.code();
        if (response.isSuccessful()) {
            try {
                byte[] content = read(response.body());
                ParseResult result = parse(content);
                if (result.exception == null) {
                    mRequest.fireOnFinish();
                    mRequest.fireOnSuccess(result);
                } else {
                    mRequest.fireOnFinish();
                    mRequest.fireOnFailure(result);
                }
            } catch (MSHttpException e) {
                mRequest.fireOnFinish();
                mRequest.fireOnFailure(new ParseResult(e));
            } catch (IOException e) {
                mRequest.fireOnFinish();
                mRequest.fireOnFailure(new ParseResult(new MSHttpException(e)));
            } finally {
                // Runs on every 2xx path, so the body is closed whether parsing succeeded or
                // threw.
                Util.closeQuietly(response.body());
            }
        } else {
            // The body of a non-2xx response is closed unread, and the failure carries the status
            // and reason, for example 404 and "Not Found".
            Util.closeQuietly(response.body());
            mRequest.fireOnFinish();
            mRequest.fireOnFailure(new ParseResult(new MSHttpException(response.code(), response.message())));
        }
        // Posted after either branch, so it reaches the main queue after the success or failure
        // message.
        mRequest.fireOnFinally();
    }

    @Override
    public final void onFailure(Request request, IOException e) {
        // The call's cancelled flag separates a cancellation from a real I/O error; a null call is
        // treated as an error.
        if (mRequest.getCall() != null && mRequest.getCall().isCanceled()) {
            mRequest.fireOnCancel();
            mRequest.fireOnFinally();
        } else {
            mRequest.fireOnFinish();
            mRequest.fireOnFailure(new ParseResult(new MSHttpException(e)));
            mRequest.fireOnFinally();
        }
    }

    @WorkerThread
    protected byte[] read(ResponseBody responseBody) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int read;
        int length = 0;
        int contentLength = (int) responseBody.contentLength();
        BufferedSource source = responseBody.source();
        byte data[] = new byte[BUFFER_SIZE];
        while ((read = source.read(data)) != -1) {
            output.write(data, 0, read);
            length += read;
            mRequest.fireOnProgress(length, contentLength);
        }
        byte[] array = output.toByteArray();
        Util.closeQuietly(output);
        return array;
    }

    /**
     * Must return a non-null result, because onResponse reads result.exception directly.
     */
    @WorkerThread
    protected abstract ParseResult parse(byte[] content);
}
