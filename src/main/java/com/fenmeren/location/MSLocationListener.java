package com.fenmeren.location;

/**
 * Exactly one of these reports the outcome of a location request.
 */
public interface MSLocationListener {
    /**
     * 定位失败的时候调用
     *
     * @param errCode 错误码
     * @param msg     错误信息
     */
    void onLocationFailed(int errCode, String msg);

    /**
     * 定位成功时调用，结果在location中
     *
     * @param location {@code MSLocation}
     */
    void onLocationChanged(MSLocation location);
}
