/*
 * Binds HomeMyContentFragment's views by id into its fields and routes taps on both role buttons
 * to its onClick. The constructor does all the lookups and listener wiring; unbind reverses them
 * and can run only once.
 */
package com.renmevik.oswn_android.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeMyContentFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a second unbind then finds null and throws.
     */
    private HomeMyContentFragment target;

    /**
     * Kept, together with actorButtonView, so unbind can remove the click listeners it set.
     */
    private View adminButtonView;

    private View actorButtonView;

    /**
     * Each required lookup throws, naming the field, if the id is missing from source or the view
     * has the wrong type.
     */
    @UiThread
    public HomeMyContentFragment_ViewBinding(HomeMyContentFragment target, View source) {
        this.target = target;

        target.mTbHomeNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTbHomeNav'", SlidingTabLayout.class);
        target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
        target.mAdminAndActorTop = Utils.findRequiredViewAsType(source, R.id.ll_admin_actor, "field 'mAdminAndActorTop'", LinearLayout.class);

        View view;
        // The same view is used both for the mHomeAdmin field and for the listener.
        view = Utils.findRequiredView(source, R.id.but_home_admin, "field 'mHomeAdmin' and method 'onClick'");
        target.mHomeAdmin = Utils.castView(view, R.id.but_home_admin, "field 'mHomeAdmin'", Button.class);
        adminButtonView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.but_home_actor, "field 'mHomeActor' and method 'onClick'");
        target.mHomeActor = Utils.castView(view, R.id.but_home_actor, "field 'mHomeActor'", Button.class);
        actorButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeMyContentFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbHomeNav = null;
        target.mLlTitleBar = null;
        target.mVpContent = null;
        target.mAdminAndActorTop = null;
        target.mHomeAdmin = null;
        target.mHomeActor = null;

        // Removing the listeners stops them from holding a reference to the target after
        // unbinding.
        adminButtonView.setOnClickListener(null);
        adminButtonView = null;

        actorButtonView.setOnClickListener(null);
        actorButtonView = null;
    }
}
