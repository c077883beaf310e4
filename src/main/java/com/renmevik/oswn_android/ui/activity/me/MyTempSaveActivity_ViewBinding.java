/*
 * Connects the left icon view of MyTempSaveActivity to its click method and detaches it again on
 * unbind. Utils.findRequiredView fails when the id is not in the given view tree.
 * DebouncingOnClickListener drops rapid repeat taps.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class MyTempSaveActivity_ViewBinding implements Unbinder {
    private MyTempSaveActivity target;

    private View leftIconView;

    @UiThread
    public MyTempSaveActivity_ViewBinding(MyTempSaveActivity target) {
        // Without an explicit root, the search covers the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTempSaveActivity_ViewBinding(final MyTempSaveActivity target, View source) {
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
        // unbind works once; after target is cleared, any further call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
