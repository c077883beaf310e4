/*
 * Extends the base list binding. It injects the search field and the empty layout into the target
 * and routes back-icon clicks to target.click through a debouncing listener. unbind nulls those
 * fields, detaches the listener and then runs the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

public class GroupInviteGroupPersonActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private GroupInviteGroupPersonActivity target;

  @UiThread
  public GroupInviteGroupPersonActivity_ViewBinding(GroupInviteGroupPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInviteGroupPersonActivity_ViewBinding(final GroupInviteGroupPersonActivity target, View source) {
    // The base binding runs first, so its views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    // Throws if et_search is missing or is not a TextView.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    View view;
    // Only the back icon is wired here; the other clicks come from the base binding.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupInviteGroupPersonActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mSearch = null;
    target.mEmptyLayout = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;

    // The base class unbinds last, after this class has cleared its own fields and listener.
    super.unbind();
  }

  private View viewLeftIcon;
}
