/*
 * Binds the views of the message home fragment. The constructor looks up seven TextView badges in
 * the inflated source view and stores them in the fragment's fields. It then finds seven row views
 * and gives each a debouncing click listener that forwards to the fragment's single click(View)
 * method. The row views are kept in fields of this class so that unbind can detach their
 * listeners. unbind may run only once after construction: it clears the fragment's fields and the
 * listeners, and a second call throws.
 */
package com.renmevik.oswn_android.ui.fragment.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeMsgFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here marks the bindings as already cleared.
   */
  private HomeMsgFragment target;

  /**
   * The row views are kept only so unbind can reach them and remove their listeners; the fragment
   * never receives them.
   */
  private View viewTodo;

  private View viewPrivateMsg;

  private View viewMsgComment;

  private View viewMsgLike;

  private View viewMsgNotice;

  private View viewMsgAttention;

  private View viewGroupNotice;

  @UiThread
  public HomeMsgFragment_ViewBinding(final HomeMsgFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted text only names the field in that error message.
    target.mTvDotTodo = Utils.findRequiredViewAsType(source, R.id.tv_dot_todo, "field 'mTvDotTodo'", TextView.class);
    target.mTvDotPrivateMsg = Utils.findRequiredViewAsType(source, R.id.tv_dot_private_msg, "field 'mTvDotPrivateMsg'", TextView.class);
    target.mTvDotMsgLike = Utils.findRequiredViewAsType(source, R.id.tv_dot_msg_like, "field 'mTvDotMsgLike'", TextView.class);
    target.mTvDotAttention = Utils.findRequiredViewAsType(source, R.id.tv_dot_msg_attention, "field 'mTvDotAttention'", TextView.class);
    target.mTvDotPrivateMsgComment = Utils.findRequiredViewAsType(source, R.id.tv_dot_private_msg_comment, "field 'mTvDotPrivateMsgComment'", TextView.class);
    target.mTvDotNotice = Utils.findRequiredViewAsType(source, R.id.tv_dot_private_msg_notice, "field 'mTvDotNotice'", TextView.class);
    target.mGroupNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_group_notice, "field 'mGroupNoticeNum'", TextView.class);
    // The local view is reused for each clickable row, so each row must be copied into its own
    // field before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.rl_todo, "method 'click'");
    viewTodo = view;
    // The debouncing listener filters rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row calls the same click method, so the fragment tells the rows apart from the
        // view passed in.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private_msg, "method 'click'");
    viewPrivateMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_comment, "method 'click'");
    viewMsgComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_like, "method 'click'");
    viewMsgLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_notice, "method 'click'");
    viewMsgNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_attention, "method 'click'");
    viewMsgAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_notice, "method 'click'");
    viewGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is set to null, so any later call finds null
    // and throws instead of clearing twice.
    HomeMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDotTodo = null;
    target.mTvDotPrivateMsg = null;
    target.mTvDotMsgLike = null;
    target.mTvDotAttention = null;
    target.mTvDotPrivateMsgComment = null;
    target.mTvDotNotice = null;
    target.mGroupNoticeNum = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which would
    // otherwise stay reachable from the view.
    viewTodo.setOnClickListener(null);
    viewTodo = null;
    viewPrivateMsg.setOnClickListener(null);
    viewPrivateMsg = null;
    viewMsgComment.setOnClickListener(null);
    viewMsgComment = null;
    viewMsgLike.setOnClickListener(null);
    viewMsgLike = null;
    viewMsgNotice.setOnClickListener(null);
    viewMsgNotice = null;
    viewMsgAttention.setOnClickListener(null);
    viewMsgAttention = null;
    viewGroupNotice.setOnClickListener(null);
    viewGroupNotice = null;
  }
}
