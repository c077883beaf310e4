package com.orhanobut.logger;

/**
 * Log level held by i_2; FULL is the default there.
 */
public enum c_2 {
    FULL,      // logs all messages
    NONE      // no log output
}
