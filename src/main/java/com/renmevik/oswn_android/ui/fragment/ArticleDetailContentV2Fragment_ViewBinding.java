/*
 * Connects an article-detail fragment to the views of its inflated layout, and later disconnects
 * it. The constructor looks up each required view by id inside `source` and writes it into a field
 * of the fragment. It gives five clickable containers a debouncing listener that forwards to the
 * fragment's single `click` method. `unbind` reverses this, and the fragment must not touch these
 * fields after it runs, because they will be null. It may be called only once per binder.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.view.View;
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
 * Holds the fragment and the five click-target views, so that `unbind` can null the fragment's
 * fields and detach the listeners it attached.
 */
public class ArticleDetailContentV2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null means the bindings are live; `unbind` uses null as its already-cleared marker.
     */
    private ArticleDetailContentV2Fragment target;
    /**
     * These five fields hold the views that got listeners, including three containers the fragment
     * has no field for.
     */
    private View likeView;
    private View voteView;
    private View favView;
    private View commentsView;
    private View shareView;

    @UiThread
    public ArticleDetailContentV2Fragment_ViewBinding(final ArticleDetailContentV2Fragment fragment, View source) {
        // Saved before the lookups; if any lookup below throws, the constructor fails and no
        // binder exists to unbind.
        this.target = fragment;

        // A required lookup throws an exception carrying the quoted description if the id is not
        // under `source` or the view is not of the given type, so a layout change surfaces here
        // rather than as a later null.
        fragment.mWvArticleContent = Utils.findRequiredViewAsType(source, R.id.wv_article_detail_content, "field 'mWvArticleContent'",
                ScrollListenerWebView.class);
        fragment.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_like_num, "field 'mTvLikeNum'", TextView.class);
        fragment.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_comment_num, "field 'mTvCommentNum'", TextView.class);
        fragment.mIvFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'mIvFav'", ImageView.class);
        fragment.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        fragment.mTvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeTitle'", TextView.class);
        fragment.mTvFavTitle = Utils.findRequiredViewAsType(source, R.id.tv_fav_title, "field 'mTvFavTitle'", TextView.class);
        fragment.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);

        fragment.mLlNav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'mLlNav'", LinearLayout.class);

        // One lookup serves both the field and the click target, which is why the description
        // names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'click'");
        fragment.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
        likeView = view;
        // The listener captures the `final` fragment parameter. The debouncing base class swallows
        // quick repeat taps. All five listeners call the same `click`, which must tell them apart
        // from the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.click(p0);
            }
        });


        // The local `view` is reused for each click target; its earlier value is already kept in
        // `likeView`.
        view = Utils.findRequiredView(source, R.id.ll_vote, "field 'mLlVote' and method 'click'");
        fragment.mLlVote = Utils.castView(view, R.id.ll_vote, "field 'mLlVote'", LinearLayout.class);
        voteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.click(p0);
            }
        });
        fragment.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_vote_num, "field 'mTvVoteNum'", TextView.class);
        fragment.mTvVOteLabel = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVOteLabel'", TextView.class);
        fragment.mIvVote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);

        fragment.rlFloatView = Utils.findRequiredViewAsType(source,R.id.rl_float_view,"field 'rlFloatView'",RelativeLayout.class);
        fragment.imgFloatView = Utils.findRequiredViewAsType(source,R.id.img_float_view,"field 'imgFloatView'",ImageView.class);

        // No fragment field is bound here; the view is kept only in `favView` so its listener can
        // be removed in `unbind`.
        view = Utils.findRequiredView(source, R.id.ll_fav, "method 'click'");
        favView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.click(p0);
            }
        });

        // Same pattern as the favourite container: a listener only, remembered for detaching.
        view = Utils.findRequiredView(source, R.id.ll_comments, "method 'click'");
        commentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.click(p0);
            }
        });

        // This is the last click target. With it, five listeners in total forward to `click`.
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local first lets the field be cleared before the fragment's views are
        // nulled.
        ArticleDetailContentV2Fragment fragment = this.target;
        if (fragment == null) {
            // A second `unbind` on the same binder lands here instead of silently nulling views
            // again.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing `target` first is what makes any later call hit the guard above.
            this.target = null;
            fragment.mWvArticleContent = null;
            fragment.mTvLikeNum = null;
            fragment.mTvCommentNum = null;
            fragment.mIvFav = null;
            fragment.mIvLike = null;
            fragment.mTvLikeTitle = null;
            fragment.mTvFavTitle = null;
            fragment.mErrorLayout = null;
            fragment.mLlNav = null;
            fragment.mLlLike = null;
            fragment.mLlVote = null;
            fragment.mTvVoteNum = null;
            fragment.mTvVOteLabel = null;
            fragment.mIvVote = null;

            fragment.rlFloatView = null;
            fragment.imgFloatView = null;

            // Removing each listener drops the anonymous class's reference to the fragment held by
            // the view. Calling `setOnClickListener(null)` on the saved views assumes the
            // constructor completed.
            likeView.setOnClickListener(null);
            this.likeView = null;
            voteView.setOnClickListener(null);
            this.voteView = null;
            favView.setOnClickListener(null);
            this.favView = null;
            commentsView.setOnClickListener(null);
            this.commentsView = null;
            shareView.setOnClickListener(null);
            this.shareView = null;
        }
    }
}
