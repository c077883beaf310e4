// Stand-in for the zx SDK (com.zx.sdk, not served here): a device id that the zx service issued.
package com.zx.sdk.api;

public class ZXID {

    private final String value;

    public ZXID(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
