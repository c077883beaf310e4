/*
 * Connects the back icon of a MyBookMarkActivity layout to the activity's click method and undoes
 * that link on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one stores the target, finds the icon and attaches a debouncing listener.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * 书签
 */
public class MyBookMarkActivity_ViewBinding implements Unbinder {

    private MyBookMarkActivity target;

    private View leftIconView;

    @UiThread
    public MyBookMarkActivity_ViewBinding(MyBookMarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBookMarkActivity_ViewBinding(final MyBookMarkActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the icon is not inside source, and this description string
        // names the binding in that error.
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
        MyBookMarkActivity target = this.target;
        // The first unbind nulls target, so any later unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
