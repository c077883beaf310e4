/*
 * Binds the fragment's empty-state image when constructed and clears it in unbind; a second unbind
 * throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ProjectListFragment_ViewBinding implements Unbinder {
  private ProjectListFragment target;

  @UiThread
  public ProjectListFragment_ViewBinding(ProjectListFragment target, View source) {
    this.target = target;

    // Fails if the view is missing from the source or is not an ImageView, naming the field in the
    // message.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.mIvEmpty = null;
  }
}
