/*
 * Attaches GroupShellProspectSearchActivity to its layout. It finds the search box and the left
 * icon by id, stores the box in the activity, and routes clicks on the icon to the activity's
 * onClick. unbind undoes the same steps and then lets the parent binding clear its own views.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class GroupShellProspectSearchActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private GroupShellProspectSearchActivity target;

  private View viewIvLeftIcon;

  @UiThread
  public GroupShellProspectSearchActivity_ViewBinding(GroupShellProspectSearchActivity target) {
    // The one-argument form binds against the window's decor view, so the ids are searched in the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupShellProspectSearchActivity_ViewBinding(final GroupShellProspectSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    viewIvLeftIcon = view;
    // The debouncing listener drops a tap that follows another too quickly, so onClick sees only
    // one of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupShellProspectSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;

    super.unbind();
  }
}
