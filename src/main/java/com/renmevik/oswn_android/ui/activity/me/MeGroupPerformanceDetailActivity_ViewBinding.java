/*
 * Wires views to MeGroupPerformanceDetailActivity. It looks up tv_title into mTitle and routes
 * iv_left_icon clicks to the activity's click method through a debouncing listener. unbind clears
 * the field and the listener, then runs the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MeGroupPerformanceDetailActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {

    private MeGroupPerformanceDetailActivity target;
    private View leftIconView;

    @UiThread
    public MeGroupPerformanceDetailActivity_ViewBinding(MeGroupPerformanceDetailActivity target) {
        // The single-argument form uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        MeGroupPerformanceDetailActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // listener.
        leftIconView.setOnClickListener(null);
        leftIconView = null;

        super.unbind();
    }

    @UiThread
    public MeGroupPerformanceDetailActivity_ViewBinding(MeGroupPerformanceDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if tv_title is missing or is not a TextView.
        target.mTitle=  Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }
}
