/*
 * Wires the views of the event-creation screen to the fields of a CreateEventActivity and sends
 * taps on nineteen of those views to the activity's click method. The constructor finds each view
 * by resource id under a root view and stores it in the matching activity field. Each clickable
 * view gets a debouncing listener, and the view is also kept in a private field here. unbind
 * reverses all of it: it clears the activity's view fields, detaches every listener and drops the
 * kept views. It must run once, after binding, and the binding cannot be reused afterwards.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ChildNoClickLayout;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Holds the bound activity and one reference per clickable view, so that unbind can reach the
 * views again without going through the activity's fields.
 */
public class CreateEventActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private CreateEventActivity target;

  /**
   * Each view... field keeps the exact view a listener was attached to. unbind detaches listeners
   * through these fields, because the activity's own fields are already null by that point.
   */
  private View viewImageAddSponsor;

  private View viewRlDrawableCost;

  private View viewRlLinkmanWay;

  private View viewRlAwards;

  private View viewRlTime;

  private View viewRlType;

  private View viewBtConfirm;

  private View viewTvCompile;

  private View viewLayEventNotice;

  private View viewImgAddPoster;

  private View viewRlAdjunct;

  private View viewLayCostExplain;

  private View viewRlVideoMust;

  private View viewRlAudioMust;

  private View viewTvFileDetletShowname;

  private View viewTvUploadFile;

  /**
   * This field and the last two have no matching activity field. Those views are looked up only to
   * receive click listeners.
   */
  private View viewIvLeftIcon;

  private View viewRlEventConfine;

  private View viewRlTypeAudio;

  /**
   * Uses the window's decor view as the search root. Call it only after the activity's content
   * view is set, or the required-view lookups below fail.
   */
  @UiThread
  public CreateEventActivity_ViewBinding(CreateEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views in a fixed order and fills target's fields as it goes. A missing or wrongly
   * typed view throws partway through, which leaves earlier fields set and later ones untouched.
   */
  @UiThread
  public CreateEventActivity_ViewBinding(final CreateEventActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so each lookup happens only
    // once.
    View view;
    // findRequiredViewAsType combines the lookup with a cast to the given class. The quoted
    // description goes into the exception message when the id is not under source, so a failure
    // names the field it was meant for.
    target.mTextApply = Utils.findRequiredViewAsType(source, R.id.text_apply, "field 'mTextApply'", TextView.class);
    target.mEtEventName = Utils.findRequiredViewAsType(source, R.id.et_event_name, "field 'mEtEventName'", EditText.class);
    target.mEtSponsor = Utils.findRequiredViewAsType(source, R.id.et_sponsor, "field 'mEtSponsor'", EditText.class);
    target.mElinkmanEmail = Utils.findRequiredViewAsType(source, R.id.ed_linkman_email, "field 'mElinkmanEmail'", EditText.class);
    // Views that are both stored and clicked use findRequiredView first, then castView. The
    // description mentions the field and the method, so one error message covers both bindings.
    view = Utils.findRequiredView(source, R.id.image_add_sponsor, "field 'mImageAddSponsor' and method 'click'");
    // castView checks the type separately from the lookup. If image_add_sponsor is not an
    // ImageView in the layout, this line throws rather than the lookup.
    target.mImageAddSponsor = Utils.castView(view, R.id.image_add_sponsor, "field 'mImageAddSponsor'", ImageView.class);
    viewImageAddSponsor = view;
    // The debouncing listener filters out rapid repeated taps before forwarding to click. The
    // anonymous class captures target, so while it stays attached, the view keeps the activity
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nineteen listeners call the same target.click. The view passed in is the only thing
        // that tells the handler which control was tapped.
        target.click(v);
      }
    });
    target.mEdLinkman = Utils.findRequiredViewAsType(source, R.id.ed_linkman, "field 'mEdLinkman'", EditText.class);
    target.mEdLinkmanPhone = Utils.findRequiredViewAsType(source, R.id.ed_linkman_phone, "field 'mEdLinkmanPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_drawable_cost, "field 'mRlDrawableCost' and method 'click'");
    target.mRlDrawableCost = Utils.castView(view, R.id.rl_drawable_cost, "field 'mRlDrawableCost'", RelativeLayout.class);
    viewRlDrawableCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This is a display-only view: it gets a field but no listener. A tap on it reaches a handler
    // only through a clickable ancestor, such as rl_drawable_cost, if the layout nests it there.
    target.mDrawableCost = Utils.findRequiredViewAsType(source, R.id.drawable_cost, "field 'mDrawableCost'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_linkman_way, "field 'mRlLinkmanWay' and method 'click'");
    target.mRlLinkmanWay = Utils.castView(view, R.id.rl_linkman_way, "field 'mRlLinkmanWay'", RelativeLayout.class);
    viewRlLinkmanWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableLinkmanWay = Utils.findRequiredViewAsType(source, R.id.drawable_linkman_way, "field 'mDrawableLinkmanWay'", DrawableTextView.class);
    target.mLayAddSponsor = Utils.findRequiredViewAsType(source, R.id.lay_add_sponsor, "field 'mLayAddSponsor'", LinearLayout.class);
    target.mEtDrawableCost = Utils.findRequiredViewAsType(source, R.id.et_drawable_cost, "field 'mEtDrawableCost'", EditText.class);
    target.mEdLinkmanWay = Utils.findRequiredViewAsType(source, R.id.ed_linkman_way, "field 'mEdLinkmanWay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_awards, "field 'mRlAwards' and method 'click'");
    target.mRlAwards = Utils.castView(view, R.id.rl_awards, "field 'mRlAwards'", RelativeLayout.class);
    viewRlAwards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableAwards = Utils.findRequiredViewAsType(source, R.id.drawable_awards, "field 'mDrawableAwards'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'mRlTime' and method 'click'");
    target.mRlTime = Utils.castView(view, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableTime = Utils.findRequiredViewAsType(source, R.id.drawable_time, "field 'mDrawableTime'", DrawableTextView.class);
    // findRequiredView without a type returns a plain View, so mViewTime keeps only View methods
    // and needs no cast check.
    target.mViewTime = Utils.findRequiredView(source, R.id.view_time, "field 'mViewTime'");
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'mRlType' and method 'click'");
    target.mRlType = Utils.castView(view, R.id.rl_type, "field 'mRlType'", RelativeLayout.class);
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableType = Utils.findRequiredViewAsType(source, R.id.drawable_type, "field 'mDrawableType'", DrawableTextView.class);
    target.mEdEventRemark = Utils.findRequiredViewAsType(source, R.id.ed_event_remark, "field 'mEdEventRemark'", EditText.class);
    // The confirm button goes through the same shared click path as the other controls. Submission
    // therefore depends on click recognising this view.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'click'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compile, "field 'mTvCompile' and method 'click'");
    target.mTvCompile = Utils.castView(view, R.id.tv_compile, "field 'mTvCompile'", TextView.class);
    viewTvCompile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_event_notice, "field 'mLayEventNotice' and method 'click'");
    // The cast target is the app's ChildNoClickLayout widget. The listener is attached to the
    // layout itself, not to its children.
    target.mLayEventNotice = Utils.castView(view, R.id.lay_event_notice, "field 'mLayEventNotice'", ChildNoClickLayout.class);
    viewLayEventNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The WebView is stored but gets no listener here. Any loading or settings for it happen
    // elsewhere.
    target.mWvNotice = Utils.findRequiredViewAsType(source, R.id.wv_notice, "field 'mWvNotice'", WebView.class);
    target.mtvNoticeLabel = Utils.findRequiredViewAsType(source, R.id.tv_notice_label, "field 'mtvNoticeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add_poster, "field 'mImgAddPoster' and method 'click'");
    target.mImgAddPoster = Utils.castView(view, R.id.img_add_poster, "field 'mImgAddPoster'", ImageView.class);
    viewImgAddPoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIvMust = Utils.findRequiredViewAsType(source, R.id.iv_must, "field 'mIvMust'", ImageView.class);
    target.mTvPoster = Utils.findRequiredViewAsType(source, R.id.tv_poster, "field 'mTvPoster'", TextView.class);
    // The field name does not follow the id here: rl_adjunct is stored as mAdjunct. Look fields up
    // by id, not by name pattern.
    view = Utils.findRequiredView(source, R.id.rl_adjunct, "field 'mAdjunct' and method 'click'");
    target.mAdjunct = Utils.castView(view, R.id.rl_adjunct, "field 'mAdjunct'", RelativeLayout.class);
    viewRlAdjunct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableAdjunct = Utils.findRequiredViewAsType(source, R.id.drawable_adjunct, "field 'mDrawableAdjunct'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_cost_explain, "field 'mLayCostExplain' and method 'click'");
    target.mLayCostExplain = Utils.castView(view, R.id.lay_cost_explain, "field 'mLayCostExplain'", LinearLayout.class);
    viewLayCostExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The ScrollView is stored under mScrollView, although its id is sv_content.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mScrollView'", ScrollView.class);
    target.mDrawableConfine = Utils.findRequiredViewAsType(source, R.id.drawable_confine, "field 'mDrawableConfine'", DrawableTextView.class);
    // The id drawable_video_must is bound to mTvMustVideo. The clickable row that contains it,
    // rl_video_must, is bound just below as mMustVideo.
    target.mTvMustVideo = Utils.findRequiredViewAsType(source, R.id.drawable_video_must, "field 'mTvMustVideo'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_video_must, "field 'mMustVideo' and method 'click'");
    target.mMustVideo = Utils.castView(view, R.id.rl_video_must, "field 'mMustVideo'", RelativeLayout.class);
    viewRlVideoMust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDTVAudioType = Utils.findRequiredViewAsType(source, R.id.drawable_type_audio, "field 'mDTVAudioType'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_audio_must, "field 'mRlAudioMust' and method 'click'");
    target.mRlAudioMust = Utils.castView(view, R.id.rl_audio_must, "field 'mRlAudioMust'", RelativeLayout.class);
    viewRlAudioMust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDTVAduioMust = Utils.findRequiredViewAsType(source, R.id.drawable_audio_must, "field 'mDTVAduioMust'", DrawableTextView.class);
    // The file area uses three views with separate roles: a container, a name label, and the
    // clickable delete and upload labels bound next.
    target.mFileLayoutShow = Utils.findRequiredViewAsType(source, R.id.ll_file_isshow, "field 'mFileLayoutShow'", LinearLayout.class);
    target.mFileNameShow = Utils.findRequiredViewAsType(source, R.id.tv_file_showname, "field 'mFileNameShow'", TextView.class);
    // This view is clickable and also kept in mFileDeteltNameShow, so the activity can read or
    // change it as well as react to taps.
    view = Utils.findRequiredView(source, R.id.tv_file_detlet_showname, "field 'mFileDeteltNameShow' and method 'click'");
    target.mFileDeteltNameShow = Utils.castView(view, R.id.tv_file_detlet_showname, "field 'mFileDeteltNameShow'", TextView.class);
    viewTvFileDetletShowname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_file, "field 'mFileUpload' and method 'click'");
    target.mFileUpload = Utils.castView(view, R.id.tv_upload_file, "field 'mFileUpload'", TextView.class);
    viewTvUploadFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The description reads "method 'click'" only, because no activity field receives this view.
    // If it is missing, the error names the method rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This row is clickable while its inner label drawable_confine was bound earlier as a plain
    // field. The two ids are looked up independently.
    view = Utils.findRequiredView(source, R.id.rl_event_confine, "method 'click'");
    viewRlEventConfine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This is the last view bound. If any earlier lookup threw, this listener and the other later
    // ones are never attached.
    view = Utils.findRequiredView(source, R.id.rl_type_audio, "method 'click'");
    viewRlTypeAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Subclasses that override this must call the superclass version. Otherwise the views and
   * listeners stay attached to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateEventActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that fails partway still counts as unbound.
    this.target = null;

    // Nulls every field the constructor filled, including the display-only ones, so the activity
    // stops holding the views after unbinding.
    target.mTextApply = null;
    target.mEtEventName = null;
    target.mEtSponsor = null;
    target.mElinkmanEmail = null;
    target.mImageAddSponsor = null;
    target.mEdLinkman = null;
    target.mEdLinkmanPhone = null;
    target.mRlDrawableCost = null;
    target.mDrawableCost = null;
    target.mRlLinkmanWay = null;
    target.mDrawableLinkmanWay = null;
    target.mLayAddSponsor = null;
    target.mEtDrawableCost = null;
    target.mEdLinkmanWay = null;
    target.mRlAwards = null;
    target.mDrawableAwards = null;
    target.mRlTime = null;
    target.mDrawableTime = null;
    target.mViewTime = null;
    target.mRlType = null;
    target.mDrawableType = null;
    target.mEdEventRemark = null;
    target.mBtConfirm = null;
    target.mTvCompile = null;
    target.mLayEventNotice = null;
    target.mWvNotice = null;
    target.mtvNoticeLabel = null;
    target.mImgAddPoster = null;
    target.mIvMust = null;
    target.mTvPoster = null;
    target.mAdjunct = null;
    target.mDrawableAdjunct = null;
    target.mLayCostExplain = null;
    target.mScrollView = null;
    target.mDrawableConfine = null;
    target.mTvMustVideo = null;
    target.mMustVideo = null;
    target.mDTVAudioType = null;
    target.mRlAudioMust = null;
    target.mDTVAduioMust = null;
    target.mFileLayoutShow = null;
    target.mFileNameShow = null;
    target.mFileDeteltNameShow = null;
    target.mFileUpload = null;

    // Removing each listener drops the anonymous class and its captured target reference. Each
    // view field is then nulled so this object stops holding the view too.
    viewImageAddSponsor.setOnClickListener(null);
    viewImageAddSponsor = null;
    viewRlDrawableCost.setOnClickListener(null);
    viewRlDrawableCost = null;
    viewRlLinkmanWay.setOnClickListener(null);
    viewRlLinkmanWay = null;
    viewRlAwards.setOnClickListener(null);
    viewRlAwards = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewTvCompile.setOnClickListener(null);
    viewTvCompile = null;
    viewLayEventNotice.setOnClickListener(null);
    viewLayEventNotice = null;
    viewImgAddPoster.setOnClickListener(null);
    viewImgAddPoster = null;
    viewRlAdjunct.setOnClickListener(null);
    viewRlAdjunct = null;
    viewLayCostExplain.setOnClickListener(null);
    viewLayCostExplain = null;
    viewRlVideoMust.setOnClickListener(null);
    viewRlVideoMust = null;
    viewRlAudioMust.setOnClickListener(null);
    viewRlAudioMust = null;
    viewTvFileDetletShowname.setOnClickListener(null);
    viewTvFileDetletShowname = null;
    viewTvUploadFile.setOnClickListener(null);
    viewTvUploadFile = null;
    // The three click-only views are cleaned up the same way as the others, even though the
    // activity never had fields for them.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewRlEventConfine.setOnClickListener(null);
    viewRlEventConfine = null;
    viewRlTypeAudio.setOnClickListener(null);
    viewRlTypeAudio = null;
  }
}
