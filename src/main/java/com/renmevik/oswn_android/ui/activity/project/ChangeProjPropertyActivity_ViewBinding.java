/*
 * Binds ChangeProjPropertyActivity's three view fields and routes taps on the change button and
 * the left title text to its click method through debounced listeners. unbind clears the fields,
 * detaches both listeners, and throws if called a second time.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ChangeProjPropertyActivity_ViewBinding implements Unbinder {
    private ChangeProjPropertyActivity target;

    private View changePropertyView;
    private View leftTitleView;

    @UiThread
    public ChangeProjPropertyActivity_ViewBinding(ChangeProjPropertyActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeProjPropertyActivity_ViewBinding(final ChangeProjPropertyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_change_property, "field 'mBtChangeProperty' and method 'click'");
        target.mBtChangeProperty = Utils.castView(view, R.id.bt_change_property, "field 'mBtChangeProperty'", Button.class);
        changePropertyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mBtAuditing = Utils.findRequiredViewAsType(source, R.id.bt_change_property_auditing, "field 'mBtAuditing'", Button.class);
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeft'", ImageView.class);
        // The left title has no field; only its view is kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_left_title, "method 'click'");
        leftTitleView = view;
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
        ChangeProjPropertyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtChangeProperty = null;
        target.mBtAuditing = null;
        target.mIvLeft = null;

        // Removing the listeners drops the views' references to the activity.
        changePropertyView.setOnClickListener(null);
        changePropertyView = null;
        leftTitleView.setOnClickListener(null);
        leftTitleView = null;
    }
}
