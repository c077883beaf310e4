/*
 * Binds the nickname screen's right-title text view, input field and delete icon into the
 * activity. It routes taps on the right title and the left icon to the activity's onClick, which
 * tells them apart by view id. unbind clears the three fields and both listeners, and throws on a
 * second call.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AmendGroupNameActivity_ViewBinding implements Unbinder {

    private AmendGroupNameActivity boundActivity;
    private View titleRightView;
    private View leftIconView;

    @UiThread
    public AmendGroupNameActivity_ViewBinding(AmendGroupNameActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        AmendGroupNameActivity target = this.boundActivity;
        if (target != null) {
            this.boundActivity = null;
            target.mTitleRight = null;
            target.mGroupName = null;
            target.mDeleteName = null;
            this.titleRightView.setOnClickListener(null);
            this.titleRightView = null;
            this.leftIconView.setOnClickListener(null);
            this.leftIconView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    @UiThread
    public AmendGroupNameActivity_ViewBinding(final AmendGroupNameActivity target, View source) {
        this.boundActivity = target;
        // The right title is both a field and a click target. It is found once as a plain view,
        // then cast for the field and kept as a view for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTitleRight' and method 'onClick'");
        // castView throws if the found view is not a TextView.
        target.mTitleRight = Utils.castView(view, R.id.tv_right_title, "field 'mTitleRight'", TextView.class);
        this.titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGroupName = Utils.findRequiredViewAsType(source, R.id.ed_apply_name, "field 'mGroupName'", EditText.class);
        // The delete icon gets no listener here; the activity attaches its own in initData.
        target.mDeleteName = Utils.findRequiredViewAsType(source, R.id.iv_note_name_delete, "field 'mDeleteName'", ImageView.class);
        // Reuses the local variable. The first view is already stored in titleRightView, so
        // nothing is lost.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        this.leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
