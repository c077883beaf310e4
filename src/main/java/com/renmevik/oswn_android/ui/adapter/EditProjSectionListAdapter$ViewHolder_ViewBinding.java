/*
 * Attaches the web view and the single-select checkbox of one section row to the ViewHolder by id,
 * and clears both on unbind, which fails if the binding was already cleared.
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

public class EditProjSectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditProjSectionListAdapter.ViewHolder target;

  @UiThread
  public EditProjSectionListAdapter$ViewHolder_ViewBinding(EditProjSectionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The web view must be an UnClickableWebView or the lookup throws, naming mWv.
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv'", UnClickableWebView.class);
    target.mCbSingle = Utils.findRequiredViewAsType(source, R.id.cb_check_single, "field 'mCbSingle'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProjSectionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWv = null;
    target.mCbSingle = null;
  }
}
