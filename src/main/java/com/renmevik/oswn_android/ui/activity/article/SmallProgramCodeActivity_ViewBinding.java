/*
 * Binds the mini program page's four display views to the activity's fields and sends back-icon
 * clicks to its onClick(View) through a debouncing listener. unbind nulls those fields, removes
 * the listener and drops the kept view. A second call throws.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ImageView.RoundImageView;

public class SmallProgramCodeActivity_ViewBinding implements Unbinder {
  private SmallProgramCodeActivity target;

  /**
   * The back icon has no field on the activity, so this reference exists only so unbind can detach
   * its listener.
   */
  private View leftIconView;

  @UiThread
  public SmallProgramCodeActivity_ViewBinding(SmallProgramCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallProgramCodeActivity_ViewBinding(final SmallProgramCodeActivity target, View source) {
    this.target = target;

    View view;
    // The cover view must be a RoundImageView, or the typed lookup fails when the binding is
    // built.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    // The description names only the method, since the back icon is not stored in any field.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallProgramCodeActivity target = this.target;
    // The null target serves as the "already unbound" flag, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.imgCode = null;
    target.tvName = null;
    target.tvIntroduce = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
