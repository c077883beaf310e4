/*
 * Wires CommonTagListActivity's list, title, right-title and hint views from a root view. Taps on
 * the right title and the left icon go through debouncing listeners to the activity's click
 * method, which tells them apart by view id. The views that carry listeners are kept so unbind can
 * detach them.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class CommonTagListActivity_ViewBinding implements Unbinder {
  private CommonTagListActivity target;

  private View view2131298780;

  private View view2131297118;

  @UiThread
  public CommonTagListActivity_ViewBinding(CommonTagListActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTagListActivity_ViewBinding(final CommonTagListActivity target, View source) {
    this.target = target;

    View view;
    target.mLvSingleList = Utils.findRequiredViewAsType(source, R.id.lv_single_list, "field 'mLvSingleList'", ListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The right title is looked up once and serves both as a field and as a click source. A
    // missing id makes the lookup fail with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131298780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTextViewHint = Utils.findRequiredViewAsType(source, R.id.tv_titles_hint, "field 'mTextViewHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    view2131297118 = view;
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
    CommonTagListActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLvSingleList = null;
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mTextViewHint = null;

    view2131298780.setOnClickListener(null);
    view2131298780 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
