/*
 * Binds the R.id.tv_sum_count view to mSumCountText on top of the parent screen's bindings, and
 * clears it again on unbind.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.UiThread;

public class PayEventSubmissionMoreActivity_ViewBinding extends PayForSignUpActivity_ViewBinding {
  private PayEventSubmissionMoreActivity target;

  @UiThread
  public PayEventSubmissionMoreActivity_ViewBinding(PayEventSubmissionMoreActivity target) {
    // Binds against the window's decor view, so the view is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PayEventSubmissionMoreActivity target = this.target;
    // A second unbind throws, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSumCountText = null;

    super.unbind();
  }

  @UiThread
  public PayEventSubmissionMoreActivity_ViewBinding(PayEventSubmissionMoreActivity target, View source) {
    // The parent binding runs first and fills the fields inherited from PayForSignUpActivity.
    super(target, source);
    this.target = target;

    target.mSumCountText = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'mSumCountText'", TextView.class);
  }
}
