/*
 * Looks up four required views in the activity's hierarchy and stores them in its fields; no
 * listeners are attached, so unbind only nulls those fields.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ProjEditDetailActivity_ViewBinding implements Unbinder {
    private ProjEditDetailActivity target;

    @UiThread
    public ProjEditDetailActivity_ViewBinding(ProjEditDetailActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjEditDetailActivity_ViewBinding(ProjEditDetailActivity target, View source) {
        this.target = target;


        target.mLlOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'mLlOperate'", LinearLayout.class);
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
        target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
        // view_line is stored as a plain View, so no type check is made.
        target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjEditDetailActivity target = this.target;
        // Clearing twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.mLlOperate = null;


        target.mLlAdd = null;


        target.mLlEdit = null;


        target.mLine = null;
    }
}
