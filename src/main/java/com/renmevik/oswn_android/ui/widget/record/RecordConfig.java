package com.renmevik.oswn_android.ui.widget.record;

/**
 * 视频录制与压缩的参数档位
 */
public class RecordConfig {

    /**
     * 视频编码码率档位（bps），由低到高；选取视频后按这些档位决定是否压缩、压缩到哪一档
     */
    public static final int[] ENCODING_BITRATES = {
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2500 * 1000
    };
}
