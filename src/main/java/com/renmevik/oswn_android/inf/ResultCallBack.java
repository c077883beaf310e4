/*
 * Both onFailure arguments are strings, so a numeric server code arrives as text.
 */
package com.renmevik.oswn_android.inf;

/**
 * Outcome of a request: its data, or the server's message and code.
 */
public interface ResultCallBack {
    void onSuccess(Object data);

    void onFailure(String message, String code);
}
