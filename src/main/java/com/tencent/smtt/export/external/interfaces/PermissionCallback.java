/*
 * Two-way answer to a pending request: cancel it or grant it.
 */
package com.tencent.smtt.export.external.interfaces;

public interface PermissionCallback {
    void cancel();

    void grant();
}
