/*
 * Gives an empty body to each of the eight IHttpCallback methods, so a caller can subclass it and
 * override only the events it needs. MSHttpRequest calls these methods through its main-looper
 * Handler, so overrides run on the main thread.
 */
package com.fenmeren.net;

import androidx.annotation.Nullable;

public class HttpCallbackEmptyImplements implements IHttpCallback {
    @Override
    public void onStart(MSHttpRequest request) { }

    @Override
    public void onProgress(MSHttpRequest request, long read, long length) { }

    @Override
    public void onUpProgress(MSHttpRequest request, long currentSize, long totalSize, float progress, long networkSpeed) {}

    @Override
    public void onFinish(MSHttpRequest request) { }

    @Override
    public void onSuccess(MSHttpRequest request, Object data) { }

    @Override
    public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) { }

    @Override
    public void onCancel(MSHttpRequest request) { }

    @Override
    public void onFinally(MSHttpRequest request) { }
}
