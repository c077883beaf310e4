/*
 * Connects a ProjDetailContentFragment to its inflated root. The constructor looks up every
 * required view by id, stores it in the fragment's fields, and routes clicks on seven views to the
 * fragment's single click method. Each clickable view is also kept in a private field, so that
 * unbind can detach its listener after nulling the fragment's fields. The constructor must run
 * before the fragment touches these fields, and unbind can run only once per binding.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

public class ProjDetailContentFragment_ViewBinding implements Unbinder {
  private ProjDetailContentFragment target;

  /**
   * Each of these seven view fields holds a clickable view found in the constructor, only so that
   * unbind can remove its listener; nothing else reads them.
   */
  private View likeView;

  private View voteView;

  private View pageView;

  private View tailInputView;

  private View commentsView;

  private View revisionsView;

  private View shareView;

  @UiThread
  public ProjDetailContentFragment_ViewBinding(final ProjDetailContentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // that lacks any of these ids fails here rather than later in the fragment.
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_proj_detail_content, "field 'mWvContent'", ScrollListenerWebView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.mLlNav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'mLlNav'", LinearLayout.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_dot_like_num, "field 'mTvLikeCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_dot_comment_num, "field 'mTvCommentCount'", TextView.class);
    target.mTvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'mTvPageCount'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeTitle'", TextView.class);
    target.mTvRevisionNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_revisions_num, "field 'mTvRevisionNum'", TextView.class);
    View view;
    // Each clickable view is looked up once, cast into the fragment's field and kept for
    // unbinding, so the same View object serves all three roles.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'click'");
    target.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    likeView = view;
    // All seven listeners call the same target.click with the tapped view, so the fragment must
    // tell them apart by view id. The debouncing listener ignores a click that arrives before the
    // previous one has finished being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vote, "field 'mLlVote' and method 'click'");
    target.mLlVote = Utils.castView(view, R.id.ll_vote, "field 'mLlVote'", LinearLayout.class);
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_vote_num, "field 'mTvVoteNum'", TextView.class);
    target.mTvVOteLabel = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVOteLabel'", TextView.class);
    target.mIvVote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_page, "field 'mLlPage' and method 'click'");
    target.mLlPage = Utils.castView(view, R.id.ll_page, "field 'mLlPage'", LinearLayout.class);
    pageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tail_input, "field 'mTvTailInput' and method 'click'");
    target.mTvTailInput = Utils.castView(view, R.id.tv_tail_input, "field 'mTvTailInput'", TextView.class);
    tailInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comments, "field 'mLlComments' and method 'click'");
    target.mLlComments = Utils.castView(view, R.id.ll_comments, "field 'mLlComments'", LinearLayout.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The revisions and share views get a listener but no fragment field, so the fragment can
    // reach them only through the view passed to click.
    view = Utils.findRequiredView(source, R.id.ll_revisions, "method 'click'");
    revisionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjDetailContentFragment target = this.target;
    // A null target means unbind already ran; throwing here makes a second unbind fail at once
    // instead of on the already cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released; any fragment code that
    // touches them after unbind sees null.
    target.mWvContent = null;
    target.mErrorLayout = null;
    target.mLlNav = null;
    target.mTvLikeCount = null;
    target.mTvCommentCount = null;
    target.mTvPageCount = null;
    target.mIvLike = null;
    target.mTvLikeTitle = null;
    target.mTvRevisionNum = null;
    target.mLlLike = null;
    target.mLlVote = null;
    target.mTvVoteNum = null;
    target.mTvVOteLabel = null;
    target.mIvVote = null;
    target.mLlPage = null;
    target.mTvTailInput = null;
    target.mLlComments = null;

    // Listeners are removed as well, because each anonymous listener holds the fragment and would
    // otherwise keep it reachable from the views.
    likeView.setOnClickListener(null);
    likeView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    pageView.setOnClickListener(null);
    pageView = null;
    tailInputView.setOnClickListener(null);
    tailInputView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    revisionsView.setOnClickListener(null);
    revisionsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
