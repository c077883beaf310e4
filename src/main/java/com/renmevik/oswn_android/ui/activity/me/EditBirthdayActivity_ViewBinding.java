/*
 * Binds an EditBirthdayActivity to its layout. It stores a DatePicker in mDpBirthday and a
 * ToggleButton in mTbBirthday, and gives the back icon and the right title debounced listeners
 * that call the activity's click(View). unbind nulls both fields and detaches both listeners, and
 * throws if it is called again.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EditBirthdayActivity_ViewBinding implements Unbinder {
  private EditBirthdayActivity target;

  /**
   * These are held only so unbind can clear their listeners.
   */
  private View viewLeftIcon;
  private View viewRightTitle;

  @UiThread
  public EditBirthdayActivity_ViewBinding(EditBirthdayActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBirthdayActivity_ViewBinding(final EditBirthdayActivity target, View source) {
    this.target = target;

    View view;
    // The view at dp_birthday must be a DatePicker, or this throws IllegalStateException naming
    // mDpBirthday.
    target.mDpBirthday = Utils.findRequiredViewAsType(source, R.id.dp_birthday, "field 'mDpBirthday'", DatePicker.class);
    // The view at tb_birthday must be the app's ToggleButton widget, checked the same way.
    target.mTbBirthday = Utils.findRequiredViewAsType(source, R.id.tb_birthday, "field 'mTbBirthday'", ToggleButton.class);
    // The back icon and the right title both call click, so the activity branches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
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
    // The local copy lets cleanup proceed after the field is nulled, which makes any second unbind
    // throw.
    EditBirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDpBirthday = null;
    target.mTbBirthday = null;

    // Detaching the listeners releases the activity each one captured.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
