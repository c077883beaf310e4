/*
 * The constructor finds each view under source, stores it in the activity's field, and gives every
 * click target a debouncing listener that calls the activity's click method; unbind undoes all of
 * it. Binding must happen after the content view is set and before the activity reads any of these
 * fields, and unbind must run once, after which every bound field is null. A missing id or a view
 * of the wrong type makes the constructor throw, leaving the fields set before that point
 * assigned.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

/**
 * Binds every field and click target of GroupDetailsActivity (the same page as
 * GroupDetailsScoreActivity, without the score bar); all lookups are required.
 */
public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind, which is how a second unbind is detected.
   */
  private GroupDetailsActivity target;

  /**
   * Each view* field holds a view that got a click listener in the constructor, so unbind can
   * detach it; all are non-null from construction until unbind.
   */
  private View viewLike;

  private View viewVote;

  private View viewPage;

  private View viewSetDir;

  private View viewTailInput;

  private View viewComments;

  private View viewGroupNotice;

  private View viewRevisions;

  private View viewShare;

  private View viewLeftIcon;

  private View viewIcon;

  private View viewRefresh;

  @UiThread
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below; the decor-view constructor passes the whole window.
   */
  @UiThread
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    // Reused for each click target in turn, so each view is copied into its view* field before the
    // next lookup overwrites it.
    View view;
    // Plain fields are looked up and cast in one step; only views that also take clicks are kept
    // in the view* fields below.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mLlMultiply = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlMultiply'", LinearLayout.class);
    // Cast to ScrollListenerWebView; if the layout puts a view of another type under this id, the
    // cast fails here with an exception.
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_proj_detail_content, "field 'mWvContent'", ScrollListenerWebView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    // Field names and ids cross over: mTvLikeCount takes tv_dot_like_num, while tv_like_count goes
    // to mTvLikeTitle below; match by id when changing the layout.
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_dot_like_num, "field 'mTvLikeCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_dot_comment_num, "field 'mTvCommentCount'", TextView.class);
    target.mTvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'mTvPageCount'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeTitle'", TextView.class);
    target.mTvRevisionNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_revisions_num, "field 'mTvRevisionNum'", TextView.class);
    // Views that are both fields and click targets are found once, cast into the field, and kept
    // in a private field so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'click'");
    // castView only casts the view already found, so the layout is searched once for a view that
    // is both field and click target.
    target.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    viewLike = view;
    // Every listener calls the same click() method, so that method has to tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click
        // has been let through, so a fast double tap reaches click() once.
        target.click(p0);
      }
    });
    // The vote row follows the same pattern as the like row: one lookup, a field, a stored view
    // and a listener into click().
    view = Utils.findRequiredView(source, R.id.ll_vote, "field 'mLlVote' and method 'click'");
    target.mLlVote = Utils.castView(view, R.id.ll_vote, "field 'mLlVote'", LinearLayout.class);
    viewVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // As with likes, mTvVoteNum takes tv_dot_vote_num and mTvVOteLabel takes tv_vote_count.
    target.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_vote_num, "field 'mTvVoteNum'", TextView.class);
    target.mTvVOteLabel = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVOteLabel'", TextView.class);
    target.mIvVote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);
    // mGroupNoticeNum is bound to tv_dot_notice_num; the clickable ll_group_notice row is bound
    // separately as mNotice.
    target.mGroupNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_notice_num, "field 'mGroupNoticeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_page, "field 'mLlPage' and method 'click'");
    target.mLlPage = Utils.castView(view, R.id.ll_page, "field 'mLlPage'", LinearLayout.class);
    viewPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // but_set_dir is cast to Button, so the layout must declare a Button or a subclass of it under
    // this id.
    view = Utils.findRequiredView(source, R.id.but_set_dir, "field 'mSetDir' and method 'click'");
    target.mSetDir = Utils.castView(view, R.id.but_set_dir, "field 'mSetDir'", Button.class);
    viewSetDir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_tail_input is a TextView that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_tail_input, "field 'mTvTailInput' and method 'click'");
    target.mTvTailInput = Utils.castView(view, R.id.tv_tail_input, "field 'mTvTailInput'", TextView.class);
    viewTailInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comments, "field 'mLlComments' and method 'click'");
    target.mLlComments = Utils.castView(view, R.id.ll_comments, "field 'mLlComments'", LinearLayout.class);
    viewComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_notice, "field 'mNotice' and method 'click'");
    target.mNotice = Utils.castView(view, R.id.ll_group_notice, "field 'mNotice'", LinearLayout.class);
    viewGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // mApplyBind and mBottomClose are fields only; this binding sets no listener on them, so
    // click() never receives them from this class.
    target.mApplyBind = Utils.findRequiredViewAsType(source, R.id.rl_apply_bind, "field 'mApplyBind'", RelativeLayout.class);
    target.mBottomClose = Utils.findRequiredViewAsType(source, R.id.iv_bottom_close, "field 'mBottomClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_revisions, "field 'mRevisions' and method 'click'");
    target.mRevisions = Utils.castView(view, R.id.ll_revisions, "field 'mRevisions'", LinearLayout.class);
    viewRevisions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The ll_share view is bound to the field named mSort.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mSort' and method 'click'");
    target.mSort = Utils.castView(view, R.id.ll_share, "field 'mSort'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining four are fields only, with no listener from this class.
    target.mButtomContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mButtomContent'", LinearLayout.class);
    target.rlFloatView = Utils.findRequiredViewAsType(source, R.id.rl_float_view, "field 'rlFloatView'", RelativeLayout.class);
    target.imgFloatView = Utils.findRequiredViewAsType(source, R.id.img_float_view, "field 'imgFloatView'", ImageView.class);
    // mLlNav is the last field-only view; after it come views that only take clicks.
    target.mLlNav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'mLlNav'", LinearLayout.class);
    // iv_left_icon, iv_icon and iv_refresh only take clicks and have no field in the activity, so
    // unbind has only listeners to clear for them.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'click'");
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // iv_refresh is the last lookup; a layout missing it throws only after every field above has
    // been assigned.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'click'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled.
    GroupDetailsActivity target = this.target;
    // Unbinding twice throws; target is cleared first so a later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here; a field added there must also be
    // cleared here.
    target.mTvTitle = null;
    target.mIvHome = null;
    target.mLlMultiply = null;
    target.mWvContent = null;
    target.mErrorLayout = null;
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
    target.mGroupNoticeNum = null;
    target.mLlPage = null;
    target.mSetDir = null;
    target.mTvTailInput = null;
    target.mLlComments = null;
    target.mNotice = null;
    target.mApplyBind = null;
    target.mBottomClose = null;
    target.mRevisions = null;
    target.mSort = null;
    target.mButtomContent = null;
    target.rlFloatView = null;
    target.imgFloatView = null;
    target.mLlNav = null;

    // Each stored click view drops its listener, which holds the activity, before its reference is
    // cleared.
    viewLike.setOnClickListener(null);
    // Views are detached in the order they were bound; the order does not matter, but every view*
    // field must appear here.
    viewLike = null;
    viewVote.setOnClickListener(null);
    viewVote = null;
    viewPage.setOnClickListener(null);
    viewPage = null;
    viewSetDir.setOnClickListener(null);
    viewSetDir = null;
    viewTailInput.setOnClickListener(null);
    viewTailInput = null;
    viewComments.setOnClickListener(null);
    viewComments = null;
    viewGroupNotice.setOnClickListener(null);
    viewGroupNotice = null;
    viewRevisions.setOnClickListener(null);
    viewRevisions = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    // The three click-only views are detached like the rest even though the activity holds no
    // field for them.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewRefresh.setOnClickListener(null);
    // After this the binding holds no views and no activity, and a new binding must be created to
    // fill the activity's fields again.
    viewRefresh = null;
  }
}
