/*
 * Binds InviteMembersForCreateGroupActivity's views to its fields on top of the parent binding,
 * and routes clicks on the confirm title, the group entry and the back icon to its click method.
 * Each lookup is required, so a layout missing one of these ids fails while binding. The three
 * clickable views are kept so unbind can detach their listeners and null every field; after that,
 * unbind throws if called again.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.MaxWidthHorizontalScrollView;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class InviteMembersForCreateGroupActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private InviteMembersForCreateGroupActivity target;

    private View viewRightTitle;
    private View viewGroupInviteGroup;
    private View viewLeftIcon;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    @UiThread
    public InviteMembersForCreateGroupActivity_ViewBinding(InviteMembersForCreateGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteMembersForCreateGroupActivity_ViewBinding(final InviteMembersForCreateGroupActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLlCheckedUser = Utils.findRequiredViewAsType(source, R.id.ll_checked_user, "field 'mLlCheckedUser'", LinearLayout.class);
        target.mHsvChecked = Utils.findRequiredViewAsType(source, R.id.hsv_has_checked, "field 'mHsvChecked'", MaxWidthHorizontalScrollView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'mTvSearchTitle'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_error_layout, "field 'mTvEmptyTip'", TextView.class);
        // A single lookup serves both the field and the click listener; castView then checks the
        // view's type.
        View view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        viewRightTitle = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on confirm is
        // handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_group_invite_group, "field 'mGroupInviteGroup' and method 'click'");
        target.mGroupInviteGroup = Utils.castView(view, R.id.ll_group_invite_group, "field 'mGroupInviteGroup'", LinearLayout.class);
        viewGroupInviteGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // The back icon has no field, only the click handler.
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
     * Clears this class's fields and listeners before calling the parent's unbind.
     */
    @Override
    public void unbind() {
        InviteMembersForCreateGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlCheckedUser = null;
        target.mHsvChecked = null;
        target.mEtSearch = null;
        target.mTvSearchTitle = null;
        target.mTvTitle = null;
        target.mTvEmptyTip = null;
        target.mTvRightTitle = null;
        target.mIvSearchIcon = null;
        target.mGroupInviteGroup = null;

        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewGroupInviteGroup.setOnClickListener(null);
        viewGroupInviteGroup = null;
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;

        super.unbind();
    }
}
