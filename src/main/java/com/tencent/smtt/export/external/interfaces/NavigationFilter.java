/*
 * One callback taking eight ints and a boolean, returning a boolean.
 */
package com.tencent.smtt.export.external.interfaces;

public interface NavigationFilter {
    boolean onRangeChanged(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, boolean value9);
}
