// Stand-in for the zx SDK's module base (com.zx.module, not served here): the answer to a request, as a JSON message.
package com.zx.module.base;

public interface Callback {
    void callback(String msg);
}
