/*
 * Connects a CreateEventApplyActivity's view fields to the views in its layout, and sends taps on
 * a set of rows, a button and two icons to the activity's click(View) method. The constructor
 * looks up each view by resource id under a root view, casts it, and stores it in the matching
 * activity field. For each clickable view it also keeps a private reference, so that unbind can
 * detach that view's listener. The binding is meant to be created once the layout exists and
 * released once with unbind; a second unbind throws instead of running again.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Implements Unbinder so that whoever holds this object can release every view reference and click
 * listener with a single unbind call, usually when the activity is being destroyed.
 */
public class CreateEventApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and set to null in unbind, and that
   * null is how unbind recognises a second call.
   */
  private CreateEventApplyActivity target;
  /**
   * Each of the following View fields keeps a clickable view for as long as the binding lives. The
   * only purpose is that unbind can reach that view again to remove its listener.
   */
  private View applyAuditView;
  private View applyRuleView;
  private View applyStartTimeView;
  private View applyFinishTimeView;
  private View applyMessageView;
  private View manuscriptAuditView;
  private View manuscriptQuantityView;
  private View manuscriptStartTimeView;
  private View manuscriptFinishTimeView;
  private View manuscriptClassifyView;
  private View eventGroupingView;
  private View eventGroupingShowView;
  private View voteSetView;
  private View voteStartTimeView;
  private View voteFinishTimeView;
  private View confirmView;
  private View titleRemarkView;
  private View spreadHintView;
  /**
   * The last four fields (left icon, apply explain, manuscript rule, manuscript explain) have no
   * matching field in the activity. These private references are therefore the only route to their
   * listeners when unbinding.
   */
  private View leftIconView;
  private View applyExplainView;
  private View manuscriptRuleView;
  private View manuscriptExplainView;

  /**
   * Convenience constructor that uses the window's decor view as the lookup root, so every id is
   * searched across the whole window. Call it only after the activity's content view has been set,
   * or the required lookups will not find their views.
   */
  @UiThread
  public CreateEventApplyActivity_ViewBinding(CreateEventApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEventApplyActivity_ViewBinding(final CreateEventApplyActivity target, View source) {
    this.target = target;

    // Scratch variable that is reused for every clickable lookup. It holds the untyped view just
    // long enough to cast it into the activity field and copy it into a private field.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted description names
    // the field, so if the id is missing or the view has an unexpected type, the resulting failure
    // points at the right member.
    target.mTbApplyOpen = Utils.findRequiredViewAsType(source, R.id.tb_apply_open, "field 'mTbApplyOpen'", ToggleButton.class);
    target.mLayApplyOpen = Utils.findRequiredViewAsType(source, R.id.lay_apply_open, "field 'mLayApplyOpen'", LinearLayout.class);
    target.mTbManuscriptOpen = Utils.findRequiredViewAsType(source, R.id.tb_manuscript_open, "field 'mTbManuscriptOpen'", ToggleButton.class);
    target.mLayManuscriptOpen = Utils.findRequiredViewAsType(source, R.id.lay_manuscript_open, "field 'mLayManuscriptOpen'", LinearLayout.class);
    target.mTbVoteOpen = Utils.findRequiredViewAsType(source, R.id.tb_vote_open, "field 'mTbVoteOpen'", ToggleButton.class);
    target.mLayVoteOpen = Utils.findRequiredViewAsType(source, R.id.lay_vote_open, "field 'mLayVoteOpen'", LinearLayout.class);
    target.mTextApplyCost = Utils.findRequiredViewAsType(source, R.id.text_apply_cost, "field 'mTextApplyCost'", TextView.class);
    target.mApplySubmitNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_submit_num, "field 'mApplySubmitNum'", TextView.class);
    // Clickable views are first fetched untyped with findRequiredView, then cast with castView.
    // This lets the same reference go into the activity field, into applyAuditView for later
    // cleanup, and receive the listener. The description mentions both the field and the click
    // method because both depend on this view.
    view = Utils.findRequiredView(source, R.id.rl_apply_audit, "field 'mRlApplyAudit' and method 'click'");
    target.mRlApplyAudit = Utils.castView(view, R.id.rl_apply_audit, "field 'mRlApplyAudit'", RelativeLayout.class);
    applyAuditView = view;
    // DebouncingOnClickListener ignores further clicks posted within the same frame, so a fast
    // double tap on a row reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls the same target.click. The activity has to
        // tell them apart by the passed view, for example by its id.
        target.click(v);
      }
    });
    // Each row from here on is paired with a DrawableTextView that is bound only as a field. The
    // rows take the taps, and the text views are left for the activity to update.
    target.mDevApplyAudit = Utils.findRequiredViewAsType(source, R.id.dtv_apply_audit, "field 'mDevApplyAudit'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_rule, "field 'mRlApplyRule' and method 'click'");
    target.mRlApplyRule = Utils.castView(view, R.id.rl_apply_rule, "field 'mRlApplyRule'", RelativeLayout.class);
    applyRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDevApplyRule = Utils.findRequiredViewAsType(source, R.id.dtv_apply_rule, "field 'mDevApplyRule'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_start_time, "field 'mRlApplyStartTime' and method 'click'");
    target.mRlApplyStartTime = Utils.castView(view, R.id.rl_apply_start_time, "field 'mRlApplyStartTime'", RelativeLayout.class);
    applyStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvApplyStartTime = Utils.findRequiredViewAsType(source, R.id.drawable_apply_start_time, "field 'mDtvApplyStartTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_finish_time, "field 'mRlApplyFinishTime' and method 'click'");
    target.mRlApplyFinishTime = Utils.castView(view, R.id.rl_apply_finish_time, "field 'mRlApplyFinishTime'", RelativeLayout.class);
    applyFinishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvApplyFinishTime = Utils.findRequiredViewAsType(source, R.id.drawable_apply_finish_time, "field 'mDtvApplyFinishTime'", DrawableTextView.class);
    // The apply message container is cast to RelativeLayout, even though its id and field name
    // start with lay. A change of that layout's root type would have to be matched here.
    view = Utils.findRequiredView(source, R.id.lay_apply_message, "field 'mLayApplyMessage' and method 'click'");
    target.mLayApplyMessage = Utils.castView(view, R.id.lay_apply_message, "field 'mLayApplyMessage'", RelativeLayout.class);
    applyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manuscript_audit, "field 'mRlManuscriptAudit' and method 'click'");
    target.mRlManuscriptAudit = Utils.castView(view, R.id.rl_manuscript_audit, "field 'mRlManuscriptAudit'", RelativeLayout.class);
    manuscriptAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvManuscriptAudit = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_audit, "field 'mDtvManuscriptAudit'", DrawableTextView.class);
    // The manuscript rule text view is bound as a field here, but its row, rl_manuscript_rule, is
    // wired further down with a listener only and no activity field.
    target.mDtvManuscriptRule = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_rule, "field 'mDtvManuscriptRule'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_manuscript_quantity, "field 'mRlManuscriptQuantity' and method 'click'");
    target.mRlManuscriptQuantity = Utils.castView(view, R.id.rl_manuscript_quantity, "field 'mRlManuscriptQuantity'", RelativeLayout.class);
    manuscriptQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mtvManuscriptQuantity = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_quantity, "field 'mtvManuscriptQuantity'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_manuscript_start_time, "field 'mRlManuscriptStartTime' and method 'click'");
    target.mRlManuscriptStartTime = Utils.castView(view, R.id.rl_manuscript_start_time, "field 'mRlManuscriptStartTime'", RelativeLayout.class);
    manuscriptStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvManuscriptStartTime = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_start_time, "field 'mDtvManuscriptStartTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_manuscript_finish_time, "field 'mRlManuscriptFinishTime' and method 'click'");
    target.mRlManuscriptFinishTime = Utils.castView(view, R.id.rl_manuscript_finish_time, "field 'mRlManuscriptFinishTime'", RelativeLayout.class);
    manuscriptFinishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvManuscriptFinishTime = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_finish_time, "field 'mDtvManuscriptFinishTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_manuscript_classify, "field 'mRlManuscriptClassify' and method 'click'");
    target.mRlManuscriptClassify = Utils.castView(view, R.id.rl_manuscript_classify, "field 'mRlManuscriptClassify'", RelativeLayout.class);
    manuscriptClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableManuscriptClassify = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_classify, "field 'mDrawableManuscriptClassify'", DrawableTextView.class);
    target.mDtvSignGroupInfo = Utils.findRequiredViewAsType(source, R.id.dtv_sign_group_info, "field 'mDtvSignGroupInfo'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_event_grouping, "field 'mRlEventGrouping' and method 'click'");
    target.mRlEventGrouping = Utils.castView(view, R.id.rl_event_grouping, "field 'mRlEventGrouping'", RelativeLayout.class);
    eventGroupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableEventGrouping = Utils.findRequiredViewAsType(source, R.id.drawable_event_grouping, "field 'mDrawableEventGrouping'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_event_grouping_show, "field 'mRlEventGroupingShow' and method 'click'");
    target.mRlEventGroupingShow = Utils.castView(view, R.id.rl_event_grouping_show, "field 'mRlEventGroupingShow'", RelativeLayout.class);
    eventGroupingShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableEventGroupingShow = Utils.findRequiredViewAsType(source, R.id.drawable_event_grouping_show, "field 'mDrawableEventGroupingShow'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vote_set, "field 'mRlVoteSet' and method 'click'");
    target.mRlVoteSet = Utils.castView(view, R.id.rl_vote_set, "field 'mRlVoteSet'", RelativeLayout.class);
    voteSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableVoteSet = Utils.findRequiredViewAsType(source, R.id.drawable_vote_set, "field 'mDrawableVoteSet'", DrawableTextView.class);
    // The field mRlStartTime receives the vote start time row (rl_vote_start_time). This is the
    // view to use when code needs the vote start row.
    view = Utils.findRequiredView(source, R.id.rl_vote_start_time, "field 'mRlStartTime' and method 'click'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_vote_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    voteStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableVoteStartTime = Utils.findRequiredViewAsType(source, R.id.drawable_vote_start_time, "field 'mDrawableVoteStartTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vote_finish_time, "field 'mRlVoteFinishTime' and method 'click'");
    target.mRlVoteFinishTime = Utils.castView(view, R.id.rl_vote_finish_time, "field 'mRlVoteFinishTime'", RelativeLayout.class);
    voteFinishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableVoteFinishTime = Utils.findRequiredViewAsType(source, R.id.drawable_vote_finish_time, "field 'mDrawableVoteFinishTime'", DrawableTextView.class);
    target.mEventAgreement = Utils.findRequiredViewAsType(source, R.id.event_agreement, "field 'mEventAgreement'", TextView.class);
    // The confirm button goes through the same debounced click dispatcher as the settings rows.
    // Repeated taps within one frame therefore cannot trigger the confirm action twice.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'click'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_title_remark, "field 'layTitleRemark' and method 'click'");
    target.layTitleRemark = Utils.castView(view, R.id.lay_title_remark, "field 'layTitleRemark'", RelativeLayout.class);
    titleRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.dtvTitleRemark = Utils.findRequiredViewAsType(source, R.id.dtv_title_remark, "field 'dtvTitleRemark'", DrawableTextView.class);
    // viewSpread1 is bound with plain findRequiredView and no cast, so the activity receives it as
    // a generic View.
    target.viewSpread1 = Utils.findRequiredView(source, R.id.view_spread1, "field 'viewSpread1'");
    target.rlSpread = Utils.findRequiredViewAsType(source, R.id.rl_spread, "field 'rlSpread'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_spread_hint, "field 'imgSpreadHint' and method 'click'");
    target.imgSpreadHint = Utils.castView(view, R.id.img_spread_hint, "field 'imgSpreadHint'", ImageView.class);
    spreadHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The toggle and the two explain text views are field-only bindings; taps on the explain rows
    // are wired separately below.
    target.tbSpreadOpen = Utils.findRequiredViewAsType(source, R.id.tb_spread_open, "field 'tbSpreadOpen'", ToggleButton.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.dtv_apply_explain, "field 'tvApplyExplain'", DrawableTextView.class);
    target.tvMauscriptExplain = Utils.findRequiredViewAsType(source, R.id.dtv_manuscript_explain, "field 'tvMauscriptExplain'", DrawableTextView.class);
    // From here on, views are bound only for clicks. The description names just the method, and
    // the activity gets no field for these views. Only the private fields in this class keep a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Apply explain, manuscript rule and manuscript explain rows follow the same pattern as the
    // left icon. click receives these rows themselves, not the text views bound above.
    view = Utils.findRequiredView(source, R.id.rl_apply_explain, "method 'click'");
    applyExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manuscript_rule, "method 'click'");
    manuscriptRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manuscript_explain, "method 'click'");
    manuscriptExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A repeated
    // call therefore fails the null check at once and throws IllegalStateException instead of
    // touching already-cleared views.
    CreateEventApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every view field in the activity to null, so the activity stops referring to views that
    // are about to go away. Any activity code that reads these fields after unbind will see null.
    target.mTbApplyOpen = null;
    target.mLayApplyOpen = null;
    target.mTbManuscriptOpen = null;
    target.mLayManuscriptOpen = null;
    target.mTbVoteOpen = null;
    target.mLayVoteOpen = null;
    target.mTextApplyCost = null;
    target.mApplySubmitNum = null;
    target.mRlApplyAudit = null;
    target.mDevApplyAudit = null;
    target.mRlApplyRule = null;
    target.mDevApplyRule = null;
    target.mRlApplyStartTime = null;
    target.mDtvApplyStartTime = null;
    target.mRlApplyFinishTime = null;
    target.mDtvApplyFinishTime = null;
    target.mLayApplyMessage = null;
    target.mRlManuscriptAudit = null;
    target.mDtvManuscriptAudit = null;
    target.mDtvManuscriptRule = null;
    target.mRlManuscriptQuantity = null;
    target.mtvManuscriptQuantity = null;
    target.mRlManuscriptStartTime = null;
    target.mDtvManuscriptStartTime = null;
    target.mRlManuscriptFinishTime = null;
    target.mDtvManuscriptFinishTime = null;
    target.mRlManuscriptClassify = null;
    target.mDrawableManuscriptClassify = null;
    target.mDtvSignGroupInfo = null;
    target.mRlEventGrouping = null;
    target.mDrawableEventGrouping = null;
    target.mRlEventGroupingShow = null;
    target.mDrawableEventGroupingShow = null;
    target.mRlVoteSet = null;
    target.mDrawableVoteSet = null;
    target.mRlStartTime = null;
    target.mDrawableVoteStartTime = null;
    target.mRlVoteFinishTime = null;
    target.mDrawableVoteFinishTime = null;
    target.mEventAgreement = null;
    target.mBtConfirm = null;
    target.layTitleRemark = null;
    target.dtvTitleRemark = null;
    target.viewSpread1 = null;
    target.rlSpread = null;
    target.imgSpreadHint = null;
    target.tbSpreadOpen = null;
    target.tvApplyExplain = null;
    target.tvMauscriptExplain = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so a view that outlives this binding would otherwise still hold the activity and
    // could still call click on it.
    applyAuditView.setOnClickListener(null);
    applyAuditView = null;
    applyRuleView.setOnClickListener(null);
    applyRuleView = null;
    applyStartTimeView.setOnClickListener(null);
    applyStartTimeView = null;
    applyFinishTimeView.setOnClickListener(null);
    applyFinishTimeView = null;
    applyMessageView.setOnClickListener(null);
    applyMessageView = null;
    manuscriptAuditView.setOnClickListener(null);
    manuscriptAuditView = null;
    manuscriptQuantityView.setOnClickListener(null);
    manuscriptQuantityView = null;
    manuscriptStartTimeView.setOnClickListener(null);
    manuscriptStartTimeView = null;
    manuscriptFinishTimeView.setOnClickListener(null);
    manuscriptFinishTimeView = null;
    manuscriptClassifyView.setOnClickListener(null);
    manuscriptClassifyView = null;
    eventGroupingView.setOnClickListener(null);
    eventGroupingView = null;
    eventGroupingShowView.setOnClickListener(null);
    eventGroupingShowView = null;
    voteSetView.setOnClickListener(null);
    voteSetView = null;
    voteStartTimeView.setOnClickListener(null);
    voteStartTimeView = null;
    voteFinishTimeView.setOnClickListener(null);
    voteFinishTimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    titleRemarkView.setOnClickListener(null);
    titleRemarkView = null;
    spreadHintView.setOnClickListener(null);
    spreadHintView = null;
    // The four listener-only views are cleared just like the others. Because the activity never
    // had fields for them, this is the only place their listeners are removed.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    applyExplainView.setOnClickListener(null);
    applyExplainView = null;
    manuscriptRuleView.setOnClickListener(null);
    manuscriptRuleView = null;
    manuscriptExplainView.setOnClickListener(null);
    manuscriptExplainView = null;
  }
}
