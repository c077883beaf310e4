/*
 * Butter Knife binding for SetApplyManuscriptActivity. The constructor fills the activity's view
 * fields from a root view and attaches a debounced listener to 18 views. Every one of those
 * listeners calls the activity's single click method, so that method must branch on the view id.
 * Each clickable view is also kept in a private field here so unbind can detach its listener.
 * unbind nulls the 37 activity fields it set, detaches all 18 listeners, and throws if called
 * again.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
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

public class SetApplyManuscriptActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SetApplyManuscriptActivity target;

  /**
   * Each view* field holds a view that got a click listener, only so unbind can remove it; four of
   * them (left icon, manuscript rule, apply explain and manuscript explain rows) have no matching
   * activity field.
   */
  private View viewBtConfirm;

  private View viewRlApplyAudit;

  private View viewRlApplyRule;

  private View viewRlApplyStartTime;

  private View viewRlApplyFinishTime;

  private View viewLayApplyMessage;

  private View viewRlManuscriptAudit;

  private View viewRlManuscriptQuantity;

  private View viewRlManuscriptStartTime;

  private View viewRlManuscriptFinishTime;

  private View viewRlManuscriptClassify;

  private View viewRlEventGrouping;

  private View viewIvLeftIcon;

  private View viewRlEventGroupingShow;

  private View viewLayTitleRemark;

  private View viewRlManuscriptRule;

  private View viewRlApplyExplain;

  private View viewRlManuscriptExplain;

  @UiThread
  public SetApplyManuscriptActivity_ViewBinding(SetApplyManuscriptActivity target) {
    // Roots the lookup at the window's decor view, so the activity's content view must be set
    // before binding, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetApplyManuscriptActivity_ViewBinding(final SetApplyManuscriptActivity target,
      View source) {
    this.target = target;

    // Three binding shapes follow: findRequiredViewAsType for display-only fields,
    // findRequiredView plus castView for views that are both a field and a click target, and
    // findRequiredView alone for click-only views.
    View view;
    // Every id must exist under source and match its declared class: a missing id or a view of
    // another class raises an exception whose message names the field. Renaming a layout id or
    // changing a widget class therefore needs a matching change here and in the activity.
    target.mTbApplyOpen = Utils.findRequiredViewAsType(source, R.id.tb_apply_open, "field 'mTbApplyOpen'", ToggleButton.class);
    target.mLayApplyOpen = Utils.findRequiredViewAsType(source, R.id.lay_apply_open, "field 'mLayApplyOpen'", LinearLayout.class);
    // Each toggle and its layout are bound as separate fields, one pair for sign-up and one for
    // submission; none of the four gets a click listener from this binding.
    target.mTbManuscriptOpen = Utils.findRequiredViewAsType(source, R.id.tb_manuscript_open, "field 'mTbManuscriptOpen'", ToggleButton.class);
    target.mLayManuscriptOpen = Utils.findRequiredViewAsType(source, R.id.lay_manuscript_open, "field 'mLayManuscriptOpen'", LinearLayout.class);
    // mTextApplyCost and mApplySubmitNum are display-only, typed as plain TextView rather than
    // DrawableTextView.
    target.mTextApplyCost = Utils.findRequiredViewAsType(source, R.id.text_apply_cost, "field 'mTextApplyCost'", TextView.class);
    target.mApplySubmitNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_submit_num, "field 'mApplySubmitNum'", TextView.class);
    // The lookup description names both the field and the method, so a failure message shows every
    // use of this id.
    view = Utils.findRequiredView(source, R.id.rl_apply_audit, "field 'mRlApplyAudit' and method 'click'");
    // castView reuses the view already found instead of searching again; here it must be a
    // RelativeLayout.
    target.mRlApplyAudit = Utils.castView(view, R.id.rl_apply_audit, "field 'mRlApplyAudit'", RelativeLayout.class);
    viewRlApplyAudit = view;
    // The debouncing listener ignores clicks that follow an accepted one until it re-enables
    // itself, so a quick repeated tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Display-only view: it is bound to a field with no listener, so it needs no view* field, and
    // unbind only nulls it.
    target.mDevApplyAudit = Utils.findRequiredViewAsType(source, R.id.dtv_apply_audit, "field 'mDevApplyAudit'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_rule, "field 'mRlApplyRule' and method 'click'");
    target.mRlApplyRule = Utils.castView(view, R.id.rl_apply_rule, "field 'mRlApplyRule'", RelativeLayout.class);
    viewRlApplyRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDevApplyRule = Utils.findRequiredViewAsType(source, R.id.dtv_apply_rule, "field 'mDevApplyRule'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_start_time, "field 'mRlApplyStartTime' and method 'click'");
    target.mRlApplyStartTime = Utils.castView(view, R.id.rl_apply_start_time, "field 'mRlApplyStartTime'", RelativeLayout.class);
    viewRlApplyStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvApplyStartTime = Utils.findRequiredViewAsType(source, R.id.drawable_apply_start_time, "field 'mDtvApplyStartTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_finish_time, "field 'mRlApplyFinishTime' and method 'click'");
    target.mRlApplyFinishTime = Utils.castView(view, R.id.rl_apply_finish_time, "field 'mRlApplyFinishTime'", RelativeLayout.class);
    viewRlApplyFinishTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvApplyFinishTime = Utils.findRequiredViewAsType(source, R.id.drawable_apply_finish_time, "field 'mDtvApplyFinishTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_apply_message, "field 'mLayApplyMessage' and method 'click'");
    target.mLayApplyMessage = Utils.castView(view, R.id.lay_apply_message, "field 'mLayApplyMessage'", RelativeLayout.class);
    viewLayApplyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The manuscript audit row mirrors the sign-up audit row above: the row is a clickable
    // RelativeLayout field, and its text sits in a separate display-only DrawableTextView.
    view = Utils.findRequiredView(source, R.id.rl_manuscript_audit, "field 'mRlManuscriptAudit' and method 'click'");
    target.mRlManuscriptAudit = Utils.castView(view, R.id.rl_manuscript_audit, "field 'mRlManuscriptAudit'", RelativeLayout.class);
    viewRlManuscriptAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvManuscriptAudit = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_audit, "field 'mDtvManuscriptAudit'", DrawableTextView.class);
    // The manuscript rule text is bound here, but its row rl_manuscript_rule is bound further down
    // as click-only, with no activity field.
    target.mDtvManuscriptRule = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_rule, "field 'mDtvManuscriptRule'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_manuscript_quantity, "field 'mRlManuscriptQuantity' and method 'click'");
    target.mRlManuscriptQuantity = Utils.castView(view, R.id.rl_manuscript_quantity, "field 'mRlManuscriptQuantity'", RelativeLayout.class);
    viewRlManuscriptQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mtvManuscriptQuantity = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_quantity, "field 'mtvManuscriptQuantity'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_manuscript_start_time, "field 'mRlManuscriptStartTime' and method 'click'");
    target.mRlManuscriptStartTime = Utils.castView(view, R.id.rl_manuscript_start_time, "field 'mRlManuscriptStartTime'", RelativeLayout.class);
    viewRlManuscriptStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvManuscriptStartTime = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_start_time, "field 'mDtvManuscriptStartTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_manuscript_finish_time, "field 'mRlManuscriptFinishTime' and method 'click'");
    target.mRlManuscriptFinishTime = Utils.castView(view, R.id.rl_manuscript_finish_time, "field 'mRlManuscriptFinishTime'", RelativeLayout.class);
    viewRlManuscriptFinishTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvManuscriptFinishTime = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_finish_time, "field 'mDtvManuscriptFinishTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_manuscript_classify, "field 'mRlManuscriptClassify' and method 'click'");
    target.mRlManuscriptClassify = Utils.castView(view, R.id.rl_manuscript_classify, "field 'mRlManuscriptClassify'", RelativeLayout.class);
    viewRlManuscriptClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableManuscriptClassify = Utils.findRequiredViewAsType(source, R.id.drawable_manuscript_classify, "field 'mDrawableManuscriptClassify'", DrawableTextView.class);
    // mDtvSignGroupInfo is display-only; its position between the classify and grouping rows has
    // no effect, as each lookup is independent.
    target.mDtvSignGroupInfo = Utils.findRequiredViewAsType(source, R.id.dtv_sign_group_info, "field 'mDtvSignGroupInfo'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_event_grouping, "field 'mRlEventGrouping' and method 'click'");
    target.mRlEventGrouping = Utils.castView(view, R.id.rl_event_grouping, "field 'mRlEventGrouping'", RelativeLayout.class);
    viewRlEventGrouping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableEventGrouping = Utils.findRequiredViewAsType(source, R.id.drawable_event_grouping, "field 'mDrawableEventGrouping'", DrawableTextView.class);
    // The grouping-show row binds the same way as the grouping row; both call click, which must
    // tell them apart by rl_event_grouping_show versus rl_event_grouping.
    view = Utils.findRequiredView(source, R.id.rl_event_grouping_show, "field 'mRlEventGroupingShow' and method 'click'");
    target.mRlEventGroupingShow = Utils.castView(view, R.id.rl_event_grouping_show, "field 'mRlEventGroupingShow'", RelativeLayout.class);
    viewRlEventGroupingShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableEventGroupingShow = Utils.findRequiredViewAsType(source, R.id.drawable_event_grouping_show, "field 'mDrawableEventGroupingShow'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_title_remark, "field 'layTitleRemark' and method 'click'");
    target.layTitleRemark = Utils.castView(view, R.id.lay_title_remark, "field 'layTitleRemark'", RelativeLayout.class);
    viewLayTitleRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.dtvTitleRemark = Utils.findRequiredViewAsType(source, R.id.dtv_title_remark, "field 'dtvTitleRemark'", DrawableTextView.class);
    // The confirm button is the only Button bound; like the rows, it routes to click rather than
    // to a separate handler.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'click'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Fields are assigned by id, not by name: tvApplyExplain takes dtv_apply_explain and
    // tvMauscriptExplain takes dtv_manuscript_explain, both as DrawableTextView.
    target.tvContributeNature = Utils.findRequiredViewAsType(source, R.id.tv_contribute_nature, "field 'tvContributeNature'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.dtv_apply_explain, "field 'tvApplyExplain'", DrawableTextView.class);
    target.tvMauscriptExplain = Utils.findRequiredViewAsType(source, R.id.dtv_manuscript_explain, "field 'tvMauscriptExplain'", DrawableTextView.class);
    // The last four lookups are click-only: they feed only click and the view* fields, so the
    // activity holds no reference to them.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manuscript_rule, "method 'click'");
    viewRlManuscriptRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_explain, "method 'click'");
    viewRlApplyExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This is the last click binding. If any earlier lookup threw, none of the later fields or
    // listeners are set, and this binding object is never returned to the caller.
    view = Utils.findRequiredView(source, R.id.rl_manuscript_explain, "method 'click'");
    viewRlManuscriptExplain = view;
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
    // Reads target into a local so its fields can still be nulled after this.target is cleared.
    SetApplyManuscriptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above,
    // instead of reaching view* fields that are already null and throwing a NullPointerException.
    this.target = null;

    // Nulls every field the constructor assigned, 37 in all, so the activity stops referencing
    // views after unbind; an activity field added to the constructor also needs a line here.
    target.mTbApplyOpen = null;
    target.mLayApplyOpen = null;
    target.mTbManuscriptOpen = null;
    target.mLayManuscriptOpen = null;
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
    target.layTitleRemark = null;
    target.dtvTitleRemark = null;
    target.mBtConfirm = null;
    target.tvContributeNature = null;
    target.tvApplyExplain = null;
    target.tvMauscriptExplain = null;

    // Detaches each listener, in the same order as the constructor attached them, before dropping
    // the reference, so views that outlive the binding no longer call click on an activity whose
    // view fields are now null.
    viewRlApplyAudit.setOnClickListener(null);
    viewRlApplyAudit = null;
    viewRlApplyRule.setOnClickListener(null);
    viewRlApplyRule = null;
    viewRlApplyStartTime.setOnClickListener(null);
    viewRlApplyStartTime = null;
    viewRlApplyFinishTime.setOnClickListener(null);
    viewRlApplyFinishTime = null;
    viewLayApplyMessage.setOnClickListener(null);
    viewLayApplyMessage = null;
    viewRlManuscriptAudit.setOnClickListener(null);
    viewRlManuscriptAudit = null;
    viewRlManuscriptQuantity.setOnClickListener(null);
    viewRlManuscriptQuantity = null;
    viewRlManuscriptStartTime.setOnClickListener(null);
    viewRlManuscriptStartTime = null;
    viewRlManuscriptFinishTime.setOnClickListener(null);
    viewRlManuscriptFinishTime = null;
    viewRlManuscriptClassify.setOnClickListener(null);
    viewRlManuscriptClassify = null;
    viewRlEventGrouping.setOnClickListener(null);
    viewRlEventGrouping = null;
    viewRlEventGroupingShow.setOnClickListener(null);
    viewRlEventGroupingShow = null;
    viewLayTitleRemark.setOnClickListener(null);
    viewLayTitleRemark = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewRlManuscriptRule.setOnClickListener(null);
    viewRlManuscriptRule = null;
    viewRlApplyExplain.setOnClickListener(null);
    viewRlApplyExplain = null;
    // After this the binding holds no views, and the activity must call unbind at most once.
    viewRlManuscriptExplain.setOnClickListener(null);
    viewRlManuscriptExplain = null;
  }
}
