package com.renmevik.oswn_android.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for paying through the Alipay app: no payment service can be had here, so every
 * payment ends unpaid and the callback hears onPayFailure.
 */
public class AlipayHelper {
    private static final String TAG = "AlipayHelper";
    private static PayCallback payCallback;

    public interface PayCallback {
        void onPaySuccess();

        void onPayFailure();
    }

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    /**
     * Runs the payment of the signed order; the callback set now or just after hears the result.
     */
    public static void pay(final Activity activity, String orderInfo) {
        Log.d(TAG, "no payment service, order left unpaid: " + orderInfo);
        // Posted, so that a callback set right after pay() is the one told.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (payCallback != null) {
                    payCallback.onPayFailure();
                }
            }
        });
    }
}
