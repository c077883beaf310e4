/*
 * Finds each view that a SchemaViewHolder uses inside a document row and stores it in the holder's
 * matching field. unbind nulls those same fields, so the holder no longer references the row's
 * views. The constructor must run before any of these fields is read. unbind may run only once,
 * because the first call clears target and any later call throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.MostHWImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDocListAdapter$SchemaViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder between construction and unbind. A null value means the bindings were
   * already cleared.
   */
  private EventDocListAdapter.SchemaViewHolder target;

  @UiThread
  public EventDocListAdapter$SchemaViewHolder_ViewBinding(EventDocListAdapter.SchemaViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class, and it names the field in the message. If a layout change drops or retypes one of
    // these ids, binding fails at once rather than leaving a null field that breaks later.
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_doc_creator_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDocNum = Utils.findRequiredViewAsType(source, R.id.tv_doc_number, "field 'mTvDocNum'", TextView.class);
    target.mTvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
    target.mTvDocIntro = Utils.findRequiredViewAsType(source, R.id.tv_doc_intro, "field 'mTvDocIntro'", TextView.class);
    // The thumbnail must be a MostHWImageView, or a subclass of it, in the layout. A plain
    // ImageView with this id makes the lookup throw.
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", MostHWImageView.class);
    target.mTvDocProperty = Utils.findRequiredViewAsType(source, R.id.tv_doc_property, "field 'mTvDocProperty'", TextView.class);
    target.mTvDocTime = Utils.findRequiredViewAsType(source, R.id.tv_doc_time, "field 'mTvDocTime'", TextView.class);
    // DocAuditCallback works on these three views after a successful audit. It hides mLlOperateBt,
    // shows mLlOperateTxt and writes the result text into mTvResult.
    target.mLlOperateBt = Utils.findRequiredViewAsType(source, R.id.ll_operate_bt, "field 'mLlOperateBt'", LinearLayout.class);
    target.mLlOperateTxt = Utils.findRequiredViewAsType(source, R.id.ll_operate_txt, "field 'mLlOperateTxt'", LinearLayout.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mBtDisagree = Utils.findRequiredViewAsType(source, R.id.bt_disagree, "field 'mBtDisagree'", Button.class);
    target.mBtAgree = Utils.findRequiredViewAsType(source, R.id.bt_agree, "field 'mBtAgree'", Button.class);
    // The field name does not match the id it is bound from, tv_info_change. DocAuditCallback
    // shows this view and sets its click listener, and DocSendBackResultCallback hides it.
    target.mTvSendBackDoc = Utils.findRequiredViewAsType(source, R.id.tv_info_change, "field 'mTvSendBackDoc'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    // mTvLongPic is bound only by this holder. The video holder's binding has no field for
    // tv_long_pic.
    target.mTvLongPic = Utils.findRequiredViewAsType(source, R.id.tv_long_pic, "field 'mTvLongPic'", TextView.class);
    target.mInfoClassify = Utils.findRequiredViewAsType(source, R.id.tv_user_info_classify, "field 'mInfoClassify'", TextView.class);
    target.mInfoCost = Utils.findRequiredViewAsType(source, R.id.tv_user_info_cost, "field 'mInfoCost'", TextView.class);
    target.mInfoApply = Utils.findRequiredViewAsType(source, R.id.tv_info_apply_open, "field 'mInfoApply'", TextView.class);
    target.mDocRemark = Utils.findRequiredViewAsType(source, R.id.tv_doc_remark, "field 'mDocRemark'", TextView.class);
    target.mClassifyEdit = Utils.findRequiredViewAsType(source, R.id.tv_classify_edit, "field 'mClassifyEdit'", TextView.class);
    target.mRemarkEdit = Utils.findRequiredViewAsType(source, R.id.tv_remark_edit, "field 'mRemarkEdit'", TextView.class);
    target.mRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_remark_title, "field 'mRemarkTitle'", TextView.class);
    target.mClassifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_classify_title, "field 'mClassifyTitle'", TextView.class);
    // The audio, pay-status and top-image ids are also looked up by the video holder's binding.
    // Both row layouts must therefore contain them.
    target.mLLAudio = Utils.findRequiredViewAsType(source, R.id.ic_ll_audio, "field 'mLLAudio'", LinearLayout.class);
    target.mAudioEndTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_end_time, "field 'mAudioEndTime'", TextView.class);
    target.mAudioTitleName = Utils.findRequiredViewAsType(source, R.id.tv_doc_in_audio_name, "field 'mAudioTitleName'", TextView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.im_pay_status, "field 'mPayStatus'", ImageView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so the guard and the clearing both use one value, while
    // this.target is nulled before the holder's fields are reset.
    EventDocListAdapter.SchemaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here. A field added there needs a matching
    // line in this list, or the holder keeps a reference to that view.
    target.mCivAvatar = null;
    target.mTvName = null;
    target.mTvDocNum = null;
    target.mTvDocName = null;
    target.mTvDocIntro = null;
    target.mIvThumb = null;
    target.mTvDocProperty = null;
    target.mTvDocTime = null;
    target.mLlOperateBt = null;
    target.mLlOperateTxt = null;
    target.mTvResult = null;
    target.mBtDisagree = null;
    target.mBtAgree = null;
    target.mTvSendBackDoc = null;
    target.llMore = null;
    target.mTvLongPic = null;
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
