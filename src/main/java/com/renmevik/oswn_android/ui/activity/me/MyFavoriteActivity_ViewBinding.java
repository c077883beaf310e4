/*
 * Wires the back icon of MyFavoriteActivity to its click method and removes that wiring on unbind.
 * Without a source view, the decor view of the activity's window is searched. The listener is
 * Butter Knife's debouncing one, so rapid repeated taps reach click only once.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyFavoriteActivity_ViewBinding implements Unbinder {

    private MyFavoriteActivity target;

    private View leftIconView;

    @UiThread
    public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFavoriteActivity_ViewBinding(final MyFavoriteActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyFavoriteActivity target = this.target;
        // Because the first unbind nulls target, a second unbind throws here and does not clear
        // the listener twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
