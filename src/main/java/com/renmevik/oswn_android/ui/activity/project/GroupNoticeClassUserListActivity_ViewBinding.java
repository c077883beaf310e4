/*
 * Connects GroupNoticeClassUserListActivity to its layout through ButterKnife. The constructor
 * looks up the title and bottom-bar views and fails if either one is missing. It also routes
 * clicks on the back icon and the confirm button into the activity's onClick through debouncing
 * listeners. unbind reverses all of this, and it may be called only once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupNoticeClassUserListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private GroupNoticeClassUserListActivity target;

  private View viewLeftIcon;

  private View viewConfirm;

  @UiThread
  public GroupNoticeClassUserListActivity_ViewBinding(GroupNoticeClassUserListActivity target) {
    // With no source view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeClassUserListActivity_ViewBinding(final GroupNoticeClassUserListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change fails here rather than later with a null field.
    target.mTitile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitile'", TextView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_to_guide, "field 'mBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    viewLeftIcon = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // cannot open two dialogs or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupNoticeClassUserListActivity target = this.target;
    // A second unbind fails fast, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitile = null;
    target.mBottom = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it alive.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    super.unbind();
  }
}
