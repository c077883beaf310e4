/*
 * Renders a list of submitted form answers, choosing a layout for each item type: 0 text, 1
 * select, 2 checkbox, 3 image, 4 video, 5 audio. Text-like items show the name and value. Image
 * and video items load a preview with Glide and open a gallery or a full-screen player on tap.
 * Audio items read their duration with a throwaway MediaPlayer and toggle playback through the
 * shared MediaPlayerManager. The toggle path keeps currentAudioUrl and playState in this adapter,
 * updated by callbacks that are registered again on every tap.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.MatchingResultListEntity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.widget.ImageView.RoundImageView;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FriendResultDetailAdapter extends BaseMultiItemQuickAdapter<MatchingResultListEntity.TaEnterJson, BaseViewHolder> {

    /**
     * Public, and null until the first audio tap assigns the manager instance.
     */
    public MediaPlayerManager audioPlayer;
    /**
     * Set to 0 when playback starts or resumes, to 1 on pause or on the paused callback, and to 2
     * on completion.
     */
    private int playState;
    /**
     * Starts empty and is only set once a URL has been prepared, so the first tap on any item
     * always takes the play branch.
     */
    private String currentAudioUrl = "";

    public FriendResultDetailAdapter(List<MatchingResultListEntity.TaEnterJson> data, int screenOrientation) {
        super(data);
        // Orientation 1 selects the layouts with the 1 suffix; every other value selects the plain
        // ones. The integer keys must match what TaEnterJson.getItemType returns.
        if (screenOrientation == 1) {
            addItemType(0, R.layout.lay_friend_result_text1);
            addItemType(1, R.layout.lay_friend_result_select1);
            addItemType(2, R.layout.lay_friend_result_check_box1);
            addItemType(3, R.layout.lay_friend_result_image1);
            addItemType(4, R.layout.lay_friend_result_video1);
            addItemType(5, R.layout.lay_friend_result_record1);
        } else {
            addItemType(0, R.layout.lay_friend_result_text);
            addItemType(1, R.layout.lay_friend_result_select);
            addItemType(2, R.layout.lay_friend_result_check_box);
            addItemType(3, R.layout.lay_friend_result_image);
            addItemType(4, R.layout.lay_friend_result_video);
            addItemType(5, R.layout.lay_friend_result_record);
        }
    }

    /**
     * Treats the milliseconds as a Date and prints only minutes and seconds, so 95000 gives 01:35.
     */
    private String formatDuration(int duration) {
        Date date = new Date(duration);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        return formatter.format(date);
    }

    private void toggleAudio(final String url, ImageView playView) {
        audioPlayer = MediaPlayerManager.getInstance(mContext);
        // Pausing needs both a playing manager and the same URL as the last prepared one. Tapping
        // a different item while something plays starts the new URL instead.
        if (audioPlayer.isPlaying() && currentAudioUrl.equals(url)) {              //正在播放
            playState = 1;
            audioPlayer.pausePlayback();
            playView.setImageResource(R.mipmap.img_friend_audio_play_btn);
        } else {
            playView.setImageResource(R.mipmap.img_friend_audio_pause_btn);
            audioPlayer.playUrl(url);
        }
        // The listeners are replaced on each tap and capture this playView, so callbacks from the
        // single manager update the button that was tapped last. The resume listener runs
        // onAudioStopped, completion runs onAudioPaused, and the paused listener runs
        // onAudioFinished.
        audioPlayer.setPreparedListener(mediaPlayer -> onAudioPrepared(url, playView, mediaPlayer));
        audioPlayer.setResumeListener(() -> onAudioStopped(playView));
        audioPlayer.setCompletionListener(mediaPlayer -> onAudioPaused(playView, mediaPlayer));
        audioPlayer.setPausedListener(() -> onAudioFinished(playView));
    }

    private void onAudioPrepared(String audioUrl, ImageView playView, MediaPlayer mediaPlayer) {
        currentAudioUrl = audioUrl;
        // Playback starts from the prepared callback. currentAudioUrl is recorded first, so the
        // next tap on the same item pauses.
        audioPlayer.resume();
        playState = 0;
        playView.setImageResource(R.mipmap.img_friend_audio_pause_btn);
    }

    private void onAudioStopped(ImageView playView) {
        audioPlayer.resume();
        playState = 0;
        playView.setImageResource(R.mipmap.img_friend_audio_pause_btn);
    }

    private void onAudioPaused(ImageView playView, MediaPlayer mediaPlayer) {
        playState = 2;
        playView.setImageResource(R.mipmap.img_friend_audio_play_btn);
    }

    private void onAudioFinished(ImageView playView) {
        playView.setImageResource(R.mipmap.img_friend_audio_play_btn);
        playState = 1;
    }

    /**
     * Passes the URL and an empty title to the player screen.
     */
    private void openFullVideo(String url) {
        Intent intent = new Intent(mContext, FullVideoPlayActivity.class);
        intent.putExtra(FullVideoPlayActivity.KEY_URL, url);
        intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
        mContext.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchingResultListEntity.TaEnterJson item) {
        // Types 0 to 2 render the same way. A type outside 0 to 5 leaves the recycled view as it
        // was.
        switch (item.getItemType()) {
            case 0:
                TextView textView = helper.getView(R.id.tv_content);
                textView.setText(item.getName() + "：" + item.getValue());
                break;
            case 1:
                TextView selectView = helper.getView(R.id.tv_content);
                selectView.setText(item.getName() + "：" + item.getValue());
                break;
            case 2:
                TextView checkboxView = helper.getView(R.id.tv_content);
                checkboxView.setText(item.getName() + "：" + item.getValue());
                break;
            case 3:
                TextView imageTitle = helper.getView(R.id.tv_title);
                RoundImageView imageView = helper.getView(R.id.img_image);
                String name = item.getName();
                final String value = item.getValue();
                imageTitle.setText(name + "：");
                // normalizeImageUrl is applied to every media value in this method, video and
                // audio included.
                String imageUrl = MediaUrlUtils.normalizeImageUrl(value);
                Glide.with(mContext).load(imageUrl).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageGalleryActivity.show(mContext, MediaUrlUtils.normalizeImageUrl(value));
                    }
                });
                break;
            case 4:
                TextView videoTitle = helper.getView(R.id.tv_title);
                RoundImageView videoView = helper.getView(R.id.img_video);
                ImageView playVideoView = helper.getView(R.id.img_play_video);

                String videoName = item.getName();
                final String videoValue = item.getValue();
                videoTitle.setText(videoName + "：");
                String videoUrl = MediaUrlUtils.normalizeImageUrl(videoValue);
                // The vframe query asks for a JPEG frame at offset 0, so the thumbnail is a still
                // image rather than the video file.
                String videoUrl2 = videoUrl + "?vframe/jpg/offset/0";
                Glide.with(mContext)
                        .load(videoUrl2)
                        .into(videoView);
                // The thumbnail and the play icon both open the same full-screen video.
                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoUrl = MediaUrlUtils.normalizeImageUrl(videoValue);
                        openFullVideo(videoUrl);
                    }
                });
                playVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoUrl = MediaUrlUtils.normalizeImageUrl(videoValue);
                        openFullVideo(videoUrl);
                    }
                });

                break;
            case 5:
                TextView titleTextView = helper.getView(R.id.tv_title);
                TextView audioTimeTextView = helper.getView(R.id.tv_audio_time);
                ImageView playView = helper.getView(R.id.img_play_audio);
                ImageView img_play_audio_status = helper.getView(R.id.img_play_audio_status);

                String audioName = item.getName();
                final String audioValue = item.getValue();
                titleTextView.setText(audioName + "：");
                String playUrl = MediaUrlUtils.normalizeImageUrl(audioValue);

                // A separate player is used only to read the duration. It is released in the
                // prepared callback, in the error callback, or right away when setDataSource
                // throws.
                MediaPlayer mediaPlayer = new MediaPlayer();// 创建一个播放器
                // The tag marks which URL this row shows now. If the row is rebound before
                // preparing ends, the tag no longer matches and the stale duration is not written.
                audioTimeTextView.setTag(playUrl);
                try {
                    mediaPlayer.setDataSource(playUrl);// 设置要播放的音频路径
                    mediaPlayer.setOnPreparedListener(mp -> {
                        if (playUrl.equals(audioTimeTextView.getTag())) {
                            audioTimeTextView.setText(formatDuration(mp.getDuration()));
                        }
                        mp.release();
                    });
                    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        mp.release();
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call a completion listener.
                        return true;
                    });
                    mediaPlayer.prepareAsync();// 缓冲
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                }
                playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String playUrl = MediaUrlUtils.normalizeImageUrl(audioValue);
                        toggleAudio(playUrl, playView);
                    }
                });
                break;
        }
    }
}
