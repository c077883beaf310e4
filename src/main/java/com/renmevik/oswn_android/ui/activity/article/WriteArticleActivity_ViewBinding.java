/*
 * Binds the write-article activity's title-bar views and sends clicks from three views (right
 * title, save icon and back icon) to the activity's single click(View). The constructor stores two
 * of the clickable views in activity fields and keeps all three locally so their listeners can be
 * removed later. unbind nulls the fields, detaches every listener and allows one call only.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class WriteArticleActivity_ViewBinding implements Unbinder {
  private WriteArticleActivity target;

  private View rightTitleView;

  /**
   * Holds the iv_icon view, which the activity uses as its save control.
   */
  private View iconView;

  private View leftIconView;

  @UiThread
  public WriteArticleActivity_ViewBinding(WriteArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteArticleActivity_ViewBinding(final WriteArticleActivity target, View source) {
    this.target = target;

    View view;
    // The right-title view is both stored as mTvRight and made clickable, so a missing id fails
    // here with a message naming both.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRight' and method 'click'");
    target.mTvRight = Utils.castView(view, R.id.tv_right_title, "field 'mTvRight'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The mLlTitleBar field is filled from the ll_multiply id, so that view must be a
    // LinearLayout.
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlTitleBar'", LinearLayout.class);
    // Although its id is iv_icon, this view must be a TextView, or the cast into mTvSave fails.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mTvSave' and method 'click'");
    target.mTvSave = Utils.castView(view, R.id.iv_icon, "field 'mTvSave'", TextView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back icon is bound for its click only and keeps no field; click(View) must tell it apart
    // from the other two sources by id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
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
    WriteArticleActivity target = this.target;
    // Once unbound, the target stays null, so a repeat call throws instead of touching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mLlTitleBar = null;
    target.mTvSave = null;

    // Each anonymous listener captures the activity, so all three are detached before the views
    // are dropped.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
