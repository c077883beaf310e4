/*
 * Binds FunctionConfigActivity's four ToggleButton fields by id and routes taps on the left icon
 * to click(). unbind clears the fields and detaches the listener, and it may be called only once.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class FunctionConfigActivity_ViewBinding implements Unbinder {
    private FunctionConfigActivity target;

    private View leftIconView;

    @UiThread
    public FunctionConfigActivity_ViewBinding(FunctionConfigActivity target) {
        // Uses the decor view as the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FunctionConfigActivity_ViewBinding(final FunctionConfigActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not a ToggleButton, throws with the quoted field name.
        target.mTbOpt1 = Utils.findRequiredViewAsType(source, R.id.tb_opt_01, "field 'mTbOpt1'", ToggleButton.class);
        target.mTbOpt2 = Utils.findRequiredViewAsType(source, R.id.tb_opt_02, "field 'mTbOpt2'", ToggleButton.class);
        target.mTbOpt3 = Utils.findRequiredViewAsType(source, R.id.tb_opt_03, "field 'mTbOpt3'", ToggleButton.class);
        target.mTbOpt4 = Utils.findRequiredViewAsType(source, R.id.tb_opt_04, "field 'mTbOpt4'", ToggleButton.class);

        leftIconView = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        // The listener is debounced, so a quick double tap reaches click() and finish only once.
        leftIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionConfigActivity target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbOpt1 = null;
        target.mTbOpt2 = null;
        target.mTbOpt3 = null;
        target.mTbOpt4 = null;

        // Detaching the listener drops its reference to the activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
