/*
 * Plays one audio file given by a parcelable bean on a full-screen player screen with a play/pause
 * button, a seek bar and two time labels. initData creates the MediaPlayer and registers its
 * listeners, then prepares the source asynchronously. Once it is prepared, onPrepared starts
 * playback and posts a runnable that refreshes the seek bar and times every 200 ms. The
 * `completed` flag decides whether a tap toggles play/pause or restarts the file through replay.
 * Close, back and onDestroy remove the refresh runnable and release the player.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.PlayAudioBean;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import java.io.IOException;

public class PlayAudioActivity extends BaseActivity {

    private static final String TAG = "PlayAudioActivity";

    @BindView(R.id.im_close)
    ImageView mClose;
    @BindView(R.id.im_play)
    ImageView mPlay;
    @BindView(R.id.tv_doc_name)
    TextView mDocName;
    @BindView(R.id.tv_start_time)
    TextView mStartTime;
    @BindView(R.id.sk_audio_music)
    SeekBar mAudioProgress;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;

    private MediaPlayer mediaPlayer;

    /**
     * Intent key for the PlayAudioBean; startPlayAudio writes it and initData reads it back with
     * getParcelableExtra.
     */
    private static final String EXTRA_PLAY_AUDIO_DATA = "play_audio_data";

    public Handler handler = new Handler();

    /**
     * Source of the URL used by both prepareAudio and replay, and of the title shown in mDocName.
     */
    private PlayAudioBean audioBean;

    /**
     * Set true by onCompletion and false by onPrepared; onClick uses it to choose replay over a
     * play/pause toggle.
     */
    private boolean completed;

    /**
     * Launches the screen through the router's route string rather than an explicit class.
     */
    public static void startPlayAudio(PlayAudioBean audioBean) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PLAY_AUDIO_DATA, audioBean);
        ActivityRouter.getInstance().startActivity(".ui.activity.PlayAudio", intent);
    }

    /**
     * Progress refresher that re-posts itself every 200 ms for as long as mediaPlayer is non-null;
     * only removeCallbacks stops the loop. The seek bar max is the duration in milliseconds, so
     * progress and seekTo share one unit.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    mStartTime.setText(com.luck.picture.lib.tools.DateUtils.formatDurationTime(mediaPlayer.getCurrentPosition()));
                    mAudioProgress.setProgress(mediaPlayer.getCurrentPosition());
                    mAudioProgress.setMax(mediaPlayer.getDuration());
                    // A duration of 0 is skipped, so the end label keeps its previous text until
                    // the real length is known.
                    if (mediaPlayer.getDuration() != 0) {
                        mEndTime.setText(com.luck.picture.lib.tools.DateUtils.formatDurationTime(mediaPlayer.getDuration()));
                    }
                    handler.postDelayed(runnable, 200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stops the refresh loop before stopping, then resets the player to its idle state, so it
     * needs setDataSource and prepare again before it can play.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            try {
                handler.removeCallbacks(runnable);
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            mediaPlayer.release();
        }
    }

    /**
     * Runs only from the delayed post in initData; prepareAsync returns at once and playback
     * begins later in onPrepared.
     */
    private void prepareAudio() {
        try {
            mediaPlayer.setDataSource(audioBean.getAudioUrl());
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached after both the first prepare and each replay; updatePlayState finds the player idle
     * and so starts it, which makes playback begin automatically.
     */
    private void onPrepared(MediaPlayer mp) {
        completed = false;
        updatePlayState();
        handler.post(runnable);
    }

    /**
     * Toggles on the player's live state; exceptions from an illegal state are printed and
     * ignored.
     */
    private void playOrPause() {
        try {
            if (null != mediaPlayer) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the play icon and resets the player, so the next tap goes to replay.
     */
    private void onCompletion(MediaPlayer mp) {
        completed = true;
        mPlay.setBackgroundResource(R.drawable.jz_play_normal);
        stopPlayback();
    }

    /**
     * Sets the icon for the state the player will have after the toggle: the play icon when it is
     * about to pause, the pause icon when it is about to start.
     */
    private void updatePlayState() {
        if (mediaPlayer != null) {
            mAudioProgress.setProgress(mediaPlayer.getCurrentPosition());
            mAudioProgress.setMax(mediaPlayer.getDuration());
            if (mediaPlayer.isPlaying()) {
                mPlay.setBackgroundResource(R.drawable.jz_play_normal);
                playOrPause();
            } else {
                mPlay.setBackgroundResource(R.drawable.jz_pause_normal);
                playOrPause();
            }
        }
    }

    /**
     * Reloads the same URL from scratch; preparation ends in onPrepared, which clears `completed`
     * and restarts the refresh loop.
     */
    private void replay() {
        if (mediaPlayer != null) {
            try {
                handler.removeCallbacks(runnable);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioBean.getAudioUrl());
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_play_audio;
    }

    @Override
    protected void initData() {
        // Moves the close button down by the status bar height so it does not sit under the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mClose.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        mClose.setLayoutParams(layoutParams);

        audioBean = getIntent().getParcelableExtra(EXTRA_PLAY_AUDIO_DATA);
        mDocName.setText(audioBean.getName());
        mediaPlayer = new MediaPlayer();

        // Preparation is posted 30 ms later, so the listeners below are already registered when
        // prepareAsync runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                prepareAudio();
            }
        }, 30);

        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(player -> onPrepared(player));
            mediaPlayer.setOnCompletionListener(player -> onCompletion(player));
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                }
            });
        }

        mAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; updates made by the refresher do not.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.im_close, R.id.im_play, R.id.rl_play})
    public void onClick(View view) {
        switch (view.getId()) {
            // Releases playback before the activity finishes.
            case R.id.im_close:
                releasePlayer();
                finish();
                break;
            case R.id.im_play:
            // The play icon and its surrounding layout share one action.
            case R.id.rl_play:
                if (!completed) {
                    updatePlayState();
                } else {
                    replay();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null && handler != null) {
            handler.removeCallbacks(runnable);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Releases the player on Back before the default handling, which closes the screen.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            releasePlayer();
        }
        return super.onKeyDown(keyCode, event);
    }
}
