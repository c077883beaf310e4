/*
 * Binds the feedback screen's views to the activity and sends clicks on four views to its
 * click(View) method: the search text, the type row, the submit button and the left icon. The
 * constructor does the lookups and keeps each clickable view so that unbind() can clear the fields
 * and listeners. unbind() throws if it is called a second time.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View searchView;

  private View feedbackTypeView;

  private View submitView;

  private View leftIconView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the whole window through the decor view, which is how the title-bar icon id is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // tv_search is both a bound field and a click source. The lookup throws IllegalStateException
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'click'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Typed lookups also throw if the view found is not of the given class.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'mType'", TextView.class);
    // The type row gets only a listener; the type itself is shown in mType.
    view = Utils.findRequiredView(source, R.id.rl_feedback_type, "method 'click'");
    feedbackTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'click'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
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
    // If this local is null, unbind() has already run, and the call fails instead of clearing
    // twice.
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mEtContent = null;
    target.mLlContainer = null;
    target.mLine = null;
    target.mType = null;

    // The listeners hold the final target captured in the constructor, so clearing them releases
    // the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    feedbackTypeView.setOnClickListener(null);
    feedbackTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
