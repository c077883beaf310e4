/*
 * Binds the four title bar views of GroupInviteCodeActivity by id and clears them again in unbind;
 * no click listeners are set here, because the activity wires its own.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

public class GroupInviteCodeActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupInviteCodeActivity target;

  @UiThread
  public GroupInviteCodeActivity_ViewBinding(GroupInviteCodeActivity target) {
    // Uses the window's decor view as the root under which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInviteCodeActivity_ViewBinding(GroupInviteCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleLL = Utils.findRequiredViewAsType(source, R.id.ll_multiply_1, "field 'mTitleLL'", LinearLayout.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon_1, "field 'mLeftIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTitle'", TextView.class);
    target.RightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title_22, "field 'RightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupInviteCodeActivity target = this.target;
    // Throws if called a second time, because the first call clears target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLL = null;
    target.mLeftIcon = null;
    target.mTitle = null;
    target.RightTitle = null;

    // The parent's bindings are released after this class's own fields are cleared.
    super.unbind();
  }
}
