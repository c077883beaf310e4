/*
 * Looks up the view with id et_search as an EditText and stores it in the activity's mSearch
 * field, on top of whatever the parent binding attaches. The one-argument constructor uses the
 * window's decor view as the root for the lookup. unbind clears the field and then lets the parent
 * release its own views.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupInviteEventPersonActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupInviteEventPersonActivity target;

  @UiThread
  public GroupInviteEventPersonActivity_ViewBinding(GroupInviteEventPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    GroupInviteEventPersonActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSearch = null;

    super.unbind();
  }

  @UiThread
  public GroupInviteEventPersonActivity_ViewBinding(GroupInviteEventPersonActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", EditText.class);
  }
}
