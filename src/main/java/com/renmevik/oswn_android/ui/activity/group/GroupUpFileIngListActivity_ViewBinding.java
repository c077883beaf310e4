/*
 * Connects GroupUpFileIngListActivity to its layout by finding the recycler (rl_base) and the
 * empty layout (el_empty) and storing them in the activity; nothing here handles clicks. unbind
 * nulls both fields before the parent binding releases its own views.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

public class GroupUpFileIngListActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupUpFileIngListActivity target;

  @UiThread
  public GroupUpFileIngListActivity_ViewBinding(GroupUpFileIngListActivity target) {
    // The one-argument form binds against the window's decor view, so both ids are searched in the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupUpFileIngListActivity_ViewBinding(GroupUpFileIngListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, if the id is
    // missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.el_empty, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    GroupUpFileIngListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    super.unbind();
  }
}
