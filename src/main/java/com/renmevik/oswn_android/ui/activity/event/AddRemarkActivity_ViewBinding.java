/*
 * Binds AddRemarkActivity's title, description and confirm views from a root view and routes
 * clicks on the confirm and back views to the activity's click method. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and detaches
 * both listeners, and it works once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AddRemarkActivity_ViewBinding implements Unbinder {
    private AddRemarkActivity target;

    private View view2131298780;
    private View view2131297118;

    @UiThread
    public AddRemarkActivity_ViewBinding(AddRemarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRemarkActivity_ViewBinding(final AddRemarkActivity target, View source) {
        this.target = target;

        View view;
        target.mEtNuilineTitle = Utils.findRequiredViewAsType(source, R.id.et_nuiline_title, "field 'mEtNuilineTitle'", TextView.class);
        target.mEtNuilineHint = Utils.findRequiredViewAsType(source, R.id.et_nuiline_hint, "field 'mEtNuilineHint'", EditText.class);
        // One lookup of tv_right_title serves both the field and the click listener;
        // findRequiredView throws if the id is absent from the root.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        view2131298780 = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a double tap cannot post the result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The back icon gets only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        view2131297118 = view;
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
        AddRemarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNuilineTitle = null;
        target.mEtNuilineHint = null;
        target.mTvRightTitle = null;

        // Removing the listeners drops their references to the activity.
        view2131298780.setOnClickListener(null);
        view2131298780 = null;
        view2131297118.setOnClickListener(null);
        view2131297118 = null;
    }
}
