/*
 * OkHttp callback that turns a finished call into messages on its HttpRequest; setRequest must be
 * called before the call runs, since every branch uses that request. On a 2xx response it reads
 * the whole body while reporting read progress, hands the bytes to the subclass's parseResponse,
 * and posts success or failure according to the result's error. A non-2xx status, an I/O error or
 * a parse exception posts a failure. After handling the outcome it posts sendFinish. It runs on
 * OkHttp's worker thread and reaches the main thread only through the send methods.
 */
package com.fenmeren.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.Util;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okio.BufferedSource;

public abstract class ResponseHandler implements Callback {

    protected HttpRequest request;
    public static final int BUFFER_SIZE = 2048;

    /**
     * onResponse treats a null error as success; the no-argument constructor leaves every field
     * null for parseResponse to fill in.
     */
    public static class ResponseResult {
        //Object 值不一定是 JSONObject 或 JSONArray
        @NonNull
        public Object body;
        @NonNull
        public MSHttpException error;
        @NonNull
        public String contentType;
        @NonNull
        public String url;

        public ResponseResult(MSHttpException exception) {
            error = exception;
        }

        public ResponseResult() {
        }
    }

    @WorkerThread
    protected byte[] readBytes(ResponseBody body) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // -1 when the server gives no length; that value is still passed on as the total.
        long total = body.contentLength();
        BufferedSource in = body.source();
        byte[] buffer = new byte[BUFFER_SIZE];
        int count = 0;
        long received = 0L;
        // Progress is reported after each chunk of up to BUFFER_SIZE bytes: for example, reads of
        // 2048, 2048 and 904 bytes report 2048, 4096 and 5000.
        while ((count = in.read(buffer)) != -1) {
            bout.write(buffer, 0, count);
            received += count;
            request.sendUploadProgress(received, total);
        }
        byte[] bytes = bout.toByteArray();
        Util.closeQuietly(bout);
        return bytes;
    }

    /**
     * parse response you want when request succeed
     *
     * @param bytes
     * @return
     */
    @WorkerThread
    protected abstract ResponseResult parseResponse(byte[] bytes);

    protected int statusCode = 0;

    public int getStatusCode() {
        return statusCode;
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        // Stored before the success check, so getStatusCode also returns error codes; it stays 0
        // when onFailure runs instead.
        statusCode = response.code();
        if (response.isSuccessful()) {
            try {
                ResponseResult result = parseResponse(readBytes(response.body()));
                if (result.error == null) {
                    // sendCancel is posted ahead of every outcome here, so the listener's onCancel
                    // runs before its success or failure callback, and onFinish comes last.
                    request.sendCancel();
                    request.sendSuccess(result);
                } else {
                    request.sendCancel();
                    request.sendFailure(result);
                }
            } catch (MSHttpException e) {
                request.sendCancel();
                request.sendFailure(new ResponseResult(e));
            } catch (IOException e) {
                request.sendCancel();
                request.sendFailure(new ResponseResult(new MSHttpException(e)));
            } finally {
                // Closed whether parsing succeeded or threw.
                Util.closeQuietly(response.body());
            }
        } else {
            Util.closeQuietly(response.body());
            request.sendCancel();
            request.sendFailure(new ResponseResult(new MSHttpException(response.code(), response.message())));
        }
        request.sendFinish();
    }

    @Override
    public final void onFailure(Request request, IOException e) {
        // this.request is the HttpRequest; the OkHttp request parameter is not used. A call
        // canceled through cancel or cancelTag posts retry and finish instead of a failure.
        if (this.request.getCall() != null && this.request.getCall().isCanceled()) {
            this.request.retry();
            this.request.sendFinish();
            return;
        }
        this.request.sendCancel();
        this.request.sendFailure(new ResponseResult(new MSHttpException(e)));
        this.request.sendFinish();
    }

    public ResponseHandler() {
    }
}
