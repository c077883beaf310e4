/*
 * Binds EventEditNoticeActivity's views: the constructor finds the right title and left icon in
 * the source view, stores the title in mTvRightTitle and sends both clicks through debouncing
 * listeners to the activity's click method. unbind clears the target, the field and both
 * listeners; a second call throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventEditNoticeActivity_ViewBinding implements Unbinder {
    private EventEditNoticeActivity target;

    private View rightTitleView;
    private View leftIconView;

    @UiThread
    public EventEditNoticeActivity_ViewBinding(EventEditNoticeActivity target) {
        // Uses the window's decor view as the lookup root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventEditNoticeActivity_ViewBinding(final EventEditNoticeActivity target, View source) {
        this.target = target;

        // findRequiredView fails with this description if the id is missing from the layout.
        rightTitleView = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(rightTitleView, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        rightTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        leftIconView = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventEditNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what lets a repeated unbind be detected above.
        this.target = null;

        target.mTvRightTitle = null;

        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
