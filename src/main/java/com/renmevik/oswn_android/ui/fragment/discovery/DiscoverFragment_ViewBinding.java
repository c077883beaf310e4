/*
 * Binds DiscoverFragment to its layout: the constructor finds the nav_title_bar view in source,
 * casts it to TitleBar and stores it in target.mTitleBar, and unbind clears that field once,
 * throwing if the bindings were already cleared.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.TitleBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.nav_title_bar, "field 'mTb'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
