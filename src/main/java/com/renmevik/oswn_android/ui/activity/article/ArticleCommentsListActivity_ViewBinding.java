/*
 * Connects the comments-list activity's input, title, empty-state and comment bar views, publish
 * button and list container to its fields, and sends taps on the publish button and the left icon
 * to activity.click(View). This comes on top of the bindings the BaseRecyclerViewActivity binding
 * makes. The constructor runs the base binding first, looks up each required view by id, and keeps
 * the two clickable views so unbind can detach their listeners. unbind works only once: it nulls
 * target, clears every field it set, removes both listeners and then lets the base class release
 * its own bindings.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class ArticleCommentsListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding
{
    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind detects that it was
     * already called.
     */
    private ArticleCommentsListActivity target;
    
    private View viewPublish;
    
    private View viewLeftIcon;
    
    @UiThread
    public ArticleCommentsListActivity_ViewBinding(ArticleCommentsListActivity activity)
    {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or the required lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }
    
    @UiThread
    public ArticleCommentsListActivity_ViewBinding(final ArticleCommentsListActivity activity, View source)
    {
        super(activity, source);

        this.target = activity;

        activity.mEtCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mEtCommentContent'", EditText.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        activity.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_comment, "field 'mLlEmpty'", LinearLayout.class);
        activity.mLlBar = Utils.findRequiredViewAsType(source, R.id.ll_comment_bar, "field 'mLlBar'", LinearLayout.class);

        // The same view serves as both the mBtPublish field and a click target, so it is looked up
        // once and then cast with Utils.castView; the description text names both uses.
        View view = Utils.findRequiredView(source, R.id.bt_public_comments, "field 'mBtPublish' and method 'click'");
        activity.mBtPublish = Utils.castView(view, R.id.bt_public_comments, "field 'mBtPublish'", Button.class);
        this.viewPublish = view;
        // Both click targets call the same activity.click and pass the tapped view, so the
        // activity can tell the publish button from the left icon; the debouncing listener drops a
        // repeat click that comes before the previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click(v);
            }
        });

        activity.mFlContainer = Utils.findRequiredViewAsType(source, R.id.layout_list_container, "field 'mFlContainer'", FrameLayout.class);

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
    }
    
    @Override
    public void unbind()
    {
        ArticleCommentsListActivity activity = this.target;
        // A second call finds target null and throws instead of clearing fields that are already
        // gone.
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            activity.mEtCommentContent = null;
            activity.mTvTitle = null;
            activity.mLlEmpty = null;
            activity.mLlBar = null;
            activity.mBtPublish = null;
            activity.mFlContainer = null;
            // The anonymous listeners capture the activity, so removing them stops the views from
            // keeping it reachable.
            this.viewPublish.setOnClickListener(null);
            this.viewPublish = null;
            this.viewLeftIcon.setOnClickListener(null);
            this.viewLeftIcon = null;
            // The base binding is released last, after this class has cleared its own fields and
            // listeners.
            super.unbind();
        }
    }
}
