package com.renmevik.oswn_android.ui.widget.record;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;

/**
 * 录制的配置档位；码率档位在 RecordSettings.ENCODING_BITRATES
 */
public class RecordConfig {

    /** 录制倍速：极慢、慢、正常、快、极快，下标 2 为正常速度 */
    public static final double[] speeds = {0.5, 0.75, 1.0, 1.5, 2.0};

    /** 相机预览尺寸档位，由小到大 */
    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[] frameRates = PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.values();

    /** 声道数：单声道、立体声 */
    public static final int[] channelCounts = {1, 2};
}
