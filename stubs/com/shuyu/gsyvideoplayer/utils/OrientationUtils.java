// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): turns the player's screen between portrait and landscape.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private boolean enable = true;
    private boolean rotateWithSystem = true;
    private boolean land;

    /**
     * The player argument is ignored and no orientation sensor is watched, so rotateWithSystem has
     * no effect; GSYVideoPlayer rotates with the device.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    /** The fullscreen button: toggles landscape and portrait. */
    public void resolveByClick() {
        if (!enable) {
            return;
        }
        land = !land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait. */
    public int backToProtVideo() {
        if (land) {
            land = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 500;
        }
        return 0;
    }
}
