/*
 * Connects GroupActorUserListActivity's view fields to views found by id under a source view and
 * routes clicks on five views to its onClick. Views that get listeners are also kept in the view
 * fields so unbind can detach them. unbind then nulls every field and can run only once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupActorUserListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private GroupActorUserListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131297118;

  private View view2131297233;

  private View view2131297096;

  private View view2131296994;

  private View view2131296558;

  @UiThread
  public GroupActorUserListActivity_ViewBinding(GroupActorUserListActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActorUserListActivity_ViewBinding(final GroupActorUserListActivity target,
      View source) {
    // The base binding sets up its own fields first, then this class adds its fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.iv_title_right_left, "field 'mTitleRightToLeft' and method 'onClick'");
    target.mTitleRightToLeft = Utils.castView(view, R.id.iv_title_right_left, "field 'mTitleRightToLeft'", ImageView.class);
    view2131297233 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mTitleRightJia' and method 'onClick'");
    target.mTitleRightJia = Utils.castView(view, R.id.iv_icon, "field 'mTitleRightJia'", ImageView.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handling are looked up and cast in one step.
    target.mTitile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitile'", TextView.class);
    target.mButtomSearch = Utils.findRequiredViewAsType(source, R.id.ll_button_search, "field 'mButtomSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all_check, "field 'mAllCheck' and method 'onClick'");
    target.mAllCheck = Utils.castView(view, R.id.iv_all_check, "field 'mAllCheck'", ImageView.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchHeader = Utils.findRequiredViewAsType(source, R.id.rl_notice_header_search, "field 'mSearchHeader'", RelativeLayout.class);
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEdSearch'", EditText.class);
    // The back icon and the batch button get listeners but no activity fields.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_invite_batch, "method 'onClick'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupActorUserListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRightToLeft = null;
    target.mTitleRightJia = null;
    target.mTitile = null;
    target.mButtomSearch = null;
    target.mAllCheck = null;
    target.mSearchHeader = null;
    target.mEdSearch = null;

    // Removing the listeners leaves the views no longer referencing the activity through them.
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;

    // The base fields are released after this class's own fields.
    super.unbind();
  }
}
