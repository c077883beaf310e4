/*
 * Connects GroupNoticeUserSingleFormActivity to its layout. The constructor looks up the title
 * text, the form list and the empty layout under a source view and assigns them to the activity's
 * fields, then routes left-icon clicks to the activity's onClick. unbind reverses this and may run
 * only once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

public class GroupNoticeUserSingleFormActivity_ViewBinding implements Unbinder {
  private GroupNoticeUserSingleFormActivity target;

  private View leftIconView;

  @UiThread
  public GroupNoticeUserSingleFormActivity_ViewBinding(GroupNoticeUserSingleFormActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeUserSingleFormActivity_ViewBinding(final GroupNoticeUserSingleFormActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mForm = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'mForm'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.el_empty, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    leftIconView = view;
    // The debouncing listener forwards the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeUserSingleFormActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mForm = null;
    target.mEmptyLayout = null;

    // The listener is removed before the reference is dropped, so the icon no longer calls into
    // the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
