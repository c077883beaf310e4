/*
 * Connects the left icon in the activity's view tree to the activity's click() through a debounced
 * listener, keeping the view so unbind can detach the listener and drop both references.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ProjContributionActivity_ViewBinding implements Unbinder {
    private ProjContributionActivity target;

    private View leftIconView;

    @UiThread
    public ProjContributionActivity_ViewBinding(ProjContributionActivity target) {
        // Uses the window's decor view as the search root, so the whole activity hierarchy is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjContributionActivity_ViewBinding(final ProjContributionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if iv_left_icon is not in the hierarchy; the text only names what needed the
        // view, for the error message.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjContributionActivity target = this.target;
        // A binding can be cleared once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        leftIconView.setOnClickListener(null);
        leftIconView = null;

    }
}
