/*
 * Video player for list rows that uses its own ImageView as the thumbnail view and reports
 * play-state changes to one listener. Every state change goes through setState, so the listener
 * hears true only for the playing state and false for every other state.
 */
package com.renmevik.oswn_android.ui.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表里的视频：未播放时显示封面图，播放状态变化时通知界面（播放中为 true）
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Public so adapters can load the cover picture straight into it.
     */
    public ImageView coverImage;
    private UiStatusListener mUiStatusListener;

    public SampleCoverVideo(Context context) {
        super(context);
        initCover(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    private void initCover(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        if (mUiStatusListener != null) {
            mUiStatusListener.onUiStatusChanged(state == CURRENT_STATE_PLAYING);
        }
    }

    /**
     * 停止播放，回到显示封面的初始状态
     */
    public void resetPlayer() {
        release();
    }

    public void setUiStatusListener(UiStatusListener listener) {
        mUiStatusListener = listener;
    }

    public interface UiStatusListener {
        void onUiStatusChanged(boolean status);
    }
}
