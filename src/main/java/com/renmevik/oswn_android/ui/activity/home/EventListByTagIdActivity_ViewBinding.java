/*
 * Binds EventListByTagIdActivity's title views on top of what the base recycler binding sets up,
 * and routes clicks on the sort label, back icon and search icon to the activity's click method.
 * The constructor runs the base binding first. unbind clears this class's fields and listeners
 * before handing over to the base unbind, so the two layers are torn down in the opposite order to
 * setup.
 */
package com.renmevik.oswn_android.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class EventListByTagIdActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {

    private EventListByTagIdActivity target;

    private View mSortClickView;
    private View mBackClickView;
    private View mSearchClickView;

    @UiThread
    public EventListByTagIdActivity_ViewBinding(EventListByTagIdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventListByTagIdActivity_ViewBinding(EventListByTagIdActivity target, View source) {
        // The base class binds its views first, from the same root.
        super(target, source);
        this.target = target;

        target.mTvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvLeftTitle'", TextView.class);
        View view;
        // tv_sort is both a field and a click target, so one lookup serves both, and castView then
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_sort, "field 'mTvRightTitle'", TextView.class);
        mSortClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitleBar'", LinearLayout.class);

        // iv_back and iv_search_icon have no fields; they are found only to attach listeners, and
        // a missing view fails at binding time.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        mBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_search_icon, "method 'click'");
        mSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EventListByTagIdActivity target = this.target;
        if (target == null) {
            // A repeated unbind throws here, before super.unbind is reached.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvLeftTitle = null;
        target.mTvRightTitle = null;
        target.mLlTitleBar = null;

        mSortClickView.setOnClickListener(null);
        mSortClickView = null;
        mBackClickView.setOnClickListener(null);
        mBackClickView = null;
        mSearchClickView.setOnClickListener(null);
        mSearchClickView = null;

        // Called last, so the base bindings are cleared only after this class's own.
        super.unbind();
    }
}
