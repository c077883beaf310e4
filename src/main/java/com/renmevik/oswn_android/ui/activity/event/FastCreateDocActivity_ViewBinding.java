/*
 * Fills FastCreateDocActivity's mLlTitleBar and mSelectDoc fields from their layout ids and sends
 * clicks on the select-document text, the back icon and the submit-document view to its click
 * method. unbind clears the two fields and the three listeners and throws if called a second time.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FastCreateDocActivity_ViewBinding implements Unbinder {

  private FastCreateDocActivity target;

  private View selectDocView;

  private View submitDocView;

  private View leftIconView;

  @UiThread
  public FastCreateDocActivity_ViewBinding(FastCreateDocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastCreateDocActivity_ViewBinding(final FastCreateDocActivity target, View source) {
    this.target = target;

    View view;
    // mLlTitleBar is looked up under R.id.ll_multiply; renaming either side breaks this required
    // lookup.
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_doc, "field 'mSelectDoc' and method 'click'");
    target.mSelectDoc = Utils.castView(view, R.id.tv_select_doc, "field 'mSelectDoc'", TextView.class);
    selectDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views with a click but no field are kept only as View references so that unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_doc, "method 'click'");
    submitDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastCreateDocActivity target = this.target;
    // target is nulled before the fields, so a repeated call hits the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitleBar = null;
    target.mSelectDoc = null;

    selectDocView.setOnClickListener(null);
    selectDocView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitDocView.setOnClickListener(null);
    submitDocView = null;
  }
}
