/*
 * Wires SelectEventThumbNewActivity to its window. The title bar and both recycler views are
 * looked up by id into the activity's fields. The back icon and the confirm text forward clicks to
 * onClick through debouncing listeners. The constructor fails if a required view is missing or has
 * the wrong type. unbind clears the fields and listeners once and throws on a second call.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SelectEventThumbNewActivity_ViewBinding implements Unbinder {
    private SelectEventThumbNewActivity target;

    /**
     * Referenced only so unbind can detach their listeners; neither view has a field in the
     * activity.
     */
    private View viewLeftIcon;
    private View viewRightTitle;

    @UiThread
    public SelectEventThumbNewActivity_ViewBinding(SelectEventThumbNewActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectEventThumbNewActivity_ViewBinding(final SelectEventThumbNewActivity target, View source) {
        this.target = target;

        View view;
        target.rlTopTitle1 = Utils.findRequiredViewAsType(source, R.id.rl_top_title1, "field 'rlTopTitle1'", RelativeLayout.class);
        target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'recyclerViewLeft'", RecyclerView.class);
        target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recyclerViewRight'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        viewLeftIcon = view;
        // Rapid repeat taps are suppressed, so a double tap on confirm cannot post the image
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectEventThumbNewActivity target = this.target;
        // A second unbind throws here instead of reaching the cleared view references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rlTopTitle1 = null;
        target.recyclerViewLeft = null;
        target.recyclerViewRight = null;

        // Clearing the listeners drops the views' references to the activity.
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
    }
}
