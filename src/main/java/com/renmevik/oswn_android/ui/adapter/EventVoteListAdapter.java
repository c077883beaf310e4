/*
 * Shows an activity's vote entries in a RecyclerView, using a video row when the list type is 2
 * and the entry has a video URL, and a schema row otherwise. Binding fills author, rank, read and
 * vote counts, decides voting visibility by comparing the clock with the window from
 * setVoteConfig, and sends a vote through voteOnItem when the button is tapped. One MediaPlayer
 * shared by all rows plays entry audio, with playingPosition naming its row. Video rows use the
 * shared GSYVideoManager player and pause that audio when video prepares, starts or resumes.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.response.EventVoteDocListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.MostHWImageView;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.player.SampleCoverVideo;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import com.luck.picture.lib.tools.DateUtils;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import com.renmevik.oswn_android.utils.ScreenUtils;

/**
 * 活动投票列表
 */
public class EventVoteListAdapter extends BaseListAdapter<EventVoteDocListEntity> {

    /**
     * Also handed to each video row's builder as its play tag.
     */
    private static final String TAG = "EventVoteListAdapter";

    /**
     * Adapter position of the row whose audio last finished preparing; -1 means none. It is reset
     * on a load failure, a player error or release.
     */
    private int playingPosition = -1;
    /**
     * Vote window bounds, compared directly with System.currentTimeMillis, so both are epoch
     * milliseconds.
     */
    private long voteStartTime;
    private long voteEndTime;
    private String activityId;
    /**
     * Voting UI appears only when this equals "Y" exactly; null or any other value hides it.
     */
    private String voteFlag;
    /**
     * Only value 2 lets items become video rows; with any other value every item binds as a schema
     * row.
     */
    private int listType;
    private int filterType;
    /**
     * Mute state shared by every video row, where false mutes inline playback. Any row's voice
     * switch toggles it, and it is reapplied on prepare and on leaving fullscreen.
     */
    private boolean voiceOn;

    /**
     * Last visibility reported by a player's UI status listener; used to restore the voice switch
     * when leaving fullscreen.
     */
    private boolean showVoiceSwitch;
    /**
     * Values 2 and 3 make rows show the daily vote count; any other value shows the total.
     */
    private int voteCountType;

    /**
     * Play icon of the row last tapped for audio; playAudio assigns it before anything else, even
     * when the tap only pauses.
     */
    public ImageView playingView;
    /**
     * Created lazily by updatePlayStatus on the first audio row bind, and set back to null by
     * releasePlayer.
     */
    public MediaPlayer mediaPlayer;

    public EventVoteListAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 share SchemaViewHolder over different layouts and type 2 uses
        // VideoViewHolder; any other type returns null here.
        if (viewType == 1) {
            return new SchemaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_vote_schema_type, parent, false));
        } else if (viewType == 0) {
            return new SchemaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_vote_normal_type, parent, false));
        } else if (viewType == 2) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_vote_video_type, parent, false));
        }
        return null;
    }

    /**
     * Opens the profile for the id captured at bind time. A fresh instance on each bind keeps a
     * recycled row from opening the previous item's author.
     */
    private class UserClickListener implements View.OnClickListener {

        private String userId;

        public UserClickListener(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View view) {
            AppRouter.openUserCenter(userId);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Base-class types -1 and -2 pass through unchanged; only other positions are mapped to an
        // item.
        int itemViewType = super.getItemViewType(position);
        if (itemViewType != -2 && itemViewType != -1) {
            // In mode 3, adapter positions run one ahead of items, so the index is shifted back
            // before reading items.
            if (mode == 3) {
                position--;
            }
            // Outside list type 2, every item is type 1 whatever its first image. In list type 2,
            // an item with a video URL becomes type 2 and the rest type 1.
            if (listType != 2) {
                if (!TextUtils.isEmpty(items.get(position).getFirstImage())) {
                    return 1;
                } else {
                    return 1;
                }
            } else if (!TextUtils.isEmpty(items.get(position).getVideoUrl())) {
                return 2;
            }
            return 1;
        }
        return itemViewType;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final EventVoteDocListEntity item, final int position) {


        // The holder's own type picks the branch, so the casts below match what
        // createItemViewHolder built.
        int itemViewType = holder.getItemViewType();

        if (itemViewType == 0 || itemViewType == 1) {
            SchemaViewHolder schemaViewHolder = (SchemaViewHolder) holder;
            // The avatar URL gets a size suffix with width and height 64 appended before loading.
            ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/64/h/64", schemaViewHolder.mCivAvatar);

            // Audio controls are bound only for type 1; for an item with audio this hides the
            // plain doc name in favour of the title inside the audio bar.
            if (itemViewType == 1) {
                bindAudio(1, holder, item);
            }

            schemaViewHolder.mTvName.setText(item.getNickName());
            schemaViewHolder.mTvDocNumber.setText(context.getString(R.string.event_069, item.getItemNo() + ""));
            // Ranks up to 10, including 0 or negative values, get the fire icon and the event_070
            // wording. For example, rank 3 shows the icon, while rank 11 clears it and uses
            // event_097.
            if (item.getTopNum() <= 10) {
                schemaViewHolder.mTvTopNum.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_fire), null, null, null);
                schemaViewHolder.mTvTopNum.setText(context.getString(R.string.event_070, item.getTopNum()));
            } else {
                schemaViewHolder.mTvTopNum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // Padding is set only here, together with clearing the icon; the icon branch
                // leaves whatever padding the recycled view already had.
                schemaViewHolder.mTvTopNum.setCompoundDrawablePadding(DensityUtils.dpToPx(5));
                schemaViewHolder.mTvTopNum.setText(context.getString(R.string.event_097, item.getTopNum()));
            }
            schemaViewHolder.mTvDocName.setText(item.getName());
            schemaViewHolder.mTvReadNum.setText(context.getString(R.string.event_098, ChineseNumberFormatter.toWanNotation(item.getReadNum())));
            // For example, with voteCountType 3, an item with 5 votes today and 40 overall shows
            // 5.
            schemaViewHolder.mTvVoteNum.setText(context.getString(R.string.event_081, voteCountType == 2 || voteCountType == 3 ? item.getDaysVoteNum() : item.getVoteNum()));

            // There are three states. Before voting opens, or when the flag is not "Y", counts,
            // rank and button are hidden. Inside [voteStartTime, voteEndTime] all three show.
            // After the end, counts and rank stay but the button is hidden. The inner start check
            // repeats the outer one, so only the end bound separates the last two states.
            if (System.currentTimeMillis() >= voteStartTime && "Y".equals(voteFlag)) {
                if (System.currentTimeMillis() >= voteStartTime && System.currentTimeMillis() <= voteEndTime) {

                    schemaViewHolder.mTvVoteNum.setVisibility(View.VISIBLE);
                    schemaViewHolder.mTvVoteBt.setVisibility(View.VISIBLE);
                    schemaViewHolder.mTvTopNum.setVisibility(View.VISIBLE);

                    // ifvote 1 styles the button grey as already voted; any other value gets the
                    // yellow style.
                    if (1 == item.getIfvote()) {
                        schemaViewHolder.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.text_color_666));
                        schemaViewHolder.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_gray9_r4));
                        schemaViewHolder.mTvVoteBt.setText(R.string.vote_002);
                        schemaViewHolder.mTvVoteBt.setOnClickListener(null);
                    } else {
                        schemaViewHolder.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.white));
                        schemaViewHolder.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_r4));
                        schemaViewHolder.mTvVoteBt.setText(R.string.vote_001);
                        schemaViewHolder.mTvVoteBt.setOnClickListener(null);
                    }

                    //点赞
                    schemaViewHolder.mTvVoteBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            voteOnItem(itemViewType, item, schemaViewHolder, null);
                        }
                    });
                } else {
                    schemaViewHolder.mTvVoteBt.setVisibility(View.GONE);
                    schemaViewHolder.mTvVoteNum.setVisibility(View.VISIBLE);
                    schemaViewHolder.mTvTopNum.setVisibility(View.VISIBLE);
                }

            } else {
                schemaViewHolder.mTvVoteNum.setVisibility(View.GONE);
                schemaViewHolder.mTvTopNum.setVisibility(View.GONE);
                schemaViewHolder.mTvVoteBt.setVisibility(View.GONE);
                schemaViewHolder.mTvVoteBt.setOnClickListener(null);
            }

            schemaViewHolder.mCivAvatar.setOnClickListener(new UserClickListener(item.getUserId()));
            schemaViewHolder.mTvName.setOnClickListener(new UserClickListener(item.getUserId()));

            if (itemViewType == 1) { // item有文档封面的才显示UI
                schemaViewHolder.mTvDocIntro.setText(item.getIntro()); // 设置文档简介
                // 如果文档存在封面图
                if (!TextUtils.isEmpty(item.getFirstImage()) && TextUtils.isEmpty(item.getAudioUrl())) {
                    schemaViewHolder.mIvThumb.setVisibility(View.VISIBLE);
                    loadThumbnail(item, schemaViewHolder.mIvThumb, schemaViewHolder.mTvLongPic);
                } else { // 如果文档不存在封面,设置封面隐藏
                    // Audio items end up here even when they have a first image, so the image and
                    // long-picture label stay hidden for them.
                    schemaViewHolder.mIvThumb.setVisibility(View.GONE);
                    schemaViewHolder.mTvLongPic.setVisibility(View.GONE);
                }
                schemaViewHolder.mTagTop.setVisibility(item.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            }

        } else {
            if (itemViewType == 2) {
                // Video rows get the same audio bar as schema rows before the video-specific
                // binding.
                bindAudio(2, holder, item);
                bindVideoItem(item, holder, position);
            }
        }

    }

    /**
     * Sizes the thumbnail view from the item's stored image dimensions and loads the image URL
     * with a matching resize suffix. Missing dimensions fall back to a 375 dp square that turns
     * into wrap content once Glide delivers the image. Otherwise, square images fill the screen
     * width minus 32 dp, landscape ones use that width at 9:16, and portrait ones use 66% of the
     * screen width minus 32 dp, with height capped at 16:9.
     */
    private void loadThumbnail(final EventVoteDocListEntity item, final MostHWImageView iv, final TextView tvLongPic) {
        String size;
        String mid = "";
        int width = 0;
        int height = 0;
        // A zero or negative width or height counts as unknown dimensions and takes the
        // placeholder path.
        if (item.getImgWidth() <= 0 || item.getImgHeight() <= 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            params.height = DensityUtils.dpToPx(375f);
            params.width = DensityUtils.dpToPx(375f);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            size = "?imageMogr2/auto-orient/strip|imageView2/2/w/660/h/660";
            Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(item.getFirstImage()) + size).listener(new RequestListener<Drawable>() {
                // Both callbacks return false, so Glide still delivers the result to the view;
                // success only relaxes the fixed 375 dp size to wrap content.
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    iv.setLayoutParams(params);
                    return false;
                }
            }).into(iv);
        } else {
            // Square example: on a 1080 px screen where 32 dp is 96 px, the view is 984 by 984 and
            // the suffix asks for the same size.
            if (item.getImgHeight() == item.getImgWidth()) {
                tvLongPic.setVisibility(View.GONE);
                width = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
                height = width;
                tvLongPic.setVisibility(View.GONE);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mid = "?imageMogr2/auto-orient/strip|imageView2/1/w/" + width + "/h/" + height;
            } else if (item.getImgHeight() > item.getImgWidth()) {
                // Images more than twice as tall as wide show the long-picture label.
                if (item.getImgHeight() / item.getImgWidth() > 2) {
                    tvLongPic.setVisibility(View.VISIBLE);
                } else {
                    tvLongPic.setVisibility(View.GONE);
                }
                // US symbols keep the decimal separator a period, so Float.valueOf can parse the
                // formatted value in any locale.
                DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                float fix = Float.valueOf(df.format(16.0 / 9.0));
                // Worked example with a 1080 px screen and 32 dp = 96 px: width is 1080*0.66-96 =
                // 616, the height cap is 1.778*616 = 1095, and a 1000x3000 image wants 616*3 =
                // 1848, which is cut to 1095.
                double screenWidth = ScreenUtils.getScreenWidth() * 0.66 - DensityUtils.dpToPx(context.getResources(), 32);
                width = (int) screenWidth;
                float viewWidth = width;
                height = (int) (fix * viewWidth);
                float viewHeight = viewWidth * Float.valueOf(df.format((double) item.getImgHeight() / item.getImgWidth()));

                // Height never exceeds 16:9 of the width; shorter portrait images keep their own
                // ratio.
                if (viewHeight > height) {
                    viewHeight = height;
                }
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                height = (int) viewHeight;
                // Portrait images get a thumbnail-and-crop suffix built from the computed width
                // and height, not the fixed-size suffix the other shapes use.
                mid = "?imageMogr2/auto-orient/thumbnail/" + width
                        + "/strip/crop/x" + height + "/interlace/1/sharpen/1";
            } else if (item.getImgWidth() > item.getImgHeight()) {
                tvLongPic.setVisibility(View.GONE);
                // Landscape: the full width minus 32 dp at 9:16, so 984 px wide gives 553 px high,
                // drawn with CENTER_CROP.
                double screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32);
                width = (int) screenWidth;
                height = (int) (width * Float.valueOf(new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US)).format(9.0 / 16.0)));
                tvLongPic.setVisibility(View.GONE);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mid = "?imageMogr2/auto-orient/strip|imageView2/1/w/" + width + "/h/" + height;
            }
            // Layout params are applied before the load, so the row already has its final size
            // when the image arrives.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            params.height = height;
            params.width = width;
            iv.setLayoutParams(params);
            Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(item.getFirstImage()) + mid).into(iv);
        }
    }

    /**
     * Shows the audio bar for items with an audio URL and hides it otherwise; type 1 expects a
     * SchemaViewHolder and any other type a VideoViewHolder. For audio items it refreshes the play
     * icon, fills the title and formatted duration, and wires the play icon to the matching click
     * handler.
     */
    private void bindAudio(int type, RecyclerView.ViewHolder holder, EventVoteDocListEntity item) {
        if (type == 1) {
            SchemaViewHolder schemaViewHolder = (SchemaViewHolder) holder;
            if (TextUtils.isEmpty(item.getAudioUrl())) {
                schemaViewHolder.mLLAudio.setVisibility(View.GONE);
                // Schema rows without audio restore the plain doc name that the audio branch
                // hides.
                schemaViewHolder.mTvDocName.setVisibility(View.VISIBLE);
            } else {

                // Runs before the rest of the setup, so a recycled row shows the correct playing
                // state for its own position.
                updatePlayStatus(type, holder);
                schemaViewHolder.mTvDocName.setVisibility(View.GONE);
                schemaViewHolder.mAudioTitleName.setVisibility(View.VISIBLE);
                schemaViewHolder.mLLAudio.setVisibility(View.VISIBLE);
                schemaViewHolder.mAudioTitleName.setText(item.getName());
                String formatAudioTime = DateUtils.timeParse(item.getAudioDuration());
                schemaViewHolder.mAudioEndTime.setText(formatAudioTime);
                schemaViewHolder.mPayStatus.setOnClickListener(view -> onSchemaPayClick(schemaViewHolder, item, view));
            }

        } else {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            if (TextUtils.isEmpty(item.getAudioUrl())) {
                // Video rows only hide the bar here; their doc name view is never toggled.
                videoViewHolder.mLLAudio.setVisibility(View.GONE);
            } else {

                updatePlayStatus(type, holder);
                String formatAudioTime = DateUtils.timeParse(item.getAudioDuration());

                videoViewHolder.mAudioTitleName.setVisibility(View.VISIBLE);
                videoViewHolder.mAudioTitleName.setText(item.getName());

                videoViewHolder.mLLAudio.setVisibility(View.VISIBLE);
                videoViewHolder.mAudioEndTime.setText(formatAudioTime);
                videoViewHolder.mPayStatus.setOnClickListener(view -> onVideoPayClick(videoViewHolder, item, view));
            }
        }

    }

    /**
     * Marks the row's play icon selected only when the shared player is playing and this row's
     * adapter position equals playingPosition. It also creates the player on first use, which is
     * what gives playAudio a non-null player.
     */
    private void updatePlayStatus(int type, RecyclerView.ViewHolder holder) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        boolean playing = mediaPlayer.isPlaying();
        if (type == 1) {
            SchemaViewHolder schemaViewHolder = (SchemaViewHolder) holder;
            if (playing && playingPosition == holder.getAdapterPosition()) {
                schemaViewHolder.mPayStatus.setSelected(true);
            } else {
                schemaViewHolder.mPayStatus.setSelected(false);
            }

        } else {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            if (playing && playingPosition == holder.getAdapterPosition()) {
                videoViewHolder.mPayStatus.setSelected(true);
            } else {
                videoViewHolder.mPayStatus.setSelected(false);
            }
        }
    }

    /**
     * Pauses any running video and hides this row's voice switch before audio starts, so the two
     * players do not sound together.
     */
    private void onVideoPayClick(VideoViewHolder holder, EventVoteDocListEntity item, View view) {
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().isPlaying()) {
            holder.mIvVoiceSwitch.setVisibility(View.GONE);
            com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        }
        playAudio(holder.getAdapterPosition(), item.getAudioUrl(), holder.mPayStatus);
    }

    private void onSchemaPayClick(SchemaViewHolder holder, EventVoteDocListEntity item, View view) {
        playAudio(holder.getAdapterPosition(), item.getAudioUrl(), holder.mPayStatus);
    }

    /**
     * Toggles audio for one row. Tapping the row that is playing pauses it. Tapping a different
     * row refreshes the old row with payload 1, resets the player, loads the normalized URL and
     * prepares it asynchronously. Tapping the same row while it is paused resumes it. Nothing
     * happens when the player has been released.
     */
    private void playAudio(int adapterPosition, String audioUrl, ImageView payStatus) {
        playingView = payStatus;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() && playingPosition == adapterPosition) {
                mediaPlayer.pause();
                payStatus.setSelected(false);
            } else {
                if (playingPosition != adapterPosition) {

                    // Redraws the previously playing row so its icon no longer shows playing once
                    // the player is reset.
                    notifyItemChanged(playingPosition, 1);

                    String mUrl = audioUrl;
                    mUrl = MediaUrlUtils.normalizeImageUrl(mUrl);
                    // reset returns the player to its idle state, which setDataSource requires
                    // after an earlier source.
                    mediaPlayer.reset();

                    try {
                        mediaPlayer.setDataSource(mUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("播放资源异常");
                        playingPosition = -1;
                        return;
                    }
                    mediaPlayer.setLooping(false);
                    // prepareAsync returns at once; the listeners below receive its outcome in a
                    // later callback, and onAudioPrepared starts playback.
                    mediaPlayer.prepareAsync();

                    mediaPlayer.setOnPreparedListener(mp -> onAudioPrepared(adapterPosition, payStatus, mp));

                    mediaPlayer.setOnCompletionListener(mp -> onAudioComplete(payStatus, mp));

                    // Errors clear playingPosition before onAudioError decides whether to show a
                    // toast.
                    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        playingPosition = -1;
                        return onAudioError(payStatus, mp, what, extra);
                    });
                } else {
                    // Same row, paused: resume from the current position without reloading.
                    mediaPlayer.start();
                    payStatus.setSelected(true);
                }

            }
        }
    }

    /**
     * Only clears the icon; playingPosition keeps the finished row, so tapping it again takes the
     * start branch of playAudio and plays it from the beginning.
     */
    private static void onAudioComplete(ImageView payStatus, MediaPlayer mp) {
        payStatus.setSelected(false);
    }

    /**
     * playingPosition is only set once preparation succeeds; a failed load clears it, since the
     * player no longer holds the previous row's source.
     */
    private void onAudioPrepared(int adapterPosition, ImageView payStatus, MediaPlayer mp) {
        playingPosition = adapterPosition;
        payStatus.setSelected(true);
        mediaPlayer.start();
    }

    /**
     * Error code -38 is ignored, with no toast and no icon change; any other code shows a toast
     * and clears the icon. Returning true marks the error handled, so MediaPlayer does not go on
     * to call the completion listener.
     */
    private static boolean onAudioError(ImageView payStatus, MediaPlayer mp, int what, int extra) {
        if (what != -38) {
            ToastUtils.showToast("缓存失败");
            payStatus.setSelected(false);
        }
        return true;
    }

    /**
     * Pauses audio if any is playing and redraws its row with payload "1". Video callbacks call
     * this, so audio stops whenever a video prepares, starts or resumes.
     */
    public void pausePlayback() {
        if (isAudioPlaying()) {
            mediaPlayer.pause();
            notifyItemChanged(playingPosition, "1");
        }
    }

    /**
     * Frees the shared player, and the next bind of an audio row creates a new one through
     * updatePlayStatus. Calling this again when no player exists does nothing.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playingPosition = -1;
        }
    }

    /**
     * Fills a video row. Author, counts and voting state are set as for schema rows. It then sizes
     * the player container from the video's dimensions, configures the row's
     * GSYVideoOptionBuilder, loads the cover and wires the voice switch.
     */
    private void bindVideoItem(EventVoteDocListEntity item, RecyclerView.ViewHolder holder, final int position) {

        VideoViewHolder holder1 = ((VideoViewHolder) holder);
        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/64/h/64", holder1.mCivAvatar);

        holder1.mTvName.setText(item.getNickName());
        holder1.mTvDocIntro.setText(item.getIntro());
        holder1.mTvDocNumber.setText(context.getString(R.string.event_069, item.getItemNo() + ""));
        if (item.getTopNum() <= 10) {
            holder1.mTvTopNum.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_fire), null, null, null);
            holder1.mTvTopNum.setText(context.getString(R.string.event_070, item.getTopNum()));
        } else {
            holder1.mTvTopNum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder1.mTvTopNum.setCompoundDrawablePadding(DensityUtils.dpToPx(5));
            holder1.mTvTopNum.setText(context.getString(R.string.event_097, item.getTopNum()));
        }
        holder1.mTvReadNum.setText(context.getString(R.string.event_098, ChineseNumberFormatter.toWanNotation(item.getReadNum())));
        holder1.mTvVoteNum.setText(context.getString(R.string.event_081, voteCountType == 2 || voteCountType == 3 ? item.getDaysVoteNum() : item.getVoteNum()));

        // Same three-state voting visibility as the schema branch of bindItem.
        if (System.currentTimeMillis() >= voteStartTime && "Y".equals(voteFlag)) {
            if (System.currentTimeMillis() >= voteStartTime && System.currentTimeMillis() <= voteEndTime) {

                holder1.mTvVoteNum.setVisibility(View.VISIBLE);
                holder1.mTvVoteBt.setVisibility(View.VISIBLE);
                holder1.mTvTopNum.setVisibility(View.VISIBLE);

                if (1 == item.getIfvote()) {
                    holder1.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    holder1.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_gray9_r4));
                    holder1.mTvVoteBt.setText(R.string.vote_002);
                    holder1.mTvVoteBt.setOnClickListener(null);
                } else {
                    holder1.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.white));
                    holder1.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_r4));
                    holder1.mTvVoteBt.setText(R.string.vote_001);
                    holder1.mTvVoteBt.setOnClickListener(null);
                }

                //点赞
                holder1.mTvVoteBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voteOnItem(2, item, null, holder1);
                    }
                });
            } else {
                holder1.mTvVoteBt.setVisibility(View.GONE);
                holder1.mTvVoteNum.setVisibility(View.VISIBLE);
                holder1.mTvTopNum.setVisibility(View.VISIBLE);
            }

        } else {
            holder1.mTvVoteNum.setVisibility(View.GONE);
            holder1.mTvTopNum.setVisibility(View.GONE);
            holder1.mTvVoteBt.setVisibility(View.GONE);
            holder1.mTvVoteBt.setOnClickListener(null);
        }

        holder1.mCivAvatar.setOnClickListener(new UserClickListener(item.getUserId()));
        holder1.mTvName.setOnClickListener(new UserClickListener(item.getUserId()));

        // The cast requires the container's layout params to be LinearLayout params in the video
        // row layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder1.mRlVideoContainer.getLayoutParams();

        int videoH = 0;
        int videoW = 0;
        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        // Height-to-width ratio rounded to three decimals; a zero width gives 0 instead of
        // dividing by zero.
        float fix = item.getVideoWidth() == 0 ? 0f : Float.valueOf(df.format((double) item.getVideoHeight() / item.getVideoWidth()));
        // Unknown size gives the full width minus 32 dp by 210 dp high. Landscape or square, e.g.
        // 640x480 on a 1080 px screen where 32 dp = 96 px, gives 984 wide and 984*0.75 = 738 high.
        // Portrait gives 220 dp wide, e.g. 660 px, so a 720-wide by 1280-high video has ratio
        // 1.778 and is 660*1.778 = 1173 high.
        if (item.getVideoHeight() == 0 || item.getVideoWidth() == 0) {
            videoH = DensityUtils.dpToPx(210);
            videoW = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
        } else {
            if (item.getVideoHeight() <= item.getVideoWidth()) {
                videoW = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
                videoH = (int) (videoW * fix);
            } else {
                videoH = (int) (DensityUtils.dpToPx(context.getResources(), 220) * fix);
                videoW = DensityUtils.dpToPx(context.getResources(), 220);
            }
        }

        params.width = videoW;
        params.height = videoH;
        holder1.mRlVideoContainer.setLayoutParams(params);
        // The duration badge shows again on every bind, undoing the hide that onPrepared did for
        // an earlier item.
        holder1.mTvTotalTime.setVisibility(View.VISIBLE);

        // The holder keeps one builder, so each bind rebuilds the player with this item's URL,
        // title, position and a fresh callback.
        holder1.videoBuilder.setIsTouchWiget(false)
                .setThumbImageView(holder1.mJv.coverImage)
                .setUrl(MediaUrlUtils.normalizeImageUrl(item.getVideoUrl()))
                .setVideoTitle(item.getName())
                .setAutoFullWithSize(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setReleaseWhenLossAudio(false)
                .setPlayTag(TAG)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        pausePlayback();

                        // Inline playback hides the duration badge, shows the voice switch and
                        // applies the shared mute setting; in fullscreen the mute stays as
                        // onEnterFullscreen left it.
                        if (!holder1.mJv.isIfCurrentIsFullscreen()) {
                            holder1.mTvTotalTime.setVisibility(View.GONE);
                            holder1.mIvVoiceSwitch.setVisibility(View.VISIBLE);
                            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(!voiceOn);
                        }
                        Log.d(TAG, "onPrepared: ");
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        Log.d(TAG, "onClickStartIcon: ");

                        pausePlayback();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        Log.d(TAG, "onClickResume: ");

                        pausePlayback();
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        Log.d(TAG, "onStartPrepared: ");
                    }


                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        // The title comes from the first callback argument, cast to String.
                        holder1.mJv.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen reapplies the inline mute state and restores the
                        // voice switch as the UI status listener last reported it.
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(!voiceOn);
                        holder1.mIvVoiceSwitch.setVisibility(showVoiceSwitch ? View.VISIBLE : View.GONE);
                        holder1.mIvVoiceSwitch.setImageResource(voiceOn ? R.mipmap.voice_open : R.mipmap.voice_close);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // The context must be an Activity for this fullscreen check.
                        if (com.shuyu.gsyvideoplayer.GSYVideoManager.isFullState((Activity) context)) {
                            holder1.mJv.onBackFullscreen();
                        }
                        // Resetting returns the row to its cover, so the duration badge and voice
                        // switch are shown again.
                        holder1.mJv.resetPlayer();
                        holder1.mTvTotalTime.setVisibility(View.VISIBLE);
                        holder1.mIvVoiceSwitch.setVisibility(View.VISIBLE);

                    }
                }).build(holder1.mJv);

        //设置全屏按键功能
        holder1.mJv.getFullscreenButton().setOnClickListener(view -> holder1.mJv.startWindowFullscreen(context, false, true));

        // The cover image gets the same size as the container.
        ViewGroup.LayoutParams coverParams = holder1.mJv.coverImage.getLayoutParams();
        coverParams.height = videoH;
        coverParams.width = videoW;
        holder1.mJv.coverImage.setLayoutParams(coverParams);

        // Without a stored cover, a frame at offset 0 is requested from the video URL at the
        // container's size; otherwise the stored cover URL is used.
        Glide.with(context).load(TextUtils.isEmpty(item.getVideoImg()) ? MediaUrlUtils.normalizeImageUrl(item.getVideoUrl()) + "?vframe/jpg/offset/0|imageView2/1/w/" + videoW + "/h/" + videoH : MediaUrlUtils.normalizeImageUrl(item.getVideoImg())).into(holder1.mJv.coverImage);
        holder1.mJv.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Each bound row writes its own UI visibility into the shared showVoiceSwitch.
        holder1.mJv.setUiStatusListener(new SampleCoverVideo.UiStatusListener() {
            @Override
            public void onUiStatusChanged(boolean isShow) {
                showVoiceSwitch = isShow;
                holder1.mIvVoiceSwitch.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });

        if (voiceOn) {
            holder1.mIvVoiceSwitch.setImageResource(R.mipmap.voice_open);
        } else {
            holder1.mIvVoiceSwitch.setImageResource(R.mipmap.voice_close);
        }

        holder1.mIvVoiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle works only while this row's player is in a playing state. It flips
                // the shared voiceOn, applies mute to the player manager, and redraws up to two
                // rows on either side so their icons match; the position used is the one captured
                // at bind time.
                if (holder1.mJv.isInPlayingState()) {
                    voiceOn = !voiceOn;
                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(!voiceOn);
                    if (voiceOn) {
                        holder1.mIvVoiceSwitch.setImageResource(R.mipmap.voice_open);
                    } else {
                        holder1.mIvVoiceSwitch.setImageResource(R.mipmap.voice_close);
                    }
                    notifyItemChanged(position + 1);
                    notifyItemChanged(position - 1);
                    notifyItemChanged(position + 2);
                    notifyItemChanged(position - 2);
                }
            }
        });

        // Zero duration hides the badge; otherwise the value is multiplied by 1000 before
        // formatDurationTime, so 75 becomes 75000.
        if (item.getVideoDuration() == 0) {
            holder1.mRlTotalTime.setVisibility(View.GONE);
        } else {
            holder1.mRlTotalTime.setVisibility(View.VISIBLE);
            holder1.mTvTotalTime.setText(DateUtils.formatDurationTime(item.getVideoDuration() * 1_000));
        }

        holder1.mTagTop.setVisibility(item.getIsTop() == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Sends one vote for the item. Logged-out users get a dialog whose confirm button opens login,
     * and no request is sent. The request shows no loader and no error toast. On success, the
     * holder for itemViewType (schemaViewHolder for 0 or 1, vh2 for 2) switches to the voted style
     * with the shown count raised by one, and the item is marked ifvote 1.
     */
    private void voteOnItem(int itemViewType, EventVoteDocListEntity item, SchemaViewHolder schemaViewHolder, VideoViewHolder vh2) {
        if (!SessionManager.getInstance().isLoggedIn()) {
            DialogUtils.buildAlertDialog(context, context.getString(R.string.common_tip), context.getString(R.string.login_023),
                    context.getString(R.string.login_024), context.getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginHelper.navigateToLogin(false);
                        }
                    }).show();
            return;
        }
        ActivityVoteEntity e = new ActivityVoteEntity();
        e.setActId(activityId);
        e.setItemId(item.getItemId());
        e.setType(item.getType());
        ApiRequests2.voteActivity(e).setShowLoading(false).setShowErrorToast(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object o) {

                switch (itemViewType) {
                    case 0:
                    case 1:
                        schemaViewHolder.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.text_color_666));
                        schemaViewHolder.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_gray6_r4));
                        // The item's own vote counts are left unchanged, so the raised number
                        // exists only in the view and a later rebind shows the stored count.
                        schemaViewHolder.mTvVoteNum.setText(context.getString(R.string.event_081, (voteCountType == 2 || voteCountType == 3 ? item.getDaysVoteNum() : item.getVoteNum()) + 1));
                        schemaViewHolder.mTvVoteBt.setText(R.string.vote_002);
                        schemaViewHolder.mTvVoteBt.setOnClickListener(null);
                        break;

                    case 2:
                        vh2.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.text_color_666));
                        vh2.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_gray6_r4));
                        vh2.mTvVoteNum.setText(context.getString(R.string.event_081, (voteCountType == 2 || voteCountType == 3 ? item.getDaysVoteNum() : item.getVoteNum()) + 1));
                        vh2.mTvVoteBt.setText(R.string.vote_002);
                        vh2.mTvVoteBt.setOnClickListener(null);
                        break;
                }
                // Setting ifvote makes a later rebind draw the voted style.
                item.setIfvote(1);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object o) {
                // The server's code is read from the result's contentType; codes 000452 and 000461
                // each show their own message, and any other failure stays silent.
                if (request.getResult() != null && request.getResult().contentType != null) {
                    String code = request.getResult().contentType;
                    if (code.equals("000452")) {
                        ToastUtils.showToastRes(R.string.project_045);
                    } else if (code.equals("000461")) {
                        ToastUtils.showToastRes(R.string.project_046);
                    }
                }
            }
        }).execute();
    }

    /**
     * Holder for type 0 and 1 rows; ButterKnife.bind fills its fields through the matching
     * _ViewBinding class.
     */
    public static class SchemaViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_doc_creator_avatar)
        CircleImageView mCivAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_doc_number)
        TextView mTvDocNumber;
        @BindView(R.id.tv_top_num)
        TextView mTvTopNum;
        @BindView(R.id.tv_doc_name)
        TextView mTvDocName;
        @BindView(R.id.tv_doc_intro)
        TextView mTvDocIntro;
        @BindView(R.id.ic_ll_audio)
        LinearLayout mLLAudio;
        @BindView(R.id.iv_thumb)
        MostHWImageView mIvThumb;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.tv_vote_num)
        TextView mTvVoteNum;
        @BindView(R.id.tv_vote_bt)
        TextView mTvVoteBt;
        @BindView(R.id.stv_recommend)
        StatueTextView mStvRecommend;
        @BindView(R.id.tv_audio_end_time)
        TextView mAudioEndTime;
        @BindView(R.id.tv_long_pic)
        TextView mTvLongPic;
        /**
         * Optional binding: the field is left null when the inflated layout has no top tag.
         */
        @Nullable
        @BindView(R.id.iv_tag_top)
        ImageView mTagTop;
        @BindView(R.id.im_pay_status)
        ImageView mPayStatus;
        @BindView(R.id.tv_doc_in_audio_name)
        TextView mAudioTitleName;

        public SchemaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 2 rows; besides the bound views it owns one GSYVideoOptionBuilder that is
     * reused on every bind.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_doc_creator_avatar)
        CircleImageView mCivAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_doc_number)
        TextView mTvDocNumber;
        @BindView(R.id.tv_top_num)
        TextView mTvTopNum;
        @BindView(R.id.tv_doc_name)
        TextView mTvDocName;
        @BindView(R.id.tv_doc_intro)
        TextView mTvDocIntro;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.tv_vote_num)
        TextView mTvVoteNum;
        @BindView(R.id.tv_vote_bt)
        TextView mTvVoteBt;
        @BindView(R.id.videoplayer)
        SampleCoverVideo mJv;
        @BindView(R.id.tv_total_time)
        TextView mTvTotalTime;
        @BindView(R.id.rl_total_time)
        RelativeLayout mRlTotalTime;
        @BindView(R.id.stv_recommend)
        StatueTextView mStvRecommend;
        @BindView(R.id.iv_voice_switch)
        ImageView mIvVoiceSwitch;
        @BindView(R.id.rl_video_container)
        RelativeLayout mRlVideoContainer;
        @BindView(R.id.iv_tag_top)
        ImageView mTagTop;
        @BindView(R.id.ic_ll_audio)
        LinearLayout mLLAudio;
        @BindView(R.id.tv_audio_end_time)
        TextView mAudioEndTime;
        @BindView(R.id.tv_doc_in_audio_name)
        TextView mAudioTitleName;
        @BindView(R.id.im_pay_status)
        ImageView mPayStatus;

        GSYVideoOptionBuilder videoBuilder;


        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            videoBuilder = new GSYVideoOptionBuilder();
        }
    }

    /**
     * Stores the vote window, activity id, vote flag and list type that binding reads. It does not
     * trigger a redraw, so rows already bound keep their old state until they are rebound.
     */
    public void setVoteConfig(String actId, long voteStartTime, long voteEndTime, String voteFlag, int listType) {
        this.voteStartTime = voteStartTime;
        this.voteEndTime = voteEndTime;
        this.activityId = actId;
        this.voteFlag = voteFlag;
        this.listType = listType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
        notifyDataSetChanged();
    }

    /**
     * False when the player was never created or has been released.
     */
    public boolean isAudioPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Like setVoteConfig, this does not redraw rows on its own.
     */
    public void setVoteCountType(int voteCountType) {
        this.voteCountType = voteCountType;
    }

}
