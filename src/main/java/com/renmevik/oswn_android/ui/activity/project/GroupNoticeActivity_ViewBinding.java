/*
 * Connects the notice screen's layout views to the activity's fields and sends clicks from the top
 * layout and the edit button to onClick. It implements Unbinder directly, so unbind clears
 * everything itself with no base class to call.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.NoticeScrollWebView;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.layout.NoticeRelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupNoticeActivity_ViewBinding implements Unbinder {
  private GroupNoticeActivity target;

  private View viewTopMove;

  private View viewRedact;

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeActivity_ViewBinding(final GroupNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", NoticeScrollWebView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'mTotalLayout'", RelativeLayout.class);
    // The top layout is both a field and a click source, and findRequiredView throws if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_top_move, "field 'mTopMove' and method 'onClick'");
    target.mTopMove = Utils.castView(view, R.id.rl_top_move, "field 'mTopMove'", NoticeRelativeLayout.class);
    viewTopMove = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_redact, "field 'mRedact' and method 'onClick'");
    target.mRedact = Utils.castView(view, R.id.but_redact, "field 'mRedact'", ImageView.class);
    viewRedact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is nulled first, so a second call throws. Then the five fields are cleared and the two
   * click listeners removed, and no views are kept.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mEmptyLayout = null;
    target.mTotalLayout = null;
    target.mTopMove = null;
    target.mRedact = null;

    viewTopMove.setOnClickListener(null);
    viewTopMove = null;
    viewRedact.setOnClickListener(null);
    viewRedact = null;
  }
}
