// Stand-in for the zx SDK's module base (com.zx.module, not served here): a typed message from the zx service.
package com.zx.module.base;

public interface Listener {
    void onMessage(String type, String msg);
}
