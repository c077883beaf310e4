/*
 * Attaches four fields of a ManuscriptClassifyActivity and routes taps on three views to its
 * click(View) method. The add-row view is both stored in a field and given a listener. The row
 * container, icon and label are only stored. unbind() nulls the activity's fields and removes the
 * listeners, and it may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ManuscriptClassifyActivity_ViewBinding implements Unbinder {
  private ManuscriptClassifyActivity target;

  private View viewAddApplyInfo;

  private View viewLeftIcon;

  private View viewRightTitle;

  @UiThread
  public ManuscriptClassifyActivity_ViewBinding(ManuscriptClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManuscriptClassifyActivity_ViewBinding(final ManuscriptClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_add_apply_info, "field 'mLlAddApplyInfo' and method 'click'");
    // castView checks that the found view really is a LinearLayout and fails with the given
    // description if not.
    target.mLlAddApplyInfo = Utils.castView(view, R.id.ll_add_apply_info, "field 'mLlAddApplyInfo'", LinearLayout.class);
    viewAddApplyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These three views get no listener; the activity only reads or restyles them.
    target.mLayAdd = Utils.findRequiredViewAsType(source, R.id.lay_add, "field 'mLayAdd'", LinearLayout.class);
    target.mIvAddNew = Utils.findRequiredViewAsType(source, R.id.iv_add_new, "field 'mIvAddNew'", ImageView.class);
    target.mTvAddNew = Utils.findRequiredViewAsType(source, R.id.tv_add_new, "field 'mTvAddNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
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
    ManuscriptClassifyActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's bound fields are nulled so it holds no views after unbind.
    target.mLlAddApplyInfo = null;
    target.mLayAdd = null;
    target.mIvAddNew = null;
    target.mTvAddNew = null;

    // Removing each listener drops that listener's reference to the activity.
    viewAddApplyInfo.setOnClickListener(null);
    viewAddApplyInfo = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
