// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): a video player view over Android's VideoView, with a cover, start, back and fullscreen buttons, a title, and a fullscreen copy laid over the screen.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Plays only through Android's VideoView, with no progress bar, loading view or touch gestures,
 * unlike GSYVideoPlayer's standard player.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final int FULLSCREEN_ID = View.generateViewId();

    protected VideoView mVideoView;
    protected FrameLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ImageView mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected String mUrl;
    protected String mTitle;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget = true;
    protected VideoAllCallBack mVideoAllCallBack;
    private MediaPlayer mediaPlayer;
    private StandardGSYVideoPlayer fullscreenPlayer;
    private StandardGSYVideoPlayer smallPlayer;
    private long pendingSeek = -1;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setVisibility(GONE);
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        top.addView(mTitleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        mStartButton.setOnClickListener(v -> clickStart());
        mBackButton.setOnClickListener(v -> onBackFullscreen());
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                onBackFullscreen();
            } else {
                startWindowFullscreen(getContext(), false, true);
            }
        });
        mVideoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyMute(GSYVideoManager.instance().isNeedMute());
            if (pendingSeek >= 0) {
                mVideoView.seekTo((int) pendingSeek);
                pendingSeek = -1;
            }
            setState(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
        mVideoView.setOnCompletionListener(mp -> {
            setState(CURRENT_STATE_AUTO_COMPLETE);
            GSYVideoManager.instance().clearCurrentPlayer(this);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
            }
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return true;
        });
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    protected void setState(int state) {
        mCurrentState = state;
        boolean showCover = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR;
        mThumbImageViewLayout.setVisibility(showCover ? VISIBLE : INVISIBLE);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * cacheWithPlay is ignored and the stream always plays straight through VideoView, where
     * GSYVideoPlayer can cache while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return !TextUtils.isEmpty(url);
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        setState(CURRENT_STATE_PREPAREING);
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING && mVideoView.isPlaying();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mVideoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().setCurrentPlayer(this);
            mVideoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        mVideoView.stopPlayback();
        mediaPlayer = null;
        setState(CURRENT_STATE_NORMAL);
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    public void applyMute(boolean mute) {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mVideoView.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    public int getCurrentPositionWhenPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE ? mVideoView.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mVideoView.getDuration();
    }

    public boolean isInPlayingState() {
        return mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** The fullscreen copy while it shows, else this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return fullscreenPlayer != null ? fullscreenPlayer : this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setThumbImageView(View view) {
        if (view == mThumbImageView) {
            return;
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * Only stored here, since this stub has no seek, volume or brightness gestures for the flag to
     * switch.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * Tag and position are only stored and copied to the fullscreen player; nothing here matches
     * them against the playing item as GSYVideoPlayer does in lists.
     */
    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** Lays a fullscreen copy over the activity and moves playback there. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null || fullscreenPlayer != null) {
            return fullscreenPlayer;
        }
        boolean playing = isInPlayingState();
        long position = getCurrentPositionWhenPlaying();
        if (playing) {
            release();
        }
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity, true);
        full.setId(FULLSCREEN_ID);
        full.smallPlayer = this;
        full.mBackButton.setVisibility(VISIBLE);
        full.setPlayTag(mPlayTag);
        full.setPlayPosition(mPlayPosition);
        full.setVideoAllCallBack(mVideoAllCallBack);
        full.setUp(mUrl, false, mTitle);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // actionBar is ignored and only the status bar is hidden, where GSYVideoPlayer can hide
        // the action bar too.
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullscreenPlayer = full;
        if (playing) {
            full.pendingSeek = position;
            full.startPlayLogic();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Closes the fullscreen copy and goes on playing here. */
    public void onBackFullscreen() {
        StandardGSYVideoPlayer full = mIfCurrentIsFullscreen ? this : fullscreenPlayer;
        if (full == null || full.smallPlayer == null) {
            return;
        }
        StandardGSYVideoPlayer small = full.smallPlayer;
        boolean playing = full.isInPlayingState();
        long position = full.getCurrentPositionWhenPlaying();
        full.release();
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        Activity activity = findActivity(full.getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        small.fullscreenPlayer = null;
        if (playing) {
            small.pendingSeek = position;
            small.startPlayLogic();
        }
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mUrl, small.mTitle, small);
        }
    }

    public static StandardGSYVideoPlayer findFullscreenPlayer(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        return full instanceof StandardGSYVideoPlayer ? (StandardGSYVideoPlayer) full : null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
