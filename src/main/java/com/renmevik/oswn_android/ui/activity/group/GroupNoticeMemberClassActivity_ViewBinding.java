/*
 * Binds GroupNoticeMemberClassActivity's tab strip, pager and bottom bar by id, and sends
 * confirm-button clicks to its onClick. The constructor finds and casts each view under the root
 * and installs the listener. unbind clears the fields and the listener once, and the parent
 * binding handles the shared title views.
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

public class GroupNoticeMemberClassActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {

    private GroupNoticeMemberClassActivity target;

    private View confirmButton;

    @UiThread
    public GroupNoticeMemberClassActivity_ViewBinding(GroupNoticeMemberClassActivity target) {
        // Takes the window's decor view as the root, so all views are looked up in the activity's
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupNoticeMemberClassActivity_ViewBinding(final GroupNoticeMemberClassActivity target,
                                                      View source) {
        super(target, source);
        this.target = target;

        // A missing id or wrong view type throws, and the quoted field name appears in the error
        // message.
        target.mTabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav,
                "field 'mTabNav'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager,
                "field 'mViewPager'", ViewPager.class);
        target.mBottomToGuide = Utils.findRequiredViewAsType(source, R.id.ll_bottom_to_guide,
                "field 'mBottomToGuide'", LinearLayout.class);

        confirmButton = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        // The debouncing listener discards repeat clicks until it re-enables on the main thread,
        // so fast taps call onClick once.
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
        GroupNoticeMemberClassActivity target = this.target;
        // Calling unbind a second time throws, because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabNav = null;
        target.mViewPager = null;
        target.mBottomToGuide = null;

        // Clearing the listener releases the captured activity reference held by the button.
        confirmButton.setOnClickListener(null);
        confirmButton = null;

        super.unbind();
    }
}
