/*
 * Declares the events that MSHttpRequest reports for one call; each is posted through a
 * main-looper Handler. For a response or an error, onFinish comes first, then onSuccess or
 * onFailure, and onFinally comes last. A cancelled call gets onCancel and then onFinally.
 */
package com.fenmeren.net;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

public interface IHttpCallback {

    @MainThread
    void onStart(MSHttpRequest request);

    @MainThread
    void onProgress(MSHttpRequest request, long read, long length);

    @MainThread
    void onUpProgress(MSHttpRequest request, long currentSize, long totalSize, float progress, long networkSpeed);

    @MainThread
    void onFinish(MSHttpRequest request);

    @MainThread
    void onSuccess(MSHttpRequest request, Object data);

    /**
     * data is whatever the response handler's parse produced before failing, and is null when no
     * body was parsed.
     */
    @MainThread
    void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data);

    @MainThread
    void onCancel(MSHttpRequest request);

    @MainThread
    void onFinally(MSHttpRequest request);
}
