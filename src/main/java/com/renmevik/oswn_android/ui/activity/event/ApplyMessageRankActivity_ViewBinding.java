/*
 * Binds ApplyMessageRankActivity's list view from a root view and sends clicks on its back icon
 * and confirm text to the activity's click method. Without an explicit root it uses the window's
 * decor view. unbind clears the list field and both listeners and may run once; a later call
 * throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ApplyMessageRankActivity_ViewBinding implements Unbinder {
    private ApplyMessageRankActivity target;

    private View view2131297118;
    private View view2131298780;

    @UiThread
    public ApplyMessageRankActivity_ViewBinding(ApplyMessageRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyMessageRankActivity_ViewBinding(final ApplyMessageRankActivity target, View source) {
        this.target = target;

        View view;
        // Throws if rv_rank is missing from the root or is not a RecyclerView.
        target.mRvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        view2131297118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
        view2131298780 = view;
        // Debouncing drops repeated clicks until the current one is handled, so one double tap
        // cannot post the sorted list twice.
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
        ApplyMessageRankActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRank = null;

        view2131297118.setOnClickListener(null);
        view2131297118 = null;
        view2131298780.setOnClickListener(null);
        view2131298780 = null;
    }
}
