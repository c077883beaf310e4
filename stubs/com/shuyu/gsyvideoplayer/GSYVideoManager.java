// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): keeps the one player that plays at a time, its sound and its fullscreen state.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player that starts; the one playing before stops. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return current;
    }

    public void clearCurrentPlayer(StandardGSYVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }

    public boolean isPlaying() {
        return current != null && current.isPlaying();
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (current != null) {
            current.applyMute(needMute);
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
            INSTANCE.current = null;
        }
    }

    public static boolean isFullState(Activity activity) {
        return StandardGSYVideoPlayer.findFullscreenPlayer(activity) != null;
    }

    /** Leaves fullscreen if the screen shows it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        StandardGSYVideoPlayer full = StandardGSYVideoPlayer.findFullscreenPlayer((Activity) context);
        if (full == null) {
            return false;
        }
        full.onBackFullscreen();
        return true;
    }
}
