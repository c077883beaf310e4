/*
 * Adds a debounced click handler on the left icon of the other-article list activity, on top of
 * the base list binding, and removes it on unbind. The handler calls the activity's no-argument
 * click(), so the tapped view is not passed on. No activity fields are set here; the base binding
 * handles those.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class OtherArticleListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding
{
    private OtherArticleListActivity target;

    private View viewLeftIcon;

    @UiThread
    public OtherArticleListActivity_ViewBinding(OtherArticleListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OtherArticleListActivity_ViewBinding(final OtherArticleListActivity otherArticleListActivity, View source)
    {
        super(otherArticleListActivity, source);
        this.target = otherArticleListActivity;
        View view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                otherArticleListActivity.click();
            }
        });
    }

    @Override
    public void unbind()
    {
        // target is checked directly because this class clears no activity fields; null means
        // unbind already ran, so the second call throws.
        if (this.target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            this.viewLeftIcon.setOnClickListener(null);
            this.viewLeftIcon = null;
            // The base binding is released last, after this class's listener is gone.
            super.unbind();
        }
    }
}
