/*
 * Finds the content, time, phone and email text views of one download-history row by id and stores
 * them in the ViewHolder; unbind clears all four and throws if run again.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class DownloadRecordHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadRecordHistoryAdapter.ViewHolder target;

  @UiThread
  public DownloadRecordHistoryAdapter$ViewHolder_ViewBinding(
      DownloadRecordHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and is a TextView, and otherwise throws with the
    // quoted field name in its message.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadRecordHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first sends any later unbind into the IllegalStateException above.
    this.target = null;

    target.tv_content = null;
    target.tv_time = null;
    target.tv_phone = null;
    target.tv_email = null;
  }
}
