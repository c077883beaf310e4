/*
 * Binds the list screen's views by id to its fields and sends taps on four of them to its click
 * method, on top of the base binding. The constructor runs on the UI thread against a view tree,
 * and Utils.findRequiredView fails when an id is missing there. unbind clears the fields and
 * listeners and can run only once, since it nulls activity and a second call then throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class EventHasSubmitDocListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    /**
     * Null after unbind; the check in unbind uses this to detect a second call.
     */
    private EventHasSubmitDocListActivity activity;
    private View rightTitleView;
    private View selectDocView;
    private View createDocView;
    private View leftIconView;

    @UiThread
    public EventHasSubmitDocListActivity_ViewBinding(EventHasSubmitDocListActivity eventHasSubmitDocListActivity) {
        // Uses the window's decor view as the root in which the ids are looked up.
        this(eventHasSubmitDocListActivity, eventHasSubmitDocListActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        EventHasSubmitDocListActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mTvRightTitle = null;
        target.tvSelectDoc=null;
        target.tvCreateDoc=null;
        target.llBottom=null;
        // Listeners are removed so that the views no longer keep the activity reachable.
        this.rightTitleView.setOnClickListener(null);
        this.rightTitleView = null;

        this.selectDocView.setOnClickListener(null);
        this.selectDocView = null;

        this.createDocView.setOnClickListener(null);
        this.createDocView = null;

        this.leftIconView.setOnClickListener(null);
        this.leftIconView = null;
        // The base unbinds its own views after this class has cleared its own.
        super.unbind();
    }

    @UiThread
    public EventHasSubmitDocListActivity_ViewBinding(final EventHasSubmitDocListActivity target, View view) {
        super(target, view);
        this.activity = target;
        View viewRightTitle = Utils.findRequiredView(view, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(viewRightTitle, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        this.rightTitleView = viewRightTitle;
        // ButterKnife's debouncing listener turns rapid repeated taps into a single call.
        viewRightTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.click(view2);
            }
        });
        View selectDocView = Utils.findRequiredView(view, R.id.tv_select_doc, "field 'tvSelectDoc' and method 'click'");
        target.tvSelectDoc = Utils.castView(selectDocView, R.id.tv_select_doc, "field 'tvSelectDoc'", TextView.class);
        this.selectDocView = selectDocView;
        selectDocView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.click(view2);
            }
        });
        View viewCreateDoc = Utils.findRequiredView(view, R.id.tv_create_doc, "field 'tvCreateDoc' and method 'click'");
        target.tvCreateDoc = Utils.castView(viewCreateDoc, R.id.tv_create_doc, "field 'tvCreateDoc'", TextView.class);
        this.createDocView = viewCreateDoc;
        viewCreateDoc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.click(view2);
            }
        });

        // ll_bottom is bound as a field only and gets no click listener.
        target.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);

        // The back icon is bound for clicks only and has no field in the activity.
        View viewLeftIcon = Utils.findRequiredView(view, R.id.iv_left_icon, "method 'click'");
        this.leftIconView = viewLeftIcon;
        viewLeftIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.click(view2);
            }
        });
    }
}
