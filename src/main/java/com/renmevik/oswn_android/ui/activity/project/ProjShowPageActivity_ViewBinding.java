/*
 * Fills ProjShowPageActivity's page list field from the given root view and clears it again in
 * unbind. The one-argument constructor uses the window's decor view as root.
 * findRequiredViewAsType fails at once if lv_page_num is missing or is not a ListView, and a
 * second unbind throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

/**
 * Description:操作Activity内控件注解（view->method）
 */
public class ProjShowPageActivity_ViewBinding implements Unbinder {
    private ProjShowPageActivity target;

    @UiThread
    public ProjShowPageActivity_ViewBinding(ProjShowPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjShowPageActivity_ViewBinding(ProjShowPageActivity target, View source) {
        this.target = target;

        target.mLvPageNum = Utils.findRequiredViewAsType(source, R.id.lv_page_num, "field 'mLvPageNum'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the list field can still be cleared after this.target is set to
        // null.
        ProjShowPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvPageNum = null;
    }
}
