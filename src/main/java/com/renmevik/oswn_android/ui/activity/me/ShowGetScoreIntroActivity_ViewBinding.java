/*
 * Binds the close icon of ShowGetScoreIntroActivity: the constructor looks up iv_close in the
 * given view tree and routes its clicks to the activity's click method, and unbind detaches that
 * listener.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ShowGetScoreIntroActivity_ViewBinding implements Unbinder {
    private ShowGetScoreIntroActivity target;

    private View closeView;

    @UiThread
    public ShowGetScoreIntroActivity_ViewBinding(ShowGetScoreIntroActivity target) {
        // With no source view given, the lookup starts at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws, because the first one already cleared target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }

    @UiThread
    public ShowGetScoreIntroActivity_ViewBinding(final ShowGetScoreIntroActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the layout has no iv_close, so a missing close button fails
        // at bind time.
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }
}
