/*
 * Extends the base recycler-view activity binding with AllCommentsListActivity's title, empty
 * placeholder, publish button, comment input, comment bar and list container. Taps on the left
 * icon and the publish button go to click(View). The base binding is set up first and torn down
 * last: the constructor calls super before its own lookups, and unbind clears this class's fields
 * and listeners before calling super.unbind().
 */
package com.renmevik.oswn_android.ui.activity.comments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class AllCommentsListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  /**
   * Held apart from the base class's target so this class can clear its own fields through the
   * subclass type.
   */
  private AllCommentsListActivity target;

  private View viewIvLeftIcon;

  private View viewBtPublicComments;

  @UiThread
  public AllCommentsListActivity_ViewBinding(AllCommentsListActivity target) {
    // The window decor view is the root for both this class's lookups and the base class's.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCommentsListActivity_ViewBinding(final AllCommentsListActivity target, View source) {
    // The base binding fills its own fields from the same source before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_comment, "field 'mLlEmpty'", LinearLayout.class);
    // bt_public_comments is bound both as the mBtPublish field and, below, as a click target; both
    // refer to the same view.
    target.mBtPublish = Utils.findRequiredViewAsType(source, R.id.bt_public_comments, "field 'mBtPublish'", Button.class);
    target.mEtCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mEtCommentContent'", EditText.class);
    target.mLlBar = Utils.findRequiredViewAsType(source, R.id.ll_comment_bar, "field 'mLlBar'", LinearLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.layout_list_container, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener drops a tap that arrives before the previous one is handled.
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_public_comments, "method 'click'");
    viewBtPublicComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllCommentsListActivity target = this.target;
    // A second call throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlEmpty = null;
    target.mBtPublish = null;
    target.mEtCommentContent = null;
    target.mLlBar = null;
    target.mFlContent = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;

    viewBtPublicComments.setOnClickListener(null);
    viewBtPublicComments = null;

    // Called last, so the base class's bindings are released after this class's own.
    super.unbind();
  }
}
