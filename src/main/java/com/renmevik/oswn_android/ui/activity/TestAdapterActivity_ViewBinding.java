/*
 * Binds TestAdapterActivity's GridView field by id, searching the decor view unless a root view is
 * given, and clears it in unbind; a second unbind throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class TestAdapterActivity_ViewBinding implements Unbinder {
    private TestAdapterActivity target;

    @UiThread
    public TestAdapterActivity_ViewBinding(TestAdapterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestAdapterActivity_ViewBinding(TestAdapterActivity target, View source) {
        this.target = target;

        // Throws if gv_data is missing from the layout or is not a GridView.
        target.mGvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'mGvData'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestAdapterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGvData = null;

    }
}
