/*
 * Fills in the activity's mTitle from tv_title and its mSearch from et_search when the binding is
 * constructed, then clears both on unbind before the parent releases its own views. The
 * one-argument constructor searches the window's decor view. Each lookup is a required one: if the
 * layout lacks the id or the view has the wrong type, the call throws rather than leaving the
 * field null.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupInviteGroupPersonListActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupInviteGroupPersonListActivity target;

  @UiThread
  public GroupInviteGroupPersonListActivity_ViewBinding(GroupInviteGroupPersonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    GroupInviteGroupPersonListActivity target = this.target;
    // A repeated unbind throws, because the first call has already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mSearch = null;

    super.unbind();
  }

  @UiThread
  public GroupInviteGroupPersonListActivity_ViewBinding(GroupInviteGroupPersonListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", EditText.class);
  }
}
