/*
 * Wires GroupNoticeMemberActivity's views and its confirm click, and clears them again. The
 * constructor finds each required view by id under the given root, casts it and stores it in the
 * activity's package-visible fields. It then puts a listener on the confirm button that forwards
 * the click to the activity's onClick. unbind undoes all of this once, and the parent binding
 * handles the base title views.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;

public class GroupNoticeMemberActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {

    private GroupNoticeMemberActivity target;

    private View confirmButton;

    @UiThread
    public GroupNoticeMemberActivity_ViewBinding(GroupNoticeMemberActivity target) {
        // Uses the window's decor view as the root, so every bound view must be inside the
        // activity's window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupNoticeMemberActivity_ViewBinding(final GroupNoticeMemberActivity target,
                                                 View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.mTabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav,
                "field 'mTabNav'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager,
                "field 'mViewPager'", ViewPager.class);
        target.mBottomToGuide = Utils.findRequiredViewAsType(source, R.id.ll_bottom_to_guide,
                "field 'mBottomToGuide'", LinearLayout.class);

        confirmButton = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once.
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
                                             @Override
                                             public void doClick(View view) {
                                                 target.onClick(view);
                                             }
                                         }
        );
    }

    @Override
    public void unbind() {
        GroupNoticeMemberActivity target = this.target;
        // A second unbind finds target null and throws, so unbind may run only once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabNav = null;
        target.mViewPager = null;
        target.mBottomToGuide = null;

        // Removing the listener drops the listener's captured reference to the activity.
        confirmButton.setOnClickListener(null);
        confirmButton = null;

        super.unbind();
    }
}
