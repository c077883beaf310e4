/*
 * Wraps another OkHttp request body so that writing it counts bytes and reports progress and speed
 * to a ProgressListener. writeTo sends the delegate's output through a ProgressSink. The sink adds
 * up each chunk and, at most once per UPDATE_INTERVAL milliseconds or on the final byte, calls the
 * listener with the bytes written, the total length and the bytes per second. Content type and
 * length come straight from the delegate.
 */
package com.fenmeren.net;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 自定义 请求实体，为了用于计算包装 请求进度
 */
public class ProgressRequestBody extends RequestBody {
    /**
     * Static and not final, so a change affects every instance.
     */
    public static int UPDATE_INTERVAL = 50; // 默认每隔50毫秒更新一次
    protected RequestBody delegate;
    protected ProgressListener listener;

    protected ProgressSink progressSink;

    public ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        long contentLength = 0;
        try {
            contentLength = delegate.contentLength();
        } catch (IOException e) {
            Logger.e(e.getMessage());
            // -1 marks an unknown length when the delegate throws.
            contentLength = -1L;
        }

        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new sink for each write, so the byte and time counters start again from zero if the
        // body is written again.
        progressSink = new ProgressSink(sink);
        // 包装完成的BufferedSink
        BufferedSink bufferedSink = Okio.buffer(progressSink);
        // 写入
        delegate.writeTo(bufferedSink);
        // 必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    protected final class ProgressSink extends ForwardingSink {
        // 当前写入字节数
        private long bytesWritten = 0L;
        // 总字节长度，避免多次调用contentLength()方法
        private long totalBytes = 0L;
        // 最后一次更新时间
        private long lastTime;

        //最后一次更新的字节
        private long lastBytes;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            // Looked up on the first write, and again on later writes while it is still 0 or -1.
            if (totalBytes <= 0) {
                totalBytes = contentLength();
            }

            // 增加当前写入的字节数
            bytesWritten += byteCount;
            // 每隔UPDATE_INTERVAL毫秒更新一次，不然更新的太频繁了，没什么意义
            long curTime = System.currentTimeMillis();
            // Example: with lastTime 1000, a write at 1030 is not reported and one at 1050 is. On
            // the first write lastTime is 0, so the check passes at once. The equality test forces
            // a report for the last chunk even inside the interval.
            if (curTime - lastTime >= UPDATE_INTERVAL || bytesWritten == totalBytes) {

                // Milliseconds since the last report, raised to 1 if zero; the speed is bytes per
                // second.
                long timeSpan = curTime - lastTime;
                if (timeSpan == 0) timeSpan += 1;

                // Example: 8192 new bytes over 50 ms gives 8192 * 1000 / 50 = 163840 bytes per
                // second. On the first report lastTime is 0, so the span is the whole clock value
                // and the speed comes out near 0.
                long networkSpeed = (bytesWritten - lastBytes) * 1000 / timeSpan;

                if (listener != null) {
                    listener.onProgress(bytesWritten, totalBytes, networkSpeed);
                }

                // The clock is read again after the listener returns, so time spent in the
                // listener is not counted in the next span.
                lastTime = System.currentTimeMillis();
                lastBytes = bytesWritten;
            }
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onProgress(long currentBytes, long contentLength, long speed);
    }
}
