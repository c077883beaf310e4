/*
 * Sets the request library's shared fallback error text from the app's string resources.
 */
package com.renmevik.oswn_android.utils;

import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;

/**
 * The text a request error shows when it has none of its own, in the app's language.
 */
public class ErrorMessages {

    public static void loadMessages() {
        // The string is read when this runs, so the static default keeps whatever language was
        // active at that moment.
        MSHttpException.DEFAULT_ERROR_MESSAGE = OSWNApplication.getContext().getString(R.string.http_008);
    }
}
