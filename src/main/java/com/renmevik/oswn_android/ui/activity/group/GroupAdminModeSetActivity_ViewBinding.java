/*
 * Binds the views of GroupAdminModeSetActivity's layout to its fields and routes page-bar clicks
 * to the activity's onClick. The constructor fills the fields and attaches the listener, and
 * unbind undoes both in reverse.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.UiThread;

public class GroupAdminModeSetActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupAdminModeSetActivity target;

  private View viewPage;

  @UiThread
  public GroupAdminModeSetActivity_ViewBinding(GroupAdminModeSetActivity target) {
    // Uses the window's decor view as the root in which all bound views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAdminModeSetActivity_ViewBinding(final GroupAdminModeSetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    View view;
    // The page bar both fills mPage and receives clicks, so it is kept in viewPage for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.ll_page, "field 'mPage' and method 'onClick'");
    target.mPage = Utils.castView(view, R.id.ll_page, "field 'mPage'", LinearLayout.class);
    viewPage = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap opens at
    // most one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'mPageCount'", TextView.class);
  }

  /**
   * Nulling target first makes a second call throw instead of clearing twice. Removing the click
   * listener drops the last reference from the view to the activity.
   */
  @Override
  public void unbind() {
    GroupAdminModeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mEmptyLayout = null;
    target.mPage = null;
    target.mPageCount = null;

    viewPage.setOnClickListener(null);
    viewPage = null;

    super.unbind();
  }
}
