/*
 * Permission callback that can also carry one string result back.
 */
package com.tencent.smtt.export.external.interfaces;

public interface PromptCallback extends PermissionCallback {
    void setResult(String result);
}
