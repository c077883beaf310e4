/*
 * Wires this screen's ButterKnife bindings. The constructor fills the activity's view fields from
 * the layout and routes taps on the confirm title and the back icon to its click method. unbind
 * undoes this.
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

public class ProjInvitShellActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private ProjInvitShellActivity target;

  private View leftIconView;

  private View rightTitleView;

  @UiThread
  public ProjInvitShellActivity_ViewBinding(ProjInvitShellActivity target) {
    // Uses the window's decor view as the root to search, so every view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjInvitShellActivity_ViewBinding(final ProjInvitShellActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The found view is cast to the field's type. If the id is missing from the layout, this
    // throws an error naming the field.
    target.mLlCheckedUser = Utils.findRequiredViewAsType(source, R.id.ll_checked_user, "field 'mLlCheckedUser'", LinearLayout.class);
    target.mHsvChecked = Utils.findRequiredViewAsType(source, R.id.hsv_has_checked, "field 'mHsvChecked'", MaxWidthHorizontalScrollView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    rightTitleView = view;
    // Rapid repeat taps are debounced before click runs, which keeps a fast double tap from
    // sending the invite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    // The back icon has no field here, only a listener. The view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjInvitShellActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCheckedUser = null;
    target.mHsvChecked = null;
    target.mEtSearch = null;
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mIvSearchIcon = null;

    // Listeners are detached so the views hold no reference back to the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;

    super.unbind();
  }
}
