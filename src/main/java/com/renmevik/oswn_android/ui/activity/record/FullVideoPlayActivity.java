/*
 * Plays one video full screen with GSYVideoPlayer, taking the URL from KEY_URL, the title from
 * KEY_TITLE and an optional resume position from the "videoDuration" int extra. onCreate first
 * measures the video size, then sets up a full-screen window and builds the player in
 * initVideoPlayer. The size comes from a local frame through PLMediaFile, or from an image fetched
 * on a background thread. When the player is prepared, the duration is read back through
 * MediaMetadataRetriever to decide whether to seek to the saved position. Leaving by back key,
 * back button or completion posts a position through EventBus and releases every GSY video, and
 * onPause releases them as well.
 */
package com.renmevik.oswn_android.ui.activity.record;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.widget.player.SampleCoverVideo;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Full-screen player for one video whose URL and title come from the intent. The current playback
 * position is posted as event CODE_FULL_VIDEO_PLAY_POSITION on back, on completion (as 0) and via the back button.
 */
public class FullVideoPlayActivity extends AppCompatActivity {
    /**
     * 视频播放URL
     */
    public static final String KEY_URL = "FullVideoPlayActivity2key_url";
    /**
     * 视频标题
     */
    public static final String KEY_TITLE = "FullVideoPlayActivity2key_title";

    private static final String logTag = "FullVideoPlayActivity2";
    private SampleCoverVideo videoPlayer;
    private OrientationUtils orientationUtils;
    /**
     * Both sizes stay 0 unless loadVideoSize sets them, and the remote branch writes them later
     * from a background thread.
     */
    int videoWidth;
    int videoHeight;

    /**
     * 获取网络图片的宽高
     */
    public static int[] getImgWH(String imgUrl) throws Exception {
        // Downloads and decodes the whole image only to read its size, then recycles the bitmap so
        // only the two ints are kept; the result is {width, height}.
        HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
        conn.setDoInput(true);
        conn.connect();
        InputStream is = conn.getInputStream();
        Bitmap bmp = BitmapFactory.decodeStream(is);
        int wh[] = new int[2];
        wh[0] = bmp.getWidth();
        wh[1] = bmp.getHeight();
        bmp.recycle();
        is.close();
        conn.disconnect();
        return wh;
    }

    /**
     * Grabs a frame at the retriever's default time, with empty request headers. An
     * IllegalArgumentException is printed and yields null, while any other throwable passes
     * unchanged through rethrowUnchecked. The retriever is released in finally on every path.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        try {
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoUrl, new HashMap());
                bitmap = retriever.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                retriever.release();
            }
            return bitmap;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns the duration metadata string in milliseconds, or "0" when setting the source or
     * extracting throws an Exception. When videoUrl is null, no data source is set before
     * extraction.
     */
    private String getVideoDuration(String videoUrl)  {
        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            String videoDuration;//视频时长
            try {
                if(videoUrl!=null){
                    //videoUrl：视频的链接网址或本地路径
                    HashMap<String, String> headers = new HashMap<>();
                    // A browser-style User-Agent header is sent along with the metadata request.
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                    retr.setDataSource(videoUrl, headers);//videoUrl，视频地址，
                }
                videoDuration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒;
                retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
                retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度

            } catch (Exception e) {
                Log.e("TAG", "MediaMetadataRetriever exception " + e);
                return "0";
            }
            //catch里直接return，依旧会执行finally中的retr.release()
            finally {
                retr.release();
            }
            return videoDuration;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /*获取视频第一帧图片的宽和高，作为视频的宽和高*/
    private void loadVideoSize() {
        // KEY_URL must be present, because a null URL throws on contains below.
        final String url = getIntent().getStringExtra(KEY_URL);

        // A path containing /storage is measured synchronously from the frame at time 0. URLs on
        // the two listed hosts are measured asynchronously, and any other URL leaves both sizes at
        // 0.
        if (url.contains("/storage")) {
            //来自本地
            PLMediaFile mFrameExtractor = new PLMediaFile(url);
            Bitmap bitMap = mFrameExtractor.getVideoFrameByTime(0, false).toBitmap();
            videoWidth = bitMap.getWidth();
            videoHeight = bitMap.getHeight();
            bitMap.recycle();
        } else if (url.contains("video.videohost.example") || url.contains("video-test.videohost.example")) {
            //来自视频服务器
            final String path = MediaUrlUtils.normalizeImageUrl(url + "?vframe/jpg/offset/0");
            // The download runs on its own thread because it is network I/O; on failure it only
            // prints the trace, and the sizes keep their earlier values.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int[] wh = getImgWH(path);
                        videoWidth = wh[0];
                        videoHeight = wh[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    private void initVideoPlayer() {
        videoPlayer = findViewById(R.id.full_video_sample);
        final String url = getIntent().getStringExtra(KEY_URL);
        final String title = getIntent().getStringExtra(KEY_TITLE);
        // Used as a resume position in milliseconds, not as a length; 0 means no seek.
        final int videoDuration = getIntent().getIntExtra("videoDuration", 0);
        //使用旋转工具处理旋转效果
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //关闭系统旋转,即不自动旋转
        orientationUtils.setEnable(false);
        // Rotation stays off until onPrepared enables it, so the screen cannot turn before the
        // video is ready.
        orientationUtils.setRotateWithSystem(false);

        // Touch gestures are off, playback is cached while streaming, and automatic rotation and
        // the full-screen animation are disabled; logTag is the play tag.
        new GSYVideoOptionBuilder().setIsTouchWiget(false).setUrl(url).setVideoTitle(title).setAutoFullWithSize(false).setCacheWithPlay(true).setRotateViewAuto(false).setLockLand(false).setReleaseWhenLossAudio(false).setPlayTag(logTag).setShowFullAnimation(false).setNeedLockFull(false).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Leaves GSY's full-screen state first, if it is active, before the completion
                // event is posted and the activity closes.
                if (GSYVideoManager.isFullState(FullVideoPlayActivity.this)) {
                    videoPlayer.onBackFullscreen();
                }
                //播放完成，修改播放进度为0
                EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION, String.valueOf(0)));
                GSYVideoManager.releaseAllVideos();
                finish();
            }

            //全屏
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // The callback's first extra argument is cast to String and shown as the
                // full-screen player's title.
                videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);
                // Missing (null) duration metadata counts as 0; Integer.valueOf throws if it is
                // not numeric. Since getVideoDuration opens the URL again, this makes a network call
                // inside the callback.
                String sDuration = getVideoDuration(url);
                int iDuration = sDuration == null ? 0 : Integer.valueOf(sDuration);
                // Seeks only when a saved position exists more than 2000 ms before the end. With
                // duration 60000 and position 57000 the gap is 3000, so playback jumps to 57000.
                // At 59000 the gap is 1000 and no seek happens.
                if(videoDuration > 0){
                    if(iDuration - videoDuration > 2000){
                        videoPlayer.seekTo(videoDuration);
                    }
                }
            }


            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        }).build(videoPlayer);

        // Unmutes the shared GSY manager instance, which every player using it shares.
        GSYVideoManager.instance().setNeedMute(false);

        //设置返回键
        videoPlayer.getCurrentPlayer().getBackButton().setVisibility(View.VISIBLE);

        //开始播放
        videoPlayer.startPlayLogic();

        //设置全屏按键功能,这里使用的是旋转屏幕，而不是全屏
        if (videoPlayer.getFullscreenButton() != null) {
            videoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                }
            });
        }

        //设置返回按键功能,结束本页
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read and posted before pausing and releasing, so the receiver
                // gets the last playing position.
                int playCurrentPosition = videoPlayer.getCurrentPositionWhenPlaying();
                //返回主界面更新播放进度
                EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION, String.valueOf(playCurrentPosition)));
                GSYVideoManager.onPause();
                GSYVideoManager.releaseAllVideos();
                finish();
            }
        });
    }

    protected void hideBottomUIMenu() {
        View v = this.getWindow().getDecorView();
        // Immersive sticky mode hides the navigation and status bars; an edge swipe shows them
        // only briefly.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        v.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onBackPressed() {
        // A position is posted on every back press, even one that only leaves GSY window full
        // screen. When backFromWindowFull returns true, the player is released and the activity
        // finished; super.onBackPressed runs in both cases.
        int playCurrentPosition = videoPlayer.getCurrentPositionWhenPlaying();
        //返回主界面更新播放进度
        EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION, String.valueOf(playCurrentPosition)));
        if (GSYVideoManager.backFromWindowFull(this)) {
            GSYVideoManager.onPause();
            GSYVideoManager.releaseAllVideos();
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // Called before super.onCreate; it reads only the intent, which is already available.
        loadVideoSize();
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this and the full-screen
        // flags come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
        setContentView(R.layout.activity_full_video_play);
        // Needs the inflated layout to find R.id.full_video_sample.
        initVideoPlayer();

    }


    @Override
    protected void onPause() {
        // Each pause, whatever its cause, pauses and releases every video managed by
        // GSYVideoManager, not only this one.
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // No extra cleanup happens here, because onPause has already released the players.
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 将受检异常原样抛出，无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // rethrowUnchecked(t) and satisfy the compiler.
        throw (T) thrown;
    }
}
