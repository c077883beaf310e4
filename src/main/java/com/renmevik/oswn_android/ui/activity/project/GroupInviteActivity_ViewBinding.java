/*
 * Standalone Unbinder for GroupInviteActivity. It puts the web view, the empty layout and the
 * feewewewe LinearLayout into the target's fields. It sends clicks on four views to the target's
 * single onclick handler, each through a debouncing listener. The clickable views are kept in
 * fields so unbind can detach their listeners. unbind nulls the injected fields and listeners, and
 * a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

public class GroupInviteActivity_ViewBinding implements Unbinder {
  private GroupInviteActivity target;

  @UiThread
  public GroupInviteActivity_ViewBinding(GroupInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInviteActivity_ViewBinding(final GroupInviteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.feewewewe = Utils.findRequiredViewAsType(source, R.id.feewewewe, "field 'feewewewe'", LinearLayout.class);
    View view;
    // All four listeners call the same onclick with the clicked view, so the handler must tell the
    // views apart from that argument.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onclick'");
    // Kept so unbind can remove this listener later.
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'onclick'");
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_notice, "method 'onclick'");
    viewGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onclick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInviteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mWebView = null;
    target.mEmptyLayout = null;
    target.feewewewe = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // the anonymous listener that captured target.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewGroupNotice.setOnClickListener(null);
    viewGroupNotice = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }

  /**
   * These click-view fields are assigned in the constructor and cleared in unbind.
   */
  private View viewLeftIcon;

  private View viewIcon;

  private View viewGroupNotice;

  private View viewShare;
}
