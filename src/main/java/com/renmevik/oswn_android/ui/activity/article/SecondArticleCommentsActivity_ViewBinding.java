/*
 * Binds the second-level comments screen: the comment input, publish button and list container
 * become activity fields, and taps on the publish button and the left icon go to
 * activity.click(View). It builds on the base list binding, which the constructor runs first and
 * unbind releases last. unbind works once: it nulls target, clears the three activity fields,
 * detaches both listeners and then defers to the base class.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class SecondArticleCommentsActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding
{
    private SecondArticleCommentsActivity target;
    
    private View viewPublish;
    
    private View viewLeftIcon;
    
    @UiThread
    public SecondArticleCommentsActivity_ViewBinding(SecondArticleCommentsActivity activity)
    {
        // Uses the decor view as the search root, so the content view must be set before this is
        // called or the required lookups throw.
        this(activity, activity.getWindow()
                .getDecorView());
    }
    
    @UiThread
    public SecondArticleCommentsActivity_ViewBinding(final SecondArticleCommentsActivity activity, View source)
    {
        super(activity, source);

        this.target = activity;

        activity.mEtCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mEtCommentContent'", EditText.class);

        // The publish button is both a field and a click target: it is found once, cast with
        // Utils.castView, and kept so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.bt_public_comments, "field 'mBtPublish' and method 'click'");
        activity.mBtPublish = Utils.castView(view, R.id.bt_public_comments, "field 'mBtPublish'", Button.class);
        this.viewPublish = view;
        
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click(v);
            }
        });
        // The container is cast to RelativeLayout, so the view with this id in this screen's
        // layout must be a RelativeLayout or the lookup throws.
        activity.mFlContainer = Utils.findRequiredViewAsType(source, R.id.layout_list_container, "field 'mFlContainer'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.viewLeftIcon = view;
        // Shares activity.click with the publish button; the passed view is the only thing that
        // tells the two apart.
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
        SecondArticleCommentsActivity activity = this.target;
        // A null target means unbind already ran; the second call throws instead of clearing
        // twice.
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            activity.mEtCommentContent = null;
            activity.mBtPublish = null;
            activity.mFlContainer = null;
            // The listeners capture the activity, so they are removed before the references are
            // dropped and the base binding is released.
            this.viewPublish.setOnClickListener(null);
            this.viewPublish = null;
            this.viewLeftIcon.setOnClickListener(null);
            this.viewLeftIcon = null;
            super.unbind();
        }
    }
}
