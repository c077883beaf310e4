/*
 * Connects the to-do screen's left icon to its click method and disconnects it on unbind. No view
 * fields are assigned.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TodoMsgActivity_ViewBinding implements Unbinder {

    private TodoMsgActivity boundActivity;
    private View leftIconView;

    @UiThread
    public TodoMsgActivity_ViewBinding(TodoMsgActivity activity) {
        // Delegates with the decor view as the search root, which covers the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works once. The cleared activity reference makes a second call throw.
        if (this.boundActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundActivity = null;
            this.leftIconView.setOnClickListener(null);
            this.leftIconView = null;
        }
    }

    @UiThread
    public TodoMsgActivity_ViewBinding(final TodoMsgActivity target, View source) {
        this.boundActivity = target;
        // Throws if no view has this id, so the layout in use must contain the left icon.
        View view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

}
