/*
 * Binds ProjUpdateRuleActivity's view fields from its layout and routes eight clickable views to
 * the activity's click method, then clears all of it on unbind. The constructor looks up each view
 * by id in the source view and assigns the text, layout, toggle and list fields by type. Views
 * that are both fields and click targets are found once, cast for the field and kept for listener
 * removal. unbind nulls every field on the activity, detaches every listener it set, and throws on
 * a second call.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Implements Unbinder directly instead of extending a base binding, so it binds every view the
 * activity uses on its own.
 */
public class ProjUpdateRuleActivity_ViewBinding implements Unbinder {
  private ProjUpdateRuleActivity target;

  /**
   * The eight view fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View viewIsNeedFirst;

  private View viewManagerJoin;

  private View viewIsNeedManagerJoin;

  private View viewAddAdminLease;

  private View viewTicketRule;

  private View viewManagerVote;

  private View viewLeftIcon;

  private View viewRightTitle;

  /**
   * With no explicit root, the activity's window decor view is searched, so the content view must
   * already be set.
   */
  @UiThread
  public ProjUpdateRuleActivity_ViewBinding(ProjUpdateRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjUpdateRuleActivity_ViewBinding(final ProjUpdateRuleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class; the quoted text names the field in that error.
    target.mTvManageVotePercent = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_manager_vote, "field 'mTvManageVotePercent'", TextView.class);
    target.mTvManageVote = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_is_need_first, "field 'mTvManageVote'", TextView.class);
    target.mTvJoinPercent = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_manager_join, "field 'mTvJoinPercent'", TextView.class);
    target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_is_need_manager_join, "field 'mTvJoin'", TextView.class);
    target.mTbAudit = Utils.findRequiredViewAsType(source, R.id.tb_is_audit, "field 'mTbAudit'", ToggleButton.class);
    // One lookup serves both the field and the listener: the view is found, cast into the activity
    // field, stored for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.rl_proj_update_is_need_first, "field 'mRlIsNeedFirstTag' and method 'click'");
    target.mRlIsNeedFirstTag = Utils.castView(view, R.id.rl_proj_update_is_need_first, "field 'mRlIsNeedFirstTag'", RelativeLayout.class);
    viewIsNeedFirst = view;
    // Each listener debounces repeated taps and forwards the tapped view to target.click, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_update_manager_join, "field 'mRlJoin' and method 'click'");
    // castView fails if the view found for this id is not a LinearLayout, so the field type and
    // the layout must agree.
    target.mRlJoin = Utils.castView(view, R.id.rl_proj_update_manager_join, "field 'mRlJoin'", LinearLayout.class);
    viewManagerJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_update_is_need_manager_join, "field 'mRlIsNeedManager' and method 'click'");
    target.mRlIsNeedManager = Utils.castView(view, R.id.rl_proj_update_is_need_manager_join, "field 'mRlIsNeedManager'", RelativeLayout.class);
    viewIsNeedManagerJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Display-only views follow; they get fields but no listeners.
    target.mTvProjJoinPercent = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_manager_join, "field 'mTvProjJoinPercent'", TextView.class);
    target.mTvProjJoinIsNeedManager = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_is_need_manager_join, "field 'mTvProjJoinIsNeedManager'", TextView.class);
    target.mAdminBottom = Utils.findRequiredViewAsType(source, R.id.ll_admin_bottom, "field 'mAdminBottom'", LinearLayout.class);
    target.mAdminTop = Utils.findRequiredViewAsType(source, R.id.ll_admin_top, "field 'mAdminTop'", LinearLayout.class);
    target.mTicketRule = Utils.findRequiredViewAsType(source, R.id.tv_proj_ticket_rule, "field 'mTicketRule'", TextView.class);
    target.mLLLeaseSum = Utils.findRequiredViewAsType(source, R.id.ll_lease_admin, "field 'mLLLeaseSum'", LinearLayout.class);
    target.mAdminLeaseSum = Utils.findRequiredViewAsType(source, R.id.tv_group_admin_lease_sum, "field 'mAdminLeaseSum'", TextView.class);
    target.mLeaseAdminAll = Utils.findRequiredViewAsType(source, R.id.rv_lease_admin_all, "field 'mLeaseAdminAll'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_add_admin_lease, "field 'mGroupAddAdminLease' and method 'click'");
    target.mGroupAddAdminLease = Utils.castView(view, R.id.ll_group_add_admin_lease, "field 'mGroupAddAdminLease'", LinearLayout.class);
    viewAddAdminLease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_ticket_rule, "field 'mGroupTicketRule' and method 'click'");
    target.mGroupTicketRule = Utils.castView(view, R.id.rl_proj_ticket_rule, "field 'mGroupTicketRule'", LinearLayout.class);
    viewTicketRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRightll = Utils.findRequiredViewAsType(source, R.id.iv_right11, "field 'mRightll'", ImageView.class);
    target.mStandardAudit = Utils.findRequiredViewAsType(source, R.id.tv_standard_audit, "field 'mStandardAudit'", TextView.class);
    // These three click targets have no activity field, so only the binding keeps them, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_proj_update_manager_vote, "method 'click'");
    viewManagerVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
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
    // The local copy lets the fields be cleared after this.target is nulled, and nulling it first
    // makes a repeated call fail at the check.
    ProjUpdateRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, any activity code that reads them after unbind sees null.
    target.mTvManageVotePercent = null;
    target.mTvManageVote = null;
    target.mTvJoinPercent = null;
    target.mTvJoin = null;
    target.mTbAudit = null;
    target.mRlIsNeedFirstTag = null;
    target.mRlJoin = null;
    target.mRlIsNeedManager = null;
    target.mTvProjJoinPercent = null;
    target.mTvProjJoinIsNeedManager = null;
    target.mAdminBottom = null;
    target.mAdminTop = null;
    target.mTicketRule = null;
    target.mLLLeaseSum = null;
    target.mAdminLeaseSum = null;
    target.mLeaseAdminAll = null;
    target.mGroupAddAdminLease = null;
    target.mGroupTicketRule = null;
    target.mRightll = null;
    target.mStandardAudit = null;

    // Each listener removed here matches one set in the constructor, so a click target added there
    // needs a matching pair of lines here.
    viewIsNeedFirst.setOnClickListener(null);
    viewIsNeedFirst = null;
    viewManagerJoin.setOnClickListener(null);
    viewManagerJoin = null;
    viewIsNeedManagerJoin.setOnClickListener(null);
    viewIsNeedManagerJoin = null;
    viewAddAdminLease.setOnClickListener(null);
    viewAddAdminLease = null;
    viewTicketRule.setOnClickListener(null);
    viewTicketRule = null;
    viewManagerVote.setOnClickListener(null);
    viewManagerVote = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
