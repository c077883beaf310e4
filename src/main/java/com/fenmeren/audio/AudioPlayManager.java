/*
 * Plays one audio file at a time through a single shared MediaPlayer and reports to one listener
 * when playback ends. playAudio tears down any player still in use, builds a new one for the given
 * path and attaches completion and error callbacks. Those callbacks and stopPlay all share the
 * release flag, which records whether the current player has already been released, so that no
 * path releases it twice. mPath holds the path being played and is cleared when playback finishes,
 * fails or is stopped. The listener receives 0 for a normal end, a stop or a replacement, and -1
 * for a playback error.
 */
package com.fenmeren.audio;

import android.media.MediaPlayer;

import com.orhanobut.logger.Logger;

/**
 * 语音播放单例
 */
public class AudioPlayManager {

    private static AudioPlayManager manager;
    private MediaPlayer mMediaPlayer;
    private String mPath;
    /**
     * True once the current player has been released. Every stop or release path checks it first,
     * so the player is released at most once.
     */
    public boolean release = false;

    private PlayerListener listener;

    /**
     * The null check runs inside the class lock, so concurrent first calls still create only one
     * instance.
     */
    public static AudioPlayManager getInstance() {
        synchronized(AudioPlayManager.class) {
            if (manager == null) {
                manager = new AudioPlayManager();
            }
        }
        return manager;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void playAudio(String mPath) {
        try {
            // A previous player that is still live is stopped and released first, and the listener
            // is told that clip ended with 0 before the new one starts.
            if (mMediaPlayer != null && !release) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                if (listener != null) {
                    listener.onCompleted(0);
                }
                release = true;
            }
            // The path is stored before setDataSource, so getCurrPlayPath returns it even when
            // preparation then fails and the exception is only logged.
            this.mPath = mPath;
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mPath);
            // prepare() is synchronous and blocks the calling thread until the source is ready to
            // start.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            release = false;
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!release) {
                        mMediaPlayer.release();
                    }
                    release = true;
                    if (listener != null) {
                        listener.onCompleted(0);
                    }
                    AudioPlayManager.this.mPath = null;
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    if (!release) {
                        mMediaPlayer.release();
                    }
                    release = true;
                    if (listener != null) {

                        listener.onCompleted(-1);
                    }
                    AudioPlayManager.this.mPath = null;
                    return false;
                }
            });
        } catch (Exception e) {
            Logger.d("播放声音异常:" +e.getMessage());
        }

    }
    public String getCurrPlayPath(){
        return this.mPath;
    }
    /**
     * The listener is notified with 0 even when nothing is playing. The player is stopped and
     * released only if it is still live.
     */
    public void stopPlay(){
        this.mPath = null;
        if(listener != null){
            listener.onCompleted(0);
        }
        if(mMediaPlayer != null && !release){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            release = true;
        }
    }

    public interface PlayerListener {
        /**
         * result is 0 after a normal end, a stop or a replacement, and -1 after a playback error.
         */
        void onCompleted(int result);
    }

}
