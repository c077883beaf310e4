/*
 * Plays a recorded video file in a loop with a MediaPlayer and lets the user pause and resume it.
 * The speed, filter and image panels each toggle independently. Save posts a RecordedVideoEvent
 * with code 80044 and the unchanged path on the EventBus and then finishes; back only finishes.
 * The GLSurfaceView renderer only clears the surface to black. The player is created in initData,
 * is set to null when setup fails, and is released in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.record;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.record.FrameListView;
import com.renmevik.oswn_android.ui.widget.record.ImageSelectorPanel;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频编辑：播放/暂停录好的视频，展开倍速、滤镜、贴图面板；保存后把视频文件交给编辑页上传（80044），
 * 同时关闭录制页。画面特效由视频编辑 SDK 渲染，这里的预览只清屏。
 */
public class VideoEditActivity extends BaseTitleActivity {

    /**
     * Intent key for the video file path: start writes it and initData reads it.
     */
    private static final String EXTRA_VIDEO_PATH = "videoPath";

    ImageButton mPausePalybackButton;
    LinearLayout mSpeedPanel;
    TextView mSpeedTextView;
    FrameListView mFrameListView;
    RecyclerView mFiltersList;
    ImageSelectorPanel mImageSelectorPanel;
    GLSurfaceView mPreviewView;

    private String videoPath;
    private MediaPlayer mediaPlayer;

    public static void start(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_edit;
    }

    /**
     * The title and both side titles return 0; initData hides the title bar anyway.
     */
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        hideTitleBar();
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // The renderer sets the clear colour once per surface, matches the viewport to the surface
        // on every resize, and clears each frame; it draws no video content.
        mPreviewView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                GLES20.glClearColor(0f, 0f, 0f, 1f);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
        mediaPlayer = new MediaPlayer();
        // prepare() is synchronous, so the file is ready before start() runs. Looping is set
        // before start so playback restarts from the beginning when it reaches the end.
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            mediaPlayer = null;
            ToastUtils.showToast("视频无法播放");
        }
        // Selected means playing. The button stays unselected when the player could not be set up.
        mPausePalybackButton.setSelected(mediaPlayer != null);
        // The base initData runs last, after the renderer and player are in place.
        super.initData();
    }

    void btClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.save_button:
                EventBus.getDefault().post(new PictureSelectorActivity.RecordedVideoEvent(80044, videoPath));
                finish();
                break;
            // Nothing happens when setup failed. Otherwise the click flips play and pause, then
            // reads isPlaying back, so the button follows the player's actual state.
            case R.id.pause_playback:
                if (mediaPlayer == null) {
                    break;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                mPausePalybackButton.setSelected(mediaPlayer.isPlaying());
                break;
            case R.id.speed_text:
                togglePanel(mSpeedPanel);
                break;
            case R.id.tv_video_filter:
                togglePanel(mFiltersList);
                break;
            case R.id.tv_video_img:
                togglePanel(mImageSelectorPanel);
                break;
        }
    }

    /**
     * Switches between VISIBLE and GONE; an INVISIBLE panel becomes VISIBLE. Panels toggle
     * independently, so several can be open at once.
     */
    private void togglePanel(View panel) {
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * A player that failed to set up is already null and is skipped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
