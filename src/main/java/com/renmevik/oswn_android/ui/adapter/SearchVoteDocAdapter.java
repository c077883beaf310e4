/*
 * Turns a list of EventVoteDocListEntity items into vote rows of three view types. Text-and-image
 * rows use types 0 and 1 and a SchemaViewHolder; video rows use type 2 and a VideoViewHolder, and
 * getItemViewType picks the type from itemType and from whether the item has a video URL.
 * setVoteConfig must run before rows are bound, because the vote count, rank and vote button are
 * shown, hidden or made clickable by comparing the current time with its start and end times and
 * by checking its vote switch. All rows share one MediaPlayer that is created on first need, with
 * playingPosition naming the row whose audio it holds, while videos go through the shared
 * GSYVideoManager; starting a video pauses the audio, and tapping an audio button pauses a playing
 * video. A vote sends a request, and on success updates the tapped row in place and posts a
 * VoteEvent on the default EventBus.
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
import com.luck.picture.lib.tools.DateUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.response.EventVoteDocListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.fragment.activity.SearchVoteDocFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.MostHWImageView;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.player.SampleCoverVideo;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import com.renmevik.oswn_android.utils.ScreenUtils;

/**
 * 活动投票作品搜索列表适配器
 */
public class SearchVoteDocAdapter extends BaseListAdapter<EventVoteDocListEntity> {
    /**
     * Also passed as the play tag of every video row's player options.
     */
    private static final String TAG = "SearchVoteDocAdapter";

    /**
     * The vote window bounds, compared with System.currentTimeMillis, so they are epoch
     * milliseconds. Both stay 0 until setVoteConfig runs.
     */
    private long startTime;
    private long endTime;
    /**
     * Sent as the act id in every vote request.
     */
    private String activityId;
    /**
     * The voting views appear only when this equals "Y". Before setVoteConfig it is null, which
     * keeps them hidden.
     */
    private String voteSwitch;
    /**
     * Used as the view type of every item row unless it is 2. In that case each item gets type 1
     * or 2 depending on its video URL.
     */
    private int itemType; // 简报类型，2:视频
    /**
     * Modes 2 and 3 show and increment the item's daily vote count; any other value uses the total
     * count.
     */
    private int voteMode; // 投票模式
    /**
     * A single player shared by every row's audio. updatePlayStatus creates it and releaseAudio
     * frees it and sets it to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The adapter position whose audio the player currently holds, or -1 when no row holds it.
     */
    private int playingPosition = -1;
    private int displayType;

    //视频控件
    private boolean muted; // 全局开关标记
    /**
     * The last control-bar visibility reported by any video row. It is shared by all rows and
     * reapplied when leaving fullscreen.
     */
    private boolean showVoiceSwitch;

    public SearchVoteDocAdapter(AdapterHost host) {
        super(host, 2);
    }

    /**
     * The base class's -1 and -2 are returned unchanged. Otherwise the row takes itemType, except
     * that itemType 2 is decided per item: an empty video URL gives 1, any other URL gives 2. When
     * mode is 3 the position is lowered by one before indexing items, so adapter position 1 reads
     * items.get(0).
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        if (itemViewType == -2 || itemViewType == -1) {
            return itemViewType;
        }
        if (mode == 3) {
            position--;
        }
        itemViewType = itemType;
        if (itemType == 2) {// 视频类型
            if (TextUtils.isEmpty(items.get(position).getVideoUrl())) {
                // 仅图文
                itemViewType = 1;
            } else {// 带视频
                itemViewType = 2;
            }
        }

        return itemViewType;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final EventVoteDocListEntity entity, int position) {
        // The holder's own view type decides the branch. Types 0 and 1 share SchemaViewHolder, and
        // only type 1 gets the audio bar, intro and cover. Type 2 is bound entirely by
        // bindAudioSection and bindVideoViewHolder.
        int itemViewType = holder.getItemViewType();
        if (itemViewType == 0 || itemViewType == 1) {// 图文类型
            final SchemaViewHolder schemaHolder = (SchemaViewHolder) holder;
            // The avatar is requested with a fixed size suffix of 64 by 64.
            ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/64/h/64", schemaHolder.mCivAvatar);
            if (itemViewType == 1) {
                // 音频
                bindAudioSection(1, holder, entity);
            }
            schemaHolder.mTvName.setText(entity.getNickName());
            schemaHolder.mTvDocNumber.setText(context.getString(R.string.event_069, String.valueOf(entity.getItemNo())));
            // Ranks of 10 or less get the fire icon and the event_070 text. Higher ranks drop the
            // icon and use event_097 instead.
            if (entity.getTopNum() <=10) {
                schemaHolder.mTvTopNum.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_fire), null, null, null);
                schemaHolder.mTvTopNum.setText(context.getString(R.string.event_070, entity.getTopNum()));
            }else {
                schemaHolder.mTvTopNum.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                schemaHolder.mTvTopNum.setCompoundDrawablePadding(DensityUtils.dpToPx(5f));
                schemaHolder.mTvTopNum.setText(context.getString(R.string.event_097, entity.getTopNum()));
            }
            schemaHolder.mTvDocName.setText(entity.getName());
            schemaHolder.mTvReadNum.setText(context.getString(R.string.event_098, ChineseNumberFormatter.toWanNotation(entity.getReadNum())));
            // The count follows voteMode. Example: in mode 3 with 4 daily votes and 200 total
            // votes, the label shows 4.
            schemaHolder.mTvVoteNum.setText(context.getString(R.string.event_081, (voteMode == 2 || voteMode == 3) ? entity.getDaysVoteNum() : entity.getVoteNum()));
            // 控制投票按钮
            if (System.currentTimeMillis() < startTime || !"Y".equals(voteSwitch)) {// 未开始投票或关闭投票通道时，不展示投票相关信息
                schemaHolder.mTvVoteNum.setVisibility(View.GONE);
                schemaHolder.mTvTopNum.setVisibility(View.GONE);
                schemaHolder.mTvVoteBt.setVisibility(View.GONE);
                schemaHolder.mTvVoteBt.setOnClickListener(null);
            } else {
                if (System.currentTimeMillis() >= startTime && System.currentTimeMillis() <= endTime) {//活动进行中
                    schemaHolder.mTvVoteNum.setVisibility(View.VISIBLE);
                    schemaHolder.mTvVoteBt.setVisibility(View.VISIBLE);
                    schemaHolder.mTvTopNum.setVisibility(View.VISIBLE);
                    if (1 == entity.getIfvote()) {
                        schemaHolder.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.text_color_666));
                        schemaHolder.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_gray9_r4));
                        schemaHolder.mTvVoteBt.setText(R.string.vote_002);
                        schemaHolder.mTvVoteBt.setOnClickListener(null);
                    } else {
                        schemaHolder.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.white));
                        schemaHolder.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_r4));
                        schemaHolder.mTvVoteBt.setText(R.string.vote_001);
                        schemaHolder.mTvVoteBt.setOnClickListener(null);
                    }
                    // 投票
                    schemaHolder.mTvVoteBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitVote(itemViewType, entity, schemaHolder, null);
                        }
                    });
                } else { //活动已结束.
                    schemaHolder.mTvVoteBt.setVisibility(View.GONE);
                    schemaHolder.mTvVoteNum.setVisibility(View.VISIBLE);
                    schemaHolder.mTvTopNum.setVisibility(View.VISIBLE);
                }
            }

            // Both the avatar and the name open the user center for the userId read at bind time.
            schemaHolder.mCivAvatar.setOnClickListener(new UserClickListener(entity.getUserId()));
            schemaHolder.mTvName.setOnClickListener(new UserClickListener(entity.getUserId()));
            // Intro and cover are set only for type 1 rows; type 0 rows leave those views as they
            // are.
            if (itemViewType == 1) {// 介绍和封面图
                schemaHolder.mTvDocIntro.setText(entity.getIntro());
                // When a first image is present, the cover is shown and sized by loadCoverImage;
                // otherwise it is hidden.
                if (!TextUtils.isEmpty(entity.getFirstImage())) { // 有封面图片
                    if (!TextUtils.isEmpty(entity.getFirstImage())) {
                        schemaHolder.mIvThumb.setVisibility(View.VISIBLE);
                        loadCoverImage(entity, schemaHolder.mIvThumb, schemaHolder.mTvLongPic);
                    } else {
                        schemaHolder.mIvThumb.setVisibility(View.GONE);
                        schemaHolder.mTvLongPic.setVisibility(View.GONE);
                    }
                } else {
                    schemaHolder.mIvThumb.setVisibility(View.GONE);
                }
            }
            // The recommend label and the top tag both follow isTop == 1.
            schemaHolder.mStvRecommend.applyBorder();
            schemaHolder.mStvRecommend.setVisibility(entity.getIsTop()==1?View.VISIBLE:View.GONE);
            schemaHolder.mTagTop.setVisibility(entity.getIsTop()==1?View.VISIBLE:View.GONE);
        } else if (itemViewType == 2) {// 音视频布局
            bindAudioSection(2, holder, entity);
            bindVideoViewHolder(entity, holder, position);
        }

    }

    /**
     * Shows the audio bar only when the item has an audio URL. For type 1 rows the audio title
     * replaces the document name, and the name is shown again when there is no audio. For type 2
     * rows the name view is not touched. The play button's selected state comes from
     * updatePlayStatus, and its click goes to the audio or the video handler depending on the
     * holder type.
     */
    private void bindAudioSection(int type, RecyclerView.ViewHolder holder, EventVoteDocListEntity entity) {
        if (type == 1) {
            final SchemaViewHolder holder1 = (SchemaViewHolder) holder;
            if (TextUtils.isEmpty(entity.getAudioUrl())) {
                holder1.mLLAudio.setVisibility(View.GONE);
                holder1.mTvDocName.setVisibility(View.VISIBLE);
            } else {
                updatePlayStatus(type, holder);
                holder1.mTvDocName.setVisibility(View.GONE);
                holder1.mAudioTitleName.setVisibility(View.VISIBLE);
                holder1.mLLAudio.setVisibility(View.VISIBLE);
                holder1.mAudioTitleName.setText(entity.getName());
                // DateUtils.timeParse formats the audio duration into the end-time label.
                String timeText = DateUtils.timeParse(entity.getAudioDuration());
                holder1.mAudioEndTime.setText(timeText);
                holder1.mPayStatus.setOnClickListener(v -> onAudioPayClick(holder1, entity, v));
            }
        } else {
            final VideoViewHolder holder1 = (VideoViewHolder) holder;
            if (TextUtils.isEmpty(entity.getAudioUrl())) {
                holder1.mLLAudio.setVisibility(View.GONE);
            } else {
                updatePlayStatus(type, holder);
                String timeText = DateUtils.timeParse(entity.getAudioDuration());
                holder1.mAudioTitleName.setVisibility(View.VISIBLE);
                holder1.mAudioTitleName.setText(entity.getName());
                holder1.mLLAudio.setVisibility(View.VISIBLE);
                holder1.mAudioEndTime.setText(timeText);
                holder1.mPayStatus.setOnClickListener(v -> onVideoPayClick( holder1, entity, v));
            }
        }

    }

    private void onAudioPayClick(SchemaViewHolder holder1, EventVoteDocListEntity entity, View v) {
        // The position is read when the click happens, not when the row was bound, so it matches
        // the row's current place in the list.
        togglePlayAudio(holder1.getAdapterPosition(), entity.getAudioUrl(), holder1.mPayStatus);
    }

    private void onVideoPayClick(VideoViewHolder holder1, EventVoteDocListEntity entity, View v) {
        // A playing video is paused and its voice switch hidden before the audio is toggled, so
        // the audio does not start on top of the video.
        if (GSYVideoManager.instance().isPlaying()) {
            holder1.mIvVoiceSwitch.setVisibility(View.GONE);
            GSYVideoManager.onPause();
        }
        togglePlayAudio(holder1.getAdapterPosition(), entity.getAudioUrl(), holder1.mPayStatus);
    }

    /**
     * The shared player is created here the first time a row with audio is bound; until then
     * togglePlayAudio does nothing. The button is selected only while the player is playing and
     * playingPosition equals this holder's adapter position, so a reused holder for another row
     * shows as stopped.
     */
    private void updatePlayStatus(int type, RecyclerView.ViewHolder holder) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        boolean playing = mediaPlayer.isPlaying();
        if (type == 1) {
            SchemaViewHolder holder1 = (SchemaViewHolder) holder;

            if (playing && playingPosition == holder.getAdapterPosition()) {
                holder1.mPayStatus.setSelected(true);
            } else {
                holder1.mPayStatus.setSelected(false);
            }
        } else {
            VideoViewHolder holder1 = (VideoViewHolder) holder;
            if (playing && playingPosition == holder.getAdapterPosition()) {
                holder1.mPayStatus.setSelected(true);
            } else {
                holder1.mPayStatus.setSelected(false);
            }
        }

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 0 and 1 both build a SchemaViewHolder, each from its own layout. Type 2 builds a
        // VideoViewHolder, and any other type gets null.
        if (viewType == 1) {
            return new SchemaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_vote_schema_type, viewGroup, false));
        } else if (viewType == 0) {
            return new SchemaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_vote_normal_type, viewGroup, false));
        } else if (viewType == 2) {// 视频
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_vote_video_type, viewGroup, false));
        } else {
            return null;
        }
    }

    /**
     * 暂停播放
     */
    public void pauseAudio() {
        // Pauses only when audio is playing, then asks for the row at playingPosition to be
        // refreshed with a payload. playingPosition is kept, so a later tap on that row resumes
        // playback instead of reloading it.
        if (isAudioPlaying()) {
            mediaPlayer.pause();
            notifyItemChanged(playingPosition, "1");
        }
    }

    /**
     * 判断是否正在播放
     *
     * @return 是否正在播放
     */
    public boolean isAudioPlaying() {
        // Returns false before any audio row has been bound and after releaseAudio, because no
        // player exists then.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 释放播放
     */
    public void releaseAudio() {
        // Releases the player and forgets the playing row, so the next bound audio row creates a
        // fresh player. A second call finds null and does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playingPosition = -1;
        }
    }

    /**
     * Must be called before rows are bound. Until then both times are 0 and voteSwitch is null, so
     * every row hides its voting views. It stores values only and does not refresh rows already on
     * screen.
     */
    public void setVoteConfig(String activityId, long startTime, long endTime, String voteSwitch, int itemType, int voteMode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.activityId = activityId;
        this.voteSwitch = voteSwitch;
        this.itemType = itemType;
        this.voteMode = voteMode;
    }

    /**
     * Marks the button as stopped when the audio ends. playingPosition still names the row, so the
     * next tap on it takes the resume branch of togglePlayAudio and calls start again.
     */
    private static void onAudioCompletion(ImageView view, MediaPlayer player) {
        view.setSelected(false);
    }

    /**
     * Runs when prepareAsync finishes: the button is marked as playing and the shared player
     * starts.
     */
    private void onAudioPrepared(ImageView view, MediaPlayer player) {
        view.setSelected(true);
        mediaPlayer.start();
     }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener. When what is -38, no toast is shown and the button is left unchanged.
     */
    private static boolean onAudioError(ImageView view, MediaPlayer player, int what, int extra) {
        if (what != -38) {
            ToastUtils.showToast("缓存失败");
            view.setSelected(false);
        }
        return true;
    }

    /**
     * Sizes the cover view from the item's stored image width and height, then loads the first
     * image with a size suffix that matches the box. The view's layout params must be
     * RelativeLayout params.
     */
    private void loadCoverImage(EventVoteDocListEntity mData, MostHWImageView mIvThumb, TextView mTvLongPic) {
        int layoutHeight = 0, layoutWidth = 0;
        boolean crop = false;
        // Without both dimensions, the view starts as a 375dp square with FIT_CENTER and switches
        // to wrap content once the image is ready. onLoadFailed returns false, so Glide's own
        // failure handling still runs.
        if (mData.getImgWidth() <= 0 || mData.getImgHeight() <= 0) {
            // 无宽高~
            float w = DensityUtils.dpToPx(375), h = DensityUtils.dpToPx(375);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvThumb.getLayoutParams();
            lp.height = (int) h;
            lp.width = (int) w;
            mIvThumb.setLayoutParams(lp);
            mIvThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(mData.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/2/w/660/h/660").listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvThumb.getLayoutParams();
                            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            mIvThumb.setLayoutParams(lp);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(mIvThumb);
            return;
        }
        // Tall images: the width is 66% of the screen minus 32dp, and the height follows the image
        // ratio but is capped at 16:9 of that width. Example on a 1080px screen at 3x density: the
        // width is 712.8 - 96, which gives 616. A 1000 by 3000 image gives 616 × 3.000 = 1848,
        // which is capped to 616 × 1.778 = 1095, and its ratio above 2 also shows the long-picture
        // label.
        if (mData.getImgHeight() > mData.getImgWidth()) { // 图片高>宽
            if (mData.getImgHeight() / mData.getImgWidth() > 2) {
                mTvLongPic.setVisibility(View.VISIBLE);
            } else {
                mTvLongPic.setVisibility(View.GONE);
            }
            double computerScale = 16D / 9;
            // Rounding to three decimals with US symbols makes the formatted text use a dot, which
            // Float.valueOf can parse.
            DecimalFormat decimalFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
            float scale = Float.valueOf(decimalFormat.format(computerScale));
            layoutWidth = (int) (ScreenUtils.getScreenWidth() * 0.66 - DensityUtils.dpToPx(context.getResources(), 32));
            int maxLayoutHeight = (int) (layoutWidth * scale);
            layoutHeight = (int) (layoutWidth * Float.valueOf(decimalFormat.format(mData.getImgHeight()  / (double) mData.getImgWidth() ))) ;
            if (layoutHeight > maxLayoutHeight) {
                layoutHeight = maxLayoutHeight;
                crop = false;
            } else {
                crop = false;
            }
            mIvThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);

        } else if (mData.getImgWidth() > mData.getImgHeight()) {
            mTvLongPic.setVisibility(View.GONE);
            double computerScale = 9D / 16;
            DecimalFormat decimalFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
            float scale = Float.valueOf(decimalFormat.format(computerScale));
            layoutWidth = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
            layoutHeight = (int) (layoutWidth * scale);
            mTvLongPic.setVisibility(View.GONE);
            crop = true;
            mIvThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {// 宽高等值
            mTvLongPic.setVisibility(View.GONE);
            layoutWidth = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
            layoutHeight = layoutWidth;
            mTvLongPic.setVisibility(View.GONE);
            crop = true;
            mIvThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvThumb.getLayoutParams();
        lp.height = layoutHeight;
        lp.width = layoutWidth;
        mIvThumb.setLayoutParams(lp);
        // When crop is true (wide and square images), the suffix carries the box width and height
        // directly. Tall images use the other suffix, built from the same two numbers.
        Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(mData.getFirstImage()) + (crop ?
                ("?imageMogr2/auto-orient/strip|imageView2/1/w/" + layoutWidth + "/h/" + layoutHeight) :
                ("?imageMogr2/auto-orient/thumbnail/" + layoutWidth + "/strip/crop/x" + layoutHeight + "/interlace/1/sharpen/1"))).into(mIvThumb);
    }

    // 切换/播放新音频
    private void togglePlayAudio(int position, String url, ImageView v) {
        // Three cases. If this row's audio is playing, it pauses. If another row is tapped, the
        // old row is refreshed, playingPosition moves and the new URL loads asynchronously. If the
        // same row is tapped while stopped, playback resumes. Example: with row 3 playing, tapping
        // row 5 loads row 5, tapping it again pauses it, and a third tap resumes it. The method
        // returns at once while no player exists.
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying() && playingPosition == position) {
            // 暂停当前音频
            mediaPlayer.pause();
            v.setSelected(false);
        } else {
            // 切换新音频
            if (playingPosition != position) {
                // 停止之前的音频
                notifyItemChanged(playingPosition, 1);
                // Set before loading starts. A failed setDataSource or a later player error puts
                // it back to -1, so the next tap on that row loads the audio again.
                playingPosition = position;

                // 播放新音频
                String normalizeImageUrl = MediaUrlUtils.normalizeImageUrl(url);
                // reset returns the player to its idle state, which setDataSource requires when
                // the player already held a source.
                mediaPlayer.reset(); // 重置播放器
                try {
                    mediaPlayer.setDataSource(normalizeImageUrl); // 设置数据源
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("播放资源异常");
                    playingPosition = -1;
                    return;
                }
                mediaPlayer.setLooping(false); // 设置不循环
                // Playback does not start here; it starts in onAudioPrepared once preparation
                // completes.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> onAudioPrepared(v, mp));

                // 监听播放异常
                mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                    // Clearing the position makes the next tap on this row take the load path
                    // again, instead of calling start on the failed source.
                    playingPosition = -1;
                    return onAudioError(v, mediaPlayer, what, extra);
                });

                // 监听播放完成
                mediaPlayer.setOnCompletionListener(mediaPlayer -> onAudioCompletion(v, mediaPlayer));
            } else {
                mediaPlayer.start();
                v.setSelected(true);
            }

        }
    }

    /**
     * 设置展示样式
     *
     * @param displayType 展示样式
     */
    public void setDisplayType(int displayType) {
        // Every row is rebound after the value changes.
        this.displayType = displayType;
        notifyDataSetChanged();
    }

    /**
     * Holder for rows of type 0 and 1. Its fields are left non-private so the generated binding
     * class can assign them.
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
        @BindView(R.id.tv_long_pic)
        TextView mTvLongPic;

        @BindView(R.id.iv_tag_top)
        ImageView mTagTop;  // 置顶标签
        @BindView(R.id.ic_ll_audio)
        LinearLayout mLLAudio;// 音频区域
        @BindView(R.id.tv_audio_end_time)
        TextView mAudioEndTime;// 音频结束时间
        @BindView(R.id.tv_doc_in_audio_name)
        TextView mAudioTitleName;// 音频标题名
        @BindView(R.id.im_pay_status)
        ImageView mPayStatus;// 音频播放控件

        public SchemaViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView; the binding throws if the layout lacks
            // any of them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the user id read at bind time, so a click opens the user shown in that row when it was
     * bound.
     */
    private class UserClickListener implements View.OnClickListener {
        private String userId;

        public UserClickListener(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            AppRouter.openUserCenter(userId);
        }
    }

    /**
     * 活动投票
     */
    private void submitVote(int itemViewType1, EventVoteDocListEntity data, SchemaViewHolder vh1, VideoViewHolder vh2) {
        // When the user is not logged in, nothing is sent. A dialog appears instead, and its
        // button listener navigates to login.
        if(!SessionManager.getInstance().isLoggedIn()) {
            DialogUtils.buildAlertDialog(context, context.getString(R.string.common_tip)
                    , context.getString(R.string.login_023)
                    , context.getString(R.string.login_024)
                    , context.getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
            return;
        }
        // The request carries the configured activity id plus the item's id and type.
        ActivityVoteEntity entity = new ActivityVoteEntity();
        entity.setActId(activityId);
        entity.setItemId(data.getItemId());
        entity.setType(data.getType());

        ApiRequests2.voteActivity(entity).setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data1) {
                // On success, the holder that matches the row type is updated in place: grey voted
                // look, no click listener, and the shown count set to the entity's count plus one.
                // Example: in a daily mode with 4 daily votes, the label shows 5.
                if (itemViewType1 == 0 || itemViewType1 ==1) {
                    vh1.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    vh1.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_gray6_r4));
                    vh1.mTvVoteNum.setText(context.getString(R.string.event_081, ((voteMode == 2 || voteMode == 3) ? data.getDaysVoteNum() : data.getVoteNum()) + 1));
                    vh1.mTvVoteBt.setText(R.string.vote_002);
                    vh1.mTvVoteBt.setOnClickListener(null);
                } else if (itemViewType1 == 2) {
                    vh2.mTvVoteBt.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    vh2.mTvVoteBt.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_gray6_r4));
                    vh2.mTvVoteNum.setText(context.getString(R.string.event_081, ((voteMode == 2 || voteMode == 3) ? data.getDaysVoteNum() : data.getVoteNum()) + 1));
                    vh2.mTvVoteBt.setText(R.string.vote_002);
                    vh2.mTvVoteBt.setOnClickListener(null);
                }
                // Marks the entity as voted so later binds show the voted look, and posts the
                // voted item's id to any subscribers.
                data.setIfvote(1);
                EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(RequestCodes.CODE_EVENT_DOC_VOTED, data.getItemId()));
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                // The server's error code is read from the result's contentType. Only 000452 and
                // 000461 show a message; any other failure shows nothing here.
                if (request.getResult() != null && request.getResult().contentType!=null) {
                    String errorCode = request.getResult().contentType;
                    if (errorCode.equals("000452")) {
                        ToastUtils.showToastRes(R.string.project_045);
                    }else if (errorCode.equals("000461")) {
                        ToastUtils.showToastRes(R.string.project_046);
                    }
                }
            }
        }).execute();
    }



    /**
     * Holder for video rows. It keeps one option builder, which each bind reconfigures and builds
     * into the player.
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
        @BindView(R.id.stv_recommend)
        StatueTextView mStvRecommend;
        @BindView(R.id.iv_voice_switch)
        ImageView mIvVoiceSwitch;
        @BindView(R.id.rl_video_container)
        RelativeLayout mRlVideoContainer;

        @BindView(R.id.iv_tag_top)
        ImageView mTagTop;  // 置顶标签
        @BindView(R.id.ic_ll_audio)
        LinearLayout mLLAudio;// 音频区域
        @BindView(R.id.tv_audio_end_time)
        TextView mAudioEndTime;// 音频结束时间
        @BindView(R.id.tv_doc_in_audio_name)
        TextView mAudioTitleName;// 音频标题名
        @BindView(R.id.im_pay_status)
        ImageView mPayStatus;// 音频播放控件

        GSYVideoOptionBuilder videoBuilder;//gsyvideo用的build

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            videoBuilder = new GSYVideoOptionBuilder();
        }

    }
    /**
     * Binds a video row. Author, rank and vote handling match the type 0 and 1 rows; after that
     * the method sizes the video box, configures the player and its cover, and wires the voice
     * switch.
     */
    private void bindVideoViewHolder(final EventVoteDocListEntity entity, RecyclerView.ViewHolder holder, int position) {
        final VideoViewHolder holder1 = (VideoViewHolder) holder;
        ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/64/h/64", holder1.mCivAvatar);
        holder1.mTvName.setText(entity.getNickName());
        holder1.mTvDocIntro.setText(entity.getIntro());

        holder1.mTagTop.setVisibility(entity.getIsTop() == 1 ? View.VISIBLE: View.GONE);
        holder1.mTvDocNumber.setText(context.getString(R.string.event_069, String.valueOf(entity.getItemNo())));
        if (entity.getTopNum() <=10) {
            holder1.mTvTopNum.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_fire), null, null, null);
            holder1.mTvTopNum.setText(context.getString(R.string.event_070, entity.getTopNum()));
        }else {
            holder1.mTvTopNum.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            holder1.mTvTopNum.setCompoundDrawablePadding(DensityUtils.dpToPx(5f));
            holder1.mTvTopNum.setText(context.getString(R.string.event_097, entity.getTopNum()));
        }
        holder1.mTvReadNum.setText(context.getString(R.string.event_098,  ChineseNumberFormatter.toWanNotation(entity.getReadNum())));
        holder1.mTvVoteNum.setText(context.getString(R.string.event_081, (voteMode == 2 || voteMode == 3) ? entity.getDaysVoteNum() : entity.getVoteNum()));

        // 控制投票按钮
        if (System.currentTimeMillis() < startTime || !"Y".equals(voteSwitch)) {// 未开始投票或关闭投票通道时，不展示投票相关信息
            holder1.mTvVoteNum.setVisibility(View.GONE);
            holder1.mTvTopNum.setVisibility(View.GONE);
            holder1.mTvVoteBt.setVisibility(View.GONE);
            holder1.mTvVoteBt.setOnClickListener(null);
        } else {
            // Same time rules as in bindItem; here a click always votes with type 2 and this video
            // holder.
            if (System.currentTimeMillis() >= startTime && System.currentTimeMillis() <= endTime) {//活动进行中
                holder1.mTvVoteNum.setVisibility(View.VISIBLE);
                holder1.mTvVoteBt.setVisibility(View.VISIBLE);
                holder1.mTvTopNum.setVisibility(View.VISIBLE);
                if (1 == entity.getIfvote()) {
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
                // 投票
                holder1.mTvVoteBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitVote(2, entity, null, holder1);
                    }
                });
            } else { //活动已结束.
                holder1.mTvVoteBt.setVisibility(View.GONE);
                holder1.mTvVoteNum.setVisibility(View.VISIBLE);
                holder1.mTvTopNum.setVisibility(View.VISIBLE);
            }
        }

        holder1.mCivAvatar.setOnClickListener(new UserClickListener(entity.getUserId()));
        holder1.mTvName.setOnClickListener(new UserClickListener(entity.getUserId()));

        // 作品宽高比
        DecimalFormat decimalFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        // The ratio is height divided by width, rounded to three decimals, or 0 when the width is
        // 0. Example: 1280 wide and 960 high gives 0.750.
        float scale = entity.getVideoWidth() == 0 ? 0f
                : Float.valueOf(decimalFormat.format(entity.getVideoHeight() / (double) entity.getVideoWidth()));
        int layoutHeight = 0, layoutWidth = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder1.mRlVideoContainer.getLayoutParams();
        // When either size is missing, the box falls back to 210dp high and the screen width minus
        // 32dp wide.
        if (entity.getVideoHeight() == 0 || entity.getVideoWidth() == 0) {
            // 容错处理
            float height = DensityUtils.dpToPx(210);
            layoutHeight = (int) height;
            layoutWidth = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
        } else {
            // 横屏或方形
            if (entity.getVideoHeight() <= entity.getVideoWidth()) {

                // Wide or square video: the box spans the screen width minus 32dp, with the height
                // taken from the ratio. On a 1080px screen at 3x density, a 1280 by 960 video
                // gives 984 by 738.
                layoutWidth = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
                layoutHeight = (int) (layoutWidth * scale);
            } else {
                // Tall video: the box is 220dp wide and 220dp times the ratio high. At 3x density,
                // a 720 by 1280 video gives 660 by 1173.
                layoutHeight = (int) (DensityUtils.dpToPx(context.getResources(), 220) * scale);
                layoutWidth = (int) (DensityUtils.dpToPx(context.getResources(), 220));
            }
        }
        lp.height = layoutHeight;
        lp.width = layoutWidth;
        holder1.mRlVideoContainer.setLayoutParams(lp);

        // The total time stays visible until the inline player has prepared the video.
        holder1.mTvTotalTime.setVisibility(View.VISIBLE);
        // The play tag and play position identify this row to the video manager. The URL goes
        // through the same normalizing step used for images.
        holder1.videoBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(holder1.mJv.coverImage)
                .setUrl(MediaUrlUtils.normalizeImageUrl(entity.getVideoUrl()))
                .setVideoTitle(entity.getName())
                .setAutoFullWithSize(false)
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
                        // Starting a video pauses the list's audio. In the inline player, the
                        // duration is then hidden, the switch is shown and the shared flag is
                        // applied: muted true means sound on, via setNeedMute(false).
                        pauseAudio();
                        if (!holder1.mJv.isIfCurrentIsFullscreen()) {
                            holder1.mTvTotalTime.setVisibility(View.GONE);
                            holder1.mIvVoiceSwitch.setVisibility(View.VISIBLE);
                            GSYVideoManager.instance().setNeedMute(!muted);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // host is cast to an Activity here. A finished video leaves fullscreen
                        // first, then the player is reset and the duration and switch are shown
                        // again.
                        if (GSYVideoManager.isFullState((Activity) host)) {
                            holder1.mJv.onBackFullscreen();
                        }
                        holder1.mJv.resetPlayer();
                        holder1.mTvTotalTime.setVisibility(View.VISIBLE);
                        holder1.mIvVoiceSwitch.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        Log.d(TAG, "onClickStartIcon: ");
                        pauseAudio();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        Log.d(TAG, "onClickResume: ");
                        pauseAudio();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // 进入全屏
                        GSYVideoManager.instance().setNeedMute(false);
                        // Fullscreen plays with sound, and its title is taken from the first
                        // callback argument.
                        holder1.mJv.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // 退出全屏
                        GSYVideoManager.instance().setNeedMute(!muted);
                        // Back in the inline player, the mute state, the switch visibility and its
                        // icon are restored from the shared fields.
                        holder1.mIvVoiceSwitch.setVisibility(showVoiceSwitch ? View.VISIBLE : View.GONE);
                        holder1.mIvVoiceSwitch.setImageResource(muted ?
                                R.mipmap.voice_open : R.mipmap.voice_close);
                    }

                }).build(holder1.mJv);

        holder1.mJv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder1.mJv.startWindowFullscreen(context, false, true);
            }
        });

        // The cover image gets the same box size as the container.
        ViewGroup.LayoutParams lp2 = holder1.mJv.coverImage.getLayoutParams();
        lp2.height = layoutHeight;
        lp2.width = layoutWidth;
        holder1.mJv.coverImage.setLayoutParams(lp2);

        String coverImg;
        // Without a cover URL, a frame of the video is requested through a suffix sized to the
        // box. Otherwise the cover URL goes through addHttpsPrefix.
        if (TextUtils.isEmpty(entity.getVideoImg())) {
            coverImg = MediaUrlUtils.normalizeImageUrl(entity.getVideoUrl()) + "?vframe/jpg/offset/0|imageView2/1/w/" + layoutWidth + "/h/" + layoutHeight;
        } else {
            coverImg = MediaUrlUtils.addHttpsPrefix(entity.getVideoImg());
        }
        Glide.with(context).load(coverImg).into(holder1.mJv.coverImage);
        holder1.mJv.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设置自定义视图
        holder1.mJv.setUiStatusListener(new SampleCoverVideo.UiStatusListener() {
            @Override
            public void onUiStatusChanged(boolean visible) {
                // 通知控制条可见性变化
                showVoiceSwitch = visible;
                // showVoiceSwitch is shared, so the row that reports last sets the value that
                // onQuitFullscreen reads.
                holder1.mIvVoiceSwitch.setVisibility(showVoiceSwitch ? View.VISIBLE : View.GONE);
            }
        });

        // 初始化音量状态
        if (muted) {
            // voice_open goes with muted true and voice_close with false, matching the sound-on
            // meaning of muted.
            holder1.mIvVoiceSwitch.setImageResource(R.mipmap.voice_open);
        } else {
            holder1.mIvVoiceSwitch.setImageResource(R.mipmap.voice_close);
        }

        // 声音开关点击
        holder1.mIvVoiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling works only while this player is playing. The flag flips for every row,
                // and rows up to two positions away are refreshed so their icons match; for a row
                // bound at position 4, rows 2, 3, 5 and 6 are refreshed.
                if (holder1.mJv.isInPlayingState()) {
                    muted = !muted;
                    GSYVideoManager.instance().setNeedMute(!muted);
                    if (muted) {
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

        // The duration is multiplied by 1000 before formatting, so a value of 90 is passed as
        // 90000.
        holder1.mTvTotalTime.setText(DateUtils.formatDurationTime(entity.getVideoDuration() * 1000));
        // As in the text rows, the recommend label follows isTop == 1.
        holder1.mStvRecommend.applyBorder();
        holder1.mStvRecommend.setVisibility(entity.getIsTop()==1?View.VISIBLE:View.GONE);
    }


}
