/*
 * Adds click bindings for the back icon and the right title on top of the base list binding; both
 * go to the activity's click method. No activity fields are set here, so unbind only clears
 * listeners and this object's references before the superclass unbind.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class EventScoreListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private EventScoreListActivity target;

  private View leftIconView;

  private View rightTitleView;

  @UiThread
  public EventScoreListActivity_ViewBinding(EventScoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventScoreListActivity_ViewBinding(final EventScoreListActivity target, View source) {
    // The base binding uses the same root and must finish first.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The right title is bound for clicks even though the activity's click method has no case for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The listeners capture the constructor's target parameter, not this field. Nulling the field
    // only guards against a second unbind; clearing the listeners below is what drops the
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    super.unbind();
  }
}
