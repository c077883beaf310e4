/*
 * Six fixed bitrates, from 500,000 to 2,000,000 bit/s, in ascending index order.
 */
package com.renmevik.oswn_android.ui.widget.record;

/**
 * 视频编码码率档位（bit/s），由低到高；压缩时按源码率选择目标档位。
 */
public class RecordSettings {

    public static final int[] ENCODING_BITRATES = {
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000
    };
}
