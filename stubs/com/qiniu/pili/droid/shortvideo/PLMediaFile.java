// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): reads a video's duration and frames through Android's MediaMetadataRetriever.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class PLMediaFile {

    private final String path;

    public PLMediaFile(String path) {
        this.path = path;
    }

    private MediaMetadataRetriever open() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (path.startsWith("http://") || path.startsWith("https://")) {
            retriever.setDataSource(path, new HashMap<String, String>());
        } else {
            retriever.setDataSource(path);
        }
        return retriever;
    }

    private static void close(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    public long getDurationMs() {
        MediaMetadataRetriever retriever = open();
        try {
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } finally {
            close(retriever);
        }
    }

    /** The frame at timeMs, or the nearest key frame when isKeyFrame; null when there is none. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame) {
        MediaMetadataRetriever retriever = open();
        try {
            Bitmap bitmap = retriever.getFrameAtTime(timeMs * 1000,
                    isKeyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
            return bitmap == null ? null : new PLVideoFrame(bitmap);
        } finally {
            close(retriever);
        }
    }
}
