/*
 * Binds CreateVideoDocActivity's right title text, select-document text and title bar into its
 * fields. Clicks on the right title, the select-document view and the left icon all go to the
 * activity's click(View). unbind() undoes these bindings once: it clears the fields, detaches the
 * three listeners and drops the kept views. A second call throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class CreateVideoDocActivity_ViewBinding implements Unbinder {
  private CreateVideoDocActivity target;

  private View tvRightTitleView;

  private View tvSelectDocView;

  private View ivLeftIconView;

  /**
   * Resolves views from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public CreateVideoDocActivity_ViewBinding(CreateVideoDocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateVideoDocActivity_ViewBinding(final CreateVideoDocActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, cast into mTvRight and also kept in tvRightTitleView, so unbind()
    // can remove the same listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRight' and method 'click'");
    target.mTvRight = Utils.castView(view, R.id.tv_right_title, "field 'mTvRight'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // mLlTitleBar is filled from the id ll_multiply.
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_doc, "field 'mSelectDoc' and method 'click'");
    target.mSelectDoc = Utils.castView(view, R.id.tv_select_doc, "field 'mSelectDoc'", TextView.class);
    tvSelectDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The left icon only gets a click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    ivLeftIconView = view;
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
    // A null target means unbind() already ran. The second call throws before anything is touched.
    CreateVideoDocActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mLlTitleBar = null;
    target.mSelectDoc = null;

    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvSelectDocView.setOnClickListener(null);
    tvSelectDocView = null;
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
  }
}
