/*
 * Fills the view fields of SearchVoteDocAdapter.SchemaViewHolder from an inflated row, and clears
 * them again. The constructor finds each field's view by resource id inside source and casts it to
 * the field's type, so it must run after the row layout has been inflated. unbind sets every one
 * of those fields to null and drops the reference to the holder. Because target is then null, a
 * second call to unbind fails.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.MostHWImageView;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class SearchVoteDocAdapter$SchemaViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this class fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SearchVoteDocAdapter.SchemaViewHolder target;

  /**
   * ButterKnife.bind reaches this constructor from the SchemaViewHolder constructor. Both
   * item_event_vote_schema_type and item_event_vote_normal_type are inflated into that holder, so
   * each of these 17 ids must exist in both layouts, or the lookup throws.
   */
  @UiThread
  public SearchVoteDocAdapter$SchemaViewHolder_ViewBinding(SearchVoteDocAdapter.SchemaViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType finds the view and casts it to the field type; the description string names the
    // field in its error.
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_doc_creator_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDocNumber = Utils.findRequiredViewAsType(source, R.id.tv_doc_number, "field 'mTvDocNumber'", TextView.class);
    target.mTvTopNum = Utils.findRequiredViewAsType(source, R.id.tv_top_num, "field 'mTvTopNum'", TextView.class);
    target.mTvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
    target.mTvDocIntro = Utils.findRequiredViewAsType(source, R.id.tv_doc_intro, "field 'mTvDocIntro'", TextView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", MostHWImageView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_vote_num, "field 'mTvVoteNum'", TextView.class);
    target.mTvVoteBt = Utils.findRequiredViewAsType(source, R.id.tv_vote_bt, "field 'mTvVoteBt'", TextView.class);
    target.mStvRecommend = Utils.findRequiredViewAsType(source, R.id.stv_recommend, "field 'mStvRecommend'", StatueTextView.class);
    target.mTvLongPic = Utils.findRequiredViewAsType(source, R.id.tv_long_pic, "field 'mTvLongPic'", TextView.class);
    target.mTagTop = Utils.findRequiredViewAsType(source, R.id.iv_tag_top, "field 'mTagTop'", ImageView.class);
    target.mLLAudio = Utils.findRequiredViewAsType(source, R.id.ic_ll_audio, "field 'mLLAudio'", LinearLayout.class);
    target.mAudioEndTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_end_time, "field 'mAudioEndTime'", TextView.class);
    target.mAudioTitleName = Utils.findRequiredViewAsType(source, R.id.tv_doc_in_audio_name, "field 'mAudioTitleName'", TextView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.im_pay_status, "field 'mPayStatus'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchVoteDocAdapter.SchemaViewHolder target = this.target;
    // A second unbind throws here instead of doing nothing, because the line below has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, even while the holder
    // object itself is still referenced.
    target.mCivAvatar = null;
    target.mTvName = null;
    target.mTvDocNumber = null;
    target.mTvTopNum = null;
    target.mTvDocName = null;
    target.mTvDocIntro = null;
    target.mIvThumb = null;
    target.mTvReadNum = null;
    target.mTvVoteNum = null;
    target.mTvVoteBt = null;
    target.mStvRecommend = null;
    target.mTvLongPic = null;
    target.mTagTop = null;
    target.mLLAudio = null;
    target.mAudioEndTime = null;
    target.mAudioTitleName = null;
    target.mPayStatus = null;
  }
}
