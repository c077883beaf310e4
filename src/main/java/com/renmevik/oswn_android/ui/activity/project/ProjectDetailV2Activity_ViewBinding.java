/*
 * Connects ProjectDetailV2Activity to its layout. The constructor looks up each required view,
 * stores it in the activity's field and routes every clickable view to the activity's single
 * click(View) method. The binding keeps the activity and its own reference to each clickable view,
 * so unbind can later null the activity's fields and remove the listeners it set. A missing view,
 * or one of the wrong class, stops binding with an exception whose message names the field or
 * method. unbind may run only once, after which this object holds nothing.
 */
package com.renmevik.oswn_android.ui.activity.project;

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
 * Binds the views and click handlers of ProjectDetailV2Activity and releases them again in unbind().
 */
public class ProjectDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ProjectDetailV2Activity target;

  /**
   * Each clickable view is kept here whether or not the activity also has a field for it, so
   * unbind can remove every listener without going through the activity.
   */
  private View viewIvLeftIcon;
  private View viewIvIcon;
  private View viewIvRefresh;
  private View viewLlComments;
  private View viewLlLike;
  private View viewLlRevisions;
  private View viewLlPage;
  private View viewTvTailInput;
  private View viewLlShare;
  private View viewLlVote;
  private View viewLlGroupNotice;
  private View viewButSetDir;

  @UiThread
  public ProjectDetailV2Activity_ViewBinding(ProjectDetailV2Activity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailV2Activity_ViewBinding(final ProjectDetailV2Activity target, View source) {
    this.target = target;

    // Reused for each click-bound view in turn; after each lookup its value is copied into the
    // matching view* field.
    View view;
    // Each lookup throws if the id is absent or the view is not the given class, and the quoted
    // text names the field in that message.
    target.mApplyBind = Utils.findRequiredViewAsType(source, R.id.rl_apply_bind, "field 'mApplyBind'", RelativeLayout.class);
    target.mBottomClose = Utils.findRequiredViewAsType(source, R.id.iv_bottom_close, "field 'mBottomClose'", ImageView.class);
    target.mButtomContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mButtomContent'", LinearLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.mGroupNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_notice_num, "field 'mGroupNoticeNum'", TextView.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mIvVote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);
    target.mLlMultiply = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlMultiply'", LinearLayout.class);
    target.mLlNav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'mLlNav'", LinearLayout.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_dot_comment_num, "field 'mTvCommentCount'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_dot_like_num, "field 'mTvLikeCount'", TextView.class);
    target.mTvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeTitle'", TextView.class);
    target.mTvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'mTvPageCount'", TextView.class);
    target.mTvRevisionNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_revisions_num, "field 'mTvRevisionNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVOteLabel = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVOteLabel'", TextView.class);
    target.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_vote_num, "field 'mTvVoteNum'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_proj_detail_content, "field 'mWvContent'", ScrollListenerWebView.class);
    // The back, home and refresh icons only get a click handler; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted after an
    // earlier click has run. This holds across all views using it, so a fast double tap calls
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the tapped view to the same click method, which has to tell the
        // views apart by id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'click'");
    viewIvIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'click'");
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.ll_comments, "field 'mLlComments' and method 'click'");
    target.mLlComments = Utils.castView(view, R.id.ll_comments, "field 'mLlComments'", LinearLayout.class);
    viewLlComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'click'");
    target.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_revisions, "field 'mRevisions' and method 'click'");
    target.mRevisions = Utils.castView(view, R.id.ll_revisions, "field 'mRevisions'", LinearLayout.class);
    viewLlRevisions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_page, "field 'mLlPage' and method 'click'");
    target.mLlPage = Utils.castView(view, R.id.ll_page, "field 'mLlPage'", LinearLayout.class);
    viewLlPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tail_input, "field 'mTvTailInput' and method 'click'");
    target.mTvTailInput = Utils.castView(view, R.id.tv_tail_input, "field 'mTvTailInput'", TextView.class);
    viewTvTailInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The ll_share view is stored in the field named mSort.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mSort' and method 'click'");
    target.mSort = Utils.castView(view, R.id.ll_share, "field 'mSort'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vote, "field 'mLlVote' and method 'click'");
    target.mLlVote = Utils.castView(view, R.id.ll_vote, "field 'mLlVote'", LinearLayout.class);
    viewLlVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_notice, "field 'mNotice' and method 'click'");
    target.mNotice = Utils.castView(view, R.id.ll_group_notice, "field 'mNotice'", LinearLayout.class);
    viewLlGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The only Button bound here; castView checks that it is one.
    view = Utils.findRequiredView(source, R.id.but_set_dir, "field 'mSetDir' and method 'click'");
    target.mSetDir = Utils.castView(view, R.id.but_set_dir, "field 'mSetDir'", Button.class);
    viewButSetDir = view;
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
    // Copied to a local before the field is cleared, so the activity's fields can still be reached
    // below.
    ProjectDetailV2Activity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.mApplyBind = null;
    target.mBottomClose = null;
    target.mButtomContent = null;
    target.mErrorLayout = null;
    target.mGroupNoticeNum = null;
    target.mIvHome = null;
    target.mIvLike = null;
    target.mIvVote = null;
    target.mLlComments = null;
    target.mLlLike = null;
    target.mLlMultiply = null;
    target.mLlNav = null;
    target.mLlPage = null;
    target.mLlVote = null;
    target.mNotice = null;
    target.mRevisions = null;
    target.mSetDir = null;
    target.mSort = null;
    target.mTvCommentCount = null;
    target.mTvLikeCount = null;
    target.mTvLikeTitle = null;
    target.mTvPageCount = null;
    target.mTvRevisionNum = null;
    target.mTvTailInput = null;
    target.mTvTitle = null;
    target.mTvVOteLabel = null;
    target.mTvVoteNum = null;
    target.mWvContent = null;

    // Each listener is removed before its reference is dropped. The listeners are anonymous
    // classes that hold the activity, so a view left with one would keep the activity reachable.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewLlComments.setOnClickListener(null);
    viewLlComments = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlRevisions.setOnClickListener(null);
    viewLlRevisions = null;
    viewLlPage.setOnClickListener(null);
    viewLlPage = null;
    viewTvTailInput.setOnClickListener(null);
    viewTvTailInput = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlVote.setOnClickListener(null);
    viewLlVote = null;
    viewLlGroupNotice.setOnClickListener(null);
    viewLlGroupNotice = null;
    viewButSetDir.setOnClickListener(null);
    viewButSetDir = null;
  }
}
