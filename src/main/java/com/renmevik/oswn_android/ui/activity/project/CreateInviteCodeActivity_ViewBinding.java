/*
 * Binds the invite-code screen's two text fields and two date labels into the activity's fields,
 * and routes clicks on both labels and on the submit button to OnMyClick. unbind undoes this. The
 * class extends the base title binding: the super constructor binds the base views first, and
 * unbind clears this class's references before calling super.unbind, so the base part is torn down
 * last.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class CreateInviteCodeActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
    /**
     * Nulled by unbind; a second unbind sees null and throws.
     */
    private CreateInviteCodeActivity target;

    private View viewStartTime;
    private View viewEndTime;
    private View viewSubCreate;

    @UiThread
    public CreateInviteCodeActivity_ViewBinding(CreateInviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateInviteCodeActivity_ViewBinding(final CreateInviteCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEdCodeNmae = Utils.findRequiredViewAsType(source, R.id.ed_code_name, "field 'mEdCodeNmae'", EditText.class);
        // Each date label is both a bound field and a click target, so one lookup is cast into the
        // field and also receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_code_start_time, "field 'mStartTime' and method 'OnMyClick'");
        target.mStartTime = Utils.castView(view, R.id.tv_code_start_time, "field 'mStartTime'", TextView.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnMyClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_end_time, "field 'mEndTime' and method 'OnMyClick'");
        target.mEndTime = Utils.castView(view, R.id.tv_code_end_time, "field 'mEndTime'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnMyClick(v);
            }
        });
        // The count field is bound only as a field; its edits reach the request bean through the
        // watcher added in initData, not through clicks.
        target.mSum = Utils.findRequiredViewAsType(source, R.id.ed_code_sum, "field 'mSum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.but_sub_create, "method 'OnMyClick'");
        viewSubCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnMyClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the activity's view fields be nulled after the binding's own reference
        // is already cleared.
        CreateInviteCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEdCodeNmae = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mSum = null;

        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewSubCreate.setOnClickListener(null);
        viewSubCreate = null;

        // Called last so the base binding releases its views only after this class's views and
        // listeners are cleared.
        super.unbind();
    }
}
