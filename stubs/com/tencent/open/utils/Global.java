// Stand-in for the QQ open SDK (com.tencent.open, not served here): the application the SDK runs in.
package com.tencent.open.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public final class Global {

    private Global() {
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static Context getContext() {
        try {
            // Found by reflection; the QQ SDK returns the context it stored.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
