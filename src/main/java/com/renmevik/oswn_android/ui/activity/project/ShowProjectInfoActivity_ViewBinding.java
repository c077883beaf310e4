/*
 * Looks up each view of the ShowProjectInfoActivity layout by id and stores it in the matching
 * activity field. It also sends taps on thirteen of those views to the activity's single
 * click(View) method through debouncing listeners. All of this work happens in the two-argument
 * constructor, while the one-argument form searches the window's decor view, so the layout must
 * already be set on the activity. Views that get a listener are also kept in this object's own
 * fields so that unbind can detach them later. unbind reverses everything: it clears the activity
 * fields, removes each listener and drops the stored views, and it can succeed only once per
 * binding.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class ShowProjectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ShowProjectInfoActivity target;

  /**
   * Views that carry a click listener, held only so unbind can remove it. For followers, notice,
   * left icon, invite, report and standard actor no activity field is assigned, so these fields
   * are the only references the binding keeps to them.
   */
  private View showMoreContributionView;
  private View managerMoreView;
  private View manageApplyView;
  private View participatorNoticeView;
  private View noteNameView;
  private View manageResultsView;
  private View applySalesView;
  private View manageFollowersView;
  private View manageNoticeView;
  private View leftIconView;
  private View manageInviteView;
  private View manageReportView;
  private View standardActorView;

  /**
   * Delegates with the window's decor view as the search root. It only works after the activity's
   * content view holds this layout, because otherwise every required lookup below fails on the
   * first missing id.
   */
  @UiThread
  public ShowProjectInfoActivity_ViewBinding(ShowProjectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is not found under source, and the quoted description
   * names the field or method that needed it. A layout change that removes or renames an id
   * therefore fails here at bind time instead of leaving a null field. Each cast also checks the
   * view's class against the field type.
   */
  @UiThread
  public ShowProjectInfoActivity_ViewBinding(final ShowProjectInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for views that need both a field and a listener. findRequiredView
    // fetches the raw view, castView type-checks it for the field, and that same instance then
    // gets the listener.
    View view;
    target.mTvManageVotePercent =
        Utils.findRequiredViewAsType(source, R.id.tv_proj_update_manager_vote, "field 'mTvManageVotePercent'",
            TextView.class);
    target.mTvManageVote = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_is_need_first, "field 'mTvManageVote'",
        TextView.class);
    target.mTvDecision = Utils.findRequiredViewAsType(source, R.id.tv_proj_rule_decision, "field 'mTvDecision'",
        TextView.class);
    // Bound as a plain TextView, so the activity's field must have a type that a TextView can be
    // assigned to.
    target.mTbAudit = Utils.findRequiredViewAsType(source, R.id.tb_is_audit, "field 'mTbAudit'", TextView.class);
    target.mTvJoinPercent =
        Utils.findRequiredViewAsType(source, R.id.tv_proj_update_manager_join, "field 'mTvJoinPercent'", TextView.class);
    target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_is_need_manager_join, "field 'mTvJoin'",
        TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_comment, "field 'mTvComment'",
        TextView.class);
    target.mTvProjIntro =
        Utils.findRequiredViewAsType(source, R.id.tv_proj_func_intro, "field 'mTvProjIntro'", TextView.class);
    target.mTvShowMode = Utils.findRequiredViewAsType(source, R.id.tv_proj_show_mode, "field 'mTvShowMode'",
        TextView.class);
    target.mTvProjName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvProjName'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mTvProperty'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    // The description names both the field and the click method, because this one view serves
    // both, and a failed lookup reports both.
    view =
        Utils.findRequiredView(source, R.id.show_more_contribution, "field 'mShowContribution' and method 'click'");
    target.mShowContribution =
        Utils.castView(view, R.id.show_more_contribution, "field 'mShowContribution'", TextView.class);
    showMoreContributionView = view;
    // The debouncing listener drops taps that arrive before the previous one has finished being
    // handled, so a quick double tap reaches click once. click receives the tapped view itself,
    // which is what lets one method serve all thirteen sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvVoteType = Utils.findRequiredViewAsType(source, R.id.tv_vote_type, "field 'mTvVoteType'", TextView.class);
    target.mLlContribution =
        Utils.findRequiredViewAsType(source, R.id.ll_contribution, "field 'mLlContribution'", LinearLayout.class);
    target.mLlContributionContent =
        Utils.findRequiredViewAsType(source, R.id.ll_contribution_content, "field 'mLlContributionContent'",
            LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manager_more, "field 'mTvManagerMore' and method 'click'");
    target.mTvManagerMore = Utils.castView(view, R.id.tv_manager_more, "field 'mTvManagerMore'", TextView.class);
    managerMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mGvManager = Utils.findRequiredViewAsType(source, R.id.gv_manager, "field 'mGvManager'", GridView.class);
    // Same field-plus-listener pattern as above, this time with a RelativeLayout cast. The field
    // name mRlApplay is used as it stands, because it must match the activity's declaration.
    view = Utils.findRequiredView(source, R.id.rl_p_management_apply, "field 'mRlApplay' and method 'click'");
    target.mRlApplay =
        Utils.castView(view, R.id.rl_p_management_apply, "field 'mRlApplay'", RelativeLayout.class);
    manageApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'mTvFav'", TextView.class);
    // ToggleButton here is the app's own widget class from ui.widget, as the imports show, and not
    // the Android framework ToggleButton.
    target.mTbFav = Utils.findRequiredViewAsType(source, R.id.tb_opt_04, "field 'mTbFav'", ToggleButton.class);
    // Stored as a plain View with no type check, since no cast is requested for it.
    target.vLine = Utils.findRequiredView(source, R.id.view_apply, "field 'vLine'");
    target.mTvTailMode = Utils.findRequiredViewAsType(source, R.id.tv_proj_tail_mode, "field 'mTvTailMode'", TextView.class);
    target.mTvAutoDate = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_auto_date, "field 'mTvAutoDate'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mLlAutoDate = Utils.findRequiredViewAsType(source, R.id.ll_auto_date, "field 'mLlAutoDate'", LinearLayout.class);
    target.mllSecondDoc = Utils.findRequiredViewAsType(source, R.id.ll_second_doc, "field 'mllSecondDoc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_p_participator_notice, "field 'mParticipatorNotice' and method 'click'");
    target.mParticipatorNotice = Utils.castView(view, R.id.rl_p_participator_notice, "field 'mParticipatorNotice'", RelativeLayout.class);
    participatorNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCostSetting = Utils.findRequiredViewAsType(source, R.id.ll_cost_setting, "field 'mCostSetting'", LinearLayout.class);
    target.mCostExpire = Utils.findRequiredViewAsType(source, R.id.tv_cost_expire, "field 'mCostExpire'", TextView.class);
    target.mCostOriginal = Utils.findRequiredViewAsType(source, R.id.tv_cost_original, "field 'mCostOriginal'", TextView.class);
    target.mCostReal = Utils.findRequiredViewAsType(source, R.id.tv_cost_real, "field 'mCostReal'", TextView.class);
    target.mCostDiscount = Utils.findRequiredViewAsType(source, R.id.tv_cost_discount, "field 'mCostDiscount'", TextView.class);
    target.mManagersSum = Utils.findRequiredViewAsType(source, R.id.tv_managers_sum, "field 'mManagersSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_note_name, "field 'mRLNoteName' and method 'click'");
    target.mRLNoteName = Utils.castView(view, R.id.rl_group_note_name, "field 'mRLNoteName'", RelativeLayout.class);
    noteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mNoteNameText = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mNoteNameText'", TextView.class);
    target.mActorSum = Utils.findRequiredViewAsType(source, R.id.tv_group_info_standard_actor_sum, "field 'mActorSum'", TextView.class);
    target.mTvAssisSort = Utils.findRequiredViewAsType(source, R.id.tv_assist_sort_info, "field 'mTvAssisSort'", TextView.class);
    target.mTvActorAdd = Utils.findRequiredViewAsType(source, R.id.tv_actor_add, "field 'mTvActorAdd'", TextView.class);
    target.mTvActorAmend = Utils.findRequiredViewAsType(source, R.id.tv_actor_amend, "field 'mTvActorAmend'", TextView.class);
    target.mTvActorAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_actor_add_video, "field 'mTvActorAddVideo'", TextView.class);
    target.mTvActorAddVoice = Utils.findRequiredViewAsType(source, R.id.tv_actor_add_voice, "field 'mTvActorAddVoice'", TextView.class);
    target.mTvGradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_grade_status, "field 'mTvGradeStatus'", TextView.class);
    target.mHighYaoQAndApply = Utils.findRequiredViewAsType(source, R.id.ll_high_yaoq_and_apply, "field 'mHighYaoQAndApply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_p_management_results, "field 'mRLResults' and method 'click'");
    target.mRLResults = Utils.castView(view, R.id.rl_p_management_results, "field 'mRLResults'", RelativeLayout.class);
    manageResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mShowRule = Utils.findRequiredViewAsType(source, R.id.ll_show_rule, "field 'mShowRule'", LinearLayout.class);
    target.mStandardFunction = Utils.findRequiredViewAsType(source, R.id.ll_standard_function, "field 'mStandardFunction'", LinearLayout.class);
    target.mStandardActorApply = Utils.findRequiredViewAsType(source, R.id.tv_standard_actor_apply, "field 'mStandardActorApply'", TextView.class);
    target.mActorEditAssist = Utils.findRequiredViewAsType(source, R.id.ll_actor_edit_assist, "field 'mActorEditAssist'", LinearLayout.class);
    target.mLease = Utils.findRequiredViewAsType(source, R.id.rl_lease, "field 'mLease'", RelativeLayout.class);
    // The RecyclerView class comes from androidx, so the activity field must be declared with that
    // type and not an older support-library class.
    target.mLeaseList = Utils.findRequiredViewAsType(source, R.id.rv_lease_list, "field 'mLeaseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_sales, "field 'mApplySales' and method 'click'");
    target.mApplySales = Utils.castView(view, R.id.rl_apply_sales, "field 'mApplySales'", RelativeLayout.class);
    applySalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on the views get only a listener. Their descriptions mention just the method and
    // no activity field is assigned, so the activity can reach them only through the View passed
    // to click.
    view = Utils.findRequiredView(source, R.id.rl_p_management_followers, "method 'click'");
    manageFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_notice, "method 'click'");
    manageNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_invite, "method 'click'");
    manageInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_report, "method 'click'");
    manageReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_info_standard_actor, "method 'click'");
    standardActorView = view;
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
    ShowProjectInfoActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself stops referencing the activity as soon as unbind begins.
    this.target = null;

    // Setting every bound field to null lets the views be garbage-collected even if the activity
    // object lives on after its layout is gone.
    target.mTvManageVotePercent = null;
    target.mTvManageVote = null;
    target.mTvDecision = null;
    target.mTbAudit = null;
    target.mTvJoinPercent = null;
    target.mTvJoin = null;
    target.mTvComment = null;
    target.mTvProjIntro = null;
    target.mTvShowMode = null;
    target.mTvProjName = null;
    target.mTvCategory = null;
    target.mTvProperty = null;
    target.mTvIntro = null;
    target.mShowContribution = null;
    target.mTvVoteType = null;
    target.mLlContribution = null;
    target.mLlContributionContent = null;
    target.mTvManagerMore = null;
    target.mGvManager = null;
    target.mRlApplay = null;
    target.mTvFav = null;
    target.mTbFav = null;
    target.vLine = null;
    target.mTvTailMode = null;
    target.mTvAutoDate = null;
    target.mLlComment = null;
    target.mLlAutoDate = null;
    target.mllSecondDoc = null;
    target.mParticipatorNotice = null;
    target.mCostSetting = null;
    target.mCostExpire = null;
    target.mCostOriginal = null;
    target.mCostReal = null;
    target.mCostDiscount = null;
    target.mManagersSum = null;
    target.mRLNoteName = null;
    target.mNoteNameText = null;
    target.mActorSum = null;
    target.mTvAssisSort = null;
    target.mTvActorAdd = null;
    target.mTvActorAmend = null;
    target.mTvActorAddVideo = null;
    target.mTvActorAddVoice = null;
    target.mTvGradeStatus = null;
    target.mHighYaoQAndApply = null;
    target.mRLResults = null;
    target.mShowRule = null;
    target.mStandardFunction = null;
    target.mStandardActorApply = null;
    target.mActorEditAssist = null;
    target.mLease = null;
    target.mLeaseList = null;
    target.mApplySales = null;

    // Each anonymous listener captured target, so removing the listeners breaks the chain from
    // view to listener to activity. After that, the binding's own view reference is dropped.
    showMoreContributionView.setOnClickListener(null);
    showMoreContributionView = null;
    managerMoreView.setOnClickListener(null);
    managerMoreView = null;
    manageApplyView.setOnClickListener(null);
    manageApplyView = null;
    participatorNoticeView.setOnClickListener(null);
    participatorNoticeView = null;
    noteNameView.setOnClickListener(null);
    noteNameView = null;
    manageResultsView.setOnClickListener(null);
    manageResultsView = null;
    applySalesView.setOnClickListener(null);
    applySalesView = null;
    manageFollowersView.setOnClickListener(null);
    manageFollowersView = null;
    manageNoticeView.setOnClickListener(null);
    manageNoticeView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    manageInviteView.setOnClickListener(null);
    manageInviteView = null;
    manageReportView.setOnClickListener(null);
    manageReportView = null;
    standardActorView.setOnClickListener(null);
    standardActorView = null;
  }
}
