/*
 * Binds the article detail activity's web view, counters, icons, nav bar, error layout and
 * floating view to its fields. Taps on seven views (like, vote, left icon, icon, fav, comments and
 * share) all go to the activity's single click(View). The class implements Unbinder directly and
 * does not extend a base binding. Views that only receive clicks are kept in private fields so
 * that unbind can remove their listeners. Views that are also activity fields get a field
 * assignment as well as a kept reference. After unbind, the activity's bound fields are null, so
 * the activity must not use them past that point.
 */
package com.renmevik.oswn_android.ui.activity.article;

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

public class ArticleDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; its nullness is the only guard against unbinding
     * twice.
     */
    private ArticleDetailActivity target;
    
    /**
     * Each of the seven private View fields holds a click target only so unbind can detach its
     * listener; nothing else in this class reads them.
     */
    private View viewFav;
    
    private View viewLike;
    
    private View viewComments;
    
    private View viewVote;
    
    private View viewLeftIcon;
    
    private View viewShare;
    
    private View viewIcon;
    
    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity activity)
    {
        // The decor view is the search root, so every id below must already be present in the
        // window's content when this runs.
        this(activity, activity.getWindow().getDecorView());
    }
    
    @UiThread
    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity activity, View source)
    {
        this.target = activity;
        // Each Utils.findRequiredViewAsType call looks up a required view by id and casts it to the given class; the
        // quoted text names the field in any error.
        activity.mWvArticleContent = Utils.findRequiredViewAsType(source, R.id.wv_article_detail_content, "field 'mWvArticleContent'", ScrollListenerWebView.class);
        activity.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_like_num, "field 'mTvLikeNum'", TextView.class);
        activity.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_comment_num, "field 'mTvCommentNum'", TextView.class);
        activity.mIvFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'mIvFav'", ImageView.class);
        activity.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        activity.mTvLikeLine = Utils.findRequiredViewAsType(source, R.id.tv_like_line, "field 'mTvLikeLine'", TextView.class);
        activity.mTvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeTitle'", TextView.class);
        activity.mTvFavTitle = Utils.findRequiredViewAsType(source, R.id.tv_fav_title, "field 'mTvFavTitle'", TextView.class);
        activity.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
        activity.mLlNav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'mLlNav'", LinearLayout.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Views that are both fields and click targets are looked up once with findRequiredView
        // and then cast with Utils.castView.
        View view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'click'");
        activity.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
        this.viewLike = view;
        // Every listener in this constructor forwards to the same activity.click and passes the
        // tapped view, so the activity can branch on which view it was; the debouncing base class
        // drops a rapid second click until the first has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click(v);
            }
        });

        // Like the like row, the vote row is both a field and a click target, so the one found
        // view is reused for the cast, the kept reference and the listener.
        view = Utils.findRequiredView(source, R.id.ll_vote, "field 'mLlVote' and method 'click'");
        activity.mLlVote = Utils.castView(view, R.id.ll_vote, "field 'mLlVote'", LinearLayout.class);
        this.viewVote = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click(v);
            }
        });
        // The vote counter, label and icon are plain fields. Their position among the lookups does
        // not matter, because each one only reads source.
        activity.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_vote_num, "field 'mTvVoteNum'", TextView.class);
        activity.mTvVOteLabel = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVOteLabel'", TextView.class);
        activity.mIvVote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);
        activity.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
        activity.rlFloatView = Utils.findRequiredViewAsType(source, R.id.rl_float_view, "field 'rlFloatView'", RelativeLayout.class);
        activity.imgFloatView = Utils.findRequiredViewAsType(source, R.id.img_float_view, "field 'imgFloatView'", ImageView.class);

        // From here on the views are only click targets: no activity field receives them, only the
        // private reference that unbind uses.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_icon, "method 'click'");
        this.viewIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_fav, "method 'click'");
        this.viewFav = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_comments, "method 'click'");
        this.viewComments = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
        this.viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click(v);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        ArticleDetailActivity activity = this.target;
        // A second call sees null here and throws rather than touching fields that were already
        // cleared.
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // target is nulled first, so the guard trips on any later call even if a step below
            // throws.
            this.target = null;
            activity.mWvArticleContent = null;
            activity.mTvLikeNum = null;
            activity.mTvCommentNum = null;
            activity.mIvFav = null;
            activity.mIvLike = null;
            activity.mTvLikeLine = null;
            activity.mTvLikeTitle = null;
            activity.mTvFavTitle = null;
            activity.mErrorLayout = null;
            activity.mLlNav = null;
            activity.mTvTitle = null;
            activity.mLlLike = null;
            activity.mLlVote = null;
            activity.mTvVoteNum = null;
            activity.mTvVOteLabel = null;
            activity.mIvVote = null;
            activity.mIvHome = null;
            activity.rlFloatView = null;
            activity.imgFloatView = null;
            // Detaching each listener drops the anonymous class's captured reference to the
            // activity, so the views stop keeping it reachable.
            this.viewLike.setOnClickListener(null);
            this.viewLike = null;
            this.viewVote.setOnClickListener(null);
            this.viewVote = null;
            this.viewLeftIcon.setOnClickListener(null);
            this.viewLeftIcon = null;
            this.viewIcon.setOnClickListener(null);
            this.viewIcon = null;
            this.viewFav.setOnClickListener(null);
            this.viewFav = null;
            this.viewComments.setOnClickListener(null);
            this.viewComments = null;
            this.viewShare.setOnClickListener(null);
            this.viewShare = null;
        }
    }
}
