/*
 * Fed from a RecyclerView's scroll callbacks: onScroll on each scroll step and
 * onScrollStateChanged on state changes, with the last visible item count shared between them.
 * Playback goes through the global GSYVideoManager, and starting a video releases all others, so
 * one plays at a time.
 */
package com.renmevik.oswn_android.ui.widget.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays the video of a list row when the list comes to rest: the first visible row whose player
 * (view id playId) has its centre between rangeTop and rangeBottom on screen starts, and the one
 * that played before stops. A playing video that scrolls out of that band stops.
 */
public class VideoPlayerHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int visibleCount;

    public VideoPlayerHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount, boolean scrollDown) {
        visibleCount = visibleItemCount;
        StandardGSYVideoPlayer playing = GSYVideoManager.instance().getCurrentPlayer();
        if (playing != null && playing.isInPlayingState() && !inRange(playing)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Checks one more than the last known visible count, or every attached child if there are
        // more; getChildAt returns null past the end, and the null check below skips those.
        int count = Math.max(visibleCount + 1, layoutManager.getChildCount());
        for (int i = 0; i < count; i++) {
            View item = layoutManager.getChildAt(i);
            View player = item == null ? null : item.findViewById(playId);
            // The first row in layout order whose player is inside the band wins, even when a
            // later row is nearer the middle.
            if (player instanceof StandardGSYVideoPlayer && inRange(player)) {
                StandardGSYVideoPlayer video = (StandardGSYVideoPlayer) player;
                // A video that is already playing keeps running; otherwise all players are
                // released first so that only this one plays.
                if (!video.isInPlayingState()) {
                    GSYVideoManager.releaseAllVideos();
                    video.startPlayLogic();
                }
                return;
            }
        }
    }

    private boolean inRange(View player) {
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        // Vertical centre in screen pixels; e.g. a 400px-tall player whose top is at 600 has its
        // centre at 800, which lies inside a band from 300 to 1000.
        int centre = location[1] + player.getHeight() / 2;
        return centre >= rangeTop && centre <= rangeBottom;
    }
}
