/*
 * Binds the article type picker: its RecyclerView and right-hand title become activity fields, and
 * taps on the right title and on the left icon go to activity.click with the tapped view. It
 * implements Unbinder directly, with no base binding to chain to. The constructor keeps both
 * clickable views so that unbind can detach their listeners. unbind can run only once; it nulls
 * target, clears both fields and removes both listeners.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SelectTypeForArticleActivity_ViewBinding implements Unbinder
{
    private SelectTypeForArticleActivity target;
    
    private View viewLeftIcon;
    
    private View viewRightTitle;
    
    @UiThread
    public SelectTypeForArticleActivity_ViewBinding(SelectTypeForArticleActivity activity)
    {
        // The decor view is the search root, so the content view must already be set or the
        // required lookups throw.
        this(activity, activity.getWindow()
                .getDecorView());
    }
    
    @UiThread
    public SelectTypeForArticleActivity_ViewBinding(final SelectTypeForArticleActivity activity, View source)
    {
        this.target = activity;
        // Only the reference is bound here; this class attaches no adapter or listener to the
        // list.
        activity.mRvProfessionType = Utils.findRequiredViewAsType(source, R.id.rv_profession_type, "field 'mRvProfessionType'", RecyclerView.class);


        // The right title is both a field and a click target, so it is looked up once and then
        // cast with Utils.castView.
        View v = Utils.findRequiredView (source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        activity.mTvRightTitle = Utils.castView(v,R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        this.viewRightTitle = v;

        v.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                activity.click(clicked);
            }
        });
        // The left icon gets no activity field; viewLeftIcon is its only reference, kept so unbind
        // can clear its listener.
        View view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                activity.click(clicked);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        SelectTypeForArticleActivity activity = this.target;
        // A null target means the bindings were already cleared, so a repeated call throws.
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            activity.mRvProfessionType = null;
            activity.mTvRightTitle = null;
            // Removing the listeners drops their captured reference to the activity before the
            // view references are nulled.
            this.viewRightTitle.setOnClickListener(null);
            this.viewRightTitle = null;
            this.viewLeftIcon.setOnClickListener(null);
            this.viewLeftIcon = null;
        }
    }
}
