/*
 * Binds SingleSelectActivity's ListView field by id, searching the decor view unless a root view
 * is given, and clears it in unbind, which throws IllegalStateException if called a second time.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SingleSelectActivity_ViewBinding implements Unbinder {
    private SingleSelectActivity target;

    @UiThread
    public SingleSelectActivity_ViewBinding(SingleSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleSelectActivity_ViewBinding(SingleSelectActivity target, View source) {
        this.target = target;

        // Throws if lv_single_list is missing from the layout or is not a ListView.
        target.mLvSingleList = Utils.findRequiredViewAsType(source, R.id.lv_single_list, "field 'mLvSingleList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvSingleList = null;

    }
}
