/*
 * Binds LikeAndCommentMsgListActivity's title TextView and wires its back icon to click, after the
 * superclass binding has handled the shared list views. Both views are required, so a layout
 * without tv_title or iv_left_icon fails at bind time rather than later. unbind runs once,
 * clearing the title field and the listener before the superclass unbinds.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class LikeAndCommentMsgListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private LikeAndCommentMsgListActivity target;

  private View iconView;

  @UiThread
  public LikeAndCommentMsgListActivity_ViewBinding(LikeAndCommentMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeAndCommentMsgListActivity_ViewBinding(final LikeAndCommentMsgListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy of target lets the field be cleared first while the activity's view field stays
    // reachable.
    LikeAndCommentMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    iconView.setOnClickListener(null);
    iconView = null;

    super.unbind();
  }
}
