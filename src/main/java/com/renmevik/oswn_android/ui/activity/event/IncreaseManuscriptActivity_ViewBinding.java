/*
 * Connects IncreaseManuscriptActivity's annotated fields and click method to views found under a
 * source view. Fields are looked up by id with a type check. The add-option row and the confirm
 * title are both stored in fields and wired to click, while the back icon only gets the click.
 * Every listener is debounced, and each clicked view is also kept here so unbind can detach it.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class IncreaseManuscriptActivity_ViewBinding implements Unbinder {
    private IncreaseManuscriptActivity target;

    @UiThread
    public IncreaseManuscriptActivity_ViewBinding(IncreaseManuscriptActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncreaseManuscriptActivity_ViewBinding(final IncreaseManuscriptActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or the view has another type, and the
        // message names the field.
        target.mSvIncrease = Utils.findRequiredViewAsType(source, R.id.sv_increase, "field 'mSvIncrease'", ScrollView.class);
        target.mEtManuscriptTitle = Utils.findRequiredViewAsType(source, R.id.et_manuscript_title, "field 'mEtManuscriptTitle'", EditText.class);
        target.mEtManuscriptHint = Utils.findRequiredViewAsType(source, R.id.et_manuscript_hint, "field 'mEtManuscriptHint'", EditText.class);
        target.mLayAddManuscript = Utils.findRequiredViewAsType(source, R.id.lay_add_manuscript, "field 'mLayAddManuscript'", LinearLayout.class);
        // One lookup serves both the field cast and the listener.
        view = Utils.findRequiredView(source, R.id.lay_add_option, "field 'mLayAddOption' and method 'click'");
        target.mLayAddOption = Utils.castView(view, R.id.lay_add_option, "field 'mLayAddOption'", LinearLayout.class);
        this.addOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        this.rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled. A second call throws instead.
        IncreaseManuscriptActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSvIncrease = null;
        target.mEtManuscriptTitle = null;
        target.mEtManuscriptHint = null;
        target.mLayAddManuscript = null;
        target.mLayAddOption = null;
        target.mTvRightTitle = null;

        // Listeners are removed before the view references are dropped, since the views still hold
        // them.
        this.addOptionView.setOnClickListener(null);
        this.addOptionView = null;
        this.rightTitleView.setOnClickListener(null);
        this.rightTitleView = null;
        this.leftIconView.setOnClickListener(null);
        this.leftIconView = null;
    }

    private View addOptionView;
    private View rightTitleView;
    private View leftIconView;
}
