/*
 * Finds the content text field, back icon and submit button of a PostSuggestActivity under a root
 * view. The field is stored on the activity. Both buttons forward taps to its click(View), which
 * receives the tapped view. unbind must be called at most once; it clears the field, both
 * listeners and the held views.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PostSuggestActivity_ViewBinding implements Unbinder {
  private PostSuggestActivity target;

  /**
   * Held, like viewIvLeftIcon, only so that unbind can detach its listener.
   */
  private View viewBtSubmit;

  private View viewIvLeftIcon;

  @UiThread
  public PostSuggestActivity_ViewBinding(PostSuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSuggestActivity_ViewBinding(final PostSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Shares click(View) with the back icon; the tapped view is passed through.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'click'");
    viewBtSubmit = view;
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
    PostSuggestActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Set before anything else is cleared, so that a repeat call fails at the check rather than on
    // null view fields.
    this.target = null;

    target.mEtContent = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
