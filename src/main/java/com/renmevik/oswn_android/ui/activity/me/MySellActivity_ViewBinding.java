/*
 * Binds the back icon of MySellActivity. The constructor finds iv_left_icon under the root,
 * failing if it is missing, and routes its debounced clicks to click. unbind detaches the
 * listener.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MySellActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private MySellActivity target;

  private View viewLeftIcon;

  @UiThread
  public MySellActivity_ViewBinding(MySellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySellActivity_ViewBinding(final MySellActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;

    super.unbind();
  }
}
