/*
 * Binds the views of ShowProjectRuleActivity's layout to its fields and wires the left icon's
 * click to the activity's click method, then undoes both on unbind. The constructor looks up each
 * view by id under a root view and casts it to the declared type. unbind nulls the same fields and
 * detaches the listener, so the two lists must stay in step whenever a field is added or removed.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ShowProjectRuleActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private ShowProjectRuleActivity target;

    /**
     * Kept only so unbind can remove the click listener that the constructor attached.
     */
    private View leftIconView;

    @UiThread
    public ShowProjectRuleActivity_ViewBinding(ShowProjectRuleActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowProjectRuleActivity_ViewBinding(final ShowProjectRuleActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mTvManageVotePercent = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_manager_vote, "field 'mTvManageVotePercent'", TextView.class);
        target.mTvManageVote = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_is_need_first, "field 'mTvManageVote'", TextView.class);
        target.mTvDecision = Utils.findRequiredViewAsType(source, R.id.tv_proj_rule_decision, "field 'mTvDecision'", TextView.class);
        target.mTvJoinPercent = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_manager_join, "field 'mTvJoinPercent'", TextView.class);
        target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_proj_update_is_need_manager_join, "field 'mTvJoin'", TextView.class);
        target.mTbAudit = Utils.findRequiredViewAsType(source, R.id.tb_is_audit, "field 'mTbAudit'", TextView.class);
        target.mRlJoin = Utils.findRequiredViewAsType(source, R.id.rl_proj_update_manager_join, "field 'mRlJoin'", LinearLayout.class);
        target.mRlIsNeedManager = Utils.findRequiredViewAsType(source, R.id.rl_proj_update_is_need_manager_join, "field 'mRlIsNeedManager'", LinearLayout.class);
        target.mTvProjJoinPercent = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_manager_join, "field 'mTvProjJoinPercent'", TextView.class);
        target.mTvProjJoinIsNeedManager = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_is_need_manager_join, "field 'mTvProjJoinIsNeedManager'", TextView.class);
        target.mTvProjIntro = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_intro, "field 'mTvProjIntro'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_comment, "field 'mTvComment'", TextView.class);
        target.mTvEditSection = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_edit_section, "field 'mTvEditSection'", TextView.class);
        target.mTvAddSection = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_add_section, "field 'mTvAddSection'", TextView.class);
        target.mLlShowSetting = Utils.findRequiredViewAsType(source, R.id.ll_show_setting, "field 'mLlShowSetting'", LinearLayout.class);
        target.mLlShowRule = Utils.findRequiredViewAsType(source, R.id.ll_show_rule, "field 'mLlShowRule'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        // The debouncing listener drops clicks that arrive too soon after the previous one, so a
        // fast double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowProjectRuleActivity target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer keeps the activity reachable.
        this.target = null;

        target.mTvManageVotePercent = null;
        target.mTvManageVote = null;
        target.mTvDecision = null;
        target.mTvJoinPercent = null;
        target.mTvJoin = null;
        target.mTbAudit = null;
        target.mRlJoin = null;
        target.mRlIsNeedManager = null;
        target.mTvProjJoinPercent = null;
        target.mTvProjJoinIsNeedManager = null;
        target.mTvProjIntro = null;
        target.mTvComment = null;
        target.mTvEditSection = null;
        target.mTvAddSection = null;
        target.mLlShowSetting = null;
        target.mLlShowRule = null;
        target.mTvTitle = null;

        // Detaching the listener drops the anonymous class's reference to the activity, which the
        // view would otherwise still hold.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
