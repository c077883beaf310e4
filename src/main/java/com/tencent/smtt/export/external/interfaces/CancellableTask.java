/*
 * Pairs a run operation with a cancel operation on a single task object.
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * 可取消的task
 */

public interface CancellableTask {
    void run();

    void cancel();
}
