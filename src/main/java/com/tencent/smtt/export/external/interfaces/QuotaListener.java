/*
 * Receives quota update notices for a URL with a requested amount and a first-request flag, and
 * declares paired step and default constants.
 */
package com.tencent.smtt.export.external.interfaces;

public interface QuotaListener {
    /*
        QUOTA_STEP_SMALL=2L                           小步长增加
        QUOTA_STEP_LARGE=4L                           大步长增加
        QUOTA_DEFAULT_SMALL=2L                        默认给的小值
        QUOTA_DEFAULT_LARGE=4L                        默认给的大值
    */
    long QUOTA_STEP_SMALL = 2L;
    long QUOTA_STEP_LARGE = 4L;

    /**
     * Each default equals the step of the same size, 2 and 4, so a default grant and one step are
     * the same amount.
     */
    long QUOTA_DEFAULT_SMALL = 2L;
    long QUOTA_DEFAULT_LARGE = 4L;

    void onQuotaUpdate(String url, long requestedQuota, boolean isFirst);
}
