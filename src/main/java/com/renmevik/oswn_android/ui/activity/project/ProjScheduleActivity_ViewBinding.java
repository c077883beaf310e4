/*
 * Connects the back icon of ProjScheduleActivity to its click handler and later disconnects it.
 * The two-argument constructor finds iv_left_icon under the given root and sets a debouncing
 * listener that forwards the tapped view to click(View). unbind may run once; it drops the
 * activity reference and removes the listener.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

/**
 * Description:操作Activity内控件注解（view->method）
 */
public class ProjScheduleActivity_ViewBinding implements Unbinder {
    private ProjScheduleActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View view1;

    @UiThread
    public ProjScheduleActivity_ViewBinding(ProjScheduleActivity target) {
        // Uses the window's decor view as root, so the icon is searched for in the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjScheduleActivity_ViewBinding(final ProjScheduleActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws instead of touching view1, which the first call already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view1.setOnClickListener(null);
        view1 = null;
    }
}
