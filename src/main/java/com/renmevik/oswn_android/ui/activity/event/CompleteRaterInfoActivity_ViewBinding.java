/*
 * Connects CompleteRaterInfoActivity to its layout. The constructor finds four required views by
 * id, stores them in the activity's fields, and sends clicks on the right title and left icon to
 * the activity's click method. unbind clears those fields and listeners and works only once.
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

public class CompleteRaterInfoActivity_ViewBinding implements Unbinder {
  private CompleteRaterInfoActivity target;

  private View rightTitleView;

  private View leftIconView;

  @UiThread
  public CompleteRaterInfoActivity_ViewBinding(CompleteRaterInfoActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window,
    // title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteRaterInfoActivity_ViewBinding(CompleteRaterInfoActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding for the right title.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CompleteRaterInfoActivity target = this.target;
    // A second call throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mTvNickName = null;

    // The views were kept so their listeners can be removed here.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
