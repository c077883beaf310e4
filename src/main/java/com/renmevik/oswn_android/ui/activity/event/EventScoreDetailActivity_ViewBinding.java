/*
 * Binds the score-detail screen's title and submit text views on top of the base list binding.
 * Clicks on submit and the back icon go to the activity's click method. The superclass constructor
 * runs first and binds the list views. Unbind clears this class's fields and listeners, then calls
 * the superclass unbind.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class EventScoreDetailActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private EventScoreDetailActivity target;

  private View rightTitleView;

  private View leftIconView;

  @UiThread
  public EventScoreDetailActivity_ViewBinding(EventScoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventScoreDetailActivity_ViewBinding(final EventScoreDetailActivity target, View source) {
    // The base binding uses the same root and must finish before this class adds its own bindings.
    super(target, source);

    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The right title is both a field and a click target, so it is looked up once, then cast and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    EventScoreDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRightTitle = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;

    // Called last, so the base bindings are released after this class's own.
    super.unbind();
  }
}
