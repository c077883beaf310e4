/*
 * Binds the project-creation form. It stores nineteen views in the activity's fields and attaches
 * listeners to thirteen views, every one of which calls the activity's click method with the
 * tapped view. For several settings, a tv_ view that shows a value is stored as a field while a
 * separate rl_ view with a matching name receives the tap; industry and property are examples.
 * unbind nulls all nineteen fields, detaches the thirteen listeners, and throws if it is called a
 * second time.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class CreateProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null marks the binding as cleared.
   */
  private CreateProjectActivity target;

  /**
   * The thirteen View fields below exist only so unbind can remove the listener it attached to
   * each one.
   */
  private View viewManagerJoin;

  private View viewIsNeedManagerJoin;

  private View viewGuide;

  private View viewPropertyPay;

  private View viewLeftIcon;

  private View viewCreateProj;

  private View viewIndustry;

  private View viewIsNeedFirst;

  private View viewManagerVote;

  private View viewProperty;

  private View viewSubmitProj;

  private View viewEnterShowType;

  private View viewInvite;

  @UiThread
  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    // The decor view is the lookup root, so the form layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProjectActivity_ViewBinding(final CreateProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and it throws if the id is absent or the view
    // is not the requested class.
    target.mEtProjName = Utils.findRequiredViewAsType(source, R.id.et_proj_name, "field 'mEtProjName'", EditText.class);
    target.mEtProjIntro = Utils.findRequiredViewAsType(source, R.id.et_proj_intro, "field 'mEtProjIntro'", EditText.class);
    target.mTvProjIndustry = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_industry, "field 'mTvProjIndustry'", TextView.class);
    target.mTvProjProperty = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_property, "field 'mTvProjProperty'", TextView.class);
    target.mTvProjVotePercent = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_manager_vote, "field 'mTvProjVotePercent'", TextView.class);
    target.mTvProjVoteIsNeedManager = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_is_need_first, "field 'mTvProjVoteIsNeedManager'", TextView.class);
    target.mTvProjJoinPercent = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_manager_join, "field 'mTvProjJoinPercent'", TextView.class);
    target.mTvProjJoinIsNeedManager = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_is_need_manager_join, "field 'mTvProjJoinIsNeedManager'", TextView.class);
    // The cast target is the app's own ToggleButton from its widget package, not
    // android.widget.ToggleButton, so the layout must declare tb_is_audit with that class.
    target.mTbAudit = Utils.findRequiredViewAsType(source, R.id.tb_is_audit, "field 'mTbAudit'", ToggleButton.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_join_title1, "field 'mTvTitle1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_join_title2, "field 'mTvTitle2'", TextView.class);
    // rl_proj_create_manager_join is cast to LinearLayout despite its rl_ prefix, so the layout
    // must declare that id as a LinearLayout or a subclass, otherwise castView throws.
    view = Utils.findRequiredView(source, R.id.rl_proj_create_manager_join, "field 'mRlJoin' and method 'click'");
    target.mRlJoin = Utils.castView(view, R.id.rl_proj_create_manager_join, "field 'mRlJoin'", LinearLayout.class);
    viewManagerJoin = view;
    // Debounced: a tap that arrives before the main thread re-enables clicks is dropped, so a
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This view is needed both as a field and as a click source, so it is found once, cast, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rl_proj_create_is_need_manager_join, "field 'mRlIsNeedManager' and method 'click'");
    target.mRlIsNeedManager = Utils.castView(view, R.id.rl_proj_create_is_need_manager_join, "field 'mRlIsNeedManager'", RelativeLayout.class);
    viewIsNeedManagerJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'mIvGuide' and method 'click'");
    target.mIvGuide = Utils.castView(view, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These three are stored without listeners, so unbind only nulls them.
    target.mTvEnterType = Utils.findRequiredViewAsType(source, R.id.tv_proj_enter_show_type, "field 'mTvEnterType'", TextView.class);
    target.mLlCheckedUser = Utils.findRequiredViewAsType(source, R.id.ll_create_project_invite, "field 'mLlCheckedUser'", LinearLayout.class);
    // No class is requested here, so the field is a plain View and any view type with this id
    // satisfies the lookup.
    target.mPayTop = Utils.findRequiredView(source, R.id.view_line_pay_top, "field 'mPayTop'");
    // The pay row both fills mRelativePay and takes taps, while its value label is bound
    // separately just below.
    view = Utils.findRequiredView(source, R.id.rl_proj_create_property_pay, "field 'mRelativePay' and method 'click'");
    target.mRelativePay = Utils.castView(view, R.id.rl_proj_create_property_pay, "field 'mRelativePay'", RelativeLayout.class);
    viewPropertyPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mProjPropertyPay = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_property_pay, "field 'mProjPropertyPay'", TextView.class);
    // From here on the views only forward taps and fill no field, which is why only the click
    // method is named in their error descriptions.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // bt_to_create_proj and bt_to_submit_proj both reach the same click method; the passed view is
    // the only thing that separates them.
    view = Utils.findRequiredView(source, R.id.bt_to_create_proj, "method 'click'");
    viewCreateProj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The industry, need-first, manager-vote and property rows take the taps, while their value
    // labels were bound as fields above.
    view = Utils.findRequiredView(source, R.id.rl_proj_create_industry, "method 'click'");
    viewIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_create_is_need_first, "method 'click'");
    viewIsNeedFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_create_manager_vote, "method 'click'");
    viewManagerVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_create_property, "method 'click'");
    viewProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_to_submit_proj, "method 'click'");
    viewSubmitProj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_enter_show_type, "method 'click'");
    viewEnterShowType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The invite row takes the tap, while mLlCheckedUser, bound above, is a separate view.
    view = Utils.findRequiredView(source, R.id.rl_proj_create_invite, "method 'click'");
    viewInvite = view;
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
    CreateProjectActivity target = this.target;
    // A repeated call fails here, before it touches fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the form's views.
    target.mEtProjName = null;
    target.mEtProjIntro = null;
    target.mTvProjIndustry = null;
    target.mTvProjProperty = null;
    target.mTvProjVotePercent = null;
    target.mTvProjVoteIsNeedManager = null;
    target.mTvProjJoinPercent = null;
    target.mTvProjJoinIsNeedManager = null;
    target.mTbAudit = null;
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mRlJoin = null;
    target.mRlIsNeedManager = null;
    target.mIvGuide = null;
    target.mTvEnterType = null;
    target.mLlCheckedUser = null;
    target.mPayTop = null;
    target.mRelativePay = null;
    target.mProjPropertyPay = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer keep it alive.
    viewManagerJoin.setOnClickListener(null);
    viewManagerJoin = null;
    viewIsNeedManagerJoin.setOnClickListener(null);
    viewIsNeedManagerJoin = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewPropertyPay.setOnClickListener(null);
    viewPropertyPay = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewCreateProj.setOnClickListener(null);
    viewCreateProj = null;
    viewIndustry.setOnClickListener(null);
    viewIndustry = null;
    viewIsNeedFirst.setOnClickListener(null);
    viewIsNeedFirst = null;
    viewManagerVote.setOnClickListener(null);
    viewManagerVote = null;
    viewProperty.setOnClickListener(null);
    viewProperty = null;
    viewSubmitProj.setOnClickListener(null);
    viewSubmitProj = null;
    viewEnterShowType.setOnClickListener(null);
    viewEnterShowType = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
  }
}
