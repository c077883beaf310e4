/*
 * Binds GroupClassTeacherFragment's title and name field and routes clicks on the submit button to
 * its onClick; unbind() reverses this and can run only once.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupClassTeacherFragment_ViewBinding implements Unbinder {
  private GroupClassTeacherFragment target;

  private View viewInfoSub;

  @UiThread
  public GroupClassTeacherFragment_ViewBinding(final GroupClassTeacherFragment target,
                                                     View source) {
    this.target = target;

    target.mTtiles = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mTtiles'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_info_student_name, "field 'mEditText'", EditText.class);

    // The submit button gets only a listener and no field, so it is kept in viewInfoSub solely for
    // unbind().
    View view = Utils.findRequiredView(source, R.id.but_info_sub, "method 'onClick'");
    viewInfoSub = view;
    // Debouncing means a fast double tap produces a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupClassTeacherFragment target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTtiles = null;
    target.mEditText = null;


    viewInfoSub.setOnClickListener(null);
    viewInfoSub = null;
  }
}
