/*
 * Binds a PrivateMessageActivity's views and click handlers on top of what its parent binding
 * class binds, then releases them in unbind. The constructor lets the superclass bind first, then
 * looks up four typed views, stores them directly in the activity's fields, and wires two icons to
 * the activity's click method. unbind clears those fields and listeners before handing off to the
 * superclass, and it works only once per binding.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseMsgRecyclerViewActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;

import androidx.annotation.UiThread;

public class PrivateMessageActivity_ViewBinding extends BaseMsgRecyclerViewActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity. It is nulled in unbind, which is how a repeated
     * unbind is detected.
     */
    private PrivateMessageActivity boundActivity;
    private View leftIconView;
    private View iconView;

    @UiThread
    public PrivateMessageActivity_ViewBinding(PrivateMessageActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this( target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        PrivateMessageActivity target = this.boundActivity;
        if (target != null) {
            this.boundActivity = null;
            target.mCoordinatorLayout = null;
            target.mTvTitle = null;
            target.mRview = null;
            target.mTb = null;
            this.leftIconView.setOnClickListener(null);
            this.leftIconView = null;
            this.iconView.setOnClickListener(null);
            this.iconView = null;
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    @UiThread
    public PrivateMessageActivity_ViewBinding(final PrivateMessageActivity target, View source) {
        // Java runs the superclass binding first. unbind reverses this order by clearing this
        // class's bindings before calling super.unbind.
        super( target, source);
        this.boundActivity = target;
        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the given class. The error message names the field.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRview'", RecyclerView.class);
        target.mTb = Utils.findRequiredViewAsType(source, R.id.nav_multiply_title_bar, "field 'mTb'", MultiplyTitleBar.class);
        View view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.leftIconView = view;
        // Both icons call the same click method and pass the tapped view, so the activity receives
        // which of the two was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_icon, "method 'click'");
        this.iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }
}
