/*
 * Connects GroupNoticeMessageActivity to its layout through ButterKnife. The "new notice" text
 * view is stored both as an activity field and as a click target. The custom title bar is stored
 * as a field, and the back icon is wired as a click target only. Both click targets forward to
 * onClick through debouncing listeners, and unbind clears everything once.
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

public class GroupNoticeMessageActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private GroupNoticeMessageActivity target;

  private View viewNewNotice;

  private View viewLeftIcon;

  @UiThread
  public GroupNoticeMessageActivity_ViewBinding(GroupNoticeMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeMessageActivity_ViewBinding(final GroupNoticeMessageActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right_title_notice, "field 'mNewNotice' and method 'onClick'");
    target.mNewNotice = Utils.castView(view, R.id.tv_right_title_notice, "field 'mNewNotice'", TextView.class);
    viewNewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title-bar container is required because setupTitleBar pads it by the status-bar height.
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_multiply_notice, "field 'mLlTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon_notice, "method 'onClick'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupNoticeMessageActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewNotice = null;
    target.mLlTitleBar = null;

    viewNewNotice.setOnClickListener(null);
    viewNewNotice = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;

    super.unbind();
  }
}
