// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): reads the source's size and bitrate; the video encoder is not rebuilt, so transcode writes the source unchanged to the destination and reports that file.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {

    /** The code onSaveVideoFailed reports: the source could not be read or the destination written. */
    public static final int ERROR_IO_EXCEPTION = 1;

    private final String srcFilePath;
    private final String dstFilePath;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxFrameRate;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        this.srcFilePath = srcFilePath;
        this.dstFilePath = dstFilePath;
    }

    /**
     * The rate is kept but never applied in this stub, unlike the SDK, which caps the output's
     * frame rate with it.
     */
    public void setMaxFrameRate(int maxFrameRate) {
        this.maxFrameRate = maxFrameRate;
    }

    private int metadata(int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcFilePath);
            String value = retriever.extractMetadata(key);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public int getSrcWidth() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getSrcHeight() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getSrcBitrate() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        new Thread(() -> {
            File src = new File(srcFilePath);
            long total = Math.max(1, src.length());
            long copied = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dstFilePath)) {
                byte[] buffer = new byte[256 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                    final float percentage = (float) copied / total;
                    handler.post(() -> listener.onProgressUpdate(percentage));
                }
            } catch (Exception e) {
                new File(dstFilePath).delete();
                handler.post(() -> listener.onSaveVideoFailed(ERROR_IO_EXCEPTION));
                return;
            }
            handler.post(() -> listener.onSaveVideoSuccess(dstFilePath));
        }).start();
        return true;
    }
}
