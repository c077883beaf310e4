// Stand-in for the zx SDK (com.zx.sdk, not served here): a change of the device id.
package com.zx.sdk.api;

public interface ZXIDChangedListener {
    void onChange(ZXID zxid);
}
