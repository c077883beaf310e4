/*
 * Connects an article-detail fragment to the views of its layout: the constructor resolves each
 * required id under `source` into a fragment field. The constructor also attaches debouncing click
 * listeners on five containers, all forwarding to the fragment's `click`. `unbind` nulls those
 * fields and removes the listeners. It must run at most once, and afterwards the fragment's bound
 * fields are null.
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
 * Keeps the fragment and the five views that received listeners, since `unbind` needs them to
 * detach after the fragment's own fields are cleared.
 */
public class ArticleDetailScoreFragment_ViewBinding implements Unbinder {
    /**
     * Serves as the bound/unbound flag: null after `unbind`.
     */
    private ArticleDetailScoreFragment target;
    /**
     * Three of these five (favourite, comments, share) are stored only here, never in the
     * fragment.
     */
    private View likeView;
    private View voteView;
    private View favView;
    private View commentsView;
    private View shareView;

    @UiThread
    public ArticleDetailScoreFragment_ViewBinding(final ArticleDetailScoreFragment fragment, View source) {
        this.target = fragment;

        // Each required lookup throws with the quoted description when the id is missing from
        // `source` or the view has the wrong type.
        fragment.mWvArticleContent = Utils.findRequiredViewAsType(source, R.id.wv_article_detail_content, "field 'mWvArticleContent'",
                ScrollListenerWebView.class);
        fragment.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_like_num, "field 'mTvLikeNum'", TextView.class);
        fragment.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_comment_num, "field 'mTvCommentNum'", TextView.class);
        fragment.mIvFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'mIvFav'", ImageView.class);
        fragment.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        fragment.mTvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeTitle'", TextView.class);
        fragment.mTvFavTitle = Utils.findRequiredViewAsType(source, R.id.tv_fav_title, "field 'mTvFavTitle'", TextView.class);
        fragment.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);

        // A single lookup supplies the `mLlLike` field and the click target, so the description
        // mentions both.
        View view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'click'");
        fragment.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
        likeView = view;
        // The listener holds the `final` fragment. The debouncing base ignores rapid repeat taps
        // before calling `doClick`. Every handler calls the same `click`, which has to branch on
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.click(p0);
            }
        });


        // The local `view` is reassigned for the next target; the previous view survives in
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
        // Plain field bindings resume after the vote listener; order among lookups matters only in
        // that the first missing id aborts the rest.
        fragment.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_vote_num, "field 'mTvVoteNum'", TextView.class);
        fragment.mTvVOteLabel = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVOteLabel'", TextView.class);
        fragment.mIvVote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);

        fragment.rlFloatView = Utils.findRequiredViewAsType(source,R.id.rl_float_view,"field 'rlFloatView'",RelativeLayout.class);
        fragment.imgFloatView = Utils.findRequiredViewAsType(source,R.id.img_float_view,"field 'imgFloatView'",ImageView.class);

        // Bound for its listener only; `favView` exists so `unbind` can reach it.
        view = Utils.findRequiredView(source, R.id.ll_fav, "method 'click'");
        favView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.click(p0);
            }
        });

        // A listener only, kept for detaching like the favourite container.
        view = Utils.findRequiredView(source, R.id.ll_comments, "method 'click'");
        commentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.click(p0);
            }
        });

        // The last of the five forwarding listeners.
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
        // Copying to a local lets `target` be nulled up front while the fragment is still
        // reachable for clearing.
        ArticleDetailScoreFragment fragment = this.target;
        if (fragment == null) {
            // Reached on a repeated `unbind`.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling `target` before anything else guarantees a second call fails at the guard.
            this.target = null;
            fragment.mWvArticleContent = null;
            fragment.mTvLikeNum = null;
            fragment.mTvCommentNum = null;
            fragment.mIvFav = null;
            fragment.mIvLike = null;
            fragment.mTvLikeTitle = null;
            fragment.mTvFavTitle = null;
            fragment.mErrorLayout = null;
            fragment.mLlLike = null;
            fragment.mLlVote = null;
            fragment.mTvVoteNum = null;
            fragment.mTvVOteLabel = null;
            fragment.mIvVote = null;

            fragment.rlFloatView = null;
            fragment.imgFloatView = null;

            // Clearing listeners drops each view's reference to the anonymous handler and, through
            // it, to the fragment.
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
