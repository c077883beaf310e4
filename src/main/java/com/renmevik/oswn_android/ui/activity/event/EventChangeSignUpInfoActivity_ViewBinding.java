/*
 * Binds EventChangeSignUpInfoActivity's views in ButterKnife style. The container field is looked
 * up by id, and the agree, disagree and back views get debounced listeners that all forward to the
 * activity's click method. unbind reverses both steps and may be called only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventChangeSignUpInfoActivity_ViewBinding implements Unbinder {
  private EventChangeSignUpInfoActivity target;

  private View viewBtAgree;

  private View viewBtDisagree;

  private View viewIvLeftIcon;

  @UiThread
  public EventChangeSignUpInfoActivity_ViewBinding(EventChangeSignUpInfoActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventChangeSignUpInfoActivity_ViewBinding(final EventChangeSignUpInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, so a layout
    // change fails at bind time rather than later.
    target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info_container, "field 'mLlUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_agree, "method 'click'");
    viewBtAgree = view;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, which keeps one double tap from sending two review requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_disagree, "method 'click'");
    viewBtDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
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
    EventChangeSignUpInfoActivity target = this.target;
    // Nulling target on the first call makes any later unbind fail here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlUserInfo = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewBtAgree.setOnClickListener(null);
    viewBtAgree = null;
    viewBtDisagree.setOnClickListener(null);
    viewBtDisagree = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
