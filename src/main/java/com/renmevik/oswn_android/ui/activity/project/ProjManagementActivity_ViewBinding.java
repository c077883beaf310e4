/*
 * Wires ProjManagementActivity's views and tap handling to its layout under ButterKnife's Unbinder
 * contract. The constructor looks up each required view under a root view and assigns the typed
 * ones to fields on the activity. It attaches a debouncing click listener to every tappable row or
 * label, and each listener forwards to the activity's click method. Views that carry a listener
 * are also kept in this object's own fields, so that unbind can later detach the listeners and
 * null every reference. Construction must run on the UI thread after the layout exists, and unbind
 * may succeed only once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ProjManagementActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that null is how a second unbind call is
   * detected.
   */
  private ProjManagementActivity target;

  /**
   * Each of these fields holds a view that received a click listener and exists so unbind can
   * remove that listener; several of them, such as ruleView or actorView, have no matching field
   * on the activity at all.
   */
  private View propertyView;
  private View resultsView;
  private View noticeRowView;
  private View picView;
  private View followerView;
  private View contributionView;
  private View newVersionView;
  private View actorView;
  private View managerView;
  private View ruleView;
  private View applySalesView;
  private View leftIconView;
  private View managementCategoryView;
  private View managementNameView;
  private View groupInviteView;
  private View standardfunFileView;
  private View standardFunctionSetView;
  private View groupSetView;
  private View standardSortView;
  private View standardDirView;
  private View progressView;
  private View costSettingView;
  private View noteNameView;
  private View groupDirView;
  private View managerMoreView;
  private View voteView;
  private View standardActorView;
  private View noticeView;

  /**
   * Must run on the main thread because it reads the window and touches views.
   */
  @UiThread
  public ProjManagementActivity_ViewBinding(ProjManagementActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root; every lookup searches only inside source.
   */
  @UiThread
  public ProjManagementActivity_ViewBinding(final ProjManagementActivity target, View source) {
    // Stored first so unbind can later find the activity whose fields it must clear.
    this.target = target;

    // Scratch reference reused for every view that needs both an activity field and a click
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class; the quoted text only names the member in that error message.
    target.mTvProjName = Utils.findRequiredViewAsType(source, R.id.tv_proj_name, "field 'mTvProjName'", TextView.class);
    target.mTvProjIntro = Utils.findRequiredViewAsType(source, R.id.tv_proj_intro, "field 'mTvProjIntro'", TextView.class);
    target.mTvProperty = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_property, "field 'mTvProperty'", TextView.class);
    target.mTvProjType = Utils.findRequiredViewAsType(source, R.id.tv_proj_type, "field 'mTvProjType'", TextView.class);
    target.mIvPrivate = Utils.findRequiredViewAsType(source, R.id.iv_right12, "field 'mIvPrivate'", ImageView.class);
    // Views that are both fields and click targets are found first as a plain View and then cast,
    // so the same instance can be both assigned to the activity and remembered for listener
    // cleanup.
    view = Utils.findRequiredView(source, R.id.rl_p_management_property, "field 'mRlProperty' and method 'click'");
    target.mRlProperty = Utils.castView(view, R.id.rl_p_management_property, "field 'mRlProperty'", RelativeLayout.class);
    // Kept for unbind; without this reference the listener, which captures target, could not be
    // removed later.
    propertyView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been
    // dispatched, so a quick double tap reaches click once; doClick passes the tapped view so
    // click can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIvVote = Utils.findRequiredViewAsType(source, R.id.iv_arrow_vote, "field 'mIvVote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_p_management_vote, "field 'mRlVote' and method 'click'");
    target.mRlVote = Utils.castView(view, R.id.rl_p_management_vote, "field 'mRlVote'", RelativeLayout.class);
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'mTvVote'", TextView.class);
    // The manager container is bound for display only, while the tv_manager_more label right after
    // it also gets a listener.
    target.mLlManager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'mLlManager'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.tv_group_dir, "field 'mTvGroupDir' and method 'click'");
    target.mTvGroupDir = Utils.castView(view, R.id.tv_group_dir, "field 'mTvGroupDir'", TextView.class);
    groupDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Plain display views: bound so the activity can update them, but given no listener here.
    target.mCostDeclare = Utils.findRequiredViewAsType(source, R.id.tv_proj_cost_declare, "field 'mCostDeclare'", TextView.class);
    target.mCostEnd = Utils.findRequiredViewAsType(source, R.id.iv_right_cost_end, "field 'mCostEnd'", ImageView.class);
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
    target.mHighFunction = Utils.findRequiredViewAsType(source, R.id.ll_function_high, "field 'mHighFunction'", LinearLayout.class);
    target.mStandardFunction = Utils.findRequiredViewAsType(source, R.id.LL_function_standard, "field 'mStandardFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_p_management_cost_setting, "field 'mCostSetting' and method 'click'");
    target.mCostSetting = Utils.castView(view, R.id.rl_p_management_cost_setting, "field 'mCostSetting'", RelativeLayout.class);
    costSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ll_p_management_results is bound as a field here, whereas the separate id
    // rl_p_management_results further down only receives a click listener.
    target.mGroupResults = Utils.findRequiredViewAsType(source, R.id.ll_p_management_results, "field 'mGroupResults'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_p_management_progress, "field 'mGroupProgress' and method 'click'");
    target.mGroupProgress = Utils.castView(view, R.id.rl_p_management_progress, "field 'mGroupProgress'", RelativeLayout.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Binding order only decides which missing id is reported first, because the first required
    // lookup that fails throws and stops the rest.
    view = Utils.findRequiredView(source, R.id.ll_standard_function_dir, "field 'mStandardDir' and method 'click'");
    target.mStandardDir = Utils.castView(view, R.id.ll_standard_function_dir, "field 'mStandardDir'", LinearLayout.class);
    standardDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Bound as a plain View without a cast check, so any view class with this id is accepted.
    target.mSDirLine = Utils.findRequiredView(source, R.id.view_line, "field 'mSDirLine'");
    view = Utils.findRequiredView(source, R.id.ll_standard_function_sort, "field 'mStandardSort' and method 'click'");
    target.mStandardSort = Utils.castView(view, R.id.ll_standard_function_sort, "field 'mStandardSort'", LinearLayout.class);
    standardSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLineSort = Utils.findRequiredView(source, R.id.view_line_sort, "field 'mLineSort'");
    view = Utils.findRequiredView(source, R.id.tv_group_set, "field 'mGroupSet' and method 'click'");
    // tv_group_set must be a DrawableTextView; a plain TextView with this id would make castView
    // throw IllegalStateException.
    target.mGroupSet = Utils.castView(view, R.id.tv_group_set, "field 'mGroupSet'", DrawableTextView.class);
    groupSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_standard_function_set, "field 'mStandardFunctionSet' and method 'click'");
    target.mStandardFunctionSet = Utils.castView(view, R.id.ll_standard_function_set, "field 'mStandardFunctionSet'", LinearLayout.class);
    standardFunctionSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mSetLine = Utils.findRequiredView(source, R.id.view_line_3, "field 'mSetLine'");
    view = Utils.findRequiredView(source, R.id.ll_standard_function_file, "field 'mStandardfunFile' and method 'click'");
    target.mStandardfunFile = Utils.castView(view, R.id.ll_standard_function_file, "field 'mStandardfunFile'", LinearLayout.class);
    standardfunFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The field named mGroupFile is bound to the tv_group_invite view, and that view's listener is
    // tracked as groupInviteView.
    view = Utils.findRequiredView(source, R.id.tv_group_invite, "field 'mGroupFile' and method 'click'");
    target.mGroupFile = Utils.castView(view, R.id.tv_group_invite, "field 'mGroupFile'", DrawableTextView.class);
    groupInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_name, "field 'mManagementName' and method 'click'");
    target.mManagementName = Utils.castView(view, R.id.rl_p_management_name, "field 'mManagementName'", LinearLayout.class);
    managementNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_category, "field 'mManagementCategory' and method 'click'");
    target.mManagementCategory = Utils.castView(view, R.id.rl_p_management_category, "field 'mManagementCategory'", LinearLayout.class);
    managementCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // rl_p_management_intro is stored in llNotice and tracked as noticeView, which is a different
    // id from rl_p_management_notice bound later as noticeRowView.
    view = Utils.findRequiredView(source, R.id.rl_p_management_intro, "field 'llNotice' and method 'click'");
    target.llNotice = Utils.castView(view, R.id.rl_p_management_intro, "field 'llNotice'", LinearLayout.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ImageView fields bound for display only, with no listener.
    target.right1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'right1'", ImageView.class);
    target.right6 = Utils.findRequiredViewAsType(source, R.id.iv_right6, "field 'right6'", ImageView.class);
    target.right7 = Utils.findRequiredViewAsType(source, R.id.iv_right7, "field 'right7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_sales, "field 'mApplySales' and method 'click'");
    target.mApplySales = Utils.castView(view, R.id.rl_apply_sales, "field 'mApplySales'", RelativeLayout.class);
    applySalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on the views get a listener but no activity field, so the activity can reach them
    // only through the view handed to click.
    view = Utils.findRequiredView(source, R.id.rl_p_management_rule, "method 'click'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_manager, "method 'click'");
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_actor, "method 'click'");
    actorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_results, "method 'click'");
    resultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_notice, "method 'click'");
    noticeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_pic, "method 'click'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_follower, "method 'click'");
    followerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p_management_contribution, "method 'click'");
    contributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_new_version, "method 'click'");
    newVersionView = view;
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
    // The back icon is tracked like the others, but its listener is wired differently.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument click overload, so this tap does not pass the view and cannot be
        // told apart by id as the other views are.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjManagementActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, which also marks the binding as released for the check
    // above.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be garbage-collected even while the
    // activity object itself stays reachable.
    target.mTvProjName = null;
    target.mTvProjIntro = null;
    target.mTvProperty = null;
    target.mTvProjType = null;
    target.mIvPrivate = null;
    target.mRlProperty = null;
    target.mIvVote = null;
    target.mRlVote = null;
    target.mTvVote = null;
    target.mLlManager = null;
    target.mTvManagerMore = null;
    target.mGvManager = null;
    target.mTvGroupDir = null;
    target.mCostDeclare = null;
    target.mCostEnd = null;
    target.mManagersSum = null;
    target.mRLNoteName = null;
    target.mNoteNameText = null;
    target.mActorSum = null;
    target.mHighFunction = null;
    target.mStandardFunction = null;
    target.mCostSetting = null;
    target.mGroupResults = null;
    target.mGroupProgress = null;
    target.mStandardDir = null;
    target.mSDirLine = null;
    target.mStandardSort = null;
    target.mLineSort = null;
    target.mGroupSet = null;
    target.mStandardFunctionSet = null;
    target.mSetLine = null;
    target.mStandardfunFile = null;
    target.mGroupFile = null;
    target.mManagementName = null;
    target.mManagementCategory = null;
    target.llNotice = null;
    target.right1 = null;
    target.right6 = null;
    target.right7 = null;
    target.mApplySales = null;

    // Each listener is an inner object holding target, so removing it breaks the view-to-activity
    // reference before the stored view is dropped.
    propertyView.setOnClickListener(null);
    propertyView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    managerMoreView.setOnClickListener(null);
    managerMoreView = null;
    groupDirView.setOnClickListener(null);
    groupDirView = null;
    noteNameView.setOnClickListener(null);
    noteNameView = null;
    costSettingView.setOnClickListener(null);
    costSettingView = null;
    progressView.setOnClickListener(null);
    progressView = null;
    standardDirView.setOnClickListener(null);
    standardDirView = null;
    standardSortView.setOnClickListener(null);
    standardSortView = null;
    groupSetView.setOnClickListener(null);
    groupSetView = null;
    standardFunctionSetView.setOnClickListener(null);
    standardFunctionSetView = null;
    standardfunFileView.setOnClickListener(null);
    standardfunFileView = null;
    groupInviteView.setOnClickListener(null);
    groupInviteView = null;
    managementNameView.setOnClickListener(null);
    managementNameView = null;
    managementCategoryView.setOnClickListener(null);
    managementCategoryView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    applySalesView.setOnClickListener(null);
    applySalesView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    actorView.setOnClickListener(null);
    actorView = null;
    resultsView.setOnClickListener(null);
    resultsView = null;
    noticeRowView.setOnClickListener(null);
    noticeRowView = null;
    picView.setOnClickListener(null);
    picView = null;
    followerView.setOnClickListener(null);
    followerView = null;
    contributionView.setOnClickListener(null);
    contributionView = null;
    newVersionView.setOnClickListener(null);
    newVersionView = null;
    standardActorView.setOnClickListener(null);
    standardActorView = null;
    // Last of the tracked views; after this the binding keeps no reference to the view tree or to
    // the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
