/*
 * Binds GetScoreActivity's two text fields and sends taps on both the store button and the close
 * icon to the same click(View), which tells them apart by view id. unbind undoes this and works
 * only once.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GetScoreActivity_ViewBinding implements Unbinder {
    private GetScoreActivity target;

    private View closeView;
    private View goStoreView;

    @UiThread
    public GetScoreActivity_ViewBinding(GetScoreActivity target) {
        // Looks up views from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetScoreActivity_ViewBinding(final GetScoreActivity target, View source) {
        this.target = target;

        target.mTvAnimScore = Utils.findRequiredViewAsType(source, R.id.tv_anim_score, "field 'mTvAnimScore'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);

        // Both listeners pass the tapped view on, because click needs its id to choose between
        // finishing and requesting the store address.
        goStoreView = Utils.findRequiredView(source, R.id.tv_go_store, "method 'click'");
        goStoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetScoreActivity target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAnimScore = null;
        target.mTvScore = null;

        // Both listeners are detached so that neither keeps the activity reachable.
        goStoreView.setOnClickListener(null);
        goStoreView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
