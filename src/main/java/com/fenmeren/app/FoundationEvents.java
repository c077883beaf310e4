/*
 * Subclass holding the identifiers for app-wide events: initialization done, low memory and
 * network changes; its constructor sets only the identifier, leaving every payload at its default.
 */
package com.fenmeren.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class FoundationEvents extends EventBusEvent {

    public static final int EVENT_INITIALIZED   = 1; //全局初始化完成

    public static final int EVENT_LOW_MEMORY    = 2;   //程序内存不足
    public static final int EVENT_NET_CHANGED   = 4;   //网络变化
    public static final int EVENT_NETWORK_APPEAR    = 5;   //网络由无->有
    public static final int EVENT_NETWORK_NONE      = 6;   //网络由有->无


    /**
     * Kept only in source, so this marker has no effect at runtime.
     */
    @Retention( RetentionPolicy.SOURCE )
    public @interface Events {

    }

    public FoundationEvents(@Events int what) {
        this.what = what;
    }
}
