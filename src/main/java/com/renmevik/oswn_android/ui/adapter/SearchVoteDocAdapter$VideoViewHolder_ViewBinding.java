/*
 * Fills the view fields of SearchVoteDocAdapter.VideoViewHolder from an inflated video row, and
 * clears them again. The constructor finds each view by resource id inside source and casts it to
 * the field's declared type. Among these are the SampleCoverVideo player and the RelativeLayout
 * container, which the adapter later resizes. unbind nulls the same fields and the held holder,
 * and a second call throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.player.SampleCoverVideo;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class SearchVoteDocAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private SearchVoteDocAdapter.VideoViewHolder target;

  /**
   * ButterKnife.bind reaches this constructor from the VideoViewHolder constructor.
   * item_event_vote_video_type must contain all 19 of these ids, or findRequiredViewAsType throws
   * and names the missing field in its error.
   */
  @UiThread
  public SearchVoteDocAdapter$VideoViewHolder_ViewBinding(SearchVoteDocAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_doc_creator_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDocNumber = Utils.findRequiredViewAsType(source, R.id.tv_doc_number, "field 'mTvDocNumber'", TextView.class);
    target.mTvTopNum = Utils.findRequiredViewAsType(source, R.id.tv_top_num, "field 'mTvTopNum'", TextView.class);
    target.mTvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
    target.mTvDocIntro = Utils.findRequiredViewAsType(source, R.id.tv_doc_intro, "field 'mTvDocIntro'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_vote_num, "field 'mTvVoteNum'", TextView.class);
    target.mTvVoteBt = Utils.findRequiredViewAsType(source, R.id.tv_vote_bt, "field 'mTvVoteBt'", TextView.class);
    // mJv must be a SampleCoverVideo, because the adapter reads its coverImage and builds the
    // player's options into it.
    target.mJv = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mJv'", SampleCoverVideo.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mStvRecommend = Utils.findRequiredViewAsType(source, R.id.stv_recommend, "field 'mStvRecommend'", StatueTextView.class);
    target.mIvVoiceSwitch = Utils.findRequiredViewAsType(source, R.id.iv_voice_switch, "field 'mIvVoiceSwitch'", ImageView.class);
    target.mRlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_container, "field 'mRlVideoContainer'", RelativeLayout.class);
    target.mTagTop = Utils.findRequiredViewAsType(source, R.id.iv_tag_top, "field 'mTagTop'", ImageView.class);
    target.mLLAudio = Utils.findRequiredViewAsType(source, R.id.ic_ll_audio, "field 'mLLAudio'", LinearLayout.class);
    target.mAudioEndTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_end_time, "field 'mAudioEndTime'", TextView.class);
    target.mAudioTitleName = Utils.findRequiredViewAsType(source, R.id.tv_doc_in_audio_name, "field 'mAudioTitleName'", TextView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.im_pay_status, "field 'mPayStatus'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchVoteDocAdapter.VideoViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the holder no longer keeps the row's
    // views.
    target.mCivAvatar = null;
    target.mTvName = null;
    target.mTvDocNumber = null;
    target.mTvTopNum = null;
    target.mTvDocName = null;
    target.mTvDocIntro = null;
    target.mTvReadNum = null;
    target.mTvVoteNum = null;
    target.mTvVoteBt = null;
    target.mJv = null;
    target.mTvTotalTime = null;
    target.mStvRecommend = null;
    target.mIvVoiceSwitch = null;
    target.mRlVideoContainer = null;
    target.mTagTop = null;
    target.mLLAudio = null;
    target.mAudioEndTime = null;
    target.mAudioTitleName = null;
    target.mPayStatus = null;
  }
}
