/*
 * A snapshot of one request-body progress report, built in HttpRequest.wrapWithProgress and
 * carried in a handler message to the main thread, where its getters feed onDownloadProgress.
 */
package com.fenmeren.net;

import java.io.Serializable;

class ProgressModel implements Serializable {
    private long contentLength; // 总字节数
    private long currentBytes; // 当前字节数
    /**
     * Fraction of bytes sent, for example 0.25 for 512 of 2048; negative when the length is
     * unknown (-1).
     */
    private float currentProgress;
    /**
     * Bytes per second, as computed by ProgressRequestBody.
     */
    private long networkSpeed;

    private boolean done; // 是否完成

    public ProgressModel(long currentBytes, long contentLength, float currentProgress,long networkSpeed, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.networkSpeed=networkSpeed;
        this.currentProgress = currentProgress;
        this.done = done;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public boolean isDone() {
        return done;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    /**
     * The parameter is a long, so only whole values such as 0 or 1 can reach the float field.
     */
    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setNetworkSpeed(long networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    @Override
    public String toString() {
        // currentProgress is left out of this text.
        return "ProgressModel{" +
                "currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                ",networkSpeed=" + networkSpeed +
                ", done=" + done +
                '}';
    }
}
