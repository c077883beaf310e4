/*
 * Binds the views of a SetEventDocTitleActivity layout to the activity's fields and sends taps on
 * two of those views to its click method. The constructor finds each view by id under source,
 * casts it to its field's type and assigns it. It also keeps the two clickable views in its own
 * fields so that unbind can detach their listeners. unbind then clears every field it set, and it
 * may run only once per binding.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetEventDocTitleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether this binding has already been cleared.
   */
  private SetEventDocTitleActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached to this view.
   */
  private View tvChangeView;

  private View llBackView;

  @UiThread
  public SetEventDocTitleActivity_ViewBinding(SetEventDocTitleActivity target) {
    // With no explicit source, lookups search the window's decor view, which covers the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetEventDocTitleActivity_ViewBinding(final SetEventDocTitleActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // A single lookup serves both the field and the click listener, and the description string
    // names both so that a missing view is reported in terms of each use.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'click'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    // The debouncing listener drops repeat taps that arrive before ButterKnife re-enables clicks,
    // so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tvTitleCount'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvIntroCount = Utils.findRequiredViewAsType(source, R.id.tv_intro_count, "field 'tvIntroCount'", TextView.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    // ll_back is bound only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetEventDocTitleActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvChange = null;
    target.tvTitleCount = null;
    target.etTitle = null;
    target.tvIntroCount = null;
    target.etIntro = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
