package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.UiThread;

public class PayEventSubmissionMoreActivity_ViewBinding extends PayForSignUpActivity_ViewBinding {
  /**
   * Held so unbind can clear the fields and detect a second call.
   */
  private PayEventSubmissionMoreActivity target3;

  @UiThread
  public PayEventSubmissionMoreActivity_ViewBinding(PayEventSubmissionMoreActivity target3) {
    // With no view given, views are looked up from the activity's window decor view.
    this(target3, target3.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PayEventSubmissionMoreActivity target3 = this.target3;
    // Calling unbind twice is an error, not a silent no-op.
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.mSumCountText = null;

    // Subclass fields are cleared first, then the parent clears the fields it bound.
    super.unbind();
  }

  @UiThread
  public PayEventSubmissionMoreActivity_ViewBinding(PayEventSubmissionMoreActivity target3, View source) {
    super(target3, source);
    this.target3 = target3;

    // A layout without tv_sum_count throws here instead of leaving the field null.
    target3.mSumCountText = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'mSumCountText'", TextView.class);
  }
}
