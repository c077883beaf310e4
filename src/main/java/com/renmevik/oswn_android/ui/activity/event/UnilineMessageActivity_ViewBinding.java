/*
 * Butter Knife binding for UnilineMessageActivity. The constructor finds the title and hint inputs
 * and the right title under the given root view, assigns them to the activity's fields, and sends
 * clicks on the right title and the left icon to the activity's click method. unbind clears the
 * fields and listeners, and a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UnilineMessageActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which makes a repeated unbind detectable.
     */
    private UnilineMessageActivity target;

    private View rightTitleView;

    private View leftIconView;

    @UiThread
    public UnilineMessageActivity_ViewBinding(UnilineMessageActivity target) {
        // Looks up every view under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnilineMessageActivity_ViewBinding(final UnilineMessageActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredViewAsType throw an exception that names the field, so
        // the layout must contain every bound view.
        target.mEtNuilineTitle = Utils.findRequiredViewAsType(source, R.id.et_nuiline_title, "field 'mEtNuilineTitle'", EditText.class);
        target.mEtNuilineHint = Utils.findRequiredViewAsType(source, R.id.et_nuiline_hint, "field 'mEtNuilineHint'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        rightTitleView = view;
        // The debouncing listener ignores repeated clicks in quick succession before calling
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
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
        UnilineMessageActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail rather than repeat the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNuilineTitle = null;
        target.mEtNuilineHint = null;
        target.mTvRightTitle = null;

        rightTitleView.setOnClickListener(null);
        rightTitleView = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
