/*
 * Binds GroupClassStudentAndFolkFragment's title, content, name field, icon grid and submit
 * button, and routes the submit button's clicks to the fragment's onClick. unbind() nulls those
 * fields, removes the listener and can run only once.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupClassStudentAndFolkFragment_ViewBinding implements Unbinder {
  private GroupClassStudentAndFolkFragment target;

  private View viewInfoSub;

  @UiThread
  public GroupClassStudentAndFolkFragment_ViewBinding(final GroupClassStudentAndFolkFragment target,
                                                 View source) {
    this.target = target;

    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mInfoTitle'", TextView.class);
    target.mInfoContent = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'mInfoContent'", TextView.class);
    target.mStudentUser = Utils.findRequiredViewAsType(source, R.id.ed_info_student_name, "field 'mStudentUser'",
        EditText.class);
    target.mRLHeadImg = Utils.findRequiredViewAsType(source, R.id.rv_icon_head,"field 'mRLHeadImg'",RecyclerView.class);

    // The submit button is both a field and a click target. It is looked up once as a plain View,
    // cast to Button for the field, and kept in viewInfoSub for unbind().
    View view = Utils.findRequiredView(source, R.id.but_info_sub, "field 'mInfoSub' and method 'onClick'");
    target.mInfoSub = Utils.castView(view, R.id.but_info_sub, "field 'mInfoSub'", Button.class);
    viewInfoSub = view;
    // The debouncing listener drops a repeat tap that comes before the main thread re-enables
    // clicks, so a double tap submits once.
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
    GroupClassStudentAndFolkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoTitle = null;
    target.mInfoContent = null;
    target.mStudentUser = null;
    target.mRLHeadImg = null;
    target.mInfoSub = null;


    // Detaching the listener releases the anonymous class that holds the fragment.
    viewInfoSub.setOnClickListener(null);
    viewInfoSub = null;
  }
}
