/*
 * Binds FeedbackTypeActivity to its layout using ButterKnife. The constructor stores three image
 * views in the activity's fields and puts a debounced listener on four views, each passing the
 * tapped view to the activity's click method. unbind undoes all of this once, clearing the fields
 * and detaching the listeners.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FeedbackTypeActivity_ViewBinding implements Unbinder {
    private FeedbackTypeActivity target;

    /**
     * These views go to no activity field; they are kept only so unbind can detach their
     * listeners.
     */
    private View viewRlFirst;
    private View viewRlSecond;
    private View viewRlThird;
    private View viewIvLeftIcon;

    @UiThread
    public FeedbackTypeActivity_ViewBinding(FeedbackTypeActivity target) {
        // The search root is the window's decor view, so the content layout must already be set;
        // otherwise the required lookups throw IllegalStateException quoting the missing field or
        // method.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackTypeActivity_ViewBinding(final FeedbackTypeActivity target, View source) {
        this.target = target;

        View view;
        target.mIvFirst = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvFirst'", ImageView.class);
        target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvSecond'", ImageView.class);
        target.mIvThird = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'mIvThird'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_first, "method 'click'");
        viewRlFirst = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable post has run on the main thread, so a quick double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method, which can tell the views apart only
                // from the View it is handed.
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_second, "method 'click'");
        viewRlSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_third, "method 'click'");
        viewRlThird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewIvLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackTypeActivity target = this.target;
        // The target is nulled before anything else, so a second unbind fails here instead of
        // dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFirst = null;
        target.mIvSecond = null;
        target.mIvThird = null;

        // Each anonymous listener captures the activity, so a view left holding one would keep the
        // activity reachable.
        viewRlFirst.setOnClickListener(null);
        viewRlFirst = null;
        viewRlSecond.setOnClickListener(null);
        viewRlSecond = null;
        viewRlThird.setOnClickListener(null);
        viewRlThird = null;
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
    }
}
