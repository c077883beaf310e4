/*
 * Finds each view that a VideoViewHolder uses inside a video row and stores it in the holder's
 * fields. These are the same creator, text, operation, classify, remark and audio views as the
 * document holder, plus a SampleCoverVideo player with its total-time, voice-switch and container
 * views. unbind nulls every field again. It may run only once, because the first call clears
 * target and any later call throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.player.SampleCoverVideo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDocListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder between construction and unbind. A null value means the bindings were
   * already cleared.
   */
  private EventDocListAdapter.VideoViewHolder target;

  @UiThread
  public EventDocListAdapter$VideoViewHolder_ViewBinding(EventDocListAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing under source or
    // the view is not of the requested class. A layout without one of these ids therefore fails at
    // bind time, not later in the adapter.
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_doc_creator_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The document-number view is bound from the same tv_doc_number id as in the schema holder's
    // binding, but the field is named mTvDocNumber here and mTvDocNum there.
    target.mTvDocNumber = Utils.findRequiredViewAsType(source, R.id.tv_doc_number, "field 'mTvDocNumber'", TextView.class);
    target.mTvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
    target.mTvDocIntro = Utils.findRequiredViewAsType(source, R.id.tv_doc_intro, "field 'mTvDocIntro'", TextView.class);
    // The videoplayer view must be a SampleCoverVideo, or a subclass of it, for this lookup to
    // succeed.
    target.mJv = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mJv'", SampleCoverVideo.class);
    // The total-time text, its RelativeLayout, the voice-switch image and the video container are
    // bound only by this holder.
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mRlTotalTime = Utils.findRequiredViewAsType(source, R.id.rl_total_time, "field 'mRlTotalTime'", RelativeLayout.class);
    target.mIvVoiceSwitch = Utils.findRequiredViewAsType(source, R.id.iv_voice_switch, "field 'mIvVoiceSwitch'", ImageView.class);
    target.mRlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_container, "field 'mRlVideoContainer'", RelativeLayout.class);
    target.mTvDocProperty = Utils.findRequiredViewAsType(source, R.id.tv_doc_property, "field 'mTvDocProperty'", TextView.class);
    target.mTvDocTime = Utils.findRequiredViewAsType(source, R.id.tv_doc_time, "field 'mTvDocTime'", TextView.class);
    // VideoAuditCallback works on these three views after a successful audit. It hides
    // mLlOperateBt, shows mLlOperateTxt and sets mTvResult.
    target.mLlOperateBt = Utils.findRequiredViewAsType(source, R.id.ll_operate_bt, "field 'mLlOperateBt'", LinearLayout.class);
    target.mLlOperateTxt = Utils.findRequiredViewAsType(source, R.id.ll_operate_txt, "field 'mLlOperateTxt'", LinearLayout.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mBtDisagree = Utils.findRequiredViewAsType(source, R.id.bt_disagree, "field 'mBtDisagree'", Button.class);
    target.mBtAgree = Utils.findRequiredViewAsType(source, R.id.bt_agree, "field 'mBtAgree'", Button.class);
    // This field is bound from tv_info_change. VideoAuditCallback shows it and attaches a
    // VideoSendBackClickListener, and VideoSendBackResultCallback hides it.
    target.mTvSendBackDoc = Utils.findRequiredViewAsType(source, R.id.tv_info_change, "field 'mTvSendBackDoc'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.mInfoClassify = Utils.findRequiredViewAsType(source, R.id.tv_user_info_classify, "field 'mInfoClassify'", TextView.class);
    target.mInfoCost = Utils.findRequiredViewAsType(source, R.id.tv_user_info_cost, "field 'mInfoCost'", TextView.class);
    target.mInfoApply = Utils.findRequiredViewAsType(source, R.id.tv_info_apply_open, "field 'mInfoApply'", TextView.class);
    target.mDocRemark = Utils.findRequiredViewAsType(source, R.id.tv_doc_remark, "field 'mDocRemark'", TextView.class);
    target.mClassifyEdit = Utils.findRequiredViewAsType(source, R.id.tv_classify_edit, "field 'mClassifyEdit'", TextView.class);
    target.mRemarkEdit = Utils.findRequiredViewAsType(source, R.id.tv_remark_edit, "field 'mRemarkEdit'", TextView.class);
    target.mRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_remark_title, "field 'mRemarkTitle'", TextView.class);
    target.mClassifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_classify_title, "field 'mClassifyTitle'", TextView.class);
    target.mLLAudio = Utils.findRequiredViewAsType(source, R.id.ic_ll_audio, "field 'mLLAudio'", LinearLayout.class);
    target.mAudioEndTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_end_time, "field 'mAudioEndTime'", TextView.class);
    target.mAudioTitleName = Utils.findRequiredViewAsType(source, R.id.tv_doc_in_audio_name, "field 'mAudioTitleName'", TextView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.im_pay_status, "field 'mPayStatus'", ImageView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so the guard and the clearing use one value, while
    // this.target is nulled before the holder's fields are reset.
    EventDocListAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's assignments field for field. A field bound there but
    // missing here keeps its view referenced after unbind.
    target.mCivAvatar = null;
    target.mTvName = null;
    target.mTvDocNumber = null;
    target.mTvDocName = null;
    target.mTvDocIntro = null;
    target.mJv = null;
    target.mTvTotalTime = null;
    target.mRlTotalTime = null;
    target.mIvVoiceSwitch = null;
    target.mRlVideoContainer = null;
    target.mTvDocProperty = null;
    target.mTvDocTime = null;
    target.mLlOperateBt = null;
    target.mLlOperateTxt = null;
    target.mTvResult = null;
    target.mBtDisagree = null;
    target.mBtAgree = null;
    target.mTvSendBackDoc = null;
    target.llMore = null;
    target.mInfoClassify = null;
    target.mInfoCost = null;
    target.mInfoApply = null;
    target.mDocRemark = null;
    target.mClassifyEdit = null;
    target.mRemarkEdit = null;
    target.mRemarkTitle = null;
    target.mClassifyTitle = null;
    target.mLLAudio = null;
    target.mAudioEndTime = null;
    target.mAudioTitleName = null;
    target.mPayStatus = null;
    target.imgTop = null;
  }
}
