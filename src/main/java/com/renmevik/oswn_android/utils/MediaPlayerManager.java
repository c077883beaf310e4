/*
 * Wraps one MediaPlayer, shared through a lazily created singleton, to play audio from a URL and
 * pass player events on to optional listeners. For a new URL, playUrl resets the player and starts
 * asynchronous preparation; for the URL that last finished preparing, it only notifies the resume
 * and replay listeners. The prepared and completion listeners receive the player's callbacks.
 * release frees the player, and the next playUrl creates a new one.
 */
package com.renmevik.oswn_android.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.io.IOException;

public class MediaPlayerManager {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnStopListener {
        void onStop();
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnPausedListener {
        void onPaused();
    }

    public interface OnResumeListener {
        void onResume();
    }

    public interface OnReplayListener {
        void onReplay();
    }

    private MediaPlayer mediaPlayer;
    private Context context;
    /**
     * URL of the last source that finished preparing; playUrl compares against it to skip
     * reloading, and release clears it.
     */
    private String currentUrl = "";
    private int playbackState = -5;


    private static MediaPlayerManager instance;

    private MediaPlayerManager(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
    }

    public static MediaPlayerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    // The first caller's context is kept for the life of the process, and later
                    // contexts are ignored.
                    instance = new MediaPlayerManager(context);
                }
            }
        }
        return instance;
    }

    private void handlePrepared(String voiceUrl,MediaPlayer mp) {
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        // Recorded only after preparation succeeds, so a URL that fails to load is not treated as
        // current and is loaded again on the next call.
        currentUrl = voiceUrl;
    }

    private void handleCompletion(MediaPlayer mp) {
        if (completionListener == null){
            return;
        }
        completionListener.onCompletion(mp);
    }

    public void pausePlayback() {
        if (!mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        pausedListener.onPaused();
    }

    public void pauseIfPlaying() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * After release the field is null, so isPlaying and isActive return false and playUrl builds a
     * new player.
     */
    public void release() {
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentUrl = "";
        }
    }

    public void playUrl(String voiceUrl) {
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer == null) {
            return;
        }
        // For the current URL the player itself is not touched; only the resume and replay
        // listeners are called.
        if (currentUrl.equals(voiceUrl)){
            if (resumeListener != null){
                resumeListener.onResume();
            }
            if (replayListener != null){
                replayListener.onReplay();
            }
            return;
        }else {
            String realSourcePath = MediaUrlUtils.normalizeImageUrl(voiceUrl);
            // reset returns the player to its idle state, which setDataSource requires whether or
            // not a source was set before.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(realSourcePath);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showToast("播放资源异常");
                return;
            }
        }

        mediaPlayer.setLooping(false);
        // handlePrepared does not call start, so playback begins only when a listener or resume
        // starts the player.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> handlePrepared(voiceUrl,mp));

        mediaPlayer.setOnCompletionListener(mp -> handleCompletion(mp));

        mediaPlayer.setOnErrorListener((mp, what, extra) -> handleError(mp, what, extra));
    }

    public void resume() {
        if (mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener; every error code except -38 shows a toast.
     */
    private static boolean handleError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case -38:
                break;
            default:
                ToastUtils.showToast("缓存失败");
                break;
        }
        return true;
    }


    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }


    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isActive() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(int localHour) {
        mediaPlayer.seekTo(localHour);
    }

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnStopListener stopListener;
    private OnPausedListener pausedListener;
    private OnResumeListener resumeListener;
    private OnReplayListener replayListener;

    public void setStopListener(OnStopListener listener) {
        this.stopListener = listener;
    }

    public void setCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setResumeListener(OnResumeListener listener){
        this.resumeListener = listener;
    }

    public void setPausedListener(OnPausedListener listener) {
        this.pausedListener = listener;
    }

    public void setPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setReplayListener(OnReplayListener listener) {
        this.replayListener = listener;
    }
}
