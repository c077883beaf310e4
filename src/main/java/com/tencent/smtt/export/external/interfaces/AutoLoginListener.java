/*
 * Declares one callback that receives a string value and two boolean flags.
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * @description:自动登录回调
 */

public interface AutoLoginListener {
    void onAutoLogin(String value, boolean flag, boolean extraFlag);
}
