/*
 * Receives a single long value passed back as the quota.
 */
package com.tencent.smtt.export.external.interfaces;

public interface QuotaCallback {
    void setQuota(long quota);
}
