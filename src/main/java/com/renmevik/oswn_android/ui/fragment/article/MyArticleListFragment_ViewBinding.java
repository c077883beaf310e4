/*
 * Binds the fragment's empty-state image for ButterKnife. The constructor finds img_error_layout
 * in the source view and assigns it to mIvEmpty, and that lookup fails if the view is missing or
 * has the wrong type. unbind clears the field and drops the target.
 */
package com.renmevik.oswn_android.ui.fragment.article;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class MyArticleListFragment_ViewBinding implements Unbinder {
  private MyArticleListFragment target;

  @UiThread
  public MyArticleListFragment_ViewBinding(MyArticleListFragment target, View source) {
    this.target = target;

    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the check above.
    this.target = null;

    target.mIvEmpty = null;
  }
}
