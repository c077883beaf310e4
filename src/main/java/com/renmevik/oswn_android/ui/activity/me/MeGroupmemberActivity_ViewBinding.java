/*
 * Wires views to MeGroupmemberActivity. It fills the header, tab and underline fields and sends
 * clicks on the two sort tabs and the back icon to the activity's click method through debouncing
 * listeners. unbind nulls each field, detaches every listener and then runs the base unbind, which
 * requires the constructor to have run first.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MeGroupmemberActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {

    private MeGroupmemberActivity target;
    private View timeLayoutView;
    private View marketLayoutView;
    private View leftIconView;

    @UiThread
    public MeGroupmemberActivity_ViewBinding(MeGroupmemberActivity target) {
        // The single-argument form binds against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        MeGroupmemberActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws, because target is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_performance_header_layout = null;
        target.ll_performance_time_layout = null;
        target.view_performance_time = null;

        target.ll_performance_market_layout = null;
        target.view_performance_xiaoshou = null;

        // Each listener is detached so the views stop referencing the activity through the
        // anonymous listeners.
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;

        marketLayoutView.setOnClickListener(null);
        marketLayoutView = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;

        super.unbind();
    }

    @UiThread
    public MeGroupmemberActivity_ViewBinding(MeGroupmemberActivity target, View view) {
        super(target, view);
        this.target = target;

        target.ll_performance_header_layout = Utils.findRequiredViewAsType(view, R.id.ll_performance_header_layout, "field 'll_performance_header_layout'", LinearLayout.class);
        View timeView;
        // The time tab is both a field and a click target: it is found once, cast to LinearLayout,
        // and kept for unbind.
        timeView = Utils.findRequiredView(view, R.id.ll_performance_time_layout, "field 'll_performance_time_layout' and method 'click'");
        target.ll_performance_time_layout = Utils.castView(timeView, R.id.ll_performance_time_layout, "field 'll_performance_time_layout'", LinearLayout.class);
        timeLayoutView = timeView;
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The underline is kept as a plain View, so no cast is needed.
        target.view_performance_time = Utils.findRequiredView(view, R.id.view_performance_time, "field 'view_performance_time'");


        View marketView;
        marketView = Utils.findRequiredView(view, R.id.ll_performance_market_layout, "field 'll_performance_market_layout' and method 'click'");
        // The cast throws if the market tab is not a LinearLayout.
        target.ll_performance_market_layout = Utils.castView(marketView, R.id.ll_performance_market_layout, "field 'll_performance_market_layout'", LinearLayout.class);
        marketLayoutView = marketView;
        marketView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.view_performance_xiaoshou = Utils.findRequiredView(view, R.id.view_performance_xiaoshou, "field 'view_performance_xiaoshou'");

        View view0;
        // The back icon is bound only for clicks and is stored solely so that unbind can detach
        // its listener.
        view0 = Utils.findRequiredView(view, R.id.iv_left_icon, "method 'click'");
        leftIconView = view0;
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same click method, which tells them apart by view
                // id.
                target.click(p0);
            }
        });
    }
}
