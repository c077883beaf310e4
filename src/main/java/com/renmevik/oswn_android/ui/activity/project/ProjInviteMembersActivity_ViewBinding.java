/*
 * Binds the invite screen's views for ButterKnife. The constructor finds each required view by id,
 * assigns it to the activity's field, and routes clicks on the confirm, back, group-invite and
 * event-invite views to the activity's click method through debouncing listeners. unbind undoes
 * both steps, and it may run only once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.MaxWidthHorizontalScrollView;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class ProjInviteMembersActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private ProjInviteMembersActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; the back icon has no
   * field on the activity.
   */
  private View viewRightTitle;

  private View viewInviteGroup;

  private View viewInviteEvent;

  private View viewLeftIcon;

  @UiThread
  public ProjInviteMembersActivity_ViewBinding(ProjInviteMembersActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjInviteMembersActivity_ViewBinding(final ProjInviteMembersActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mLlCheckedUser = Utils.findRequiredViewAsType(source, R.id.ll_checked_user, "field 'mLlCheckedUser'", LinearLayout.class);
    target.mHsvChecked = Utils.findRequiredViewAsType(source, R.id.hsv_has_checked, "field 'mHsvChecked'", MaxWidthHorizontalScrollView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'mTvSearchTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_error_layout, "field 'mTvEmptyTip'", TextView.class);
    // The confirm view is both a field and a click target, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    viewRightTitle = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_invite_group, "field 'mGropuInviteGroup' and method 'click'");
    target.mGropuInviteGroup = Utils.castView(view, R.id.ll_group_invite_group, "field 'mGropuInviteGroup'", LinearLayout.class);
    viewInviteGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_invite_event, "field 'mGroupInviteEvent' and method 'click'");
    target.mGroupInviteEvent = Utils.castView(view, R.id.ll_group_invite_event, "field 'mGroupInviteEvent'", LinearLayout.class);
    viewInviteEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back icon is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjInviteMembersActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer holds the views.
    target.mLlCheckedUser = null;
    target.mHsvChecked = null;
    target.mEtSearch = null;
    target.mTvSearchTitle = null;
    target.mTvTitle = null;
    target.mTvEmptyTip = null;
    target.mTvRightTitle = null;
    target.mIvSearchIcon = null;
    target.mGropuInviteGroup = null;
    target.mGroupInviteEvent = null;

    // Detaches the listeners so the views no longer reference the activity.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewInviteGroup.setOnClickListener(null);
    viewInviteGroup = null;
    viewInviteEvent.setOnClickListener(null);
    viewInviteEvent = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
