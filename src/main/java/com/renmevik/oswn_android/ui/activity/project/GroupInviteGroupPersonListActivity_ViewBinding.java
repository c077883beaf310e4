/*
 * Connects the views in the invite screen's layout to the activity's fields and sends clicks from
 * three of them to click(View). It extends the base binding, so the inherited views are bound
 * first through super, and unbind releases these bindings before calling the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupInviteGroupPersonListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private com.renmevik.oswn_android.ui.activity.project.GroupInviteGroupPersonListActivity target;

    private View viewInviteBatch;

    private View viewAllCheck;

    private View viewLeftIcon;

    @UiThread
    public GroupInviteGroupPersonListActivity_ViewBinding(GroupInviteGroupPersonListActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupInviteGroupPersonListActivity_ViewBinding(final GroupInviteGroupPersonListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout and uses the description
        // in its message. The all-check view is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.iv_all_check, "field 'mAllCheck' and method 'click'");
        target.mAllCheck = Utils.castView(view, R.id.iv_all_check, "field 'mAllCheck'", ImageView.class);
        viewAllCheck = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before they reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.but_invite_batch, "field 'mInviteBatch' and method 'click'");
        target.mInviteBatch = Utils.castView(view, R.id.but_invite_batch, "field 'mInviteBatch'", Button.class);
        viewInviteBatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mSelectText = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mSelectText'", TextView.class);
        // The left icon gets a click listener only; it has no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * target is nulled first, so a second unbind throws. Fields and listeners are cleared before
     * super.unbind releases the inherited bindings.
     */
    @Override
    public void unbind() {
        com.renmevik.oswn_android.ui.activity.project.GroupInviteGroupPersonListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAllCheck = null;
        target.mInviteBatch = null;
        target.mSearch = null;
        target.mTitle = null;
        target.mSelectText = null;

        viewAllCheck.setOnClickListener(null);
        viewAllCheck = null;
        viewInviteBatch.setOnClickListener(null);
        viewInviteBatch = null;
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;

        super.unbind();
    }
}
