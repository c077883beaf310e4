/*
 * Wires CreateStandardGroupImgActivity's back icon and right title views to its onClick, on top of
 * the bindings the base recycler activity binds. Both views are looked up as required, and each
 * gets a DebouncingOnClickListener. unbind detaches both listeners, drops the view references,
 * then lets the base binding clear its own state.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class CreateStandardGroupImgActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    /**
     * Null once unbind has run; a second unbind uses this to throw.
     */
    private CreateStandardGroupImgActivity target;

    private View leftIconView;

    private View rightTitleView;

    @UiThread
    public CreateStandardGroupImgActivity_ViewBinding(CreateStandardGroupImgActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateStandardGroupImgActivity_ViewBinding(final CreateStandardGroupImgActivity target,
                                                      View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the text names the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        leftIconView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners stops the views from keeping the activity reachable through the
        // anonymous classes.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;

        super.unbind();
    }
}
