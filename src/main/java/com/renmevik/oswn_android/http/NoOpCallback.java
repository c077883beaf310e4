/*
 * RequestParams subclass whose noOp override has an empty body.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.RequestParams;

public class NoOpCallback extends RequestParams {
    @Override
    public void noOp() {
    }
}
