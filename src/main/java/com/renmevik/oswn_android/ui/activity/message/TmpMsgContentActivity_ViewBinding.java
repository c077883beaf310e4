/*
 * Binds the five text views of the message-detail screen into the activity's fields and wires its
 * left icon to the close click. unbind nulls those fields, removes the listener, and throws if
 * called again.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TmpMsgContentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind. A null value marks the binding as already released.
     */
    private TmpMsgContentActivity boundActivity;
    private View leftIconView;

    @UiThread
    public TmpMsgContentActivity_ViewBinding(TmpMsgContentActivity target) {
        // The decor view covers the whole window, so every id below is searched across the full
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        TmpMsgContentActivity target = this.boundActivity;
        if (target != null) {
            this.boundActivity = null;
            target.mTvName = null;
            target.mTvCreateTime = null;
            target.mTvTitle = null;
            target.mTvContent = null;
            target.mTitle = null;
            // Removing the listener stops a later tap from calling into the activity after its
            // fields were nulled above.
            this.leftIconView.setOnClickListener(null);
            this.leftIconView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    @UiThread
    public TmpMsgContentActivity_ViewBinding(final TmpMsgContentActivity target, View source) {
        this.boundActivity = target;
        // Each lookup throws if the id is absent or the view is not a TextView, naming the field
        // in the error. A layout missing any of these views therefore fails at bind time rather
        // than when the reply arrives.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvName'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_letter_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_letter_content, "field 'mTvContent'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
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
