/*
 * Connects GroupShellOrderSearchActivity's search field and gives the left icon a debounced click
 * listener that calls its onClick, on top of the base recycler binding. unbind reverses both and
 * may run only once.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupShellOrderSearchActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private GroupShellOrderSearchActivity target;

    /**
     * Kept only so unbind can detach the listener, since the activity has no field for this icon.
     */
    private View viewLeftIcon;

    @UiThread
    public GroupShellOrderSearchActivity_ViewBinding(GroupShellOrderSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupShellOrderSearchActivity_ViewBinding(GroupShellOrderSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditSearch'", EditText.class);
        View view;
        // The lookup throws if iv_left_icon is missing from the source view.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupShellOrderSearchActivity target = this.target;
        // A second call throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditSearch = null;

        // The listener is removed and the reference dropped before the base binding cleans up.
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;

        super.unbind();
    }
}
