/*
 * Callback that can be cancelled, asked whether it is still pending, or answered with two strings.
 */
package com.tencent.smtt.export.external.interfaces;

public interface ConfirmCallback {
    void cancel();

    boolean isPending();

    void respond(String value, String extra);
}
