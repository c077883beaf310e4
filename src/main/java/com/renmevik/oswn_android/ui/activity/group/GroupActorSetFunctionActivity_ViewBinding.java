/*
 * Binds the thirteen views of GroupActorSetFunctionActivity's settings summary from a root view,
 * after the base title activity binding has run. Each lookup is required and typed: twelve are
 * TextViews and the reward total container is a LinearLayout. unbind rejects a second call, nulls
 * every field it set on the activity in the same order and finishes by delegating to the base
 * binding.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupActorSetFunctionActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; its null state is what makes a second unbind throw.
     */
    private GroupActorSetFunctionActivity target;

    @UiThread
    public GroupActorSetFunctionActivity_ViewBinding(GroupActorSetFunctionActivity target) {
        // Without an explicit root, lookups use the activity window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupActorSetFunctionActivity_ViewBinding(GroupActorSetFunctionActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each id must exist in the inflated layout with the stated class, or the lookup throws
        // naming the field in quotes.
        target.mEnterShowType = Utils.findRequiredViewAsType(source, R.id.tv_proj_enter_show_type, "field 'mEnterShowType'", TextView.class);
        target.mShowMode = Utils.findRequiredViewAsType(source, R.id.tv_show_mode, "field 'mShowMode'", TextView.class);
        target.mSecondShowMode = Utils.findRequiredViewAsType(source, R.id.tv_second_doc_show_mode, "field 'mSecondShowMode'", TextView.class);
        target.mActorAddSection = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_add_section, "field 'mActorAddSection'", TextView.class);
        target.mActorEditSection = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_edit_section, "field 'mActorEditSection'", TextView.class);
        target.mActorIsUpVideo = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_group_video, "field 'mActorIsUpVideo'", TextView.class);
        target.mActorIsGroupAduio = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_group_voice, "field 'mActorIsGroupAduio'", TextView.class);
        target.mAddComment = Utils.findRequiredViewAsType(source, R.id.tv_proj_func_comment, "field 'mAddComment'", TextView.class);
        target.mGiveMark = Utils.findRequiredViewAsType(source, R.id.tv_give_mark_name, "field 'mGiveMark'", TextView.class);
        // The container is bound separately from its text so the activity can hide the whole
        // reward total row.
        target.mGiveMarkSum = Utils.findRequiredViewAsType(source, R.id.ll_proj_give_mark_sum, "field 'mGiveMarkSum'", LinearLayout.class);
        target.mGiveMarkSumText = Utils.findRequiredViewAsType(source, R.id.tv_proj_give_mark_sum, "field 'mGiveMarkSumText'", TextView.class);
        target.mShowAuthorInfo = Utils.findRequiredViewAsType(source, R.id.tv_content_main_info_status, "field 'mShowAuthorInfo'", TextView.class);
        target.mGroupSetZan = Utils.findRequiredViewAsType(source, R.id.tv_group_set_zan, "field 'mGroupSetZan'", TextView.class);
    }

    @Override
    public void unbind() {
        // The activity is kept in a local before this.target is cleared, so its fields can still
        // be nulled afterwards.
        GroupActorSetFunctionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled, so the activity holds no stale views
        // after unbinding.
        target.mEnterShowType = null;
        target.mShowMode = null;
        target.mSecondShowMode = null;
        target.mActorAddSection = null;
        target.mActorEditSection = null;
        target.mActorIsUpVideo = null;
        target.mActorIsGroupAduio = null;
        target.mAddComment = null;
        target.mGiveMark = null;
        target.mGiveMarkSum = null;
        target.mGiveMarkSumText = null;
        target.mShowAuthorInfo = null;
        target.mGroupSetZan = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
