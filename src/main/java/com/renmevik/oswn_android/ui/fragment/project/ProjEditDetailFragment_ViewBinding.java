/*
 * Binds the web view and error layout of a ProjEditDetailFragment from its inflated root, and
 * clears them again on unbind. The constructor fills both fields at once and fails if either id is
 * missing. unbind nulls both fields and can run only once, because a second call finds target null
 * and throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

public class ProjEditDetailFragment_ViewBinding implements Unbinder {
  private ProjEditDetailFragment target;

  @UiThread
  public ProjEditDetailFragment_ViewBinding(ProjEditDetailFragment target, View source) {
    this.target = target;

    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjEditDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvContent = null;
    target.mErrorLayout = null;
  }
}
