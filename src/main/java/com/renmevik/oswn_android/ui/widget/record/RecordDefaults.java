/*
 * Fixed paths computed once at class load from the external storage root. The merged video file
 * lies inside the segment directory, whose path ends with a separator.
 */
package com.renmevik.oswn_android.ui.widget.record;

import android.os.Environment;

import java.io.File;

/**
 * 录制文件的位置：defaultMinDuration 是分段缓存目录，defaultMaxDuration 是合成后的视频文件。
 */
public class RecordDefaults {

    public static final String defaultMinDuration = Environment.getExternalStorageDirectory()
            + File.separator + "OSWN"
            + File.separator + "record"
            + File.separator;

    public static final String defaultMaxDuration = defaultMinDuration + "recorded.mp4";
}
