/*
 * Fills in the activity's right-title text, left icon and header layout from three view ids when
 * the binding is constructed, and nulls all three on unbind before the parent binding releases its
 * own views. The one-argument constructor searches the window's decor view. Each lookup is
 * required and typed, so a missing id or a view of the wrong class makes the constructor throw
 * instead of leaving a null field behind.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupListActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupListActivity target;

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    // The first unbind sets target to null, so calling unbind again fails here instead of silently
    // doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRightTitle = null;
    target.mLeftIcon = null;
    target.mLleanrLayout = null;

    super.unbind();
  }

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_right_title, "field 'mRightTitle'", TextView.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_group_left_icon, "field 'mLeftIcon'", ImageView.class);
    target.mLleanrLayout = Utils.findRequiredViewAsType(source, R.id.ll_group_layout, "field 'mLleanrLayout'", LinearLayout.class);
  }
}
