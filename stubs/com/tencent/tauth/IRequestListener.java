// Stand-in for the QQ open SDK (com.tencent.tauth, not served here): the raw answer to an HTTP request.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IRequestListener {
    void onComplete(JSONObject response);

    /**
     * Stands in for the SDK's separate per-exception callbacks.
     */
    void onException(Exception e);
}
