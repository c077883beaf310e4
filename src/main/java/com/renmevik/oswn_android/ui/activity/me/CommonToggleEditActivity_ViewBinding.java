/*
 * Binds a CommonToggleEditActivity to its layout. It stores an EditText, a ToggleButton and two
 * TextViews in the activity, and routes clicks on the back icon and the right title through
 * debounced listeners to the activity's click(View). The two listener-bearing views are kept here
 * for unbind, which clears everything once and throws if repeated.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CommonToggleEditActivity_ViewBinding implements Unbinder {
  private CommonToggleEditActivity target;

  /**
   * These are held only so unbind can remove their listeners; the activity has no field for
   * either.
   */
  private View viewLeftIcon;
  private View viewRightTitle;

  @UiThread
  public CommonToggleEditActivity_ViewBinding(CommonToggleEditActivity target) {
    // The search starts at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonToggleEditActivity_ViewBinding(final CommonToggleEditActivity target, View source) {
    this.target = target;

    View view;
    // The view at cet_content must be an EditText or a subclass of it, or binding throws
    // IllegalStateException naming mEtContent.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.cet_content, "field 'mEtContent'", EditText.class);
    // The view at tb_wechat must be the app's ToggleButton widget class, or this throws.
    target.mTbWechat = Utils.findRequiredViewAsType(source, R.id.tb_wechat, "field 'mTbWechat'", ToggleButton.class);
    target.mTvCurrentTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvCurrentTextCount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Both click sources go to one handler, so the activity distinguishes them by the view id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    // The debounced listener ignores a tap that arrives while a previous click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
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
    // Nulling target before cleanup makes any second unbind throw instead of repeating the work.
    CommonToggleEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four activity view fields are released so the activity stops referencing the old layout.
    target.mEtContent = null;
    target.mTbWechat = null;
    target.mTvCurrentTextCount = null;
    target.mTvTitle = null;

    // Each listener captured the activity, so it is removed before the view reference is dropped.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
