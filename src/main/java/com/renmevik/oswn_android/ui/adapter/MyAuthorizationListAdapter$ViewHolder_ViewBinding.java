/*
 * Connects the single authorization-name TextView of a MyAuthorizationListAdapter row to its
 * holder field and clears it on unbind. unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class MyAuthorizationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAuthorizationListAdapter.ViewHolder target;

  @UiThread
  public MyAuthorizationListAdapter$ViewHolder_ViewBinding(
      MyAuthorizationListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming mTvAuthorization, if the row lacks tv_authorization or that view is not a
    // TextView.
    target.mTvAuthorization = Utils.findRequiredViewAsType(source, R.id.tv_authorization, "field 'mTvAuthorization'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuthorizationListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAuthorization = null;
  }
}
