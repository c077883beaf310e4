// Stand-in for the Alipay SDK (com.alipay.sdk, not served here): no payment service can be reached, so every order answers unpaid (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is ignored here, while the Alipay PayTask uses it to open its payment screens.
     */
    public PayTask(Activity activity) {
    }

    /** Pays a signed order: resultStatus 9000 means paid; here it is always 4000, payment failed. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "no Alipay service in this build");
        result.put("result", "");
        return result;
    }
}
