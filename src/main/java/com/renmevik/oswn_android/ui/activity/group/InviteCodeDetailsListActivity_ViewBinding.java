/*
 * Binds InviteCodeDetailsListActivity to its layout by storing the title text view and the left
 * icon in the activity's fields. No clicks are wired here, since the activity sets the icon's
 * listener itself. unbind nulls both fields before the parent binding clears its own views.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class InviteCodeDetailsListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private InviteCodeDetailsListActivity target;

  @UiThread
  public InviteCodeDetailsListActivity_ViewBinding(InviteCodeDetailsListActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeDetailsListActivity_ViewBinding(InviteCodeDetailsListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mLeftBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteCodeDetailsListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLeftBack = null;

    super.unbind();
  }
}
