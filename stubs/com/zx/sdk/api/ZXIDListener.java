// Stand-in for the zx SDK (com.zx.sdk, not served here): the answer to a device id request.
package com.zx.sdk.api;

public interface ZXIDListener {
    void onSuccess(ZXID zxid);

    void onFailed(int code, String message);
}
