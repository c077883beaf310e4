/*
 * Connects ThumbManagementActivity's layout to its fields and click handler. Three buttons,
 * bt_delete, bt_cancel and bt_change_pic, are each stored on the activity and also given a
 * debouncing listener. The selected-picture image and the tip text are only stored, and the left
 * icon only gets a listener. All four listeners call the activity's click(View). unbind() nulls
 * the five fields, removes the four listeners and throws if run twice.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ThumbManagementActivity_ViewBinding implements Unbinder {
  private ThumbManagementActivity target;

  private View viewDelete;

  private View viewCancel;

  private View viewChangePic;

  private View viewLeftIcon;

  @UiThread
  public ThumbManagementActivity_ViewBinding(ThumbManagementActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThumbManagementActivity_ViewBinding(final ThumbManagementActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: findRequiredView throws if the id is
    // absent, then castView throws if the view is not a Button, and the quoted text names them in
    // that error.
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'mStDelete' and method 'click'");
    target.mStDelete = Utils.castView(view, R.id.bt_delete, "field 'mStDelete'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'mStCancel' and method 'click'");
    target.mStCancel = Utils.castView(view, R.id.bt_cancel, "field 'mStCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // These two are bound as fields only, with no listener, so unbind() just nulls them.
    target.mIvSelectedPic = Utils.findRequiredViewAsType(source, R.id.iv_selected_pic, "field 'mIvSelectedPic'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_change_pic, "field 'mBtChangeImg' and method 'click'");
    target.mBtChangeImg = Utils.castView(view, R.id.bt_change_pic, "field 'mBtChangeImg'", Button.class);
    viewChangePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ThumbManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views are touched makes a second unbind fail at the check above
    // with a clear message.
    this.target = null;

    target.mStDelete = null;
    target.mStCancel = null;
    target.mIvSelectedPic = null;
    target.mTvTip = null;
    target.mBtChangeImg = null;

    // Each removed listener captured the activity, so detaching it stops the buttons and icon from
    // keeping the activity reachable.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewChangePic.setOnClickListener(null);
    viewChangePic = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
