/*
 * Wires NoticeMsgListActivity's back icon to its click method, on top of the bindings made by the
 * base recycler-view binding. The constructor finds the view and attaches a listener, and unbind()
 * detaches it and clears both references.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class NoticeMsgListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private NoticeMsgListActivity target;

    private View clickView ;

    @UiThread
    public NoticeMsgListActivity_ViewBinding(NoticeMsgListActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // A second unbind() call throws, because target is already null by then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
        super.unbind();
    }

    @UiThread
    public NoticeMsgListActivity_ViewBinding(final NoticeMsgListActivity activity, View source) {
        super(activity, source);
        this.target = activity;
        View view;
        // findRequiredView throws if the layout has no iv_left_icon, and the message names the
        // method being bound.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.clickView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach activity.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });
    }
}
