/*
 * Read-only holder of an int video flag and an int video duration, with getters and no setters.
 */
package com.renmevik.oswn_android.bean.response.group;

public class GroupVideoInfoBase {

    //是否是视频
    private int isVideo;

    private int videoDuration;

    public int getIsVideo() {
        return isVideo;
    }

    public int getVideoDuration() {
        return videoDuration;
    }
}
