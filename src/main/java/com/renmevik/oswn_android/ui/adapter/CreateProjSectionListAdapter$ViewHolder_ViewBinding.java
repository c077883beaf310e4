/*
 * Fills the WebView and CheckBox fields of a section-list holder from its row view and nulls them
 * on unbind. The binding is one-shot: constructed with the holder, unbound at most once, and a
 * second unbind throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.UnClickableWebView;

public class CreateProjSectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreateProjSectionListAdapter.ViewHolder target;

  @UiThread
  public CreateProjSectionListAdapter$ViewHolder_ViewBinding(
      CreateProjSectionListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an UnClickableWebView, so the row layout must
    // use that widget class.
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv'", UnClickableWebView.class);
    target.mCbSingle = Utils.findRequiredViewAsType(source, R.id.cb_check_single, "field 'mCbSingle'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProjSectionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWv = null;
    target.mCbSingle = null;
  }
}
