/*
 * Binds a MergeAccountActivity to its layout. It stores the phone view (found as a TextView), the
 * code field and the get-code text on the activity. The back icon and the done button carry no
 * field. All three clickable views send their taps to click(View) with the tapped view. unbind
 * reverses the work and may run only once: it nulls the three activity fields, then removes and
 * drops each listener.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MergeAccountActivity_ViewBinding implements Unbinder {
  private MergeAccountActivity target;

  private View viewBtDone;

  private View viewIvLeftIcon;

  /**
   * Together with viewBtDone and viewIvLeftIcon, kept only so that unbind can remove the listener
   * set on it.
   */
  private View viewTvGetCode;

  @UiThread
  public MergeAccountActivity_ViewBinding(MergeAccountActivity target) {
    // Passing the decor view lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeAccountActivity_ViewBinding(final MergeAccountActivity target, View source) {
    this.target = target;

    View view;
    // Typed as TextView here, so the view with id et_phone only has to be a TextView or a subclass
    // of it.
    target.mEtphone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtphone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'click'");
    viewBtDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeAccountActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first means a repeat call stops at the null check above, not on the
    // already-nulled views.
    this.target = null;

    target.mEtphone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    // The anonymous listeners capture the activity, so removing them frees the views from holding
    // it.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtDone.setOnClickListener(null);
    viewBtDone = null;
  }
}
