/*
 * Runs Alipay's blocking PayTask on a new thread and posts the result to the main looper for the
 * one static callback.
 */
package com.renmevik.oswn_android.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a signed order through Alipay's PayTask off the main thread and tells the callback, on the
 * main thread, whether the payment went through (resultStatus "9000").
 */
public class AlipayHelper {
    private static final String RESULT_PAID = "9000";
    /**
     * One callback is shared by all payments, so setting a new one replaces the old one.
     */
    private static PayCallback payCallback;

    public interface PayCallback {
        void onPaySuccess();

        void onPayFailure();
    }

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    /**
     * The callback set now or right after this call hears the result.
     */
    public static void pay(final Activity activity, final String orderInfo) {
        // payV2 blocks until the user finishes in Alipay, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The true argument lets PayTask show its loading indicator.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A null result or any other status, cancelled or pending included, counts as a
                // failure.
                final boolean paid = result != null && RESULT_PAID.equals(result.get("resultStatus"));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read only when the result arrives, and a result with no
                        // callback set is dropped.
                        if (payCallback == null) {
                            return;
                        }
                        if (paid) {
                            payCallback.onPaySuccess();
                        } else {
                            payCallback.onPayFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
