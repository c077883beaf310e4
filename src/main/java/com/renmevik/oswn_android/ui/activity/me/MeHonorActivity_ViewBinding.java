/*
 * Connects MeHonorActivity's back icon to its click method and releases that link on unbind,
 * layered over the base recycler activity's own bindings.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MeHonorActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private MeHonorActivity target;

  private View viewLeftIcon;

  @UiThread
  public MeHonorActivity_ViewBinding(MeHonorActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeHonorActivity_ViewBinding(final MeHonorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no iv_left_icon; the view is kept so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here; the base bindings are released last, through super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;

    super.unbind();
  }
}
