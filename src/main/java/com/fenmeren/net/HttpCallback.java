/*
 * A do-nothing implementation of all eight RequestListener callbacks. A caller can subclass it and
 * override only the events it needs, such as onSuccess and onFailure, instead of implementing
 * every method.
 */
package com.fenmeren.net;

import androidx.annotation.Nullable;

/**
 * Description:HTTP请求回调
 * <br>
 */
public class HttpCallback implements RequestListener {

    @Override
    public void onStart(HttpRequest request) {

    }

    @Override
    public void onProgress(HttpRequest request, long totalLength, long downloadLength) {

    }

    @Override
    public void onRetry(HttpRequest request) {

    }

    @Override
    public void onSpeed(HttpRequest request, long totalLength, long downloadLength, float speed, long timeLeft) {

    }

    @Override
    public void onCancel(HttpRequest request) {

    }

    @Override
    public void onFinish(HttpRequest request) {

    }

    @Override
    public void onSuccess(HttpRequest request, Object response) {

    }

    @Override
    public void onFailure(HttpRequest request, MSHttpException error, @Nullable Object response) {

    }

}
