/*
 * Connects SelectEventGroupTypeActivity's fields and click handler to views found in the
 * activity's window, and later disconnects them. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. It stores the five ImageViews in the target's
 * fields and routes clicks from six views to target.click through debouncing listeners. It also
 * keeps its own references to those six views so unbind can remove their listeners. unbind works
 * once: a second call finds target null and throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SelectEventGroupTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already released.
     */
    private SelectEventGroupTypeActivity target;

    /**
     * These are kept only so unbind can detach their listeners, including the views that have no
     * field in the activity.
     */
    private View viewLeftIcon;
    private View viewDropMode1;
    private View viewDropMode2;
    private View viewRlTileMode;
    private View viewRlDropMode;
    private View viewTileMode;

    @UiThread
    public SelectEventGroupTypeActivity_ViewBinding(SelectEventGroupTypeActivity target) {
        // Uses the window's decor view as the search root, so any id in the whole activity window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectEventGroupTypeActivity_ViewBinding(final SelectEventGroupTypeActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view: find it, cast it into a field if it has
        // one, remember it, then give it a listener.
        View view;
        target.mIvSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select_1, "field 'mIvSelect1'", ImageView.class);
        target.mIvSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select_2, "field 'mIvSelect2'", ImageView.class);
        // iv_tile_mode is both a field and a click source, so it is found as a plain View and then
        // cast. The description text only appears in the error thrown when the lookup fails.
        view = Utils.findRequiredView(source, R.id.iv_tile_mode, "field 'mIvTileMode1' and method 'click'");
        target.mIvTileMode1 = Utils.castView(view, R.id.iv_tile_mode, "field 'mIvTileMode1'", ImageView.class);
        viewTileMode = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap on a row cannot
        // post the mode twice or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_drop_mode_1, "field 'mIvDropMode1' and method 'click'");
        target.mIvDropMode1 = Utils.castView(view, R.id.iv_drop_mode_1, "field 'mIvDropMode1'", ImageView.class);
        viewDropMode1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_drop_mode_2, "field 'mIvDropMode2' and method 'click'");
        target.mIvDropMode2 = Utils.castView(view, R.id.iv_drop_mode_2, "field 'mIvDropMode2'", ImageView.class);
        viewDropMode2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The two rows and the back icon have no field; they are bound only for the click handler.
        view = Utils.findRequiredView(source, R.id.rl_tile_mode, "method 'click'");
        viewRlTileMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_drop_mode, "method 'click'");
        viewRlDropMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewLeftIcon = view;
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
        // Copying to a local lets the field be cleared at once while the old target's fields are
        // still nulled below.
        SelectEventGroupTypeActivity target = this.target;
        // A second call throws here rather than reaching the view references that were already set
        // to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvSelect1 = null;
        target.mIvSelect2 = null;
        target.mIvTileMode1 = null;
        target.mIvDropMode1 = null;
        target.mIvDropMode2 = null;

        // Removing each listener drops its reference to the activity, so these views no longer
        // call into it.
        viewTileMode.setOnClickListener(null);
        viewTileMode = null;
        viewDropMode1.setOnClickListener(null);
        viewDropMode1 = null;
        viewDropMode2.setOnClickListener(null);
        viewDropMode2 = null;
        viewRlTileMode.setOnClickListener(null);
        viewRlTileMode = null;
        viewRlDropMode.setOnClickListener(null);
        viewRlDropMode = null;
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
    }
}
