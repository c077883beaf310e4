/*
 * Binds GroupActorLookRuleActivity's two rule text views and its admin RecyclerView from the given
 * root, after the base title activity binding runs. unbind refuses a second call, nulls the three
 * fields on the activity and then lets the base binding clear its own state.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupActorLookRuleActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
    /**
     * Cleared in unbind so a repeated unbind can be detected.
     */
    private GroupActorLookRuleActivity target;

    @UiThread
    public GroupActorLookRuleActivity_ViewBinding(GroupActorLookRuleActivity target) {
        // With no root given, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupActorLookRuleActivity_ViewBinding(GroupActorLookRuleActivity target, View source) {
        super(target, source);

        this.target = target;

        // Utils.findRequiredViewAsType resolves the id in source and casts it to the given class; the field name string
        // appears in its error message.
        target.mRuleTicket = Utils.findRequiredViewAsType(source, R.id.tv_proj_ticket_rule, "field 'mRuleTicket'", TextView.class);
        target.mRuleAudit = Utils.findRequiredViewAsType(source, R.id.tv_standard_audit, "field 'mRuleAudit'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lease_admin_all, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the activity reachable for nulling its fields after this.target is
        // cleared.
        GroupActorLookRuleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases the views once the binding is finished.
        target.mRuleTicket = null;
        target.mRuleAudit = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
