package com.fenmeren.net;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

/**
 * Request监听：获取请求的状态与结果
 */
public interface RequestListener {

    /**
     * 请求开始执行
     */
    @MainThread
    void onStart(HttpRequest request);

    /**
     * 传输进度
     *
     * @param totalLength  文件总大小
     * @param uploadLength 已传输的大小
     */
    @MainThread
    void onProgress(HttpRequest request, long totalLength, long uploadLength);

    /**
     * 重试请求
     */
    @MainThread
    void onRetry(HttpRequest request);

    /**
     * 传输状态与速度
     *
     * @param totalLength  文件总大小
     * @param uploadLength 已传输的大小
     * @param speed        即时网速
     * @param timeLeft     预估剩余时间
     */
    @MainThread
    void onSpeed(HttpRequest request, long totalLength, long uploadLength, float speed, long timeLeft);

    /**
     * 取消了
     */
    @MainThread
    void onCancel(HttpRequest request);

    /**
     * 请求执行完成
     */
    @MainThread
    void onFinish(HttpRequest request);

    /**
     * 请求成功
     *
     * @param response 服务端返回的数据
     */
    @MainThread
    void onSuccess(HttpRequest request, Object response);

    /**
     * 请求失败
     *
     * @param error 错误
     */
    @MainThread
    void onFailure(HttpRequest request, MSHttpException error, @Nullable Object response);

}
