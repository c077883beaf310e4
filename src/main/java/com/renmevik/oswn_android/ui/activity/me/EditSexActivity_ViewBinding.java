/*
 * Binds an EditSexActivity to its layout. It stores two ImageViews and a ToggleButton in the
 * activity, and attaches debounced listeners that call the activity's click(View) to four views:
 * the back icon, the right title, and the man and women rows. The listener-bearing views are
 * remembered here so that unbind, which may run once, can detach them.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EditSexActivity_ViewBinding implements Unbinder {
  private EditSexActivity target;

  /**
   * None of these four views gets an activity field; they are held only so unbind can remove their
   * listeners.
   */
  private View viewLeftIcon;
  private View viewRightTitle;
  private View viewSexMan;
  private View viewSexWomen;

  @UiThread
  public EditSexActivity_ViewBinding(EditSexActivity target) {
    // The search starts at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSexActivity_ViewBinding(final EditSexActivity target, View source) {
    this.target = target;

    View view;
    // The ids iv_right1 and iv_right2 map to mIvMan and mIvWoman in that order, so swapping them
    // in the layout swaps which image the activity treats as which.
    target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvMan'", ImageView.class);
    target.mIvWoman = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvWoman'", ImageView.class);
    // The view at tb_sex must be the app's ToggleButton widget, or this throws
    // IllegalStateException naming mTbSex.
    target.mTbSex = Utils.findRequiredViewAsType(source, R.id.tb_sex, "field 'mTbSex'", ToggleButton.class);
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
    // The two sex rows are click sources only; the activity tells them apart from the back icon
    // and the title by the view id in click.
    view = Utils.findRequiredView(source, R.id.rl_sex_man, "method 'click'");
    viewSexMan = view;
    // The debounce drops a click that arrives while an earlier one is still being handled, so
    // tapping both rows at once does not fire two clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex_women, "method 'click'");
    viewSexWomen = view;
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
    // Nulling target first marks the binding as spent, so a second unbind throws.
    EditSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these fields keeps the activity from holding views after teardown.
    target.mIvMan = null;
    target.mIvWoman = null;
    target.mTbSex = null;

    // All four listeners captured the activity, so each is removed before its view reference is
    // dropped.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewSexMan.setOnClickListener(null);
    viewSexMan = null;
    viewSexWomen.setOnClickListener(null);
    viewSexWomen = null;
  }
}
