// Stand-in for the QQ open SDK (com.tencent.open, not served here): QQ's open API server can't be reached, so every request fails.
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;

public final class HttpUtils {

    private HttpUtils() {
    }

    public static void requestAsync(QQToken token, Context context, String url, Bundle params, String method, IRequestListener listener) {
        if (listener != null) {
            // Fails at once on the caller's thread, not from a worker thread.
            listener.onException(new IOException("no QQ open API service for " + url + " in this build"));
        }
    }
}
