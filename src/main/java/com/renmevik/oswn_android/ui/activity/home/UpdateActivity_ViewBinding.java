/*
 * Connects UpdateActivity to its layout by looking up the two text views and the close image by id
 * and storing them in the activity's fields. Clicks on the close image and the update button are
 * both routed to close(View). unbind reverses this by clearing the fields and listeners, and a
 * second call throws.
 */
package com.renmevik.oswn_android.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View viewIvClose;

  private View viewBtUpdate;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    target.mTvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mTvUpdateContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'close'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener filters rapid repeat clicks before close runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update, "method 'close'");
    viewBtUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    // target doubles as the bound flag, so clearing twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionName = null;
    target.mTvUpdateContent = null;
    target.mIvClose = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewBtUpdate.setOnClickListener(null);
    viewBtUpdate = null;
  }
}
